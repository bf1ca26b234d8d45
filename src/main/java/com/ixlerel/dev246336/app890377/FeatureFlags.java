/*
 * Holds build-level switches and builds the share chooser that DashboardTest triggers through the
 * share menu item.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.content.Intent;

/**
 * What this build of the app allows.
 */
public final class FeatureFlags {

    /**
     * The package name is appended to this prefix to form the store link.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private FeatureFlags() {
    }

    /**
     * Wallpapers may be set.
     */
    public static boolean isRestricted() {
        return false;
    }

    /**
     * A chooser that shares the app's name and its store link as text.
     */
    public static Intent createShareIntent(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The text is the app name, a space, then this prefix followed by the package name.
        intent.putExtra(Intent.EXTRA_TEXT, appName + " " + STORE_LINK + context.getPackageName());
        // The chooser carries the send intent in EXTRA_INTENT and is titled with share_using.
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
