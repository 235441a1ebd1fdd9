package com.Telsalor.dragon;

/**
 * Features that a build of the older gallery switches on or off.
 */
public final class BuildFlags {
    private static final boolean WALLPAPER_DISABLED = false;

    private BuildFlags() {
    }

    public static boolean isWallpaperDisabled() {
        return WALLPAPER_DISABLED;
    }
}
