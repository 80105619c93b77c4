package com.lanravan.mjkdoctorapp.utils;

import android.content.Context;

public class ScreenUtil {
    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
