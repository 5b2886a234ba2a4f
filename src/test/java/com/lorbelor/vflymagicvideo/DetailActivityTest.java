/*
 * Tests DetailActivity's tone and download buttons. Each test opens Detail as the app does,
 * through MainActivity and then HowTo's set button. The write-settings app-op is set to allowed or
 * errored on the shadow AppOpsManager. When it is allowed, each button registers the tone in
 * MediaStore and makes it the default for its own type. When it is denied, or the copy fails, no
 * default is set and a matching toast appears. Download writes one non-empty file under
 * CallerTunes, and the More view opens LanguageActivity and finishes Detail.
 */
package com.lorbelor.vflymagicvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import defpackage.AdManager;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * TYPES and BUTTONS are parallel arrays: BUTTONS[i] must set the default tone of TYPES[i].
     */
    private static final int[] TYPES = {
        RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
    private static final int[] BUTTONS = {R.id.btnRingtone, R.id.btnSms, R.id.btnAlarm};

    @Before
    public void setUp() {
        Screens.reset();
        // MainActivity adds team names to the static adIds list, so it is emptied here to keep
        // names from an earlier test out of Detail.
        AdManager.adIds.clear();
    }

    /** Main reads the team names, then HowTo's set opens Detail, as in the app. */
    private DetailActivity openDetail() {
        // MainActivity runs first only to read the team names that Detail uses for its title.
        Screens.start(MainActivity.class);
        Screens.click(Screens.start(HowToActivity.class), R.id.btn_set);
        return Screens.follow(DetailActivity.class);
    }

    private static void setWriteSettings(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the WRITE_SETTINGS op for this app's own uid and package. MODE_ALLOWED or
        // MODE_ERRORED decides which path the buttons take.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Reads all bytes behind the URI to prove the tone data was written and not just a row
     * inserted. The stream is closed by try-with-resources.
     */
    private static long toneLength(Uri uri) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes().length;
        }
    }

    @Test
    public void eachButtonSetsTheToneOfItsTypeWhenAllowed() throws IOException {
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        DetailActivity detail = openDetail();

        // Buttons are clicked in order, so after click i the types 0..i are set and the later ones
        // are still null. For example, after the SMS button (i=1) the ringtone and notification
        // have media URIs and the alarm is null.
        for (int i = 0; i < BUTTONS.length; i++) {
            Screens.click(detail, BUTTONS[i]);
            assertEquals("Set successfully", ShadowToast.getTextOfLatestToast());
            for (int j = 0; j < TYPES.length; j++) {
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(detail, TYPES[j]);
                if (j <= i) {
                    assertEquals(TYPES[j] + ": " + uri, MediaStore.AUTHORITY, uri.getAuthority());
                    // The path must look like /external/audio/media/7: a volume word, then
                    // audio/media, then a numeric row id.
                    assertTrue(uri.toString(), uri.getPath().matches("/\\w+/audio/media/\\d+"));
                    assertTrue(toneLength(uri) > 0);
                } else {
                    assertNull(TYPES[j] + ": " + uri, uri);
                }
            }
        }
    }

    @Test
    public void withoutWriteSettingsNothingIsSet() {
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        DetailActivity detail = openDetail();

        for (int i = 0; i < BUTTONS.length; i++) {
            Screens.click(detail, BUTTONS[i]);
            // Only TYPES[i] is checked in each round. Since no button sets anything, the earlier
            // types remain null as well.
            assertEquals("No Permission", ShadowToast.getTextOfLatestToast());
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(detail, TYPES[i]));
        }
    }

    /** When the tone cannot be copied, nothing is registered or set and no success is claimed. */
    @Test
    public void aFailedCopyIsNotSet() throws IOException {
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        DetailActivity detail = openDetail();
        // A plain file where the tone folder goes makes the copy fail.
        Environment.getExternalStorageDirectory().mkdirs();
        // createNewFile returns true only if no such entry existed before, so the plain file now
        // sits where the tone folder is needed.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "mytone").createNewFile());

        Screens.click(detail, R.id.btnRingtone);

        assertEquals("Feature is not working", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Set successfully"));
        // A failed copy must not be followed by any MediaStore insert, not just by a missing
        // default.
        assertTrue(shadowOf(detail.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_RINGTONE));
    }

    /** Download saves the tone under CallerTunes; more opens Language. */
    @Test
    public void downloadSavesTheToneAndMoreOpensLanguage() {
        DetailActivity detail = openDetail();

        Screens.click(detail, R.id.btnDownload);

        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        // listFiles gives null when the folder was never created, so a download that made no
        // folder fails here rather than on the count.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "CallerTunes").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        ArrayList<View> more = new ArrayList<>();
        // The More control is found by its text, not by an id. get(0) takes the first view whose
        // text matches.
        detail.getWindow().getDecorView().findViewsWithText(more, "More", View.FIND_VIEWS_WITH_TEXT);
        more.get(0).performClick();
        Screens.idle();
        Screens.follow(LanguageActivity.class);
        assertTrue(detail.isFinishing());
    }
}
