/*
 * Shows the result as a success toast and then broadcasts a "balanceUpdated" intent, both from the
 * context CommentsActivity.getActivityContext returns for the host's activity, so receivers
 * registered for that action are notified.
 */
package app.live.tasks;

import android.content.Intent;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.activity.CommentsActivity.BalanceHost;

import app.ui.AppUtils;

public class CommentsBalanceCallback implements AppUtils.AppUtilsCallback {

    public final BalanceHost host;

    public CommentsBalanceCallback(BalanceHost host) {
        this.host = host;
    }

    @Override
    public void onResult(String result) {
        AppUtils.showSuccessToast(CommentsActivity.getActivityContext(host.activity), result);
        CommentsActivity.getActivityContext(host.activity).sendBroadcast(new Intent("balanceUpdated"));
    }
}
