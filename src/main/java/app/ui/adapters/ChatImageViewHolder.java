/*
 * Holds the views of one image chat row: the timestamp, image, loading dots, user picture and ask
 * layout are looked up once from the inflated row, so binding code reads fields instead of
 * searching the view tree again. A lookup returns null when the row layout lacks that id.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;
import com.razrcorp.customui.blinkprogress.BlinkingLoader;

public final class ChatImageViewHolder extends RecyclerView.ViewHolder {
    public BlinkingLoader loader;
    public ImageView chatImage;
    public CircleImageView userPic;
    public LinearLayout askLayout;
    public TextView timestamp;

	/**
	 * Runs once for each holder RecyclerView creates, and a recycled holder keeps these references
	 * for every later bind.
	 */
	public ChatImageViewHolder(View itemView) {
        super(itemView);
        ProgressBar progressBar = itemView.findViewById(R.id.pb_customer);
        timestamp = itemView.findViewById(R.id.txt_consumer_timestamp);
        chatImage = itemView.findViewById(R.id.iv_chat_image);
        loader = itemView.findViewById(R.id.dotLoading);
        userPic = itemView.findViewById(R.id.iv_user_pic);
        askLayout = itemView.findViewById(R.id.ll_user_ask);
    }

    public final BlinkingLoader getLoader() {
        return loader;
    }

    public final ImageView getChatImage() {
        return chatImage;
    }

    public final CircleImageView getUserPic() {
        return userPic;
    }

    public final LinearLayout getAskLayout() {
        return askLayout;
    }

    public final TextView getTimestamp() {
        return timestamp;
    }

    // the name ImageLoadListener calls the loading dots by
    public final BlinkingLoader getDotLoading() {
        return loader;
    }
}
