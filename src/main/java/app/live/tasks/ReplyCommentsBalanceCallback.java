/*
 * Reports a result from the reply-comments screen: the text appears as a success toast, then a
 * "balanceUpdated" intent is broadcast, both via ReplyCommentsActivity.getActivityContext for the
 * host's activity, reaching any receivers registered for that action.
 */
package app.live.tasks;

import android.content.Intent;

import com.jalvovex.florasaini.activity.ReplyCommentsActivity;
import com.jalvovex.florasaini.activity.ReplyCommentsActivity.BalanceHost;

import app.ui.AppUtils;

public class ReplyCommentsBalanceCallback implements AppUtils.AppUtilsCallback {

    public final ReplyCommentsActivity.BalanceHost host;

    public ReplyCommentsBalanceCallback(BalanceHost host) {
        this.host = host;
    }

    @Override
    public void onResult(String result) {
        AppUtils.showSuccessToast(ReplyCommentsActivity.getActivityContext(host.activity), result);
        ReplyCommentsActivity.getActivityContext(host.activity).sendBroadcast(new Intent("balanceUpdated"));
    }
}
