/*
 * A mutable holder for one String, purchase_events_ids, which stays null until the one-argument
 * constructor or the setter gives it a value.
 */
package com.jalvovex.florasaini.models.sqlite;

public class LiveEventPurchase {
    public LiveEventPurchase(){}

    public String getPurchase_events_ids() {
        return purchase_events_ids;
    }

    public void setPurchase_events_ids(String purchase_events_ids) {
        this.purchase_events_ids = purchase_events_ids;
    }

    public LiveEventPurchase(String purchase_events_ids) {
        this.purchase_events_ids = purchase_events_ids;
    }

    private String purchase_events_ids = null;
}
