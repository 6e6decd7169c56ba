/*
 * Stand-in for the AdColony SDK, which is not rebuilt here: no network. A load fills at once,
 * posted to the main looper, unless the ad id is null or empty, which fails.
 */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColony {
    public static String getSDKVersion() {
        // A fixed text here, unlike AdColony, which returns its version.
        return "stand-in";
    }

    static void load(final String adId, final AdColonyAdListener listener, final Runnable filled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onRequestNotFilled();
            } else {
                filled.run();
                listener.onRequestFilled();
            }
        });
    }
}
