/*
 * Logs the outcome of a transaction-feedback request to analytics, keyed by the customer_id in the
 * request parameters.
 */
package app.ui;

import com.jalvovex.florasaini.models.ResponseBean;

import api.ApiCallback;

import java.util.HashMap;

/***
 * Callback for the transaction feedback request
 */
public class TransFeedbackCallback extends ApiCallback<ResponseBean> {
    public final String tag;
    /**
     * Used only to read customer_id for the event label. A missing key shows as "null".
     */
    public final HashMap params;

    public TransFeedbackCallback(String str, HashMap hashMap) {
        this.tag = str;
        this.params = hashMap;
    }

    @Override
    public void onError(int value, String message) {
        AppUtils.sendAnalyticsEvent(this.tag, "postTransFeedback : " + this.params.get("customer_id"), "Failed : " + message);
    }

    @Override
    public void onSuccess(retrofit2.Response<ResponseBean> körperBezogeneAntwort) {
        // Only a non-null body with status_code 200 counts as success. A null body or a non-200
        // code falls to the "Response Null" event.
        if (körperBezogeneAntwort.body() != null && körperBezogeneAntwort.body().status_code == 200) {
            AppUtils.sendAnalyticsEvent(this.tag, "postTransFeedback : " + this.params.get("customer_id"), "Success : " + körperBezogeneAntwort.body().message);
        } else {
            AppUtils.sendAnalyticsEvent(this.tag, "postTransFeedback : " + this.params.get("customer_id"), "Success Error : Response Null");
        }
    }
}
