package com.common.android.ads.jni;

import android.content.Context;

import com.common.android.ads.BannerAds;

/** For native engines: wraps the Java BannerAds, creating it, with no listener. */
public class BannerAdsJni {
    private final BannerAds ads;

    private BannerAdsJni(BannerAds ads) {
        this.ads = ads;
    }

    public static BannerAdsJni getInstance(Context context) {
        // Each call makes a new wrapper, all around the one BannerAds singleton.
        return new BannerAdsJni(BannerAds.getInstance(context));
    }

    public void setDebugMode(boolean bDebugMode) {
        ads.setDebugMode(bDebugMode);
    }
}
