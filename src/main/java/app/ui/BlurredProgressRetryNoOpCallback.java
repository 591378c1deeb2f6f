/*
 * Image-load callback whose success and error handlers do nothing, so a load ends without any
 * further reaction.
 */
package app.ui;

import com.squareup.picasso.Callback;

public class BlurredProgressRetryNoOpCallback implements Callback {

    public BlurredProgressRetryNoOpCallback(BlurredProgressRetryCallback imageRetryCallback) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
