package com.common.android.ads;

/** The native banner: nothing creates one here, so there is no instance. */
public class NativeBannerAds {
    private static NativeBannerAds instance = null;

    /**
     * Always null: nothing in this class ever sets instance.
     */
    public static NativeBannerAds getInstance() {
        return instance;
    }
}
