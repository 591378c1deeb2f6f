/*
 * Handles a tap on a feed item's image. It logs a "View Photo" analytics event and then either
 * starts video playback or opens an image preview.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;

/**
 * Click listener for the content image view.
 */
public class PhotoClickListener implements View.OnClickListener {

    private final FeedAdapter host;
    private final BucketContentsData content;
    private final FeedAdapter.FeedViewHolder holder;

    public PhotoClickListener(FeedAdapter host, BucketContentsData content,
                              FeedAdapter.FeedViewHolder holder) {
        this.host = host;
        this.content = content;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {

        // A double tap is ignored, so one event is logged and one dialog opens.
        if (!AppUtils.isDoubleTap()) {

            if (content.name != null && content.name.length() > 0) {
                // The label uses the content name when it is non-empty, and otherwise its id. The
                // adapter's source value is the event category.
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(host), "View Photo : " + content.name, "Viewed");
            } else {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(host), "View Photo : " + content._id, "Viewed");
            }

            if (content.type != null && content.type.equals("video")) {
                // For video content, the tap is passed to the play icon's own click listener, so
                // the image and the play button behave the same way.
                holder.playVideoIcon.callOnClick();
            } else {
                // source must be non-null here. Both branches open the same preview dialog for the
                // content.
                if (content.source.contains("facebook") || content.source.contains("custom") || content.source.contains("instagram")) {
                    AppUtils.showPreviewDialog(FeedAdapter.getContext(host), content);

                } else {
                    AppUtils.showPreviewDialog(FeedAdapter.getContext(host), content);
                }

            }
        }

    }

}
