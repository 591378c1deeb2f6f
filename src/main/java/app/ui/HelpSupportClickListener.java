/*
 * Click handler for the help option of a transaction-success dialog: it logs the press with the
 * message text, closes the dialog and opens HelpSupportActivity for the purchased package.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvovex.florasaini.activity.HelpSupportActivity;
import com.jalvovex.florasaini.models.sqlite.InAppPackages;

public class HelpSupportClickListener implements View.OnClickListener {
    public final TextView messageView;
    public final Dialog dialog;
    public final Context context;
    public final InAppPackages purchasedPackage;

    public HelpSupportClickListener(TextView messageView, Dialog dialog, Context context, InAppPackages purchasedPackage) {
        this.messageView = messageView;
        this.dialog = dialog;
        this.context = context;
        this.purchasedPackage = purchasedPackage;
    }

    @Override
    public void onClick(View v) {
        // The analytics label is fixed; only the message text changes between dialogs.
        Analytics.sendDialogButtonPressed("Transaction Successful Dialog", messageView.getText().toString());
        dialog.dismiss();
        // The package's productId is passed as the ORDER_ID extra.
        context.startActivity(new Intent(context, HelpSupportActivity.class).putExtra("ORDER_ID", purchasedPackage.productId));
    }
}
