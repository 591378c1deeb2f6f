// Stand-in for the Google Play Store's billing service (the Play Store can't be had here): a BillingClient of the served
// Play Billing 4.0 API that answers as the store does, for this app only. Its catalogue is the app's in-app products as
// configured in the Play Console, read from the packs of stubs/resources/backend/content.json (sku and price in INR); a
// purchase answers "user cancelled" (unpaid) unless a test called succeedNextPurchase() first; then that one purchase
// goes through with a new order id and token, and can be consumed once.
package playstore;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers every call except launchBillingFlow even before startConnection or after endConnection,
 * where Google's BillingClient would report SERVICE_DISCONNECTED instead.
 */
public final class PlayStoreBilling extends BillingClient {
    private static Map<String, Long> catalogue;                           // sku -> price in micros (INR)
    private static final Set<String> UNCONSUMED = new HashSet<>();       // purchase tokens not yet consumed
    private static boolean succeedNext;
    private static int orders;

    private final Activity activity;
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    public PlayStoreBilling(Activity activity, PurchasesUpdatedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private static synchronized Map<String, Long> catalogue() {
        if (catalogue == null) {
            catalogue = new HashMap<>();
            try (java.io.InputStream in = PlayStoreBilling.class.getResourceAsStream("/backend/content.json")) {
                JSONArray packs = new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getJSONArray("packages");
                for (int i = 0; i < packs.length(); i++)
                    catalogue.put(packs.getJSONObject(i).getString("sku"), Math.round(packs.getJSONObject(i).getDouble("price") * 1_000_000));
            } catch (java.io.IOException | JSONException e) {
                throw new IllegalStateException("Play Store stand-in: no catalogue", e);
            }
        }
        return catalogue;
    }

    /** The next purchase is paid for (as if the customer completed Google Play's purchase screen). */
    public static synchronized void succeedNextPurchase() {
        succeedNext = true;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        activity.runOnUiThread(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.CLOSED;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                Long micros = catalogue().get(sku);
                if (micros == null) continue; // not an in-app product of this app
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType())
                        .put("price", String.format(java.util.Locale.ENGLISH, "\u20b9%.2f", micros / 1_000_000d)).put("price_amount_micros", micros)
                        .put("price_currency_code", "INR").put("title", sku).put("description", sku).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        activity.runOnUiThread(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity from, BillingFlowParams params) {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        SkuDetails sku = params.zzj().get(0); // the SKU bought (Play Billing 4.0.0 keeps it there)
        boolean paid;
        String orderId, token = UUID.randomUUID().toString();
        synchronized (PlayStoreBilling.class) {
            paid = succeedNext;
            succeedNext = false;
            orderId = "GPA.3300-" + (++orders) + "-" + token.substring(0, 8);
            if (paid) UNCONSUMED.add(token);
        }
        if (!paid) {
            activity.runOnUiThread(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            return result(BillingResponseCode.OK, "");
        }
        try {
            Purchase purchase = new Purchase(new JSONObject().put("orderId", orderId).put("packageName", activity.getPackageName())
                    .put("productId", sku.getSku()).put("productIds", new JSONArray().put(sku.getSku()))
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token)
                    .put("quantity", 1).put("acknowledged", false).toString(), "signature");
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            activity.runOnUiThread(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean owned;
        synchronized (PlayStoreBilling.class) {
            owned = UNCONSUMED.remove(params.getPurchaseToken());
        }
        BillingResult r = owned ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        activity.runOnUiThread(() -> consumeListener.onConsumeResponse(r, params.getPurchaseToken()));
    }

    /**
     * Every feature is reported unsupported, even ones Google Play supports, such as
     * subscriptions.
     */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature);
    }

    /**
     * Always an empty list, even while a paid purchase is still in UNCONSUMED; Google Play returns
     * owned, unconsumed in-app purchases here.
     */
    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    /**
     * Empty as well, unlike Google Play, which lists owned unconsumed purchases.
     */
    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        activity.runOnUiThread(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        activity.runOnUiThread(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        activity.runOnUiThread(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity from, PriceChangeFlowParams params, PriceChangeConfirmationListener changeListener) {
        activity.runOnUiThread(() -> changeListener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }
}
