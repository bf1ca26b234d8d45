/*
 * Stand-in for the analytics service, which this build does not include: events are written to
 * the log instead of being sent.
 */
package com.ixlerel.dev246336.app890377;

import android.util.Log;

public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void trackEvent(String category, String action, String label) {
        Log.i(TAG, category + " / " + action + " / " + label);
    }
}
