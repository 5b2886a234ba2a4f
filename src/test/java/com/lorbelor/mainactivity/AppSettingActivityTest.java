/*
 * Robolectric tests for the settings screen, opened by clicking the setting button on a details
 * screen that was started directly. They check three things. The remove-ads dialog behaves
 * according to the purchase state. The rate dialog's positive button closes the dialog and opens
 * the store page. Share, privacy and more send the expected Intents. Ownership of remove-ads is
 * set through BillingClient's test hook, and the AdConfig switches are read straight after the
 * dialog closes.
 */
package com.lorbelor.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import defpackage.AdConfig;
import defpackage.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        // Without this reset, the remove-ads ownership set in removeAdsYes and the ad switches it
        // turns off would stay in effect for later tests.
        Screens.reset();
    }

    /** Yes while unpaid only tells the user; Yes with remove-ads owned turns the ad placements off. */
    @Test
    public void removeAdsYes() {
        AppSettingActivity setting = openFromDetails();

        pressYesOnRemoveAds(setting);
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        // Without ownership, every placement switch stays on; only a toast reports the outcome.
        assertTrue(AdConfig.interstitialEnabled && AdConfig.nativeEnabled && AdConfig.bannerEnabled);

        // Marks remove-ads as owned before the second Yes, on the same open settings screen.
        BillingClient.setOwnedForTest(BillingClient.REMOVE_ADS, true);
        pressYesOnRemoveAds(setting);
        assertFalse(AdConfig.interstitialEnabled);
        assertFalse(AdConfig.nativeEnabled);
        assertFalse(AdConfig.bannerEnabled);
    }

    @Test
    public void rateDialogPositiveButtonOpensTheStorePage() {
        AppSettingActivity setting = openFromDetails();

        Screens.click(setting, R.id.btn_rate);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper, so anything the click posted has happened before the checks.
        Screens.idle();

        assertFalse(rate.isShowing());
        Intent store = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + setting.getPackageName(), store.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkPrivacyAndMoreOpenTheirPages() {
        AppSettingActivity setting = openFromDetails();

        Screens.click(setting, R.id.btn_share);
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + setting.getPackageName()));

        Screens.click(setting, R.id.btn_privacy);
        Intent privacy = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(setting.getString(R.string.dev_privacy_url), privacy.getDataString());

        Screens.click(setting, R.id.btn_more);
        assertEquals("https://play.google.com/store/apps/developer?id=" + setting.getString(R.string.dev_pub_name),
                Screens.nextStarted().getDataString());
    }

    private static AppSettingActivity openFromDetails() {
        // Starting details directly skips the promo screen; only the setting click and the follow
        // are needed.
        AppDetailsActivity details = Screens.start(AppDetailsActivity.class);
        Screens.click(details, R.id.btn_setting);
        return Screens.follow(AppSettingActivity.class);
    }

    /**
     * Opens the remove-ads question, presses its positive button and checks that it closed;
     * callers then assert the effect. Each call opens a new dialog, read back as the latest one.
     */
    private static void pressYesOnRemoveAds(AppSettingActivity setting) {
        Screens.click(setting, R.id.btn_remove_ads);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(ask.isShowing());
    }
}
