package com.gardatix.startadvertise.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * model class for one app setting: its key, its declared type ("bool", "string" or "int") and
 * its value as text
 */
public class AppSetting {

    @Expose
    @SerializedName("key")
    public String key;
    @Expose
    @SerializedName("type")
    public String type;
    /**
     * This is text even when type is "int" or "bool"; convert it before passing it to
     * AppSettingStore.putInt or putBoolean.
     */
    @Expose
    @SerializedName("value")
    public String value;

    /**
     * @return key of the setting
     */
    public String getKey() {
        return key;
    }

    /**
     * @return declared type of the setting
     */
    public String getType() {
        return type;
    }

    /**
     * @return value of the setting as text
     */
    public String getValue() {
        return value;
    }

}
