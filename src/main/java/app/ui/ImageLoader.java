/*
 * Static helpers that load URLs, Uris or resources into ImageViews, mostly with Picasso and once
 * with Glide. Most requests shrink large images to fit within 1280x960, keeping aspect ratio and
 * never enlarging. Blurred variants all share the radius and sampling fields, which the static
 * initializer may replace once from remote config. Several variants read only from Picasso's
 * caches (NetworkPolicy.OFFLINE) and pass the URL, target and progress bar to a callback object
 * that handles the outcome.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalvovex.florasaini.RazrApplication;
import com.fans.shivangiverma.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Image loading helpers, mostly built on Picasso.
 ***/

public abstract class ImageLoader {

    /**
     * Blur radius handed to every BlurTransformation built here; defaults to 25 and changes only
     * if remote config supplies a positive integer.
     */
    public static int blurRadius = 25;
    /**
     * Downsampling factor for the blur, default 2; set from remote config under the same rules as
     * the radius.
     */
    public static int blurSampling = 2;

    // Blur settings can be overridden through remote config.
    static{
                // Runs once at class load, so later remote config changes are not picked up, and a
                // null config at that moment keeps both defaults. Empty or non-positive values are
                // ignored, e.g. "0" keeps sampling at 2 while "4" sets it to 4. A non-numeric
                // sampling value throws before the radius is read, so both keep their defaults.
                try {
                    if(RazrApplication.remoteConfig != null && !TextUtils.isEmpty(RazrApplication.remoteConfig.getString("blurSamplingValue")) && Integer.parseInt(RazrApplication.remoteConfig.getString("blurSamplingValue"))>0)
                        blurSampling = Integer.parseInt(RazrApplication.remoteConfig.getString("blurSamplingValue"));

                    if(RazrApplication.remoteConfig != null && !TextUtils.isEmpty(RazrApplication.remoteConfig.getString("blurRadiusValue")) && Integer.parseInt(RazrApplication.remoteConfig.getString("blurRadiusValue"))>0)
                        blurRadius = Integer.parseInt(RazrApplication.remoteConfig.getString("blurRadiusValue"));


                }catch (Exception e){
                    e.printStackTrace();
                }
    }

    public static int getBlurRadius() {
        return blurRadius;
    }

    public static int getBlurSampling() {
        return blurSampling;
    }

    /**
     * Blurred load with a resource placeholder; a null target or blank URL does nothing. The URL
     * itself must not be null because it is trimmed before the check.
     */
    public static void loadBlurred(ImageView target, String url, int defaultImage) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {

            Picasso.get().load(url).placeholder(defaultImage)
                    .resize(1280, 960).onlyScaleDown()
                    .transform(new BlurTransformation(target.getContext(), blurRadius, blurSampling))
                    .centerInside()
                    .into(target);
        }
    }

    /**
     * Cache-only blurred load with a transparent placeholder. Success or failure is handled by
     * BlurredProgressRetryCallback, which receives the progress bar, URL and target.
     */
    public static void loadBlurredWithProgress(ImageView target, String url, ProgressBar progressBar) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {

            Picasso.get().load(url).placeholder(android.R.color.transparent)
                    .transform(new BlurTransformation(target.getContext(), blurRadius, blurSampling))
                    .resize(1280, 960)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .onlyScaleDown().centerInside()
                    .into(target,
                            new app.ui.BlurredProgressRetryCallback(progressBar, url, target));
        }
    }

    /**
     * Same resize and blur as loadBlurred, but for a Uri; only the target is null-checked.
     */
    public static void loadUri(ImageView target, Uri imageUri, int defaultImage) {

        if (null != target) {

            Picasso.get().load(imageUri).placeholder(defaultImage)
                    .resize(1280, 960).onlyScaleDown()
                    .transform(new BlurTransformation(target.getContext(), blurRadius, blurSampling))
                    .centerInside()
                    .into(target);
        }
    }

    /**
     * Unblurred, resized load of a drawable resource; the target is not null-checked here.
     */
    public static void loadResource(ImageView target, int resId) {

        Picasso.get().load(resId).placeholder(android.R.color.transparent)
                .resize(1280, 960)
                .onlyScaleDown().centerInside()
                .into(target);
    }

    /**
     * Cache-only, unblurred load whose outcome goes to PicassoRetryCallback along with the URL and
     * target.
     */
    public static void loadOffline(ImageView target, String url) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {

            Picasso.get().load(url).placeholder(android.R.color.transparent)
                    .resize(1280, 960)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .onlyScaleDown().centerInside()
                    .into(target,
                            new PicassoRetryCallback(url, target));
        }
    }

    /**
     * Like loadOffline, but ProgressRetryCallback also receives the progress bar.
     */
    public static void loadWithProgress(ImageView target, String url, ProgressBar progressBar) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {

            Picasso.get().load(url).placeholder(android.R.color.transparent)
                    .resize(1280, 960).onlyScaleDown()
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .centerInside()
                    .into(target,
                            new ProgressRetryCallback(progressBar, url, target));
        }
    }

    /**
     * Avatar load at full size with the default user icon as placeholder; no resize and no
     * callback.
     */
    public static void loadUserAvatar(ImageView target, String url) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {

            Picasso.get().load(url)
                    .placeholder(R.drawable.ic_default_user)
                    .into(target);
        }
    }

    /**
     * Unlike its siblings, this checks the URL for null before trimming. The avatar is shrunk to
     * fit 100x100, and ProgressHideCallback gets the progress bar.
     */
    public static void loadUserAvatarWithProgress(ImageView target, String url, ProgressBar progressBar) {

        if (null != target && null != url && url.trim().length() > 0) {
                    Picasso.get().load(url)
                    .placeholder(R.drawable.ic_default_user)
                    .resize(100, 100).onlyScaleDown()
                    .centerInside()
                    .into(target,
                            new ProgressHideCallback(progressBar));
        }
    }

    /**
     * Shows the progress bar before loading. When there is nothing to load, it hides the bar again
     * so it does not spin forever. A null bar is allowed throughout.
     */
    public static void loadProfileWithCallback(ImageView target, String url, ProgressBar progressBar,
                                               AppUtils.Callback2 callback) {

        if (null != progressBar)
            progressBar.setVisibility(View.VISIBLE);

        if (null != target && !TextUtils.isEmpty(url.trim())) {


            Picasso.get().load(url).placeholder(R.drawable.user_profile)
                    .into(target,
                            new ProgressImageLoadCallback(progressBar,  callback));
        } else if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The Glide variant: shows the progress bar, loads with a white placeholder, and hides the bar
     * immediately if there is no target or URL.
     */
    public static void loadWithGlide(Context context, String url, ImageView target, ProgressBar progressBar) {

        if (null != progressBar)
            progressBar.setVisibility(View.VISIBLE);

        if (target != null && url != null && !TextUtils.isEmpty(url.trim())) {

            // The casts are needed because RequestBuilder is used as a raw type.
            // DiskCacheStrategy.ALL caches both the source and the decoded result.
            RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(url)
                    .placeholder(R.color.white)).diskCacheStrategy(DiskCacheStrategy.ALL);

            // ImageLoadListener receives the progress bar so it can react when the request
            // finishes.
            builder.listener(new ImageLoadListener(progressBar));

            // dontAnimate removes Glide's default transition, so the image replaces the
            // placeholder at once.
            builder = (RequestBuilder) builder.dontAnimate();
            builder.into(new com.bumptech.glide.request.target.DrawableImageViewTarget(target));
        } else if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Plain load with a caller-chosen placeholder; CallbackListener wraps the callback for
     * Picasso's result.
     */
    public static void loadWithCallback(ImageView target, String url, int defaultImage,
                                        AppUtils.Callback2 callback) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {


            Picasso.get().load(url).placeholder(defaultImage)
                    .into(target,
                            new CallbackListener(callback));
        }
    }

    /**
     * Loads with the app placeholder and a PlaceholderErrorCallback.
     */
    public static void loadDefaultPlaceholder(ImageView target, String url) {

        if (null != target && !TextUtils.isEmpty(url.trim())) {


            Picasso.get().load(url).placeholder(R.drawable.app_placeholder)
                    .into(target,
                            new PlaceholderErrorCallback());
        }
    }

    /**
     * Picks the URL, then runs a cache-only blurred load. A non-internal video with a blank
     * mediaUrl, e.g. videoObject "youtube" and mediaUrl " ", uses a YouTube high-quality thumbnail
     * built from fileName. Any videoObject containing "internal" always uses mediaUrl, even when
     * it is blank.
     */
    public static void loadYoutubeThumbnail(ImageView target, String videoObject, String mediaUrl, String fileName) {

        if (null != target) {

            String url;

            // Non-internal videos without a media URL fall back to the YouTube thumbnail.
            if (!videoObject.contains("internal") && TextUtils.isEmpty(mediaUrl.trim()))
                url = "https://i.ytimg.com/vi/" + fileName + "/hqdefault.jpg";
            else {

                url = mediaUrl;
            }

            // Exceptions thrown while building the request are caught and printed, so a bad URL
            // does not crash the caller.
            try {
                Picasso
                        .get()
                        .load(url)
                        .placeholder(android.R.color.transparent)
                        .resize(1280, 960)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .onlyScaleDown()
                        .centerInside()
                        .transform(new BlurTransformation(target.getContext(), blurRadius, blurSampling))
                        .into(target,
                                new BlurredRetryCallback(url, target));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same URL choice as loadYoutubeThumbnail, but unblurred, with PicassoRetryCallback handling
     * the outcome.
     */
    public static void loadYoutubeThumbnailPlain(ImageView target, String videoObject, String mediaUrl, String fileName) {


        if (null != target) {

            String url;

            // Non-internal videos without a media URL fall back to the YouTube thumbnail.
            if (!videoObject.contains("internal") && TextUtils.isEmpty(mediaUrl.trim()))
                url = "https://i.ytimg.com/vi/" + fileName + "/hqdefault.jpg";
            else {

                url = mediaUrl;
            }

            try {
                Picasso
                        .get()
                        .load(url)
                        .placeholder(android.R.color.transparent)
                        .resize(1280, 960)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .onlyScaleDown()
                        .centerInside()
                        .into(target,
                                new PicassoRetryCallback(url, target));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same URL choice with a progress bar passed to ProgressRetryCallback.
     */
    public static void loadYoutubeThumbnailWithProgress(ImageView target, String videoObject, String mediaUrl,
                                                        String fileName, ProgressBar progressBar) {


        if (null != target) {

            String url;

            // Non-internal videos without a media URL fall back to the YouTube thumbnail.
            if (!videoObject.contains("internal") && TextUtils.isEmpty(mediaUrl.trim()))
                url = "https://i.ytimg.com/vi/" + fileName + "/hqdefault.jpg";
            else {

                url = mediaUrl;
            }

            try {
                Picasso
                        .get()
                        .load(url)
                        .placeholder(android.R.color.transparent)
                        .resize(1280, 960)
                        .onlyScaleDown()
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .centerInside()
                        .into(target,
                                new ProgressRetryCallback(progressBar, url, target));
            } catch (Exception e) {
                // If building the request throws, no callback will run, so the bar is hidden here.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales the view from its current size to 1.2x over 310 ms, then back once in REVERSE mode,
     * about 620 ms in total.
     */
    public static void pulseView(final ImageView target) {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(310);
        scaleDown.setRepeatCount(1);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.start();
    }

    /**
     * Same 1.2x scale over 610 ms with ten REVERSE repeats, started with reverse(), so each pass
     * begins from the end values.
     */
    public static void pulseViewReverse(View target) {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(610);
        scaleDown.setRepeatCount(10);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.reverse();
    }


}
