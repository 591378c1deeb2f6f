package app.videocall;

import android.os.CountDownTimer;
import android.view.View;

import d.g.c.j_2;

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
        j_2 set = new j_2();
        set.g(holder.getParentLayout());

        // 3 = top, 4 = bottom
        set.h(holder.getRescheduleText().getId(),
                3,
                holder.getJoinNowText().getId(),
                3,
                0);
        set.h(holder.getRescheduleText().getId(),4,holder.getJoinNowText().getId(),4,0);
        set.c(holder.getParentLayout());
        holder.getJoinNowText().setVisibility(View.VISIBLE);
        holder.getUserAcceptanceText().setVisibility(View.GONE);
    }
}
