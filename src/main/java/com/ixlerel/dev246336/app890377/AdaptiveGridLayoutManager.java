/*
 * Lays out a RecyclerView as a grid whose column count is recomputed from the list width on each
 * layout pass, and sizes every item's layout params from the resulting column width as
 * RecyclerView checks them. The constructor converts the dp values to pixels once.
 * onLayoutChildren sets the span count before the superclass lays out, so the checkLayoutParams
 * calls made during that pass divide by the count of the same pass.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Grid whose column count follows the list's width: as many columns as fit at the minimum column
 * width, with the spacing between them. Items fill their column when the grid is filled, else they
 * are no wider than the maximum column width; the ratios give the items' height from their width.
 */
public class AdaptiveGridLayoutManager extends GridLayoutManager {

    private final int minColumnWidth;
    private final int maxColumnWidth;
    private final int spacing;
    private final float widthRatio;
    private final float heightRatio;
    private final boolean filled;

    /**
     * Widths and spacing are in dp.
     */
    public AdaptiveGridLayoutManager(Context context, int minColumnWidth, int maxColumnWidth, int spacing,
                                     float widthRatio, float heightRatio, boolean filled) {
        // Starts with one span; onLayoutChildren replaces it once the list has a width.
        super(context, 1);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to whole pixels; for example, 120 dp at density 2 is 240 px.
        this.minColumnWidth = Math.round(minColumnWidth * density);
        this.maxColumnWidth = Math.round(maxColumnWidth * density);
        this.spacing = Math.round(spacing * density);
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.filled = filled;
    }

    private int getListWidth() {
        // The width items may use, inside the horizontal padding.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Before the first layout the width is 0 and the count stays as it is.
        int width = getListWidth();
        if (width > 0) {
            // n columns need n*min + (n-1)*spacing pixels, so n = (width + spacing) / (min +
            // spacing). For example, 320 px with min 120 and spacing 8 gives 328 / 128 = 2. The
            // count is kept at least 1 even when the list is narrower than one column.
            setSpanCount(Math.max(1, (width + spacing) / (minColumnWidth + spacing)));
        }
        super.onLayoutChildren(recycler, state);
    }

    /**
     * Every item passes here as it is laid out, so it is sized here from the current column width.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Integer division that takes no spacing off; for example, 320 / 2 = 160. Before the first
        // layout this is 0, and the params are left as they came.
        int columnWidth = getListWidth() / getSpanCount();
        if (columnWidth > 0) {
            int itemWidth = filled ? columnWidth : Math.min(columnWidth, maxColumnWidth);
            // Filled items match their column; the others take the width capped at maxColumnWidth.
            lp.width = filled ? ViewGroup.LayoutParams.MATCH_PARENT : itemWidth;
            if (widthRatio > 0 && heightRatio > 0) {
                // Height follows the width used: with both ratios 1, a 160 px item is 160 high. A
                // zero ratio leaves the height as it was.
                lp.height = Math.round(itemWidth * heightRatio / widthRatio);
            }
        }
        return super.checkLayoutParams(lp);
    }
}
