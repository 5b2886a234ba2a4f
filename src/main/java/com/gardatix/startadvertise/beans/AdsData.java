package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the ad configuration read from the "app_setting" and "ad_networks" keys. Both lists stay
 * null, not empty, until they are set, so callers must check for null.
 */
public class AdsData {

    @Expose
    @SerializedName("app_setting")
    public java.util.List<AppSetting> appSetting = null;
    @Expose
    @SerializedName("ad_networks")
    public java.util.List<AdNetwork> adNetworks = null;

    /**
     * @return ad network
     */
    public java.util.List<AdNetwork> getAdNetworks() {
        // Returns the stored list itself, so changes made by the caller show up here too.
        return adNetworks;
    }

    /**
     * get app setting
     */
    public java.util.List<AppSetting> getAppSetting() {
        return appSetting;
    }

    /**
     * @param adNetworks The ad_networks
     *                   set list data
     */

    public void setAdNetworks(java.util.List<AdNetwork> adNetworks) {
        // Accepts null, which puts the field back to its unset state.
        this.adNetworks = adNetworks;
    }

    /**
     * @param appSetting The app_setting
     *                   set data
     */
    public void setAppSetting(java.util.List<AppSetting> appSetting) {
        this.appSetting = appSetting;
    }

}
