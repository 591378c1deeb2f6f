package app.ui;

import android.view.View;

/** The back arrow of the live preview when no live is on: the preview closes. */
public class BackArrowClickListener implements View.OnClickListener {
    public final LivePreviewDialog dialog;

    public BackArrowClickListener(LivePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
