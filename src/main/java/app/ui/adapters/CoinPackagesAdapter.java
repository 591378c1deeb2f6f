/*
 * Shows coin packages for purchase in a RecyclerView, and each row displays a package's coin count
 * and price. Taps on the row or its buy button reach the supplied ItemClickListener through
 * CoinPackageClickListener. The list and callback are held by reference, and the static getters
 * let the click listener read them. Row views are cached in the nested holder.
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

import com.jalvovex.florasaini.models.sqlite.InAppPackages;
import com.fans.shivangiverma.R;

import androidx.core.content.ContextCompat;

import app.ui.ViewAnimationUtils;
import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.List;

public class CoinPackagesAdapter extends RecyclerView.Adapter<CoinPackagesAdapter.CoinPackageViewHolder> {
    
    
    public List<InAppPackages> packages;
    public Context             context;
    public ItemClickListener   callback;
    
    public CoinPackagesAdapter(Context context, List<InAppPackages> list, ItemClickListener callback) {
        this.context = context;
        this.packages = list;
        this.callback = callback;
    }
    
    /**
     * Returns the same list the adapter shows, so positions reported by clicks index into it.
     */
    public static List getPackages(CoinPackagesAdapter adapter) {
        return adapter.packages;
    }
    
    public static ItemClickListener getCallback(CoinPackagesAdapter adapter) {
        return adapter.callback;
    }
    
    
    @Override
    public void onBindViewHolder(CoinPackageViewHolder holder, int position) {
        // A null entry leaves the reused row showing what it showed before, and only the click
        // listeners are bound again.
        InAppPackages data = packages.get(position);
        if (data != null) {
            // Both backgrounds are reset on every bind so a reused row does not keep an earlier
            // background.
            holder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            holder.priceLayout.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            // The coin count becomes text by string concatenation, so 500 gives "500". A null
            // count or a null price is passed on as an empty string.
            ViewAnimationUtils.setTextOrHideDefault(holder.coinCount, data.coins != null ?
                    "" + data.coins : "");
            ViewAnimationUtils.setTextOrHideDefault(holder.buyButton,
                    data.price != null ? data.price : "");
        }
        bindClickListeners(holder);
    }
    
    @Override
    public CoinPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_buy_coins_items, parent, false);
        return new CoinPackageViewHolder(view);
    }
    
    /**
     * New listeners are made on each bind and replace the previous ones. They read the holder's
     * position at tap time, not the position of this bind.
     */
    public final void bindClickListeners(final CoinPackageViewHolder holder) {
        holder.buyButton.setOnClickListener(new CoinPackageClickListener(this, holder));
        holder.rowLayout.setOnClickListener(new CoinPackageClickListener(this, holder));
    }
    
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemCount() {
        return packages.size();
    }
    
    public class CoinPackageViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView       coinIcon;
        public TextView        coinCount;
        public TextView        buyButton;
        public LinearLayout    rowLayout;
        public View            priceLayout;
        
        public CoinPackageViewHolder(View itemView) {
            super(itemView);
            
            coinIcon = itemView.findViewById(R.id.ivCoin);
            coinCount = itemView.findViewById(R.id.tvCoinCount);
            buyButton = itemView.findViewById(R.id.tvBuyCoins);
            rowLayout = itemView.findViewById(R.id.rowLinearLayout);
            priceLayout = itemView.findViewById(R.id.ll_coin_price_layout);
        }
    }
}
