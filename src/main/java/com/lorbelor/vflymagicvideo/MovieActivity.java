/*
 * Shows three category buttons that each open another screen, optionally behind an interstitial,
 * and fills a large native slot and a banner slot on the same screen. Each ad path tries providers
 * in a fixed order and steps to the next by calling itself with later flags, ending at a StartApp
 * branch with both flags false, so one chain makes at most three attempts. onCreate must assign
 * nativeAdContainer and nativeBannerContainer before loadNativeAd or loadBannerAd run, since both
 * hand these fields to AdManager. Taps check connectivity first and show a non-cancelable dialog
 * when offline.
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

public class MovieActivity extends BaseActivity {

    /**
     * Large native slot; it is null until onCreate assigns it from NativeAdsContainer, so the
     * native loader must not run before that assignment.
     */
    public FrameLayout nativeAdContainer;
    /**
     * Banner slot: the Facebook path passes it to AdManager, while the AdMob path adds a banner
     * view to it directly.
     */
    public FrameLayout nativeBannerContainer;

    /**
     * Starts cls without finishing this activity, so going back from the target returns to this
     * menu. Every branch of showAdThenOpen ends here.
     */
    public final void openActivity(Class<?> cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Default back handling is passed to AdManager as a method reference instead of being run
        // here directly.
        AdManager.showAdOrBack(this, true, false, super::onBackPressed);
    }
    
    /**
     * Shows an interstitial (Facebook, then AdMob, then StartApp) and opens the given activity afterwards.
     */
    public void showAdThenOpen(boolean tryFacebook, boolean tryAdMob, Class<?> cls) {
        // Layers run in this order: Facebook (tryFacebook), then AdMob (tryAdMob), then StartApp.
        // A disabled or failed provider moves on to the next one, and StartApp always ends by
        // opening cls. So every path opens the target exactly once, when the last ad is dismissed
        // or skipped. tryAdMob is ignored when tryFacebook is true.
        if (tryFacebook) {
            // With Facebook disabled the chain moves to the AdMob layer without trying to show
            // anything.
            if (!AdConfig.facebookEnabled) {
                showAdThenOpen(false, true, cls); 
                return;
            }
            // Only an interstitial that has already loaded is shown; a null or still-loading one
            // falls through to AdMob at once instead of waiting.
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showFacebookInterstitial(this, new InterstitialAdListener() {
                    @Override public void onInterstitialDismissed(Ad ad) {
                        openActivity(cls); 
                    }
                    // A Facebook display error hands over to AdMob, so each Facebook outcome still
                    // leads to exactly one navigation.
                    @Override public void onError(Ad ad, AdError adError) { 
                        showAdThenOpen(false, true, cls); 
                    }
                    @Override public void onInterstitialDisplayed(Ad ad) {}
                    @Override public void onAdLoaded(Ad ad) {}
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                });
            } else {
                showAdThenOpen(false, true, cls); 
            }
        } else {
            if (tryAdMob) {
                if (!AdConfig.admobEnabled) {
                    showAdThenOpen(false, false, cls);
                    return;
                }
                // Closing the AdMob ad opens the target, and a load failure passes on to StartApp
                // with both flags false.
                AdManager.showAdmobInterstitial(this, new AdCallback() {
                    @Override public void onAdClosed() { 
                        openActivity(cls); 
                    }
                    @Override public void onAdFailedToLoad(int errorCode) {
                        showAdThenOpen(false, false, cls);
                    }
                });
            } else {
                // StartApp is the last layer, so with it disabled the target opens with no ad at
                // all.
                if (!AdConfig.startAppEnabled) {
                    openActivity(cls);
                    return;
                }
                // Either adHidden or adNotDisplayed opens the target, so a StartApp ad that never
                // shows still navigates.
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openActivity(cls);
                    }
                    @Override public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openActivity(cls);
                    }
                    @Override public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {}
                    @Override public void adClicked(com.startapp.sdk.adsbase.Ad ad) {}
                });
            }
        }
    }

    /**
     * A new dialog is built on each offline tap. setCancelable(false) means back presses and
     * outside touches don't close it, so only the OK button dismisses it.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button btnOk = dialog.findViewById(R.id.btnOk);
        View imgnet = dialog.findViewById(R.id.ivimg);
        TextView txtSub = dialog.findViewById(R.id.tvcongrats);
        // The shared dialog layout is adapted here: its image is replaced and the tvcongrats text
        // is hidden.
        imgnet.setBackgroundResource(R.drawable.ic_nointernet);
        txtSub.setVisibility(View.GONE);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Fills the large native slot trying AdMob, then Facebook, then StartApp; onCreate calls
     * (true, false) to start at AdMob. When StartApp is also disabled nothing is loaded.
     */
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (!AdConfig.admobEnabled) {
                loadNativeAd(false, true);
                return;
            }
            // The imgAds placeholder is hidden before AdMob reports anything, whereas the Facebook
            // path hides it only in onAdLoaded.
            findViewById(R.id.imgAds).setVisibility(View.GONE);
            AdManager.loadAdmobNativeAd(this, nativeAdContainer, new NativeAdListener() {
                @Override public void onError(Ad ad, AdError adError) {
                    loadNativeAd(false, true);
                }
                @Override public void onAdLoaded(Ad ad) {}
                @Override public void onAdClicked(Ad ad) {}
                @Override public void onLoggingImpression(Ad ad) {}
                @Override public void onMediaDownloaded(Ad ad) {}
            });
        } else {
            if (tryFacebook) {
                if (!AdConfig.facebookEnabled) {
                    loadNativeAd(false, false);
                    return;
                }
                AdManager.loadFacebookNativeAd(this, nativeAdContainer, new NativeAdListener() {
                    @Override public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }
                    @Override public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, false);
                    }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onMediaDownloaded(Ad ad) {}
                });
            } else {
                if (!AdConfig.startAppEnabled) return;
                // StartApp is handed the imgAds view itself rather than nativeAdContainer.
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }

    /**
     * Tries Facebook, then AdMob, then StartApp, which swaps the first two steps of loadNativeAd;
     * onCreate calls (true, false) to start at Facebook.
     */
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        if (tryFacebook) {
            if (!AdConfig.facebookEnabled) {
                loadBannerAd(false, true);
                return;
            }
            AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                @Override public void onAdLoaded(Ad ad) {
                    findViewById(R.id.imgAds2).setVisibility(View.GONE);
                }
                @Override public void onError(Ad ad, AdError adError) {
                    loadBannerAd(false, true);
                }
                @Override public void onAdClicked(Ad ad) {}
                @Override public void onLoggingImpression(Ad ad) {}
                @Override public void onMediaDownloaded(Ad ad) {}
            });
        } else {
            if (tryAdMob) {
                if (!AdConfig.admobEnabled) {
                    loadBannerAd(false, false);
                    return;
                }
                // The AdMob banner is created and attached at once and imgAds2 is hidden before
                // any load result; a load failure moves on to StartApp.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                nativeBannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                    @Override public void onAdFailedToLoad(int errorCode) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                if (!AdConfig.startAppEnabled) return;
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        // All three buttons follow one rule: offline shows the dialog, and online opens the target
        // directly or through the Facebook-first interstitial chain when interstitialEnabled is
        // set.
        findViewById(R.id.bollywood).setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.interstitialEnabled) showAdThenOpen(true, false, BollywoodActivity.class);
                else openActivity(BollywoodActivity.class);
            } else {
                showNoInternetDialog();
            }
        });
        findViewById(R.id.hollywood).setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.interstitialEnabled) showAdThenOpen(true, false, HollywoodActivity.class);
                else openActivity(HollywoodActivity.class);
            } else {
                showNoInternetDialog();
            }
        });
        findViewById(R.id.webshow).setOnClickListener(v -> {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.interstitialEnabled) showAdThenOpen(true, false, webshowActivity.class);
                else openActivity(webshowActivity.class);
            } else {
                showNoInternetDialog();
            }
        });
// The two containers are handed to AdManager here, before the fields take them and before any ad
// load starts.
AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
 AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
nativeAdContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);

        // Ads load only when the device is connected at creation time, and any exception from this
        // block is caught so the menu still appears.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) { loadNativeAd(true, false); }
                if (AdConfig.bannerEnabled) { loadBannerAd(true, false); }
            }
        } catch (Exception e) { }
    }
}
