package com.common.android.analyticscenter.utils;

/**
 * The platform that hosts the library: Android unless the Unity plug-in or a native engine sets
 * its own at its start.
 */
public class AppPlateform {
    public static final int ANDROID = 0;
    public static final int UNITY3D = 1;
    public static final int NATIVE = 2;

    /**
     * Static, so it holds for the whole process; tests reset it to ANDROID.
     */
    private static int platform = ANDROID;

    /**
     * Unchecked; any value other than 0 or 1, like NATIVE, is neither Android nor Unity.
     */
    public static void setPlatform(int appPlatform) {
        platform = appPlatform;
    }

    public static boolean isAndroid() {
        return platform == ANDROID;
    }

    public static boolean isUnity3D() {
        return platform == UNITY3D;
    }
}
