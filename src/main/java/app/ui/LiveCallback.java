/*
 * Turns the reply to a live-related request into a listener message. The message is SUCCESS with
 * the server text when the data reports block_status true, and ERROR otherwise or on network
 * failure. A reply flagged as an error shows its message in a dialog instead of calling the
 * listener.
 */
package app.ui;

import android.content.Context;

import com.jalvovex.florasaini.models.Live;
import com.jalvovex.florasaini.models.MsgType;

import api.ApiCallback;
import com.jalvovex.florasaini.app.callback.MessageListener;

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
    public void onResponse(retrofit2.Response<Live> response) {
        // A null body produces neither a dialog nor a listener call.
        if (response.body() != null) {
            if (response.body().error) {
                AppUtils.showMessageDialog(context, response.body().message);
            } else {
                if (response.body().data != null && response.body().data.block_status) {
                    listener.onMessage(MsgType.SUCCESS, response.body().message);
                } else {
                    listener.onMessage(MsgType.ERROR, "error");
                }
            }
        }

    }
}
