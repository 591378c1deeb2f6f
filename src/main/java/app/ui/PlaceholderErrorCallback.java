/*
 * Picasso load callback whose success and error handlers both take no action.
 */
package app.ui;

import com.squareup.picasso.Callback;

public class PlaceholderErrorCallback implements Callback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
