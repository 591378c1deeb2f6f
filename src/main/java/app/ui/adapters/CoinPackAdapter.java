/*
 * Binds a list of in-app coin packs into RecyclerView rows, giving offer packs a gradient row and
 * a remotely configurable offer label. The caller hands in the pack list and the item listener,
 * and the adapter keeps both by reference. Each bind attaches fresh click listeners: one for the
 * buy label and one for the whole row, and both report back to that listener. Each position
 * reports its own view type, so a holder is only rebound at the position it was created for.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.sqlite.InAppPackages;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.ViewUtils;

import java.util.List;

public class CoinPackAdapter extends RecyclerView.Adapter<CoinPackAdapter.CoinPackViewHolder> {

    /**
     * Used to resolve drawables, colours and the fallback offer string while binding.
     */
    public Context context;
    public ItemClickListener listener;
    /**
     * Kept by reference, so changes the caller makes to this list are seen on the next count or
     * bind.
     */
    public List<InAppPackages> packs;

    public CoinPackAdapter(Context ctx, List<InAppPackages> packs, ItemClickListener listener) {
        this.context = ctx;
        this.packs = packs;
        this.listener = listener;
    }

    /**
     * Static accessor the click-listener classes use to pass the whole pack list back to the
     * callback.
     */
    public static List getPacks(CoinPackAdapter adapter) {
        return adapter.packs;
    }

    public static ItemClickListener getListener(CoinPackAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Uses the remote config value only when the config object exists and the value is non-null
     * and non-empty; otherwise it falls back to the bundled string resource.
     */
    public final String getOfferText() {
        return RazrApplication.remoteConfig != null && RazrApplication.remoteConfig.getString("coins_pack_offer_text") != null && RazrApplication.remoteConfig.getString("coins_pack_offer_text").length() > 0 ? RazrApplication.remoteConfig.getString("coins_pack_offer_text") : context.getString(R.string.row_purchase_coins_items_offer_txt);
    }

    /**
     * Offer packs get the gradient row background, a transparent price area and a visible offer
     * label, while other packs get transparent backgrounds and a hidden label.
     */
    @Override
    public void onBindViewHolder(CoinPackAdapter.CoinPackViewHolder holder, int position) {
        InAppPackages coinPackPojo = packs.get(position);

        // A null pack leaves the row's views as they were, but click listeners are still attached
        // below.
        if (coinPackPojo != null) {

            if (coinPackPojo.offer) {
                CoinPackViewHolder.getRowLayout(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.back_gradient_fan_leaderboard));
                CoinPackViewHolder.getPriceLayout(holder).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                CoinPackViewHolder.getOfferTextView(holder).setVisibility(View.VISIBLE);
                CoinPackViewHolder.getOfferTextView(holder).setText(getOfferText());
            } else {
                CoinPackViewHolder.getRowLayout(holder).setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                CoinPackViewHolder.getPriceLayout(holder).setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                CoinPackViewHolder.getOfferTextView(holder).setVisibility(View.GONE);
            }

            ViewUtils.setTextOrHideDefault(CoinPackViewHolder.getCoinCount(holder), "" + coinPackPojo.coins != null ? "" + coinPackPojo.coins : "");
            // A null price becomes an empty string, which is then handed to setTextOrHideDefault.
            ViewUtils.setTextOrHideDefault(CoinPackViewHolder.getBuyLabel(holder), coinPackPojo.price != null ? coinPackPojo.price : "");
        }
        // Rebinding replaces both listeners with new instances, so a row never carries more than
        // one listener per view.
        bindClickListeners(holder);

        // Only the final row hides its divider. Since view types are per position, this holder is
        // not reused for an earlier row.
        if (position == packs.size() - 1) {
            CoinPackViewHolder.getDividerView(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public CoinPackAdapter.CoinPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_purchase_coins_items, parent, false);
        return new CoinPackAdapter.CoinPackViewHolder(itemView);
    }

    /**
     * The buy label goes to AdapterItemClickListener and the row layout goes to
     * CoinPackClickListener, and both are built around this adapter and the holder.
     */
    public final void bindClickListeners(CoinPackViewHolder holder) {
        CoinPackViewHolder.getBuyLabel(holder).setOnClickListener(new AdapterItemClickListener(this, holder));
        CoinPackViewHolder.getRowLayout(holder).setOnClickListener(new CoinPackClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when packs shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a separate view type, so RecyclerView only
        // recycles holders within the same position.
        return position;
    }

    /**
     * Caches the row's child views once at inflation. The static getters below expose them to the
     * adapter and its listeners.
     */
    public class CoinPackViewHolder extends RecyclerView.ViewHolder {

        public ImageView coinIcon;
        public TextView coinCount;
        public TextView buyLabel;
        public LinearLayout rowLayout;
        public TextView offerTextView;
        public View priceLayout, dividerView;


        public CoinPackViewHolder(View itemView) {
            super(itemView);
            coinIcon = itemView.findViewById(R.id.ivCoin);
            coinCount = itemView.findViewById(R.id.tvCoinCount);
            buyLabel = itemView.findViewById(R.id.tvBuyCoins);
            rowLayout = itemView.findViewById(R.id.rowLinearLayout);
            priceLayout = itemView.findViewById(R.id.ll_coin_price_layout);
            offerTextView = itemView.findViewById(R.id.tv_offer_txt);
            dividerView = itemView.findViewById(R.id.viewline);

        }

        public static LinearLayout getRowLayout(CoinPackViewHolder holder) {
            return holder.rowLayout;
        }

        public static View getPriceLayout(CoinPackViewHolder holder) {
            return holder.priceLayout;
        }

        public static TextView getOfferTextView(CoinPackViewHolder holder) {
            return holder.offerTextView;
        }


        public static TextView getCoinCount(CoinPackViewHolder holder) {
            return holder.coinCount;
        }


        public static TextView getBuyLabel(CoinPackViewHolder holder) {
            return holder.buyLabel;
        }

        public static View getDividerView(CoinPackViewHolder holder) {
            return holder.dividerView;
        }
    }
}
