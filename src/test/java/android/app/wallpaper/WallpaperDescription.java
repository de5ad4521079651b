package android.app.wallpaper;

/** Absent from SDK 35, yet named by Robolectric's WallpaperManager shadow; lets it load. */
public class WallpaperDescription {
}
