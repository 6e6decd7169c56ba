/* Stand-in for the AdColony SDK: a banner view, grey until filled, then a solid blue that can be clicked. */
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdColonyAdView extends View {
    private final String adId;
    private final AdColonyAdListener listener;

    public AdColonyAdView(Context context, String adId, AdColonyAdListener listener) {
        super(context);
        this.adId = adId;
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> listener.onClicked());
    }

    public String getAdId() {
        return adId;
    }

    public void load() {
        AdColony.load(adId, listener, () -> setBackgroundColor(Color.BLUE));
    }
}
