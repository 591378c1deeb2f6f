/*
 * Holds one string, purchase_content_ids, set through the one-argument constructor or the setter.
 */
package com.jalvovex.florasaini.models.sqlite;

public class Purchases {
    public Purchases(){}

    public String getPurchase_content_ids() {
        return purchase_content_ids;
    }

    public void setPurchase_content_ids(String purchase_content_ids) {
        this.purchase_content_ids = purchase_content_ids;
    }

    public Purchases(String purchase_content_ids) {
        this.purchase_content_ids = purchase_content_ids;
    }

    /**
     * Stays null when the no-argument constructor is used.
     */
    private String purchase_content_ids = null;
}
