/*
 * Base for dashboard screens, built on the recycler activity. After the list is set up, onCreate
 * either hides the action bar or finds this class's position in the navigation items. It then
 * loads a content ad if the subclass asks for one and reports the dashboard's creation to the ad
 * loader. The options menu adds a share action after the inflated items. A selected item goes to
 * share first, then to the shared menu handler, and finally to the default handling.
 */
package com.ixlerel.dev246336.app890377;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Some common stuff which is supposed to work for all dashboards.
 */
public abstract class DashboardActivity extends AndromoRecyclerActivity {

    private ImageView actionImage;
    /**
     * -1 means not found. onCreate sets it to the index of the navigation entry whose name,
     * prefixed with the package name and a dot, equals this class's full name.
     */
    int navIndex = -1;

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowContentAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean hideActionBar = shouldHideActionBar();
        if (hideActionBar) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            // The lookup runs only while the action bar is shown and the index is still unset.
            // Example: package a.b with entry Home matches class a.b.Home, and the first match
            // wins.
            if (navIndex == -1) {
                String[] navigationItems = getNavigationItems();
                String classNameFull = getClass().getName();
                String prefixFull = getPackageName() + ".";
                int length = navigationItems.length;
                for (int i = 0; i < length; i++) {
                    if (classNameFull.equals(prefixFull + navigationItems[i])) {
                        navIndex = i;
                        break;
                    }
                }
            }
        }

        if (shouldShowContentAd()) {
            AdBannerLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
        }

        // Called on every creation, whether or not a content ad was requested.
        AdBannerLoader.onDashboardCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Share is added in code after the inflated items, always shown as an action.
        MenuItem share = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (share != null) {
            share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            share.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the image and the background so the view no longer holds its drawables, then
        // drops the field.
        if (actionImage != null) {
            actionImage.setImageDrawable(null);
            actionImage.setBackgroundDrawable(null);
            actionImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Share is handled here; other items go to MenuHandler, and only items it leaves unhandled
        // reach the superclass.
        if (itemId == R.id.share) {
            startActivity(FeatureFlags.createShareIntent(this));
            return true;
        }
        if (MenuHandler.handleOptionsItem(this, item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
