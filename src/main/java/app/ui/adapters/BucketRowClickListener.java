/*
 * Handles a tap on a plain bucket row of NavMenuAdapter in three steps. It highlights the row in
 * HomeScreen, hides the new-feature badge of the "ask" bucket the first time, and reports the
 * bucket to the adapter's listener.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketDetails;

import app.common.PrefsManager;

public class BucketRowClickListener implements View.OnClickListener {
    public final NavMenuAdapter adapter;
    public final NavMenuAdapter.MenuViewHolder holder;
    public final int position;
    public final BucketDetails details;

    public BucketRowClickListener(NavMenuAdapter adapter, NavMenuAdapter.MenuViewHolder viewHolder, int position, BucketDetails details) {
        this.adapter = adapter;
        holder = viewHolder;
        this.position = position;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // The position saved at bind time also serves as the view id that selectMenuItem
        // highlights. For example, the third row gets id 2.
        holder.itemView.setId(position);
        // The badge is cleared and recorded only while PrefsManager has not yet marked the feature
        // as asked, so later taps skip this.
        if (details.code != null && details.code.equals("ask") &&
                !PrefsManager.getInstance().isNewFeatureAsked()) {
            NavMenuAdapter.MenuViewHolder.getNewFeatureView(holder).setVisibility(View.GONE);
            PrefsManager.getInstance().setNewFeatureAsked();
        }

        ((HomeScreen) NavMenuAdapter.getContext(adapter)).selectMenuItem(holder.itemView.getId());
        // Reports action 0 with the holder's current adapter position, but fetches the bucket by
        // the position saved at bind time.
        NavMenuAdapter.getListener(adapter).onItemClick(0, holder.getAdapterPosition(), NavMenuAdapter.getBuckets(adapter).get(position));
    }
}
