/*
 * Forwards a click to the bucket adapter's listener by calling dismiss() on it.
 */
package app.ui.adapters;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    private final BucketAdapter owner;

    public DismissDialogClickListener(BucketAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        BucketAdapter.getListener(owner).dismiss();
    }

}
