/*
 * Robolectric tests for the details screen, reached the way a user gets there: the promo screen is
 * started and its start button is followed. Each test first resets the ad switches, which are
 * static fields of AdConfig shared across tests, and sets the device back online. The tests check
 * three things. The update, next and setting buttons open their own screens. A button still opens
 * its screen with StartApp off. Offline, each button shows a no-internet dialog that can be
 * dismissed, and nothing is started.
 */
package com.lorbelor.mainactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.MainActivity;
import com.lorbelor.vflymagicvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import defpackage.AdConfig;
import defpackage.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Each button runs the interstitial chain (no fill) and then opens its screen. */
    @Test
    public void updateNextAndSettingOpenTheirScreens() {
        AppDetailsActivity details = openFromPromo();

        Screens.click(details, R.id.btn_update);
        // Once the looper is idle, the shared loading dialog is expected to be closed again.
        assertFalse(AdManager.loadingDialog.isShowing());
        Screens.follow(AppUpdateActivity.class);

        Screens.click(details, R.id.btn_next);
        Screens.follow(MainActivity.class);

        Screens.click(details, R.id.btn_setting);
        Screens.follow(AppSettingActivity.class);
    }

    @Test
    public void withStartAppOffAButtonStillOpensItsScreen() {
        AppDetailsActivity details = openFromPromo();
        // The switch is turned off after the screen is open, so only the click path sees it.
        AdConfig.startAppEnabled = false;
        Screens.click(details, R.id.btn_update);
        Screens.follow(AppUpdateActivity.class);
    }

    @Test
    public void offlineEachButtonShowsTheNoInternetDialogInstead() {
        AppDetailsActivity details = openFromPromo();
        Screens.setOnline(false);

        for (int button : new int[]{R.id.btn_update, R.id.btn_next, R.id.btn_setting}) {
            Screens.click(details, button);

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // No screen may have been started: offline, the dialog takes the place of navigation.
            assertNull(Screens.nextStarted());
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    private static AppDetailsActivity openFromPromo() {
        AppPromoActivity promo = Screens.start(AppPromoActivity.class);
        Screens.click(promo, R.id.btn_start);
        return Screens.follow(AppDetailsActivity.class);
    }
}
