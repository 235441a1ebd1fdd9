/*
 * Start-up screen that runs the consent flow and then opens SecongPage, initializing the ads SDK
 * and preloading an interstitial when ads may be requested. A consent-info update leads to the
 * consent form if one is required; afterwards, permission to request ads or a form error moves on
 * to SecongPage, and a failed update moves on as well. onCreate also checks the consent already
 * stored from an earlier session, so ads can start before the update returns. The AtomicBoolean
 * makes every initialization after the first do nothing. The ad loader and the loaded ad live in
 * public static fields, so other classes can reach them without this activity.
 */
package com.Telsalor.dragon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    public static final String TAG_Gdpr = "TAG_Gdpr";
    public static final String TAG_interstitial = "CheckAds";
    /**
     * Assigned in onCreate and read again inside the consent-form callback.
     */
    private ConsentInformation consentInformation;
    /**
     * Because onCreate can reach initializeMobileAdsSdk twice, once from stored consent and once
     * from a callback, this flag lets only the first call do the work.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    // Yandex Ads Variables
    public static InterstitialAdLoader mInterstitialAdLoader;
    public static InterstitialAd mInterstitialAd;
    public static int clickCounterAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Reset to 1 each time this activity is created; being static, the value is shared with
        // any class that reads it.
        clickCounterAd = 1;




        View rootLayout = findViewById(R.id.mainRootLayout);
        TextView splashName = findViewById(R.id.splashname1);
        TextView wall = findViewById(R.id.wall2);
        View spinKit = findViewById(R.id.spin_kit);

        // Only the splash name follows the insets. Its top padding is the system-bar top plus
        // 20dp; for example, a 63px status bar at density 2.625 gives 63 + 53 = 116px. The wall
        // and spinner get fixed top padding of 15dp and 5dp.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // keep the other paddings, just adjust top
            splashName.setPadding(splashName.getPaddingLeft(), systemBars.top + dpToPx(20), splashName.getPaddingRight(), splashName.getPaddingBottom());
            wall.setPadding(wall.getPaddingLeft(), 0 + dpToPx(15), wall.getPaddingRight(), wall.getPaddingBottom());
            spinKit.setPadding(spinKit.getPaddingLeft(), 0 + dpToPx(5), spinKit.getPaddingRight(), spinKit.getPaddingBottom());
            return insets;
        });

        // The consent request is built with the AdMob app id taken from resources.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setAdMobAppId(getResources().getString(R.string.admob_app_id))
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The form is loaded and shown only when the SDK reports that consent is
                    // required; otherwise the callback runs straight away with a null error.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    Log.w(TAG_Gdpr, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Ads start only when they may be requested. If consent forbids
                                // ads, the app stays on this screen; a form that could not load
                                // or show moves on without ads, so the user is never stuck here.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                    Intent intent = new Intent(this, SecongPage.class);
                                    startActivity(intent);

                                } else if (loadAndShowError != null) {
                                    startActivity(new Intent(this, SecongPage.class));
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // A failed consent update is logged and still initializes ads and opens
                    // SecongPage, so a network problem does not hold the user on this screen.
                    Log.w(TAG_Gdpr, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                    initializeMobileAdsSdk();
                    Intent intent = new Intent(this, SecongPage.class);
                    startActivity(intent);
                });

        // canRequestAds reflects consent stored from an earlier session, so a returning user's ads
        // start in parallel with the update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); // Default back behavior
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the call that flips false to true
        // continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // The completion callback is empty; the loader below is created without waiting for
        // initialization to finish.
        MobileAds.initialize(this, () -> {});
        // Check if the activity is still active before loading the ad
        if (!isDestroyed()) {
            // Create Yandex Interstitial Ad Loader and set a load listener
            mInterstitialAdLoader = new InterstitialAdLoader(MainActivity.this);
            // The loaded ad goes into the static field. A failure is only logged, so
            // mInterstitialAd keeps its previous value, which is null if no ad has loaded yet.
            mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;  // Store the interstitial ad
                    Log.e(TAG_interstitial, "InterstitialAD is loaded on MainActivity");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError error) {
                    Log.e(TAG_interstitial, "Failed to load interstitial ad on MainActivity: " + error.getDescription());
                }

            });

            // Called after setAdLoadListener so the result of this request reaches the listener.
            loadInterstitialAd();
        } else {
            Log.e(TAG_interstitial, "MainActivity is destroyed, not loading the interstitial ad");
        }
    }



    private int dpToPx(int dp) {
        // Rounds to whole pixels; for example, 15dp at density 2.625 is 39.375, which rounds to
        // 39px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // Load Yandex Ads

    public void loadInterstitialAd() {
        // The loader is null until initializeMobileAdsSdk has created it, so until then this call
        // does nothing. Because the method is public and uses the static loader, it can be called
        // again later to request a fresh ad.
        if (mInterstitialAdLoader != null) {

            // The ad unit id comes from string resources.
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID))
                            .build();

            // Send a request to load an interstitial ad.
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }



}
