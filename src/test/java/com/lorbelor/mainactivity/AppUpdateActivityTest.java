/*
 * Checks that the update screen, reached through the details screen's update button, shows the
 * installed version code, version name and app name. The expected values are read at run time from
 * the package manager and string resources, so the test holds for any build version.
 */
package com.lorbelor.mainactivity;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.lorbelor.Screens;
import com.lorbelor.vflymagicvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void showsTheInstalledVersionAndAppName() throws Exception {
        AppDetailsActivity details = Screens.start(AppDetailsActivity.class);
        Screens.click(details, R.id.btn_update);
        AppUpdateActivity update = Screens.follow(AppUpdateActivity.class);
        // Flags 0 asks for no extra package data, which is enough because only versionCode and
        // versionName are read.
        PackageInfo installed = update.getPackageManager().getPackageInfo(update.getPackageName(), 0);

        // versionCode is an int, so it is turned into its decimal text to compare with the
        // TextView.
        assertEquals(String.valueOf(installed.versionCode), text(update, R.id.versionCode));
        assertEquals(installed.versionName, text(update, R.id.versionName));
        assertEquals("App Name : " + update.getString(R.string.app_name), text(update, R.id.appname));
    }

    /**
     * The cast is unchecked, so an id that does not name a TextView fails the test with
     * ClassCastException.
     */
    private static String text(AppUpdateActivity update, int id) {
        return ((TextView) update.findViewById(id)).getText().toString();
    }
}
