package com.jalvovex.florasaini.activity;

import android.os.Bundle;

import app.bucket.SignupFragment;

// Sign-up with e-mail and password: the log-in host (LoginActivityNew) opened on its sign-up form; back shows the log-in form.
public class SignupActivity extends LoginActivityNew {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new SignupFragment());
    }
}
