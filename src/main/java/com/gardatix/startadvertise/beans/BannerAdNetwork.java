package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class for banner ad
 */


public class BannerAdNetwork {

    /**
     * The key in the annotation must match the incoming data's field name, or this field stays
     * unset.
     */
    @Expose
    @SerializedName("ad_network")
    public String adNetwork;
    @Expose
    @SerializedName("ad_unit_id")
    public String adUnitId;
    /**
     * This is a boxed Boolean, so it is null when the key is absent. Unboxing it directly would
     * then throw a NullPointerException.
     */
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;

    /**
     * @return ad network for banner ad
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    /**
     * @return ad unit id for banner ad
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * @return status for banner ads
     */
    public Boolean getEnabled() {
        // May return null, so do not use it directly as a primitive boolean.
        return enabled;
    }

    /**
     * @param adNetwork for ad network for banner ad
     */

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * @param adUnitId for ad unit id for banner ad
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * @param enabled for status for banner ad
     */
    public void setEnabled(Boolean enabled) {
        // Accepts null, which means the status is unknown rather than false.
        this.enabled = enabled;
    }

}
