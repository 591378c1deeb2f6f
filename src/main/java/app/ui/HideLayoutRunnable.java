package app.ui;

import android.view.View;

/** The paid live's layout blinks out while the pay bar comes up (ShowTextRunnable shows it again). */
public class HideLayoutRunnable implements Runnable {
    public final LivePreviewDialog dialog;
    public final View layout;

    public HideLayoutRunnable(LivePreviewDialog dialog, View layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setVisibility(View.INVISIBLE);
    }
}
