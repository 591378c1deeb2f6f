/*
 * Full-screen dialog for changing a password. It has three password fields, a close icon, a change
 * button and a forgot-password link. The change button checks that every field is filled and that
 * the new and confirm entries match, then passes the old and new passwords to the
 * ResetPasswordListener; it does not dismiss the dialog. Touching a field's right-hand drawable
 * flips that field between masked and plain text, with one flag per field tracking the state. The
 * forgot-password link calls AppUtils.logoutMethod.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fans.shivangiverma.R;

import androidx.core.content.ContextCompat;

public class ResetPasswordDialog extends Dialog {

    public Context context;

    private ResetPasswordListener listener;

    private EditText oldPasswordField, newPasswordField, confirmPasswordField;

    private TextView forgotPasswordButton, changePasswordButton;

    private ImageView closeIcon;

    /**
     * True means the next toggle on the old password field reveals its text, and false means the
     * next toggle masks it again. The two flags below work the same way for their fields.
     */
    private boolean oldPasswordVisible = true;

    private boolean newPasswordVisible = true;

    private boolean confirmPasswordVisible = true;

    /**
     * Keeps the context for toasts and drawable lookups; views are not bound until onCreate.
     */
    public ResetPasswordDialog(Context context, ResetPasswordListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_reset_password);

        // A transparent background and match-parent size let the layout fill the whole window
        // without the default dialog frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        closeIcon = findViewById(R.id.iv_cancel_dialog);
        oldPasswordField = findViewById(R.id.et_old_password);
        newPasswordField = findViewById(R.id.et_new_password);
        confirmPasswordField = findViewById(R.id.et_confirm_password);
        changePasswordButton = findViewById(R.id.tv_change_password);
        forgotPasswordButton = findViewById(R.id.tv_forget_password);

        // Each field gets its own touch listener because each one toggles a different field and
        // flag.
        oldPasswordField.setOnTouchListener(new DrawableTouch());
        newPasswordField.setOnTouchListener(new DrawableTouchAlt());
        confirmPasswordField.setOnTouchListener(new DrawableClearTouchListener());

        closeIcon.setOnClickListener(new DialogDismissClickListener(this));
        changePasswordButton.setOnClickListener(new ResetPasswordClickListener());
        forgotPasswordButton.setOnClickListener(new OpenForgotPasswordClickListener());

        // One instance serves all three fields, since it acts only on the view passed to it.
        CursorVisibilityFocusListener focusListener = new CursorVisibilityFocusListener(this);

        oldPasswordField.setOnFocusChangeListener(focusListener);
        newPasswordField.setOnFocusChangeListener(focusListener);
        confirmPasswordField.setOnFocusChangeListener(focusListener);
    }

    /**
     * Receives the old and new passwords after validation; the confirm entry is not passed on
     * because it already equals the new one.
     */
    public interface ResetPasswordListener {
        void onSubmit(String oldPassword, String newPassword);
    }


    private class DrawableTouchAlt implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // A finger lift counts as a tap on the right drawable when the lift's screen x is at
            // least the field width minus that drawable's width. For example, a 600 px field with
            // a 48 px drawable reacts at x of 552 or more. The field must have a right compound
            // drawable, or index 2 is null. Returning true consumes the lift, so the EditText does
            // not also handle it.
            if (event.getAction() ==  MotionEvent.ACTION_UP && event.getRawX() >= (v.getWidth() - ((EditText) v).getCompoundDrawables()[2].getBounds().width())) {
                toggleNewPassword();
                return true;
            }
            return false;
        }
    }

    private class ResetPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the new and confirm fields are checked for null text. The checks below run in
            // order, so only the first empty field gets a "Required" error per click.
            if (newPasswordField.getText() != null && confirmPasswordField.getText() != null) {
                String oldPassword = oldPasswordField.getText().toString();
                String newPassword = newPasswordField.getText().toString();
                String confirmPassword = confirmPasswordField.getText().toString();
                if (oldPassword.isEmpty()) {
                    oldPasswordField.setError("Required");
                } else if (newPassword.isEmpty()) {
                    newPasswordField.setError("Required");
                } else if (confirmPassword.isEmpty()) {
                    confirmPasswordField.setError("Required");
                } else if (newPassword.equals(confirmPassword)) {
                    // The dialog stays open after submitting; the listener or the close icon must
                    // dismiss it.
                    listener.onSubmit(oldPassword, newPassword);
                } else {
                    Toast.makeText(context, "New password and confirm password don't match", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class OpenForgotPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AppUtils.logoutMethod(context);
        }
    }

    private class DrawableTouch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Same right-drawable hit test as DrawableTouchAlt, applied to the old password field.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (v.getWidth() - ((EditText) v).getCompoundDrawables()[2].getBounds().width())) {
                toggleOldPassword();
                return true;
            }
            return false;
        }
    }

    private class DrawableClearTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Same right-drawable hit test as DrawableTouchAlt, applied to the confirm field.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (v.getWidth() - ((EditText) v).getCompoundDrawables()[2].getBounds().width())) {
                toggleConfirmPassword();

                return true;
            }
            return false;
        }
    }

    private void toggleOldPassword() {

        // An empty field is left untouched, so tapping the drawable does nothing until text is
        // typed, and the flag does not change.
        if (oldPasswordField == null || oldPasswordField.getText().toString().length() <= 0) {
            return;
        }
        if (oldPasswordVisible) {

            // A null transformation shows the characters as typed. setSelection puts the cursor
            // after the last character, and the right drawable becomes ic_show.
            oldPasswordField.setTransformationMethod(null);
            oldPasswordField.setSelection(oldPasswordField.length());
            oldPasswordField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_show), null);
            oldPasswordVisible = false;
        } else {

            // A fresh PasswordTransformationMethod masks the text again, and the right drawable
            // returns to ic_hide.
            oldPasswordField.setTransformationMethod(new PasswordTransformationMethod());
            oldPasswordField.setSelection(oldPasswordField.length());
            oldPasswordField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_hide), null);
            oldPasswordVisible = true;
        }

    }

    /**
     * Same reveal-and-mask cycle as toggleOldPassword, for the new password field and its flag.
     */
    private void toggleNewPassword() {

        if (newPasswordField == null || newPasswordField.getText().toString().length() <= 0) {
            return;
        }
        if (newPasswordVisible) {

            newPasswordField.setTransformationMethod(null);
            newPasswordField.setSelection(newPasswordField.length());
            newPasswordField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_show), null);
            newPasswordVisible = false;
        } else {

            newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
            newPasswordField.setSelection(newPasswordField.length());
            newPasswordField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_hide), null);
            newPasswordVisible = true;
        }

    }

    /**
     * Same reveal-and-mask cycle as toggleOldPassword, for the confirm field and its flag.
     */
    private void toggleConfirmPassword() {

        if (confirmPasswordField == null || confirmPasswordField.getText().toString().length() <= 0) {
            return;
        }
        if (confirmPasswordVisible) {

            confirmPasswordField.setTransformationMethod(null);
            confirmPasswordField.setSelection(confirmPasswordField.length());
            confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_show), null);
            confirmPasswordVisible = false;
        } else {

            confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
            confirmPasswordField.setSelection(confirmPasswordField.length());
            confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_hide), null);
            confirmPasswordVisible = true;
        }
    }


}
