/*
 * Completion callback for a like: it sends an analytics event built from the owner adapter's
 * filter key and the liked content's id.
 */
package app.ui.adapters;

import app.ui.AppUtils;

public class BucketPollLikeResultListener implements AppUtils.Callback2 {
    public final BucketPollLikeClickListener owner;

    public BucketPollLikeResultListener(BucketPollLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(this.owner.adapter.filterKey, "Like : " + this.owner.content._id, "Success");
    }

}
