/*
 * Drives the grid activity the way a user reaches it, through the splash. It checks the grid's
 * layout, the pager a tap opens with an interstitial on every second tap, the rating prompt by
 * launch count, the store and privacy links, and the banner. Each test first resets the static ad
 * fields and the rating library's singleton, because both outlive a single test while the
 * application does not.
 */
package com.Telsalor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Job 2: the wallpaper grid, and job 3's tap that opens the pager. */
@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {

    @Before
    public void freshApp() throws Exception {
        MainActivity.mInterstitialAdLoader = null;
        MainActivity.mInterstitialAd = null;
        // The rating library keeps the first application it saw; each test has a new one.
        Field singleton = hotchemi.android.rate.AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Opens the grid as the app does: through the splash. */
    private SecongPage openGrid() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The grid is built from the splash's own intent, so it gets whatever extras the splash
        // passes. The last idle runs the banner load that BannerAdView posts to the main looper.
        SecongPage grid = Robolectric.buildActivity(SecongPage.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void gridShows156ThumbnailsInThreeColumnsWithPlaceholders() {
        SecongPage grid = openGrid();
        RecyclerView list = grid.findViewById(R.id.rcvMain);
        assertEquals(156, list.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Any drawable passes here, so a placeholder alone is enough for the first cell.
        ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView);
        assertNotNull(first.getDrawable());
        assertTrue(grid.imgArrylist.get(0).startsWith("https://"));
    }

    @Test
    public void tapOpensThePagerAndEverySecondTapShowsTheInterstitial() {
        SecongPage grid = openGrid();
        RecyclerView list = grid.findViewById(R.id.rcvMain);
        // Interstitial shows are counted as log lines under this tag, measured from what the
        // splash already logged.
        int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
        InterstitialAdLoader loader = MainActivity.mInterstitialAdLoader;

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pager = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, pager.getStringArrayListExtra("list"));
        // The splash set the shared counter to 1: this tap makes it even, shows the ad and reloads.
        assertEquals(shown + 1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // A new loader object after the show means the ad was reloaded. Idling lets that load
        // finish before the next tap.
        assertNotSame(loader, MainActivity.mInterstitialAdLoader);
        shadowOf(Looper.getMainLooper()).idle();

        loader = MainActivity.mInterstitialAdLoader;
        // The counter goes from 2 to 3, an odd value, so neither the log count nor the loader may
        // change.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(shown + 1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertSame(loader, MainActivity.mInterstitialAdLoader);

        // Going from 3 to 4 makes the counter even again, which shows a second interstitial.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(shown + 2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void ratePromptAppearsFromTheThirdLaunch() {
        // Each openGrid call is one more launch against the same application's stored state. No
        // dialog may appear after two launches, and one must be showing after the third.
        openGrid();
        openGrid();
        assertNull(ShadowDialog.getLatestDialog());
        openGrid();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }

    @Test
    public void linksOpenTheStoreAndThePrivacyPage() {
        SecongPage grid = openGrid();
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());

        grid.findViewById(R.id.PrivacyClick).performClick();
        assertEquals(InfoPage.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerLoadsInItsContainerAfterLayout() {
        SecongPage grid = openGrid();
        assertSame(grid.findViewById(R.id.adContainerView),
                ((android.view.ViewGroup) grid.findViewById(R.id.frame1)).getChildAt(0));
        assertEquals("Ad", ((android.widget.TextView) grid.findViewById(R.id.adContainerView)).getText().toString());
    }
}
