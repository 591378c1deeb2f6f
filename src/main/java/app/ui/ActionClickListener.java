/*
 * Pauses playback on the progress view that ActionHandler.getProgressView returns for the stored
 * handler, each time the bound view is clicked.
 */
package app.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final ActionHandler handler;

    public ActionClickListener(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {

        app.ui.ActionHandler.getProgressView(handler).pausePlayback();
    }
}
