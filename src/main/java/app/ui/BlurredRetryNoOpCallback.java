package app.ui;

import com.squareup.picasso.Callback;

/**
 * No-op callback for the retried image load.
 */
public class BlurredRetryNoOpCallback implements Callback {

    /**
     * The retry callback passed in is not kept or used.
     */
    public BlurredRetryNoOpCallback(BlurredRetryCallback imageRetryCallback) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
