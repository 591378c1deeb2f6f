/*
 * Handles acceptance of a call the local user started: it logs an analytics event, then switches
 * the room into broadcaster mode. For any commercial type other than "free", including null or
 * empty, it first asks for a wallet refresh and lowers the shown coin balance by the one-on-one
 * call price.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.text.TextUtils;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.Analytics;
import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class LocalInvitationAcceptedRunnable implements Runnable {
    public final LiveRoomActivity.CallInvitationListener listener;

    public LocalInvitationAcceptedRunnable(LiveRoomActivity.CallInvitationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Analytics.sendUiClickedWithLabel("VideoCalling", "CallConnected");

        if (TextUtils.isEmpty(LiveRoomActivity.getCommercialType(listener.liveRoomActivity)) || !LiveRoomActivity.getCommercialType(listener.liveRoomActivity).equals("free")) {
            AppUtils.fetchUserWallet(UserSession.getInstance().getAuthToken(), null);
            // Example: a wallet balance of "500" and a call price of "100" shows 400. Both strings
            // must parse as long, or parseLong throws NumberFormatException. The balance is read
            // from the session as it is at this moment.
            LiveRoomActivity.callSetCoinsBalance(listener.liveRoomActivity, Long.parseLong(UserSession.getInstance().getWalletBalance()) - Long.parseLong(LiveRoomActivity.getOneOnOneCoins(listener.liveRoomActivity)));
            LiveRoomActivity.callSwitchToBroadcaster(listener.liveRoomActivity, true);
        } else {
            LiveRoomActivity.callSwitchToBroadcaster(listener.liveRoomActivity, true);
        }
    }
}
