/*
 * Opens the comments screen for one bucket content after logging an analytics event. The content
 * id, bucket code and bucket id go to CommentsActivity as intent extras.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;

public class ContentCommentCountClickListener implements View.OnClickListener {

    private final BucketAdapter host;
    private final BucketContentsData content;

    public ContentCommentCountClickListener(BucketAdapter host, BucketContentsData content) {
        this.host = host;
        this.content = content;
    }


    @Override
    public void onClick(View v) {
        // A double tap is ignored, so one click starts only one comments activity.
        if (!AppUtils.isDoubleTap()) {
            // The analytics label uses the content name when it is non-empty, and otherwise the
            // content id, e.g. "Comment : " followed by the id.
            if (content.name != null && content.name.length() > 0) {
                AppUtils.sendAnalyticsEvent(host.filterKey, "Comment : " + content.name, "Directed to Comment Screen");
            } else {
                AppUtils.sendAnalyticsEvent(host.filterKey, "Comment : " + content._id, "Directed to Comment Screen");
            }

            // The three extras are keyed CONTENT_ID, BUCKET_CODE and BUCKET_ID, and the adapter's
            // context starts the activity.
            Intent comment_intent = new Intent(BucketAdapter.getContext(host), CommentsActivity.class);
            comment_intent.putExtra("CONTENT_ID", content._id);
            comment_intent.putExtra("BUCKET_CODE", content.code);
            comment_intent.putExtra("BUCKET_ID", content.bucket_id);
            BucketAdapter.getContext(host).startActivity(comment_intent);
        }
    }

}
