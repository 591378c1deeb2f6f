/*
 * Handles the report button on a content item in the bucket feed. If the app config lists any
 * reported tags, it opens a report dialog for that content, anchored on the row's report icon.
 * Otherwise it shows the generic error message.
 */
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

    private final BucketAdapter host;
    private final BucketContentsData content;
    private final BucketAdapter.ContentViewHolder tagHolder;

    public BucketReportClickListener(BucketAdapter host, BucketContentsData content, BucketAdapter.ContentViewHolder tagHolder) {
        this.host = host;
        this.content = content;
        this.tagHolder = tagHolder;
    }


    @Override
    public void onClick(View v) {
        // The dialog needs at least one configured tag. A null or empty reported_tags list leads
        // to the error message instead.
        if (UserSession.getInstance().getAppConfig().reported_tags != null && UserSession.getInstance().getAppConfig().reported_tags.size() > 0) {
            // The content id tells the dialog what is being reported, and the holder's report icon
            // is passed along with it.
            AppUtils.showReportDialogForContent(BucketAdapter.getContext(host), content._id, "Report an issue", BucketAdapter.ContentViewHolder.getReportIcon(tagHolder));
        } else {
            AppUtils.showMessageDialog(BucketAdapter.getContext(host), BucketAdapter.getContext(host).getString(R.string.str_something_wrong));
        }
    }
}
