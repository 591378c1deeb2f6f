/*
 * Makes a tap on this view act like a tap on the row's more-comments text by calling that view's
 * click handler directly.
 */
package app.ui.adapters;

import android.view.View;

public class PlayButtonClickListener implements View.OnClickListener {
    public final CommentListAdapter.CommentViewHolder holder;

    public PlayButtonClickListener(CommentListAdapter commentListAdapter, CommentListAdapter.CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    public final void onClick(View view) {
        this.holder.moreCommentsText.callOnClick();
    }
}
