/*
 * Asks the user to pick a server from a radio group and then opens the language screen, while
 * hosting a large native ad and a native banner. The next button checks connectivity first, then
 * that a server is checked. It then either opens LanguageActivity directly or runs showAdThenOpen,
 * which navigates only after an ad closes or every stage is skipped. onCreate prepares both
 * containers and, when online, starts the native and banner fallback chains, each of which
 * advances its boolean stage flags from failure callbacks. Back presses wait for AdManager's exit
 * ad before leaving.
 */
package com.lorbelor.vflymagicvideo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdConfig;
import defpackage.AdCallback;
import defpackage.BaseActivity;
import defpackage.AdManager;
import defpackage.NetworkUtils;

public class tvserverActivity extends BaseActivity {

    /**
     * Read on each tap of btn_next1. getCheckedRadioButtonId returns -1 while no button is
     * checked.
     */
    public RadioGroup serverRadioGroup;
    public FrameLayout nativeAdsContainer, nativeBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvserver);
        serverRadioGroup = findViewById(R.id.radio_group1);
        // Both containers are prepared before the fields below are set and before any connectivity
        // check, so this also runs offline.
        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
        findViewById(R.id.btn_next1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked id is read first, but the offline check is tested first. An offline
                // user with nothing selected therefore sees the dialog, not the toast.
                int selectedId = serverRadioGroup.getCheckedRadioButtonId();
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                // -1 means no selection: the toast asks for one, and no ad or navigation follows.
                // Only whether a server is checked matters here, as launchActivity's intent
                // carries no extras.
                if (selectedId == -1) {
                    Toast.makeText(tvserverActivity.this, "Please select any Server", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    // (true, false) starts at the Facebook stage, and navigation happens later
                    // from an ad callback.
                    showAdThenOpen(true, false, LanguageActivity.class);
                } else {
                    launchActivity(LanguageActivity.class);
                }
            }
        });
        // Assigned here, before the loaders below read them. loadNativeAd and loadBannerAd pass
        // these fields to AdManager.
        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        // Exceptions raised while starting the chains are swallowed so the screen still opens.
        // Callbacks running after onCreate returns are not covered.
        try {
            if (!NetworkUtils.isConnected()) return;
            if (AdConfig.nativeEnabled) loadNativeAd(true, false);
            // The banner chain starts at Facebook while the native chain starts at the
            // admobEnabled stage. Both chains proceed independently.
            if (AdConfig.bannerEnabled) loadBannerAd(true, false);
        } catch (Exception e) {
        }
    }

    // Shows an interstitial from the first enabled network in turn, opening target once it closes
    public void showAdThenOpen(boolean tryFacebook, boolean tryAdMob, final Class target) {
        // Stages: (true, any) tries the loaded Facebook interstitial, (false, true) the
        // admobEnabled network, (false, false) StartApp. Each failure advances one stage.
        if (tryFacebook) {
            // Only an already loaded interstitial held by AdManager is shown. Otherwise this stage
            // is skipped without waiting for one to load.
            if (AdConfig.facebookEnabled && AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showFacebookInterstitial(this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        launchActivity(target);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A display error advances to the next stage instead of navigating, so the
                        // next network still gets its attempt.
                        showAdThenOpen(false, true, target);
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
            } else {
                showAdThenOpen(false, true, target);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        launchActivity(target);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A load failure drops to the StartApp stage.
                        showAdThenOpen(false, false, target);
                    }
                });
            } else {
                showAdThenOpen(false, false, target);
            }
        } else if (AdConfig.startAppEnabled) {
            AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    launchActivity(target);
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    // Navigating on adNotDisplayed too means the chain ends in navigation even
                    // when StartApp shows nothing.
                    launchActivity(target);
                }
            });
        } else {
            // Example: with facebookEnabled, admobEnabled and startAppEnabled all false, the calls
            // run (true, false), then (false, true), then (false, false), then reach this branch
            // and open the target with no ad.
            launchActivity(target);
        }
    }

    /**
     * Builds a non-cancelable dialog from the no-internet layout, with its image set and
     * tvcongrats hidden. Only the OK button dismisses it, and the blocked action isn't retried
     * afterwards.
     */
    public void showNoInternetDialog() {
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
        // Native order: admobEnabled network, then Facebook, then the StartApp fallback text.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // imgAds is hidden as soon as this stage starts, whereas the Facebook stage hides
                // it only once an ad loads.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error moves to the Facebook stage (false, true).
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
                        // An error moves to the StartApp stage (false, false).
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
            // Last native stage. With startAppEnabled off, nothing else is tried and the slot
            // keeps its current contents.
            AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
        }
    }

    // Falls through the ad networks in turn until one fills the banner container
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // Banner order is Facebook, then the admobEnabled network, then the StartApp fallback
        // image, the reverse of the native slot's first two stages.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The fallback image is hidden only when a Facebook banner actually loads.
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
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
                // The banner view is added before it loads. Its failure callback is the only route
                // from here to the StartApp stage.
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

    public final void launchActivity(Class target) {
        // Builds an explicit intent from the application context with no extras.
        startActivity(new Intent(getApplicationContext(), target));
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen is deferred until the exit ad closes; the default back handling runs
        // only from onComplete.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                // Qualified with the outer class name because a bare super inside the anonymous
                // listener would refer to the listener's own supertype.
                tvserverActivity.super.onBackPressed();
            }
        });
    }
}
