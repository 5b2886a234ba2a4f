/*
 * Screen with two entries, live news and live sports, each opening its own activity after an
 * optional interstitial ad, plus a native ad slot and a banner slot filled at creation. A click
 * first checks connectivity: offline shows a dismissible dialog, online either runs the
 * interstitial chain or opens the target at once, depending on AdConfig.interstitialEnabled. The
 * interstitial, native and banner loaders are each a three-step fallback selected by two boolean
 * flags, where a failing or disabled step calls the same method again with the next flag pair.
 * Back presses go through AdManager.showAdOrBack before the default back runs.
 */
package com.lorbelor.vflymagicvideo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class LivetvActivity extends BaseActivity {

    /**
     * Native ad container, assigned in onCreate before the loaders run; loadNativeAd reads it, so
     * the loaders must not be called before that assignment.
     */
    public FrameLayout nativeAdsContainer;
    /**
     * Banner container, assigned in onCreate just before loadBannerAd can run; the Facebook and
     * AdMob banner steps both put their ads here.
     */
    public FrameLayout nativeBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livetv);

        View livenews = findViewById(R.id.live_news);
        livenews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on each click rather than once, so a connection lost
                // after the screen opened still shows the dialog instead of starting an ad.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.interstitialEnabled) {
                        // The pair (true, false) enters the interstitial chain at its Facebook
                        // step; the target opens only from a callback or a final fallback, never
                        // right here.
                        showInterstitialThenOpen(true, false,livenewsActivity.class);
                    } else {
                        openActivity(livenewsActivity.class);
                    }


                }

            }
        });
        View livesports = findViewById(R.id.live_sports);
        livesports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.interstitialEnabled) {
                        // Same flow as the live news entry; only the target class differs.
                        showInterstitialThenOpen(true, false, livesportsActivity.class);
                    } else {
                        openActivity(livesportsActivity.class);
                    }

                }

            }
        });
        // AdManager prepares both containers first; the same views are then kept in the fields
        // below and handed to the loaders.
        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        // An exception from the connectivity check or from starting the loaders is dropped, so a
        // failing ad setup leaves the screen up without ads.
        try {
            // Ads are requested only when online; offline, the imgAds and imgAds2 placeholders
            // stay as laid out.
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    // The pair (true, false) starts the native chain at its AdMob step.
                    loadNativeAd(true, false);
                }

                if (AdConfig.bannerEnabled) {
                    // The pair (true, false) starts the banner chain at its Facebook step.
                    loadBannerAd(true, false);
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Three-step interstitial fallback driven by the flags: (tryFacebook=true) Facebook, then
     * (tryAdMob=true) AdMob, then (both false) StartApp. Each step that fails or is disabled
     * calls the next, so at most three attempts are made per click. The order here is Facebook
     * before AdMob, the reverse of MainActivity.
     */
    public void showInterstitialThenOpen(boolean tryFacebook, boolean tryAdMob,final Class target) {
        // Example: with facebookEnabled false and admobEnabled true, the call (true, false)
        // recurses to (false, true), and AdMob's onAdClosed opens the target.
        if (tryFacebook) {
            // The Facebook ad is shown only if it is already loaded; a missing or unloaded ad
            // skips straight to the AdMob step.
            if (AdConfig.facebookEnabled && AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {

                    AdManager.showFacebookInterstitial(LivetvActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissal is the only Facebook callback that opens the target; the
                            // displayed, loaded, clicked and impression callbacks do nothing.
                            openActivity(target);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A display error moves on to the AdMob step instead of opening the
                            // target, so the user still reaches it through a later step.
                            showInterstitialThenOpen(false, true, target);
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
                    });

            }else {
                showInterstitialThenOpen(false, true, target);

            }

            } else if (tryAdMob) {
            if (AdConfig.admobEnabled ) {
                // Only onAdClosed opens the target here; a load failure hands the same target on
                // to the StartApp step.
                AdManager.showAdmobInterstitial(this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        openActivity(target);


                    }
                    @Override
                    public void onAdFailedToLoad(int error) {
                        // AdMob failure falls through to the StartApp step.
                        showInterstitialThenOpen(false, false, target);
                    }
                });

            }
            else {
                showInterstitialThenOpen(false, false, target);

            }

        } else {
            // If the StartApp step is disabled, the target opens without an ad.
            if (AdConfig.startAppEnabled) {
                // Both adHidden and adNotDisplayed open the target, so the user reaches it whether
                // or not the StartApp ad appears.
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openActivity(target);

                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openActivity(target);

                    }
                });
            } else {
                openActivity(target);
            }

        }
    }


    /**
     * Builds a fresh, non-cancelable dialog on each call, so the OK button is the only way to
     * close it and each offline click shows its own dialog.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this,R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        // Replaces the dialog window's default background with the transparent_dialog color
        // resource.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();
        Button btnOk=dialog.findViewById(R.id.btnOk);
        View ivImg=dialog.findViewById(R.id.ivimg);
        // The dialog layout is adapted here: its image is set to the no-internet icon and the
        // tvcongrats text is hidden.
        ivImg.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvcong = dialog.findViewById(R.id.tvcongrats);
        tvcong.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Native ad fallback: AdMob, then Facebook, then StartApp, with the same flag encoding as
     * the interstitial chain.
     */
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // Example: with admobEnabled false and facebookEnabled true, (true, false) becomes (false,
        // true), and the imgAds placeholder is hidden only once Facebook reports a loaded ad.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The placeholder is hidden before the AdMob ad has loaded, so it stays hidden
                // even if that ad later fails.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, true);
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
                });
            } else {
                loadNativeAd(false, true);
            }

        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook path hides the placeholder only once an ad has actually
                        // loaded.
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }else
            {
                loadNativeAd(false,false);
            }

        } else {
            // With StartApp disabled as well, nothing is loaded and the chain stops; imgAds stays
            // visible unless the AdMob step already hid it.
            if (AdConfig.startAppEnabled)
            {
                // The StartApp ad draws into the placeholder view itself rather than the native
                // container.
                AdManager.loadStartAppLargeNativeAd(LivetvActivity.this,findViewById(R.id.imgAds));
            }

        }

    }

    /**
     * Banner fallback order is Facebook, then AdMob, then StartApp.
     */
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // Example: facebookEnabled is true but the load fails, so onError calls (false, true);
        // with admobEnabled false that becomes (false, false), and StartApp fills imgAds2 if
        // enabled.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }else
            {
                loadBannerAd(false,true);
            }

        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // As in the native chain, the AdMob step hides the imgAds2 placeholder before any
                // result arrives.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The banner view is added to the container at once; a failure then also tries the
                // StartApp step, with this view left in place.
                nativeBannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int error) {
                        loadBannerAd(false, false);
                    }
                }));
            }else
            {
                loadBannerAd(false,false);
            }

        } else {
            if (AdConfig.startAppEnabled)
            {
                // StartApp draws into the imgAds2 placeholder itself; if it is disabled, the chain
                // ends with no banner loaded.
                AdManager.loadStartAppBannerAd(LivetvActivity.this, findViewById(R.id.imgAds2));
            }
        }

    }

    /**
     * Starts the target through the application context; this activity is not finished here.
     */
    public final void openActivity(Class target) {
        startActivity(new Intent(getApplicationContext(), target));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is delayed until the exit ad closes; super.onBackPressed runs only from
        // onComplete.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                LivetvActivity.super.onBackPressed();
            }
        });
    }

}
