/*
 * When its countdown ends, re-anchors the reschedule text to the top and bottom of the join-now
 * text inside the row's ConstraintLayout, then shows join-now and hides the user-acceptance text.
 * Ticks do nothing, so only the final moment matters.
 */
package app.videocall;

import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

public final class RequestCountdownTimer extends CountDownTimer {
    public RequestViewHolder holder;
    public RequestCountdownTimer(long millisInFuture, long countDownInterval, RequestViewHolder vcRequestViewHolder) {
        super(millisInFuture, countDownInterval);
        this.holder = vcRequestViewHolder;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Cloning the layout's current constraints first keeps every other connection intact;
        // applyTo writes the changed set back, and the zero margins line both edges up exactly.
        ConstraintSet set = new ConstraintSet();
        set.clone(holder.getParentLayout());

        // 3 = top, 4 = bottom
        set.connect(holder.getRescheduleText().getId(),
                3,
                holder.getJoinNowText().getId(),
                3,
                0);
        set.connect(holder.getRescheduleText().getId(),4,holder.getJoinNowText().getId(),4,0);
        set.applyTo(holder.getParentLayout());
        holder.getJoinNowText().setVisibility(View.VISIBLE);
        holder.getUserAcceptanceText().setVisibility(View.GONE);
    }
}
