package com.common.android.ads;

import android.content.Context;
import android.util.Log;

import com.adcolony.sdk.AdColonyAdListener;
import com.common.android.ads.listener.AdsAnalyticsListener;
import com.common.android.ads.listener.AdsListenerWithRewarded;
import com.common.android.ads.tools.AdsTools;

import java.util.HashMap;

/**
 * What the ad formats share: the screen they were created with, their ad id from meta-data, the
 * listener and the debug flag. Hands the network's events on to the listener, when one is set,
 * and reports shows and clicks to the screen when it listens for ad analytics.
 */
abstract class BaseAds implements AdColonyAdListener {
    private static final String TAG = "Ads";
    protected final Context context;
    protected final String adId;
    private final AdType adType;
    private AdsListenerWithRewarded adsListener = null;
    private boolean debugMode = false;

    BaseAds(Context context, AdType adType, String adIdKey) {
        this.context = context;
        this.adType = adType;
        // Null when the meta-data key is absent; the network then fills nothing.
        this.adId = AdsTools.getMetaData(context, adIdKey);
    }

    public void setDebugMode(boolean bDebugMode) {
        debugMode = bDebugMode;
    }

    public void setAdsListener(AdsListenerWithRewarded listener) {
        adsListener = listener;
    }

    void report(String action) {
        // Only a context that is an AdsAnalyticsListener hears reports; others drop them.
        if (context instanceof AdsAnalyticsListener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("Category", "Ads");
            map.put("Action", action);
            // The enum goes in itself; its name, e.g. AdTypeBannerAds, is what the analytics log
            // shows.
            map.put("Label", adType);
            ((AdsAnalyticsListener) context).onAdsAnalytics(map);
        }
    }

    /** Logs the event in debug mode; true when a listener is set to hear it. */
    private boolean event(String name) {
        if (debugMode) {
            Log.d(TAG, adType + " " + name);
        }
        // Logging happens in debug mode even when no listener is set.
        return adsListener != null;
    }

    @Override
    public void onRequestFilled() {
        if (event("loaded")) adsListener.onAdsLoaded(adType);
    }

    @Override
    public void onRequestNotFilled() {
        if (event("failed")) adsListener.onAdsFailed(adType, AdsErrorCode.NO_FILL);
    }

    @Override
    public void onClicked() {
        // Reported before the listener runs, and even when none is set.
        report("Click");
        if (event("clicked")) adsListener.onAdsClicked(adType);
    }

    @Override
    public void onOpened() {
        // Opening a full-screen ad counts as a show for analytics.
        report("Show");
        if (event("opened")) adsListener.onAdsExpanded(adType);
    }

    @Override
    public void onClosed() {
        if (event("closed")) adsListener.onAdsCollapsed(adType);
    }

    @Override
    public void onReward(int amount, boolean skipped) {
        // Passes the ad id, not the type, as the unit id.
        if (event("rewarded")) adsListener.onRewarded(adId, amount, skipped);
    }
}
