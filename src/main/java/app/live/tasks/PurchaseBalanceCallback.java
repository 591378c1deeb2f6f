/*
 * Shows the message as a success toast using ActivityPurchaseCoins.getContext, then sends the
 * "balanceUpdated" broadcast directly from the host activity rather than through that context.
 */
package app.live.tasks;

import android.content.Intent;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins.PurchaseHost;

import app.ui.AppUtils;

public class PurchaseBalanceCallback implements AppUtils.AppUtilsCallback {

    public final PurchaseHost host;

    public PurchaseBalanceCallback(PurchaseHost host) {
        this.host = host;
    }

    @Override
    public void onResult(String message) {
        AppUtils.showSuccessToast(ActivityPurchaseCoins.getContext(host.activity), message);
        host.activity.sendBroadcast(new Intent("balanceUpdated"));
    }
}
