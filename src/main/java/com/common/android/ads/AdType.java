package com.common.android.ads;

/** Ad formats; each value is the bit that AdsManager's masks give it. */
public enum AdType {
    AdTypeNone(0),
    AdTypeBannerAds(0x01),
    AdTypeRectAds(0x02),
    AdTypeInterstitialAds(0x04),
    /**
     * No format takes 0x08; Unity's messages report rewarded as 16.
     */
    AdTypeRewardedAds(0x10),
    AdTypeNativeAds(0x20);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
