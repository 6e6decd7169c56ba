package com.common.android.ads;

import android.content.Context;

import com.adcolony.sdk.AdColonyInterstitial;

/** The full-screen rewarded ad, one per app; watched, it rewards through onRewarded. */
public class RewardedAds extends BaseAds {
    private static RewardedAds instance = null;
    public AdColonyInterstitial mRewarded;

    private RewardedAds(Context context) {
        super(context, AdType.AdTypeRewardedAds, "Rewarded AdID");
        // true, where InterstitialAds passes false; rewards arrive through BaseAds.onReward.
        mRewarded = new AdColonyInterstitial(adId, true, this);
    }

    public static RewardedAds getInstance(Context context) {
        if (instance == null) {
            instance = new RewardedAds(context);
        }
        return instance;
    }

    public static RewardedAds getInstance() {
        return instance;
    }

    public void preload() {
        mRewarded.load();
    }

    /** True only when an ad was loaded, and is now shown. */
    public boolean show() {
        return mRewarded.show();
    }

    public void onDestroy() {
        // Clears only the instance; the next getInstance(context) builds a new ad.
        instance = null;
    }
}
