/*
 * Shows a paged list of private call records in a RecyclerView and opens a details dialog for any
 * record that is tapped. A row whose model has an id is drawn as a card showing the date,
 * capitalised status, a status icon and colour, and coins. A row without an id is the list footer,
 * which shows a progress spinner or a retry prompt depending on showLoading. The caller adds the
 * footer with addLoadingItem, and addItems removes it before appending the next page. The detail
 * dialog hides every label and value pair whose value is missing, and offers help, copy and close
 * actions.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.activity.HelpSupportActivity;
import com.jalvovex.florasaini.models.PrivateCallListModel;
import com.fans.shivangiverma.R;

import androidx.core.content.ContextCompat;

import app.ViewIds;
import app.live.tasks.SlideTransitionActivity;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class PrivateCallAdapter extends RecyclerView.Adapter<PrivateCallViewHolder> {
    /**
     * After the first non-empty addItems this is the caller's own list rather than a copy, so it
     * must be mutable: later add, addAll, remove and clear calls change the caller's list too.
     */
    public List<PrivateCallListModel.Data.List> items;
    /**
     * Picks what the id-less footer row shows: true gives the spinner, false gives the retry
     * prompt. The default is false.
     */
    public boolean showLoading;
    /**
     * Serves as the context for drawables, colours, the dialog, clipboard access and starting the
     * help screen.
     */
    public final SlideTransitionActivity activity;
    /**
     * Called when the footer's retry prompt is tapped.
     */
    public final FeedCallback retryListener;

    /** What the list screen does when a page failed to load and its row is tapped. */
    public interface Callbacks extends FeedCallback {
    }

    public PrivateCallAdapter(SlideTransitionActivity activity, FeedCallback retryWhilePaging) {
        super();
        this.activity = activity;
        this.retryListener = retryWhilePaging;
        // Starts empty so the first addItems call takes the replace branch.
        this.items = new ArrayList<>(0);
    }

    /**
     * Appends one page of results. When nothing is shown yet, the incoming list replaces the
     * current one by reference. Otherwise the trailing footer is removed first, so the page lands
     * where the footer was. For example, 10 cards plus a footer gives 11 items; after the footer
     * is removed there are 10, and a page of 10 is inserted at index 10 with range 10.
     */
    public final void addItems(List<PrivateCallListModel.Data.List> list) {
        if (this.items.isEmpty()) {
            this.items = list;
            notifyItemRangeInserted(0, this.items.size());
            return;
        }
        removeLoadingItem();
        // This is taken after removeLoadingItem so the insert position and the notified range
        // match the list without the footer.
        int startIndex = this.items.size();
        int range = list.size();
        this.items.addAll(startIndex, list);
        notifyItemRangeInserted(startIndex, range);
    }

    @Override
    public PrivateCallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_call_list, parent, false);
        return new PrivateCallViewHolder(view);
    }

    /**
     * Appends an empty model as the footer row. It is treated as the footer only while its id is
     * null, which is what onBindViewHolder and removeLoadingItem test.
     */
    public final void addLoadingItem() {
        this.items.add(new PrivateCallListModel.Data.List());
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Empties the list in place, which after the first page also empties the caller's list, then
     * redraws every row.
     */
    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PrivateCallViewHolder holder, int position) {
        PrivateCallListModel.Data.List item = this.items.get(position);
        // A non-null id marks a real call record; everything else is the footer.
        if (item.id != null) {
            (holder.itemView.findViewById(ViewIds.loadMoreProgress)).setVisibility(View.GONE);
            (holder.itemView.findViewById(ViewIds.loadMoreErrorLayout)).setVisibility(View.GONE);
            (holder.itemView.findViewById(ViewIds.callCard)).setVisibility(View.VISIBLE);

            ((TextView) holder.itemView.findViewById(ViewIds.dateText)).setText(item.createdAt);
            ((TextView) holder.itemView.findViewById(ViewIds.statusText)).setText(StringsKt.capitalize(item.status));


            // Matching uses the lower-cased status, so "Accepted" and "ACCEPTED" both get the
            // accepted style. "rescheduled" reuses the accepted drawable and colour. Any other
            // status leaves the icon and colour as they were.
            String lowerCase = item.status.toLowerCase();
            if ("rejected".equals(lowerCase)) {
                ((ImageView) holder.itemView.findViewById(ViewIds.statusIcon)).
                        setBackground(this.activity.
                                getDrawable(R.drawable.drawable_private_call_status_rejected));
                ((TextView) holder.itemView.findViewById(ViewIds.statusText)).setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_rejected));
            } else if ("accepted".equals(lowerCase)) {
                ((ImageView) holder.itemView.findViewById(ViewIds.statusIcon)).
                        setBackground(this.activity.
                                getDrawable(R.drawable.drawable_private_call_status_accepted));
                ((TextView) holder.itemView.findViewById(ViewIds.statusText)).setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_accepted));
            } else if ("pending".equals(lowerCase)) {
                ((ImageView) holder.itemView.findViewById(ViewIds.statusIcon)).
                        setBackground(this.activity.
                                getDrawable(R.drawable.drawable_private_call_status_pending));
                ((TextView) holder.itemView.findViewById(ViewIds.statusText)).setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_pending));
            } else if ("completed".equals(lowerCase)) {
                ((ImageView) holder.itemView.findViewById(ViewIds.statusIcon)).
                        setBackground(this.activity.
                                getDrawable(R.drawable.drawable_private_call_status_completed));
                ((TextView) holder.itemView.findViewById(ViewIds.statusText)).setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_completed));
            } else if ("rescheduled".equals(lowerCase)) {
                ((ImageView) holder.itemView.findViewById(ViewIds.statusIcon)).
                        setBackground(this.activity.
                                getDrawable(R.drawable.drawable_private_call_status_accepted));
                ((TextView) holder.itemView.findViewById(ViewIds.statusText)).setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_accepted));
            }

            ((TextView) holder.itemView.findViewById(ViewIds.coinsText)).setText(String.valueOf(item.coins));

            // The listener is set on every bind so that a recycled view opens the item it
            // currently shows, not an earlier one.
            holder.itemView.setOnClickListener(v -> this.onCardClick(this, item, v));
        } else if (this.showLoading) {
            (holder.itemView.findViewById(ViewIds.loadMoreProgress)).setVisibility(View.VISIBLE);
            (holder.itemView.findViewById(ViewIds.loadMoreErrorLayout)).setVisibility(View.GONE);
            (holder.itemView.findViewById(ViewIds.callCard)).setVisibility(View.GONE);
        } else {
            (holder.itemView.findViewById(ViewIds.loadMoreProgress)).setVisibility(View.GONE);
            (holder.itemView.findViewById(ViewIds.loadMoreErrorLayout)).setVisibility(View.VISIBLE);
            (holder.itemView.findViewById(ViewIds.callCard)).setVisibility(View.GONE);
            // Only the error layout gets the tap handler, so the footer retries only while it
            // shows the prompt.
            holder.itemView.findViewById(ViewIds.loadMoreErrorLayout).setOnClickListener((v) -> {
                this.onRetryClick(this, v);
            });
        }
    }

    /**
     * Removes the last item only if it is an id-less footer; a real record in that position is
     * kept. It expects at least one item, and addItems calls it only when the list is non-empty.
     */
    public final void removeLoadingItem() {
        int positionItem = this.items.size() - 1;
        PrivateCallListModel.Data.List obj = this.items.get(positionItem);
        if (obj.id == null) {
            this.items.remove(obj);
            notifyItemRemoved(positionItem);
        }
    }

    /**
     * Only stores the flag. The footer changes appearance only when it is next bound, so the
     * caller must notify the adapter.
     */
    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Static handlers take the adapter explicitly. This one opens the details dialog for the
     * tapped record.
     */
    public static final void onCardClick(PrivateCallAdapter this$0, PrivateCallListModel.Data.List privateCall, View v) {
        this$0.showDetailsDialog(privateCall);
    }

    public static final void onRetryClick(PrivateCallAdapter this$0, View v) {
        this$0.retryListener.retry();
    }

    /**
     * Opens the help screen for this call, passing its passbookId as the order id and
     * "Transaction" as the capture type.
     */
    public static final void onHelpClick(PrivateCallAdapter this$0, PrivateCallListModel.Data.List privateCall, View v) {
        Intent intent = new Intent(this$0.activity, HelpSupportActivity.class);
        intent.putExtra("ORDER_ID", privateCall.passbookId);
        intent.putExtra("CAPTURE_TYPE", "Transaction");
        this$0.activity.startActivity(intent);
    }

    public static final void onDismissClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Copies the passbookId, which the dialog shows as the order id.
     */
    public static final void onCopyClick(PrivateCallAdapter this$0, PrivateCallListModel.Data.List privateCall, View v) {
        AppUtils.copyToClipboard(this$0.activity, privateCall.passbookId);
    }

    /**
     * Builds a full-screen, untitled dialog with a transparent background. It fills one label and
     * value pair per field, and hides both views of any pair whose value is null or blank.
     */
    public final void showDetailsDialog(PrivateCallListModel.Data.List privateCall) {
        final Dialog dialog = new Dialog(this.activity);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView or the
        // window rejects it.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_private_call_details);
        Window window = dialog.getWindow();
        // Colour 0 is fully transparent, so only the layout's own shapes are visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Window dialogWindow = dialog.getWindow();
        // -1 is MATCH_PARENT for both width and height.
        dialogWindow.setLayout(-1, -1);
        dialog.setCanceledOnTouchOutside(true);
        // Showing is skipped while the activity is finishing. The views below are still looked up
        // and filled either way.
        if (!this.activity.isFinishing()) {
            dialog.show();
        }
        TextView tvDateBooked = dialog.findViewById(R.id.tv_date_booked);
        TextView tvTxnId = dialog.findViewById(R.id.tv_order_id);
        TextView tvStatus = dialog.findViewById(R.id.tv_status);
        TextView tvCoins = dialog.findViewById(R.id.tv_coins_amount);
        TextView tvDateScheduled = dialog.findViewById(R.id.tv_date_scheduled);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvReason = dialog.findViewById(R.id.tv_reason);
        TextView tvMeetingLink = dialog.findViewById(R.id.tv_meeting_link);

        TextView tvLabelDateBooked = dialog.findViewById(R.id.tv_date_booked_label);
        TextView tvLabelTxnId = dialog.findViewById(R.id.tv_order_id_label);
        TextView tvLabelStatus = dialog.findViewById(R.id.tv_status_label);
        TextView tvLabelCoins = dialog.findViewById(R.id.tv_coins_amount_label);
        TextView tvLabelDateScheduled = dialog.findViewById(R.id.tv_date_scheduled_label);
        TextView tvLabelMessage = dialog.findViewById(R.id.tv_message_label);
        TextView tvLabelReason = dialog.findViewById(R.id.tv_reason_label);
        TextView tvLabelMeetingLink = dialog.findViewById(R.id.tv_meeting_link_label);

        TextView tvBtnNeedHelp = dialog.findViewById(R.id.tv_help_btn);
        ImageView ivDialogCancel = dialog.findViewById(R.id.iv_cancel);
        ImageView ivCopyOrderId = dialog.findViewById(R.id.iv_copy_to_clipboard);
        // A null value and a whitespace-only value are both treated as absent and hide the row.
        if (privateCall.createdAt != null && !StringsKt.isBlank(privateCall.createdAt)) {
            tvDateBooked.setText(privateCall.createdAt);
        } else {
            tvDateBooked.setVisibility(View.GONE);
            tvLabelDateBooked.setVisibility(View.GONE);
        }

        if (privateCall.passbookId != null && !StringsKt.isBlank(privateCall.passbookId)) {
            tvTxnId.setText(privateCall.passbookId);
        } else {
            tvTxnId.setVisibility(View.GONE);
            tvLabelTxnId.setVisibility(View.GONE);
        }


        // The status colour follows the same five-way mapping as the list card, again matching on
        // the lower-cased text.
        if (privateCall.status != null && !StringsKt.isBlank(privateCall.status)) {
            tvStatus.setText(StringsKt.capitalize(privateCall.status));

            String lowerCase = privateCall.status.toLowerCase();
            if ("rejected".equals(lowerCase)) {
                tvStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_rejected));
            } else if ("accepted".equals(lowerCase)) {
                tvStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_accepted));
            } else if ("pending".equals(lowerCase)) {
                tvStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_pending));
            } else if ("completed".equals(lowerCase)) {
                tvStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_completed));
            } else if ("rescheduled".equals(lowerCase)) {
                tvStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.color_private_call_accepted));
            }
        } else {
            tvStatus.setVisibility(View.GONE);
            tvLabelStatus.setVisibility(View.GONE);
        }


        // Only a count of exactly zero hides the coins row. For example, 50 is shown as "50", 0 is
        // hidden, and a null count is shown as the text "null" because String.valueOf receives the
        // object.
        if (privateCall.coins == null || privateCall.coins != 0) {
            tvCoins.setText(String.valueOf(privateCall.coins));
        } else {
            tvCoins.setVisibility(View.GONE);
            tvLabelCoins.setVisibility(View.GONE);
        }


        if (privateCall.scheduledAt != null && !StringsKt.isBlank(privateCall.scheduledAt)) {
            tvDateScheduled.setText(privateCall.scheduledAt);
        } else {
            tvDateScheduled.setVisibility(View.GONE);
            tvLabelDateScheduled.setVisibility(View.GONE);
        }

        if (privateCall.message != null && !StringsKt.isBlank(privateCall.message)) {
            tvMessage.setText(privateCall.message);
        } else {
            tvMessage.setVisibility(View.GONE);
            tvLabelMessage.setVisibility(View.GONE);
        }

        if (privateCall.reason != null && !StringsKt.isBlank(privateCall.reason)) {
            tvReason.setText(privateCall.reason);
        } else {
            tvReason.setVisibility(View.GONE);
            tvLabelReason.setVisibility(View.GONE);
        }

        if (privateCall.url != null && !StringsKt.isBlank(privateCall.url)) {
            // Clickable plus LinkMovementMethod makes the anchor in the text open on tap.
            tvMeetingLink.setClickable(true);
            tvMeetingLink.setMovementMethod(LinkMovementMethod.getInstance());
            // The URL is HTML-escaped so quotes or angle brackets in it cannot break out of the
            // href attribute. The visible text is always " Click here ".
            String text = "<a href='" + TextUtils.htmlEncode(privateCall.url) + "'> Click here </a>";
            // The flags overload of Html.fromHtml exists only from API 24. Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                tvMeetingLink.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            else
                tvMeetingLink.setText(Html.fromHtml(text));
        } else {
            tvMeetingLink.setVisibility(View.GONE);
            tvLabelMeetingLink.setVisibility(View.GONE);
        }


        // Each listener captures this dialog's record, so help and copy act on the call that was
        // tapped.
        tvBtnNeedHelp.setOnClickListener((v) -> this.onHelpClick(this, privateCall, v));

        // Closes the dialog. Tapping outside it also cancels it, as set above.
        ivDialogCancel.setOnClickListener((v) -> {
            onDismissClick(dialog, v);
        });

        ivCopyOrderId.setOnClickListener((v) -> {
            onCopyClick(this, privateCall, v);
        });
    }
}
