/*
 * Opens CommentsActivity for the tapped music feed item, but only when the tap is not a double tap
 * and the network is up; otherwise it shows a toast.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.CommentsActivity;

import app.ui.AppUtils;

import data.feed.FeedItem;

public class CommentsClickListener implements View.OnClickListener {
    public final MusicListAdapter owner;
    public final MusicListAdapter.MusicViewHolder holder;

    public CommentsClickListener(MusicListAdapter owner, MusicListAdapter.MusicViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isDoubleTap()) {
            if (AppUtils.isNetworkAvailable(MusicListAdapter.getContext(owner))) {
                // The item is read at holder.getAdapterPosition() at click time, so it follows the
                // row's current place in the list; its id fills both CONTENT_ID and BUCKET_ID and
                // its code fills BUCKET_CODE.
                MusicListAdapter.getContext(owner).startActivity((new Intent(MusicListAdapter.getContext(owner), CommentsActivity.class)).putExtra("CONTENT_ID", ((FeedItem) MusicListAdapter.getItems(owner).get(this.holder.getAdapterPosition())).id).putExtra("BUCKET_CODE", ((FeedItem) MusicListAdapter.getItems(owner).get(this.holder.getAdapterPosition())).code).putExtra("BUCKET_ID", ((FeedItem) MusicListAdapter.getItems(owner).get(this.holder.getAdapterPosition())).id));
            } else {
                Toast.makeText(MusicListAdapter.getContext(owner), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
