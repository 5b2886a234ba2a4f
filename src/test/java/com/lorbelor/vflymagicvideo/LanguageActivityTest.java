/*
 * Tests navigation through the screens reached from LanguageActivity. Each language button opens
 * TvcategoryActivity, which leads to the channel screen. From there the kids, movie and live-TV
 * sections open content screens whose start buttons return to LanguageActivity. No ad ever fills
 * here, so each click must still open exactly one screen. Further tests switch off StartApp and
 * interstitials through AdConfig's static flags, and go offline, where the no-internet dialog
 * replaces navigation.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioGroup;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import defpackage.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Every button of the category path opens its screen once through ad chains that never fill. */
    @Test
    public void categoryPathOpensEachScreenAndEachStartReturnsToLanguage() {
        LanguageActivity language = Screens.start(LanguageActivity.class);
        // These five language buttons only need to open the category screen. Hindi is handled
        // apart because its screen is kept for the next steps.
        for (int id : new int[] {R.id.btn_english, R.id.btn_gujarati, R.id.btn_punjabi,
                R.id.btn_marathi, R.id.btn_telugu}) {
            opens(language, id, TvcategoryActivity.class);
        }
        TvcategoryActivity category = opens(language, R.id.btn_hindi, TvcategoryActivity.class);
        opens(category, R.id.btn_old1, movieChannelActivity.class);
        movieChannelActivity channels = opens(category, R.id.btn_new1, movieChannelActivity.class);
        // Once the channel screen has opened, no dialog may still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        KidsActivity kids = opens(channels, R.id.kids, KidsActivity.class);
        startOpensLanguage(opens(kids, R.id.cartoon, cartoonActivity.class), R.id.start_cartoon);
        startOpensLanguage(opens(kids, R.id.funny, funneyActivity.class), R.id.start_funny);
        startOpensLanguage(opens(kids, R.id.educational, educationalActivity.class), R.id.start_educational);

        MovieActivity movie = opens(channels, R.id.movie, MovieActivity.class);
        startOpensLanguage(opens(movie, R.id.bollywood, BollywoodActivity.class), R.id.start_bollywood);
        startOpensLanguage(opens(movie, R.id.hollywood, HollywoodActivity.class), R.id.start_hollywood);
        startOpensLanguage(opens(movie, R.id.webshow, webshowActivity.class), R.id.start_webshow);

        LivetvActivity livetv = opens(channels, R.id.livetv, LivetvActivity.class);
        startOpensLanguage(opens(livetv, R.id.live_news, livenewsActivity.class), R.id.start_livenews);
        startOpensLanguage(opens(livetv, R.id.live_sports, livesportsActivity.class), R.id.start_livesport);
    }

    /** With the last ad network off, or interstitials off, the buttons still open their screens. */
    @Test
    public void buttonsOpenTheirScreensWithStartAppOrInterstitialsOff() {
        // With StartApp off, the ad chain ends one network earlier, and every button must still
        // open its target.
        AdConfig.startAppEnabled = false;
        opens(Screens.start(TvcategoryActivity.class), R.id.btn_old1, movieChannelActivity.class);
        opens(Screens.start(movieChannelActivity.class), R.id.kids, KidsActivity.class);
        opens(Screens.start(KidsActivity.class), R.id.cartoon, cartoonActivity.class);
        opens(Screens.start(LivetvActivity.class), R.id.live_news, livenewsActivity.class);
        tvserverActivity server = Screens.start(tvserverActivity.class);
        ((RadioGroup) server.findViewById(R.id.radio_group1)).check(R.id.server2);
        opens(server, R.id.btn_next1, LanguageActivity.class);

        // With interstitials off as well, the start buttons must still lead to Language.
        AdConfig.interstitialEnabled = false;
        startOpensLanguage(Screens.start(cartoonActivity.class), R.id.start_cartoon);
        startOpensLanguage(Screens.start(webshowActivity.class), R.id.start_webshow);
    }

    /** Offline, category and content buttons show the no-internet dialog, which OK closes, and open nothing. */
    @Test
    public void offlineButtonsShowTheNoInternetDialogInstead() {
        Screens.setOnline(false);
        movieChannelActivity channels = Screens.start(movieChannelActivity.class);
        Screens.click(channels, R.id.kids);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK on the no-internet dialog dismisses it.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());

        Screens.click(Screens.start(cartoonActivity.class), R.id.start_cartoon);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Offline, the content screen's start button shows the dialog and opens nothing.
        assertNull(Screens.nextStarted());
    }

    /**
     * Clicks, takes the expected screen, then asserts that nothing else was started. A chain that
     * navigated twice for one click would fail here.
     */
    private static <T extends Activity> T opens(Activity from, int id, Class<T> target) {
        Screens.click(from, id);
        T opened = Screens.follow(target);
        assertNull(Screens.nextStarted());
        return opened;
    }

    private static void startOpensLanguage(Activity content, int startId) {
        opens(content, startId, LanguageActivity.class);
    }
}
