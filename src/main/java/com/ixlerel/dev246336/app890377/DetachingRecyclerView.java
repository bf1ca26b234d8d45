/*
 * Standard RecyclerView with the three usual view constructors; its only change is in what it does
 * on detach.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Release adapter on detaching from window
 */
public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing true also removes and recycles the current item views, so neither the adapter
        // nor its views remain attached to this view.
        swapAdapter(null, true);
    }
}
