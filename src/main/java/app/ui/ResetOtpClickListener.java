/*
 * Returns the mobile verification dialog to its first step. It clears the phone field, sets the
 * shared send button back to "GET OTP", and shows the number layout in place of the OTP layout.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fans.shivangiverma.R;

public class ResetOtpClickListener implements View.OnClickListener {
    public final TextView phoneInput;
    public final Dialog dialog;
    public ResetOtpClickListener(TextView phoneInput, Dialog dialog) {
        this.phoneInput = phoneInput;

        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        phoneInput.setText("");
        // The button comes from AppUtils, not from this dialog, so it must be set there before
        // this click.
        AppUtils.getSendRequestView().setText("GET OTP");
        dialog.findViewById(R.id.layoutMobileNo).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.layoutOTP).setVisibility(View.GONE);
    }
}
