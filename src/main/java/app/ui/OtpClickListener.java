/*
 * Drives the single action button of a mobile verification dialog, whose label selects the step.
 * On "GET OTP" it submits the number through AppUtils.submitMobileVerificationAlias, passing the
 * dialog's mobile and OTP layouts. On "VERIFY" it sends the number and the typed OTP to
 * AppUtils.requestMobileOtp with the callback. The button, resend view, edit-mobile view and OTP
 * field come from static getters on AppUtils, so the listener acts on whichever views AppUtils
 * holds at click time.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fans.shivangiverma.R;

public class OtpClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final TextView titleView;
    public final TextView descriptionView;
    public final EditText mobileInput;
    public final Context context;
    public final AppUtils.AppUtilsCallback callback;

    public OtpClickListener(Context context, TextView titleView, TextView descriptionView, EditText mobileInput,
                            Dialog dialog, AppUtils.AppUtilsCallback callback) {
        this.context = context;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.mobileInput = mobileInput;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        final String BTN_GET_OTP = "GET OTP";
        final String BTN_VERIFY = "VERIFY";

        // Any label other than the two constants, including a difference in letter case, makes the
        // click do nothing.
        if (AppUtils.getSendRequestView().getText().toString().equals(BTN_GET_OTP)) {
            if (AppUtils.isNetworkAvailable(context)) {
                // The edit-mobile link is hidden here; ResendOtpTimer.onFinish makes it visible
                // again.
                AppUtils.getEditMobileView().setVisibility(View.INVISIBLE);
                AppUtils.submitMobileVerificationAlias(context, titleView, descriptionView, mobileInput,
                        AppUtils.getResendView(), AppUtils.getSendRequestView(),
                        (LinearLayout) dialog.findViewById(R.id.layoutMobileNo),
                        (LinearLayout) dialog.findViewById(R.id.layoutOTP));

                Analytics.sendUiClickedWithLabel("Mobile Verify PopUp Screen", "Get OTP");
            } else
                Toast.makeText(context, context.getResources().getString(R.string.msg_internet_connection), Toast.LENGTH_SHORT).show();
        } else if (AppUtils.getSendRequestView().getText().toString().equals(BTN_VERIFY)) {
            Analytics.sendUiClickedWithLabel("Mobile Verify PopUp Screen", "Verify");
            // Both inputs are trimmed before being sent.
            AppUtils.requestMobileOtp(context, descriptionView, mobileInput.getText().toString().trim(),
                    AppUtils.getOtpEditText().getText().toString().trim(), dialog, callback);
        }
    }
}
