package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class for one ad network and its ad units
 */
public class AdNetwork {

    /**
     * Each annotation key must match the incoming data's field name exactly. A mismatched key
     * leaves the field null.
     */
    @Expose
    @SerializedName("ad_network")
    public String adNetwork;
    /**
     * Boxed, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * Lower values come first; see PriorityComparator.
     */
    @Expose
    @SerializedName("priority")
    public Integer priority;
    @Expose
    @SerializedName("api_key")
    public String apiKey;
    /**
     * Starts null, and an absent key leaves it null rather than empty, so check for null before
     * iterating any of these lists.
     */
    @Expose
    @SerializedName("banner_ads")
    public java.util.List<BannerAdNetwork> bannerAds = null;
    @Expose
    @SerializedName("interstitial_ads")
    public java.util.List<InterstitialAdNetwork> interstitialAds = null;
    @Expose
    @SerializedName("native_ads")
    public java.util.List<NativeAdNetwork> nativeAds = null;
    @Expose
    @SerializedName("native_banner_ads")
    public java.util.List<NativeBannerAdNetwork> nativeBannerAds = null;
    @Expose
    @SerializedName("medium_rectangle_ads")
    public java.util.List<MediumRectangleAdNetwork> mediumRectangleAds = null;
    @Expose
    @SerializedName("video_reward_ads")
    public java.util.List<VideoRewardAdNetwork> videoRewardAds = null;

    /**
     * @return name of the ad network
     */
    public String getAdNetwork() {
        // There is no default, so an absent key gives null and a comparison on it must handle
        // null.
        return adNetwork;
    }

    /**
     * @return status for the ad network
     */
    public Boolean getEnabled() {
        // May return null, so do not use it directly as a primitive boolean.
        return enabled;
    }

    /**
     * @return priority of the ad network
     */
    public Integer getPriority() {
        // Unboxing a null priority, for example in a numeric comparison, throws
        // NullPointerException.
        return priority;
    }

    /**
     * @return api key of the ad network
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * @return banner ads, or null when the key is absent
     */
    public java.util.List<BannerAdNetwork> getBannerAds() {
        return bannerAds;
    }

    /**
     * @return interstitial ads, or null when the key is absent
     */
    public java.util.List<InterstitialAdNetwork> getInterstitialAds() {
        return interstitialAds;
    }

    /**
     * @return native ads, or null when the key is absent
     */
    public java.util.List<NativeAdNetwork> getNativeAds() {
        return nativeAds;
    }

    /**
     * @return native banner ads, or null when the key is absent
     */
    public java.util.List<NativeBannerAdNetwork> getNativeBannerAds() {
        return nativeBannerAds;
    }

    /**
     * @return medium rectangle ads, or null when the key is absent
     */
    public java.util.List<MediumRectangleAdNetwork> getMediumRectangleAds() {
        return mediumRectangleAds;
    }

    /**
     * @return video reward ads, or null when the key is absent
     */
    public java.util.List<VideoRewardAdNetwork> getVideoRewardAds() {
        return videoRewardAds;
    }

}
