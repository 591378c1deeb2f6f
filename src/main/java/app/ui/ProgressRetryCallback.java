/*
 * Image-load callback that hides a progress bar once a load ends. On failure, it starts one more
 * load of the same URL that bypasses Picasso's caches.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ProgressRetryCallback implements Callback {
    public final ProgressBar progressBar;
    public final String imageUrl;
    public final ImageView imageView;

    public ProgressRetryCallback(ProgressBar progressBar, String imageUrl, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }
    @Override
    public void onSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onError(Exception e) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The retry skips the network and memory caches and does not store the result. It only
        // scales down, to fit within 1280x960, and reports to a different callback, so a second
        // failure does not reach this onError again.
        Picasso.get()
                .load(imageUrl)
                .placeholder(android.R.color.transparent)
                .resize(1280, 960)
                .onlyScaleDown()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView, new ProgressRetryNoOpCallback(this));
    }
}
