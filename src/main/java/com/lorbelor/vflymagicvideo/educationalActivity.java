/*
 * Runs one category screen whose start button leads to the language screen when the device is
 * online. It also fills a native ad slot and a banner slot at creation. onCreate caches both
 * containers and, if connected, starts two recursive chains that move to the next ad network
 * whenever one is disabled or reports an error. Each chain hides its placeholder image when a
 * network takes the slot, and its last stage hands that placeholder to StartApp. Back presses wait
 * on AdManager.showAdOrBack before the default handling runs.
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
import com.facebook.ads.NativeAdListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class educationalActivity extends BaseActivity {

    /**
     * Null until onCreate assigns them, so both load methods must only be called after that;
     * adsContainer takes the native ad, bannerContainer the banner.
     */
    public FrameLayout adsContainer, bannerContainer;

    public final void openLanguage(String url) {
        Intent intent = new Intent(getApplicationContext(), LanguageActivity.class);
        startActivity(intent);
    }

    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(educationalActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        // Not cancelable, so back presses and outside taps are ignored and the OK button is the
        // only way to close it.
        dialog.setCancelable(false);
        dialog.show();
        final Button btnOk = dialog.findViewById(R.id.btnOk);
        View ivImg = dialog.findViewById(R.id.ivimg);
        // The layout's image is forced to the no-internet icon, and its tvcongrats text is removed
        // with GONE so it takes no space.
        ivImg.setBackgroundResource(R.drawable.ic_nointernet);
        TextView textView = dialog.findViewById(R.id.tvcongrats);
        textView.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // Tries each ad source in turn, falling back to the next one on failure.
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // The first true flag picks the stage: (true, any) is AdMob, (false, true) is Facebook,
        // (false, false) is StartApp. Each fallback clears the current stage's flag, so at most
        // three calls occur. For example, onCreate's (true, false) with AdMob off becomes (false,
        // true), and a Facebook error then becomes (false, false).
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // Hidden before the load result is known; the Facebook stage instead waits for
                // onAdLoaded.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // On failure the placeholder stays hidden while the Facebook stage runs.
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
                AdManager.loadFacebookNativeAd(this, adsContainer, new NativeAdListener() {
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

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, false);
                    }
                });
            } else {
                loadNativeAd(false, false);
            }
        } else {
            // No later stage exists; StartApp gets the imgAds view itself, and with StartApp off
            // the slot is left as it is.
            if (AdConfig.startAppEnabled)
                AdManager.loadStartAppLargeNativeAd(educationalActivity.this, findViewById(R.id.imgAds));
        }
    }

    // Tries each banner source in turn, falling back to the next one on failure.
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // Banner chain order is loadFacebookNativeBannerAd, then createBannerAd, then local image ad.
        if (tryFacebook) {
            // Gated by facebookEnabled, the same flag as the native slot, not by a banner-specific
            // flag.
            if (AdConfig.facebookEnabled) {
                // Unlike loadNativeAd, the first flag selects Facebook and the second AdMob, so
                // onCreate's (true, false) starts here. An error or a disabled flag moves on with
                // (false, true), then (false, false).
                AdManager.loadFacebookNativeBannerAd(this, bannerContainer, new NativeAdListener() {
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

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, true);
                    }
                });
            } else {
                loadBannerAd(false, true);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // Placeholder is hidden before the result is known; if the chain then falls back
                // to StartApp and that fails too, StartApp shows it again.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The returned view joins bannerContainer at once, before any result; only failure
                // is handled, and its int result code is not read.
                bannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int result) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                loadBannerAd(false, false);
            }
        } else {
            // StartApp receives the imgAds2 placeholder itself; nothing follows this stage.
            if (AdConfig.startAppEnabled)
                AdManager.loadStartAppBannerAd(educationalActivity.this, findViewById(R.id.imgAds2));
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling is deferred to the listener, so it runs only when showAdOrBack
        // calls onComplete.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                // The qualified super reaches the inherited method from the anonymous class; a
                // plain onBackPressed() would re-enter this override and call showAdOrBack again.
                educationalActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_educational);
        // Offline taps show the dialog; online taps do nothing unless openLanguageEnabled is set.
        findViewById(R.id.start_educational).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.openLanguageEnabled) openLanguage("https://video.example/educational");
                }
            }
        });

        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
        adsContainer = findViewById(R.id.NativeAdsContainer);
        bannerContainer = findViewById(R.id.NativebannerAd);
        // Connectivity is checked once here, so going online later starts no loads. Any exception
        // from the check or from starting the loads is caught and dropped, so onCreate still
        // completes.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) loadNativeAd(true, false);
                if (AdConfig.bannerEnabled) loadBannerAd(true, false);
            }
        } catch (Exception e) {
        }
    }

}
