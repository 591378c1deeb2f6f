/*
 * Opens a video feed item's web link in WebLinkActivity. If there is no link, it shows a short
 * "something wrong" toast instead. The item is looked up in the adapter's list by the position
 * given at construction.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.WebLinkActivity;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

public class VideoWebLinkClickListener implements View.OnClickListener {

    private final VideoFeedAdapter host;
    private final int position;

    public VideoWebLinkClickListener(VideoFeedAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The link opens only if the item list is non-null and the item's web_url is non-null and
        // non-empty. position must be within the list, or get throws.
        if (VideoFeedAdapter.getItemList(host) != null && VideoFeedAdapter.getItemList(host).get(position).web_url != null && VideoFeedAdapter.getItemList(host).get(position).web_url.length() > 0) {
            Intent intent = new Intent(VideoFeedAdapter.getContext(host), WebLinkActivity.class);
            // The URL goes to the activity under the extra key "webURL".
            intent.putExtra("webURL", VideoFeedAdapter.getItemList(host).get(position).web_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VideoFeedAdapter.getContext(host).startActivity(intent);
        } else {
            // The toast uses the same generic error string as the report listeners.
            Toast.makeText(VideoFeedAdapter.getContext(host), VideoFeedAdapter.getContext(host).getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
