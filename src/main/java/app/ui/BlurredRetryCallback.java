/*
 * Picasso callback that retries a failed image load once, as a blurred, uncached, downscaled copy
 * of the same URL.
 */
package app.ui;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BlurredRetryCallback implements Callback {

    public final String url;
    public final ImageView target;

    public BlurredRetryCallback(String url, ImageView target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        // The retry bypasses the disk and memory caches, never grows the image beyond 1280x960,
        // and uses a no-op callback, so a second failure ends the chain.
        Picasso.get().load(url)
                .placeholder(android.R.color.transparent)
                .resize(1280,960)
                .onlyScaleDown()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .transform(new BlurTransformation(target.getContext(), ImageLoader.getBlurRadius(), ImageLoader.getBlurSampling()))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(target, new BlurredRetryNoOpCallback(this));
    }
}
