package com.lanravan.mjkdoctorapp.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar tinting for the API levels the screens run on.
 */
public class SystemBarCompatUtils {

    /** KitKat only: a translucent status bar, so the tint below shows through. */
    public static void setTranslucentOnKitkat(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** KitKat has no status bar colour: the window background under it is tinted instead. */
    public static void setStatusBarColorOnKitkat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setBackgroundColor(color);
        }
    }

    public static void setTranslucentNavigationAfterKitkat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setupStatusBarColorAfterLollipop(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
