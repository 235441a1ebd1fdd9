package com.Telsalor.dragon;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that the older gallery opens.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
