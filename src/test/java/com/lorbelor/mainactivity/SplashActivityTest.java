/*
 * Tests the splash screen's start-up. On the normal path, start-up puts the built-in ad unit ids
 * into AdUnitRegistry, sets AdManager's AdMob interstitial, finishes the splash and opens
 * StartActivity. The failure path uses UnstoredSplash, whose ads preferences drop every write.
 * There start-up fails and shows a non-cancelable dialog titled with the app name. Its Retry
 * button runs start-up again and shows a new dialog. Its Exit button finishes the splash and opens
 * no screen.
 */
package com.lorbelor.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;

import defpackage.AdManager;
import defpackage.AdUnitRegistry;
import defpackage.AdsPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void startUpAppliesTheBuiltInConfigAndOpensStart() {
        SplashActivity splash = Screens.start(SplashActivity.class);

        // These exact strings must be in the registry once start-up has run, which proves the
        // built-in config was applied.
        assertEquals("YOUR_FACEBOOK_INTERSTITIAL_ID_1", AdUnitRegistry.getFacebookInterstitialId());
        assertEquals("YOUR_ADMOB_NATIVE_ID", AdUnitRegistry.getGoogleNativeId());
        assertNotNull(AdManager.adMobInterstitial);
        // The splash finishes itself once configuration is done.
        assertTrue(splash.isFinishing());
        Screens.follow(StartActivity.class);
    }

    /** With the ads data not kept, start-up fails: Retry runs it again, Exit closes the app. */
    @Test
    public void aFailedStartUpOffersRetryAndExit() {
        SplashActivity splash = Screens.start(UnstoredSplash.class);

        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // Not cancelable, so the user must pick Retry or Exit and cannot dismiss the dialog.
        assertFalse(shadowOf(first).isCancelable());
        assertEquals(splash.getString(R.string.app_name), shadowOf(first).getTitle());
        // While start-up has failed, no screen may be opened behind the dialog.
        assertNull(Screens.nextStarted());

        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object proves that Retry ran start-up again and it failed again,
        // rather than the first dialog being shown a second time.
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(splash.isFinishing());
        // Exit closes the app by finishing the splash and starts no other activity.
        assertNull(Screens.nextStarted());
    }

    /** SplashActivity on a device whose ads preferences keep nothing that is written to them. */
    public static class UnstoredSplash extends SplashActivity {
        /**
         * Only the file named AdsPreferences.PREFS_NAME is wrapped. Every other preferences file
         * is returned as the real object, so the rest of start-up behaves normally.
         */
        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            SharedPreferences real = super.getSharedPreferences(name, mode);
            if (!name.equals(AdsPreferences.PREFS_NAME)) {
                return real;
            }
            ClassLoader loader = getClassLoader();
            // Every method of the editor proxy does nothing real. commit returns false, void
            // methods such as apply return null, and every other call (putString, remove, clear
            // and the like) returns the proxy itself. A chain like putString(...).commit()
            // therefore still runs, but nothing reaches the store.
            SharedPreferences.Editor discarding = (SharedPreferences.Editor) Proxy.newProxyInstance(loader,
                    new Class<?>[]{SharedPreferences.Editor.class}, (editor, method, args) ->
                            method.getName().equals("commit") ? Boolean.FALSE
                                    : method.getReturnType() == void.class ? null : editor);
            // Reads are forwarded to the real preferences by reflection, so earlier stored values
            // stay visible. Only edit() is swapped for the discarding editor.
            return (SharedPreferences) Proxy.newProxyInstance(loader, new Class<?>[]{SharedPreferences.class},
                    (prefs, method, args) -> method.getName().equals("edit") ? discarding : method.invoke(real, args));
        }
    }
}
