/*
 * Converts the 360 dp design width to pixels and tells whether the current screen is wider than
 * it.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes that the grids are laid out from.
 */
public final class ScreenUtils {

    /**
     * The width that layouts are designed for, in dp.
     */
    private static final int BASE_WIDTH_DP = 360;

    private ScreenUtils() {
    }

    /**
     * The base width in pixels.
     */
    public static int getBaseWidth(Context context) {
        // For example, density 2 gives 720 px.
        return Math.round(BASE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A screen wider than the base width gets more columns than the layout asks for.
     */
    public static boolean useAdaptiveColumns(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Strictly wider: at exactly the base width the requested column count stays, and
        // DashboardTest's 320 dp screen keeps 2.
        return metrics.widthPixels > getBaseWidth(context);
    }
}
