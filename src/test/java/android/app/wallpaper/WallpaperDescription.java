package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its methods and cannot be
 * loaded on SDK 35 without it. Only its name is needed; nothing creates one.
 */
public final class WallpaperDescription {
}
