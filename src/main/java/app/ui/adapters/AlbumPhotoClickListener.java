/*
 * Handles a tap on a feed photo. Unless AppUtils.isDoubleTap() reports true, it sends a "Viewed"
 * analytics event under the feed adapter's source, labelled with the content's name, or with its
 * _id when the name is null or empty. It then opens a preview dialog for the content.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;

public class AlbumPhotoClickListener implements View.OnClickListener {
    public final BucketContentsData content;
    public final FeedAdapter adapter;

    public AlbumPhotoClickListener(FeedAdapter adapter, BucketContentsData content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils.isDoubleTap()) return;
        if (content.name != null && content.name.length() > 0) {
            AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(adapter), "View Photo : " + content.name, "Viewed");
        } else {
            AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(adapter), "View Photo : " + content._id, "Viewed");
        }
        AppUtils.showPreviewDialog(FeedAdapter.getContext(adapter), content);
    }
}
