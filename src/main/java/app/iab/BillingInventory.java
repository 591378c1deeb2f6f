package app.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of purchases and product details, each keyed by sku.
 */
public class BillingInventory {

    /**
     * Product details keyed by product id; adding details with an id already present replaces the
     * earlier entry.
     */
    public Map<String, ProductDetails> skuDetailsMap
            = new HashMap<String, ProductDetails>();
    /**
     * Purchases keyed by sku, so a later purchase of the same sku replaces the earlier one.
     */
    public Map<String, BillingPurchase> purchaseMap
            = new HashMap<String, BillingPurchase>();

    public BillingPurchase getPurchase(String itemSku) {
        return purchaseMap.get(itemSku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    /**
     * Collects the skus of purchases whose item type equals itemType, in HashMap order; returns an
     * empty list when none match.
     */
    public List<String> getOwnedSkus(String itemType) {
        List ownedSkus = new ArrayList<String>();
        for (BillingPurchase purchase : purchaseMap.values()) {
            if (purchase.getItemType().equals(itemType)) {
                ownedSkus.add(purchase.getSku());
            }
        }
        return ownedSkus;
    }

    /**
     * Add a purchase to the current inventory. This does not communicate with Google.
     *
     * @param p purchase to add.
     */
    public void addPurchase(BillingPurchase p) {
        purchaseMap.put(p.getSku(), p);
    }

    /**
     * Add SkuDetails to the current inventory. This does not communicate with Google.
     */
    public void addSkuDetails(ProductDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }
}
