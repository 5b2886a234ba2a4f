package com.lorbelor.vflymagicvideo.adsconfig;

import android.app.Activity;

import defpackage.AdLoadRequest;
import defpackage.AdManager;

/**
 * Screen title and interstitial requests shared by the screens.
 */
public class AppController {

    public static void setAppTitle(Activity activity, String title) {
        activity.setTitle(title);
    }

    /**
     * Requests the AdMob interstitial, when start-up created one.
     */
    public static void initAds() {
        // Null unless start-up created it; without this check a missing AdMob interstitial would
        // throw here.
        if (AdManager.adMobInterstitial != null) {
            AdManager.adMobInterstitial.loadAd(new AdLoadRequest.Builder().build());
        }
    }

    /**
     * Requests the Facebook interstitial, when there is one.
     */
    public static void loadAds() {
        // Same guard for the Facebook interstitial, which may never have been created.
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.loadAd();
        }
    }
}
