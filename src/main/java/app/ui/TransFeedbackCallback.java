package app.ui;

import com.jalvovex.florasaini.models.ResponseBean;

import api.ApiCallback;

import java.util.HashMap;

/***
 * Callback for the transaction feedback request
 */
public class TransFeedbackCallback extends ApiCallback<ResponseBean> {
    public final String tag;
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
    public void onSuccess(t.t1<ResponseBean> körperBezogeneAntwort) {
        if (körperBezogeneAntwort.a() != null && körperBezogeneAntwort.a().status_code == 200) {
            AppUtils.sendAnalyticsEvent(this.tag, "postTransFeedback : " + this.params.get("customer_id"), "Success : " + körperBezogeneAntwort.a().message);
        } else {
            AppUtils.sendAnalyticsEvent(this.tag, "postTransFeedback : " + this.params.get("customer_id"), "Success Error : Response Null");
        }
    }
}
