/*
 * Shared mutable statics, with no locking around them; the class itself cannot be instantiated.
 */
package com.ixlerel.dev246336.app890377;

/**
 * The largest bitmap a hardware canvas accepts, as MaxTextureSizeLinearLayout reads it; 0 until
 * read.
 */
public final class TextureLimits {

    public static int maxBitmapWidth;
    public static int maxBitmapHeight;

    private TextureLimits() {
    }
}
