/*
 * Starts a screen by wrapping the startActivity call in a Runnable and handing it to a single
 * shared InterstitialHelper, so the helper's show decides when the screen opens relative to the
 * ad.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens, giving the interstitial ad its chance first.
 */
public final class ActivityLauncher {

    /**
     * One helper for the whole process, shared by every call to start.
     */
    private static final InterstitialHelper interstitialHelper = new InterstitialHelper();

    private ActivityLauncher() {
    }

    /**
     * The helper's state decides whether the screen starts before or after the ad.
     */
    public static void start(final Activity activity, final Intent intent) {
        interstitialHelper.show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
