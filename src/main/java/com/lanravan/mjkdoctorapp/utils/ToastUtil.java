package com.lanravan.mjkdoctorapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the screens. A null or empty text shows nothing.
 */
public class ToastUtil {
    public static void showToast(Context context, String text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
