/*
 * Stand-in for a class of Android 16 that Robolectric 4.18.1's ShadowWallpaperManager names but the
 * SDK 35 runtime here lacks: without it, WallpaperManager fails to load under Robolectric. Empty, as
 * nothing on SDK 35 calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
