/* Stand-in for Baidu Map SDK's SDKInitializer (not served by any registry): the SDK needs no
   native engine or key check here, and the stand-in works in BD09LL only, so there is nothing to
   set up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
