/*
 * Adapts an animator listener so that the given completion callback runs when the animation ends;
 * other animation events are ignored.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

    private final AppUtils.Callback2 callback;

    public AnimationEndListener(AppUtils.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onComplete();

    }
}
