/*
 * Stores a built-in ads configuration as JSON in preferences, reads it back, and turns it into app
 * settings, registered ad unit ids and started ad SDKs. init creates the shared AdsPreferences and
 * then calls initialize, which saves the JSON and hands off to loadAndInit. loadAndInit parses the
 * JSON with Gson, orders the networks with PriorityComparator, then runs applyAppSettings,
 * registerAdUnits and initSdks in that order. registerAdUnits must come before initSdks, because
 * the SDK setup reads interstitial ids back out of AdUnitRegistry. Every listener callback is
 * posted to the UI thread of the Activity passed as context.
 */
package defpackage;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardatix.startadvertise.beans.AdNetwork;
import com.gardatix.startadvertise.beans.AdsData;
import com.gardatix.startadvertise.beans.AppSetting;
import com.gardatix.startadvertise.beans.BannerAdNetwork;
import com.gardatix.startadvertise.beans.InterstitialAdNetwork;
import com.gardatix.startadvertise.beans.MediumRectangleAdNetwork;
import com.gardatix.startadvertise.beans.NativeAdNetwork;
import com.gardatix.startadvertise.beans.NativeBannerAdNetwork;
import com.gardatix.startadvertise.beans.VideoRewardAdNetwork;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Collections;
import java.util.List;

public class AdNetworkInitializer {
    /**
     * Shared store that initialize and loadAndInit use without a null check, so it must be
     * assigned, as init does, before either of them runs.
     */
    public static AdsPreferences preferences;
    /**
     * Set to true on the UI thread right after listener.onSuccess returns, so a check made from
     * inside onSuccess still sees false.
     */
    public static boolean initialized;

    /**
     * Overwrites whatever ads JSON the preferences hold with the built-in string below and then
     * loads it, so every call re-applies the same configuration.
     */
    public static void initialize(Context context, InitListener listener, String apiKey) {
        NetworkUtils.initialize(context);
        String dataLocal = "{\"app_setting\":[{\"key\":\"is_live\",\"type\":\"bool\",\"value\":\"true\"},{\"key\":\"app_name\",\"type\":\"string\",\"value\":\"true\"},{\"key\":\"version\",\"type\":\"int\",\"value\":\"1\"}],\"ad_networks\":[{\"ad_network\":\"Facebook\",\"enabled\":true,\"priority\":1,\"api_key\":\"YOUR_FACEBOOK_APP_ID\",\"banner_ads\":[{\"enabled\":true,\"ad_network\":\"Facebook\",\"ad_unit_id\":\"YOUR_FACEBOOK_BANNER_ID\"}],\"interstitial_ads\":[{\"enabled\":true,\"ad_network\":\"Facebook\",\"ad_unit_id\":\"YOUR_FACEBOOK_INTERSTITIAL_ID_1\"},{\"enabled\":true,\"ad_network\":\"Facebook\",\"ad_unit_id\":\"YOUR_FACEBOOK_INTERSTITIAL_ID_2\"}],\"native_ads\":[{\"enabled\":true,\"ad_network\":\"Facebook\",\"ad_unit_id\":\"YOUR_FACEBOOK_NATIVE_ID\"}],\"native_banner_ads\":[{\"enabled\":true,\"ad_network\":\"Facebook\",\"ad_unit_id\":\"YOUR_FACEBOOK_NATIVE_BANNER_ID\"}]},{\"ad_network\":\"Google\",\"enabled\":true,\"priority\":2,\"api_key\":\"YOUR_ADMOB_APP_ID\",\"banner_ads\":[{\"enabled\":true,\"ad_network\":\"Google\",\"ad_unit_id\":\"YOUR_ADMOB_BANNER_ID\"}],\"interstitial_ads\":[{\"enabled\":true,\"ad_network\":\"Google\",\"ad_unit_id\":\"YOUR_ADMOB_INTERSTITIAL_ID\"}],\"native_ads\":[{\"enabled\":true,\"ad_network\":\"Google\",\"ad_unit_id\":\"YOUR_ADMOB_NATIVE_ID\"}]},{\"ad_network\":\"StartApp\",\"enabled\":true,\"priority\":3,\"api_key\":\"YOUR_STARTAPP_APP_ID\"}]}";
        // loadAndInit reads the data back from preferences rather than taking this string as an
        // argument, so this save must happen before it.
        preferences.saveAdsData(dataLocal);
        loadAndInit(context, listener);
    }

    /**
     * Creates the preferences store before anything touches it, then delegates;
     * NetworkUtils.initialize runs here and again inside initialize.
     */
    public static void init(Context context, String apiKey, DefaultAdView defaultAdView, InitListener listener) {
        preferences = new AdsPreferences(context);
        NetworkUtils.initialize(context);
        initialize(context, listener, apiKey);
    }

    /**
     * context must be an Activity, because every outcome is delivered through runOnUiThread after
     * a cast; with any other context the cast throws inside the try, and the same cast in the
     * catch block then throws out of this method.
     */
    public static void loadAndInit(Context context, InitListener listener) {
        try {
            String adsJson = preferences.getAdsData();
            // An empty string means nothing was stored, and control falls through to the "not
            // stored" error after this block.
            if (!adsJson.equals("")) {
                // The anonymous TypeToken subclass gives Gson the full AdsData type; Gson can
                // still return null, which the next check turns into an error.
                AdsData adsData = new Gson().fromJson(adsJson, new TypeToken<AdsData>() {
                }.getType());
                if (adsData == null) {
                    ((Activity) context).runOnUiThread(() -> listener.onError("Ads data found null, contact admin"));
                    return;
                }
                // Sorts the parsed list in place, so registerAdUnits fills the registry and
                // initSdks starts SDKs in the comparator's order; a null network list throws here
                // and ends in onError.
                Collections.sort(adsData.getAdNetworks(), new PriorityComparator());
                applyAppSettings(adsData);
                registerAdUnits(adsData);
                // false means an exception stopped initSdks partway through; SDKs started before
                // that point stay started.
                if (initSdks(context, adsData.getAdNetworks())) {
                    ((Activity) context).runOnUiThread(() -> {
                        listener.onSuccess();
                        initialized = true;
                    });
                    return;
                } else {
                    ((Activity) context).runOnUiThread(() -> listener.onError("initSDKs failed"));
                    return;
                }
            }
            ((Activity) context).runOnUiThread(() -> listener.onError("Ads data not stored in preferences, contact admin"));
        } catch (Exception e) {
            // Any failure in parsing, sorting or the calls above reaches the listener as the
            // exception's message, which can be null.
            e.printStackTrace();
            ((Activity) context).runOnUiThread(() -> listener.onError(e.getMessage()));
        }
    }

    /**
     * Converts each value by its type string: "bool" through Boolean.parseBoolean, so anything
     * other than "true" in any letter case becomes false; "int" through Integer.parseInt; "string"
     * as it is. Type matching is case-sensitive, and other types are ignored. For the built-in
     * data, version "1" becomes putInt("version", 1).
     */
    public static void applyAppSettings(AdsData adsData) {
        if (adsData != null) {
            // The try wraps the whole loop, so one bad entry, such as an int value that is not a
            // number or a null type, stops every setting after it while earlier ones stay stored;
            // the failure is only printed, and loadAndInit carries on.
            try {
                for (AppSetting appSetting : adsData.getAppSetting()) {
                    if (appSetting.getType().equals("bool")) {
                        AppSettingStore.putBoolean(appSetting.getKey(), Boolean.parseBoolean(appSetting.getValue()));
                    }
                    if (appSetting.getType().equals("string")) {
                        AppSettingStore.putString(appSetting.getKey(), appSetting.getValue());
                    }
                    if (appSetting.getType().equals("int")) {
                        AppSettingStore.putInt(appSetting.getKey(), Integer.parseInt(appSetting.getValue()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills AdUnitRegistry from the sorted networks, matching names case-insensitively. Each
     * Facebook and Google ad unit is added per format only when the unit itself is enabled.
     * StartApp contributes only its api key, and only when the network is enabled.
     */
    public static void registerAdUnits(AdsData adsData) {
        if (adsData != null) {
            try {
                for (AdNetwork adNetwork : adsData.getAdNetworks()) {
                    // For Facebook and Google, the network's own enabled flag controls only this
                    // list; their unit ids below are registered even when the network is disabled.
                    if (adNetwork.getEnabled()) {
                        AdUnitRegistry.addEnabledNetwork(adNetwork.getAdNetwork());
                    }
                    // A network with a null name throws here, and the catch below then skips every
                    // network after it, so the registry keeps only the networks already processed.
                    if (adNetwork.getAdNetwork().toLowerCase().equals("facebook")) {
                        // Each format list may be absent from the JSON, so null lists are skipped
                        // rather than iterated.
                        if (adNetwork.getBannerAds() != null) {
                            for (BannerAdNetwork bannerAdNetwork : adNetwork.getBannerAds()) {
                                if (bannerAdNetwork.getEnabled()) {
                                    AdUnitRegistry.addFacebookBannerId(bannerAdNetwork.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getInterstitialAds() != null) {
                            for (InterstitialAdNetwork interstitialAdNetwork : adNetwork.getInterstitialAds()) {
                                if (interstitialAdNetwork.getEnabled()) {
                                    // The built-in data lists two enabled Facebook interstitial
                                    // units, so this runs twice; which one
                                    // getFacebookInterstitialId later returns is up to
                                    // AdUnitRegistry.
                                    AdUnitRegistry.addFacebookInterstitialId(interstitialAdNetwork.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getNativeAds() != null) {
                            for (NativeAdNetwork nativeAdNetwork : adNetwork.getNativeAds()) {
                                if (nativeAdNetwork.getEnabled()) {
                                    AdUnitRegistry.addFacebookNativeId(nativeAdNetwork.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getNativeBannerAds() != null) {
                            for (NativeBannerAdNetwork nativeBannerAdNetwork : adNetwork.getNativeBannerAds()) {
                                if (nativeBannerAdNetwork.getEnabled()) {
                                    AdUnitRegistry.addFacebookNativeBannerId(nativeBannerAdNetwork.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getMediumRectangleAds() != null) {
                            for (MediumRectangleAdNetwork mediumRectangleAdNetwork : adNetwork.getMediumRectangleAds()) {
                                if (mediumRectangleAdNetwork.getEnabled()) {
                                    AdUnitRegistry.addFacebookMediumRectangleId(mediumRectangleAdNetwork.getAdUnitId());
                                }
                            }
                        }
                    } else if (adNetwork.getAdNetwork().toLowerCase().equals("google")) {
                        if (adNetwork.getBannerAds() != null) {
                            for (BannerAdNetwork bannerAdNetwork2 : adNetwork.getBannerAds()) {
                                if (bannerAdNetwork2.getEnabled()) {
                                    AdUnitRegistry.addGoogleBannerId(bannerAdNetwork2.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getInterstitialAds() != null) {
                            for (InterstitialAdNetwork interstitialAdNetwork2 : adNetwork.getInterstitialAds()) {
                                if (interstitialAdNetwork2.getEnabled()) {
                                    AdUnitRegistry.addGoogleInterstitialId(interstitialAdNetwork2.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getNativeAds() != null) {
                            for (NativeAdNetwork nativeAdNetwork2 : adNetwork.getNativeAds()) {
                                if (nativeAdNetwork2.getEnabled()) {
                                    AdUnitRegistry.addGoogleNativeId(nativeAdNetwork2.getAdUnitId());
                                }
                            }
                        }
                        if (adNetwork.getVideoRewardAds() != null) {
                            for (VideoRewardAdNetwork videoRewardAdNetwork : adNetwork.getVideoRewardAds()) {
                                if (videoRewardAdNetwork.getEnabled()) {
                                    AdUnitRegistry.addGoogleRewardedId(videoRewardAdNetwork.getAdUnitId());
                                }
                            }
                        }
                    } else if (adNetwork.getAdNetwork().toLowerCase().equals("startapp") && adNetwork.getEnabled()) {
                        // StartApp registers only its api key; it has no per-format units here.
                        AdUnitRegistry.setStartAppApiKey(adNetwork.getApiKey());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the sorted networks and starts each enabled network's SDK, creating and loading an
     * interstitial held in AdManager or AdHolder. Returns true only when the loop passes the last
     * index; an exception from any SDK call is printed and leaves the result false. Names other
     * than facebook, google and startapp fall through the switch untouched.
     */
    public static boolean initSdks(Context mContext, List<AdNetwork> adNetworks) {
        boolean initDone = false;
        // Used as the only entry in the test device list of the Google request configuration
        // below.
        String testDeviceId = "YOUR_TEST_DEVICE_ID";
        try {
            int i = 0;
            while (true) {
                if (i >= adNetworks.size()) {
                    initDone = true;
                    break;
                }
                AdNetwork adNetwork = adNetworks.get(i);
                // A null network name throws on toLowerCase and lands in the catch, which makes
                // the method return false.
                switch (adNetwork.getAdNetwork().toLowerCase()) {
                    case "facebook":
                        if (adNetwork.getEnabled()) {
                            FacebookInitializer.initialize(mContext);
                            // Reads the id stored by registerAdUnits, so that step must already
                            // have run; each call replaces whatever interstitial AdManager held
                            // before.
                            AdManager.interstitialAd = new InterstitialAd(mContext, AdUnitRegistry.getFacebookInterstitialId());
                            AdManager.interstitialAd.loadAd();
                        }
                        break;
                    case "google":
                        if (adNetwork.getEnabled()) {
                            // The network's api_key from the JSON goes to the Google SDK setup
                            // before the request configuration and the interstitial are created.
                            GoogleAdsSdk.initialize(mContext, adNetwork.getApiKey());
                            List<String> testDeviceList = Collections.singletonList(testDeviceId);
                            AdsRequestConfig.Builder configBuilder = new AdsRequestConfig.Builder();
                            configBuilder.setTestDeviceIds(testDeviceList);
                            GoogleAdsSdk.setRequestConfig(configBuilder.build());
                            AdManager.adMobInterstitial = new AdmobInterstitial(mContext);
                            AdManager.adMobInterstitial.setAdUnitId(AdUnitRegistry.getGoogleInterstitialId());
                            AdManager.adMobInterstitial.loadAd(new AdLoadRequest.Builder().build());
                        }
                        break;
                    case "startapp":
                        if (adNetwork.getEnabled()) {
                            AdHolder.startAppAd = new StartAppAd(mContext);
                            AdHolder.startAppAd.loadAd();
                        }
                        break;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initDone;
    }
}
