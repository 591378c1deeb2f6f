/*
 * Shows greeting history rows, one per string in the list, and each row opens the greeting details
 * screen when its card is tapped. Binding only attaches the click listener: the holder looks up
 * the row views, but no data from the strings is written into them.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

import java.util.ArrayList;

public class GreetingHistoryAdapter extends RecyclerView.Adapter<GreetingHistoryAdapter.GreetingHistoryViewHolder> {
    public Context context;
    public ArrayList<String> items;
    public GreetingHistoryAdapter(Context context, ArrayList<String> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Static accessor that the click listener uses to start activities from the adapter's context.
     */
    public static Context getContext(GreetingHistoryAdapter adapter) {
        return adapter.context;
    }

    @Override
    public GreetingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GreetingHistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_frag_greeting_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final GreetingHistoryAdapter.GreetingHistoryViewHolder holder, int position) {
        // Every row gets a listener built from the adapter alone, so each tap opens the same
        // screen whatever the position.
        holder.getCardView().setOnClickListener(new GreetingHistoryClickListener(this));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    /**
     * Holds the looked-up views of one row. Of these, the adapter uses only cardView.
     */
    public class GreetingHistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView download_icon;
        public ImageView cancel_icon;
        public ImageView completed_icon;

        public CardView cardView;

        public GreetingHistoryViewHolder(final View view) {
            super(view);

            FrameLayout download_status_view = view.findViewById(R.id.frame_video);
            thumbnail = view.findViewById(R.id.iv_videos_thumbnail);
            download_icon = view.findViewById(R.id.imgPlay);
            TextView text_frames = view.findViewById(R.id.txtDetail);
            TextView text_size = view.findViewById(R.id.txtProgress);
            completed_icon = view.findViewById(R.id.imgComplete);
            cancel_icon = view.findViewById(R.id.imgDownload);
            cardView = view.findViewById(R.id.card_view);

        }

        public CardView getCardView() {
            return cardView;
        }
    }
}
