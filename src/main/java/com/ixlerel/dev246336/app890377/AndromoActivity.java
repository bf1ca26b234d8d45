/*
 * Base for every screen of the app. onCreate sets the subclass's layout and then finishes the
 * screen when checkModule fails. Subclasses call setupActivity afterwards to show the title and
 * the Up arrow. Options-menu taps go to MenuHandler before the default handling.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: sets the subclass's layout, finishes screens whose module check fails,
 * and gives the title and the Up arrow.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Activity transitions exist from API 21 on.
     */
    protected boolean transitionsEnabled = Build.VERSION.SDK_INT >= 21;
    /**
     * True once completeStartup has run.
     */
    protected boolean startupDone;

    protected abstract boolean isDetailActivity();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean checkModule();

    protected abstract void setContentLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the module check, so the content view exists even for a screen that is about
        // to finish.
        setContentLayout();
        if (!checkModule()) {
            // finish does not end onCreate: a subclass's onCreate still runs its own code after
            // super returns.
            finish();
        }
    }

    /**
     * This app defers no start-up work.
     */
    protected boolean isStartupDeferred(Context context) {
        return false;
    }

    protected void completeStartup() {
        startupDone = true;
    }

    /**
     * The screens that navigation offers, as class names relative to the package.
     */
    protected String[] getNavigationItems() {
        return getActivityClasses();
    }

    /**
     * Shows the screen's title, with the Up arrow on detail screens.
     */
    protected void setupActivity() {
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Only detail screens show Up; Dashboard passes false and the photo detail screen
            // passes true.
            actionBar.setDisplayHomeAsUpEnabled(isDetailActivity());
        }
    }

    /**
     * Called when the screen's ads are to be loaded again; subclasses with ads extend it.
     */
    public void reloadAds() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // MenuHandler gets the first chance; any item it declines goes to the default handling.
        if (MenuHandler.handleOptionsItem(this, item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether the module a screen needs is in this app.
     */
    public static class ModuleChecker {

        /**
         * "none" needs no module; this app has no other modules.
         */
        public boolean check(Activity activity, String module) {
            // Calling equals on the literal keeps a null module false instead of throwing.
            return "none".equals(module);
        }
    }
}
