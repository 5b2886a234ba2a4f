package defpackage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ads configuration JSON in SharedPreferences.
 */
public class AdsPreferences {
    /**
     * Renaming either constant leaves the JSON saved under the old name unread.
     */
    public static final String PREFS_NAME = "ads_preferences";
    public static final String KEY_ADS_DATA = "ads_data";
    public SharedPreferences prefs;

    public AdsPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveAdsData(String data) {
        // apply writes to disk in the background, but getAdsData sees the new value at once.
        prefs.edit().putString(KEY_ADS_DATA, data).apply();
    }

    /**
     * @return the stored JSON, or "" when none was saved
     */
    public String getAdsData() {
        return prefs.getString(KEY_ADS_DATA, "");
    }
}
