/*
 * Reports a tap on an emoji-comment row to the adapter's listener as action 0, with the position
 * fixed when the listener was built and the comment currently at that position.
 */
package app.ui.adapters;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final EmojiCommentAdapter adapter;
    public final int position;

    public PositionClickListener(EmojiCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EmojiCommentAdapter.getListener(adapter).onItemAction(0, position, EmojiCommentAdapter.getComments(adapter).get(position));
    }
}
