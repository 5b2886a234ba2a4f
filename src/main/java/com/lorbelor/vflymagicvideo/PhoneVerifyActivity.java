package com.lorbelor.vflymagicvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdConfig;
import defpackage.AdCallback;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NotificationHelper;
import defpackage.NetworkUtils;
import defpackage.ScreenTracker;

import java.security.SecureRandom;

/**
 * Screen that makes a 4-digit code, fills it in after a countdown, and opens IntroActivity once
 * the entered text matches it.
 */
public class PhoneVerifyActivity extends BaseActivity {

    public TextView timerText;
    public NotificationHelper notifier;
    /**
     * Starts at 6 to match the 6000 ms timer in onCreate. Each tick shows the value and then
     * decrements it, and onFinish writes "0" itself.
     */
    public int countdownSeconds = 6;
    public CountDownTimer countdownTimer;

    public FrameLayout topNativeContainer;
    public FrameLayout bottomBannerContainer;

    /**
     * Ad chain run before IntroActivity. The flags pick where it starts: tryAdMob is the AdMob
     * ad, tryFacebook the Facebook one, and neither the StartApp ad. Every failure or disabled flag
     * falls through to a later step. The last step always ends in openIntroActivity, so the screen
     * moves on as long as the ad SDK calls back.
     */
    public void showAdThenIntro(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(PhoneVerifyActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        openIntroActivity();
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        // An AdMob failure skips the Facebook step and goes straight to
                        // StartApp.
                        showAdThenIntro(false, false);
                    }
                });
            } else {
                showAdThenIntro(false, false);
            }

        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                // Only an interstitial already loaded is shown. Otherwise this drops to the
                // AdMob step, so a (false, true) call can still end up at AdMob.
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(PhoneVerifyActivity.this, new InterstitialAdListener() {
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
                        public void onError(Ad ad, AdError adError) {
                            // Going back to the AdMob step cannot loop, because its own failure
                            // path passes (false, false).
                            showAdThenIntro(true, false);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openIntroActivity();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else {
                    showAdThenIntro(true, false);
                }
            } else {
                showAdThenIntro(false, false);
            }

        } else {
            if (AdConfig.startAppEnabled) {
                AdManager.showStartAppAd(PhoneVerifyActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        openIntroActivity();
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    // Navigation also happens when StartApp shows nothing, so a missing ad never
                    // leaves the user stuck here.
                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        openIntroActivity();
                    }
                });
            } else {
                openIntroActivity();
            }
        }
    }
    /**
     * Fills topNativeContainer, trying AdMob native, then Facebook native, then a text ad
     * placed in imgAds. Depends on topNativeContainer already being assigned in onCreate.
     */
    public final void loadTopNativeAds(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The placeholder is hidden before the AdMob load finishes. If both native steps
                // fail and the StartApp flag is off, it stays hidden.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(PhoneVerifyActivity.this, topNativeContainer, new com.facebook.ads.NativeAdListener(){
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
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
                AdManager.loadFacebookNativeAd(PhoneVerifyActivity.this, topNativeContainer, new com.facebook.ads.NativeAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadTopNativeAds(false, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // On the Facebook path the placeholder is hidden only after an ad has
                        // actually loaded.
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
                AdManager.loadStartAppLargeNativeAd(PhoneVerifyActivity.this, findViewById(R.id.imgAds));
            }
        }
    }
    /**
     * Fills bottomBannerContainer, trying an AdMob banner view, then a Facebook native banner,
     * then an image ad in imgAds2.
     */
    public final void loadBottomNativeAds(boolean tryAdMob, boolean tryFacebook) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                findViewById(R.id.imgAds2).setVisibility(View.GONE);
                View adView = AdManager.createBannerAd(this, new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(int code) {
                        loadBottomNativeAds(false, true);
                    }
                });
                // The banner is added right away, and its failure callback starts the Facebook
                // step. A failed banner view can therefore stay in the container next to the
                // fallback ad.
                bottomBannerContainer.addView(adView);
            } else {
                loadBottomNativeAds(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeBannerAd(PhoneVerifyActivity.this, bottomBannerContainer, new com.facebook.ads.NativeAdListener(){
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBottomNativeAds(false, false);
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
                loadBottomNativeAds(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                AdManager.loadStartAppBannerAd(PhoneVerifyActivity.this, findViewById(R.id.imgAds2));
            }
        }
    }

    /**
     * finish() takes this screen off the back stack, so Back from IntroActivity does not come back
     * to verification.
     */
    public final void openIntroActivity() {
        Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {

        // The real back navigation runs only in onComplete. If the exit-ad listener never fires, Back
        // does nothing.
        AdManager.showAdOrBack(PhoneVerifyActivity.this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                PhoneVerifyActivity.super.onBackPressed();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verify);
        final EditText otpField = findViewById(R.id.enterOtp);
        notifier = new NotificationHelper(this);


        // nextInt(10000) gives 0..9999, and %04d pads the result to four digits, e.g. 42 becomes
        // "0042". The check on click compares strings, so the padding has to match.
        final String otp = String.format("%04d", new SecureRandom().nextInt(10000));

        timerText = findViewById(R.id.timer);
        // Counts down 6 s with a 1 s tick. When it finishes, the code is posted as a notification
        // and written into otpField, so the user can accept it without typing.
        countdownTimer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(countdownSeconds));
                countdownSeconds--;
            }

            public void onFinish() {
                timerText.setText("0");
                notifier.showNotification("Otp Received", "Your Otp is " + otp);
                otpField.setText(otp);
            }
        }.start();
        ScreenTracker.trackScreen(PhoneVerifyActivity.this, "Phone Verification");

        // Load top native ads
        AdManager.inflateLargeNativeAd(PhoneVerifyActivity.this, findViewById(R.id.NativeAdsContainer));

        // Load bottom native ads
        AdManager.inflateNativeBanner(PhoneVerifyActivity.this, findViewById(R.id.NativebannerAd));

        // The fields are set to the same views passed to the container loaders above. They must be
        // assigned before loadTopNativeAds and loadBottomNativeAds read them below.
        topNativeContainer = findViewById(R.id.NativeAdsContainer);
        bottomBannerContainer = findViewById(R.id.NativebannerAd);

        // Any exception from the ad chains is swallowed, so the screen still opens when an ad call
        // throws.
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

        findViewById(R.id.angry_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An exact string match is required. Surrounding spaces or a different digit count
                // fail the check.
                if (otpField.getText().toString().equals(otp)) {
                    if (AdConfig.interstitialEnabled) {
                        showAdThenIntro(true, false);
                    } else {
                        openIntroActivity();
                    }
                    // This toast runs after navigation has already been started or queued.
                    Toast.makeText(PhoneVerifyActivity.this, "Verify Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PhoneVerifyActivity.this, "Otp not valid", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }
}
