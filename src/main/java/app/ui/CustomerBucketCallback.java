/*
 * Handles the customers/bucket answer. A usable bucket string is saved in shared preferences under
 * "customer_bucket" and then passed to Analytics. A failed call only sends an analytics event that
 * carries the message.
 */
package app.ui;

import com.jalvovex.florasaini.models.CustomerBucket;

import api.ApiCallback;
import app.common.PrefsManager;
import retrofit2.Response;

/** Keeps the customer's bucket (customers/bucket: "paying" or "free") and tells analytics. */
public class CustomerBucketCallback extends ApiCallback<CustomerBucket> {
    public final CustomerBucketManager manager;

    public CustomerBucketCallback(CustomerBucketManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Response<CustomerBucket> response) {
        CustomerBucket body = response.body();
        // An absent body, an error flag, missing data or a null bucket returns early and leaves
        // the stored value as it was.
        if (body == null || Boolean.TRUE.equals(body.error) || body.data == null || body.data.bucket == null) return;
        PrefsManager.getInstance().getPreferences().edit().putString("customer_bucket", body.data.bucket).apply();
        Analytics.setCustomerBucket(body.data.bucket);
    }

    @Override
    public void onError(int code, String message) {
        AppUtils.sendAnalyticsEvent("HomeScreen", "Customer Bucket API : ", "Failed : " + message);
    }
}
