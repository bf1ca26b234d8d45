/*
 * The first screen: a grid of text tiles, one for each class name in activity_000_classes. Each
 * tile is labelled from the manifest and opens its screen through ActivityLauncher. The
 * DashboardActivity overrides supply the list settings. DashboardTest shows that layout mode 1
 * gives the column grid, 2 the adaptive grid and 0 a plain list. It also shows that decoration
 * type 1 adds GridSpacingDecoration.
 */
package com.ixlerel.dev246336.app890377;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's first screen: a grid with a tile for each screen of activity_000_classes.
 */
public class Dashboard extends DashboardActivity {

    /**
     * Shared by every Dashboard, since ModuleChecker keeps no state.
     */
    private static AndromoActivity.ModuleChecker moduleChecker = new AndromoActivity.ModuleChecker();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Read once, when the adapter is made; the adapter works from this array from then on.
        final String[] screens = getActivityClasses();
        return new RecyclerView.Adapter() {

            @Override
            public int getItemCount() {
                return screens.length;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the tile itself.
                View tile = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_tile, parent, false);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(tile) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The array holds class names relative to the package, so each is prefixed with
                // the package name and a dot.
                final ComponentName screen = new ComponentName(Dashboard.this,
                        getPackageName() + "." + screens[position]);
                ((TextView) holder.itemView).setText(getScreenTitle(screen));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through ActivityLauncher, so the interstitial helper decides when
                        // the screen starts.
                        ActivityLauncher.start(Dashboard.this, new Intent().setComponent(screen));
                    }
                });
            }
        };
    }

    /**
     * The screen's label from the manifest.
     */
    private CharSequence getScreenTitle(ComponentName screen) {
        PackageManager packageManager = getPackageManager();
        try {
            // loadLabel gives the activity's own label, or the application's label when the
            // activity has none.
            return packageManager.getActivityInfo(screen, 0).loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            // A class that is not in the manifest shows its short class name instead of failing.
            return screen.getShortClassName();
        }
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }

    @Override
    protected int getLayoutMode() {
        // Mode 1 gives the column grid, whose manager DashboardTest finds to be
        // ColumnGridLayoutManager.
        return 1;
    }

    @Override
    protected int getSpanCount() {
        // The column count asked for; a screen wider than the base width may get more, such as 4
        // at 800 dp in DashboardTest.
        return 2;
    }

    @Override
    protected int getGridSpacing() {
        return 8;
    }

    @Override
    protected int getMinColumnWidth() {
        // Read by the adaptive grid, where columns are at least 120 dp.
        return 120;
    }

    @Override
    protected int getMaxColumnWidth() {
        return 240;
    }

    @Override
    protected float getAdaptiveWidthRatio() {
        return 1.0F;
    }

    @Override
    protected float getAdaptiveHeightRatio() {
        return 1.0F;
    }

    @Override
    protected boolean isAdaptiveFilled() {
        // Filled tiles match the column width instead of stopping at the 240 dp maximum.
        return true;
    }

    @Override
    protected int getDecorationType() {
        // Type 1 puts a GridSpacingDecoration on the grid.
        return 1;
    }

    @Override
    protected float getDecorationSpacing() {
        // 8 dp in total between tiles, which is 4 dp on each side.
        return 8.0F;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getActivityClasses() {
        // The same array drives both the tiles and the navigation items.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getScreenName() {
        return "Dashboard";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean checkModule() {
        // "none" always passes ModuleChecker, so the dashboard never finishes in onCreate.
        return moduleChecker.check(this, "none");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dashboard);
    }
}
