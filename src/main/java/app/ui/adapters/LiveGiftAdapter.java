/*
 * Shows the gifts available during a live session as a list of sticker rows. Each row shows a
 * thumbnail and either a coin price or "Free". Each row's parent layout gets a
 * LiveGiftClickListener built with this adapter and the row position. The static getters expose
 * items and callback to that listener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.GridItemsCopy;
import com.fans.shivangiverma.R;

import com.bumptech.glide.Glide;
import com.jalvovex.florasaini.app.callback.GiftSelectListener;

import java.util.List;

public class LiveGiftAdapter extends RecyclerView.Adapter<LiveGiftAdapter.StickerViewHolder> {
    public List<GridItemsCopy> items;
    public GiftSelectListener callback;
    public Context context;

    /**
     * Ids are positions, so they only stay stable while the list is not reordered.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position;
     * onCreateViewHolder ignores the type and inflates one layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public LiveGiftAdapter(Context context, List<GridItemsCopy> items, GiftSelectListener callback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public static List getItems(LiveGiftAdapter adapter) {
        return adapter.items;
    }

    public static GiftSelectListener getCallback(LiveGiftAdapter adapter) {
        return adapter.callback;
    }

    @Override
    public LiveGiftAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upfront_sticker2, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveGiftAdapter.StickerViewHolder holder, int position) {
        // The thumbnail is loaded only when thumb is set; otherwise the image view is left
        // untouched.
        if (((GridItemsCopy) this.items.get(position)).item.thumb != null) {
            Glide.with(this.context).load(((GridItemsCopy) this.items.get(position)).item.thumb != null ? ((GridItemsCopy) this.items.get(position)).item.thumb : "").into(StickerViewHolder.getStickerImage(holder));
        }

        // A null coins value counts as 0. For example coins 25 shows "25" with the coin icon
        // visible, while 0 or null shows "Free" and hides the icon.
        int coinAmount = this.items.get(position).item.coins != null ? this.items.get(position).item.coins.intValue() : 0;
        String coins = "" + coinAmount;
        if (!"0".equals(coins)) {
            StickerViewHolder.getCoinText(holder).setText(coins);
            StickerViewHolder.getCoinIcon(holder).setVisibility(View.VISIBLE);
        } else {
            StickerViewHolder.getCoinText(holder).setText("Free");
            StickerViewHolder.getCoinIcon(holder).setVisibility(View.GONE);
        }

        // A new listener is made on each bind and fixes the position at the moment of binding.
        StickerViewHolder.getParentLayout(holder).setOnClickListener(new LiveGiftClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no items.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Finds the row's views once in the constructor; the static getters let the adapter reach
     * them.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;
        public ImageView coinIcon;
        public TextView coinText;
        public LinearLayout parentLayout;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.iv_sticker);
            coinText = itemView.findViewById(R.id.txt_coin);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            coinIcon = itemView.findViewById(R.id.ivArmsCoin);
        }

        public static ImageView getStickerImage(StickerViewHolder holder) {
            return holder.stickerImage;
        }

        public static TextView getCoinText(StickerViewHolder holder) {
            return holder.coinText;
        }

        public static ImageView getCoinIcon(StickerViewHolder holder) {
            return holder.coinIcon;
        }

        public static LinearLayout getParentLayout(StickerViewHolder holder) {
            return holder.parentLayout;
        }
    }
}
