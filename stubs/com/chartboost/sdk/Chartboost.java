/* Stand-in for the Chartboost SDK (cross-promotion), which is not rebuilt here: no network. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    /**
     * Only logs, unlike Chartboost, which starts its SDK.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d("Chartboost", "stand-in started for app " + appId + " on " + activity);
    }
}
