/*
 * Click handler that InvitationTimeoutRunnable places on the broadcast button; it reaches the live
 * room through that runnable's callback. If a one-on-one call is already connected it only shows a
 * long toast; otherwise it logs an analytics click and opens the video request dialog.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;
import com.fans.shivangiverma.R;

import app.ui.Analytics;

public class CallPopupClickListener implements View.OnClickListener {
    public final InvitationTimeoutRunnable timeoutRunnable;

    public CallPopupClickListener(InvitationTimeoutRunnable timeoutRunnable) {
        this.timeoutRunnable = timeoutRunnable;
    }

    @Override
    public void onClick(View view) {
        if (LiveRoomActivity.isOneOnOneConnected(timeoutRunnable.callback.liveRoomActivity)) {
            Toast.makeText(timeoutRunnable.callback.liveRoomActivity.getApplicationContext(), R.string.live_call_connected, Toast.LENGTH_LONG).show();
        } else {
            Analytics.sendUiClickedWithLabel("VideoCalling", "ShowingCallPopup");
            // The dialog gets the callback's context, while the toast above uses the application
            // context.
            timeoutRunnable.callback.liveRoomActivity.showVideoRequestDialog(timeoutRunnable.callback.context);
        }
    }
}
