/*
 * Handles a tap on a ledger row. Package entries open a transaction detail screen with the entry
 * passed as a Parcelable. Other entries that have both before and after coin counts toggle an
 * inline detail view kept in the row's holder, and the adapter fills that view when it opens.
 */
package app.ui.adapters;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.jalvovex.florasaini.activity.TransactionDetailsActivityNew;
import com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData;

import app.ui.AppUtils;

public class LedgerItemClickListener implements View.OnClickListener {

    private final LedgerAdapter owner;
    private final LedgerInnerObjectData entry;
    private final int position;
    private final LedgerAdapter.LedgerViewHolder holder;

    public LedgerItemClickListener(LedgerAdapter owner, LedgerInnerObjectData event, int position, LedgerAdapter.LedgerViewHolder holder) {
        this.owner = owner;
        this.entry = event;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // An entity type of exactly "packages" opens the detail screen. The item is read from the
        // adapter's list at the position captured when the listener was built, and it must be
        // Parcelable or the cast fails.
        if (entry.getEntity_type() != null && entry.getEntity_type().equals("packages")) {
            LedgerAdapter.getContext(owner).startActivity(new Intent(LedgerAdapter.getContext(owner), TransactionDetailsActivityNew.class)

                    .putExtra("ITEM_OBJ", (Parcelable) LedgerAdapter.getItems(owner).get(position)));

        } else {
            // Rows that lack either coin count react to no tap, because there is nothing to show
            // in the detail view.
            if (entry.getCoins_before_txn() != null && entry.getCoins_after_txn() != null) {
                // A GONE detail view is opened: the icon turns to 270°, the view becomes visible
                // and the adapter adds the detail rows. Any other state goes to
                // AppUtils.expandView and turns the icon back to 90°.
                if (LedgerAdapter.LedgerViewHolder.getExpandableView(holder).getVisibility() == View.GONE) {

                    holder.addIcon.setRotation(270f);
                    LedgerAdapter.LedgerViewHolder.getExpandableView(holder).setVisibility(View.VISIBLE);
                    owner.addDetailView(entry, LedgerAdapter.LedgerViewHolder.getExpandableView(holder));
                } else {
                    AppUtils.expandView(LedgerAdapter.LedgerViewHolder.getExpandableView(holder));
                    holder.addIcon.setRotation(90f);
                }
            }
        }
    }
}
