/*
 * Animates one poll option's percentage bar by writing each animated float straight into the bar's
 * LinearLayout weight and requesting a new layout. When the animation on the last row (position
 * equals item count minus one) reaches its target value exactly, it clears the adapter's animate
 * flag, so later binds draw the bars without animating. For example, with 3 options, the listener
 * at position 2 with target 0.4 clears the flag on the frame whose value is exactly 0.4.
 */
package app.ui.adapters;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public class WeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PollOptionAdapter adapter;
    public final PollOptionAdapter.PollOptionViewHolder holder;
    public final int position;
    public final float target;

    public WeightAnimatorListener(PollOptionAdapter adapter, PollOptionAdapter.PollOptionViewHolder holder, int position, float target) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The bar must sit inside a LinearLayout, because its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.percentBar.getLayoutParams();
        params.weight = (Float) valueAnimator.getAnimatedValue();
        // Changing the weight has no effect until a layout pass runs, so each frame asks for one.
        holder.percentBar.requestLayout();
        // The check uses exact float equality, so the flag is cleared only on a frame whose value
        // is exactly the target.
        if (adapter.getItemCount() == position + 1 && (Float) valueAnimator.getAnimatedValue() == target) {
            PollOptionAdapter.setAnimate(adapter, false);
        }
    }
}
