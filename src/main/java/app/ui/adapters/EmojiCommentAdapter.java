/*
 * Builds a fixed list of quick comments for a RecyclerView: the word "Hello" followed by emoji
 * made from code points. Each row shows one string. A tap goes to a PositionClickListener that
 * holds this adapter and the row position; the static accessors give outside classes the list and
 * the callback.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;

import java.util.ArrayList;

public class EmojiCommentAdapter extends RecyclerView.Adapter<EmojiCommentAdapter.EmojiCommentViewHolder> {

    /**
     * The list is filled once in the constructor and never changed afterwards, so getItemCount
     * stays the same for the adapter's lifetime.
     */
    private ArrayList<String> comments = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * A default Paint is used only to measure emoji widths while filtering.
     */
    private Paint paint = new Paint();


    public EmojiCommentAdapter(Context context, int[] codes, ItemClickListener listener) {
        this.listener = listener;

        // "Hello" is always the first entry, at position 0, before any emoji.
        comments.add("Hello");
        // Each code point is turned into a string and kept only if that string measures wider than
        // 7 px. An empty codes array leaves only "Hello".
        for (int i = 0; i < codes.length; i++) {
            if (fitsWidth(AppUtils.codePointToString(codes[i]))) {
                comments.add(AppUtils.codePointToString(codes[i]));
            }
        }
    }

    public static ArrayList<String> getComments(EmojiCommentAdapter adapter) {
        return adapter.comments;
    }

    public static ItemClickListener getListener(EmojiCommentAdapter adapter) {
        return adapter.listener;
    }

    private boolean fitsWidth(String displayText) {
        // Returns true only for text whose measured width with the default Paint is strictly
        // greater than 7.0.
        return paint.measureText(displayText) > 7.0F;
    }

    @Override
    public EmojiCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_comment, parent, false);
        return new EmojiCommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EmojiCommentViewHolder holder, final int position) {
        holder.label.setText(comments.get(position));
        // A new listener is made on each bind, so the position it holds matches the row just
        // bound.
        holder.itemView.setOnClickListener(new PositionClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class EmojiCommentViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public EmojiCommentViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_instant_comment);
        }
    }
}
