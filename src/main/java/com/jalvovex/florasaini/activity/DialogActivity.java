package com.jalvovex.florasaini.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.appeaser.imagetransitionlibrary.TransitionImageView;
import com.fans.shivangiverma.R;
import com.squareup.picasso.Picasso;

import d.b.k.a0;

import e.c.a.c_2;

public class DialogActivity extends a0 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        ImageView imageView = (TransitionImageView) findViewById(R.id.iv_profile_dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.widthPixels;
        imageView.getLayoutParams().height = height;
        if (getIntent() != null) {
            String url = getIntent().getExtras().getString("image");
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url).into(imageView);
            } else {
                Picasso.get().load(R.drawable.user_profile).into(imageView);
            }
        }

        setEnterSharedElementCallback(c_2.a);
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
        super.onBackPressed();
    }
}
