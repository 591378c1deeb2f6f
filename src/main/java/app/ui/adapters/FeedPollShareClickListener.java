/*
 * Handles the share icon on a feed poll item. Outside the double-tap window it logs a share event
 * keyed by the content name or id, asks the adapter to open its report dialog for the content, and
 * pulses the share icon.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;
import app.ui.ImageLoader;

public class FeedPollShareClickListener implements View.OnClickListener {
    public final FeedAdapter.PollViewHolder holder;
    public final BucketContentsData content;
    public final FeedAdapter adapter;

    public FeedPollShareClickListener(FeedAdapter feedAdapter, BucketContentsData bucketContentsData, FeedAdapter.PollViewHolder pollViewHolder) {
        this.adapter = feedAdapter;
        this.content = bucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            if (this.content.name == null || this.content.name.length() <= 0) {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.adapter), "Share : " + this.content._id, "Shared");
            } else {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.adapter), "Share : " + this.content.name, "Shared");
            }
            // Any exception from opening the dialog is printed and swallowed, so the icon still
            // pulses afterwards.
            try {
                FeedAdapter.openReportDialog(this.adapter, this.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.pulseView(this.holder.pollShareIcon);
        }
    }
}
