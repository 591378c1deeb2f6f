/*
 * Describes one coin purchase record: who bought it, the coin values before and after, and the
 * bought content or gift, with all coin values kept as strings. It is parcelled as nine strings,
 * then content and gift as nested Parcelables, then the before and after coin strings. The Parcel
 * constructor reads in exactly that order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.gifts.GiftsPackItem;

public class PurchaseContentHistoryItem implements Parcelable {

    public ArtistReward artist;
    public String created_at;
    public String updated_at;
    public String available_coins;
    public String coins;
    public String artist_id;
    public String _id;
    public String entity;
    public String entity_id;
    public String customer_id;
    public String coins_before_purchase;
    public String coins_after_purchase;
    public BucketInnerContent content;
    public GiftsPackItem gift;

    /**
     * The public no-arg constructor lets Gson or callers build an item with all fields null.
     */
    public PurchaseContentHistoryItem() {
    }

    public static final Creator<PurchaseContentHistoryItem> CREATOR = new Creator<PurchaseContentHistoryItem>() {
        @Override
        public PurchaseContentHistoryItem createFromParcel(Parcel in) {
            return new PurchaseContentHistoryItem(in);
        }

        @Override
        public PurchaseContentHistoryItem[] newArray(int size) {
            return new PurchaseContentHistoryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(available_coins);
        dest.writeString(coins);
        dest.writeString(artist_id);
        dest.writeString(_id);
        dest.writeString(entity);
        dest.writeString(entity_id);
        dest.writeString(customer_id);
        // writeParcelable writes a class name before the content or gift data. A null value writes
        // only a marker and reads back as null.
        dest.writeParcelable(content, flags);
        dest.writeParcelable(gift, flags);
        dest.writeString(coins_before_purchase);
        dest.writeString(coins_after_purchase);
    }

    public PurchaseContentHistoryItem(Parcel in) {
        created_at = in.readString();
        updated_at = in.readString();
        available_coins = in.readString();
        coins = in.readString();
        artist_id = in.readString();
        _id = in.readString();
        entity = in.readString();
        entity_id = in.readString();
        customer_id = in.readString();
        // The class loaders come from the declared field types so that readParcelable can find the
        // BucketInnerContent and GiftsPackItem classes.
        content = in.readParcelable(BucketInnerContent.class.getClassLoader());
        gift = in.readParcelable(GiftsPackItem.class.getClassLoader());
        // The two balance strings come after the Parcelables on both sides. Moving them on one
        // side only would misread them.
        coins_before_purchase = in.readString();
        coins_after_purchase = in.readString();
    }
}
