/*
 * On every call, whatever the MsgType and text, onMessage triggers back navigation on the feedback
 * activity passed to the constructor, the same as the other feedback listener.
 */
package app.videocall;

import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.videocall.VcFeedbackActivity;

import com.jalvovex.florasaini.app.callback.MessageListener;

public final class FeedbackSuccessBackListener implements MessageListener {
    private final VcFeedbackActivity activity;
    public FeedbackSuccessBackListener(final VcFeedbackActivity vcFeedbackActivity) {
        this.activity = vcFeedbackActivity;
    }

    @Override
    public void onMessage(MsgType msgType, String str) {
        this.activity.onBackPressed();
    }
}
