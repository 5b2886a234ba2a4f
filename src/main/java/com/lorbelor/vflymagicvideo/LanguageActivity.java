/*
 * Shows a set of language buttons that all lead to the same TV category screen, with an
 * interstitial in front of it when enabled. The activity is its own click listener, and onClick
 * ignores which button was tapped: it either opens the screen or starts showAdThenOpen. onCreate
 * sets the title, passes the screen name to ScreenTracker, inflates the two ad layouts and fills
 * them through loadNativeAd and loadBannerAd. Those methods recurse through the ad networks using
 * the two container fields. Back presses wait for an exit ad before leaving.
 */
package com.lorbelor.vflymagicvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.lorbelor.vflymagicvideo.adsconfig.AppController;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;
import defpackage.ScreenTracker;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Native ad and native banner slots, assigned in onCreate before either load method reads
     * them.
     */
    public FrameLayout nativeAdContainer, bannerAdContainer;

    // Tries an interstitial from each ad network in turn; opens the screen directly when none is enabled
    public void showAdThenOpen(boolean tryAdMob, final boolean tryFacebook) {
        // Despite the parameter order, the chain runs Facebook, AdMob, StartApp. onClick passes
        // (false, true), which takes the Facebook branch. A disabled or unready Facebook ad
        // recurses with (true, false) into AdMob, and an AdMob failure recurses with (false,
        // false) into StartApp.
        if (tryAdMob) {
            // A disabled AdMob goes straight to StartApp rather than back to Facebook, so the
            // recursion cannot loop.
            if (!AdConfig.admobEnabled) {
                showAdThenOpen(false, false);
                return;
            }
            AdManager.showAdmobInterstitial(LanguageActivity.this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    openScreen(TvcategoryActivity.class);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    showAdThenOpen(false, false);
                }
            });

        } else if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                showAdThenOpen(true, false);
                return;
            }
            // Only an interstitial already loaded into AdManager.interstitialAd is used. If it is
            // missing or not ready, the AdMob step runs instead of waiting.
            if (AdManager.interstitialAd == null || !AdManager.interstitialAd.isAdLoaded()) {
                showAdThenOpen(true, false);
                return;
            }
            AdManager.showFacebookInterstitial(LanguageActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The TV category screen opens only when the ad is dismissed.
                    openScreen(TvcategoryActivity.class);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    showAdThenOpen(true, false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });

        } else {
            // Final step: with StartApp disabled the screen opens at once. Otherwise it opens
            // whether the StartApp ad was hidden or never displayed.
            if (!AdConfig.startAppEnabled) {
                openScreen(TvcategoryActivity.class);
                return;
            }
            AdManager.showStartAppAd(LanguageActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    openScreen(TvcategoryActivity.class);
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    openScreen(TvcategoryActivity.class);
                }
            });
        }
    }

    // Falls back to the next ad network whenever one is disabled or fails
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // Starting from (true, false), AdMob hides imgAds before requesting and falls to Facebook
        // on error. Facebook hides imgAds only once loaded and falls to StartApp on error.
        // StartApp receives the placeholder view.
        if (tryAdMob) {
            if (!AdConfig.admobEnabled) {
                loadNativeAd(false, true);
                return;
            }
            findViewById(R.id.imgAds).setVisibility(View.GONE);
            AdManager.loadAdmobNativeAd(LanguageActivity.this, nativeAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadNativeAd(false, true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

        } else if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                loadNativeAd(false, false);
                return;
            }
            AdManager.loadFacebookNativeAd(LanguageActivity.this, nativeAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    findViewById(R.id.imgAds).setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadNativeAd(false, false);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

        } else {
            // If every step is disabled or has failed, no native ad is requested.
            if (!AdConfig.startAppEnabled) {
                return;
            }
            AdManager.loadStartAppLargeNativeAd(LanguageActivity.this, findViewById(R.id.imgAds));
        }
    }

    /**
     * The banner order is Facebook, AdMob, StartApp. Each disabled flag or error moves one step
     * on; for example, a Facebook error calls (false, true) to try AdMob.
     */
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                loadBannerAd(false, true);
                return;
            }
            AdManager.loadFacebookNativeBannerAd(LanguageActivity.this, bannerAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    findViewById(R.id.imgAds2).setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadBannerAd(false, true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

        } else if (tryAdMob) {
            if (!AdConfig.admobEnabled) {
                loadBannerAd(false, false);
                return;
            }
            // The AdMob banner is attached to bannerAdContainer immediately, after imgAds2 is
            // hidden. A load failure falls back to StartApp.
            findViewById(R.id.imgAds2).setVisibility(View.GONE);
            bannerAdContainer.addView(AdManager.createBannerAd(LanguageActivity.this, new AdCallback() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadBannerAd(false, false);
                }
            }));

        } else {
            if (!AdConfig.startAppEnabled) {
                return;
            }
            AdManager.loadStartAppBannerAd(LanguageActivity.this, findViewById(R.id.imgAds2));
        }
    }

    /**
     * The intent is built from the application context but launched through this activity, so the
     * category screen opens on top of this one in the same task.
     */
    public final void openScreen(Class targetClass) {
        Intent intent = new Intent(getApplicationContext(), targetClass);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs only from onComplete, after showAdOrBack has finished
        // with its ad.
        AdManager.showAdOrBack(LanguageActivity.this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                LanguageActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // The title and the screen-name report happen before the buttons and ad slots are set up.
        AppController.setAppTitle(this, getResources().getString(R.string.app_name));
        ScreenTracker.trackScreen(this, "Language");
        AdManager.inflateLargeNativeAd(LanguageActivity.this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(LanguageActivity.this, findViewById(R.id.NativebannerAd));
        // All six language buttons share this activity as their listener, so every one of them
        // behaves the same way.
        findViewById(R.id.btn_hindi).setOnClickListener(this);
        findViewById(R.id.btn_english).setOnClickListener(this);
        findViewById(R.id.btn_gujarati).setOnClickListener(this);
        findViewById(R.id.btn_punjabi).setOnClickListener(this);
        findViewById(R.id.btn_marathi).setOnClickListener(this);
        findViewById(R.id.btn_telugu).setOnClickListener(this);

        // The fields are assigned after the ad layouts are inflated and before the loads below
        // read them.
        nativeAdContainer = findViewById(R.id.NativeAdsContainer);
        bannerAdContainer = findViewById(R.id.NativebannerAd);
        // Ads load only when online and only for slots whose flag is on. Exceptions here are
        // caught and ignored, so onCreate still completes.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    loadNativeAd(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    loadBannerAd(true, false);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        // The tapped view is not checked: every language leads to TvcategoryActivity, with or
        // without an interstitial first.
        if (AdConfig.interstitialEnabled) {
            showAdThenOpen(false, true);
        } else {
            openScreen(TvcategoryActivity.class);
        }
    }
}
