/*
 * Shows a settings screen with remove-ads, rate, share, privacy and more-apps buttons, plus a
 * native ad slot and a banner slot. onCreate reports the screen to ScreenTracker and creates the
 * AdsRemover that the remove-ads dialog uses. It then wires the buttons, assigns the ad containers
 * and starts the fallback chains when a connection is present. loadNativeAds and loadBannerAds
 * step through AdMob, Facebook and StartApp by calling themselves with new flag values. Back
 * presses go through AdManager.showAdOrBack and finish only from its onComplete callback.
 */
package com.lorbelor.mainactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.lorbelor.vflymagicvideo.R;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.AdsRemover;
import android.app.AlertDialog;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;
import defpackage.PurchaseListener;
import defpackage.RateDialog;
import defpackage.ScreenTracker;

public class AppSettingActivity extends BaseActivity {
    /**
     * Native slot container, assigned in onCreate just before loadNativeAds uses it.
     */
    public FrameLayout adsContainer;
    public FrameLayout bannerAdContainer;
    /**
     * Created in onCreate before any button listener is set, so it is non-null by the time
     * buildRemoveAdsDialog can run.
     */
    public AdsRemover adsRemover;

    /**
     * Native chain: (true, any) tries AdMob, (false, true) Facebook and (false, false) StartApp.
     * An error or a disabled switch calls again with the next pair. imgAds is hidden as soon as
     * AdMob is chosen, but only after a successful load on the Facebook step.
     */
    public final void loadNativeAds(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, adsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An AdMob error moves on to the Facebook step.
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
            if (tryFacebook) {
                if (AdConfig.facebookEnabled) {
                    AdManager.loadFacebookNativeAd(this, adsContainer, new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A Facebook error moves on to StartApp with (false, false).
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
                // Final step, with no callback. If StartApp is disabled, the chain ends with
                // nothing loaded into the slot.
                if (AdConfig.startAppEnabled) {
                    AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
                }
            }
        }
    }

    /**
     * Banner chain with the flag order reversed: the first flag selects Facebook, the second
     * AdMob, and (false, false) StartApp. Example from onCreate: (true, false) tries Facebook. Its
     * error gives (false, true) for AdMob, and an AdMob failure gives (false, false) for StartApp
     * in imgAds2.
     */
    public final void loadBannerAds(boolean tryFacebook, boolean tryAdMob) {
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
                    findViewById(R.id.imgAds2).setVisibility(View.GONE);
                    // The AdMob banner view is added at once. Its failure callback only advances
                    // to StartApp and does not remove the added view.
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
                if (AdConfig.startAppEnabled) {
                    AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
                }
            }
        }
    }

    /**
     * Asks for confirmation before starting the remove-ads flow. Yes dismisses, calls
     * adsRemover.refresh() and then attaches a PurchaseListener bound to this activity; No only
     * dismisses. The dialog is not cancelable, so one of the two buttons must be chosen.
     */
    public final void buildRemoveAdsDialog() {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        mDialog.setTitle("Remove Ads?");
        mDialog.setMessage("Do you want to remove ads?");
        mDialog.setCancelable(false);
        mDialog.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            adsRemover.refresh();
            adsRemover.setPurchaseListener(new PurchaseListener(this));
        });

        mDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        final AlertDialog alert = mDialog.create();
        // Setting the title on the created dialog replaces the 'Remove Ads?' title given to the
        // builder, so the app name is what appears.
        alert.setTitle(getString(R.string.app_name));
        // AlertDialog.getButton returns the button only after the dialog is shown, so the positive
        // button's color is set in the show listener instead of right after create().
        alert.setOnShowListener(dialog -> {
            Button button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(getResources().getColor(R.color.colorPrimary));
        });
        alert.show();
    }


    @Override
    public void onBackPressed() {
        // Leaving the screen waits for AdManager.showAdOrBack. super.onBackPressed runs only from
        // onComplete, with the same arguments the other screens pass.
        AdManager.showAdOrBack(this, true,false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                AppSettingActivity.super.onBackPressed();
            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);

        // Reports this screen under the label 'Setting'.
        ScreenTracker.trackScreen(this, "Setting");
        adsRemover = new AdsRemover(this);
        findViewById(R.id.btn_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildRemoveAdsDialog();
            }
        });

        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating the dialog is the whole action.
                new RateDialog(AppSettingActivity.this);
            }
        });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or launching the share chooser is swallowed. The
                // share text is a recommendation line plus this app's store link.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }

            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the dev_privacy_url string with ACTION_VIEW. Any exception is printed
                    // and the tap has no visible effect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.dev_privacy_url))));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String developer_pub_name = getResources().getString(R.string.dev_pub_name);
                    // Store developer page link built from dev_pub_name, opened in a new task.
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

        // Ads load only when connected, and each chain is gated by its own AdConfig switch.
        // Exceptions are ignored so the settings screen still works without ads.
        try {
            if (NetworkUtils.isConnected()){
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
