/*
 * Handles the report button on a video feed item. If the app config lists any reported tags, it
 * opens a report dialog for the video, anchored on the row's report icon. Otherwise it shows the
 * generic error message.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;

public class VideoReportClickListener implements View.OnClickListener {

    private final VideoFeedAdapter host;
    private final VideoBucketContentsData content;
    private final VideoFeedAdapter.VideoViewHolder holder;

    public VideoReportClickListener(VideoFeedAdapter host, VideoBucketContentsData content,
                                    VideoFeedAdapter.VideoViewHolder holder) {
        this.host = host;
        this.content = content;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The dialog needs at least one configured tag. A null or empty reported_tags list leads
        // to the error message instead.
        if (UserSession.getInstance().getAppConfig().reported_tags != null && UserSession.getInstance().getAppConfig().reported_tags.size() > 0) {
            // The video's id and the holder's report icon are passed, so the dialog reports this
            // item.
            AppUtils.showReportDialogForContent(VideoFeedAdapter.getContext(host), content._id,
                    "Report an issue", VideoFeedAdapter.VideoViewHolder.getReportIcon(holder));
        } else {
            AppUtils.showMessageDialog(VideoFeedAdapter.getContext(host), VideoFeedAdapter.getContext(host).getString(R.string.str_something_wrong));
        }
    }
}
