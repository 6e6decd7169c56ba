/*
 * Stand-in for the AdColony SDK: a full-screen ad. Shown once loaded, it opens, rewards one unit
 * (watched to the end) where it is a rewarded ad, and closes.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String adId;
    private final boolean rewarded;
    private final AdColonyAdListener listener;
    private boolean loaded;

    public AdColonyInterstitial(String adId, boolean rewarded, AdColonyAdListener listener) {
        this.adId = adId;
        this.rewarded = rewarded;
        this.listener = listener;
    }

    public String getAdId() {
        return adId;
    }

    public void load() {
        AdColony.load(adId, listener, () -> loaded = true);
    }

    /**
     * Opens and closes at once, unlike AdColony, which displays an ad.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onOpened();
        if (rewarded) {
            listener.onReward(1, false);
        }
        listener.onClosed();
        return true;
    }
}
