/*
 * Holds the one AdColony interstitial made from the "Interstitial AdID" meta-data, with BaseAds
 * hearing its events, and passes load and show straight to it. onDestroy only clears the
 * singleton, so the next getInstance(context) makes a new ad.
 */
package com.common.android.ads;

import android.content.Context;

import com.adcolony.sdk.AdColonyInterstitial;

/** The full-screen interstitial, one per app. */
public class InterstitialAds extends BaseAds {
    private static InterstitialAds instance = null;
    public AdColonyInterstitial mInterstitial;

    private InterstitialAds(Context context) {
        super(context, AdType.AdTypeInterstitialAds, "Interstitial AdID");
        mInterstitial = new AdColonyInterstitial(adId, false, this);
    }

    /**
     * Only the first caller's context is used, until onDestroy clears the instance.
     */
    public static InterstitialAds getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAds(context);
        }
        return instance;
    }

    public static InterstitialAds getInstance() {
        return instance;
    }

    public void preload() {
        mInterstitial.load();
    }

    /** True only when an ad was loaded, and is now shown. */
    public boolean show() {
        return mInterstitial.show();
    }

    public void onDestroy() {
        instance = null;
    }
}
