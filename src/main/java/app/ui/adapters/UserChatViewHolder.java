/*
 * Caches the views of a user's text chat row: progress bar, timestamp, message text, user picture
 * and ask layout, all found once when the holder is created. Binding code reads them through the
 * getters. An id missing from the inflated layout leaves that field null.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;

public final class UserChatViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public TextView timestamp;
    public TextView chatText;
    public CircleImageView userPic;
    public LinearLayout askLayout;

    /**
     * The timestamp, picture, ask layout and progress ids are the same as in the image chat
     * holders, and only the text view id differs.
     */
    public UserChatViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.pb_customer);
        timestamp = itemView.findViewById(R.id.txt_consumer_timestamp);
        chatText = itemView.findViewById(R.id.tv_user_chat_text);
        userPic = itemView.findViewById(R.id.iv_user_pic);
        askLayout = itemView.findViewById(R.id.ll_user_ask);
    }

    public final CircleImageView getUserPic() {
        return userPic;
    }

    public final LinearLayout getAskLayout() {
        return askLayout;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextView getChatText() {
        return chatText;
    }

    public final TextView getTimestamp() {
        return timestamp;
    }

}
