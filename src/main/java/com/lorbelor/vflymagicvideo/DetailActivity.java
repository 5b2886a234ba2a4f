/*
 * Shows one tone and lets the user set it as the ringtone, notification sound or alarm, or save a
 * copy to a CallerTunes folder. The raw resource id and file name come from the launching intent.
 * The three "set as" buttons check the write-settings permission and then call installRingtone,
 * which writes the tone to a file, adds it to the media store and makes it the system default. Ads
 * follow the AdMob, Facebook, StartApp fallback order. The interstitial used here is the static
 * AdManager.interstitialAd, which StartActivity creates. Back presses and the "more" action both
 * go through ad flows before leaving.
 */
package com.lorbelor.vflymagicvideo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.lorbelor.vflymagicvideo.adsconfig.AppController;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import defpackage.AdCallback;
import defpackage.AdConfig;
import defpackage.AdManager;
import defpackage.BaseActivity;
import defpackage.NetworkUtils;
import defpackage.ScreenTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class DetailActivity extends BaseActivity {








    /**
     * This value is the base file name for both save paths. If the "ring_name" extra is missing it
     * is null, and Java string concatenation then names the file "null.mp3".
     */
    public String ringName;
    public FrameLayout nativeAdContainer;
    /**
     * This holds the raw resource id of the tone, which every button copies from.
     */
    public int ringListId;

    /**
     * The path ends with a slash, so saveToCallerTunes can append the file name directly.
     */
    public String callerTunesDirectory;
    /**
     * Each of these is bound in onCreate, and each click handler reads ringListId at click time.
     */
    public LinearLayout downloadButton;
    public LinearLayout alarmButton;
    public LinearLayout smsButton;
    public LinearLayout ringtoneButton;

    public DetailActivity() {
        // The path is built once when the activity is constructed, as the external storage root
        // followed by "/CallerTunes/".
        callerTunesDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CallerTunes/";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // adCount must be a valid index into adIds, or get throws
        // IndexOutOfBoundsException.
        AppController.setAppTitle(this, AdManager.adIds.get(AdManager.adCount));
        ScreenTracker.trackScreen(this, "Detail");

        AdManager.inflateLargeNativeAd(this, findViewById(R.id.NativeAdsContainer));
        AdManager.inflateNativeBanner(this, findViewById(R.id.NativebannerAd));

        // nativeAdContainer must be set before loadNativeAd runs, because both the AdMob and
        // Facebook stages load into it.
        nativeAdContainer = findViewById(R.id.NativeAdsContainer);

        this.ringtoneButton = findViewById(R.id.btnRingtone);
        this.smsButton = findViewById(R.id.btnSms);
        this.alarmButton = findViewById(R.id.btnAlarm);
        this.downloadButton = findViewById(R.id.btnDownload);

        // Defaults to the bundled R.raw.tone when the extra is missing, since no caller sends
        // ring_list.
        this.ringListId = getIntent().getIntExtra("ring_list", R.raw.tone);
        ringName = getIntent().getStringExtra("ring_name");


        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAsRingtone(ringListId);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAndNotify(v.getId());
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS button sets the tone as the notification sound, which is type 2.
                setAsNotification(ringListId);
            }
        });

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alarm button uses type 3, which installRingtone maps to
                // RingtoneManager.TYPE_ALARM.
                setAsAlarm(ringListId);
            }
        });

        // Exceptions from the connectivity check or the ad chain are caught and ignored, so the
        // detail screen still works without an ad.
        try {
            if (NetworkUtils.isConnected() && AdConfig.nativeEnabled) {
                loadNativeAd(true, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * This starts the interstitial chain at the Facebook stage. LanguageActivity opens after the
     * ad, and this screen finishes.
     */
    public void btnmoreclick(View view) {
        showAdThenOpen(true, false, LanguageActivity.class);
    }

    public void downloadAndNotify(int viewId) {
        // The toast depends only on whether saveToCallerTunes returns true.
        if (saveToCallerTunes(this.ringListId)) {
            Toast.makeText(this, "Download Successfully", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_LONG).show();
        }
    }

    // Tries each ad provider in turn, falling back to the next one on failure
    public final void loadNativeAd(boolean tryAdMob, boolean tryFacebook) {
        // Native chain: AdMob first, then Facebook, then StartApp. Each failure calls this method
        // again with flags for the next stage, so each stage runs at most once per chain.
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                // The AdMob stage hides the placeholder before loading, while the Facebook stage
                // hides it only inside onAdLoaded.
                findViewById(R.id.imgAds).setVisibility(View.GONE);
                AdManager.loadAdmobNativeAd(this, nativeAdContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // AdMob failed, so try Facebook.
                        loadNativeAd(false, true);
                    }
                });
            } else {
                loadNativeAd(false, true);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                AdManager.loadFacebookNativeAd(this, nativeAdContainer, new NativeAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        findViewById(R.id.imgAds).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Facebook failed, so fall back to the StartApp stage.
                        loadNativeAd(false, false);
                    }
                });
            } else {
                loadNativeAd(false, false);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                // This is the last stage. StartApp loads into the imgAds placeholder. If StartApp
                // is off, the chain ends with nothing loaded.
                AdManager.loadStartAppLargeNativeAd(this, findViewById(R.id.imgAds));
            }
        }
    }

    // Shows an ad from the first available provider, then opens the target screen
    public void showAdThenOpen(boolean tryFacebook, boolean tryAdMob, Class targetClass) {
        // Interstitial chain: the Facebook interstitial if it is already loaded, then the
        // AdMob interstitial, then the StartApp ad. The target opens only when the
        // shown ad ends or the last stage reports back.
        if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                // This reads the shared static interstitial. It is null if it was never created,
                // for example when StartActivity never ran.
                InterstitialAd ad = AdManager.interstitialAd;
                // A missing or still-loading interstitial skips straight to AdMob instead of
                // waiting for it to load.
                if (ad != null && ad.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(this, new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            // Display error: move on to AdMob with the same target.
                            showAdThenOpen(false, true, targetClass);
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The target opens only after the user closes the interstitial.
                            startActivityAndFinish(targetClass);
                        }
                    });
                } else {
                    showAdThenOpen(false, true, targetClass);
                }
            } else {
                showAdThenOpen(false, true, targetClass);
            }
        } else if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // AdMob closed its ad, so open the target.
                        startActivityAndFinish(targetClass);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // AdMob could not show an ad, so go to the StartApp stage with the same
                        // target.
                        showAdThenOpen(false, false, targetClass);
                    }
                });
            } else {
                showAdThenOpen(false, false, targetClass);
            }
        } else {
            // If StartApp is off at this stage, the target opens at once.
            if (AdConfig.startAppEnabled) {
                // AUTOMATIC leaves the choice of StartApp ad format to the SDK.
                AdManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                        // A hide, which also follows a click, or a failed display opens the target
                        // once, so the user is not left on this screen.
                    }

                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        startActivityAndFinish(targetClass);
                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                        startActivityAndFinish(targetClass);
                    }
                });
            } else {
                startActivityAndFinish(targetClass);
            }
        }
    }

    /**
     * Finishing removes this screen, so back from the target does not return here.
     */
    public final void startActivityAndFinish(Class targetClass) {
        startActivity(new Intent(getApplicationContext(), targetClass));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The super call runs only inside onComplete, so leaving waits for AdManager's ad step to
        // end.
        AdManager.showAdOrBack(this, true, false, new AdManager.AdCloseListener() {
            @Override
            public void onComplete() {
                DetailActivity.super.onBackPressed();
            }
        });
    }


    public void setAsNotification(int resId) {
        // On Android M and later, changing the system default tones needs the write-settings
        // permission. Without it, only a toast is shown. Earlier versions skip the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            installRingtone(resId, 2);
        } else {
            Toast.makeText(this, "No Permission", Toast.LENGTH_SHORT).show();
        }
    }

    public void setAsAlarm(int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            installRingtone(resId, 3);
        } else {
            Toast.makeText(this, "No Permission", Toast.LENGTH_SHORT).show();
        }
    }

    public void setAsRingtone(int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            installRingtone(resId, 1);
        } else {
            Toast.makeText(this, "No Permission", Toast.LENGTH_SHORT).show();
        }
    }

    // type: 1 = ringtone, 2 = notification, 3 = alarm
    public final void installRingtone(int resId, int type) {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // The tone is written to "/mytone" under external storage as ringName plus ".mp3", so a
        // later install with the same name overwrites the earlier file.
        File outputFile = new File(Environment.getExternalStorageDirectory() + "/mytone", ringName + ".mp3");
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        // If createNewFile fails, the error is only printed. The FileOutputStream below then tries
        // to create the file itself, and if that fails too the IOException branch handles it.
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The tone comes from the app's raw resources, so resId must name a raw resource.
        InputStream inputStream = getBaseContext().getResources().openRawResource(resId);
        try {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Opening the stream truncates any earlier copy before the new bytes are written.
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            fileOutputStream.write(buffer);
            fileOutputStream.close();
        } catch (IOException e) {
            // A read or write failure returns here, before any media store entry is made or any
            // default is changed.
            Toast.makeText(this, "Feature is not working", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFile.getName());
        values.put(MediaStore.MediaColumns.TITLE, "Callertune ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // The size is read after the write, so it reflects the bytes just copied.
        values.put(MediaStore.MediaColumns.SIZE, outputFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        // For types 1 to 3 exactly one of these flags is true. Any other type sets all three to
        // false.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == 1);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == 2);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == 3);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            // The audio content URI is picked from the file's absolute path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
            // If the insert returns null or throws, the catch below shows "Feature is not working"
            // and no default is changed.
            Uri ringtoneUri = getContentResolver().insert(uri, values);
            // The media store no longer takes a file path, so the tone is copied into its item.
            try (OutputStream out = getContentResolver().openOutputStream(ringtoneUri)) {
                Files.copy(outputFile.toPath(), out);
            }
            // Types 1 and 2 pass through unchanged, since they equal TYPE_RINGTONE (1) and
            // TYPE_NOTIFICATION (2). Type 3 has to be mapped because TYPE_ALARM is 4, so 3 becomes
            // 4.
            int ringtoneType = type == 3 ? RingtoneManager.TYPE_ALARM : type;
            // This sets the new media store item as the system default for the chosen type.
            RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(), ringtoneType, ringtoneUri);
            // Shown only once the tone is stored and set.
            Toast.makeText(this, "Set successfully", Toast.LENGTH_LONG).show();
        } catch (Throwable th) {
            // The Throwable catch covers both the media store steps and setting the default, so
            // any failure shows this one toast.
            Toast.makeText(this, "Feature is not working", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false if reading the tone or writing the file fails, so a copy left by an earlier
     * save is not taken as success.
     */
    public boolean saveToCallerTunes(int resId) {
        // data stays null only if the read throws, and that path returns before data is used.
        byte[] data = null;
        InputStream inputStream = getBaseContext().getResources().openRawResource(resId);
        try {
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            return false;
        }
        String fileName = this.ringName + ".mp3";
        // The CallerTunes folder is created on first use. If mkdirs fails, the FileOutputStream
        // below throws and the method returns false.
        if (!new File(this.callerTunesDirectory).exists()) {
            new File(this.callerTunesDirectory).mkdirs();
        }
        try {
            // The file name comes from ringName, so saving the same tone again overwrites the
            // earlier file.
            FileOutputStream fos = new FileOutputStream(this.callerTunesDirectory + fileName);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return false;
        }
        // The media scanner broadcast asks the system to index the new file so other apps can list
        // it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.callerTunesDirectory + fileName)));
        // The result is true only if the file exists after the write.
        return new File(this.callerTunesDirectory, fileName).exists();
    }

}
