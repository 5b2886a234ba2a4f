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


    public FrameLayout nativeAdContainer, bannerAdContainer;

    // Tries each ad provider in turn, falling back to the next one on failure
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // Native chain: the AdMob native ad, then the Facebook native ad, then the
        // StartApp text. AdMob hides the placeholder before loading, while Facebook
        // hides it only on success.
        if (tryAdMob) {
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
                        // AdMob failed, so try Facebook.
                        loadNativeAd(false, true);
                    }
                });
            } else {
                loadNativeAd(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, nativeAdContainer, new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Facebook failed, so fall to the StartApp stage.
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
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }

    // Tries each ad provider in turn, falling back to the next one on failure
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // The banner chain runs providers in a different order from the native chain: Facebook
        // first, then AdMob, then StartApp.
        if (tryFacebook) {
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
                        // Native banner failed, so try the AdMob banner view.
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
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // Hide logo ImageView before adding the AdMob banner view
                findViewById(R.id.imgAds2).setVisibility(View.GONE);

                // AdMob load Banner ad
                View bannerView = AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // AdMob failed, so fall to the StartApp image stage.
                        loadBannerAd(false, false);
                    }
                });

                bannerAdContainer.addView(bannerView);
            } else {
                loadBannerAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // imgAds2 must be an ImageView here, or the cast throws.
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs only from onComplete, so leaving the screen waits for the exit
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
