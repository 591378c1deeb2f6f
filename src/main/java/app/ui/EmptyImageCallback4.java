package app.ui;

import com.squareup.picasso.Callback;

/**
 * No-op callback for the retried image load.
 */
public class EmptyImageCallback4 implements Callback {

    public EmptyImageCallback4(ImageRetryCallback3 imageRetryCallback) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
