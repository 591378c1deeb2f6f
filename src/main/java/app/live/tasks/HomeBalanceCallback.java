/*
 * On a result, shows the message as a success toast in HomeScreen's activity context and then
 * sends a "balanceUpdated" broadcast from that same context to any receivers registered for it.
 */
package app.live.tasks;

import android.content.Intent;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.HomeScreen.BalanceHost;

import app.ui.AppUtils;

public class HomeBalanceCallback implements AppUtils.AppUtilsCallback {

    public final BalanceHost host;

    public HomeBalanceCallback(BalanceHost host) {
        this.host = host;
    }

    @Override
    public void onResult(String message) {
        AppUtils.showSuccessToast(HomeScreen.getActivityContext(host.activity), message);
        HomeScreen.getActivityContext(host.activity).sendBroadcast(new Intent("balanceUpdated"));
    }
}
