/*
 * Opens a feed item's web_url through AppUtils.openWebLink, using the owning FeedAdapter's context
 * and an empty third argument.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;

public class FeedWebUrlClickListener implements View.OnClickListener {
    public final FeedAdapter owner;

    public final BucketContentsData data;

    public FeedWebUrlClickListener(FeedAdapter owner, BucketContentsData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // A null or empty URL opens nothing and shows a short something-wrong toast instead.
        if (data.web_url != null && data.web_url.length() > 0) {
            AppUtils.openWebLink(FeedAdapter.getContext(owner), data.web_url, "");

        } else {
            Toast.makeText(FeedAdapter.getContext(this.owner),
                    FeedAdapter.getContext(this.owner).getString(R.string.str_something_wrong),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
