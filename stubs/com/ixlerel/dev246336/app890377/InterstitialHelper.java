/*
 * Stand-in for the interstitial-ad network, which this build does not include: no ad is ever
 * loaded or available, so show() runs the action at once.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;

public class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean canShow(Activity activity) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected int getState() {
        return InterstitialStates.RUN_AFTER_SHOW;
    }

    @Override
    protected boolean isBlocked() {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected void load() {
    }
}
