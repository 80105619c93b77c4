/*
 * Holds the WeChat and QQ app identifiers and keys that MyApplication.onCreate passes to
 * PlatformConfig when it registers the sharing platforms.
 */
package com.lanravan.mjkdoctorapp.application;

public class Constants {
    // 微信
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET="YOUR_WX_APP_SECRET";
    public static final String WX_APP_PARTNERID = "YOUR_WX_APP_PARTNERID";
    // QQ
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_SECRET="YOUR_QQ_APP_SECRET";
}
