/*
 * Opens the report dialog for one bucket poll, anchored at the poll's report icon, but only when
 * the app config has report tags; otherwise it shows an error dialog instead.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;

// The report icon of a poll in a bucket's feed (BucketAdapter's counterpart of VideoPollReportClickListener).
public class ReportClickListener implements View.OnClickListener {
    public final BucketAdapter owner;
    /**
     * The poll bound when the listener was made; its id is what gets reported.
     */
    public final BucketContentsData data;
    public final BucketAdapter.PollViewHolder holder;

    public ReportClickListener(BucketAdapter owner, BucketContentsData data, BucketAdapter.PollViewHolder holder) {
        this.owner = owner;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A null or empty reported_tags list leaves no reasons to offer, so the generic
        // something-wrong message replaces the dialog.
        if (UserSession.getInstance().getAppConfig().reported_tags == null || UserSession.getInstance().getAppConfig().reported_tags.size() <= 0) {
            AppUtils.showMessageDialog(BucketAdapter.getContext(owner), BucketAdapter.getContext(owner).getString(R.string.str_something_wrong));
            return;
        }
        AppUtils.showReportDialogForContent(BucketAdapter.getContext(owner), data._id, "Report an issue", holder.reportIcon);
    }
}
