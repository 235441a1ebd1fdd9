package com.Telsalor.dragon;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * How the older gallery sets a wallpaper when the system's "set as" chooser is not at hand.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** The "set as" chooser is used wherever the system has one. */
    public static boolean isChooserPreferred() {
        return true;
    }

    /** With no "set as" app, the wallpaper is set directly rather than through a dialog. */
    public static boolean canShowWallpaperDialog() {
        return false;
    }

    public static void showWallpaperDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.failed_to_set_wallpaper)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
