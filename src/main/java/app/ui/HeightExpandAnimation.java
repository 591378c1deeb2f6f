/*
 * Grows a view's height from zero towards targetHeight as the animation runs, then releases it to
 * wrap its content.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightExpandAnimation extends Animation {

    public final View target;
    public final int targetHeight;

    public HeightExpandAnimation(View target, int targetHeight) {
        this.target = target;
        this.targetHeight = targetHeight;
    }

    public boolean willChangeBounds() {
        return true;
    }

    public void applyTransformation(float f, Transformation transformation) {
        ViewGroup.LayoutParams layoutParams = this.target.getLayoutParams();
        if (f == 1.0f) {
            // -2 is WRAP_CONTENT, so the final size follows the content rather than staying at
            // exactly targetHeight.
            layoutParams.height = -2;
        } else {
            // Example: targetHeight 200 at f 0.5 gives 100.
            layoutParams.height = (int) (((float) this.targetHeight) * f);
        }
        this.target.requestLayout();
    }
}
