/*
 * Builds one ledger row view, showing the coin balance before and after a transaction.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData;
import com.fans.shivangiverma.R;

public class LedgerRowFactory {

    public LayoutInflater inflater;

    /**
     * The inflater is created once from the context and reused for every row.
     */
    public LedgerRowFactory(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public View createRow(LedgerInnerObjectData currentLedgerItem) {
        // The row is inflated without a parent, so the caller must attach it. The layout's first
        // two children must be TextViews.
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_dynamic_textview, null);

        TextView txtView1 = (TextView) row.getChildAt(0);
        TextView txtView2 = (TextView) row.getChildAt(1);
        txtView1.setText("Before Txn Coins Balance : " + currentLedgerItem.getCoins_before_txn());
        txtView2.setText("After Txn Coins Balance  : " + currentLedgerItem.getCoins_after_txn());
        return row;
    }

}
