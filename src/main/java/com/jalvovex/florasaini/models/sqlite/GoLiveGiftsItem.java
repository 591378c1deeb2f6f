/*
 * Serializable bean for one gift record; its four public fields are read and written directly or
 * through matching getters and setters, with no checks on any value.
 */
package com.jalvovex.florasaini.models.sqlite;

/**
 * Entity mapped to table "GO_LIVE_GIFTS_ITEM".
 */
public class GoLiveGiftsItem implements java.io.Serializable {

    public String _id;
    /**
     * Boxed, so coins can be null; the no-argument constructor leaves every field null.
     */
    public Integer coins;
    public String thumb;
    public String type;

    public GoLiveGiftsItem() {
    }

    /**
     * Stores each argument as given, without null or range checks.
     */
    public GoLiveGiftsItem(String _id, Integer coins, String thumb, String type) {
        this._id = _id;
        this.coins = coins;
        this.thumb = thumb;
        this.type = type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
