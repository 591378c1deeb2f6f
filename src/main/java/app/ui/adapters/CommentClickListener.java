/*
 * Sends a tap on a bucket poll row to the adapter's callback, with a first argument of 0, the
 * holder's position read at tap time and the adapter's items.
 */
package app.ui.adapters;

import android.view.View;

public class CommentClickListener implements View.OnClickListener {
public final BucketAdapter adapter;
public final BucketAdapter.PollViewHolder holder;

public CommentClickListener(BucketAdapter adapter, BucketAdapter.PollViewHolder holder) {
	this.adapter = adapter;
	this.holder = holder;
}

@Override
public void onClick(View v) {
	BucketAdapter.getCallback(adapter).onItemClick(0, holder.getAdapterPosition(),
			adapter.items);
}
}
