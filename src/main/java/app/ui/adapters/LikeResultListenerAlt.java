package app.ui.adapters;

import app.ui.AppUtils;

public class LikeResultListenerAlt implements AppUtils.Callback2 {
    public final BucketLikeClickListener2 owner;

    public LikeResultListenerAlt(BucketLikeClickListener2 bucketLikeClickListener2) {
        this.owner = bucketLikeClickListener2;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.owner.adapter), "Like : " + this.owner.content._id, "Success");
    }

}
