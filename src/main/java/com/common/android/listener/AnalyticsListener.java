/*
 * Receives a screen's analytics events: action and label, or those with category and value.
 */
package com.common.android.listener;

public interface AnalyticsListener {
    void onAnalytics(String action, String label);

    void onAnalytics(String category, String action, String label, long value);
}
