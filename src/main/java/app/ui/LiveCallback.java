package app.ui;

import android.content.Context;

import com.jalvovex.florasaini.models.Live;
import com.jalvovex.florasaini.models.MsgType;

import api.ApiCallback;
import app.listeners.MessageListener;

public class LiveCallback extends ApiCallback<Live> {

    private final Context context;

    private final MessageListener listener;

    public LiveCallback(Context context, MessageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        listener.onMessage(MsgType.ERROR,"error");
    }

    @Override
    public void onResponse(t.t1<Live> response) {
        if (response.a() != null) {
            if (response.a().error) {
                AppUtils.showMessageDialog(context, response.a().message);
            } else {
                if (response.a().data != null && response.a().data.block_status) {
                    listener.onMessage(MsgType.SUCCESS, response.a().message);
                } else {
                    listener.onMessage(MsgType.ERROR, "error");
                }
            }
        }

    }
}
