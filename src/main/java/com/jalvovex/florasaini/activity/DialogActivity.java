/*
 * Shows one image in a square view as wide as the screen, loaded with Picasso from the "image"
 * extra or from a default profile drawable, and takes part in a shared-element image transition.
 */
package com.jalvovex.florasaini.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.appeaser.imagetransitionlibrary.TransitionImageView;
import com.fans.shivangiverma.R;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import com.appeaser.imagetransitionlibrary.ImageTransitionUtil;

public class DialogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        ImageView imageView = findViewById(R.id.iv_profile_dialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Uses the screen width as the height, so the image view is square on any screen.
        int height = displayMetrics.widthPixels;
        imageView.getLayoutParams().height = height;
        if (getIntent() != null) {
            String url = getIntent().getExtras().getString("image");
            // An empty or missing URL loads the bundled user_profile drawable instead.
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url).into(imageView);
            } else {
                Picasso.get().load(R.drawable.user_profile).into(imageView);
            }
        }

        setEnterSharedElementCallback(ImageTransitionUtil.DEFAULT_SHARED_ELEMENT_CALLBACK);
    }

    @Override
    public void onBackPressed() {
        // Plays the reverse shared-element transition before the activity finishes.
        supportFinishAfterTransition();
        super.onBackPressed();
    }
}
