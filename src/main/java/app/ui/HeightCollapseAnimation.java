/*
 * Shrinks a view's height from targetHeight down to zero over the animation, then hides it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightCollapseAnimation extends Animation {

    public final View target;
    public final int targetHeight;

    public HeightCollapseAnimation(View target, int targetHeight) {
        this.target = target;
        this.targetHeight = targetHeight;
    }

    public boolean willChangeBounds() {
        return true;
    }

    public void applyTransformation(float f, Transformation transformation) {
        ViewGroup.LayoutParams layoutParams = this.target.getLayoutParams();
        // On the final frame the view becomes GONE and the height is left at its last computed
        // value.
        if (f == 1.0f) {
            this.target.setVisibility(View.GONE);
            return;
        }
        // Example: targetHeight 200 at f 0.25 gives 200 - 50 = 150.
        layoutParams.height = this.targetHeight - ((int) (((float) this.targetHeight) * f));
        this.target.requestLayout();
    }
}
