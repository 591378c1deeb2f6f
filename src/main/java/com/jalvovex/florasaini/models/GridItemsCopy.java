/*
 * Pairs an integer id with a gift item in a mutable holder that Java serialization can write.
 */
package com.jalvovex.florasaini.models;

import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;

public class GridItemsCopy implements java.io.Serializable {
    /**
     * Serializing an instance fails unless item is null or its class is also Serializable.
     */
    public GoLiveGiftsItem item;
    public int id;

    public GridItemsCopy(int id, GoLiveGiftsItem item){
        this.id = id;
        this.item = item;
    }
}
