/*
 * Picasso callback that ignores both success and failure, so the retry load ends there.
 */
package app.ui;

import com.squareup.picasso.Callback;

public class PicassoNoOpCallback implements Callback {

    public PicassoNoOpCallback(PicassoRetryCallback picassoRetryCallback) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
