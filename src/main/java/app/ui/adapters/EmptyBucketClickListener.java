/*
 * Swallows taps on bucket rows: onClick does nothing and the adapter argument is not stored.
 */
package app.ui.adapters;

import android.view.View;

public class EmptyBucketClickListener implements View.OnClickListener {
    public EmptyBucketClickListener(BucketAdapter bucketAdapter) {
    }

    @Override
    public void onClick(View view) {
        /*Do nothing*/
    }
}
