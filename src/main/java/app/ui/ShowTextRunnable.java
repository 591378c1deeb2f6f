package app.ui;

import android.view.View;
import android.widget.TextView;

/** The paid live's layout is back with its pay button, which buys the live (OpenLiveRoomClickListener). */
public class ShowTextRunnable implements Runnable {
    public final LivePreviewDialog dialog;
    public final View layout;
    public final TextView payNow;

    public ShowTextRunnable(LivePreviewDialog dialog, View layout, TextView payNow) {
        this.dialog = dialog;
        this.layout = layout;
        this.payNow = payNow;
    }

    @Override
    public void run() {
        layout.setVisibility(View.VISIBLE);
        payNow.setVisibility(View.VISIBLE);
        payNow.setOnClickListener(new OpenLiveRoomClickListener(dialog));
    }
}
