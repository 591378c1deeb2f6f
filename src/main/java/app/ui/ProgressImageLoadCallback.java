/*
 * Picasso callback that hides an optional progress bar when an image load ends and, on success
 * only, runs an optional completion callback.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

public class ProgressImageLoadCallback implements Callback {
    private final ProgressBar progressBar;
    private final AppUtils.Callback2 callback;

    public ProgressImageLoadCallback(ProgressBar progressBar, AppUtils.Callback2 callback) {
        this.progressBar = progressBar;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(callback != null){
            callback.onComplete();
        }
    }

    /**
     * No completion callback here, so a caller waiting on onComplete hears nothing about a failed
     * load.
     */
    @Override
    public void onError(Exception e) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
