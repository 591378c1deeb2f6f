package app.ui;

import com.squareup.picasso.Callback;

public class EmptyImageCallback2 implements Callback {

    public EmptyImageCallback2(ImageRetryCallback2 imageRetryCallback) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
