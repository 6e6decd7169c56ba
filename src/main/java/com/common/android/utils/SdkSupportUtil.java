/*
 * Exposes the support library's version string behind a fixed prefix.
 */
package com.common.android.utils;

public class SdkSupportUtil{
    public static String SDK_VERSION = "sdk_support-android-lib-v2.3.12";

    public static String getVersion(){
        return "SdkSupportSDK:"+ SDK_VERSION;
    }
}
