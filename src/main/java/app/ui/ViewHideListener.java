/*
 * Message listener that, on any message and ignoring its type and text, hides the live preview
 * dialog's login layout and disclaimer text.
 */
package app.ui;

import android.view.View;

import com.jalvovex.florasaini.models.MsgType;

import com.jalvovex.florasaini.app.callback.MessageListener;

public class ViewHideListener implements MessageListener {

    public final LivePreviewDialog screen;

    public ViewHideListener(LivePreviewDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onMessage(MsgType msg_type, String message) {
        // Both views are reached through static accessors of LivePreviewDialog that take the
        // dialog instance.
        LivePreviewDialog.getLoginLayout(screen).setVisibility(View.GONE);
        LivePreviewDialog.getDisclaimerText(screen).setVisibility(View.GONE);
    }
}
