/*
 * Handles the server reply to a bucket-content purchase. It closes the loading dialog first. On
 * success it records the content id as purchased, updates the session wallet balance and reports
 * success to the purchase listener. Failures are logged as a "Failed" purchase analytics event and
 * shown as a toast. A reply that is flagged as an error with status 200 counts as success when its
 * first message says the live event is already purchased.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.jalvovex.florasaini.models.HomePageResponse;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import api.ApiCallback;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.widget.dialog.LoadingDialog;

import java.util.HashMap;

public class BucketPurchaseCallback extends ApiCallback<HomePageResponse> {

    private final LoadingDialog callback;
    private final BucketContentsData bucketData;
    private final PurchaseResultListener callback2;
    private final Context context;

    public BucketPurchaseCallback(LoadingDialog callback, BucketContentsData data,
                                  PurchaseResultListener callback2, Context context) {
        this.callback = callback;
        this.bucketData = data;
        this.callback2 = callback2;
        this.context = context;
    }

    /**
     * Network-level failure: the server message is both logged with the event and shown to the
     * user.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {

        Analytics.sendEventPurchase(null, bucketData._id, bucketData.name, bucketData.coins,
                "Failed", errorMessage);
        callback.cancel();
        AppUtils.showMessageToast(context, errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResponse(retrofit2.Response<HomePageResponse> response) {
        // Dismissing before any branch closes the dialog on every outcome handled below.
        callback.cancel();

            if (response.isSuccessful() && response.body() != null) {

                // Success needs both error == false and status 200. For example, error false with
                // status 201 falls through to the last branch.
                if (!response.body().error && response.body().statusCode == 200) {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("content_id", bucketData._id);
                    dataMap.put("coins", bucketData.coins);
                    AppUtils.addPurchasedEventId(dataMap);
                    // The server-supplied balance wins. Only when it is null is the item's coin
                    // price subtracted locally, so the two updates are never both applied.
                    if (response.body().data.purchase.available_coins != null) {
                        UserSession.getInstance().setWalletBalance(response.body().data.purchase.available_coins);
                    } else {
                        UserSession.getInstance().deductWalletBalance(dataMap.get("coins"));
                    }
                    Analytics.sendEventPurchase(null, bucketData._id, bucketData.name, bucketData.coins,
                            "Success", "");

                    callback2.onResult(true, 0);
                } else if (response.body().error &&
                        response.body().statusCode == 200) {

                    // Only the first error message is compared, ignoring case. Any other message
                    // in this branch produces no toast, no analytics event and no listener call.
                    if (response.body().errorMessages.get(0).equalsIgnoreCase("Live Event already purchase")) {
                        HashMap<String, String> dataMap = new HashMap<>();
                        dataMap.put("content_id", bucketData._id);
                        dataMap.put("coins", bucketData.coins);
                        AppUtils.addPurchasedEventId(dataMap);
                        callback2.onResult(true, 0);
                    }
                } else {
                    // Covers every reply whose status is not 200, whatever its error flag.
                    Analytics.sendEventPurchase(null, bucketData._id, bucketData.name,
                            bucketData.coins, "Failed", response.body().errorMessages.get(0));
                    AppUtils.showFirstMessage(context, response.body().errorMessages, Toast.LENGTH_SHORT);
                }

            } else {
                // Reached for non-2xx HTTP codes or an empty body. The toast is given a null
                // message, so showMessageToast picks the text.
                Analytics.sendEventPurchase(null, bucketData._id, bucketData.name,
                        bucketData.coins, "Failed", "Response Body Null");
                AppUtils.showMessageToast(context, null, Toast.LENGTH_SHORT);
            }
    }
}
