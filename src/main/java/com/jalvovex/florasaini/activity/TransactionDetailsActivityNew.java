/*
 * Shows one wallet transaction passed in as a parcelable extra: title, ids, amount, date, vendor,
 * and the coin balances before and after. Close finishes the screen; help opens the support screen
 * with the order ids.
 */
package com.jalvovex.florasaini.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData;

/** A coin-pack entry of the wallet history (LedgerAdapter's row, extra ITEM_OBJ): the order, its price, date and balances, and a help link. */
public class TransactionDetailsActivityNew extends AppCompatActivity {
    public LedgerInnerObjectData entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txn_details);
        // Read once here; the views and the help click all use this entry.
        entry = getIntent().getParcelableExtra("ITEM_OBJ");
        // A null status becomes an empty string, so the comparison below cannot throw; only
        // exactly "success" gets the success title.
        String status = entry.getStatus() == null ? "" : entry.getStatus();
        ((TextView) findViewById(R.id.tv_txn_title)).setText(status.equals("success") ? "Payment Successful" : "Payment Status");
        ((TextView) findViewById(R.id.tvTxnId)).setText(entry.getMeta_info_vendor_txn_id());
        ((TextView) findViewById(R.id.tvTxnAmount)).setText(entry.getMeta_info_transaction_price() + " " + entry.getMeta_info_currency_code());
        ((TextView) findViewById(R.id.tvTxnDateTime)).setText(entry.getUpdated_at());
        ((TextView) findViewById(R.id.tv_paid_via)).setText("Paid via " + entry.getMeta_info_vendor() + " for " + entry.getMeta_info_name());
        ((TextView) findViewById(R.id.tvPreWalletBalance)).setText(String.valueOf(entry.getCoins_before_txn()));
        ((TextView) findViewById(R.id.tvCurrentWalletBalance)).setText(String.valueOf(entry.getCoins_after_txn()));
        findViewById(R.id.imgDialogClose).setOnClickListener(v -> finish());
        // Help passes both the entry's own id and the vendor's transaction id.
        findViewById(R.id.tv_help_support).setOnClickListener(v -> startActivity(new Intent(this, HelpSupportActivity.class)
                .putExtra("ORDER_ID", entry.get_id()).putExtra("VENDOR_ORDER_ID", entry.getMeta_info_vendor_txn_id())));
    }
}
