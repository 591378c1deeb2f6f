/*
 * Forwards a tap on the chat send control to the listener that the likes adapter exposes through
 * its static getListener accessor.
 */
package app.ui.adapters;

import android.view.View;

public class ChatSendClickListener implements View.OnClickListener {
    public final LikesAdapter adapter;

    public ChatSendClickListener(LikesAdapter likesAdapter) {
        this.adapter = likesAdapter;
    }

    public final void onClick(View view) {
        LikesAdapter.getListener(this.adapter).onChatSendClicked();
    }
}
