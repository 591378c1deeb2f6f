/*
 * Forwards any click to the listener of the given BucketAdapter as onActionClick, without passing
 * on the view or a position.
 */
package app.ui.adapters;

import android.view.View;

public class AdapterActionClickListener implements View.OnClickListener {
    public final BucketAdapter adapter;

    public AdapterActionClickListener(BucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BucketAdapter.getListener(adapter).onActionClick();
    }
}
