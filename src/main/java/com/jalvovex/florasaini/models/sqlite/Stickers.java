/*
 * Holds a single nullable purchase id string, which StickersDao stores as the only column of the
 * STICKERS table and rebuilds with the one-argument constructor.
 */
package com.jalvovex.florasaini.models.sqlite;

public class Stickers {

    private String stickers_purchase_id;



    public Stickers(String stickers_purchase_id) {
        this.stickers_purchase_id = stickers_purchase_id;
    }

    public Stickers(){

    }

    public String getStickers_purchase_id() {
        return stickers_purchase_id;
    }

    public void setStickers_purchase_id(String stickers_purchase_id) {
        this.stickers_purchase_id = stickers_purchase_id;
    }
}
