package app.ui;

// Puts the known e-mail address into the forgot-password field once it is laid out.
public class PrefillEmailRunnable implements Runnable {
    public final ForgotPasswordDialog dialog;

    public PrefillEmailRunnable(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ForgotPasswordDialog.getEmailInput(dialog).setText(dialog.email);
        ForgotPasswordDialog.getEmailInput(dialog).setSelection(ForgotPasswordDialog.getEmailInput(dialog).length());
    }
}
