package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class for video reward ad
 */
public class VideoRewardAdNetwork {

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
     * @return ad network
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    /**
     * @return ad unit id for video reward ads
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * @return ads status
     */
    public Boolean getEnabled() {
        // May return null, so compare it with Boolean.TRUE rather than unboxing it.
        return enabled;
    }

    /**
     * @param adNetwork set ad network
     */

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * @param adUnitId set ad unit id for video reward ads
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * @param enabled set status for video reward ads
     */
    public void setEnabled(Boolean enabled) {
        // Accepts null, meaning unknown rather than false.
        this.enabled = enabled;
    }

}
