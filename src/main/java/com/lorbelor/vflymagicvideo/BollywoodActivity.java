package com.lorbelor.vflymagicvideo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

/**
 * Screen with a start button and independent native and banner ad chains, plus an exit ad on back.
 */
public class BollywoodActivity extends BaseActivity {





    public final void openLanguageScreen(String url) {
        // Started from the application context rather than the activity.
        Intent intent = new Intent(getApplicationContext(), LanguageActivity.class);
        startActivity(intent);
    }

    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);

        // Set transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button ok = (Button) dialog.findViewById(R.id.btnOk);
        View view = dialog.findViewById(R.id.ivimg);
        view.setBackgroundResource(R.drawable.ic_nointernet);

        TextView textView = (TextView) dialog.findViewById(R.id.tvcongrats);
        textView.setVisibility(View.GONE);

        // Dismiss dialog on button click
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public FrameLayout nativeAdContainer, bannerAdContainer;

    // Tries each ad provider in turn, falling back to the next one on failure
    public final void loadNativeAd(boolean loadProvider1, boolean loadProvider2) {
        // Native chain: the provider one native ad, then the provider two native ad, then the
        // provider three text. Provider one hides the placeholder before loading, while provider
        // two hides it only on success.
        if (loadProvider1) {
            if (AdConfig.admobEnabled) {
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdContainer, new NativeAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Provider one failed, so try provider two.
                        loadNativeAd(false, true);
                    }
                });
            } else {
                loadNativeAd(false, true);
            }
        } else if (loadProvider2) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, nativeAdContainer, new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Provider two failed, so fall to the provider three stage.
                        loadNativeAd(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
            } else {
                loadNativeAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // imgAds must be a TextView here, or the cast throws ClassCastException.
                AdManager.loadStartAppLargeNativeAd(this, (TextView) findViewById(R.id.imgAds));
            }
        }
    }

    // Tries each ad provider in turn, falling back to the next one on failure
    public final void loadBannerAd(boolean loadProvider1, boolean loadProvider2) {
        // The banner chain runs providers in a different order from the native chain: provider two
        // first, then provider one, then provider three.
        if (loadProvider1) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, bannerAdContainer, new NativeAdListener() {

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native banner failed, so try the provider one banner view.
                        loadBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Hide logo ImageView on successful Native Banner load
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }
                });
            } else {
                loadBannerAd(false, true);
            }
        } else if (loadProvider2) {
            if (AdConfig.admobEnabled) {
                // Hide logo ImageView before adding the Provider 1 banner view
                findViewById(R.id.imgAds2).setVisibility(View.GONE);

                // Provider 1 load Banner style Native Ad
                View nativeView = AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Provider one failed, so fall to the image stage.
                        loadBannerAd(false, false);
                    }
                });

                bannerAdContainer.addView(nativeView);
            } else {
                loadBannerAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // imgAds2 must be an ImageView here, or the cast throws.
                AdManager.loadStartAppBannerAd(this, (ImageView) findViewById(R.id.imgAds2));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs only from onAdClosed, so leaving the screen waits for the exit
        // ad to close.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                BollywoodActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bollywood);

        findViewById(R.id.start_bollywood).setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                showNoInternetDialog();
                return;
            }
            // When openLanguageEnabled is false, an online click does nothing.
            if (AdConfig.openLanguageEnabled) {
                openLanguageScreen("https://short.example/start");
            }
        });

        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));

        // Both containers must be assigned before the load chains below, since the chains read
        // these fields.
        nativeAdContainer = findViewById(R.id.NativeAdsContainer);
        bannerAdContainer = findViewById(R.id.NativebannerAd);

        try {
            // The native and banner chains run independently. One failing does not stop the other.
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    loadNativeAd(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    loadBannerAd(true, false);
                }
            }
        } catch (Exception e) {}
    }
}
