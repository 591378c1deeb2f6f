package app.ui.adapters;

import app.ui.AppUtils;

public class LikeResultListener implements AppUtils.Callback2 {
    public final FeedLikeClickListener owner;

    public LikeResultListener(FeedLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(this.owner.adapter.filterKey, "Like : " + this.owner.content._id, "Success");
    }

}
