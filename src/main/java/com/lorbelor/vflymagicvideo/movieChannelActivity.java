/*
 * Presents three buttons that lead to the kids, movie and live TV screens, and hosts a large
 * native ad and a native banner. Each button first checks connectivity and shows a blocking dialog
 * when offline. Otherwise it either opens its screen at once or runs showAdThenOpen, which opens
 * the screen only after an ad closes or every ad stage is skipped. onCreate sets the two container
 * fields, then starts loadNativeAd and loadBannerAd when online. All three ad methods keep their
 * current stage in two booleans and call themselves with the next stage from failure callbacks, so
 * fallback happens asynchronously.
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

import defpackage.AdConfig;
import defpackage.AdCallback;
import defpackage.BaseActivity;
import defpackage.AdManager;
import defpackage.NetworkUtils;

public class movieChannelActivity extends BaseActivity {

    /**
     * Set in onCreate before either loader runs. loadNativeAd and loadBannerAd hand these fields
     * to AdManager, so calling a loader before onCreate reaches them would pass null.
     */
    public FrameLayout nativeAdsContainer, nativeBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_channel);
        findViewById(R.id.kids).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on every tap, so a user who goes offline after the
                // screen opens gets the dialog and no navigation.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                // With interstitialEnabled off, the target opens at once with no ad attempt.
                if (AdConfig.interstitialEnabled) {
                    // (true, false) enters the Facebook stage. The click handler returns at once,
                    // and the target opens later from an ad callback.
                    showAdThenOpen(true, false, KidsActivity.class);
                } else {
                    launchActivity(KidsActivity.class);
                }
            }
        });
        // Same flow as the kids button, targeting MovieActivity.
        findViewById(R.id.movie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showAdThenOpen(true, false, MovieActivity.class);
                } else {
                    launchActivity(MovieActivity.class);
                }
            }
        });
        // Same flow again, targeting LivetvActivity.
        findViewById(R.id.livetv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                    return;
                }
                if (AdConfig.interstitialEnabled) {
                    showAdThenOpen(true, false, LivetvActivity.class);
                } else {
                    launchActivity(LivetvActivity.class);
                }
            }
        });
        // AdManager prepares both containers before the connectivity check, so this runs even
        // offline, when no load follows.
        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);
        // Exceptions thrown while starting the chains are swallowed so the screen still opens.
        // Listener callbacks that run after onCreate returns are outside this block.
        try {
            if (!NetworkUtils.isConnected()) return;
            // The native chain starts at the admobEnabled stage and the banner chain at Facebook.
            // The two run independently and can be loading at the same time.
            if (AdConfig.nativeEnabled) loadNativeAd(true, false);
            if (AdConfig.bannerEnabled) loadBannerAd(true, false);
        } catch (Exception e) {
        }
    }

    // Shows an interstitial from the first enabled network in turn, opening target once it closes
    public void showAdThenOpen(boolean tryFacebook, boolean tryAdMob, final Class target) {
        // Example: with facebookEnabled true but no interstitial loaded, this stage calls (false,
        // true). With admobEnabled false, that calls (false, false). With startAppEnabled false,
        // the target then opens directly, so a fully disabled setup navigates with no ad. When
        // both flags are true, the first flag wins.
        if (tryFacebook) {
            // Only an interstitial already loaded into AdManager's shared field is shown. An
            // absent or unloaded one skips to the next stage instead of waiting.
            if (AdConfig.facebookEnabled && AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showFacebookInterstitial(this, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        launchActivity(target);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A display error advances the chain rather than opening the target, so
                        // the next network still gets a chance before navigation.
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
            // Stage two uses the network behind admobEnabled; it opens the target only on
            // dismissal.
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
                    // Opening the target here as well as in adHidden means the chain ends in
                    // navigation whether or not StartApp showed anything.
                    launchActivity(target);
                }
            });
        } else {
            // No network is left to try, so the target opens without an ad.
            launchActivity(target);
        }
    }

    /**
     * Shows a non-cancelable dialog from the shared no-internet layout, setting its image and
     * hiding tvcongrats. Back presses and outside taps don't close it, so OK is the only way out.
     * It does not retry the tapped action.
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
        // Native stage order: admobEnabled network first, then Facebook, then the StartApp
        // fallback text.
        if (tryAdMob) {
            // This stage hides imgAds before the load starts, while the Facebook stage hides it
            // only in onAdLoaded.
            if (AdConfig.admobEnabled) {
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Errors advance to the Facebook stage.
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
            // Final native stage: StartApp works with imgAds directly. With startAppEnabled off,
            // the chain stops and the slot is left as it stands.
            AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
        }
    }

    // Falls through the ad networks in turn until one fills the banner container
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // The banner slot uses the opposite order to the native slot: Facebook first, then the
        // admobEnabled network, then the StartApp fallback image.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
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
                // The banner view is added to the container right away, before it has loaded. A
                // later load failure moves to the StartApp stage through the callback.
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
        // Builds an explicit intent from the application context, carrying no extras.
        startActivity(new Intent(getApplicationContext(), target));
    }
}
