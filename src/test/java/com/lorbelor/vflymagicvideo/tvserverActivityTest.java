/*
 * Tests tvserverActivity's Next button. Offline, it shows the no-internet dialog before any check
 * of the server choice. Online with nothing selected, it shows "Please select any Server". With
 * server2 checked, it opens LanguageActivity exactly once.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class tvserverActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Next asks for a server (offline: the dialog comes first), and with one chosen opens LanguageActivity. */
    @Test
    public void nextNeedsAServerBeforeOpeningLanguage() {
        tvserverActivity server = Screens.start(tvserverActivity.class);
        Screens.setOnline(false);
        Screens.click(server, R.id.btn_next1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The absence of a toast proves that the connectivity check comes before the selection
        // check.
        assertNull(ShadowToast.getTextOfLatestToast());

        Screens.setOnline(true);
        Screens.click(server, R.id.btn_next1);
        // Online with no radio button checked, Next only asks for a server.
        assertEquals("Please select any Server", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());

        ((RadioGroup) server.findViewById(R.id.radio_group1)).check(R.id.server2);
        Screens.click(server, R.id.btn_next1);
        Screens.follow(LanguageActivity.class);
        // One click opens one screen.
        assertNull(Screens.nextStarted());
    }
}
