package app.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing product available for sale
 */
public class ProductDetails {

    public final String productId;

    public final String json;

    /**
     * Throws JSONException when json is not a JSON object; a missing "productId" becomes an empty
     * string, which then serves as the inventory key.
     */
    public ProductDetails(String jsonSkuDetails, String json) throws JSONException {
        this.json = json;
        JSONObject jo = new JSONObject(json);
        productId = jo.optString("productId");
        // The remaining fields are read but not kept.
        jo.optString("type");
        jo.optString("price");
        jo.optLong("price_amount_micros");
        jo.optString("price_currency_code");
        jo.optString("title");
        jo.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
