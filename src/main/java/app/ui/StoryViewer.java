/*
 * Fetches a bucket's stories and plays them in a full-screen dialog. show() raises the loading
 * dialog and sends the request, and the returned list arrives through showStoriesStatic, which
 * builds the dialog and calls next(). next() is the only step forward, reached by a tap, by the
 * bar filling, or once at start. ProgressView times each story and starts paused, so timing waits
 * for a resume; dismissing the dialog runs close().
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

/**
 * A bucket's stories (contents/lists with is_story): full screen one after another, a photo for a few seconds or a
 * video while it plays, with a bar across the top that fills meanwhile; a tap moves on, the last one closes.
 */
public class StoryViewer {
    /**
     * This is also the base of the fallback for a video whose duration can't be read: three times
     * it, 15000 ms.
     */
    public static final long PHOTO_MILLIS = 5000;
    private final Activity activity;
    private final String bucketId;
    private final List<BucketInnerContent> stories = new ArrayList<>();
    /**
     * Starts at -1 so that the first next() lands on 0.
     */
    private int index = -1;
    private Dialog dialog;
    private ProgressView progressView;
    private ImageView image;
    private PlayerView playerView;
    private ProgressBar loader;
    private TextView captionText;
    private SimpleExoPlayer player;

    /** The bar over a story: fills over the story's time, can pause and go on, and stops when the story is left. */
    public static class ProgressView extends ProgressBar {
        private android.animation.ValueAnimator animator;
        private Runnable onEnd;

        public ProgressView(Context context) {
            this(context, null);
        }

        public ProgressView(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.progressBarStyleHorizontal);
            // Progress runs on a fixed 0 to 1000 scale whatever the duration, so a 5000 ms photo
            // gains one unit every 5 ms.
            setMax(1000);
        }

        public void start(long millis, Runnable whenFull) {
            // The earlier animation is cancelled and its callback dropped first, so one bar never
            // drives two stories.
            stop();
            onEnd = whenFull;
            animator = android.animation.ValueAnimator.ofInt(0, 1000).setDuration(millis);
            animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator a) {
                    // cancel() also ends an animation and lands here, but stop() has already
                    // cleared onEnd and reset progress. Only a bar that really filled to 1000
                    // moves on.
                    if (onEnd != null && getProgress() >= 1000) onEnd.run();
                }
            });
            animator.start();
        }

        public void pause() {
            if (animator != null) animator.pause();
        }

        public void resume() {
            if (animator != null) animator.resume();
        }

        public void stop() {
            onEnd = null;
            if (animator != null) animator.cancel();
            setProgress(0);
        }
    }

    public StoryViewer(Activity activity, String bucketId) {
        this.activity = activity;
        this.bucketId = bucketId;
    }

    /** Loads the bucket's stories and shows them. */
    public void show() {
        ProgressDialogManager.getInstance(activity).showDialog();
        ApiClient.getApiService().getStoryContents(AppUtils.ARTIST_ID, "android", "1.0.5", bucketId, true)
                .enqueue(new MenuBucketCallback(this));
    }

    public static Activity getActivity(StoryViewer viewer) {
        return viewer.activity;
    }

    public static ProgressView getProgressView(StoryViewer viewer) {
        return viewer.progressView;
    }

    /**
     * Pausing goes through PlayerPauseRunnable on the UI thread, while resumeStory touches only
     * the bar, on the caller's thread.
     */
    public static void pauseStory(StoryViewer viewer) {
        viewer.activity.runOnUiThread(new PlayerPauseRunnable(viewer));
    }

    public static void resumeStory(StoryViewer viewer) {
        if (viewer.progressView != null) viewer.progressView.resume();
    }

    public static void showStoriesStatic(StoryViewer viewer, List<BucketInnerContent> list) {
        viewer.showStories(list);
    }

    private void showStories(List<BucketInnerContent> list) {
        stories.clear();
        stories.addAll(list);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_story_viewer);
        progressView = dialog.findViewById(R.id.story_progress);
        image = dialog.findViewById(R.id.iv_story);
        playerView = dialog.findViewById(R.id.story_player);
        loader = dialog.findViewById(R.id.story_loader);
        captionText = dialog.findViewById(R.id.tv_story_caption);
        dialog.findViewById(R.id.story_root).setOnClickListener(v -> next());
        // Any close of the dialog, including the dismiss at the end of next(), passes through
        // close() to free the player.
        dialog.setOnDismissListener(d -> close());
        dialog.show();
        // The first call moves index from -1 to 0; an empty list dismisses the dialog at once.
        next();
    }

    /** The story shown now (-1 before the first). */
    public int getIndex() {
        return index;
    }

    public void next() {
        // The previous video's player is released before moving on, so at most one player exists
        // at a time.
        releasePlayer();
        index++;
        if (index >= stories.size()) {
            dialog.dismiss();
            return;
        }
        BucketInnerContent story = stories.get(index);
        captionText.setText(story.caption != null ? story.caption : story.name);
        loader.setVisibility(View.VISIBLE);
        // A story counts as a video only with type "video" and a URL; any other story takes the
        // photo path.
        boolean video = "video".equals(story.type) && story.video != null && story.video.url != null;
        image.setVisibility(video ? View.GONE : View.VISIBLE);
        playerView.setVisibility(video ? View.VISIBLE : View.GONE);
        // The bar gets the video's parsed length or PHOTO_MILLIS, with next as its end action. It
        // is paused right away so that time does not count while the media loads.
        progressView.start(video ? parseMillis(story.duration) : PHOTO_MILLIS, this::next);
        progressView.pause();
        if (video) {
            player = new SimpleExoPlayer.Builder(activity).build();
            player.addListener(new PlayerStateListener(this, loader));
            playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(story.video.url));
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            // cover is preferred; thumb is used when cover is null.
            String url = story.photo == null ? null : story.photo.cover != null ? story.photo.cover : story.photo.thumb;
            if (url == null || url.isEmpty()) {
                loader.setVisibility(View.GONE);
                // With nothing to load there is nothing to wait for, so the loader hides and the
                // bar resumes at once.
                resumeStory(this);
            } else {
                Picasso.get().load(url).into(image, new ImageLoadCallback(this, loader));
            }
        }
    }

    private static long parseMillis(String duration) {
        try {
            String[] parts = duration.split(":");
            // Turns "m:ss" into milliseconds, e.g. "1:30" gives (1*60+30)*1000 = 90000.
            return (Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 1000;
        } catch (RuntimeException e) {
            return PHOTO_MILLIS * 3;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void close() {
        releasePlayer();
        activity.runOnUiThread(new PlayerStopRunnable(this));
    }
}
