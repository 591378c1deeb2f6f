package app.ui;

import android.view.View;

/** The live preview's pay bar (relative_log_in), shown while the live is not bought: enters, or buys the live first. */
public class LoginClickListener implements View.OnClickListener {
    public final LivePreviewDialog dialog;

    public LoginClickListener(LivePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new OpenLiveRoomClickListener(dialog).onClick(v);
    }
}
