/*
 * Collects a mobile number and, on a valid tap, moves to PhoneVerifyActivity, optionally after an
 * interstitial, while filling a native slot and a banner slot. The interstitial chain starts at
 * Facebook, falls back to AdMob, then StartApp, and every branch ends in openVerifyActivity, which
 * also finishes this screen. The native and banner loaders both start at AdMob and step through
 * Facebook to StartApp by calling themselves with later flags. Both loaders need the container
 * fields that onCreate sets first. Ad loading runs only when the device is connected at creation,
 * inside a try block that catches exceptions.
 */
package com.lorbelor.vflymagicvideo;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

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
import defpackage.ScreenTracker;

public class PhoneActivity extends BaseActivity {

    /**
     * Large native slot; it is null until onCreate assigns it, so loadNativeAd must not run
     * earlier.
     */
    public FrameLayout nativeAdContainer;
    /**
     * Banner slot; Facebook fills it through AdManager and AdMob adds its banner view into it
     * directly.
     */
    public FrameLayout nativeBannerContainer;

    /**
     * Modern Ad Logic following Hierarchy: Fb -> Admob -> Startapp
     */
    public void showAdThenProceed(boolean tryAdMob, boolean tryFacebook) {
        // The flags pick the layer: (true, any) is AdMob, (false, true) is Facebook and (false,
        // false) is StartApp. The login button starts at (false, true).
        if (tryAdMob) {
            // AdMob Interstitial
            if (!AdConfig.admobEnabled) {
                showAdThenProceed(false, false);
                return;
            }
            AdManager.showAdmobInterstitial(this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    openVerifyActivity();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // An AdMob failure moves to StartApp with (false, false), so the chain cannot
                    // loop back to Facebook and tries at most three providers.
                    showAdThenProceed(false, false);
                }
            });
        } else {
            if (tryFacebook) {
                // Facebook Interstitial
                if (!AdConfig.facebookEnabled) {
                    // Disabled Facebook skips AdMob and goes straight to StartApp. An unloaded or
                    // failing Facebook ad instead falls back to AdMob.
                    showAdThenProceed(false, false);
                    return;
                }
                // Only an already-loaded interstitial is shown; otherwise AdMob is tried at once
                // instead of waiting for a load.
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openVerifyActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            showAdThenProceed(true, false);
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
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
                    showAdThenProceed(true, false);
                }
            } else {
                // StartApp Interstitial
                if (!AdConfig.startAppEnabled) {
                    // StartApp is the last layer, so without it the user proceeds with no ad.
                    openVerifyActivity();
                    return;
                }
                // Both adHidden and adNotDisplayed proceed, so a StartApp ad that never shows
                // still moves on to verification.
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openVerifyActivity();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openVerifyActivity();
                    }
                });
            }
        }
    }

    /**
     * Tries AdMob first, then Facebook on error or when disabled, then StartApp; onCreate starts
     * it at (true, false).
     */
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            // AdMob Native
            if (!AdConfig.admobEnabled) {
                loadNativeAd(false, true);
                return;
            }
            // The placeholder is hidden before AdMob answers, while the Facebook path hides it
            // only after a successful load.
            findViewById(R.id.imgAds).setVisibility(View.GONE);
            AdManager.loadAdmobNativeAd(this, nativeAdContainer, new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
            if (tryFacebook) {
                // Facebook Native
                if (!AdConfig.facebookEnabled) {
                    loadNativeAd(false, false);
                    return;
                }
                AdManager.loadFacebookNativeAd(this, nativeAdContainer, new NativeAdListener() {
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
                // StartApp Native
                if (!AdConfig.startAppEnabled) return;
                // imgAds must be a TextView in this layout.
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }

    /**
     * Follows the same AdMob, Facebook, StartApp order as the native loader; an AdMob failure
     * retries from Facebook with (false, true).
     */
    public final void loadBannerAd(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            // AdMob Banner
            if (!AdConfig.admobEnabled) {
                loadBannerAd(false, true);
                return;
            }
            // The AdMob banner view is added to the container at once, and imgAds2 is hidden
            // before its load result is known.
            findViewById(R.id.imgAds2).setVisibility(View.GONE);
            nativeBannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadBannerAd(false, true);
                }
            }));
        } else {
            if (tryFacebook) {
                // Facebook Banner
                if (!AdConfig.facebookEnabled) {
                    loadBannerAd(false, false);
                    return;
                }
                AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, false);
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
                // StartApp Banner
                if (!AdConfig.startAppEnabled) return;
                // StartApp gets the imgAds2 placeholder view, not nativeBannerContainer.
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * finish() removes this screen from the back stack, so going back from PhoneVerifyActivity
     * doesn't return to number entry. Each interstitial outcome and the no-ad path call this once.
     */
    public final void openVerifyActivity() {
        Intent intent = new Intent(getApplicationContext(), PhoneVerifyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Default back handling is passed to AdManager as a method reference instead of being run
        // directly.
        AdManager.showAdOrBack(this, true, false, super::onBackPressed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
 // The two containers are handed to AdManager for their ad layouts before the fields below are
 // assigned.
 AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
 AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));
        EditText mobileInput = findViewById(R.id.entermobile);
        PhoneNumberUtils.formatNumber(mobileInput.getText().toString());

        findViewById(R.id.btn_login).setOnClickListener(view -> {
            // Only a text length of exactly 10 proceeds; for example, 9 or 11 characters shows the
            // toast and nothing else happens. No connectivity check is made on this path.
            if (mobileInput.length() == 10) {
                if (AdConfig.interstitialEnabled) {
                    // Start with Facebook Interstitial
                    showAdThenProceed(false, true);
                } else {
                    openVerifyActivity();
                }
            } else {
                Toast.makeText(PhoneActivity.this, "Please Enter 10 Digit Mobile Number", Toast.LENGTH_LONG).show();
            }
        });
// The fields are set after the click listener but before the loaders below, which pass them to
// AdManager; the login path doesn't read them.
nativeAdContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);
   
        // Reports this screen under the name "Phone Number".
        ScreenTracker.trackScreen(this, "Phone Number");

        // Ads load only when the device is connected at creation time, and exceptions from the
        // loaders are caught so onCreate still completes.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    // Native Ad layer condition
                    loadNativeAd(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    // Banner Ad layer condition
                    loadBannerAd(true, false);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
