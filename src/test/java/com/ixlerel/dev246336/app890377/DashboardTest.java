/*
 * Robolectric tests of the dashboard: the default grid, a tile tap, the share menu and Up. They
 * also check how ColumnGridLayoutManager picks its span count, and the adaptive-grid and list
 * modes that subclasses choose by overriding getLayoutMode and getDecorationType. Activities are
 * built with setup, so they are created, started, resumed and laid out before the asserts run.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Mode 2 with decoration 2 gives AdaptiveGridLayoutManager with DefaultItemDecoration.
     */
    public static class AdaptiveDashboard extends Dashboard {
        @Override
        protected int getLayoutMode() {
            return 2;
        }

        @Override
        protected int getDecorationType() {
            return 2;
        }
    }

    /**
     * Mode 0 gives a plain vertical list with decoration 2.
     */
    public static class ListDashboard extends Dashboard {
        @Override
        protected int getLayoutMode() {
            return 0;
        }

        @Override
        protected int getDecorationType() {
            return 2;
        }
    }

    /**
     * setup runs the activity to resumed and lays it out, so the list already has its children.
     */
    private static RecyclerView recyclerOf(Class<? extends Dashboard> dashboard) {
        return (RecyclerView) Robolectric.buildActivity(dashboard).setup().get().findViewById(R.id.recycler);
    }

    @Test
    public void opensOnTheGridOfScreensAndATapOpensOne() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The dashboard's title is app_name.
        assertEquals("Seraphine Wallpaper", dashboard.getSupportActionBar().getTitle());
        // The content-ad container is in the dashboard layout but is gone after start-up.
        assertEquals(View.GONE, dashboard.findViewById(R.id.contentAdLayout).getVisibility());
        RecyclerView recycler = (RecyclerView) dashboard.findViewById(R.id.recycler);
        // 320 dp is not wider than the base width, so the dashboard's 2 columns stay.
        assertEquals(2, ((ColumnGridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertTrue(recycler.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // One tile, because activity_000_classes names one screen.
        assertEquals(1, recycler.getChildCount());
        TextView tile = (TextView) recycler.getChildAt(0);
        assertEquals("Wallpapers", tile.getText().toString());

        // The started intent is recorded by the time performClick returns, so the interstitial
        // helper ran the action at once here.
        tile.performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Photogallery_1598428263_d4fef451e4.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareMenuItemSharesTheAppAndUpFinishes() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The share item starts the chooser that FeatureFlags.createShareIntent builds.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Seraphine Wallpaper https://play.google.com/store/apps/details?id=com.ixlerel.dev246336.app890377",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // A menu item with the home id reaches MenuHandler, which finishes the dashboard.
        assertTrue(dashboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    public void columnsFollowTheListWidth() {
        // 800 dp at the default density of 1 is 800 px.
        RecyclerView recycler = recyclerOf(Dashboard.class);
        // Base 360 with 2 columns aims at 180 px: 800 px gives 4 columns of 200.
        assertEquals(4, ((ColumnGridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    public void spanCountRules() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recycler = new RecyclerView(context);
        // Built by hand and asked for 2 columns, so calculateSpanCount can be called directly.
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(context, 2);
        // Width 0 before layout: the count is kept until the list is laid out.
        manager.onAttachedToWindow(recycler);
        assertEquals(2, manager.getSpanCount());
        // Gives the list an 800 px width for the calls that follow.
        recycler.layout(0, 0, 800, 100);
        // Aiming at 180 px, 4 (200) and 5 (160) tie: the smaller count wins.
        assertEquals(4, manager.calculateSpanCount(2));
        // Aiming at 120 px: 6 gives 133 and 7 gives 114, nearer; 8 gives 100 and ends the search.
        assertEquals(7, manager.calculateSpanCount(3));
        // Aiming at 90 px, 200 px would fit 2 columns of 100, but never fewer than asked.
        recycler.layout(0, 0, 200, 100);
        assertEquals(4, manager.calculateSpanCount(4));
    }

    @Test
    public void adaptiveGridAndListModes() {
        // Adaptive mode at the default 320 dp width.
        RecyclerView grid = recyclerOf(AdaptiveDashboard.class);
        AdaptiveGridLayoutManager manager = (AdaptiveGridLayoutManager) grid.getLayoutManager();
        // 320 px with columns of at least 120 and 8 between them: 2 columns, square filled tiles.
        assertEquals(2, manager.getSpanCount());
        // Decoration type 2 puts DefaultItemDecoration on the grid as well.
        assertTrue(grid.getItemDecorationAt(0) instanceof DefaultItemDecoration);
        View tile = grid.getChildAt(0);
        // Filled: 320 / 2 = 160 wide, and the 1:1 ratio makes it 160 high; the spacing used in the
        // count is not taken off the width.
        assertEquals(160, tile.getWidth());
        assertEquals(160, tile.getHeight());

        RecyclerView list = recyclerOf(ListDashboard.class);
        // Mode 0 uses a LinearLayoutManager with a divider.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertTrue(list.getItemDecorationAt(0) instanceof DividerItemDecoration);
    }
}
