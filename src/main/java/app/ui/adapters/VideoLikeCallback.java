/*
 * Logs a successful like event once the follow-up call started by a video like completes. It uses
 * the adapter's screen name and the id of the item at the listener's position, read at completion
 * time.
 */
package app.ui.adapters;

import app.ui.AppUtils;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

public class VideoLikeCallback implements AppUtils.Callback2 {
    public final VideoLikeClickListener parent;

    public VideoLikeCallback(VideoLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(parent.owner), "Like : " + ((VideoBucketContentsData) VideoFeedAdapter.getItemList(parent.owner).get(parent.position))._id, "Success");
    }
}
