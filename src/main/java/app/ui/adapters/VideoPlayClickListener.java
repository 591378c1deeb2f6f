/*
 * Starts playback for a feed video when it is tapped, choosing the route from the item's
 * player_type. When no network is available it only shows a connection toast. A null or empty
 * player_type does nothing. "internal" opens ExoplayerView, and "youtube" opens YouTubeActivity.
 * Other values, or missing fields, lead to an error toast.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.ExoplayerView;
import com.jalvovex.florasaini.activity.YouTubeActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;

public class VideoPlayClickListener implements View.OnClickListener {

    public final FeedAdapter host;
    public final BucketContentsData bucketData;

    public VideoPlayClickListener(FeedAdapter host, BucketContentsData bucketData) {
        this.host = host;
        this.bucketData = bucketData;
    }

    @Override
    public void onClick(View view) {

        if (AppUtils.isNetworkAvailable(FeedAdapter.getContext(host))) {
            // A null or empty player type falls through with no feedback at all.
            if (bucketData.player_type != null && bucketData.player_type.length() > 0) {
                switch (bucketData.player_type) {
                    case "internal":

                        Intent intent = new Intent(FeedAdapter.getContext(host), ExoplayerView.class);
                        // The internal player needs a non-empty URL. The cover, name and id extras
                        // are passed even when they are null.
                        if (bucketData.video_url != null && bucketData.video_url.length() > 0) {
                            intent.putExtra("VIDEO_URL", bucketData.video_url);
                            intent.putExtra("COVER_IMG", bucketData.video_cover);
                            intent.putExtra("VIDEO_NAME", bucketData.name);
                            intent.putExtra("VIDEO_ID", bucketData._id);
                            FeedAdapter.getContext(host).startActivity(intent);
                        } else {
                            Toast.makeText(FeedAdapter.getContext(host), FeedAdapter.getContext(host).getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "youtube":
                        // embed_code is dereferenced without a null check, so a "youtube" item
                        // must carry a non-null embed code. An empty string moves on to the
                        // Facebook fallback.
                        if (!bucketData.embed_code.isEmpty()) {
                            Intent intent1 = new Intent(FeedAdapter.getContext(host), YouTubeActivity.class);
                            intent1.putExtra("embed", bucketData.embed_code);
                            FeedAdapter.getContext(host).startActivity(intent1);
                        } else if (bucketData.facebook_id != null && bucketData.facebook_id.length() > 0) {
                            AppUtils.openWebLink(FeedAdapter.getContext(host), "https://www.facebook.com/" + bucketData.facebook_id, "");
                        } else {
                            Toast.makeText(FeedAdapter.getContext(host), "Currently this video is not available.", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    // Any player type other than the two handled ones gets the generic error
                    // toast.
                    default:
                        Toast.makeText(FeedAdapter.getContext(host), FeedAdapter.getContext(host).getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } else {
            Toast.makeText(FeedAdapter.getContext(host), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
