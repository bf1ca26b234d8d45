/*
 * Base activity that builds a RecyclerView screen from values its subclasses supply. onCreate
 * chooses a layout manager from the layout mode: 1 gives a fixed-column grid, 2 an adaptive grid,
 * and 0 a vertical linear list. Any other mode leaves the view without a layout manager. It then
 * adds an item decoration and installs the subclass adapter. When the activity is re-entered with
 * transitions on, the enter transition waits for the list's next pre-draw pass.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

public abstract class AndromoRecyclerActivity extends AndromoActivity {

    protected RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract int getLayoutMode();

    protected abstract int getSpanCount();

    protected abstract int getGridSpacing();

    protected abstract int getMinColumnWidth();

    protected abstract int getMaxColumnWidth();

    protected abstract float getAdaptiveWidthRatio();

    protected abstract float getAdaptiveHeightRatio();

    protected abstract boolean isAdaptiveFilled();

    protected abstract int getDecorationType();

    protected abstract float getDecorationSpacing();

    /**
     * Type 1 adds a GridSpacingDecoration built from spacing, and type 2 a DefaultItemDecoration.
     * Any other value adds none.
     */
    private static void addDecoration(RecyclerView recyclerView, int type, float spacing) {
        if (type == 1) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(recyclerView.getContext(), spacing));
        } else if (type == 2) {
            recyclerView.addItemDecoration(new DefaultItemDecoration(recyclerView.getContext()));
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Postponing until the pre-draw pass lets the recycler lay out its rows first, so the
        // transition runs against views that are already placed.
        if (transitionsEnabled) {
            // delay transition
            supportPostponeEnterTransition();
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so the transition starts once rather than on
                    // every later frame.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // start animation
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (recyclerView != null) {
            // Stops any fling in progress before the activity leaves. The null check covers a
            // press that arrives before onCreate has found the view.
            recyclerView.stopScroll();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        if (getLayoutMode() == 1) {
            layoutManager = new ColumnGridLayoutManager(this, getSpanCount());
            recyclerView.setLayoutManager(layoutManager);
            addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
        } else if (getLayoutMode() == 2) {
            layoutManager = new AdaptiveGridLayoutManager(this,
                    getMinColumnWidth(), getMaxColumnWidth(), getGridSpacing(),
                    getAdaptiveWidthRatio(), getAdaptiveHeightRatio(), isAdaptiveFilled());
            recyclerView.setLayoutManager(layoutManager);
            addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
        } else if (getLayoutMode() == 0) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // In linear mode only type 2 adds a decoration: a divider that follows the manager's
            // orientation. The spacing decoration of type 1 is not used here.
            if (getDecorationType() == 2) {
                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                        ((LinearLayoutManager) layoutManager).getOrientation()));
            }
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Startup completes now unless it is deferred and has not yet been done.
        if (!isStartupDeferred(this) || startupDone) {
            completeStartup();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
