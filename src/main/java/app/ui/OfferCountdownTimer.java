/*
 * Counts down an offer and, on each tick, writes the time left into four text views as days,
 * hours, minutes and seconds. When time runs out it hides the container and the owner dialog's
 * duration text.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class OfferCountdownTimer extends CountDownTimer{

    public final LivePreviewDialog owner;
    public LinearLayout container;
    public TextView dayView;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;

    public OfferCountdownTimer(LivePreviewDialog owner, long duration, long interval,
                               TextView dayText, TextView hourText, TextView minText, TextView secText,
                               LinearLayout linearLayout) {
        // Both values are milliseconds. CountDownTimer calls onTick once per interval until
        // duration has passed.
        super(duration, interval);
        this.owner = owner;
        dayView = dayText;
        hourView = hourText;
        minuteView = minText;
        secondView = secText;
        container = linearLayout;
    }

    @Override
    public void onFinish() {

        // Either target may be null, so each one is checked before it is hidden.
        if (container!=null){
            container.setVisibility(View.GONE);
        }
        if (LivePreviewDialog.getDurationText(owner)!=null){
            LivePreviewDialog.getDurationText(owner).setVisibility(View.GONE);
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each unit is the total in that unit minus what the next larger unit already covers. For
        // 90,061,000 ms: 1 day; 25 hours minus 24 gives 1; 1501 minutes minus 1500 gives 1; 90061
        // seconds minus 90060 gives 1.
        dayView.setText(""+ MILLISECONDS.toDays(millisUntilFinished));
        hourView.setText(""+(MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(MILLISECONDS.toDays(millisUntilFinished))));
        minuteView.setText(""+(MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(MILLISECONDS.toHours(millisUntilFinished))));
        secondView.setText(""+(MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(MILLISECONDS.toMinutes(millisUntilFinished))));
    }

}
