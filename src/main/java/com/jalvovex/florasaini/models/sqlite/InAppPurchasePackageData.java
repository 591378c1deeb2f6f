/*
 * Holds seven text values for one purchase record: package id, transaction price, currency code,
 * vendor order id, app package name, package SKU and a purchase key. Instances are filled by the
 * full constructor or by setters. InAppPurchasePackageDataDao writes them to and reads them from a
 * table with one TEXT column per field. Every field may be null.
 */
package com.jalvovex.florasaini.models.sqlite;

public class InAppPurchasePackageData {

    public String package_id;
    /**
     * Kept as text; neither this class nor its DAO parses it as a number.
     */
    public String transaction_price;
    public String currency_code;
    public String vendor_order_id;
    public String app_package_name;
    public String package_sku;
    public String purchase_key;
    /**
     * Parameter order matches the DAO's column order, which its readEntity relies on when it
     * builds an instance from a cursor.
     */
    public InAppPurchasePackageData(String package_id, String transaction_price,
            String currency_code, String vendor_order_id,
            String app_package_name, String package_sku, String purchase_key) {
        this.package_id = package_id;
        this.transaction_price = transaction_price;
        this.currency_code = currency_code;
        this.vendor_order_id = vendor_order_id;
        this.app_package_name = app_package_name;
        this.package_sku = package_sku;
        this.purchase_key = purchase_key;
    }
    /**
     * Leaves every field null; the DAO's in-place readEntity then sets all seven.
     */
    public InAppPurchasePackageData() {
    }
    public String getApp_package_name() {
        return this.app_package_name;
    }
    public String getCurrency_code() {
        return this.currency_code;
    }
    public String getPackage_id() {
        return this.package_id;
    }
    public String getPackage_sku() {
        return this.package_sku;
    }
    public String getPurchase_key() {
        return this.purchase_key;
    }
    public String getTransaction_price() {
        return this.transaction_price;
    }
    public String getVendor_order_id() {
        return this.vendor_order_id;
    }
    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }
    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }
    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }
    public void setPackage_sku(String package_sku) {
        this.package_sku = package_sku;
    }
    public void setPurchase_key(String purchase_key) {
        this.purchase_key = purchase_key;
    }
    public void setTransaction_price(String transaction_price) {
        this.transaction_price = transaction_price;
    }
    public void setVendor_order_id(String vendor_order_id) {
        this.vendor_order_id = vendor_order_id;
    }
}
