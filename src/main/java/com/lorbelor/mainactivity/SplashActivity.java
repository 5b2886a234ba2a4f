/*
 * Shows the splash layout and starts the ad network setup with this app's package name. On success
 * it opens StartActivity and closes the splash screen. On failure it shows a dialog that the user
 * cannot dismiss: Retry runs the whole setup again and Exit closes the task.
 */
package com.lorbelor.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lorbelor.vflymagicvideo.R;

import android.app.AlertDialog;
import defpackage.BaseActivity;
import defpackage.AdNetworkInitializer;
import defpackage.InitListener;
import defpackage.Navigator;

public class SplashActivity extends BaseActivity {

    public BaseActivity currentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        currentActivity = this;

        getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences prefs = SplashActivity.this.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        fetchData();
    }

    public final void fetchData() {
        AdNetworkInitializer.init(this, getPackageName(), null, new InitListener() {

            @Override
            public void onSuccess() {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Navigator.launchIntent(SplashActivity.this, intent);
                // Finishing here means pressing back on StartActivity does not return to the
                // splash screen.
                finish();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                showErrorDialog();
            }

            public void showErrorDialog() {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setTitle("Oops");
                builder.setMessage("Something went wrong please try again.");
                // The dialog cannot be cancelled, so the user must choose Retry or Exit.
                builder.setCancelable(false);
                // Retry calls fetchData again with a new listener, so each later failure opens a
                // new dialog.
                builder.setPositiveButton("Retry", (dialog, which) -> fetchData());
                builder.setNegativeButton("Exit", (dialog, which) -> finishAffinity());
                AlertDialog appDialog = builder.create();
                // Setting the title after create replaces the builder's "Oops" title, so the
                // dialog shows the app name.
                appDialog.setTitle(getString(R.string.app_name));
                appDialog.show();
            }
        });
    }

}
