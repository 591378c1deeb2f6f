package app.ui;

import com.squareup.picasso.Callback;

/** Picasso callback of ImageLoader.loadWithCallback: tells the caller once the image is shown. */
public class CallbackListener implements Callback {
    private final AppUtils.Callback2 callback;

    public CallbackListener(AppUtils.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) callback.onComplete();
    }

    @Override
    public void onError(Exception e) {
    }
}
