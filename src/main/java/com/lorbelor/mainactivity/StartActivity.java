/*
 * Runs the start screen that sets up the ad objects other screens use. onCreate stores a Facebook
 * interstitial and a banner loader in AdManager's static fields, where they stay shared;
 * DetailActivity reads AdManager.interstitialAd later. The start button opens the promo screen
 * only when the device is online. The banner container is filled by a three-stage provider chain.
 * Pressing back twice within 2.1 seconds runs an exit flow through AdsRemover that always ends on
 * GoodbyeActivity.
 */
package com.lorbelor.mainactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.lorbelor.vflymagicvideo.GoodbyeActivity;
import com.lorbelor.vflymagicvideo.R;
import com.lorbelor.vflymagicvideo.adsconfig.AppController;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.AdUnitRegistry;
import defpackage.AdsRemover;
import defpackage.BannerLoader;
import defpackage.BaseActivity;
import defpackage.ExitListener;
import defpackage.Navigator;
import defpackage.NetworkUtils;
import defpackage.NotificationHelper;

public class StartActivity extends BaseActivity {




    /**
     * Both fields are assigned in onCreate before loadAd runs, and loadAd adds views to
     * bannerAdContainer, so that order must be kept.
     */
    public FrameLayout nativeAdContainer, bannerAdContainer;
    public AdsRemover exitManager;

    /**
     * Reuses the shared no-internet layout: it swaps in the no-internet image and hides the
     * congratulation text. Because the dialog is not cancellable, only the OK button closes it.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);

        // Set transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button ok = dialog.findViewById(R.id.btnOk);
        View view = dialog.findViewById(R.id.ivimg);
        view.setBackgroundResource(R.drawable.ic_nointernet);

        TextView textView = dialog.findViewById(R.id.tvcongrats);
        textView.setVisibility(View.GONE);

        // Dismiss dialog on button click
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    // Tries each ad provider in turn, falling back to the next one on failure
    public final void loadAd(boolean tryFacebook, boolean tryAdMob) {
        // Banner chain: the Facebook native banner first, then the AdMob banner view,
        // then the StartApp image. Each step calls back in with different flags, so every
        // stage runs at most once per chain.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, bannerAdContainer, new NativeAdListener() {


                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Facebook failed, so move to the AdMob stage.
                        loadAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Hide logo ImageView on successful Native Banner load
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
            } else {
                loadAd(false, true);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // Hide logo ImageView before adding the banner view
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The AdMob view is added to the container as soon as it is created, before its
                // load result is known. A later failure only moves the chain on to StartApp.
                View bannerView = AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // AdMob failed, so drop to the final StartApp stage.
                        loadAd(false, false);
                    }
                });
                bannerAdContainer.addView(bannerView);
            } else {
                loadAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // Last stage. With StartApp off, the chain ends with nothing shown.
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * prepareExit runs before requestExit, and the listener decides when the screen actually
     * closes.
     */
    public final void exitWithAd() {
        exitManager.prepareExit();
        exitManager.requestExit(new ExitListener() {
            @Override
            public void onExit() {
                // This finishes the start screen and opens GoodbyeActivity, so leaving always goes
                // through the goodbye screen.
                super.onExit();
                StartActivity.this.finish();
                startActivity(new Intent(StartActivity.this, GoodbyeActivity.class));
            }

            @Override
            public void onExitFailed() {
                super.onExitFailed();
                // A failed exit still calls onExit, so the user leaves even when the exit step
                // fails.
                onExit();
            }
        });
    }

    public final void launchPromoScreen() {
        Navigator.openClass(this, AppPromoActivity.class);
    }

    /**
     * This flag marks that back was pressed once in the last 2100 ms. For example, presses at 0 s
     * and 1.5 s exit, while a second press at 3 s counts as a new first press.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            Snackbar.make(findViewById(R.id.container), "Please click BACK again to exit", Snackbar.LENGTH_SHORT).show();
            // The delayed reset reopens the window, so an old first press cannot pair with a much
            // later one.
            new Handler().postDelayed(() -> backPressedOnce = false, 2100);
        } else {
            exitWithAd();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));

        new NotificationHelper(this);
        exitManager = new AdsRemover(this);
        
        // The interstitial is stored in a static AdManager field, so later screens can show it
        // without creating their own.
        AdManager.interstitialAd = new InterstitialAd(this, AdUnitRegistry.getFacebookInterstitialId());
        AdSettings.addTestDevice("3137753d-8251-44a5-8922-16c19f5cb263");
        // The banner loader is also kept in AdManager and starts loading the Facebook banner unit
        // right away.
        AdManager.bannerLoader = new BannerLoader(this);
        AdManager.bannerLoader.load(AdUnitRegistry.getFacebookBannerId());

        // initAds is called before loadAds.
        AppController.initAds();
        AppController.loadAds();

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on every tap. When offline, the dialog opens and the
                // promo screen does not.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                launchPromoScreen();
            }
        });

        nativeAdContainer = findViewById(R.id.NativeAdsContainer);
        bannerAdContainer = findViewById(R.id.NativebannerAd);

        // Any exception from the connectivity check or the banner chain is caught and ignored, so
        // the screen still opens without an ad.
        try {
            // The chain starts at the Facebook stage, and only when the device is online and
            // banners are enabled.
            if (NetworkUtils.isConnected() && AdConfig.bannerEnabled) {
                loadAd(true, false);
            }
        } catch (Exception e) {}
    }
}
