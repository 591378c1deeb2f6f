/*
 * Starts a Picasso download of the url into a BitmapLoadTarget.
 */
package app.ui;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoadTask implements Runnable {
    public final Context context;
    public final String url;
    private BitmapLoadTarget target;

    public ImageLoadTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        // Kept in a field because Picasso holds targets only weakly, and a local would be
        // collected before the callback.
        this.target = new BitmapLoadTarget(this);
        Picasso.get().load(this.url).into(this.target);
    }
}
