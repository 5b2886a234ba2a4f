/*
 * Shows a screen whose three buttons open the update, main and settings screens. Each button first
 * checks connectivity and, when interstitials are enabled, shows an interstitial before opening
 * its screen. Ads come through AdManager and are switched on or off by flags in AdConfig. Each
 * placement tries the networks in a fixed order; when a network is disabled or fails, the method
 * calls itself with the next network's flags and ends at StartApp. The top native slot goes AdMob,
 * Facebook, StartApp, while the bottom slot and interstitials go Facebook, AdMob, StartApp. The
 * placeholder views imgAds and imgAds2 are hidden once an ad takes their slot.
 */
package com.lorbelor.mainactivity;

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
import com.lorbelor.vflymagicvideo.MainActivity;
import com.lorbelor.vflymagicvideo.R;
import com.startapp.sdk.adsbase.StartAppAd;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class AppDetailsActivity extends BaseActivity {

    /**
     * Hold the two ad slots; onCreate assigns them, and the load methods read them, so they stay
     * null until then.
     */
    public FrameLayout topAdContainer, bottomAdContainer;


    /**
     * Shows an interstitial and opens targetActivity once the ad closes. It tries Facebook first,
     * then AdMob, then StartApp. tryFacebook wins over tryAdMob when both are true, and passing
     * both as false goes straight to StartApp. Each failure calls this method again with the next
     * network's flags, so the target is launched from whichever ad finally closes.
     */
    public void showInterstitialThenLaunch(boolean tryFacebook, boolean tryAdMob,
                                           Class<?> targetActivity) {

        // Facebook is used only when it is enabled, an interstitial object exists and it has
        // finished loading; otherwise the method moves on to AdMob at once instead of waiting for
        // a load.
        if (tryFacebook) {
            // Facebook
            if (!AdConfig.facebookEnabled
                    || AdManager.interstitialAd == null
                    || !AdManager.interstitialAd.isAdLoaded()) {

                showInterstitialThenLaunch(false, true, targetActivity);
                return;
            }
            // Dismissal is the only Facebook path that opens the target; an error hands over to
            // AdMob so the user still gets there through a later network.
            AdManager.showFacebookInterstitial(this, new com.facebook.ads.InterstitialAdListener() {
                @Override public void onError(Ad ad, AdError adError) {
                    showInterstitialThenLaunch(false, true, targetActivity);
                }
                @Override public void onInterstitialDismissed(Ad ad) {
                    startTargetActivity(targetActivity);
                }
                @Override public void onAdLoaded(Ad ad) {}
                @Override public void onAdClicked(Ad ad) {}
                @Override public void onLoggingImpression(Ad ad) {}
                @Override public void onInterstitialDisplayed(Ad ad) {}
            });

        } else if (tryAdMob) {
            // AdMob
            if (!AdConfig.admobEnabled) {

                showInterstitialThenLaunch(false, false, targetActivity);
                return;
            }
            // AdMob opens the target on close and falls through to StartApp when it fails to load.
            AdManager.showAdmobInterstitial(this, new AdCallback() {
                @Override public void onAdClosed() { startTargetActivity(targetActivity); }
                @Override public void onAdFailedToLoad(int e) {
                    showInterstitialThenLaunch(false, false, targetActivity);
                }
            });

        } else {
            // StartApp
            if (!AdConfig.startAppEnabled) { startTargetActivity(targetActivity); return; }
            // Both adHidden and adNotDisplayed open the target, so reaching StartApp leads to the
            // screen whether or not an ad appears.
            AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC,
                    new com.startapp.sdk.adsbase.adlisteners.AdDisplayListener() {
                        @Override public void adHidden(com.startapp.sdk.adsbase.Ad ad) { startTargetActivity(targetActivity); }
                        @Override public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {}
                        @Override public void adClicked(com.startapp.sdk.adsbase.Ad ad) {}
                        @Override public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) { startTargetActivity(targetActivity); }
                    });
        }
    }

    //----------------------- NO INTERNET DIALOG ------------------------------

    public void showNoInternetDialog() {

        // The dialog cannot be cancelled, so back presses and outside touches are ignored and only
        // btnOk closes it.
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button btnOk=dialog.findViewById(R.id.btnOk);
        View ivimg=dialog.findViewById(R.id.ivimg);
        TextView tvcongrats=dialog.findViewById(R.id.tvcongrats);

        // The shared dialog layout is adapted by swapping in the no-internet image and hiding
        // tvcongrats.
        ivimg.setBackgroundResource(R.drawable.ic_nointernet);
        tvcongrats.setVisibility(View.GONE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // Native ad loading

    public final void loadTopNativeAd(boolean tryAdMob, boolean tryFacebook) {

        // Flags are ordered (tryAdMob, tryFacebook), the reverse of loadBottomNativeAd, and with
        // both false only StartApp is tried. For example, loadTopNativeAd(true, false) with AdMob
        // disabled calls loadTopNativeAd(false, true), which then tries Facebook.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // In the AdMob branch the placeholder is hidden before the ad loads, while the
                // Facebook branch hides it only in onAdLoaded.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, topAdContainer,
                        new com.facebook.ads.NativeAdListener() {
                            // An AdMob error moves the slot on to Facebook.
                            @Override public void onError(Ad a, AdError e)   { loadTopNativeAd(false, true);  }
                            @Override public void onAdLoaded(Ad a)           {}
                            @Override public void onAdClicked(Ad a)          {}
                            @Override public void onLoggingImpression(Ad a)   {}
                            @Override public void onMediaDownloaded(Ad a)    {}
                        });
            } else loadTopNativeAd(false, true);

        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, topAdContainer,
                        new com.facebook.ads.NativeAdListener() {
                            @Override
                            public void onError(Ad a, AdError e)         { loadTopNativeAd(false, false); }
                            @Override
                            public void onAdLoaded(Ad a)                 {
                                findViewById(R.id.imgAds).setVisibility(View.GONE);
                            }
                            @Override
                            public void onAdClicked(Ad a)                {}
                            @Override
                            public void onLoggingImpression(Ad a)        {}
                            @Override
                            public void onMediaDownloaded(Ad a)          {}
                        });
            } else loadTopNativeAd(false, false);

        } else {
            // With StartApp disabled as well, nothing more is loaded and the slot keeps whatever
            // state the earlier attempts left.
            if (AdConfig.startAppEnabled) {
                // StartApp is the last option; the placeholder shows again if it fails too.
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }

    /**
     * Fills the bottom container in the order Facebook, then AdMob, then StartApp. The parameters
     * are ordered (tryFacebook, tryAdMob). bottomAdContainer must be assigned before this is
     * called.
     */
    public final void loadBottomNativeAd(boolean tryFacebook, boolean tryAdMob) {

        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, bottomAdContainer,
                        new com.facebook.ads.NativeAdListener() {
                            @Override
                            public void onError(Ad a, AdError e)        { loadBottomNativeAd(false, true); }
                            @Override public void onAdLoaded(Ad a)
                            {
                                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                            }
                            @Override
                            public void onAdClicked(Ad a)               {}
                            @Override public void onLoggingImpression(Ad a) {}
                            @Override
                            public void onMediaDownloaded(Ad a)         {}
                        });
            } else loadBottomNativeAd(false, true);

        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The placeholder is hidden and the banner view is added straight away, before the
                // banner has loaded.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                bottomAdContainer.addView(AdManager.createBannerAd(this,
                        new AdCallback() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) { loadBottomNativeAd(false, false); }
                        }));
            } else loadBottomNativeAd(false, false);

        } else {
            if (AdConfig.startAppEnabled) {
                // StartApp receives the placeholder view itself rather than bottomAdContainer.
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * startActivity is called on this activity, so the new screen joins this task even though the
     * intent is built with the application context.
     */
    public final void startTargetActivity(Class<?> targetActivity) {
        startActivity(new Intent(getApplicationContext(), targetActivity));
    }

    /**
     * Going back is deferred until AdManager reports completion through onComplete.
     */
    @Override
    public void onBackPressed() {
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override public void onComplete() {
                // The qualified AppDetailsActivity.super is needed because a plain super inside
                // the anonymous listener would refer to the listener's own superclass.
                AppDetailsActivity.super.onBackPressed();
            }
        });
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);


        // All three buttons share one pattern: the connectivity check runs first so no ad or
        // screen is attempted offline, then an interstitial chain starting with Facebook runs if
        // enabled, else the screen opens directly.
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // No internet → show no-internet popup
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showInterstitialThenLaunch(true, false, AppUpdateActivity.class);
                } else {
                    startTargetActivity(AppUpdateActivity.class);
                }
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showInterstitialThenLaunch(true, false, MainActivity.class);
                } else {
                    startTargetActivity(MainActivity.class);
                }
            }
        });

        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showInterstitialThenLaunch(true, false, AppSettingActivity.class);
                } else {
                    startTargetActivity(AppSettingActivity.class);
                }
            }
        });


        // The ad layouts are inflated into both slots before the container fields are assigned and
        // loading starts.
        AdManager.inflateLargeNativeAd(this,findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this,findViewById(R.id.NativebannerAd));


        // These fields must be set before the load calls below, because the load methods add ads
        // into them.
        topAdContainer    = findViewById(R.id.NativeAdsContainer);
        bottomAdContainer = findViewById(R.id.NativebannerAd);
        // Any exception from the connectivity check or ad loading is swallowed, so onCreate still
        // finishes and the buttons stay usable without ads.
        try {
           if (NetworkUtils.isConnected()) {
               // Starts the top slot at AdMob and the bottom slot at Facebook, since the two
               // methods order their flags differently.
               if (AdConfig.nativeEnabled) loadTopNativeAd(true, false);
               if (AdConfig.bannerEnabled) loadBottomNativeAd(true, false);
               }
        } catch (Exception e) {
        }

    }
}
