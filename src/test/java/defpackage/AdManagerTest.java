/*
 * Tests AdManager.showAdOrBack's chain of interstitial networks, using AdMob and Facebook test
 * doubles that record each readiness check in asked and each show in shown. The chain asks AdMob,
 * then Facebook, then StartApp, skipping networks that AdConfig turns off. A shown ad ends the
 * chain, and the completion runs once when that ad closes. With every network off, the call just
 * finishes the activity. setUp puts the doubles into AdManager's static fields, and tearDown
 * restores the originals.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.HollywoodActivity;
import com.lorbelor.vflymagicvideo.MovieActivity;
import com.lorbelor.vflymagicvideo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Networks in the order AdManager asked whether their ad was loaded.
     */
    private final List<String> asked = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    /**
     * Counts completion runs; each showAdOrBack call must produce exactly one.
     */
    private int completions;
    private Activity host;
    /**
     * The AdManager static fields as they were before the test, put back in tearDown.
     */
    private AdmobInterstitial savedAdmob;
    private InterstitialAd savedFacebook;

    @Before
    public void setUp() {
        Screens.reset();
        savedAdmob = AdManager.adMobInterstitial;
        savedFacebook = AdManager.interstitialAd;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both doubles start not ready, so by default every network reports no fill.
        AdManager.adMobInterstitial = new TestAdmob(host, false);
        AdManager.interstitialAd = new TestFacebook(host, false);
    }

    @After
    public void tearDown() {
        AdManager.adMobInterstitial = savedAdmob;
        AdManager.interstitialAd = savedFacebook;
        Screens.reset();
    }

    /** With no fill anywhere: AdMob, then Facebook, then StartApp, and one completion. */
    @Test
    public void exitChainTriesAdmobThenFacebookThenStartApp() {
        AdManager.showAdOrBack(host, true, false, () -> completions++);

        // StartApp is not a double and never appears in asked; its attempt shows only in the
        // dialogs checked next.
        assertEquals(List.of("admob", "facebook"), asked);
        // Two dialogs were shown during the chain, and the last one is dismissed by its end.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, completions);
        // After no fill anywhere, the host stays open, unlike the case with every network off.
        assertFalse(host.isFinishing());
    }

    @Test
    public void aShownAdEndsTheChainWithOneCompletion() {
        TestAdmob admob = new TestAdmob(host, true);
        AdManager.adMobInterstitial = admob;
        AdManager.showAdOrBack(host, true, false, () -> completions++);
        // The completion waits for the ad to close. Closing is simulated by calling the listener
        // that AdManager registered.
        assertEquals(0, completions);
        admob.listener.onAdClosed();
        assertEquals(List.of("admob"), asked);
        assertEquals(1, completions);

        asked.clear();
        // With AdMob off, Facebook is the first network asked and the only one shown.
        AdConfig.admobEnabled = false;
        TestFacebook facebook = new TestFacebook(host, true);
        AdManager.interstitialAd = facebook;
        AdManager.showAdOrBack(host, true, false, () -> completions++);
        facebook.listener.onInterstitialDismissed(facebook);
        assertEquals(List.of("facebook"), asked);
        // shown keeps entries from both halves: AdMob's ad from the first call and Facebook's from
        // the second.
        assertEquals(List.of("admob", "facebook"), shown);
        assertEquals(2, completions);
    }

    /** The reload after a shown ad closes answers to no one, even when it fails: one reload, one completion. */
    @Test
    public void aFailedReloadAfterAShownAdReachesNoOne() {
        TestAdmob admob = new TestAdmob(host, true);
        // After the close, AdManager reloads the ad. The double reports that reload as failed to
        // the same listener, which must not run the completion again.
        admob.reloadFails = true;
        AdManager.adMobInterstitial = admob;
        AdManager.showAdOrBack(host, true, false, () -> completions++);
        admob.listener.onAdClosed();
        // One reload means the failure did not start another load.
        assertEquals(1, admob.reloads);
        assertEquals(1, completions);

        AdConfig.admobEnabled = false;
        TestFacebook facebook = new TestFacebook(host, true);
        facebook.reloadFails = true;
        AdManager.interstitialAd = facebook;
        AdManager.showAdOrBack(host, true, false, () -> completions++);
        facebook.listener.onInterstitialDismissed(facebook);
        assertEquals(1, facebook.reloads);
        assertEquals(2, completions);
    }

    @Test
    public void withEveryNetworkOffTheChainIsAPlainBack() {
        AdConfig.admobEnabled = false;
        AdConfig.facebookEnabled = false;
        AdConfig.startAppEnabled = false;

        AdManager.showAdOrBack(host, true, false, () -> completions++);
        assertTrue(asked.isEmpty());
        // With nothing enabled, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(host.isFinishing());
        assertEquals(1, completions);

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A null completion is accepted, and the activity still finishes.
        AdManager.showAdOrBack(other, true, false, null);
        assertTrue(other.isFinishing());
    }

    /** Back on a screen waits for its exit ad to close, then leaves the screen. */
    @Test
    public void backOnAScreenLeavesItAfterTheExitAd() {
        TestAdmob admob = new TestAdmob(host, true);
        AdManager.adMobInterstitial = admob;
        // MovieActivity uses the ready AdMob double placed in the static field.
        MovieActivity movie = Screens.start(MovieActivity.class);

        movie.onBackPressed();
        assertEquals(List.of("admob"), shown);
        // The screen stays open while its exit ad is showing.
        assertFalse(movie.isFinishing());

        admob.listener.onAdClosed();
        assertTrue(movie.isFinishing());
    }

    /** With no fill, a screen's native slot ends on its placeholder and a button still opens its target. */
    @Test
    public void withNoFillAScreenShowsItsPlaceholderAndStillOpensTargets() {
        // Real network objects are used and never filled, so the screen's native slots fall back
        // to their placeholders.
        AdManager.adMobInterstitial = new AdmobInterstitial(host);
        AdManager.interstitialAd = new InterstitialAd(host, null);
        MovieActivity movie = Screens.start(MovieActivity.class);

        assertEquals(View.VISIBLE, movie.findViewById(R.id.imgAds).getVisibility());
        assertEquals(View.VISIBLE, movie.findViewById(R.id.imgAds2).getVisibility());

        Screens.click(movie, R.id.hollywood);
        Screens.follow(HollywoodActivity.class);
    }

    /** An AdMob interstitial that is ready or not as the test says; its reload stays pending or fails. */
    private class TestAdmob extends AdmobInterstitial {
        /**
         * The answer isLoaded gives, fixed at construction.
         */
        final boolean ready;
        /**
         * The listener AdManager registered, kept so the test can fire onAdClosed or failures
         * itself.
         */
        AdCallback listener;
        boolean reloadFails;
        int reloads;

        TestAdmob(Context context, boolean ready) {
            super(context);
            this.ready = ready;
        }

        @Override
        public boolean isLoaded() {
            // Each readiness check is logged, so the order of the chain can be compared.
            asked.add("admob");
            return ready;
        }

        @Override
        public void setAdListener(AdCallback listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(AdLoadRequest request) {
            // Each load call is counted, even when it reports nothing. A failure is reported only
            // on calls 1 to 4, which bounds any retry loop and lets the reload count reveal it.
            if (++reloads < 5 && reloadFails && listener != null) {
                listener.onAdFailedToLoad(3);
            }
        }

        @Override
        public void show() {
            shown.add("admob");
        }
    }

    /** A Facebook interstitial that is ready or not as the test says; its reload stays pending or fails. */
    private class TestFacebook extends InterstitialAd {
        final boolean ready;
        InterstitialAdListener listener;
        boolean reloadFails;
        int reloads;

        TestFacebook(Context context, boolean ready) {
            super(context, null);
            this.ready = ready;
        }

        @Override
        public boolean isAdLoaded() {
            // Each readiness check is logged in the same shared list as AdMob's, so the two orders
            // can be compared.
            asked.add("facebook");
            return ready;
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd() {
            // Same bound as the AdMob double: failures are reported only while reloads stays below
            // 5.
            if (++reloads < 5 && reloadFails && listener != null) {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        }

        @Override
        public void show() {
            shown.add("facebook");
        }
    }
}
