/*
 * Once a feed poll like completes, sends an analytics event labelled with the liked content's id,
 * under the feed adapter's source.
 */
package app.ui.adapters;

import app.ui.AppUtils;

public class FeedPollLikeResultListener implements AppUtils.Callback2 {
    public final FeedPollLikeClickListener owner;

    public FeedPollLikeResultListener(FeedPollLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.owner.adapter), "Like : " + this.owner.content._id, "Success");
    }

}
