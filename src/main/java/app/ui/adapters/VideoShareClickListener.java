/*
 * Shares a videos-feed poll: after a double-tap guard it logs the share, pulses the share icon,
 * opens the share dialog, then reports the share with its coins and records it against the
 * adapter's bucket.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

import app.ui.Analytics;
import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.ImageLoader;
import app.ui.ShareDialog;

// The share button of a poll in the videos feed (VideoFeedAdapter's counterpart of BucketPollShareClickListener).
public class VideoShareClickListener implements View.OnClickListener {
    public final VideoFeedAdapter adapter;
    public final VideoBucketContentsData content;
    public final VideoFeedAdapter.PollViewHolder holder;

    public VideoShareClickListener(VideoFeedAdapter adapter, VideoBucketContentsData content, VideoFeedAdapter.PollViewHolder holder) {
        this.adapter = adapter;
        this.content = content;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isDoubleTap()) return;
        // The analytics label uses the content's name, or its id when the name is null or empty.
        AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getSource(adapter), "Share : " + (content.name != null && content.name.length() > 0 ? content.name : content._id), "Shared");
        // Exceptions here are printed and dropped; since Long.parseLong runs after show(), a null
        // or non-numeric coins value leaves the dialog open but skips the coin report and the
        // recorded share.
        try {
            ImageLoader.pulseView(holder.shareIcon);
            new ShareDialog(VideoFeedAdapter.getContext(adapter), content._id != null ? content._id : "", content.code != null ? content.code : "",
                    VideoFeedAdapter.getTitle(adapter, content), VideoFeedAdapter.getThumbnail(adapter, content), content.type).show();
            Analytics.sendShareWithCoins(content._id, content.code, Long.parseLong(content.coins));
            AppUtils2.recordShare(content._id, VideoFeedAdapter.getBucketId(adapter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
