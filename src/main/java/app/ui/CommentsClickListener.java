/*
 * Opens the comments screen for one content item when clicked. The item's id, bucket code and
 * bucket id travel as intent extras. Without network, a short toast is shown instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

public class CommentsClickListener implements View.OnClickListener {

    public final Context context;
    public final BucketContentsData bucket;

    public CommentsClickListener(Context context, BucketContentsData bucket) {
        this.context = context;
        this.bucket = bucket;
    }

    @Override
    public void onClick(View view) {

        // Any exception thrown while building or starting the activity is caught and printed, so a
        // click never crashes the app.
        try {

            // When AppUtils.isDoubleTap() reports true, the click is ignored entirely.
            if (!AppUtils.isDoubleTap()) {

                    if (AppUtils.isNetworkAvailable(context)) {

                        context.startActivity(new Intent(context, CommentsActivity.class)
                                .putExtra("CONTENT_ID", bucket._id).putExtra("BUCKET_CODE", bucket.code)
                                .putExtra("BUCKET_ID", bucket.bucket_id));
                    } else
                        Toast.makeText(context, context.getString(R.string.msg_internet_connection)
                                , Toast.LENGTH_SHORT).show();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
