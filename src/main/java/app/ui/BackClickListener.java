/*
 * Passes a click on the view it is attached to into the dialog's back-press handling, so the view
 * acts like the system back key.
 */
package app.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final LivePreviewDialog activity;

    public BackClickListener(LivePreviewDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
