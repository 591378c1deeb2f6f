/*
 * Enables the shared send-request view once the input has at least 7 characters, and greys it out
 * otherwise.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.fans.shivangiverma.R;

// OTP Text watcher
public class OtpTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // beforeTextChanged sees the text before the edit, so this tint can lag by one keystroke.
        // onTextChanged runs next and sets the final state.
        if (s.length() >= 7){
            AppUtils.getSendRequestView().setBackgroundResource(R.drawable.back_button_otp_green);
        }else {
            AppUtils.getSendRequestView().setBackgroundResource(R.drawable.back_button_otp_grey);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Going from 6 to 7 characters turns the view green and makes it clickable, focusable and
        // enabled; deleting back to 6 reverses all four.
        if (s != null && s.length() >= 7) {
            AppUtils.getSendRequestView().setClickable(true);
            AppUtils.getSendRequestView().setFocusable(true);
            AppUtils.getSendRequestView().setEnabled(true);
            AppUtils.getSendRequestView().setBackgroundResource(R.drawable.back_button_otp_green);
        } else {
            AppUtils.getSendRequestView().setClickable(false);
            AppUtils.getSendRequestView().setFocusable(false);
            AppUtils.getSendRequestView().setEnabled(false);
            AppUtils.getSendRequestView().setBackgroundResource(R.drawable.back_button_otp_grey);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
