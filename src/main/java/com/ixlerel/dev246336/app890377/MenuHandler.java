/*
 * Options-menu handling that AndromoActivity tries before its default; only the Up item is
 * handled, by finishing the activity.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Handles the options-menu items that every screen shares.
 */
public final class MenuHandler {

    private MenuHandler() {
    }

    /**
     * Up finishes the screen, which returns to the one below; other items are left to the caller.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        // android.R.id.home is the id the action bar gives the Up arrow.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
