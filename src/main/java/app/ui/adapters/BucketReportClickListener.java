package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;

/**
 * Listener to report an issue in contents
 */
public class BucketReportClickListener implements View.OnClickListener {

    private final FeedAdapter2 host;
    private final BucketContentsData content;
    private final FeedAdapter2.ContentViewHolder tagHolder;

    public BucketReportClickListener(FeedAdapter2 host, BucketContentsData content, FeedAdapter2.ContentViewHolder tagHolder) {
        this.host = host;
        this.content = content;
        this.tagHolder = tagHolder;
    }


    @Override
    public void onClick(View v) {
        if (UserSession.getInstance().getAppConfig().reported_tags != null && UserSession.getInstance().getAppConfig().reported_tags.size() > 0) {
            AppUtils.showReportDialogForContent(FeedAdapter2.getContext(host), content._id, "Report an issue", FeedAdapter2.ContentViewHolder.getReportIcon(tagHolder));
        } else {
            AppUtils.showMessageDialog(FeedAdapter2.getContext(host), FeedAdapter2.getContext(host).getString(R.string.str_something_wrong));
        }
    }
}
