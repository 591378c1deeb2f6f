/*
 * Returns the email verification dialog from its code-entry step to its email-entry step. It
 * clears the email text and restores the send-request view's label and dim colour. It then logs
 * the click to analytics.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fans.shivangiverma.R;

import androidx.core.content.ContextCompat;

public class EditEmailClickListener implements View.OnClickListener {

    public final Context context;
    public final TextView emailText;
    public final Dialog dialog;

    public EditEmailClickListener(Context context, TextView textView, Dialog dialog) {
        this.context = context;
        this.emailText = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.getEmailSendRequestView().setTextColor(ContextCompat.getColor(context, R.color.dim_background1));
        emailText.setText("");
        AppUtils.getEmailSendRequestView().setText("GET CODE");
        // The two layouts are toggled together so that only the email step is visible; skipping
        // either call would leave both steps shown or both hidden.
        dialog.findViewById(R.id.layoutEmailAddress).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.layoutOTP).setVisibility(View.GONE);

        Analytics.sendUiClickedWithLabel("Email Verify PopUp Screen", "Edit Email Address");
    }
}
