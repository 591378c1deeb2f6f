/*
 * Opens a video feed item's web link when tapped, using the owning adapter's context.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;

public class VideoPollWebUrlClickListener implements View.OnClickListener {
public final VideoFeedAdapter owner;
public final VideoBucketContentsData data;

public VideoPollWebUrlClickListener(VideoFeedAdapter owner, VideoBucketContentsData data) {

	this.owner = owner;
	this.data = data;
}

@Override
public void onClick(View v) {
	// A null or empty web_url shows a short error toast instead of opening anything.
	if (data.web_url != null &&
			data.web_url.length() > 0) {
		AppUtils.openWebLink(VideoFeedAdapter.getContext(owner), data.web_url,
				"");
	} else {
		Toast.makeText(VideoFeedAdapter.getContext(owner),
				VideoFeedAdapter.getContext(owner).getString(R.string.str_something_wrong),
				Toast.LENGTH_SHORT).show();
	}
}
}
