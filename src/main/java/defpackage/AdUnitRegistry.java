/*
 * Keeps the ad unit ids as shared mutable static state, written through the add and set methods
 * and read through the get methods. Each get method passes its list to first, so callers never
 * index the lists themselves. Nothing here removes entries, so ids added by a later load go after
 * the earlier ones, and the getters keep returning the earliest.
 */
package defpackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad unit ids from the ads configuration, kept per kind in the order they were added. Each
 * get*Id returns the first id of its kind, or null when there is none.
 */
public class AdUnitRegistry {
    public static List<String> facebookBannerIds = new ArrayList<>();
    public static List<String> facebookInterstitialIds = new ArrayList<>();
    public static List<String> facebookNativeIds = new ArrayList<>();
    public static List<String> facebookNativeBannerIds = new ArrayList<>();
    public static List<String> facebookMediumRectangleIds = new ArrayList<>();
    public static List<String> googleBannerIds = new ArrayList<>();
    public static List<String> googleInterstitialIds = new ArrayList<>();
    public static List<String> googleNativeIds = new ArrayList<>();
    public static List<String> googleRewardedIds = new ArrayList<>();
    /**
     * Network names are kept in the order added, and a repeated name is stored again because this
     * is a List, not a Set.
     */
    public static List<String> enabledNetworks = new ArrayList<>();
    /**
     * Stays null until setStartAppApiKey runs; each later call replaces the key.
     */
    public static String startAppApiKey;

    /**
     * Any id is appended as given, including null or duplicates; a null added first is then what
     * getFacebookBannerId returns.
     */
    public static void addFacebookBannerId(String id) {
        facebookBannerIds.add(id);
    }

    public static void addFacebookInterstitialId(String id) {
        facebookInterstitialIds.add(id);
    }

    public static void addFacebookNativeId(String id) {
        facebookNativeIds.add(id);
    }

    public static void addFacebookNativeBannerId(String id) {
        facebookNativeBannerIds.add(id);
    }

    public static void addFacebookMediumRectangleId(String id) {
        facebookMediumRectangleIds.add(id);
    }

    public static void addGoogleBannerId(String id) {
        googleBannerIds.add(id);
    }

    public static void addGoogleInterstitialId(String id) {
        googleInterstitialIds.add(id);
    }

    public static void addGoogleNativeId(String id) {
        googleNativeIds.add(id);
    }

    public static void addGoogleRewardedId(String id) {
        googleRewardedIds.add(id);
    }

    public static void addEnabledNetwork(String network) {
        enabledNetworks.add(network);
    }

    public static void setStartAppApiKey(String apiKey) {
        startAppApiKey = apiKey;
    }

    public static String getFacebookBannerId() {
        return first(facebookBannerIds);
    }

    public static String getFacebookInterstitialId() {
        return first(facebookInterstitialIds);
    }

    public static String getFacebookNativeId() {
        return first(facebookNativeIds);
    }

    public static String getFacebookNativeBannerId() {
        return first(facebookNativeBannerIds);
    }

    public static String getGoogleBannerId() {
        return first(googleBannerIds);
    }

    public static String getGoogleInterstitialId() {
        return first(googleInterstitialIds);
    }

    public static String getGoogleNativeId() {
        return first(googleNativeIds);
    }

    /**
     * An empty list gives null; otherwise index 0 is returned. For example, ["a", "b"] gives "a",
     * and [] gives null.
     */
    public static String first(List<String> ids) {
        return ids.isEmpty() ? null : ids.get(0);
    }
}
