/*
 * Opens a bucket poll's web_url through AppUtils.openWebLink, or shows a short error toast when
 * there is no link.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;

// The web link of a poll in a bucket's feed (BucketAdapter's counterpart of FeedWebUrlClickListener).
public class WebUrlClickListener implements View.OnClickListener {
    public final BucketAdapter owner;
    public final BucketContentsData data;

    public WebUrlClickListener(BucketAdapter owner, BucketContentsData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (data.web_url != null && data.web_url.length() > 0) {
            AppUtils.openWebLink(BucketAdapter.getContext(owner), data.web_url, "");
        } else {
            // A null or empty link only shows the generic error text; nothing is opened.
            Toast.makeText(BucketAdapter.getContext(owner), BucketAdapter.getContext(owner).getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
