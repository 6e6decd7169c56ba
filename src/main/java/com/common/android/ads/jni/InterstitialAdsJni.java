package com.common.android.ads.jni;

import android.content.Context;

import com.common.android.ads.InterstitialAds;

/** For native engines: wraps the Java InterstitialAds, creating it, with no listener. */
public class InterstitialAdsJni {
    private final InterstitialAds ads;

    private InterstitialAdsJni(InterstitialAds ads) {
        this.ads = ads;
    }

    public static InterstitialAdsJni getInstance(Context context) {
        // Each call makes a new wrapper, but all of them wrap the one InterstitialAds singleton.
        return new InterstitialAdsJni(InterstitialAds.getInstance(context));
    }

    public void setDebugMode(boolean bDebugMode) {
        ads.setDebugMode(bDebugMode);
    }
}
