/*
 * Instruction screen that leads to DetailActivity. Its button shows a no-internet dialog when
 * offline. Otherwise it opens the detail screen, either directly or, when interstitials are
 * enabled, after an interstitial chain (AdMob, Facebook, StartApp) in which every terminal outcome
 * starts DetailActivity. On creation it sets the title, records a "How To" screen view and
 * inflates the ad layouts. When online and native ads are enabled, it runs a native ad chain in
 * the opposite network order. Both chains are flag-driven methods that call themselves with the
 * next stage's flags on failure, and back navigation is deferred to AdManager.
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
import com.lorbelor.vflymagicvideo.adsconfig.AppController;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;
import defpackage.ScreenTracker;

public class HowToActivity extends BaseActivity {

    /**
     * Assigned in onCreate after inflation and read by every stage of loadNativeAd.
     */
    public FrameLayout adsContainer;

    // Shows an interstitial (AdMob, then Facebook, then StartApp) before opening the detail screen
    public void openDetailWithAd(boolean tryAdMob, boolean tryFacebook) {
        // The flags select the stage: (true, any) is AdMob, (false, true) is Facebook and (false,
        // false) is StartApp. An ad that closes or is hidden opens the detail screen, while a
        // failure drops one stage. For example, AdMob disabled and a Facebook ad not yet loaded
        // gives (true, false) to (false, true) to (false, false), which then shows StartApp or
        // opens the detail screen directly.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(HowToActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // A closed AdMob interstitial continues to the detail screen.
                        startActivity(new Intent(getApplicationContext(), DetailActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // An AdMob load failure moves on to the Facebook stage.
                        openDetailWithAd(false, true);
                    }
                });
            } else {
                openDetailWithAd(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                // The Facebook interstitial comes from a static field on AdManager. Nothing is
                // loaded here, so if it is null or not yet loaded, the flow skips straight to
                // StartApp.
                com.facebook.ads.InterstitialAd interstitial = AdManager.interstitialAd;
                if (interstitial != null && interstitial.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(HowToActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {}
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            openDetailWithAd(false, false);
                        }
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {}
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissing the Facebook interstitial continues to the detail screen.
                            startActivity(new Intent(getApplicationContext(), DetailActivity.class));
                        }
                        @Override
                        public void onAdClicked(Ad ad) {}
                        @Override
                        public void onLoggingImpression(Ad ad) {}
                    });
                } else {
                    openDetailWithAd(false, false);
                }
            } else {
                openDetailWithAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                AdManager.showStartAppAd(HowToActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        startActivity(new Intent(getApplicationContext(), DetailActivity.class));
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    // If StartApp shows nothing, the detail screen is still opened, so the click
                    // does not end without navigation.
                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        startActivity(new Intent(getApplicationContext(), DetailActivity.class));
                    }
                });
            } else {
                // With every network disabled, the detail screen opens without an ad.
                startActivity(new Intent(getApplicationContext(), DetailActivity.class));
            }
        }
    }

    /**
     * Same non-cancelable dialog as elsewhere: it closes only through its OK button, and it reuses
     * the shared layout with the congratulations text hidden.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(HowToActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button mBtnOk = dialog.findViewById(R.id.btnOk);
        View img = dialog.findViewById(R.id.ivimg);
        img.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvcon = dialog.findViewById(R.id.tvcongrats);
        tvcon.setVisibility(View.GONE);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to);
        // Sets the app title from the app_name string and records this screen as "How To" before
        // the ad views are prepared.
        AppController.setAppTitle(HowToActivity.this, getResources().getString(R.string.app_name));
        ScreenTracker.trackScreen(this, "How To");

        // The native and banner layouts are inflated up front, but only the native chain below
        // fills its container.
        AdManager.inflateLargeNativeAd(
                HowToActivity.this, this.findViewById(R.id.NativeAdsContainer));

        AdManager.inflateNativeBanner(
                HowToActivity.this, this.findViewById(R.id.NativebannerAd));


        findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the click stops at the dialog and no screen is opened.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.interstitialEnabled) {
                        // (true, false) starts the interstitial chain at AdMob.
                        openDetailWithAd(true, false);
                    } else {
                        startActivity(new Intent(getApplicationContext(), DetailActivity.class));
                    }
                }
            }
        });


        // Must be set before loadNativeAd runs, because its Facebook and AdMob stages pass this
        // container to AdManager.
        adsContainer = findViewById(R.id.NativeAdsContainer);

        // Native ads load only when the device is online and nativeEnabled is set. An
        // exception from the loader is caught here, so onCreate still completes.
        try{
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    // The first parameter of loadNativeAd is tryFacebook, so (true, false) starts
                    // at Facebook, whereas the first flag of openDetailWithAd starts at AdMob.
                    loadNativeAd(true, false);
                }
            }
        }catch (Exception r){

        }

    }

    // Tries Facebook, then AdMob, then StartApp
    public final void loadNativeAd(boolean tryFacebook, boolean tryAdMob) {
        // The flags select the stage: (true, any) is Facebook, (false, true) is AdMob and (false,
        // false) is StartApp. A disabled network or an error falls through to the next stage.
        // StartApp shows imgAds again if it fails too.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {findViewById(R.id.imgAds).setVisibility(View.GONE);}
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, true);
                    }
                    @Override
                    public void onAdClicked(Ad ad) {}
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                    @Override
                    public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                loadNativeAd(false, true);
            }
        }
        else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The AdMob stage hides imgAds before the request, and a later failure passes
                // imgAds to StartApp.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {}
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        loadNativeAd(false, false);
                    }
                    @Override
                    public void onAdClicked(Ad ad) {}
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                    @Override
                    public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                loadNativeAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // StartApp receives the imgAds placeholder as its target instead of adsContainer.
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when AdManager calls onComplete, and the qualified super
        // reaches the activity from inside the anonymous listener.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                HowToActivity.super.onBackPressed();
            }
        });
    }
}
