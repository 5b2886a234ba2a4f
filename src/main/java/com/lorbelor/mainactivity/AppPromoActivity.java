/*
 * Shows a promotion screen whose start button opens AppDetailsActivity, sometimes after an
 * interstitial ad, next to share and more-apps buttons and two ad slots that are filled when the
 * screen is created. Each ad method is a fallback chain driven by two boolean flags. When a
 * provider reports an error or its AdConfig switch is off, the method calls itself again with
 * flags that select the next provider. onCreate assigns adsContainer and bannerAdContainer before
 * it starts the chains, because the load methods read those fields. Back presses go through
 * AdManager.showAdOrBack, so leaving the screen waits for its listener to complete.
 */
package com.lorbelor.mainactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.lorbelor.vflymagicvideo.R;
import com.startapp.sdk.adsbase.StartAppAd;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class AppPromoActivity extends BaseActivity {
    /**
     * Native ad slot, assigned in onCreate before loadNativeAds runs. The AdMob and Facebook steps
     * pass it to their loaders.
     */
    public FrameLayout adsContainer;
    /**
     * Banner slot, assigned in onCreate before loadBannerAds runs. It is the target for both the
     * Facebook native banner and the AdMob banner view.
     */
    public FrameLayout bannerAdContainer;
    /**
     * Hidden in onCreate and shown by the delayed runnable, so the buttons appear only after the
     * progress layout is removed.
     */
    public LinearLayout promoButtons;
    public LinearLayout progressLayout;

    /**
     * Runs an interstitial chain picked by the flags: (true, any) tries AdMob, (false, true) tries
     * Facebook and (false, false) tries StartApp. A failure or a disabled provider calls the
     * method again with the next pair. Every path that closes, hides or skips an ad calls
     * openAppDetails. Example: with AdMob disabled and no Facebook ad loaded, the calls go (true,
     * false), then (false, true), then (false, false). If StartApp is also disabled, details open
     * at once.
     */
    public void showAdsThenDetails(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        openAppDetails();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        // An AdMob failure falls through to the Facebook step with (false, true).
                        showAdsThenDetails(false, true);
                    }
                });
            } else {
                showAdsThenDetails(false, true);
            }
        } else if (tryFacebook) {
            // Facebook is used only if AdManager.interstitialAd is already loaded. This method
            // never loads one, so an unloaded or null ad goes straight to the StartApp step.
            if (AdConfig.facebookEnabled
                    && AdManager.interstitialAd != null
                    && AdManager.interstitialAd.isAdLoaded()) {
                AdManager.showFacebookInterstitial(this, new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        openAppDetails();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // A Facebook display error goes on to StartApp with (false, false), the
                        // final step.
                        showAdsThenDetails(false, false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                });
            } else {
                showAdsThenDetails(false, false);
            }
        } else {
            // StartApp is the final step: details open whether its ad is hidden or never
            // displayed, so both outcomes end the chain.
            if (AdConfig.startAppEnabled) {
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new com.startapp.sdk.adsbase.adlisteners.AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openAppDetails();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openAppDetails();
                    }
                });
            } else {
                openAppDetails();
            }
        }
    }

    /**
     * Shows a non-cancelable dialog built from the dialog_nointernet layout, with the image set to
     * the no-internet icon and the tvcongrats text hidden. Only the OK button dismisses it, and
     * nothing is retried afterwards.
     */
    public void showNoInternetDialog() {
        final Dialog mDialog = new Dialog(AppPromoActivity.this, R.style.PopupDialog);
        mDialog.setContentView(R.layout.dialog_nointernet);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // the OK listener below is the only way to dismiss it.
        mDialog.setCancelable(false);

        mDialog.show();

        Button btnOk = mDialog.findViewById(R.id.btnOk);
        View ivImg = mDialog.findViewById(R.id.ivimg);
        ivImg.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvCongrats = mDialog.findViewById(R.id.tvcongrats);
        tvCongrats.setVisibility(View.GONE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Fills the top native slot, trying AdMob, then Facebook, then StartApp. The imgAds
     * placeholder is hidden as soon as AdMob is chosen but only after Facebook loads; StartApp
     * fills its own view and shows the placeholder again when it fails.
     */
    public final void loadNativeAds(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The placeholder is hidden before AdMob reports a result. If AdMob fails, it
                // stays hidden while Facebook is tried.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An AdMob error moves to Facebook with (false, true).
                        loadNativeAds(false, true);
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
                loadNativeAds(false, true);
            }

        } else {
            // The flags (false, true) reach the Facebook step here; (false, false) falls to the
            // StartApp branch.
            if (tryFacebook) {
                if (AdConfig.facebookEnabled) {
                    AdManager.loadFacebookNativeAd(this, adsContainer, new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook error moves to StartApp with (false, false).
                            loadNativeAds(false, false);
                        }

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
                    });
                } else {
                    loadNativeAds(false, false);
                }


            } else {
                // StartApp is given the imgAds view itself rather than adsContainer, and it has no
                // callback. The chain therefore ends here. If StartApp is disabled, the slot keeps
                // whatever the earlier steps left.
                if (AdConfig.startAppEnabled) {
                    AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
                }
            }
        }
    }

    /**
     * Fills the bottom banner slot. The first step uses Facebook and
     * the second AdMob; StartApp is last.
     */
    public final void loadBannerAds(boolean tryFacebook, boolean tryAdMob) {
        // The flag order is the reverse of loadNativeAds: the first flag selects Facebook, so
        // onCreate's (true, false) starts with Facebook. Example: a Facebook error gives (false,
        // true) for AdMob, and an AdMob failure gives (false, false) for StartApp.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, bannerAdContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAds(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The banner placeholder imgAds2 is hidden only once Facebook delivers an
                        // ad.
                        findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                loadBannerAds(false, true);
            }
        } else {
            if (tryAdMob) {
                if (AdConfig.admobEnabled) {
                    // Unlike the Facebook step, the AdMob step hides imgAds2 before any result
                    // arrives.
                    findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    // The returned banner view is added to the container at once; onAdFailedToLoad only
                    // moves the chain on to StartApp.
                    bannerAdContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                        @Override
                        public void onAdFailedToLoad(int error) {
                            loadBannerAds(false, false);
                        }
                    }));
                } else {
                    loadBannerAds(false, false);
                }
            } else {
                // StartApp fills imgAds2 directly and ends the banner chain with no further
                // fallback.
                if (AdConfig.startAppEnabled) {
                    AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
                }
            }
        }
    }

    /**
     * Starts AppDetailsActivity without finishing this activity, so going back from details
     * returns to the promo screen.
     */
    public final void openAppDetails() {
        startActivity(new Intent(getApplicationContext(), AppDetailsActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back navigation waits for the exit ad to close; super.onBackPressed runs only from
        // onComplete.
        AdManager.showAdOrBack(this, true,false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                AppPromoActivity.super.onBackPressed();
            }
        });
    }
    /**
     * Sets the layout first, because every findViewById below depends on it. The two ad container
     * fields are assigned before the load methods read them. No ad loading starts when
     * NetworkUtils reports no connection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_promo);

        // inflateLargeNativeAd runs here and again further down with the same container.
        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));

        promoButtons = findViewById(R.id.ll_promo_buttons);
        // INVISIBLE keeps the buttons' space in the layout while the progress layout is shown.
        promoButtons.setVisibility(View.INVISIBLE);

        progressLayout = findViewById(R.id.ll_progress);

        // The no-argument Handler uses the looper of the thread running onCreate. After 100 ms the
        // runnable removes the progress layout and reveals the buttons.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                promoButtons.setVisibility(View.VISIBLE);
            }
        }, 100);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked at click time, so without a network the dialog is shown
                // and neither the ad chain nor details are started.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    // With interstitialEnabled off, details open directly and no interstitial is tried.
                    if (AdConfig.interstitialEnabled) {
                        // (true, false) starts the interstitial chain at the AdMob step.
                        showAdsThenDetails(true, false);
                    } else {
                        openAppDetails();
                    }
                }
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or launching the share chooser is swallowed, so the
                // tap simply does nothing.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The share text is a recommendation line followed by this app's store listing
                    // link, built from getPackageName().
                    String shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }

            }
        });
        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String developer_pub_name = getResources().getString(R.string.dev_pub_name);
                    // Builds the store developer page link from the dev_pub_name string.
                    // FLAG_ACTIVITY_NEW_TASK opens it as a separate task.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developer_pub_name));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(marketIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });


        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));//Native Ad
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));//Banner Ad

        adsContainer = findViewById(R.id.NativeAdsContainer);
        bannerAdContainer = findViewById(R.id.NativebannerAd);


        // Exceptions from the connectivity check or from starting the chains are ignored, so the
        // screen still shows without ads.
        try {
            if (NetworkUtils.isConnected()){
                // The native and banner chains run independently, and each is gated by its own
                // AdConfig switch.
                if (AdConfig.nativeEnabled) {
                    loadNativeAds(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    loadBannerAds(true, false);
                }
            }
        } catch (Exception ex) {

        }
    }


}
