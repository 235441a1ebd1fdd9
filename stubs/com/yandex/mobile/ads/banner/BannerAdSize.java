/*
 * Stand-in for Yandex Mobile Ads (an ad service that is not served by any registry): only the
 * members that the app calls. See README.md.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int heightDp;

    private BannerAdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** A sticky banner as wide as asked: 50 dp high on phones, 90 dp from 728 dp on. */
    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
