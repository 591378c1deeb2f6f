/*
 * Shows each heart as a new ImageView added to the parent near its bottom edge, then animates it
 * upward with a random sideways drift while it fades out, and removes the view once the animation
 * ends.
 */
package com.jalvovex.florasaini.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

/** A heart rises from the bottom of the layout, sways a little and fades out, then leaves the layout. */
public class ShapeAnimator extends HeartAnimator {
    public final Random random = new Random();

    public ShapeAnimator(Config config) {
        super(config);
    }

    @Override
    public void show(HeartDrawable heart, ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setImageDrawable(heart);
        parent.addView(view, new ViewGroup.LayoutParams(heart.getIntrinsicWidth(), heart.getIntrinsicHeight()));
        view.setTranslationX(config.initX);
        view.setTranslationY(parent.getHeight() - config.initY);
        // The drift is (nextFloat - 0.5) * 2 * xRand, which falls in [-xRand, xRand). With xRand
        // 40 and nextFloat 0.75, the heart moves 20 px to the right.
        view.animate().translationYBy(-config.animLength).translationXBy((random.nextFloat() - 0.5f) * 2 * config.xRand)
                .alpha(0).setDuration(config.animDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        parent.removeView(view);
                    }
                });
    }
}
