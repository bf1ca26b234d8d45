/*
 * Loads asset photos as thumbnails. loadBitmap answers from an LRU cache at once when it can.
 * Otherwise it queues a decode on one background thread: the thread reads the image size, picks a
 * power-of-two sample size, decodes, caches, and posts the result to the ThumbnailRequest on the
 * main thread. There is one instance per process, built on the application context, so the cache
 * outlives any single screen.
 */
package com.ixlerel.dev246336.app890377;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of asset photos: decoded off the main thread, sampled down to the size they
 * are shown at, and kept in a memory cache.
 */
public class ImageLoaderHelper {

    private static final String TAG = "ImageLoaderHelper";
    /**
     * Created on first use, under the class lock in getInstance.
     */
    private static ImageLoaderHelper instance;

    private final Resources resources;
    private final AssetManager assets;
    /**
     * A single thread, so decodes run one at a time in the order they were requested.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Results are handed over on the main thread, where views may be changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sized in kilobytes: an eighth of the memory this app may use.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    // Counted in kilobytes to match maxSize; a 120x200 ARGB_8888 bitmap is 96000
                    // bytes, which counts as 93.
                    return value.getBitmap().getByteCount() / 1024;
                }
            };

    private ImageLoaderHelper(Context context) {
        resources = context.getResources();
        assets = context.getAssets();
    }

    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new ImageLoaderHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached thumbnail of the asset at path at once. Otherwise returns null, decodes it
     * in the background, caches it and hands it to the request on the main thread.
     */
    public BitmapDrawable loadBitmap(final String path, final ThumbnailRequest request) {
        // On a hit the request's onLoaded is never called; the caller uses the returned drawable
        // itself.
        BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        // Two calls for the same uncached path both queue a decode; the later put replaces the
        // earlier entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(path, request.size);
                // A failed decode caches nothing and never calls the request, so the view keeps
                // what it had.
                if (drawable == null) {
                    return;
                }
                // Called from the background thread; LruCache's methods are synchronized.
                cache.put(path, drawable);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.onLoaded(drawable);
                    }
                });
            }
        });
        // null tells the caller that the drawable will arrive later through request.onLoaded.
        return null;
    }

    private BitmapDrawable decode(String path, int size) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = assets.open(path);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, size);
            options.inJustDecodeBounds = false;
            in = assets.open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream returns null for data it cannot decode.
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            Log.w(TAG, "Cannot read " + path, e);
            return null;
        }
    }

    /**
     * The largest power of two that keeps both sides at least size; 1 when size is not known.
     */
    static int calculateSampleSize(int width, int height, int size) {
        // For example, 480x800 with size 80: halving once gives 240x400 and twice gives 120x200,
        // but 60 would be below 80, so the result is 4.
        int sampleSize = 1;
        // Size 0, meaning the width is unknown, decodes at full size.
        if (size > 0) {
            while (width / (sampleSize * 2) >= size && height / (sampleSize * 2) >= size) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
}
