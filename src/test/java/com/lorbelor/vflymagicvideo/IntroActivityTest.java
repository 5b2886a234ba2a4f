/*
 * Tests IntroActivity. On start it asks, through Dexter's activity, for media content control and
 * external storage read and write, in that order. After all three are denied, the Dexter screen
 * finishes and the intro's buttons still work: how-to opens HowToActivity and my-ring opens
 * LanguageActivity.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.karumi.dexter.DexterActivity;
import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void asksForThePermissionsAndOpensHowToAndLanguage() {
        IntroActivity intro = Screens.start(IntroActivity.class);

        DexterActivity dexter = Screens.follow(DexterActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.MEDIA_CONTENT_CONTROL,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        // A denial is built for each requested permission, sized from the request so the result
        // array matches it.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Screens.idle();
        // Denial must not block the intro. Dexter only finishes, and the buttons below still
        // navigate.
        assertTrue(dexter.isFinishing());

        Screens.click(intro, R.id.btn_how_to);
        Screens.follow(HowToActivity.class);
        Screens.click(intro, R.id.btn_my_ring);
        Screens.follow(LanguageActivity.class);
    }
}
