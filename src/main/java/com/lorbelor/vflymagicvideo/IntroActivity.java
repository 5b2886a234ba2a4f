/*
 * Home screen that, on creation, requests storage permissions, records a "Home" screen view and
 * inflates the native and banner ad layouts. Two buttons lead to HowToActivity and
 * LanguageActivity through the same guard: when offline a no-internet dialog appears; otherwise
 * the target opens directly or through showAdThenOpen. That method carries the target class
 * through a Facebook, AdMob, StartApp interstitial chain and finishes in openScreen. When online,
 * native and banner chains start at Facebook, and each one drops a stage on error or when a
 * network is disabled. Back navigation waits for AdManager.showAdOrBack to report completion.
 */
package com.lorbelor.vflymagicvideo;

import android.Manifest;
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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;
import defpackage.ScreenTracker;

import java.util.List;

public class IntroActivity extends BaseActivity {
    /**
     * Native ad container, assigned in onCreate before loadNativeAd reads it.
     */
    public FrameLayout adsContainer;
    /**
     * Banner container, assigned in onCreate; the AdMob banner stage adds its view here.
     */
    public FrameLayout bannerContainer;

    /**
     * Dexter requests the three listed permissions in a single check. Both listener callbacks are
     * empty, so nothing on this screen depends on whether they are granted.
     */
    public void requestStoragePermissions() {
        Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                           PermissionToken permissionToken) {
            }
        }).check();
    }

    // Shows an interstitial (Facebook, then AdMob, then StartApp) before opening the target screen
    public void showAdThenOpen(boolean tryFacebook, boolean tryAdMob, Class<?> targetScreen) {
        // The flags select the stage: (true, any) is Facebook, (false, true) is AdMob and (false,
        // false) is StartApp. targetScreen is passed unchanged from stage to stage and opened
        // through openScreen. For example, tapping How To with no Facebook ad loaded gives (true,
        // false, HowToActivity.class), then (false, true, HowToActivity.class), and then the AdMob
        // interstitial.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                // The Facebook interstitial is read from a static AdManager field and shown only
                // if it is already loaded; otherwise the chain skips to AdMob.
                com.facebook.ads.InterstitialAd interstitial = AdManager.interstitialAd;
                if (interstitial != null && interstitial.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(IntroActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook display error moves on to AdMob with the same target.
                            showAdThenOpen(false, true, targetScreen);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissing the Facebook ad opens the target screen.
                            openScreen(targetScreen);
                        }

                        @Override public void onAdLoaded(Ad ad) {}
                        @Override public void onAdClicked(Ad ad) {}
                        @Override public void onLoggingImpression(Ad ad) {}
                        @Override public void onInterstitialDisplayed(Ad ad) {}
                    });
                } else {
                    showAdThenOpen(false, true, targetScreen);
                }
            } else {
                showAdThenOpen(false, true, targetScreen);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(IntroActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        openScreen(targetScreen);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // An AdMob load failure moves on to StartApp.
                        showAdThenOpen(false, false, targetScreen);
                    }
                });
            } else {
                showAdThenOpen(false, false, targetScreen);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                AdManager.showStartAppAd(IntroActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {}
                    @Override public void adClicked(com.startapp.sdk.adsbase.Ad ad) {}

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        // If StartApp displays nothing, the target still opens, so navigation
                        // completes without an ad.
                        openScreen(targetScreen);
                    }

                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openScreen(targetScreen);
                    }
                });
            } else {
                // With no network enabled, the target opens directly.
                openScreen(targetScreen);
            }
        }
    }

    /**
     * The dialog is non-cancelable and closes only through OK; the shared layout gets the
     * no-internet icon and its congratulations text is hidden.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(IntroActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        Button mBtnOk = dialog.findViewById(R.id.btnOk);
        View img = dialog.findViewById(R.id.ivimg);
        img.setBackgroundResource(R.drawable.ic_nointernet);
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
        setContentView(R.layout.activity_intro);

        // Both ad layouts are inflated before the containers are looked up and the loaders run.
        AdManager.inflateNativeBanner(
                IntroActivity.this, this.findViewById(R.id.NativebannerAd));


        AdManager.inflateLargeNativeAd(
                IntroActivity.this, this.findViewById(R.id.NativeAdsContainer));



        // Records this screen under the name "Home".
        ScreenTracker.trackScreen(this, "Home");

        // The permission request runs on every onCreate, before the buttons are wired.
        requestStoragePermissions();

        findViewById(R.id.btn_how_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the click stops at the dialog and no screen opens.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {

                    if (AdConfig.interstitialEnabled) {
                        // (true, false, ...) starts the interstitial chain at Facebook and opens
                        // HowToActivity when the chain ends.
                        showAdThenOpen(true, false, HowToActivity.class);
                    } else {
                        startActivity(new Intent(getApplicationContext(), HowToActivity.class));
                    }
                }
            }
        });

        findViewById(R.id.btn_my_ring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    if (AdConfig.interstitialEnabled) {
                        // Same chain as the How To button, but the target is LanguageActivity.
                        showAdThenOpen(true, false, LanguageActivity.class);
                    } else {
                        startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
                    }
                }
            }
        });

        // Both fields must be set before the load calls below, because both chains read them.
        adsContainer = findViewById(R.id.NativeAdsContainer);
        bannerContainer = findViewById(R.id.NativebannerAd);

        // An exception from the connectivity check or either loader is swallowed, so onCreate
        // completes without ads.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    // Both loaders take tryFacebook as their first flag, so (true, false) starts
                    // each chain at Facebook.
                    loadNativeAd(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    loadBannerAd(true, false);

                }
            }
        }catch (Exception w){

        }
    }

    // Tries Facebook, then AdMob, then StartApp
    public final void loadNativeAd(boolean tryFacebook, boolean tryAdMob) {
        // (true, any) is Facebook, (false, true) is AdMob and (false, false) is StartApp, which
        // receives the imgAds placeholder instead of adsContainer.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The Facebook stage hides the placeholder only after a successful load.
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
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

        else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The AdMob stage hides the placeholder before requesting, and a failure hands
                // imgAds to StartApp.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {}
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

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
                // The returned AdMob view is added to bannerContainer at once, and a failure
                // reported later through onAdFailedToLoad starts the StartApp stage.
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
                // The StartApp banner targets the imgAds2 view rather than bannerContainer.
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * Every terminal outcome of showAdThenOpen ends here, starting the given class from an Intent
     * built on the application context.
     */
    public final void openScreen(Class<?> targetScreen) {
        startActivity(new Intent(getApplicationContext(), targetScreen));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only from onComplete, so the default back behaviour waits for
        // AdManager, and the qualified super reaches the activity from inside the listener.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {

                IntroActivity.super.onBackPressed();
            }
        });
    }
}
