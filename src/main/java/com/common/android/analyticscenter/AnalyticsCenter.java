/*
 * A lazily created singleton that writes each analytics event to the device log at info level,
 * tagged "AnalyticsCenter", as comma-separated name=value pairs.
 */
package com.common.android.analyticscenter;

import android.util.Log;

/** Records each analytics event, with all its fields, in the device log. */
public class AnalyticsCenter {
    private static final String TAG = "AnalyticsCenter";
    private static AnalyticsCenter instance = null;

    public static AnalyticsCenter getInstace() {
        if (instance == null) {
            instance = new AnalyticsCenter();
        }
        return instance;
    }

    public void sendEvent(String action, String label) {
        Log.i(TAG, "action=" + action + ", label=" + label);
    }

    /**
     * E.g. ("game", "win", "level 2", 7) logs "category=game, action=win, label=level 2, value=7".
     */
    public void sendEvent(String category, String action, String label, long value) {
        Log.i(TAG, "category=" + category + ", action=" + action + ", label=" + label + ", value=" + value);
    }
}
