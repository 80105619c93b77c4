/* Stand-in for haitao's common-utils AppLog (not served by any registry): android.util.Log under
   the tag "AppLog". */
package org.haitao.common.utils;

import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
