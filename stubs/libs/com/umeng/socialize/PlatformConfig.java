/* Stand-in for Umeng share SDK's PlatformConfig (not served by any registry): the platform app
   keys; sharing is a stand-in, so the keys are accepted and not used. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
