/*
 * Handles the login API result. Each path first closes the loading dialog if it is showing. It
 * then shows the server's error in a dialog, shows a success toast and closes the login dialog, or
 * shows a generic toast when the body is unusable. A failed call shows the failure message as a
 * toast.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.jalvovex.florasaini.models.Login;

import api.ApiCallback;
import app.widget.dialog.LoadingDialog;
import retrofit2.Response;

public class LoginCallback extends ApiCallback<Login> {
    public final LoadingDialog progressDialog;
    public final Context context;
    public final Dialog dialog;

    public LoginCallback(LoadingDialog progressDialog, Context context, Dialog dialog) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onSuccess(Response<Login> apiResponse) {
        if (progressDialog.isShowing()) progressDialog.cancel();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            // error_messages needs at least one entry or index 0 throws. A body with error false
            // and a status other than 200 shows nothing.
            if (apiResponse.body().error) {
                AppUtils.showMessageDialog(context,apiResponse.body().error_messages[0]);
            } else if (apiResponse.body().status_code == 200) {
                // Prefixing "" turns a null message into the text "null" instead of throwing.
                Toast.makeText(context, "" + apiResponse.body().message, Toast.LENGTH_LONG).show();
                if (dialog.isShowing()) dialog.dismiss();
            }
        } else {
            // Uses the application context so the toast does not depend on the login screen.
            // showMessageToast receives a null message.
            AppUtils.showMessageToast(com.jalvovex.florasaini.RazrApplication.getAppContext(), null, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (progressDialog.isShowing()) progressDialog.cancel();
        AppUtils.showMessageToast(com.jalvovex.florasaini.RazrApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT);
    }
}
