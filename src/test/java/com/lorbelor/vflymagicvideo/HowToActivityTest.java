/*
 * Tests that HowTo's set button opens DetailActivity with a title taken from the first team name.
 * MainActivity must start first, because it loads the team names into AdManager.adIds, which setUp
 * empties.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import defpackage.AdManager;

@RunWith(RobolectricTestRunner.class)
public class HowToActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
        // Emptied so the title can only come from the names read by this test's MainActivity.
        AdManager.adIds.clear();
    }

    /** Set opens Detail, titled with the first team name that MainActivity read. */
    @Test
    public void setOpensDetail() {
        Screens.start(MainActivity.class);
        HowToActivity howTo = Screens.start(HowToActivity.class);

        Screens.click(howTo, R.id.btn_set);

        DetailActivity detail = Screens.follow(DetailActivity.class);
        assertEquals("Team One", detail.getTitle().toString());
    }
}
