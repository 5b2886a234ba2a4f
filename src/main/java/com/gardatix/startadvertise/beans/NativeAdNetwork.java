package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class are used for native Ad.
 */

public class NativeAdNetwork {

    /**
     * The annotation keys must match the incoming data's field names exactly. A key that does not
     * match leaves its field null.
     */
    @Expose
    @SerializedName("ad_network")
    public String adNetwork;
    @Expose
    @SerializedName("ad_unit_id")
    public String adUnitId;
    /**
     * This is a boxed Boolean and stays null when the key is absent. Unboxing it unchecked throws
     * a NullPointerException.
     */
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;

    /**
     * @return ad network for native ad
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    /**
     * @return ad unit id for native ad
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * @return status
     */
    public Boolean getEnabled() {
        // May return null, so test it against Boolean.TRUE rather than unboxing it.
        return enabled;
    }

    /**
     * @param adNetwork use to set ad network for native ad
     */

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * @param adUnitId use to set native ad id
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * @param enabled use to set status
     */
    public void setEnabled(Boolean enabled) {
        // Accepts null, meaning unknown rather than false.
        this.enabled = enabled;
    }

}
