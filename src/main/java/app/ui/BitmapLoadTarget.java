/*
 * Receives the result of a Picasso load started by ImageLoadTask and hands a loaded bitmap to
 * SaveBitmapRunnable; load failures and the prepare step are ignored.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BitmapLoadTarget implements Target {
    public final ImageLoadTask loaderTask;

    public BitmapLoadTarget(ImageLoadTask task) {
        this.loaderTask = task;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Picasso calls back on the main thread, so saving runs on its own thread.
        new Thread(new SaveBitmapRunnable(this, bitmap)).start();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
