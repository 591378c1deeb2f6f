/*
 * Pairs an integer id with a GiftsPackItem, both set once through the constructor.
 */
package com.jalvovex.florasaini.models;

import com.jalvovex.florasaini.models.gifts.GiftsPackItem;

public class GridItems {
    public GiftsPackItem item;
    public int id;

    public GridItems(int id, GiftsPackItem item) {
        this.id = id;
        this.item = item;
    }
}
