/*
 * Stand-in for Yandex Mobile Ads (an ad service that is not served by any registry): only the
 * members that the app calls. See README.md.
 */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private MobileAds() {
    }

    /** Reports completion on the main thread, as the SDK does. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
