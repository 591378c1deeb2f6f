/*
 * Opens the report dialog for the social-feed poll its holder currently shows, anchored at the
 * poll's report icon, when the app config lists report tags.
 */
package app.ui.adapters;

import android.view.View;

import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;

// The report icon of a poll in the social feed (FeedAdapter's counterpart of VideoPollReportClickListener).
public class TagClickListener implements View.OnClickListener {
    public final FeedAdapter owner;
    public final FeedAdapter.PollViewHolder holder;

    public TagClickListener(FeedAdapter owner, FeedAdapter.PollViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read on each tap rather than stored, so the reported item matches the row after moves; a
        // negative position means the row is no longer bound to an item and the tap is dropped.
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        if (UserSession.getInstance().getAppConfig().reported_tags == null || UserSession.getInstance().getAppConfig().reported_tags.size() <= 0) {
            AppUtils.showMessageDialog(FeedAdapter.getContext(owner), FeedAdapter.getContext(owner).getString(R.string.str_something_wrong));
            return;
        }
        AppUtils.showReportDialogForContent(FeedAdapter.getContext(owner), owner.getItem(position)._id, "Report an issue", holder.pollReportIcon);
    }
}
