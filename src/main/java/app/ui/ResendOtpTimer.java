/*
 * Countdown that shows the seconds left before an OTP can be resent. At the end, it restores the
 * underlined "Resend OTP" label and shows the edit-mobile link.
 */
package app.ui;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;

public class ResendOtpTimer extends CountDownTimer {

    public ResendOtpTimer(long l, long l1) {
        super(l, l1);
    }

    @Override
    public void onTick(long l) {

        // Integer division truncates, so 29,500 ms left displays as 29 seconds.
        String txt = "Resend OTP in " + l / 1000 + " seconds";
        AppUtils.getResendView().setText(txt);
        AppUtils.getResendView().setPaintFlags(0);
    }

    @Override
    public void onFinish() {

        String txt = "Resend OTP";
        AppUtils.getResendView().setText(txt);
        AppUtils.getEditMobileView().setVisibility(View.VISIBLE);
        AppUtils.getResendView().setPaintFlags(AppUtils.getEditMobileView().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
