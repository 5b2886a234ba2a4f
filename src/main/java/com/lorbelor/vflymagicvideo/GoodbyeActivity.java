/*
 * Plays an entrance animation on the goodbye layout's text container, then two seconds later
 * closes this activity together with the activities beneath it in the task that share its
 * affinity.
 */
package com.lorbelor.vflymagicvideo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import defpackage.BaseActivity;

public class GoodbyeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodbye);

        // Load and start animation
        View container = findViewById(R.id.text_container);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.goodby_activity);
        container.startAnimation(anim);

        // Finish all activities after delay
        new Handler().postDelayed(() -> {
            finishAffinity();
        }, 2000);
    }
}
