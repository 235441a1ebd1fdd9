package com.Telsalor.dragon;

import android.util.Log;

/**
 * Logs the events of the older gallery.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + ": " + action + " (" + label + ")");
    }
}
