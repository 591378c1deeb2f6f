/*
 * A countdown that does nothing on each tick and, when it runs out, makes the given join button
 * visible; CallSnackbarAdapter starts it with the milliseconds left until a call begins.
 */
package app.videocall;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public final class JoinButtonTimer extends CountDownTimer {
    public AppCompatButton joinButton;
    public JoinButtonTimer(long millisInFuture, long countDownInterval, AppCompatButton btnJoin) {
        super(millisInFuture, countDownInterval);
        joinButton = btnJoin;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        joinButton.setVisibility(View.VISIBLE);
    }
}
