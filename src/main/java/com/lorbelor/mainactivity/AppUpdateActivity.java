/*
 * Shows the installed app's version code, version name and app name, next to a native ad slot and
 * a banner slot. onCreate reads the version values from PackageManager, keeping -1 and an empty
 * name if the package lookup fails. It then fills the text views, assigns the ad containers and
 * starts the fallback chains when connected. loadNativeAds and loadBannerAds each move through
 * AdMob, Facebook and StartApp by calling themselves with new flags after an error or when a
 * provider is switched off in AdConfig. Back presses finish only through the onComplete callback
 * of AdManager.showAdOrBack.
 */
package com.lorbelor.mainactivity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.lorbelor.vflymagicvideo.R;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;
import defpackage.ScreenTracker;

public class AppUpdateActivity extends BaseActivity {
    public FrameLayout adsContainer;
    public FrameLayout bannerAdContainer;
    /**
     * Text views filled once in onCreate from PackageInfo and the app_name string.
     */
    public TextView versionCodeView, versionNameView,appNameView;
    public LinearLayout updateButton;

    /**
     * Native chain: (true, any) tries AdMob, (false, true) Facebook, and (false, false) hands
     * imgAds to StartApp with no further fallback. An error or a disabled switch calls again with
     * the next pair.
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
                if (AdConfig.startAppEnabled) {
                    AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
                }
            }
        }
    }

    /**
     * Banner chain with the flags reversed: the first flag is Facebook, the second AdMob, and
     * (false, false) StartApp. Example: onCreate's (true, false) starts with Facebook, whose error
     * gives (false, true).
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
                    // The AdMob banner view is added at once, and imgAds2 is already hidden above.
                    // A failure only moves on to StartApp.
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

    @Override
    public void onBackPressed() {
        AdManager.showAdOrBack(this, true,false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                AppUpdateActivity.super.onBackPressed();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        // inflateNativeBanner is called here and again further down with the same container.
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));//Banner Ad
        ScreenTracker.trackScreen(this,"Update");
        // Defaults used if getPackageInfo throws NameNotFoundException: the code view then shows
        // -1 and the name view is empty.
        int versionCode=-1;
        String versionName="";

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCodeView=findViewById(R.id.versionCode);
        versionNameView=findViewById(R.id.versionName);
        appNameView =findViewById(R.id.appname);
        updateButton=findViewById(R.id.btnUpdate);

        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        versionCodeView.setText(String.valueOf(versionCode));
        versionNameView.setText(versionName);
        appNameView.setText("App Name : "+getString(R.string.app_name));
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));//Native Ad
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));//Banner Ad

        adsContainer = findViewById(R.id.NativeAdsContainer);
        bannerAdContainer = findViewById(R.id.NativebannerAd);

        // Ads load only when connected, each chain gated by its own AdConfig switch. Exceptions
        // are ignored so the version details still show.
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
