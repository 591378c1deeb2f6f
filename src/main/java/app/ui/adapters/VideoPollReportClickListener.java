/*
 * Opens a report dialog for a video feed item when its report icon is tapped, but only if the app
 * config lists report tags. When the tags are null or empty it shows a generic error dialog
 * instead and stops.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;

public class VideoPollReportClickListener implements View.OnClickListener {
	public final VideoFeedAdapter owner;
	public final VideoBucketContentsData data;
	public final VideoFeedAdapter.PollViewHolder holder;
	
	public VideoPollReportClickListener(VideoFeedAdapter owner, VideoBucketContentsData data,
								VideoFeedAdapter.PollViewHolder holder) {
		this.owner = owner;
		this.data = data;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (UserSession.getInstance().getAppConfig().reported_tags == null || (UserSession.getInstance().getAppConfig().reported_tags.size() <=
				0)) {
			AppUtils.showMessageDialog(VideoFeedAdapter.getContext(owner),
					VideoFeedAdapter.getContext(owner).getString(R.string.str_something_wrong));
			return;
		}
		// The dialog receives the item's content id, a fixed title and this row's report icon
		// view.
		AppUtils.showReportDialogForContent(VideoFeedAdapter.getContext(owner), data._id,
				"Report an issue", holder.reportIcon);
	}
}
