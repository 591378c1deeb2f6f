/*
 * A completion callback for a video poll like that logs a Success analytics event under the video
 * adapter's screen name, keyed by the liked content id.
 */
package app.ui.adapters;

import app.ui.AppUtils;

public class LikeSuccessCallback implements AppUtils.Callback2 {
    public final VideoPollLikeClickListener listener;

    public LikeSuccessCallback(VideoPollLikeClickListener videoLikeClickListener2) {
        this.listener = videoLikeClickListener2;
    }

    public final void onComplete() {
        AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(this.listener.adapter), "Like : " + this.listener.content._id, "Success");
    }
}
