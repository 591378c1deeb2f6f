/*
 * Opens ReplyCommentsActivity for the comment in the tapped row, passing that comment object from
 * the adapter's list under CHAT_OBJECT.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.ReplyCommentsActivity;

public class ReplyClickListener implements View.OnClickListener {
    public final CommentListAdapter.CommentViewHolder holder;
    public final CommentListAdapter adapter;

    public ReplyClickListener(CommentListAdapter commentListAdapter, CommentListAdapter.CommentViewHolder commentViewHolder) {
        this.adapter = commentListAdapter;
        this.holder = commentViewHolder;
    }

    public final void onClick(View view) {
        // The position is read at tap time, so it follows row moves. A holder that is no longer
        // bound yields NO_POSITION (-1), and the list lookup would then throw.
        CommentListAdapter.getContext(this.adapter).startActivity(new Intent(CommentListAdapter.getContext(this.adapter), ReplyCommentsActivity.class).putExtra("CHAT_OBJECT", CommentListAdapter.getComments(this.adapter).get(this.holder.getAdapterPosition())));
    }
}
