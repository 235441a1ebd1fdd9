/*
 * Builds one banner ad view as wide as the screen and places it into the caller's LinearLayout,
 * replacing whatever the layout held. loadBanner does everything in one pass: it measures the
 * display, sets the view's size and unit ID from the AdConfig, attaches a listener that only logs
 * load failures, adds the view, and then requests an ad.
 */
package com.Telsalor.dragon;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import com.Telsalor.dragon.ads.AdConfig;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Puts a screen-wide banner into the given layout of the older gallery screens.
 */
public final class AdBanner {
    private AdBanner() {
    }

    public static void loadBanner(Activity activity, LinearLayout layout, AdConfig config) {
        // A null layout means the screen has no ad slot, so nothing is built or requested.
        if (layout == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking banners in the same layout.
        layout.removeAllViews();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BannerAdView banner = new BannerAdView(activity);
        // stickySize takes the width in dp: 1080 pixels at density 2.75 gives round(392.7) = 393.
        banner.setAdSize(BannerAdSize.stickySize(activity, Math.round(metrics.widthPixels / metrics.density)));
        banner.setAdUnitId(activity.getString(config.adUnitIdResId));
        banner.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                // A failed load is only logged, and the empty banner view stays in the layout.
                Log.w("AdBanner", error.getDescription());
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
            }
        });
        layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The ad is requested last, after size, unit ID and listener are set and the view is in
        // the layout.
        banner.loadAd(new AdRequest.Builder().build());
    }
}
