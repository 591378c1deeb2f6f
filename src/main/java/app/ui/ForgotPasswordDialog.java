/*
 * Full-screen dialog that asks for an email and requests a password-reset email from the direct
 * API. The email passed in, or the session user's email when that is blank, is filled in after
 * layout. EmailSubmitClick, ResponseBeanCallback and PrefillEmailRunnable are each given this
 * dialog and reach its views through the static accessors.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fans.shivangiverma.R;

import app.common.UserSession;
import api.ApiClientDirect;

public class ForgotPasswordDialog extends Dialog {
    public final Context context;
    public String email = null;
    public EditText emailInput;
    public TextView resetText;
    public TextView backToLoginText;
    public LinearLayout parentLayout;
    public ProgressBar progressBar;

    public ForgotPasswordDialog(Context context, String email) {
        super(context);
        this.context = context;
        this.email = email;
    }

    /**
     * The accessors return null views until onCreate has run.
     */
    public static EditText getEmailInput(ForgotPasswordDialog dialog) {
        return dialog.emailInput;
    }

    public static Context getContext(ForgotPasswordDialog dialog) {
        return dialog.context;
    }

    public static LinearLayout getParentLayout(ForgotPasswordDialog dialog) {
        return dialog.parentLayout;
    }

    public static TextView getResetText(ForgotPasswordDialog dialog) {
        return dialog.resetText;
    }

    public static void requestPasswordReset(ForgotPasswordDialog dialog, String email) {
        dialog.sendResetEmail(email);
    }

    public static ProgressBar getProgressBar(ForgotPasswordDialog dialog) {
        return dialog.progressBar;
    }

    @Override
    public void dismiss() {
        // While the reset text is GONE, dismiss does nothing, which also blocks cancelling by a
        // touch outside, since cancel ends in dismiss.
        if (resetText.getVisibility() != View.GONE) {
            super.dismiss();
        }
    }

    public final void sendResetEmail(String email) {
        // The server reply goes to ResponseBeanCallback, which is handed this dialog.
        ApiClientDirect.getApiService().forgetPassword(email, "1.0.5")
                .enqueue(new ResponseBeanCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws when a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_forget_password);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);

        emailInput = findViewById(R.id.et_email_forget_password);
        resetText = findViewById(R.id.tv_reset_forget_password);
        backToLoginText = findViewById(R.id.tv_back_login_forget_password);
        parentLayout = findViewById(R.id.parent_forget_password);
        progressBar = findViewById(R.id.pb_login_btn);

        try {
            // A blank email falls back to the session user's; a null email throws inside the try,
            // is caught, and stays null, so nothing is filled in.
            if ((email.trim()).isEmpty()) {
                email = UserSession.getInstance().getUserData().email;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (email != null) {
            // Posting defers the fill until the input is attached and laid out.
            emailInput.post(new PrefillEmailRunnable(this));
        }

        backToLoginText.setOnClickListener(new BackToLoginClickListener(this));
        resetText.setOnClickListener(new EmailSubmitClick(this));
    }
}
