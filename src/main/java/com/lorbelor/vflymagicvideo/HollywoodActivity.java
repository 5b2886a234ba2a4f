/*
 * Entry screen whose start button leads to the language screen, unless the device is offline, in
 * which case it shows a no-internet dialog. On creation it inflates native ad layouts into two
 * containers and keeps those containers in fields. If the device is online, it then starts a
 * native ad chain (AdMob, Facebook, StartApp) and a banner chain (Facebook, AdMob, StartApp), each
 * gated by AdConfig flags. Each chain is one method whose two boolean flags pick the current
 * stage, and it calls itself with the next stage's flags on error or when a network is disabled.
 * Back navigation is deferred to AdManager.showAdOrBack.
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
import com.facebook.ads.NativeAdListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class HollywoodActivity extends BaseActivity {
    /**
     * Holds the large native ad; assigned in onCreate before loadNativeAd reads it.
     */
    public FrameLayout adsContainer;
    /**
     * Holds the banner; loadBannerAd reads it, and its AdMob stage adds a view to it directly.
     */
    public FrameLayout bannerContainer;

       /**
        * Starts LanguageActivity from an Intent built on the application context.
        */
       public final void openLanguageScreen(String filePath) {

                Intent intent = new Intent(getApplicationContext(),
                        com.lorbelor.vflymagicvideo.LanguageActivity.class);
                startActivity(intent);
            }




    /**
     * The dialog is not cancelable, so back presses and outside taps are ignored and the OK
     * button's dismiss is the only way to close it.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(HollywoodActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        // A transparent-colour window background replaces the dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button mBtnOk = dialog.findViewById(R.id.btnOk);
        // The shared dialog layout is adapted for this message by setting the no-internet icon and
        // hiding the congratulations text.
        View imageView = dialog.findViewById(R.id.ivimg);
        imageView.setBackgroundResource(R.drawable.ic_nointernet);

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
        setContentView(R.layout.activity_hollywood);

        findViewById(R.id.start_hollywood).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When offline, the click stops at the dialog and no screen is opened.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                }else {
                    if (AdConfig.interstitialEnabled) {

                        openLanguageScreen("");

                    } else {
                        openLanguageScreen("");
                    }
                }
            }
        });


        // Inflate ad content
        AdManager.inflateLargeNativeAd(
                this, this.findViewById(R.id.NativeAdsContainer));

        AdManager.inflateNativeBanner(
                this, this.findViewById(R.id.NativebannerAd));


        // The fields must be assigned before the load calls below, because both chains read them.
        bannerContainer = findViewById(R.id.NativebannerAd);
        adsContainer = findViewById(R.id.NativeAdsContainer);

        // An exception from the connectivity check or from either loader is swallowed, so onCreate
        // still completes without ads.
        try{
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    // (true, false) starts the native chain at AdMob, because loadNativeAd's first
                    // flag is tryAdMob.
                    loadNativeAd(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    // (true, false) starts the banner chain at Facebook, because loadBannerAd's
                    // first flag is tryFacebook.
                    loadBannerAd(true, false);
                }
            }
        }catch (Exception w){

        }


    }

    // Tries AdMob, then Facebook, then StartApp
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // The flags select the stage: (true, any) is AdMob, (false, true) is Facebook and (false,
        // false) is StartApp. For example, with admobEnabled false and facebookEnabled true,
        // (true, false) goes straight to (false, true) and requests the Facebook ad.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The AdMob stage hides the imgAds placeholder before the request, whereas the
                // Facebook stage hides it only once an ad has loaded.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {}
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // An AdMob failure moves on to the Facebook stage.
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
        else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // A Facebook failure moves on to the StartApp stage, the last one.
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
                // StartApp shows the imgAds placeholder again if it fails too.
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }


    // Tries Facebook, then AdMob, then StartApp
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // (true, any) is Facebook, (false, true) is AdMob and (false, false) is StartApp; a
        // disabled network or an error drops to the next stage.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, bannerContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {findViewById(R.id.imgAds2).setVisibility(View.GONE);}
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        loadBannerAd(false, true);
                    }
                    @Override
                    public void onAdClicked(Ad ad) {}
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                    @Override
                    public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                loadBannerAd(false, true);
            }
        }
        else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // createBannerAd returns a view that is added to the container immediately, and a
                // later load failure arrives through onAdFailedToLoad, which starts the StartApp
                // stage.
                View bannerView = AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadBannerAd(false, false);
                    }
                });
                bannerContainer.addView(bannerView);
            } else {
                loadBannerAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // The StartApp banner is given the imgAds2 view rather than bannerContainer.
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs only from onComplete, so leaving the screen waits until
        // AdManager reports completion.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {

                // The qualified super is needed because, inside the anonymous listener, a plain
                // super would refer to the listener's own superclass.
                HollywoodActivity.super.onBackPressed();
            }
        });
    }
}
