/*
 * Picasso load callback that hides the given progress bar when an image load ends, whether it
 * succeeded or failed. A null bar is ignored.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

public class ProgressHideCallback implements Callback {
    public final ProgressBar progressBar;

    public ProgressHideCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
        // Hiding the bar on error too stops the spinner from staying visible after a failed load.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
