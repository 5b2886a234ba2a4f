/*
 * Screen with two buttons that both open movieChannelActivity, plus a top native ad slot and a
 * bottom banner slot. onCreate wires the buttons, inflates the ad layouts into NativeAdsContainer
 * and NativebannerAd, and stores those two containers in fields. Then, if online and the flags
 * allow, it starts loadTopNativeAds at AdMob and loadBottomNativeAds at Facebook. A button press
 * while offline shows a dialog that cannot be cancelled. Online, it either starts the target
 * directly or goes through showAdThenLaunch, which walks the Facebook, AdMob and StartApp
 * interstitials until a callback calls startActivityClass. Back is routed through
 * AdManager.showAdOrBack, and the default back action runs only from its completion callback.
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
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdConfig;
import defpackage.AdCallback;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class TvcategoryActivity extends BaseActivity {
    /**
     * Null until onCreate assigns it after the ad layout is inflated; loadTopNativeAds passes it
     * to both native loads, so that chain must not start earlier.
     */
    public FrameLayout topNativeContainer;
    /**
     * Receives both the Facebook native banner and the AdMob banner view in loadBottomNativeAds;
     * the AdMob step adds its view as an extra child.
     */
    public FrameLayout bottomBannerContainer;

    /**
     * The parameter order here is (tryFacebook, tryAdMob, target), the reverse of
     * loadTopNativeAds. Callers pass (true, false), which starts at the Facebook interstitial,
     * falls back to AdMob, and then to StartApp.
     */
    public void showAdThenLaunch(boolean tryFacebook, boolean tryAdMob, Class target) {
        // Example: facebookEnabled is on but no interstitial is loaded, and admobEnabled is off. A
        // (true, false, T) call becomes (false, true, T), then (false, false, T), which shows
        // StartApp if it is enabled and otherwise starts T directly.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                // The null check must come first, because isAdLoaded is called on the shared
                // AdManager.interstitialAd field.
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(TvcategoryActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook interstitial error moves on to the AdMob step, whose
                            // failure goes to StartApp. The chain therefore ends after at most
                            // three attempts.
                            showAdThenLaunch(false, true, target);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Target starts only after the interstitial is dismissed;
                            // startActivityClass does not finish this activity, so Back from
                            // target returns here.
                            startActivityClass(target);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else {
                    // No loaded interstitial means the AdMob ad is tried at once.
                    showAdThenLaunch(false, true, target);
                }
            } else {
                // A disabled Facebook flag leads to the AdMob step, not straight to StartApp.
                showAdThenLaunch(false, true, target);
            }

        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(TvcategoryActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivityClass(target);
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        showAdThenLaunch(false, false, target);
                    }
                });
            } else {
                showAdThenLaunch(false, false, target);
            }
        } else {
            // With startAppEnabled off, target is started without an ad.
            if (AdConfig.startAppEnabled) {
                // Both adHidden and adNotDisplayed start target, so the screen advances whether or
                // not the StartApp ad appears, as long as one of them is called.
                AdManager.showStartAppAd(TvcategoryActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        startActivityClass(target);
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        startActivityClass(target);
                    }
                });
            } else {
                startActivityClass(target);
            }
        }
    }
    /**
     * Because setCancelable(false) is set, neither Back nor an outside touch closes this dialog;
     * only the OK button does. The action that triggered it is not retried after dismissal.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        // These views are looked up on the dialog, because they belong to dialog_nointernet set as
        // its content above.
        Button btnOk = dialog.findViewById(R.id.btnOk);
        View img = dialog.findViewById(R.id.ivimg);
        img.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvcongrats = dialog.findViewById(R.id.tvcongrats);
        tvcongrats.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Top ad chain: AdMob native, then Facebook native, then a text ad in imgAds. It needs
     * topNativeContainer set beforehand.
     */
    public final void loadTopNativeAds(boolean tryAdMob, boolean tryFacebook) {
        // onCreate calls this as (true, false). With admobEnabled off and facebookEnabled on, it
        // becomes (false, true), which loads the Facebook native ad and hides imgAds only if that
        // ad loads.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The placeholder is hidden before the AdMob result is known and is not shown
                // again on failure.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(TvcategoryActivity.this, topNativeContainer, new com.facebook.ads.NativeAdListener(){
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An AdMob error moves on to the Facebook step, and imgAds stays hidden in
                        // the meantime.
                        loadTopNativeAds(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                loadTopNativeAds(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(TvcategoryActivity.this, topNativeContainer, new com.facebook.ads.NativeAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook error passes (false, false), which selects the final StartApp
                        // branch; no step is retried.
                        loadTopNativeAds(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }
                });
            } else {
                loadTopNativeAds(false, false);
            }
        } else {
            // With startAppEnabled off, the chain ends here with no ad and no change to imgAds
            // visibility.
            if (AdConfig.startAppEnabled) {
                AdManager.loadStartAppLargeNativeAd(TvcategoryActivity.this, findViewById(R.id.imgAds));
            }
        }
    }
    /**
     * The first step checks facebookEnabled and loads the native banner. The second step checks
     * admobEnabled and adds a banner view. The image ad in imgAds2 comes last.
     */
    public final void loadBottomNativeAds(boolean tryFacebook, boolean tryAdMob) {
        // Trace with facebookEnabled off and admobEnabled on: (true, false) becomes (false, true),
        // which hides imgAds2 and adds the AdMob banner; a banner failure then calls (false,
        // false).
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(TvcategoryActivity.this, bottomBannerContainer, new com.facebook.ads.NativeAdListener(){
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error passes (false, true) so that the AdMob banner is tried next.
                        loadBottomNativeAds(false, true);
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
            } else {
                loadBottomNativeAds(false, true);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // imgAds2 is hidden before the banner result is known, and no later step in this
                // method makes it visible again, including the StartApp step.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The banner view is added at once. Its failure callback runs the StartApp step,
                // which loads into imgAds2 while the failed view remains in the container.
                bottomBannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int code) {
                        loadBottomNativeAds(false, false);
                    }
                }));
            } else {
                loadBottomNativeAds(false, false);
            }
        } else {
            // This is the last step; with startAppEnabled off, the bottom slot gets no ad.
            if (AdConfig.startAppEnabled) {
                AdManager.loadStartAppBannerAd(TvcategoryActivity.this, findViewById(R.id.imgAds2));
            }
        }
    }
    /**
     * Every path through showAdThenLaunch ends here, and so does the no-interstitial button path.
     * It starts target from the application context without finishing this activity, so Back from
     * target returns to this screen.
     */
    public final void startActivityClass(Class target) {
        Intent intent = new Intent(getApplicationContext(), target);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {

        // Closing the screen waits for AdManager's ad step to report completion through
        // onComplete.
        AdManager.showAdOrBack(TvcategoryActivity.this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                // The outer class name is needed here, because a plain super inside the anonymous
                // listener would not reach the activity's onBackPressed.
                TvcategoryActivity.super.onBackPressed();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_tvcategory);
        findViewById(R.id.btn_new1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked on each tap rather than once at startup.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.interstitialEnabled) {
                        // For this screen's buttons, the interstitial chain starts at the Facebook
                        // step because of the (tryFacebook, tryAdMob, target) order.
                        showAdThenLaunch(true, false, movieChannelActivity.class);
                    } else {
                        startActivityClass(movieChannelActivity.class);
                    }
                }
            }
        });
        // This button has the same checks and target as btn_new1.
        findViewById(R.id.btn_old1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.interstitialEnabled) {
                        showAdThenLaunch(true, false, movieChannelActivity.class);
                    } else {
                        startActivityClass(movieChannelActivity.class);
                    }
                }
            }
        });

        // Load top native ads
        AdManager.inflateLargeNativeAd(TvcategoryActivity.this, findViewById(R.id.NativeAdsContainer));

        // Load bottom native ads
        AdManager.inflateNativeBanner(TvcategoryActivity.this, findViewById(R.id.NativebannerAd));
        // The fields are assigned after the inflate calls and before the load chains start, since
        // those chains read them.
        topNativeContainer = findViewById(R.id.NativeAdsContainer);
        bottomBannerContainer = findViewById(R.id.NativebannerAd);

        // An exception inside this block is caught and dropped, so any load not yet started is
        // skipped and no error is shown.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    loadTopNativeAds(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    // (true, false) starts the bottom chain at Facebook, while the top chain above
                    // starts at AdMob with the same arguments.
                    loadBottomNativeAds(true, false);
                }
            }
        } catch (Exception e) {}
    }
}
