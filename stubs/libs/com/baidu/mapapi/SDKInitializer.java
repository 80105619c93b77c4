/* Stand-in for Baidu Map SDK's SDKInitializer (not served by any registry): the SDK needs no
   native engine or key check here, so initialising only records the context and coordinate type. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
