/*
 * Answers that the app has no wallpaper screen of its own; show sends ACTION_SET_WALLPAPER, which
 * opens the system wallpaper picker.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.content.Intent;

/**
 * The way to a wallpaper when no app takes the "set as" chooser. This app has no wallpaper screen
 * of its own, so only the system picker is offered.
 */
public final class WallpaperFallback {

    private WallpaperFallback() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean isAvailable() {
        return false;
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
