/*
 * Stand-in for Yandex Mobile Ads (an ad service that is not served by any registry): only the
 * members that the app calls. See README.md.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad is drawn here: the show is logged. */
    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown " + adUnitId + " on " + activity.getClass().getSimpleName());
    }
}
