/*
 * Runs the splash activity through setup and an idle main looper, then checks where it sends the
 * user and what it leaves in MainActivity's static ad fields. The three cases follow the consent
 * service's three paths: an update that succeeds, an update that fails because there is no
 * network, and a stored status that needs a form this machine cannot show.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash asks for consent, starts the ads and opens the grid. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The ad fields are static and outlive a single test, so clearing them first means each
     * assertion sees only what this test's splash set.
     */
    @Before
    public void forgetSharedAds() {
        MainActivity.mInterstitialAdLoader = null;
        MainActivity.mInterstitialAd = null;
    }

    private Intent launch() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the callbacks that the splash posts to the main thread before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void consentOpensTheGridWithAnInterstitialReady() {
        Intent next = launch();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        assertNotNull(MainActivity.mInterstitialAd);
        assertEquals(1, MainActivity.clickCounterAd);
    }

    @Test
    public void failedConsentUpdateStillStartsAdsAndMovesOn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the consent update fails with error code 2, yet the test expects
        // the splash to load an interstitial anyway.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent next = launch();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        assertNotNull(MainActivity.mInterstitialAd);
    }

    @Test
    public void consentFormThatCannotShowMovesOnWithoutAds() {
        // The consent service keeps its status on the device: 2 is "required", not given, and
        // this machine cannot show the form for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
                .edit().putInt("consent_status", 2).commit();
        Intent next = launch();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        assertNull(MainActivity.mInterstitialAdLoader);
    }
}
