/*
 * Decides whether the customer bucket needs reloading and, if so, requests it for the session
 * user. A stored timestamp in shared preferences limits fetches to one per 24 hours, and the
 * response goes to a callback that is handed this manager.
 */
package app.ui;

import android.content.SharedPreferences;

import app.common.PrefsManager;
import app.common.UserSession;
import app.api.ApiClientCustomer;

public class CustomerBucketManager {
    public static CustomerBucketManager instance;

    /**
     * Creates the single manager on first use and returns that same object on later calls.
     */
    public static CustomerBucketManager getInstance() {
        if (instance == null) {
            instance = new CustomerBucketManager();
        }
        return instance;
    }

    /**
     * Returns true only when a stored timestamp exists and is under 24 hours (86,400,000 ms) old.
     * Whenever it returns false it also stores the current time, so a second call straight after
     * returns true even if the fetch has not finished.
     */
    public final boolean isUpdatedRecently() {
        SharedPreferences preferences = PrefsManager.getInstance().getPreferences();
        long updatedTime = preferences.getLong("customerBucketUpdatedTimeStamp", 0L);
        long currentTime = System.currentTimeMillis();
        boolean recent = (updatedTime > 0) && (currentTime - updatedTime) < 86400000; // less than 24 hours
        if (!recent) {
            preferences.edit().putLong("customerBucketUpdatedTimeStamp", currentTime).apply();
        }

        return recent;
    }

    public final void fetchCustomerBucket() {
        try {
            // Fetch the customer ID from the session
            String customerId = UserSession.getInstance().getUser()._id;


            // Fetch the auth token from SharedPreferences
            SharedPreferences preferences = PrefsManager.getInstance().getPreferences();
            String authToken = preferences.getString("auth_token", "");


            // Use customerId in the API call
            ApiClientCustomer.getApiService().getCustomerBucket(customerId, AppUtils.ARTIST_ID, authToken, "android", "1.0.5")
                    .enqueue(new CustomerBucketCallback(this));



        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }


    public void refreshIfNeeded() {
        // The user check comes first so the timestamp is not refreshed while there is no user to
        // fetch for.
        if (!UserSession.getInstance().hasUserDetails()) {
            return;
        }
        if (!isUpdatedRecently()) {
            fetchCustomerBucket();
        }
    }
}
