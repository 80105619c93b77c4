/* Stand-in for haitao's common-utils ToastUtil (not served by any registry): shows a real Toast with
   the application context given to FileUtils.init. */
package org.haitao.common.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void shortShowToast(String text) {
        Toast.makeText(FileUtils.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longShowToast(String text) {
        Toast.makeText(FileUtils.context, text, Toast.LENGTH_LONG).show();
    }
}
