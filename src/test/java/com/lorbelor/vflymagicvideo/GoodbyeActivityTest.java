/*
 * Tests that GoodbyeActivity's fade on the text container has ended while the screen is still
 * open, and that the screen finishes only after one further idleFor step.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.Animation;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodbyeActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    /** The text's fade runs to its end with the screen still open; then the app closes. */
    @Test
    public void goodbyeClosesTheAppAfterItsAnimation() {
        GoodbyeActivity goodbye = Screens.start(GoodbyeActivity.class);
        Animation fade = goodbye.findViewById(R.id.text_container).getAnimation();

        // The fade has already ended when start returns, yet the screen must stay open until the
        // later timed step.
        assertTrue(fade.hasEnded());
        assertFalse(goodbye.isFinishing());

        Screens.idleFor(1);
        assertTrue(goodbye.isFinishing());
    }
}
