/*
 * Screen with one start button: online it opens LanguageActivity, and offline it shows a
 * no-internet dialog that cannot be cancelled. It also fills a top native ad slot and a bottom
 * banner slot. onCreate inflates the ad layouts and stores the two containers in fields. Then, if
 * online and the native and banner flags allow, it runs loadTopNativeAds from AdMob and
 * loadBottomNativeAds from Facebook. Each chain moves to the next network on an error or a
 * disabled flag, and ends at a StartApp ad in an imgAds placeholder. Back waits for
 * AdManager.showAdOrBack to report completion before the default back action runs.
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

import defpackage.AdConfig;
import defpackage.AdCallback;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;

public class cartoonActivity extends BaseActivity {

    public FrameLayout topNativeContainer;
    public FrameLayout bottomBannerContainer;

    /**
     * Opens LanguageActivity from the application context without finishing this screen, so Back
     * from it returns here.
     */
    public final void launchLanguageActivity(final String url) {
        startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
    }

    /**
     * OK is the only way to close this dialog, since it cannot be cancelled; the tap that led here
     * is not repeated after dismissal.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();

        // These views are found on the dialog's own content view, not on the activity.
        Button btnOk = dialog.findViewById(R.id.btnOk);
        View img = dialog.findViewById(R.id.ivimg);
        img.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvcongrats = dialog.findViewById(R.id.tvcongrats);
        tvcongrats.setVisibility(View.GONE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Top ad chain: AdMob native, then Facebook native, then a StartApp text ad in imgAds.
     * topNativeContainer must already be set.
     */
    public final void loadTopNativeAds(boolean tryAdMob, boolean tryFacebook) {
        // onCreate calls this with (true, false). With both admobEnabled and facebookEnabled off,
        // it goes to (false, true) and then (false, false), which loads the StartApp text ad into
        // imgAds if startAppEnabled is on.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // Hidden before the AdMob load resolves. A full failure with startAppEnabled
                // off leaves the slot empty.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(cartoonActivity.this, topNativeContainer, new com.facebook.ads.NativeAdListener(){
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An AdMob error tries the Facebook native ad next.
                        loadTopNativeAds(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {}

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                loadTopNativeAds(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(cartoonActivity.this, topNativeContainer, new com.facebook.ads.NativeAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadTopNativeAds(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Unlike the AdMob step, this step hides imgAds only after a successful
                        // load.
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
                });
            } else {
                loadTopNativeAds(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                AdManager.loadStartAppLargeNativeAd(cartoonActivity.this, findViewById(R.id.imgAds));
            }
        }
    }

    /**
     * The first step is gated by facebookEnabled and the second by admobEnabled. The StartApp
     * image ad in imgAds2 is the last step.
     */
    public final void loadBottomNativeAds(boolean tryFacebook, boolean tryAdMob) {
        // onCreate passes (true, false), so this chain starts at Facebook. An error or a disabled
        // flag passes (false, true) on to the AdMob banner.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(cartoonActivity.this, bottomBannerContainer, new com.facebook.ads.NativeAdListener(){
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBottomNativeAds(false, true);
                    }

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
                });
            } else {
                loadBottomNativeAds(false, true);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // imgAds2 is hidden before the banner result is known, and no later step makes it
                // visible again.
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                View adView = AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int code) {
                        loadBottomNativeAds(false, false);
                    }
                });
                // The view is added to the container at once. A failure then runs the StartApp
                // step while this view stays in place.
                bottomBannerContainer.addView(adView);
            } else {
                loadBottomNativeAds(false, false);
            }
        } else {
            // This is the last step; with startAppEnabled off, the bottom slot gets no ad.
            if (AdConfig.startAppEnabled) {
                AdManager.loadStartAppBannerAd(cartoonActivity.this, findViewById(R.id.imgAds2));
            }
        }
    }

    @Override
    public void onBackPressed() {

        AdManager.showAdOrBack(cartoonActivity.this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                // The outer class name is required, because a plain super inside the anonymous
                // listener would not reach the activity's onBackPressed.
                cartoonActivity.super.onBackPressed();

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls that follow.
        setContentView(R.layout.activity_cartoon);
        findViewById(R.id.start_cartoon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked on each tap, not once when the screen opens.
                if (!NetworkUtils.isConnected()) {
                    showNoInternetDialog();
                } else {
                    // Online, the language screen opens whether interstitialEnabled is on or off.
                    if (AdConfig.interstitialEnabled) {
                        launchLanguageActivity("https://video.example/cartoon");
                    } else {
                        launchLanguageActivity("https://video.example/cartoon");
                    }
                }
            }
        });
        // Load top native ads
        AdManager.inflateLargeNativeAd(cartoonActivity.this, findViewById(R.id.NativeAdsContainer));

        // Load bottom native ads
        AdManager.inflateNativeBanner(cartoonActivity.this, findViewById(R.id.NativebannerAd));

        // These are assigned after inflation and before the load chains run, because those chains
        // pass these fields to AdManager.
        topNativeContainer = findViewById(R.id.NativeAdsContainer);
        bottomBannerContainer = findViewById(R.id.NativebannerAd);

        // An exception inside this block is caught and dropped, so a load that had not yet started
        // is skipped without notice.
        try {
            if (NetworkUtils.isConnected()) {
                if (AdConfig.nativeEnabled) {
                    loadTopNativeAds(true, false);
                }
                if (AdConfig.bannerEnabled) {
                    loadBottomNativeAds(true, false);
                }
            }
        } catch (Exception e) {}
    }
}
