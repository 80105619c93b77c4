package com.lanravan.mjkdoctorapp.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * App-wide helpers: the application context and the shared wait dialog.
 */
public class Tools {
    private static Context context;
    private static Dialog waitDialog;

    public static void setContext(Context c) {
        context = c;
    }

    public static void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
