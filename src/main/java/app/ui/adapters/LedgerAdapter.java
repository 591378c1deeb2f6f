/*
 * Shows a paged coin ledger in a RecyclerView, one expandable card per transaction. Rows live in
 * the items list, and a row whose id is null acts as the paging placeholder: addLoadingItem
 * appends it and removeLoadingItem drops it only when it is the last row. onBindViewHolder gives
 * each row one of three looks. A row with an id becomes a bound transaction, and a null-id row
 * shows a spinner while showLoading is true. Once showLoading is false, that row becomes a
 * tappable error row that calls the retry callback.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData;
import com.fans.shivangiverma.R;

import androidx.core.content.ContextCompat;

import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.AppUtils;
import app.ui.LedgerRowFactory;
import app.ui.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class LedgerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<LedgerInnerObjectData> items;
    /**
     * Decides how a null-id row is drawn: true shows the spinner, false the retry error row; it
     * starts true so a new placeholder spins.
     */
    public boolean showLoading = true;

    /**
     * Called through onRetryClick when the error row is tapped.
     */
    public FeedCallback retryListener;

    /**
     * Starts with an empty list. Stable ids must be enabled before any observer is registered, or
     * RecyclerView throws, so this call belongs in the constructor.
     */
    public LedgerAdapter(FeedCallback retryListener, Context context) {
        this.retryListener = retryListener;
        this.context = context;
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    // Static accessors for the adapter's state.
    public static ArrayList getItems(LedgerAdapter adapter) {
        return adapter.items;
    }

    public static Context getContext(LedgerAdapter adapter) {
        return adapter.context;
    }

    /**
     * The id is the row's position, so it stays tied to one transaction only while no rows before
     * it change; removing row 0 gives the former row 1 the id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder made for position 3 is reused only for
     * position 3; onCreateViewHolder inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends at the end and reports only that one insertion; with 4 rows present the new row
     * lands at index 4 and notifyItemInserted(4) is sent.
     */
    public void addItem(LedgerInnerObjectData item) {
        this.items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds one item at a time, so a page of n items sends n separate insert notifications in list
     * order.
     */
    public void addItems(List<LedgerInnerObjectData> list) {
        for (LedgerInnerObjectData item : list) {
            addItem(item);
        }
    }

    /**
     * Appends a fresh data object as the placeholder; it is told apart from real rows only by
     * get_id() returning null.
     */
    public void addLoadingItem() {
        LedgerInnerObjectData emptyItem = new LedgerInnerObjectData();
        addItem(emptyItem);
    }

    /**
     * Every position disappears at once, so a full redraw is requested.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public final LedgerInnerObjectData getItem(int position) {
        return this.items.get(position);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Forwards a tap on the error row to the callback; the view is not used.
     */
    private void onRetryClick(View view) {
        this.retryListener.retry();
    }

    /**
     * Only the last row is checked, so an empty list or a last row with an id leaves the list
     * unchanged.
     */
    public void removeLoadingItem() {
        int position = this.items.size() - 1;
        if (position < 0) return;
        LedgerInnerObjectData itemData = this.getItem(position);
        if (itemData.get_id() == null) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Copies the transaction id to the clipboard; nothing is opened and the view is unused.
     */
    private void openTransactionDetails(LedgerInnerObjectData data, View view) {
        AppUtils.copyToClipboard(context, data.get_id());
    }

    /**
     * Clears whatever the detail layout held, adds one row built from the transaction and expands
     * it with an animation, so repeated calls never stack rows.
     */
    public void addDetailView(LedgerInnerObjectData data, LinearLayout orderDetailLayout) {
        LedgerRowFactory rowFactory = new LedgerRowFactory(context);
        if (orderDetailLayout.getChildCount() > 0) {
            orderDetailLayout.removeAllViews();
        }
        orderDetailLayout.addView(rowFactory.createRow(data));
        AppUtils.expandViewAnimated(orderDetailLayout);
    }

    /**
     * Redraws every row, so a placeholder already on screen switches between spinner and error row
     * at once.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyDataSetChanged();
    }

    /**
     * Holds every view of one ledger card; the static getters just return these fields.
     */
    public static class LedgerViewHolder extends RecyclerView.ViewHolder {
        public TextView contentName;
        public TextView title;
        public TextView amount;
        public TextView timestamp;

        public TextView transactionType;
        public TextView closingBalance;
        public LinearLayout expandableView;
        public ImageView addIcon;

        public LinearLayout errorLayout;
        public LinearLayout parentLayout;
        public LinearLayout viewsLayout;
        public ProgressBar progressBar;

        public TextView orderIdText;
        public ImageView copyIcon;

        public LedgerViewHolder(View itemView) {
            super(itemView);

            this.contentName = itemView.findViewById(com.fans.shivangiverma.R.id.tv_content_name);
            this.timestamp = itemView.findViewById(com.fans.shivangiverma.R.id.txt_timestamp);
            this.title = itemView.findViewById(com.fans.shivangiverma.R.id.tv_content_title);
            this.amount = itemView.findViewById(com.fans.shivangiverma.R.id.tv_amount);
            this.closingBalance = itemView.findViewById(com.fans.shivangiverma.R.id.tv_closing_balance);
            this.transactionType = itemView.findViewById(com.fans.shivangiverma.R.id.txt_trans_type);
            this.expandableView = itemView.findViewById(com.fans.shivangiverma.R.id.expandableView);
            // The detail area starts collapsed.
            this.expandableView.setVisibility(View.GONE);
            this.parentLayout = itemView.findViewById(com.fans.shivangiverma.R.id.linear_parent);
            this.viewsLayout = itemView.findViewById(com.fans.shivangiverma.R.id.linear_views);
            this.errorLayout = itemView.findViewById(com.fans.shivangiverma.R.id.loadmore_errorlayout);
            // The error row starts hidden; onBindViewHolder shows it only for a placeholder once
            // loading has stopped.
            this.errorLayout.setVisibility(View.GONE);
            this.progressBar = itemView.findViewById(com.fans.shivangiverma.R.id.loadmore_progress);
            this.addIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_add_icon);
            this.orderIdText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_order_id);
            this.copyIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_copy_to_clipboard);
        }

        public static ProgressBar getProgressBar(LedgerViewHolder viewHolder) {
            return viewHolder.progressBar;
        }

        public static LinearLayout getErrorLayout(LedgerViewHolder viewHolder) {
            return viewHolder.errorLayout;
        }

        public static LinearLayout getExpandableView(LedgerViewHolder viewHolder) {
            return viewHolder.expandableView;
        }

        public static LinearLayout getParentLayout(LedgerViewHolder viewHolder) {
            return viewHolder.parentLayout;
        }

        public static LinearLayout getViewsLayout(LedgerViewHolder viewHolder) {
            return viewHolder.viewsLayout;
        }

        public static TextView getOrderIdText(LedgerViewHolder viewHolder) {
            return viewHolder.orderIdText;
        }

        public static TextView getAmountText(LedgerViewHolder viewHolder) {
            return viewHolder.amount;
        }

        public static TextView getTitleText(LedgerViewHolder viewHolder) {
            return viewHolder.title;
        }

        public static TextView getTimestampText(LedgerViewHolder viewHolder) {
            return viewHolder.timestamp;
        }

        public static TextView getTypeText(LedgerViewHolder viewHolder) {
            return viewHolder.transactionType;
        }

        public static TextView getClosingBalanceText(LedgerViewHolder viewHolder) {
            return viewHolder.closingBalance;
        }

        public static TextView getContentNameText(LedgerViewHolder viewHolder) {
            return viewHolder.contentName;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout, so the types from getItemViewType only keep
        // holders apart by position.
        RecyclerView.ViewHolder viewHolder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        viewHolder = new LedgerViewHolder(view);
        return viewHolder;
    }

    public final void bindTransaction(final LedgerInnerObjectData transaction, final LedgerViewHolder viewHolder, final int position) {
        // A missing id shows "Txn ID: NA" rather than leaving earlier text in place.
        LedgerViewHolder.getOrderIdText(viewHolder).setText(transaction.get_id() != null ? "Txn ID: " + transaction.get_id() : "Txn ID: NA");
        // A null total falls back to 0, and the amount is shown with a leading space, for example
        // " 0".
        long coins = 0;
        if (transaction.getTotal_coins() != null) {
            coins = transaction.getTotal_coins().longValue();
        }
        LedgerViewHolder.getAmountText(viewHolder).setText(" " + coins);
        String type = null;

        // The title is set only when a type exists and the description is non-empty; otherwise the
        // view keeps the text it already had.
        if (transaction.getMeta_info_type() != null
                && transaction.getMeta_info_description() != null && transaction.getMeta_info_description().length() > 0) {
            type = transaction.getMeta_info_description();
            LedgerViewHolder.getTitleText(viewHolder).setText(type);
        }

        // The timestamp is set only when non-empty, with the same rule as the title.
        if (transaction.getUpdated_at() != null && transaction.getUpdated_at().length() > 0) {
            LedgerViewHolder.getTimestampText(viewHolder).setText(transaction.getUpdated_at());
        }

        if (transaction.getTxn_type() != null) {
            LedgerViewHolder.getTypeText(viewHolder).setText(transaction.getTxn_type());
            // Only three types restyle the row. Paid is red with the icon turned 90 degrees,
            // received is green at 90 degrees, and added is green at 360 degrees, which looks like
            // no turn. Any other value keeps the previous colours and rotation.
            switch (transaction.getTxn_type()) {
                case "paid":
                    viewHolder.addIcon.setRotation(90);
                    LedgerViewHolder.getTypeText(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.red_razr_color));
                    LedgerViewHolder.getAmountText(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.red_razr_color));
                    break;
                case "received":
                    viewHolder.addIcon.setRotation(90f);
                    LedgerViewHolder.getTypeText(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.md_green_500));
                    LedgerViewHolder.getAmountText(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.md_green_500));
                    break;
                case "added":
                    viewHolder.addIcon.setRotation(360f);
                    LedgerViewHolder.getTypeText(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.md_green_500));
                    LedgerViewHolder.getAmountText(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.md_green_500));
                    break;
            }
        }

        // A null closing balance hides the field; otherwise the labelled text goes through the
        // same helper used for the content name.
        if (transaction.getCoins_after_txn() != null) {
            ViewAnimationUtils.setTextOrHideDefault(LedgerViewHolder.getClosingBalanceText(viewHolder), "Closing Balance: " +
                    transaction.getCoins_after_txn());
        } else {
            LedgerViewHolder.getClosingBalanceText(viewHolder).setVisibility(View.GONE);
        }


        // An absent or empty name is passed on as an empty string.
        String contentName = "";
        if (transaction.meta_info_name != null && transaction.meta_info_name.length() > 0) {
            contentName = transaction.meta_info_name;
        }
        ViewAnimationUtils.setTextOrHideDefault(LedgerViewHolder.getContentNameText(viewHolder), contentName);

        // A new listener is built on every bind, so it carries the current transaction, position
        // and holder.
        LedgerViewHolder.getParentLayout(viewHolder).setOnClickListener(new LedgerItemClickListener(this, transaction, position, viewHolder));
        viewHolder.copyIcon.setOnClickListener(v -> {
            openTransactionDetails(transaction, v);
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, leaving the holder as it was.
        final LedgerInnerObjectData item = this.items.get(position);
        LedgerViewHolder ledgerViewHolder = (LedgerViewHolder) holder;
        if (item != null) {
            // Real rows hide both the spinner and the error row before binding.
            if (item.get_id() != null) {
                LedgerViewHolder.getProgressBar(ledgerViewHolder).setVisibility(View.GONE);
                LedgerViewHolder.getErrorLayout(ledgerViewHolder).setVisibility(View.GONE);
                this.bindTransaction(item, ledgerViewHolder, position);
            } else if (this.showLoading) {
                if (item.get_id() == null) {
                    LedgerViewHolder.getProgressBar(ledgerViewHolder).setVisibility(View.VISIBLE);
                } else {
                    LedgerViewHolder.getProgressBar(ledgerViewHolder).setVisibility(View.VISIBLE);
                }
                LedgerViewHolder.getErrorLayout(ledgerViewHolder).setVisibility(View.GONE);
                LedgerViewHolder.getExpandableView(ledgerViewHolder).setVisibility(View.GONE);
            } else {
                // Error state: only the error row stays visible, and tapping it asks the callback
                // to retry.
                LedgerViewHolder.getExpandableView(ledgerViewHolder).setVisibility(View.GONE);
                LedgerViewHolder.getProgressBar(ledgerViewHolder).setVisibility(View.GONE);
                LedgerViewHolder.getErrorLayout(ledgerViewHolder).setVisibility(View.VISIBLE);
                LedgerViewHolder.getErrorLayout(ledgerViewHolder).setOnClickListener((v) -> {
                    this.onRetryClick(v);
                });
            }
        }
    }
}
