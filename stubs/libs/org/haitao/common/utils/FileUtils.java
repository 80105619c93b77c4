/* Stand-in for haitao's common-utils FileUtils (not served by any registry): keeps the application
   context and hands out the image cache folder under the app's cache dir. */
package org.haitao.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
    }

    /** The folder for cached and compressed images, created when missing. */
    public static File getImageFile() {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }
}
