package app.ui.adapters;

import app.ui.AppUtils;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

public class LikeCallback3 implements AppUtils.Callback2 {
    public final VideoLikeClickListener parent;

    public LikeCallback3(VideoLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(parent.owner), "Like : " + ((VideoBucketContentsData) VideoFeedAdapter.getItemList(parent.owner).get(parent.position))._id, "Success");
    }
}
