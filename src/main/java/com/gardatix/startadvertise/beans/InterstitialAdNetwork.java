package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class for interstitial ad settings
 */
public class InterstitialAdNetwork {

    /**
     * Each annotation key must match the incoming data's field name exactly. A mismatched key
     * leaves the field null.
     */
    @Expose
    @SerializedName("ad_network")
    public String adNetwork;
    @Expose
    @SerializedName("ad_unit_id")
    public String adUnitId;
    /**
     * This is a boxed Boolean, so it is null when the key is absent. Unboxing it without a null
     * check throws a NullPointerException.
     */
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;

    /**
     * @return ad network for interstitial ad
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    /**
     * @return unit Id for interstitial Ad
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * @return status for interstitial ads
     */
    public Boolean getEnabled() {
        // May return null, so compare it with Boolean.TRUE rather than unboxing it.
        return enabled;
    }

    /**
     * @param adNetwork used for set ad Network
     */

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * @param adUnitId used for set unit id for interstitial ads
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * @param enabled set status
     */
    public void setEnabled(Boolean enabled) {
        // Accepts null, which means the status is unknown rather than disabled.
        this.enabled = enabled;
    }

}
