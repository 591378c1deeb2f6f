/*
 * Maps a LoginModel API response to one message for the listener: a body flagged error yields its
 * first error message, status 200 yields the body's success message, and any other body or a
 * missing body yields an error message.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.jalvovex.florasaini.models.LoginModel;
import com.jalvovex.florasaini.models.MsgType;

import api.ApiCallback;
import retrofit2.Response;
import com.jalvovex.florasaini.app.callback.MessageListener;

public class LoginModelResponseHandler extends ApiCallback<LoginModel> {
   
    public final Context context;
    public final MessageListener listener;

    public LoginModelResponseHandler(Context context, MessageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<LoginModel> response) {
        if (response.body() != null) {
            if (response.body().error) {
                // The error case also shows a snackbar, so the context must be an Activity here or
                // the cast throws.
                AppUtils.showSnackbar((Activity) context, response.body().error_messages[0], 0);
                listener.onMessage(MsgType.ERROR, response.body().error_messages[0]);
            } else if (response.body().status_code == 200) {
                listener.onMessage(MsgType.SUCCESS, response.body().message);
            } else {
                listener.onMessage(MsgType.ERROR, response.body().message);
            }
        } else {
            // With no parsed body, the HTTP response's own status message is reported.
            listener.onMessage(MsgType.ERROR, response.message());
        }
    }

    @Override
    public void onFailure(int responseCode, String message) {
        // Network or HTTP failure passes the callback's message straight through as an error; the
        // response code is not used.
        listener.onMessage(MsgType.ERROR, message);
    }

}
