/*
 * Runs when a like on a feed item completes, and sends an analytics event such as "Like : 42" with
 * "Success" under the FeedAdapter's source.
 */
package app.ui.adapters;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;

public class LikeCallback implements AppUtils.Callback2 {
    public final FeedAdapter owner;
    public final BucketContentsData content;

    public LikeCallback(FeedAdapter feedAdapter, BucketContentsData bucketContentsData) {
        this.owner = feedAdapter;
        this.content = bucketContentsData;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(owner), "Like : " + this.content._id, "Success");
    }
}
