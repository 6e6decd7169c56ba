package com.common.android.ads.jni;

import android.content.Context;

import com.common.android.ads.RewardedAds;

/** For native engines: wraps the Java RewardedAds, creating it, with no listener. */
public class RewardedAdsJni {
    private final RewardedAds ads;

    private RewardedAdsJni(RewardedAds ads) {
        this.ads = ads;
    }

    public static RewardedAdsJni getInstance(Context context) {
        // Each call makes a new wrapper, all around the one RewardedAds singleton.
        return new RewardedAdsJni(RewardedAds.getInstance(context));
    }

    public void setDebugMode(boolean bDebugMode) {
        ads.setDebugMode(bDebugMode);
    }
}
