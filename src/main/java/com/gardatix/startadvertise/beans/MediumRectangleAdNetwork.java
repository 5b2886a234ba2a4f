package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class  are used for medium Rectangle ads data
 */

public class MediumRectangleAdNetwork {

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
     * This is a boxed Boolean and stays null when the key is absent. Unboxing it without a null
     * check throws a NullPointerException.
     */
    @Expose
    @SerializedName("enabled")
    public Boolean enabled;

    /**
     * @return get ad network
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    /**
     * @return get ad unit id for medium rectangle ad
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * @return return status for medium rectangle ad
     */
    public Boolean getEnabled() {
        // May return null, so check before using it as a primitive boolean.
        return enabled;
    }

    /**
     * @param adNetwork set ad network
     */

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * @param adUnitId set ad unit id
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * @param enabled for update status
     */
    public void setEnabled(Boolean enabled) {
        // Accepts null, meaning unknown, which is distinct from false.
        this.enabled = enabled;
    }

}
