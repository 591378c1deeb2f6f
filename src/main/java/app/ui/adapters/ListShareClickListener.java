/*
 * Handles the share action on a feed item. It logs an analytics event, asks the feed adapter to
 * open its report dialog for photo and video items, records the share with its coin value, and
 * pulses the share icon.
 */
package app.ui.adapters;

import android.view.View;

import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.Analytics;
import app.ui.ImageLoader;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class ListShareClickListener implements View.OnClickListener {

    public final FeedAdapter owner;
    public final BucketContentsData content;
    public final FeedAdapter.FeedViewHolder holder;

    public ListShareClickListener(FeedAdapter owner, BucketContentsData data, FeedAdapter.FeedViewHolder holder) {
        this.owner = owner;
        this.content = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            if (this.content.name != null && this.content.name.length() > 0)
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.owner), "Share : " + this.content.name, "Shared");
            else
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.owner), "Share : " + this.content._id, "Shared");

            try {
                // With a null type nothing inside this block runs, so neither the dialog nor the
                // coin analytics happen.
                if (this.content.type != null) {
                    switch (content.type) {
                        case "photo":
                        case "video":
                            FeedAdapter.openReportDialog(this.owner, content);
                            break;
                    }
                    // A null or non-numeric coins value throws here. The catch prints it, and
                    // trackShare is skipped.
                    Analytics.sendShareWithCoins(content._id, content.code, Long.parseLong(this.content.coins));
                    AppUtils2.trackShare(this.content._id, this.content.code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits after the try, so the icon pulses even when share logging failed.
            ImageLoader.pulseView(holder.shareIcon);
        }
    }
}
