/*
 * Tests that PhoneActivity's login button accepts only a ten-digit number. Empty and nine-digit
 * input show a toast and open nothing. Ten digits open PhoneVerifyActivity and finish the phone
 * screen.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void onlyTenDigitsOpenVerify() {
        PhoneActivity phone = Screens.start(PhoneActivity.class);
        EditText number = phone.findViewById(R.id.entermobile);

        // An empty field and a number one digit short must both be refused with the same toast.
        for (String wrong : new String[] {"", "987654321"}) {
            number.setText(wrong);
            Screens.click(phone, R.id.btn_login);
            assertEquals("Please Enter 10 Digit Mobile Number", ShadowToast.getTextOfLatestToast());
            assertNull(Screens.nextStarted());
        }

        number.setText("9876543210");
        Screens.click(phone, R.id.btn_login);
        Screens.follow(PhoneVerifyActivity.class);
        // A valid number finishes the phone screen as well as opening the verify screen.
        assertTrue(phone.isFinishing());
    }
}
