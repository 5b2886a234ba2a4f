/*
 * Start screen that reads team names from a bundled JSON asset into AdManager's shared state and
 * sends two buttons to the phone screen, with an optional interstitial first. onCreate prepares
 * the ad containers, builds an exit dialog, parses the asset, wires the buttons and then requests
 * native and banner ads when online. The interstitial, native and banner loaders are three-step
 * fallbacks where two boolean flags pick the current step and each failed or disabled step
 * recurses with the next pair; the interstitial order here is AdMob, then Facebook, then StartApp.
 * A result for the write-settings request runs the same checks again before opening the phone
 * screen.
 */
package com.lorbelor.vflymagicvideo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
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

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Request code compared in onActivityResult; only a result carrying this value leads on to the
     * phone flow.
     */
    public int WRITE_SETTINGS_REQUEST_CODE = 6688;
    /**
     * Built and configured once in onCreate; it is cancelable, so back closes it while it is
     * shown.
     */
    public Dialog exitDialog;
    /**
     * Assigned in onCreate before the loaders run; loadNativeAd adds its ads here.
     */
    public FrameLayout nativeAdsContainer;
    /**
     * Assigned in onCreate before loadBannerAd runs; the Facebook and AdMob banner steps use it.
     */
    public FrameLayout nativeBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // AdManager prepares both containers before the fields below keep the same views for the
        // loaders.
        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));

        exitDialog = new Dialog(this, R.style.creativeDialogTheme);
        exitDialog.setContentView(R.layout.exit_app_dialog);
        exitDialog.setCancelable(true);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));

        // Each call replaces the names in AdManager.adIds, so recreating the activity adds no
        // duplicates.
        loadTeamData();

        // Both buttons lead to the phone flow
        findViewById(R.id.btn_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToPhoneFlow();
            }
        });
        findViewById(R.id.btn_old).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToPhoneFlow();
            }
        });

        // These lookups must come before the loaders below, which would otherwise get null
        // containers.
        nativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        nativeBannerContainer = findViewById(R.id.NativebannerAd);

        // Initial ad loading with fallback chain
        try {
            // An exception in this block is dropped, so a failing ad setup leaves the screen
            // without ads instead of stopping it.
            if (NetworkUtils.isConnected()) {
                // Both chains start at their first step: AdMob for native, Facebook for banner.
                if (AdConfig.nativeEnabled) loadNativeAd(true, false);
                if (AdConfig.bannerEnabled) loadBannerAd(true, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared by both buttons: offline shows the dialog and returns early; online runs the
     * interstitial chain from its AdMob step or opens the phone screen at once.
     */
    public final void proceedToPhoneFlow() {
        if (!NetworkUtils.isConnected()) {
            showNoInternetDialog();
            return;
        }

        if (AdConfig.interstitialEnabled) {
            showInterstitialThenOpen(true, false);
        } else {
            openPhoneActivity();
        }
    }

    /**
     * Shows interstitial with 3-layer fallback chain:
     * Primary → Secondary (Facebook) → Tertiary (StartApp)
     */
    public void showInterstitialThenOpen(boolean tryAdMob, boolean tryFacebook) {
        // tryAdMob runs AdMob, tryFacebook runs Facebook, and both false run StartApp. Each failing
        // or disabled step calls the next one, so the chain always ends by opening PhoneActivity
        // or showing one last ad.
        if (tryAdMob) {
            // Primary interstitial
            if (AdConfig.admobEnabled) {
                // Example: AdMob fails to load and Facebook has a loaded ad, so (true, false) goes
                // through onAdFailedToLoad to (false, true), the Facebook ad shows, and dismissing
                // it opens PhoneActivity.
                AdManager.showAdmobInterstitial(this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        openPhoneActivity();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        showInterstitialThenOpen(false, true);
                    }
                });
            } else {
                showInterstitialThenOpen(false, true);
            }

        } else if (tryFacebook) {
            // Secondary Facebook interstitial
            if (AdConfig.facebookEnabled) {
                // A Facebook ad that has not finished loading is skipped rather than waited for,
                // moving straight to the StartApp step.
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(MainActivity.this, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openPhoneActivity();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            showInterstitialThenOpen(false, false);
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
                    showInterstitialThenOpen(false, false);
                }
            } else {
                showInterstitialThenOpen(false, false);
            }

        } else {
            // Tertiary StartApp interstitial
            if (AdConfig.startAppEnabled) {
                // Both adHidden and adNotDisplayed open PhoneActivity, so the screen opens whether
                // or not the StartApp ad appears.
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openPhoneActivity();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                        // The hide that follows a click opens PhoneActivity, so it opens once.
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openPhoneActivity();
                    }
                });
            } else {
                // All ads disabled or failed — open directly
                openPhoneActivity();
            }
        }
    }

    /**
     * Creates a new, non-cancelable dialog on each call, so only OK closes it; the layout's image
     * is switched to the no-internet icon and tvcongrats is hidden.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_nointernet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_dialog)));
        dialog.setCancelable(false);
        dialog.show();
        Button okButton = dialog.findViewById(R.id.btnOk);
        View ivImg = dialog.findViewById(R.id.ivimg);
        ivImg.setBackgroundResource(R.drawable.ic_nointernet);
        TextView tvcongrats = dialog.findViewById(R.id.tvcongrats);
        tvcongrats.setVisibility(View.GONE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Parses the companydata array into AdManager.configArray and rebuilds adIds from each entry's
     * teamname. Example: entries with teamname A and B give adIds [A, B] and leave configObject on
     * the B entry. A JSONException is printed: raised while parsing, it leaves adIds unchanged;
     * raised inside the loop, say for an entry without teamname, it leaves adIds holding only the
     * names added before that entry.
     */
    public final void loadTeamData() {
        try {
            AdManager.configArray = new JSONObject(readTeamGuideJson()).getJSONArray("companydata");
            AdManager.adIds.clear();

            for (int i = 0; i < AdManager.configArray.length(); i++) {
                // The last parsed entry is left in AdManager.configObject after the loop.
                AdManager.configObject = AdManager.configArray.getJSONObject(i);
                AdManager.adIds.add(AdManager.configObject.getString("teamname"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the buffer by available(), decodes the bytes as UTF-8, and on IOException prints the
     * trace and returns null.
     */
    public String readTeamGuideJson() {
        try {
            InputStream is = getAssets().open("teamguide.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Native ad loading with 3-layer fallback chain:
     * Primary → Secondary (Facebook) → Tertiary (StartApp)
     */
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The AdMob step hides the imgAds placeholder up front, while the Facebook step
                // waits for onAdLoaded before hiding it.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, true);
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
                loadNativeAd(false, true);
            }

        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, nativeAdsContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadNativeAd(false, false);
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
                loadNativeAd(false, false);
            }

        } else {
            // StartApp renders into the imgAds placeholder rather than into the native container.
            if (AdConfig.startAppEnabled) {
                // StartApp native ad (tertiary)
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
            // else keep the placeholder visible
        }
    }

    /**
     * Banner ad loading with 3-layer fallback chain:
     * Secondary (Facebook) → Primary → StartApp
     */
    public final void loadBannerAd(boolean tryFacebook, boolean tryAdMob) {
        // Example: with facebookEnabled false, (true, false) becomes (false, true); if the AdMob
        // banner then fails to load, (false, false) tries StartApp.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(this, nativeBannerContainer, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, true);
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
                loadBannerAd(false, true);
            }

        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                // The AdMob banner view goes into the container at once; on load failure StartApp
                // is tried with that view still attached.
                nativeBannerContainer.addView(AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int error) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                loadBannerAd(false, false);
            }

        } else {
            // Tertiary: StartApp banner
            if (AdConfig.startAppEnabled) {
                AdManager.loadStartAppBannerAd(this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * Opens PhoneActivity through the application context; this activity is not finished here.
     */
    public final void openPhoneActivity() {
        startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
    }

    /**
     * Acts only on WRITE_SETTINGS_REQUEST_CODE; resultCode and data are not read, since the
     * permission is checked directly instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WRITE_SETTINGS_REQUEST_CODE) {
            // Below API 23 the write check is skipped, as Settings.System.canWrite exists from M
            // on; without the permission only a toast appears and nothing opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                Toast.makeText(this, "You need to give permission to set callertune.", Toast.LENGTH_SHORT).show();
            } else if (!NetworkUtils.isConnected()) {
                showNoInternetDialog();
            } else if (AdConfig.interstitialEnabled) {
                // Same order as proceedToPhoneFlow: connectivity first, then the interstitial
                // chain from its AdMob step, else a direct start.
                showInterstitialThenOpen(true, false);
            } else {
                startActivity(new Intent(getApplicationContext(), PhoneActivity.class));
            }
        }
    }

    /**
     * Back is held until AdManager reports through onComplete; only then does the default back
     * navigation run.
     */
    @Override
    public void onBackPressed() {
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                MainActivity.super.onBackPressed();
            }
        });
    }
}
