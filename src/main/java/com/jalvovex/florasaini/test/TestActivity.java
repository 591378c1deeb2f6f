/*
 * Shows the activity_otp layout inside a SlideTransitionActivity, with no other logic.
 */
package com.jalvovex.florasaini.test;

import android.os.Bundle;

import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;

public class TestActivity extends SlideTransitionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

    }
}
