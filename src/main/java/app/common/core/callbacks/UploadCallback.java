/*
 * Handles the server's answer when UploadingService sends a pending purchase again. A body with
 * status_code 200 and data removes that order's row (by the service's vendorOrderId) from the
 * pending purchases, stores any returned coin balance and broadcasts "balanceUpdated". A 400
 * failure also removes the row. Both the success and the failure callback clear the service's
 * isUploading flag first.
 */
package app.common.core.callbacks;

import android.content.Intent;

import com.jalvovex.florasaini.models.coinpackages.InAppOrderStatus;
import com.jalvovex.florasaini.services.UploadingService;

import api.ApiCallback;
import app.common.UserSession;
import app.ui.CacheManager;
import retrofit2.Response;

/** The server's answer to a pending purchase the uploading service sent again: once captured it leaves the pending table. */
public class UploadCallback extends ApiCallback<InAppOrderStatus> {
    private final UploadingService service;

    public UploadCallback(UploadingService service) {
        this.service = service;
    }

    @Override
    public void onResponseSuccess(Response<InAppOrderStatus> response) {
        // This is cleared even when the body is null or its status is not 200.
        service.isUploading = false;
        InAppOrderStatus status = response.body();
        if (status != null && status.status_code == 200 && status.data != null) {
            CacheManager.getInstance().deletePurchase(service.vendorOrderId);
            if (status.data.coins != null) UserSession.getInstance().setWalletBalance(status.data.coins);
            service.sendBroadcast(new Intent("balanceUpdated"));
        }
    }

    @Override
    public void onResponseFailure(int code, String message) {
        service.isUploading = false;
        // Only a 400 drops the row; any other failure code leaves the order in the pending table.
        if (code == 400) CacheManager.getInstance().deletePurchase(service.vendorOrderId);
    }
}
