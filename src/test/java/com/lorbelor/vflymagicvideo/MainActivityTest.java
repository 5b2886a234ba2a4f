/*
 * Tests MainActivity. On start it reads four team entries from an asset into AdManager.adIds,
 * configArray and configObject. Online, both buttons open PhoneActivity; offline, the new button
 * shows the no-internet dialog instead. After recreation the names must not be added a second
 * time.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import defpackage.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
        // adIds is static, so it is emptied before each test. Otherwise names added by an earlier
        // MainActivity would stay in the list.
        AdManager.adIds.clear();
    }

    @Test
    public void teamNamesComeFromTheAssetAndBothButtonsOpenPhone() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);

        assertEquals(Arrays.asList("Team One", "Team Two", "Team Three", "Team Four"), AdManager.adIds);
        // configArray holds all four entries, and configObject holds the last one read, "Team
        // Four".
        assertEquals(4, AdManager.configArray.length());
        assertEquals("Team Four", AdManager.configObject.getString("teamname"));

        Screens.click(main, R.id.btn_new);
        Screens.follow(PhoneActivity.class);
        Screens.click(main, R.id.btn_old);
        Screens.follow(PhoneActivity.class);
    }

    /** Recreated, as after a rotation, the screen lists each team once. */
    @Test
    public void recreatingListsEachTeamOnce() {
        // setup takes the activity to resumed, and recreate destroys it and builds it again, so
        // onCreate runs twice. The list must still contain each name exactly once.
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        Screens.idle();

        assertEquals(Arrays.asList("Team One", "Team Two", "Team Three", "Team Four"), AdManager.adIds);
    }

    /** Offline, a button shows the no-internet dialog and opens nothing. */
    @Test
    public void offlineShowsTheDialogInstead() {
        MainActivity main = Screens.start(MainActivity.class);
        // The test goes offline after start, so the team names were already read online.
        Screens.setOnline(false);

        Screens.click(main, R.id.btn_new);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnOk));
        assertNull(Screens.nextStarted());
    }
}
