/*
 * Tests PhoneVerifyActivity's code countdown. Before it runs, nothing is posted. Once it ends, the
 * timer shows 0, a four-digit code appears in the field, and that code is posted in an "Otp
 * Received" notification. The verify button with this code opens IntroActivity and finishes the
 * screen. An empty field, or any other code, shows "Otp not valid" and opens nothing.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void countdownPostsAndFillsTheCodeWhichOpensIntro() {
        PhoneVerifyActivity verify = Screens.start(PhoneVerifyActivity.class);
        EditText otpField = verify.findViewById(R.id.enterOtp);
        NotificationManager nm = (NotificationManager) verify.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification may exist before the countdown has run.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // Idles long enough for the countdown to reach 0 and for the code to be generated and
        // posted.
        Screens.idleFor(7);

        String otp = otpField.getText().toString();
        // The code must be exactly four digits, including leading zeros, such as 0421.
        assertTrue(otp, otp.matches("\\d{4}"));
        assertEquals("0", ((TextView) verify.findViewById(R.id.timer)).getText().toString());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Otp Received", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your Otp is " + otp, posted.extras.getString(Notification.EXTRA_TEXT));

        Screens.click(verify, R.id.angry_btn2);
        Intent next = Screens.nextStarted();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    /** An empty field before the countdown and any other four digits after it are refused. */
    @Test
    public void aWrongCodeIsRefused() {
        PhoneVerifyActivity verify = Screens.start(PhoneVerifyActivity.class);
        EditText otpField = verify.findViewById(R.id.enterOtp);

        Screens.click(verify, R.id.angry_btn2);
        assertEquals("Otp not valid", ShadowToast.getTextOfLatestToast());

        Screens.idleFor(7);
        int otp = Integer.parseInt(otpField.getText().toString());
        // Changes the code by one and keeps four digits: 1234 becomes 1235, and 9999 wraps to 0000
        // through % 10000 and %04d.
        otpField.setText(String.format("%04d", (otp + 1) % 10000));
        Screens.click(verify, R.id.angry_btn2);
        assertEquals("Otp not valid", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }
}
