package app.ui;

import com.squareup.picasso.Callback;

public class EmptyImageCallback3 implements Callback {
    public EmptyImageCallback3(ImageLoadCallback2 parent ) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
