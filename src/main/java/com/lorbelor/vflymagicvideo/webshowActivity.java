/*
 * Shows a start button that opens the language screen, plus a large native ad and a native banner.
 * The button checks connectivity and shows a blocking dialog when offline. Otherwise it opens
 * LanguageActivity through openLanguageScreen without any interstitial stage. onCreate prepares
 * both containers and, when online, starts the native and banner chains, which advance their
 * boolean stage flags from failure callbacks. Back presses wait for AdManager's exit ad before
 * leaving.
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

import defpackage.AdConfig;
import defpackage.AdCallback;
import defpackage.BaseActivity;
import defpackage.AdManager;
import defpackage.NetworkUtils;

public class webshowActivity extends BaseActivity {

    /**
     * Set in onCreate before the loaders run. Both loaders pass these fields to AdManager.
     */
    public FrameLayout nativeAdsContainer, nativeBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webshow);
        findViewById(R.id.start_webshow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each tap, so a user who loses connection after opening the screen
                // gets the dialog and stays here.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    openLanguageScreen("");
                } else {
                    openLanguageScreen("");
                }
            }
        });
        // Runs before the connectivity check, so the containers are prepared even offline.
        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        // Exceptions raised while starting the chains are swallowed so the screen still opens.
        // Callbacks that run after onCreate returns are outside this block.
        try {
            if (!NetworkUtils.isConnected()) return;
            if (AdConfig.nativeEnabled) loadNativeAd(true, false);
            // The banner chain begins at Facebook while the native chain begins at the
            // admobEnabled stage. The two chains run side by side.
            if (AdConfig.bannerEnabled) loadBannerAd(true, false);
        } catch (Exception e) {
        }
    }

    public final void openLanguageScreen(String query) {
        // Builds an explicit intent from the application context with no extras.
        startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
    }

    /**
     * Builds a non-cancelable dialog from the no-internet layout, with its image set and
     * tvcongrats hidden. OK is its only way out.
     */
    public final void showNoInternetDialog() {
        final Dialog popup;
        popup = new Dialog(this, R.style.PopupDialog);
        popup.setContentView(R.layout.dialog_nointernet);
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        popup.setCancelable(false);
        popup.show();
        Button ok = popup.findViewById(R.id.btnOk);
        View img = popup.findViewById(R.id.ivimg);
        img.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvcongrats = popup.findViewById(R.id.tvcongrats);
        tvcongrats.setVisibility(View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
    }

    // Falls through the ad networks in turn until one fills the native container
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // Native order: admobEnabled network, Facebook, then StartApp fallback text; each
        // failure calls the next stage.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // Hidden at the start of this stage, whereas the Facebook stage hides imgAds only
                // after a load succeeds.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error moves on to Facebook.
                        loadNativeAd(false, true);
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
                loadNativeAd(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error moves on to StartApp.
                        loadNativeAd(false, false);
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
                loadNativeAd(false, false);
            }
        } else if (AdConfig.startAppEnabled) {
            // Final stage. With startAppEnabled off, the chain ends and the slot is left as it is.
            AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
        }
    }

    // Falls through the ad networks in turn until one fills the banner container
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // Banner order: Facebook, then the admobEnabled network, then the StartApp fallback
        // image.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The fallback image is hidden only once a Facebook banner has loaded.
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error moves on to the admobEnabled stage.
                        loadBannerAd(false, true);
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
                loadBannerAd(false, true);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // imgAds2 is hidden and the banner added before it loads. A failure reported later
                // moves to StartApp.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                nativeBannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                loadBannerAd(false, false);
            }
        } else if (AdConfig.startAppEnabled) {
            AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is deferred until AdManager's exit ad finishes. The default back handling runs
        // only from onComplete.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                // Qualified with the outer class name because a bare super would refer to the
                // anonymous listener's supertype.
                webshowActivity.super.onBackPressed();
            }
        });
    }
}
