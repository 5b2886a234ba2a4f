/*
 * Presents three video categories and sends the user to the chosen screen, usually behind a
 * full-screen ad. A tap first checks connectivity and shows a no-internet dialog if offline.
 * Otherwise showAdThenOpen steps through the enabled interstitial networks and calls openScreen
 * when the ad closes, when the last step fails, or when no network is enabled. onCreate also fills
 * two ad slots through loadNativeAd and loadBannerAd, which recurse through the networks using the
 * containers stored in the two fields, so those fields must be set before either method runs.
 * Leaving the screen goes through an exit ad first.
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

public class KidsActivity extends BaseActivity {

    /**
     * Slots for the large native ad and the native banner; onCreate assigns them from the layout,
     * and loadNativeAd and loadBannerAd read them.
     */
    public FrameLayout nativeAdContainer, bannerAdContainer;

    // Tries the Facebook interstitial, then AdMob, then StartApp before opening the screen
    public void showAdThenOpen(boolean tryFacebook, boolean tryAdMob, Class targetClass) {
        // Each flag pair picks one step of the chain: (true, any) is Facebook, (false, true) is
        // AdMob, (false, false) is StartApp. Every fallback recursion moves to a later step, so
        // the chain ends after at most three calls.
        if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                showAdThenOpen(false, true, targetClass);
                return;
            }
            // This screen never loads the Facebook interstitial itself. It only uses one already
            // held in AdManager.interstitialAd, and skips to AdMob when that is missing or not yet
            // loaded.
            if (AdManager.interstitialAd == null || !AdManager.interstitialAd.isAdLoaded()) {
                showAdThenOpen(false, true, targetClass);
                return;
            }
            AdManager.showFacebookInterstitial(KidsActivity.this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The target opens only after the user dismisses the ad, not when the ad
                    // appears.
                    openScreen(targetClass);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A display error moves on to AdMob; the other callbacks stay empty because
                    // they do not affect navigation.
                    showAdThenOpen(false, true, targetClass);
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

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });

        } else if (tryAdMob) {
            if (!AdConfig.admobEnabled) {
                showAdThenOpen(false, false, targetClass);
                return;
            }
            AdManager.showAdmobInterstitial(KidsActivity.this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    openScreen(targetClass);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // An AdMob failure drops to the StartApp step, so the user still reaches the
                    // screen.
                    showAdThenOpen(false, false, targetClass);
                }
            });

        } else {
            // Last step: with StartApp off, the screen opens immediately.
            if (!AdConfig.startAppEnabled) {
                openScreen(targetClass);
                return;
            }
            AdManager.showStartAppAd(KidsActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    openScreen(targetClass);
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }

                // Both adHidden and adNotDisplayed call openScreen, so this step opens the target
                // whether or not an ad appeared.
                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    openScreen(targetClass);
                }
            });
        }
    }

    /**
     * Shows a notice using the transparent popup style. setCancelable(false) stops back presses
     * and outside taps from closing it, so the OK button is the only way out. Nothing opens
     * afterwards; the user must tap the category again.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        // The views exist once setContentView has inflated the layout, so looking them up after
        // show() works. The image is set to the no-internet drawable and the tvcongrats text is
        // hidden.
        Button btnOk = dialog.findViewById(R.id.btnOk);
        View imageView = dialog.findViewById(R.id.ivimg);
        imageView.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvCongrats = dialog.findViewById(R.id.tvcongrats);
        tvCongrats.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // Falls back to the next ad network whenever one is disabled or fails
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // Starting from (true, false), the order is AdMob, then Facebook, then StartApp. The AdMob
        // step hides the imgAds placeholder before its request, while the Facebook step hides it
        // only in onAdLoaded. The StartApp step receives the placeholder view itself.
        if (tryAdMob) {
            if (!AdConfig.admobEnabled) {
                loadNativeAd(false, true);
                return;
            }
            findViewById(R.id.imgAds).setVisibility(View.GONE);
            AdManager.loadAdmobNativeAd(KidsActivity.this, nativeAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadNativeAd(false, true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

        } else if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                loadNativeAd(false, false);
                return;
            }
            AdManager.loadFacebookNativeAd(KidsActivity.this, nativeAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    findViewById(R.id.imgAds).setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadNativeAd(false, false);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

        } else {
            // With all three networks disabled or failed, nothing is requested and the placeholder
            // keeps whatever visibility the earlier steps left.
            if (!AdConfig.startAppEnabled) {
                return;
            }
            // StartApp shows the placeholder again if it fails too.
            AdManager.loadStartAppLargeNativeAd(KidsActivity.this, findViewById(R.id.imgAds));
        }
    }

    /**
     * The banner chain starts with Facebook, then AdMob, then StartApp. For example, with Facebook
     * disabled, (true, false) recurses to (false, true) and adds an AdMob banner to
     * bannerAdContainer.
     */
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                loadBannerAd(false, true);
                return;
            }
            AdManager.loadFacebookNativeBannerAd(KidsActivity.this, bannerAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    findViewById(R.id.imgAds2).setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadBannerAd(false, true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });

        } else if (tryAdMob) {
            if (!AdConfig.admobEnabled) {
                loadBannerAd(false, false);
                return;
            }
            // The AdMob banner view is created and attached right away, after imgAds2 is hidden.
            // Only onAdFailedToLoad is overridden, and it falls through to StartApp.
            findViewById(R.id.imgAds2).setVisibility(View.GONE);
            bannerAdContainer.addView(AdManager.createBannerAd(KidsActivity.this, new AdCallback() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadBannerAd(false, false);
                }
            }));

        } else {
            if (!AdConfig.startAppEnabled) {
                return;
            }
            // The StartApp fallback shows the placeholder image again if it fails too.
            AdManager.loadStartAppBannerAd(KidsActivity.this, findViewById(R.id.imgAds2));
        }
    }

    /**
     * Builds an explicit intent from the application context but starts it through this activity,
     * so the target joins this activity's task and this screen stays beneath it.
     */
    public final void openScreen(Class targetClass) {
        Intent intent = new Intent(getApplicationContext(), targetClass);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // Leaving waits for the exit ad to close; the normal back handling runs only inside
        // onComplete.
        AdManager.showAdOrBack(KidsActivity.this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                KidsActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids);
        // All three category buttons follow the same rule. If offline, show the dialog and stop.
        // If online, go through showAdThenOpen starting at Facebook when interstitials are
        // enabled; otherwise open the screen directly.
        findViewById(R.id.cartoon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showAdThenOpen(true, false, cartoonActivity.class);
                } else {
                    openScreen(cartoonActivity.class);
                }
            }
        });
        findViewById(R.id.funny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showAdThenOpen(true, false, funneyActivity.class);
                } else {
                    openScreen(funneyActivity.class);
                }
            }
        });
        findViewById(R.id.educational).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showAdThenOpen(true, false, educationalActivity.class);
                } else {
                    openScreen(educationalActivity.class);
                }
            }
        });

        // The ad layouts are inflated into both containers before the fields are assigned and
        // before any load starts, because the load methods read those fields.
        AdManager.inflateLargeNativeAd(KidsActivity.this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(KidsActivity.this, findViewById(R.id.NativebannerAd));
        nativeAdContainer = findViewById(R.id.NativeAdsContainer);
        bannerAdContainer = findViewById(R.id.NativebannerAd);
        // Ads are requested only when online, and each slot only when its flag is set. Any
        // exception thrown here is caught and ignored, so onCreate still completes.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    loadNativeAd(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    loadBannerAd(true, false);
                }
            }
        } catch (Exception e) {
        }

    }
}
