/*
 * Gives every grid item the same inset on all four sides, so adjacent items end up one full
 * spacing apart and the outer edge gets half.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing around grid items: half the spacing on each side, so neighbours are the whole
 * spacing apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float spacingDp) {
        // Converted from dp to px, halved, then rounded once; for example, 8 dp at density 1 gives
        // 4 px per side.
        halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same for every position, including items on the edges.
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
