/*
 * Reads the int extra "index_position" from the intent that started the activity and defaults to
 * 0. The gallery puts the tapped position there, and the detail screen uses it to index its photo
 * array.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;

/**
 * Reads the position a screen was opened at.
 */
public final class IndexHelper {

    private IndexHelper() {
    }

    /**
     * The intent's "index_position" extra, or 0 when it has none.
     */
    public static int getStartIndex(Activity activity) {
        return activity.getIntent().getIntExtra("index_position", 0);
    }
}
