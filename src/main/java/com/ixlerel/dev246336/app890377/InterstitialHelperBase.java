/*
 * Base for interstitial ad helpers that run a caller's action around showing an ad. show stores
 * the action. The subclass's state then decides when it runs: before showing, at once when no ad
 * is available, or later from onPaused or onDismissed. The ad loader is told the interstitial has
 * closed on each of these paths. Because the action is cleared after it runs, it runs at most once
 * per show call.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    /**
     * Static, so these are shared by every helper instance and by the receiver.
     */
    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static AudioItem lastAudioItem;
    static boolean awaitingAudio;

    boolean enabled = true;

    /**
     * Set by each show call, replacing any action that has not run yet.
     */
    private Runnable pendingAction;

    public String getTag() {
        return "developer_forgot_about_this_one";
    }

    protected abstract boolean canShow(Activity activity);

    public final boolean show(Runnable runnable) {
        pendingAction = runnable;
        if (getState() == InterstitialStates.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdBannerLoader.onInterstitialClosed();
        }
        boolean isAvailable = isAvailable();
        // If the action already ran before showing, it has been cleared and is not repeated here,
        // but the closed notice is sent again.
        if (!isAvailable || getState() == InterstitialStates.RUN_AFTER_SHOW) {
            runPendingAction();
            AdBannerLoader.onInterstitialClosed();
        }
        // When this is false, the action has already run.
        return isAvailable;
    }

    protected abstract boolean isLoaded();

    protected abstract int getState();

    protected abstract boolean isBlocked();

    protected abstract boolean isAvailable();

    protected abstract void load();

    private void runPendingAction() {
        if (pendingAction != null) {
            // Cleared after running, so a later pause or dismiss does not repeat it.
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected final void onPaused() {
        if (getState() == InterstitialStates.RUN_ON_PAUSE || getState() == InterstitialStates.RUN_ON_PAUSE_OR_DISMISS) {
            runPendingAction();
        }
        // Closing is reported on every pause, whether or not the action ran.
        AdBannerLoader.onInterstitialClosed();
    }

    protected final void onDismissed() {
        // Only the pause-or-dismiss state runs the action on dismiss. An action for the pause-only
        // state that is still waiting stays stored.
        if (getState() == InterstitialStates.RUN_ON_PAUSE_OR_DISMISS) {
            runPendingAction();
        }
        AdBannerLoader.onInterstitialClosed();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String ps = intent.getStringExtra("");
                // valueOf throws if the extra is missing or names no known state.
                switch (AudioPlayback.PlaybackState.valueOf(ps)) {
                    case Paused:
                        // The item is kept only while awaitingAudio is set, and clearing the flag
                        // means later Paused broadcasts do not replace it.
                        if (awaitingAudio) {
                            lastAudioItem = intent.getParcelableExtra("");
                            awaitingAudio = false;
                        }
                        break;
                    default:
                        // ignore
                        break;
                }
            }
        }
    }
}
