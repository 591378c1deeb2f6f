/*
 * Sells the artist's coin packs through Google Play Billing and hands each purchase to the server.
 * Construction connects the billing client. onBillingSetupFinished then requests the server's
 * package list, querySkuDetails asks the store about those SKUs, mergeSkuList pairs both into the
 * packs that are shown, and buy opens the store flow. onPurchasesUpdated saves each bought pack as
 * a pending row and starts consumption. submitPurchase posts the capture form,
 * onOrderStatusReceived clears the row and refreshes the wallet, and showRetryDialogFor offers
 * another attempt. Public static accessors expose the activity, dialog and callback, and set the
 * two lists from outside the instance.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.jalvovex.florasaini.models.coinpackages.CoinsPackItem;
import com.jalvovex.florasaini.models.coinpackages.InAppOrderStatus;
import com.jalvovex.florasaini.models.sqlite.InAppPackages;
import com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import api.ApiClient;
import api.ApiClientDirect;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.CoinsResponseHandler;
import retrofit2.Response;

/**
 * Coin packs bought through Google Play Billing: the artist's packs (packages/lists) with their store details, the
 * purchase flow, each purchase kept in the pending table (7) until the server captured it
 * (customers/passbook/captureandroidorder/v2), consumed, then the wallet refreshed (customers/getcoinsxp).
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /** The screen selling the packs. */
    public interface BillingCallback {
        /**
         * Receives the packs built by mergeSkuList, each with a store price and the server's
         * coins.
         */
        void onPackagesLoaded(List<InAppPackages> packages);

        /**
         * Every failure path in this class reports here with a readable message: no billing,
         * disconnection, cancellation, an unknown pack or a failed capture.
         */
        void onBillingError(String message);

        void onPurchaseCaptured(String message);
    }

    /** Makes the Play billing client; the start program and the tests point it at the Play Store stand-in. */
    public static BiFunction<Activity, PurchasesUpdatedListener, BillingClient> clientFactory =
            (activity, listener) -> BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build();

    /**
     * Used for the billing flow, for UI-thread work and for starting the uploading service.
     */
    private final Activity activity;
    private final BillingCallback callback;
    /**
     * Not cancelable, so once shown only code can dismiss it, as onOrderStatusReceived does on the
     * UI thread.
     */
    private final ProgressDialog progress;
    private final BillingClient billingClient;
    /**
     * Filled from outside through setSkuDetailsList. buy can launch a purchase only for a SKU held
     * here, so until it is set every buy reports "not sold".
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Filled through setPackagesList. onPurchasesUpdated maps a bought SKU to its pack through
     * this list.
     */
    private List<InAppPackages> packagesList = new ArrayList<>();
    /**
     * Holds only the most recent order sent to capture. onOrderStatusReceived deletes the pending
     * row by this id, not by the answer's content.
     */
    private String capturingOrderId;

    /**
     * The dialog and the listener are set up before connecting. startConnection returns at once,
     * and the result arrives later in onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public BillingManager(Activity activity, BillingCallback callback) {
        this.activity = activity;
        this.callback = callback;
        progress = new ProgressDialog(activity);
        progress.setMessage("Please wait...");
        progress.setCancelable(false);
        // This instance is passed as the purchases listener, so store results come back to
        // onPurchasesUpdated.
        billingClient = clientFactory.apply(activity, this);
        billingClient.startConnection(this);
    }

    public static Activity getActivity(BillingManager manager) {
        return manager.activity;
    }

    public static ProgressDialog getProgress(BillingManager manager) {
        return manager.progress;
    }

    public static BillingCallback getCallback(BillingManager manager) {
        return manager.callback;
    }

    public static void setSkuDetailsList(BillingManager manager, List<SkuDetails> list) {
        manager.skuDetailsList = list;
    }

    public static void setPackagesList(BillingManager manager, List<InAppPackages> list) {
        manager.packagesList = list;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // The package request goes out only after the store connection is OK, so store details are
        // never asked for without a working client. The dialog is shown through runOnUiThread
        // because this callback need not run on the main thread.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread(new ShowProgressIfActive(this));
            ApiClient.getApiService().getCoinPackages(AppUtils.ARTIST_ID, "android", "1.0.5").enqueue(new PackageListCallback(this));
        } else {
            callback.onBillingError("Google Play billing is not available on this device (" + result.getDebugMessage() + ")");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        callback.onBillingError("Service disconnected. Please try after sometime.");
    }

    /** The store details of the packs' SKUs. */
    public void querySkuDetails(CoinsPackItem[] items) {
        // The SKUs are taken in item order. A pack listed twice by the server is queried twice.
        List<String> skus = new ArrayList<>();
        for (CoinsPackItem item : items) skus.add(item.sku);
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build(),
                new SkuDetailsCallback(this, items));
    }

    /** A pack for each server package the store sells: the store's price, the server's coins, id and offer. */
    public static List<InAppPackages> mergeSkuList(BillingManager manager, List<SkuDetails> details, CoinsPackItem[] items) {
        // The result follows the server's item order. An item the store returned no details for is
        // dropped. The micros price is kept as a string, for example 79990000 for a 79.99 price.
        List<InAppPackages> packs = new ArrayList<>();
        for (CoinsPackItem item : items) {
            for (SkuDetails d : details) {
                if (d.getSku().equals(item.sku)) {
                    packs.add(new InAppPackages(d.getSku(), d.getType(), d.getPrice(), String.valueOf(d.getPriceAmountMicros()),
                            d.getPriceCurrencyCode(), d.getDescription(), d.getTitle(), item._id, item.coins, item.offer));
                }
            }
        }
        return packs;
    }

    public static InAppPackages findPackageForSku(BillingManager manager, String sku) {
        // Returns the first pack whose productId matches, or null when none does, for example when
        // a SKU was bought that the server no longer lists.
        for (InAppPackages p : manager.packagesList) if (p.productId.equals(sku)) return p;
        return null;
    }

    /** Opens the store's purchase flow for a pack. */
    public void buy(InAppPackages pack) {
        for (SkuDetails d : skuDetailsList) {
            if (d.getSku().equals(pack.productId)) {
                // Only a launch that fails synchronously is reported here. The outcome of a
                // launched flow arrives in onPurchasesUpdated.
                BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(d).build());
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) callback.onBillingError(result.getDebugMessage());
                return;
            }
        }
        callback.onBillingError("This pack is not sold in the store");
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only the first SKU of each purchase is looked at. A purchase whose pack is
                // unknown is skipped: no row is saved and it is not consumed.
                InAppPackages pack = findPackageForSku(this, purchase.getSkus().get(0));
                if (pack == null) continue;
                // The row is stored before consumption starts, so the purchase is on record in
                // table 7 while consuming and capturing are still outstanding.
                CacheManager.getInstance().insert(7, pendingRow(purchase, pack));
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new PurchaseUpdateListener(this, purchase));
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            callback.onBillingError("Purchase cancelled");
        } else {
            callback.onBillingError("Error occurred while processing purchase (" + result.getResponseCode() + ")");
        }
    }

    private InAppPurchasePackageData pendingRow(Purchase purchase, InAppPackages pack) {
        // Micros become a decimal with scale 6, lose trailing zeros and print plainly. For example
        // 79990000 gives 79.990000, then 79.99, and 99000000 gives 99.
        return new InAppPurchasePackageData(pack.packageId,
                java.math.BigDecimal.valueOf(Long.parseLong(pack.price_amount_micros), 6).stripTrailingZeros().toPlainString(),
                pack.price_currency_code, purchase.getOrderId(), purchase.getPackageName(), pack.productId, purchase.getPurchaseToken());
    }

    /** Asks the server to capture the purchase (and credit its coins). */
    public static void submitPurchase(BillingManager manager, Purchase purchase, InAppPackages pack) {
        manager.activity.runOnUiThread(new ShowProgressRunnable(manager));
        // The form is rebuilt from the same purchase and pack, so it carries the values of the
        // pending row saved earlier.
        InAppPurchasePackageData row = manager.pendingRow(purchase, pack);
        manager.capturingOrderId = row.vendor_order_id;
        HashMap<String, Object> form = new HashMap<>();
        form.put("package_id", row.package_id);
        form.put("transaction_price", row.transaction_price);
        form.put("currency_code", row.currency_code);
        form.put("vendor_order_id", row.vendor_order_id);
        form.put("app_package_name", row.app_package_name);
        form.put("package_sku", row.package_sku);
        form.put("purchase_key", row.purchase_key);
        ApiClientDirect.getApiService().captureAndroidOrder(UserSession.getInstance().getAuthToken(), form, "1.0.5")
                .enqueue(new SavePurchaseCallback(manager, pack, purchase));
    }

    /** The server's answer to a capture: credited, the pending row goes and the wallet is read again. */
    public static void onOrderStatusReceived(BillingManager manager, Response<InAppOrderStatus> response, InAppPackages pack) {
        // The dialog is dismissed before the answer is checked, so it closes on success and on
        // failure alike.
        manager.activity.runOnUiThread(new DismissDialogRunnable(manager));
        InAppOrderStatus status = response.body();
        // A capture counts only when the body exists, status_code is 200 and data is present. A
        // Retrofit error answer has a null body and falls to the generic message.
        if (status != null && status.status_code == 200 && status.data != null) {
            CacheManager.getInstance().deletePurchase(manager.capturingOrderId);
            // The success callbacks run only after the wallet read finishes, so the screen is told
            // after the balance has been refreshed.
            ApiClientDirect.getApiService().getCoinsXp(UserSession.getInstance().getAuthToken(), "1.0.5")
                    .enqueue(new CoinsResponseHandler(() -> {
                        new PurchaseSuccessCallback(manager).onComplete();
                        manager.callback.onPurchaseCaptured(status.message);
                    }));
        } else {
            manager.callback.onBillingError(status == null ? "Error occurred while processing purchase" : status.message);
        }
    }

    /** The capture failed: the purchase stays pending, sent again by hand or every 10 s by the uploading service. */
    public static void showRetryDialogFor(BillingManager manager, Purchase purchase) {
        // The service is started before the dialog is shown, so the pending row is retried even if
        // the user never taps Retry.
        manager.activity.startService(new android.content.Intent(manager.activity, com.jalvovex.florasaini.services.UploadingService.class));
        Button retry = new Button(manager.activity);
        retry.setText("Retry");
        Dialog dialog = new AlertDialog.Builder(manager.activity)
                .setMessage("Your payment went through but your coins could not be added yet. Retry?").setView(retry).create();
        // The listener gets the dialog along with the purchase, so a tap can close the dialog it
        // sits in.
        retry.setOnClickListener(new PurchaseDialogClickListener(manager, dialog, purchase));
        dialog.show();
    }

    public void end() {
        // After this the billing client cannot be used. A new BillingManager is needed to sell
        // again.
        billingClient.endConnection();
    }
}
