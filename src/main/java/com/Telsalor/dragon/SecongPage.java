/*
 * Shows a scrolling three-column grid of 156 remote wallpaper images, a bottom banner ad, a
 * rate-the-app prompt and links to a store page and an info screen. onCreate builds everything in
 * order: it inflates the binding, lays content edge to edge with inset padding, sizes the banner
 * spacer, defers the real banner load until the first layout pass, sets up the rating prompt and
 * click handlers, then fills the URL list and hands it to the grid adapter. Interstitial ads are
 * kept in static fields on MainActivity, so this screen and MainActivity share one counter, one
 * loader and one loaded ad. showInterstitial shows that shared ad on every second call and reloads
 * it through reloadInterstitialAds and loadInterstitialAd, which must run in that order.
 */
package com.Telsalor.dragon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.dragon.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

/**
 * Activity that hosts the wallpaper grid and its ads; all setup happens in onCreate, and the ad
 * helpers below read mBinding, so they are only valid after onCreate has inflated it.
 */
public class SecongPage extends AppCompatActivity {
    /**
     * Image URLs in the order they appear in the grid; filled once per activity instance in
     * onCreate and passed to the adapter, so index i is drawn at row i / 3, column i % 3 (index 9
     * lands on row 3, column 0).
     */
    ArrayList<String> imgArrylist = new ArrayList<String>();
    /**
     * Set in onCreate before any other use; getAdSize, loadBannerAd and the insets listener all
     * dereference it, so calling them earlier would throw a NullPointerException.
     */
    private ActivitySecongPageBinding mBinding;


    /**
     * Passes a layout id to the AppCompatActivity constructor, but onCreate calls setContentView
     * with the binding root, and that call decides what is on screen.
     */
    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }

    /**
     * Holds the banner view once the first global layout has run; it stays null before that, which
     * is why the banner load callback checks it before calling destroy.
     */
    private BannerAdView mediation_banner_yandex = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Инициализация Binding
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        // The binding root must be the content view before the insets listener and the view tree
        // observer below are attached to its views.
        setContentView(mBinding.getRoot());

        // With decor fitting turned off, content draws behind the status and navigation bars, so
        // the insets listener below has to add the padding the system no longer applies.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Runs whenever the window insets change, including rotation, so the padding tracks the
        // current bar sizes instead of a value captured once.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Установка отступов для текста под статус-баром и для нижней панели
            mBinding.textMore1.setPadding(0, systemBars.top, 0, 0);
            // Only the bottom edge of frame1 is padded, so its content sits above the navigation
            // bar while its background still reaches under it.
            mBinding.frame1.setPadding(0, 0, 0, systemBars.bottom);

            // Returns the insets unconsumed, so child views still receive them after this listener
            // has applied its padding.
            return windowInsets;
        });

        // The container width is 0 until the first layout pass, so the banner load waits for a
        // global layout, when getAdSize can read the real width.
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Unregistering first makes this run only once; without it, every later
                        // layout pass would call loadBannerAd again and start a new request.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mediation_banner_yandex = loadBannerAd(getAdSize());
                    }
                });

        // Gives the spacer the banner's height, so the grid leaves room for the ad before the ad
        // itself loads. This runs before layout, so getAdSize uses the screen-width fallback here,
        // while the deferred banner uses the measured container width.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        // The library counts this launch through monitor(), and the call after the builder decides
        // whether the dialog appears. With these settings it can appear from the third launch on,
        // with no wait after install.
        AppRate.with(this)
                .setInstallDays(0) // Количество дней, прежде чем пользователю
                // может быть предложено оценить приложение.
                .setLaunchTimes(3) // Количество запусков приложения, прежде чем
                // пользователя попросят его оценить.
                .setRemindInterval(1) // Количество дней ожидания до напоминания пользователю оценить приложение.
                .setShowLaterButton(true) // Показать кнопку Напомнить позже.
                .setDebug(false) // true - всегда показывать приглашение к оценке.
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Logs the index of the button the user pressed in the rating dialog under
                        // this class's name; nothing else reacts to the choice.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Must come after monitor() so that this launch is already counted when the conditions are
        // checked.
        AppRate.showRateDialogIfMeetsConditions(this);

        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Opens the developer listing as a web URI and limits the intent to one store
                // package.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // setPackage limits resolution to that one package. If no activity in it can
                // handle the URI, startActivity throws ActivityNotFoundException.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent to InfoPage; this activity stays on the back stack, so Back
                // returns to the grid.
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);
            }
        });
        // 156 URLs are appended in a fixed numeric order, which is the order shown in the grid.
        // The field starts empty for each new activity instance, so a recreated screen does not
        // duplicate entries.
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon1.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon2.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon3.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon4.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon5.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon6.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon7.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon8.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon9.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon10.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon11.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon12.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon13.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon14.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon15.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon16.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon17.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon18.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon19.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon20.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon21.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon22.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon23.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon24.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon25.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon26.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon27.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon28.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon29.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon30.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon31.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon32.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon33.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon34.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon35.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon36.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon37.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon38.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon39.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon40.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon41.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon42.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon43.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon44.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon45.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon46.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon47.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon48.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon49.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon50.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon51.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon52.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon53.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon54.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon55.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon56.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon57.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon58.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon59.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon60.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon61.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon62.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon63.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon64.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon65.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon66.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon67.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon68.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon69.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon70.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon71.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon72.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon73.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon74.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon75.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon76.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon77.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon78.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon79.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon80.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon81.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon82.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon83.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon84.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon85.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon86.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon87.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon88.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon89.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon90.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon91.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon92.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon93.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon94.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon95.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon96.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon97.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon98.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon99.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon100.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon101.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon102.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon103.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon104.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon105.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon106.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon107.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon108.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon109.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon110.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon111.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon112.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon113.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon114.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon115.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon116.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon117.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon118.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon119.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon120.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon121.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon122.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon123.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon124.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon125.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon126.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon127.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon128.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon129.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon130.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon131.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon132.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon133.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon134.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon135.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon136.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon137.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon138.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon139.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon140.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon141.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon142.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon143.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon144.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon145.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon146.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon147.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon148.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon149.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon150.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon151.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon152.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon153.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon154.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon155.jpg");
        imgArrylist.add("https://www.wallpapers.example/dragon/dragon156.jpg");

        // Three columns per row, so the 156 entries fill 52 full rows.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets this activity and the list it will render; it is attached after the
        // list is filled, so the first bind already sees all entries.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        mBinding.rcvMain.setAdapter(adapter);
    }

    /**
     * Counts calls in the shared MainActivity counter and acts only on even values. Starting from
     * 0, the first call makes it 1 and does nothing, and the second makes it 2, shows the ad if
     * one is loaded, then reloads. Because the counter is static, calls from MainActivity and from
     * this screen share the same parity.
     */
    public void showInterstitial() {
        MainActivity.clickCounterAd++;

        if ((MainActivity.clickCounterAd % 2) == 0) {
            // No ad may have loaded yet, or the last load may have failed, so the show is skipped
            // in that case; a reload is still started right after.
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(this);
            }
            // A reload is requested on every even call, whether or not an ad was shown, so the
            // next even call has a fresh ad ready.
            reloadInterstitialAds();
        }
    }

    /**
     * Replaces the shared loader with one bound to this activity and attaches the listener before
     * starting a request. That order makes sure the load result reaches
     * MainActivity.mInterstitialAd. A destroyed activity is skipped, so no loader is created
     * against a dead context.
     */
    public void reloadInterstitialAds() {
        if (!this.isDestroyed()) {
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Stores the result in the shared static field, so whichever screen calls show
                    // next uses this ad.
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(AdRequestError error) {
                    // A failed load leaves mInterstitialAd holding its previous value, which may
                    // be null.
                    Log.e("CheckAds", "Failed to load interstitial ad: " + error.getDescription());
                }
            });

            // Called only after the loader field has been assigned above, so the null check in
            // loadInterstitialAd always passes on this path.
            loadInterstitialAd();
        }
        else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    /**
     * Sends a request on the current shared loader using the interstitial unit id from string
     * resources, and does nothing if no loader has been created yet. Callers should run
     * reloadInterstitialAds first so that a loader exists and has a listener attached.
     */
    public void loadInterstitialAd() {
        if (MainActivity.mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Turns the container width into density-independent units for a sticky banner size. For
     * example, a 1080 px width at density 2.625 gives 1080 / 2.625 = 411.43, which rounds to 411.
     * The division is int by float, so the fraction survives until Math.round.
     */
    private BannerAdSize getAdSize() {
        // Определите ширину экрана в пикселях
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Определите ширину рекламы в пикселях по ширине контейнера
        int adWidth = mBinding.adContainerView.getWidth();

        // Если ширина контейнера недоступна, используйте ширину экрана
        if (adWidth == 0) {
            // Before the first layout the container reports width 0, so the full screen width in
            // pixels is used instead. The size from onCreate therefore comes from this branch.
            adWidth = displayMetrics.widthPixels;
        }

        // Теперь используем функцию 'stickySize' для получения размера баннера
        return BannerAdSize.stickySize(this, Math.round(adWidth / displayMetrics.density));
    }

    /**
     * Sets up the banner inside the layout's own container view rather than creating a new view,
     * then starts an asynchronous load. The caller stores the returned view, so
     * mediation_banner_yandex and mBinding.adContainerView are the same object.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        final BannerAdView adView = mBinding.adContainerView;
        adView.setAdSize(adSize);
        // The size and the unit id are both set before loadAd below, so the request uses them.
        adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID)); // Установка рекламного блока

        adView.setBannerAdEventListener(new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {
                // The load finishes asynchronously and may arrive after the activity is gone. In
                // that case the banner is destroyed here; while the activity is alive, a loaded
                // banner is left as is.
                if (isDestroyed() && mediation_banner_yandex != null) {
                    mediation_banner_yandex.destroy();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onLeftApplication() {}

            @Override
            public void onReturnedToApplication() {}

            @Override
            public void onImpression(ImpressionData impressionData) {}

        });
        // Starts the request with a default AdRequest; the outcome arrives later through the
        // listener set above, not from this call.
        adView.loadAd(new AdRequest.Builder().build()); // Загрузка рекламы

        // Returning the container view lets the global layout callback keep a reference for the
        // destroy check in onAdLoaded.
        return adView;
    }

    @Override
    protected void onDestroy() {
        // A banner that loaded while the screen was open is released with it.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        super.onDestroy();
    }
}
