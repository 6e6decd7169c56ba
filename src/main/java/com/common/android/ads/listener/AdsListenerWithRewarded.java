/*
 * Callbacks that BaseAds calls, only when one is set; expanded and collapsed follow the ad's open
 * and close, and onRewarded gets the ad id, not an AdType.
 */
package com.common.android.ads.listener;

import com.common.android.ads.AdType;
import com.common.android.ads.AdsErrorCode;

public interface AdsListenerWithRewarded {
    void onAdsClicked(AdType adType);

    void onAdsCollapsed(AdType adType);

    void onAdsExpanded(AdType adType);

    void onAdsLoaded(AdType adType);

    void onAdsFailed(AdType adType, AdsErrorCode errorCode);

    void onRewarded(String unitId, int amount, boolean isSkipped);
}
