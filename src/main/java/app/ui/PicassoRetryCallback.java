/*
 * After a failed Picasso load, retries the same URL once into the same view with caches bypassed;
 * success needs no action.
 */
package app.ui;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class PicassoRetryCallback implements Callback {
    public final String imageUrl;
    public final ImageView imageView;

    public PicassoRetryCallback(String imageUrl, ImageView imageView) {
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

        // The retry skips disk and memory caches, shrinks only images larger than 1280x960 to fit
        // inside that box, and ends with a no-op callback so a second failure goes no further.
        Picasso.get()
                .load(imageUrl)
                .placeholder(android.R.color.transparent)
                .resize(1280, 960)
                .onlyScaleDown()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView, new PicassoNoOpCallback(this));
    }
}
