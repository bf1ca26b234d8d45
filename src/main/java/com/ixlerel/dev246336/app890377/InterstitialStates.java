/*
 * Values returned by InterstitialHelperBase's getState; GalleryTest shows that each one runs the
 * action exactly once, at the moment its name gives.
 */
package com.ixlerel.dev246336.app890377;

/**
 * When InterstitialHelperBase runs the action it was given.
 */
public final class InterstitialStates {

    public static final int RUN_BEFORE_SHOW = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_PAUSE = 2;
    public static final int RUN_ON_PAUSE_OR_DISMISS = 3;

    private InterstitialStates() {
    }
}
