/*
 * Sends cached purchase records to the server from the background. onCreate schedules a Timer task
 * that first runs after 10 seconds and then repeats every 10 seconds. Each run reads cache bucket
 * 7, fills the request params from each record and enqueues captureAndroidOrder with an
 * UploadCallback bound to this service. The service stops itself when the network is down or the
 * cached list is empty, and onDestroy cancels the timer. params, transactionPrice, vendorOrderId
 * and isUploading are public fields written on the timer thread.
 */
package com.jalvovex.florasaini.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData;

import app.common.UserSession;
import api.ApiClientDirect;
import app.common.core.callbacks.UploadCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadingService extends Service {
    public static final String TAG = UploadingService.class.getSimpleName();
    public String vendorOrderId;
    /**
     * When true, the timer skips enqueuing; it is set just before each request, and the timer task
     * itself never resets it.
     */
    public boolean isUploading;
    public HashMap<String, Object> params = new HashMap<>();
    public String transactionPrice;
    public Timer uploadTimer;
    public List<InAppPurchasePackageData> packages = new ArrayList<>();
    public TimerTask uploadTask = new TimerTask() {
        @Override
        public void run() {
            // Locks on the TimerTask instance, not the service.
            synchronized (this) {
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    if (CacheManager.getInstance().getCachedItems(7) != null) {
                        if (CacheManager.getInstance().getCachedItems(7).size() == 0) {
                            UploadingService.this.stopSelf();
                            return;
                        }
                    }
                    packages = CacheManager.getInstance().getCachedItems(7);
                    try {
                        for (int i = 0; i < packages.size(); i++) {
                            // params is a single shared map, cleared and refilled for each record.
                            params.clear();
                            params.put("package_id", packages.get(i).package_id);
                            params.put("transaction_price", packages.get(i).transaction_price);
                            params.put("currency_code", packages.get(i).currency_code);
                            // Concatenating with "" turns a null field into the text "null" rather
                            // than a null value.
                            params.put("vendor_order_id", "" + packages.get(i).vendor_order_id);
                            params.put("app_package_name", "" + packages.get(i).app_package_name);
                            params.put("package_sku", "" + packages.get(i).package_sku);
                            params.put("purchase_key", "" + packages.get(i).purchase_key);

                            transactionPrice = packages.get(i).transaction_price;
                            vendorOrderId = packages.get(i).vendor_order_id;

                            // Only one request is enqueued while the flag stays true, so later
                            // records in the same pass are skipped for this run.
                            if (!isUploading) {
                                isUploading = true;
                                ApiClientDirect.getApiService().captureAndroidOrder(UserSession.getInstance()
                                        .getAuthToken(), params, "1.0.5").enqueue(new UploadCallback(UploadingService.this));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a network the service ends instead of waiting; the timer dies with
                    // it, so a new start is needed to try again.
                    UploadingService.this.stopSelf();
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploadTimer = new Timer("UploadingInAppService");
        try {
            // Timer runs the task on its own background thread, not the main thread.
            uploadTimer.schedule(uploadTask, 10000L,
                    10000L);
        } catch (Exception e) {
            Log.e("UploadingInAppService", "Exception : " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // cancel discards any scheduled runs and ends the timer thread; setting the field to
            // null drops the reference.
            uploadTimer.purge();
            uploadTimer.cancel();
            uploadTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
