/*
 * Handler tied to a Tooltip: a message whose what is 100 dismisses the tooltip's popup if it
 * exists and is showing; other messages are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

public class DialogDismissHandler extends Handler {
    public final Tooltip owner;

    public DialogDismissHandler(Tooltip tooltip) {
        this.owner = tooltip;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100 && Tooltip.getPopupWindow(this.owner) != null && Tooltip.getPopupWindow(this.owner).isShowing()) {
            Tooltip.getPopupWindow(this.owner).dismiss();
        }
    }
}
