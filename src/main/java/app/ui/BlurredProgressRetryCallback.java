/*
 * Picasso load callback that hides an optional progress bar when a load ends either way, and on
 * failure loads the same URL once more with a blur applied. The retry skips Picasso's network and
 * memory caches and reports its result to a BlurredProgressRetryNoOpCallback rather than to this
 * callback.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BlurredProgressRetryCallback implements Callback {

    public final ProgressBar progressBar;
    public final String url;
    public final ImageView imageView;

    public BlurredProgressRetryCallback(ProgressBar progressBar, String url, ImageView imageView) {

        this.progressBar = progressBar;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {

        // The bar may be null, so a caller with no spinner can pass null here.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // The retry fits the image inside 1280x960 without enlarging it: an 800x600 source stays
        // 800x600. The blur radius and sampling come from ImageLoader. imageView must be non-null
        // because its context is read.
        Picasso.get().load(url)
                .placeholder(android.R.color.transparent)
                .resize(1280, 960)
                .onlyScaleDown()
                .centerInside()
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .transform(new BlurTransformation(imageView.getContext(), ImageLoader.getBlurRadius(), ImageLoader.getBlurSampling()))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView, new BlurredProgressRetryNoOpCallback(this));
    }
}
