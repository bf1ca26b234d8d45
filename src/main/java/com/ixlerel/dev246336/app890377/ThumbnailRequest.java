/*
 * Carries one thumbnail load from ImageLoaderHelper back to its ImageView. The constructor fixes
 * the path, holds the view weakly and takes the decode size from the view's params. onLoaded
 * checks the tag again before setting anything.
 */
package com.ixlerel.dev246336.app890377;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * One thumbnail that one ImageView waits for. The view is held weakly, and it is given the
 * thumbnail only while its tag still names this path: a recycled view that was bound to another
 * photo in the meantime keeps that photo.
 */
public class ThumbnailRequest {

    /**
     * Weak, so a queued decode does not keep the view of a closed screen alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    final String path;
    /**
     * The size the thumbnail is shown at, from the view's layout params; 0 when not known.
     */
    final int size;

    public ThumbnailRequest(ImageView imageView, String path) {
        imageViewRef = new WeakReference<>(imageView);
        this.path = path;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Only a fixed positive width counts: MATCH_PARENT and WRAP_CONTENT are negative, give 0,
        // and so decode at full size.
        size = (params != null && params.width > 0) ? params.width : 0;
    }

    /**
     * Called on the main thread once the thumbnail is decoded.
     */
    void onLoaded(BitmapDrawable drawable) {
        ImageView imageView = imageViewRef.get();
        // Calling equals on the path keeps a null tag from matching.
        if (imageView != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
