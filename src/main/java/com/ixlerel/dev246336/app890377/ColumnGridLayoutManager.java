/*
 * GridLayoutManager whose column count adapts to the width of the RecyclerView it is attached to.
 * On attach it recalculates the count, starting from the requested one. If the view has no width
 * yet, a one-shot global-layout listener repeats the calculation after layout. When adaptive
 * columns are on, it picks the span whose column width is closest to the base width divided by the
 * requested span. Otherwise the requested count stands.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    protected int spanCount;
    /**
     * Holds nothing while detached, so calculateSpanCount then returns its input unchanged. The
     * weak reference does not keep the view reachable.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    /**
     * The count asked for; each recalculation starts from it, never from an adapted count.
     */
    private final int requestedSpanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        requestedSpanCount = spanCount;
    }

    protected final int calculateSpanCount(int spanCount) {
        final RecyclerView rv = recyclerViewRef.get();
        if (rv == null) {
            return spanCount;
        }
        // A width of 0 means the view is not laid out yet. The listener retries after layout, and
        // the requested count is used until then.
        if (rv.getWidth() == 0) {
            final ViewTreeObserver vto = rv.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new SpanCountListener(rv));
            return spanCount;
        }
        final Context context = rv.getContext();
        if (ScreenUtils.useAdaptiveColumns(context)) {
            final int rvWidth = rv.getWidth();
            final int baseWidth = ScreenUtils.getBaseWidth(context);
            // Example: base width 1080, span 3 and view width 1600 give a target of 360. Span 3
            // gives 533 (diff 173) and span 4 gives 400 (diff 40). Span 5 gives 320, whose diff of
            // 40 is not smaller. Span 6 gives 266 (diff 94, larger than 40), so the loop stops and
            // 4 is chosen.
            final int targetColumnWidth = baseWidth / spanCount;
            int nearestSpan = spanCount;
            int prevAbs = Integer.MAX_VALUE;
            int nearestAbsDiff = Integer.MAX_VALUE;
            // Only spans from the requested count up to eight above it are tried, so the count is
            // never reduced below the request.
            int nTries = 9;
            for (int i = 0; i < nTries; ++i) {
                final int span = spanCount + i;
                int colWidth = rvWidth / span;
                int absDiff = Math.abs(colWidth - targetColumnWidth);
                if (absDiff < nearestAbsDiff) {
                    nearestSpan = span;
                    nearestAbsDiff = absDiff;
                } else if (absDiff > prevAbs) {
                    // The difference started growing, so no later span will be closer.
                    break;
                }
                prevAbs = absDiff;
            }
            return nearestSpan;
        } else {
            return spanCount;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        recyclerViewRef = new WeakReference<>(recyclerView);
        // Starting from the requested count means reattaching to a view of a different width does
        // not build on an earlier adaptation.
        setSpanCount(calculateSpanCount(requestedSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // With the reference cleared, later calculations return the requested count unchanged.
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Keeps the field in step with the superclass.
        this.spanCount = spanCount;
    }

    protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() {
            // The listener is removed first so it runs only once. API levels below 16 offer only
            // the older removal method.
            if (Build.VERSION.SDK_INT < 16) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            int newSpanCount = calculateSpanCount(requestedSpanCount);
            // The count is set through the view's current layout manager, which must be a
            // GridLayoutManager or the cast throws.
            GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
            glm.setSpanCount(newSpanCount);
        }
    }
}
