/*
 * Picasso callback that ignores both outcomes. The ProgressRetryCallback passed in is not stored.
 */
package app.ui;

import com.squareup.picasso.Callback;

public class ProgressRetryNoOpCallback implements Callback {
    public ProgressRetryNoOpCallback(ProgressRetryCallback parent ) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
