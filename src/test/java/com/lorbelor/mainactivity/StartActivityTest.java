/*
 * Tests StartActivity. Online, its start button opens AppPromoActivity. Offline, it shows a dialog
 * with an OK button and opens nothing. One back press shows a snackbar warning. A second press
 * 2099 ms later finishes the screen and opens GoodbyeActivity. A second press 2100 ms later only
 * warns again. Time is moved by idling the Robolectric main looper, so the window is tested on the
 * looper's clock rather than real time.
 */
package com.lorbelor.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.GoodbyeActivity;
import com.lorbelor.vflymagicvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void startOpensAppPromo() {
        StartActivity start = Screens.start(StartActivity.class);

        Screens.click(start, R.id.btn_start);

        Screens.follow(AppPromoActivity.class);
    }

    @Test
    public void startOfflineShowsTheNoInternetDialog() {
        StartActivity start = Screens.start(StartActivity.class);
        // The test goes offline only after the screen has started, so only the click runs without
        // a connection.
        Screens.setOnline(false);

        Screens.click(start, R.id.btn_start);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnOk));
        assertNull(Screens.nextStarted());
    }

    /** One back only warns; a second within 2.1 s exits through GoodbyeActivity. */
    @Test
    public void doubleBackExitsThroughGoodbye() {
        StartActivity start = Screens.start(StartActivity.class);

        // The time of the first back is recorded so the second press can be placed exactly 2099 ms
        // after it, however long the first press and idle took.
        long firstBack = SystemClock.uptimeMillis();
        start.onBackPressed();
        Screens.idle();
        TextView snackbar = start.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please click BACK again to exit", snackbar.getText().toString());
        assertFalse(start.isFinishing());
        assertNull(Screens.nextStarted());

        // Idles for whatever remains of 2099 ms since the first back; if 10 ms have passed, it
        // idles 2089 ms. At 2099 ms the press is just inside the window, while the 2100 ms in the
        // next test is just outside it.
        idleForMillis(firstBack + 2099 - SystemClock.uptimeMillis());
        start.onBackPressed();
        Screens.idle();
        assertTrue(start.isFinishing());
        Screens.follow(GoodbyeActivity.class);
    }

    @Test
    public void theFirstBackIsForgottenAfter2100Ms() {
        StartActivity start = Screens.start(StartActivity.class);

        start.onBackPressed();
        // At exactly 2100 ms the first press no longer counts, so this back is treated as a new
        // first press and only warns.
        idleForMillis(2100);
        start.onBackPressed();
        Screens.idle();

        assertFalse(start.isFinishing());
        assertNull(Screens.nextStarted());
    }

    /**
     * Advances the main looper's clock by the given span and runs the tasks that fall due within
     * it.
     */
    private static void idleForMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
