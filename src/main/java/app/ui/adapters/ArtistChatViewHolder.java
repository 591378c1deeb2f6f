/*
 * Caches three child views of an artist-chat row: the chat text, its timestamp and the ask layout.
 * They are looked up once when the holder is built, so binding code can reach them through the
 * getters without calling findViewById again.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class ArtistChatViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout askLayout;
    public TextView chatText;
    public TextView timestamp;

    public ArtistChatViewHolder(View itemView) {
        super(itemView);
        // Each lookup is cast without a check, so a view of another type under one of these ids
        // makes construction throw ClassCastException.
        View findViewById = itemView.findViewById(R.id.tv_artist_chat_text);
        this.chatText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.txt_artist_timestamp);
        this.timestamp = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.ll_artist_ask);
        this.askLayout = (LinearLayout) findViewById3;
    }

    public final LinearLayout getAskLayout() {
        return this.askLayout;
    }

    public final TextView getChatText() {
        return this.chatText;
    }

    public final TextView getTimestamp() {
        return this.timestamp;
    }
}
