package android.app.wallpaper;

/**
 * Test-only placeholder for an SDK 36 class. Robolectric 4.18.1's WallpaperManager shadow names it
 * in a method signature, so on SDK 35 WallpaperManager cannot load without it (Robolectric issue
 * 11520). Nothing calls it.
 */
public final class WallpaperDescription {
}
