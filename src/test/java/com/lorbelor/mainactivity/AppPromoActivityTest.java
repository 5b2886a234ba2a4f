/*
 * Robolectric tests for the promo screen, each starting it directly. The tests cover four things.
 * After a delay, the progress row gives way to the buttons. The start button leads to the details
 * screen with interstitials on and off. Offline, start shows the no-internet dialog. Share and
 * more send the expected Intents. State is reset before and after each test, since the ad switches
 * changed here are static and shared.
 */
package com.lorbelor.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import defpackage.AdConfig;
import defpackage.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppPromoActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        // Resetting afterwards too undoes the interstitial switch this class turns off, for any
        // later test run in the same process.
        Screens.reset();
    }

    @Test
    public void buttonsReplaceTheProgressRowAfterTheDelay() {
        AppPromoActivity promo = Screens.start(AppPromoActivity.class);
        assertEquals(View.VISIBLE, promo.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.INVISIBLE, promo.findViewById(R.id.ll_promo_buttons).getVisibility());

        // One second of looper time runs the delayed swap; the assertions above it pin down the
        // starting state.
        Screens.idleFor(1);

        assertEquals(View.GONE, promo.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.VISIBLE, promo.findViewById(R.id.ll_promo_buttons).getVisibility());
    }

    /** No interstitial fills, so the chain ends in details with its loading dialog gone; with interstitials off, no chain. */
    @Test
    public void startOpensDetailsAfterTheAdChain() {
        AppPromoActivity promo = Screens.start(AppPromoActivity.class);

        Screens.click(promo, R.id.btn_start);

        // The latest dialog is the shared loading dialog, which shows that the ad chain opened it
        // and has closed it again.
        assertSame(AdManager.loadingDialog, ShadowDialog.getLatestDialog());
        assertFalse(AdManager.loadingDialog.isShowing());
        Screens.follow(AppDetailsActivity.class);

        AdConfig.interstitialEnabled = false;
        // Clearing the recorded dialogs lets the null check below show that no dialog opened on
        // this second click.
        ShadowDialog.reset();
        Screens.click(promo, R.id.btn_start);

        assertNull(ShadowDialog.getLatestDialog());
        Screens.follow(AppDetailsActivity.class);
    }

    @Test
    public void startOfflineShowsTheNoInternetDialog() {
        AppPromoActivity promo = Screens.start(AppPromoActivity.class);
        Screens.setOnline(false);

        Screens.click(promo, R.id.btn_start);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).isShown());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void shareSendsTheStoreLinkAndMoreOpensTheDeveloperPage() {
        AppPromoActivity promo = Screens.start(AppPromoActivity.class);
        // The link that the share text must contain, built from the screen's package name.
        String storeLink = "https://play.google.com/store/apps/details?id=" + promo.getPackageName();

        Screens.click(promo, R.id.btn_share);
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the actual send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(promo.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(storeLink));

        Screens.click(promo, R.id.btn_more);
        Intent more = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=" + promo.getString(R.string.dev_pub_name),
                more.getDataString());
    }
}
