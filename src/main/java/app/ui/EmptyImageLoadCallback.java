/*
 * Picasso callback that does nothing on load success or failure; the constructor argument is
 * ignored.
 */
package app.ui;

import com.squareup.picasso.Callback;

public class EmptyImageLoadCallback implements Callback {

    public EmptyImageLoadCallback(ImageLoadCallback callback) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
