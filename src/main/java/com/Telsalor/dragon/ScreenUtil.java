package com.Telsalor.dragon;

import android.content.Context;

/**
 * Screen measures for the older gallery.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The base spacing of the grid, 4 dp in pixels. */
    public static int getBaseSpacing(Context context) {
        return Math.round(4 * context.getResources().getDisplayMetrics().density);
    }
}
