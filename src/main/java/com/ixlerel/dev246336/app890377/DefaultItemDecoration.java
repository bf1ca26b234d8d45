/*
 * A DividerItemDecoration fixed to vertical orientation; DashboardTest shows it chosen for
 * decoration type 2, even on the adaptive grid.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's divider below each item of a vertical list.
 */
public class DefaultItemDecoration extends DividerItemDecoration {

    public DefaultItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
