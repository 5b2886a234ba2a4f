package com.lorbelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import defpackage.AdConfig;
import defpackage.BillingClient;
import defpackage.NetworkUtils;

/**
 * Test support: starts screens as the app does and follows the Intents they send.
 */
public final class Screens {
    private Screens() {
    }

    /** Online, every ad switch on, nothing purchased: the state the app starts in. */
    public static void reset() {
        NetworkUtils.initialize(RuntimeEnvironment.getApplication());
        setOnline(true);
        // These static switches survive between tests, so every test has to set them again.
        AdConfig.admobEnabled = true;
        AdConfig.facebookEnabled = true;
        AdConfig.startAppEnabled = true;
        AdConfig.interstitialEnabled = true;
        AdConfig.nativeEnabled = true;
        AdConfig.bannerEnabled = true;
        AdConfig.openLanguageEnabled = true;
        // Ownership is static as well, so a purchase from an earlier test would otherwise carry
        // over.
        BillingClient.setOwnedForTest(BillingClient.REMOVE_ADS, false);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully
        // shown.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // This runs work posted during start-up before the caller looks at the screen.
        idle();
        return activity;
    }

    /** Clicks a view of the screen and runs the main looper. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The next Intent that any screen started, or null. */
    public static Intent nextStarted() {
        // The returned Intent is removed, so each started screen is seen only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen that the next started Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        // An Intent with no component is one outside the app, and it fails here as well.
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
        }
        return start(expected, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long seconds) {
        // This advances the paused looper clock and runs the delayed tasks that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                    true, android.net.NetworkInfo.State.CONNECTED));
        } else {
            // Null active network info is what being offline looks like.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }
}
