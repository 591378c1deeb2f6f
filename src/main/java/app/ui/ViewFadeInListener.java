/*
 * Makes a view visible but fully transparent as an animation starts, so it begins from zero
 * opacity; the animation itself must raise the alpha.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewFadeInListener extends AnimatorListenerAdapter {

    private final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);

    }
}
