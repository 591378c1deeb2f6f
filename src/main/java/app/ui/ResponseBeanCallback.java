/*
 * Handles the forgot-password answer. Each outcome hides the progress bar and shows the reset text
 * again, undoing EmailSubmitClick. A server error goes onto the e-mail field and keeps the dialog
 * open; success toasts the message and dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.ResponseBean;

import api.ApiCallback;
import retrofit2.Response;

// The answer to a forgot-password request: the server's message; the dialog closes when the mail went out.
public class ResponseBeanCallback extends ApiCallback<ResponseBean> {
    public final ForgotPasswordDialog dialog;

    public ResponseBeanCallback(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Response<ResponseBean> response) {
        ForgotPasswordDialog.getProgressBar(dialog).setVisibility(View.GONE);
        ForgotPasswordDialog.getResetText(dialog).setVisibility(View.VISIBLE);
        ResponseBean body = response.body();
        // With no body only the button comes back and no message is shown.
        if (body == null) return;
        if (body.error) {
            ForgotPasswordDialog.getEmailInput(dialog).setError(body.message);
        } else {
            Toast.makeText(ForgotPasswordDialog.getContext(dialog), body.message, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    @Override
    public void onError(int code, String message) {
        ForgotPasswordDialog.getProgressBar(dialog).setVisibility(View.GONE);
        ForgotPasswordDialog.getResetText(dialog).setVisibility(View.VISIBLE);
        // A failed call toasts its message briefly, and the dialog stays open for another try.
        Toast.makeText(ForgotPasswordDialog.getContext(dialog), message, Toast.LENGTH_SHORT).show();
    }
}
