package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.jalvovex.florasaini.models.Login;

import api.ApiCallback;
import app.widget.dialog.LoadingDialog;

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
    public void onSuccess(t.t1<Login> apiResponse) {
        if (progressDialog.isShowing()) progressDialog.cancel();
        if (apiResponse.f() && apiResponse.a() != null) {
            if (apiResponse.a().error) {
                AppUtils.showMessageDialog(context,apiResponse.a().error_messages[0]);
            } else if (apiResponse.a().status_code == 200) {
                Toast.makeText(context, "" + apiResponse.a().message, Toast.LENGTH_LONG).show();
                if (dialog.isShowing()) dialog.dismiss();
            }
        } else {
            AppUtils.showMessageToast(AppUtils.appContext, null, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (progressDialog.isShowing()) progressDialog.cancel();
        AppUtils.showMessageToast(AppUtils.appContext, errorMessage, Toast.LENGTH_SHORT);
    }
}
