/* Stand-in for Umeng share SDK's Config (not served by any registry): global share settings. */
package com.umeng.socialize;

public class Config {
    public static boolean isNeedAuth;
}
