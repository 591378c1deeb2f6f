package app.ui;

import android.app.Activity;
import android.content.Context;

import com.jalvovex.florasaini.models.LoginModel;
import com.jalvovex.florasaini.models.MsgType;

import api.ApiCallback;
import com.jalvovex.florasaini.app.callback.MessageListener;

public class LoginModelResponseHandler extends ApiCallback<LoginModel> {
   
    public final Context context;
    public final MessageListener listener;

    public LoginModelResponseHandler(Context context, MessageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(t.t1<LoginModel> response) {
        if (response.a() != null) {
            if (response.a().error) {
                AppUtils.showSnackbar((Activity) context, response.a().error_messages[0], 0);
                listener.onMessage(MsgType.ERROR, response.a().error_messages[0]);
            } else if (response.a().status_code == 200) {
                listener.onMessage(MsgType.SUCCESS, response.a().message);
            } else {
                listener.onMessage(MsgType.ERROR, response.a().message);
            }
        }
    }

    @Override
    public void onFailure(int responseCode, String message) {
        listener.onMessage(MsgType.ERROR, message);
    }

}
