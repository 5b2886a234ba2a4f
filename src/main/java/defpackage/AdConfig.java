package defpackage;

/**
 * The ad switches read by every screen. All start on; AdsRemover turns the interstitial, native
 * and banner switches off once remove-ads is owned.
 */
public class AdConfig {
    /**
     * Plain statics that are never saved: each process start resets them all to true, so the
     * remove-ads check has to run again.
     */
    public static boolean admobEnabled = true;
    public static boolean facebookEnabled = true;
    public static boolean startAppEnabled = true;
    public static boolean interstitialEnabled = true;
    public static boolean nativeEnabled = true;
    public static boolean bannerEnabled = true;
    public static boolean openLanguageEnabled = true;
}
