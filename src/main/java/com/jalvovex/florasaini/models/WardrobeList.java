/*
 * Describes one wardrobe item with its media list, delivery info and an optional nested item of
 * the same type in product, and moves it through Parcels. writeToParcel and the Parcel constructor
 * walk the fields in the same order. Because product recurses through this class's own code, a
 * chain of nested items is parceled depth-first and ends where product is null.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WardrobeList implements Parcelable {
    public String outofstock;
    public String coins;
    public String name;
    public String description;
    public String _id;
    public List<Media> media;
    public String type;
    public String artist_id;
    public String slug;
    public String coins_after_txn;
    public WardrobeList product;
    public String created_at;
    public String entity_id;
    public String coins_before_txn;
    public DeliveryInfo delivery_info;

    /**
     * Leaves every field null so an instance can be built without a Parcel. writeToParcel still
     * works on it, because null strings, lists and parcelables can all be written.
     */
    public WardrobeList() {
    }

    public WardrobeList(Parcel in) {
        outofstock = in.readString();
        coins = in.readString();
        name = in.readString();
        description = in.readString();
        _id = in.readString();
        media = in.createTypedArrayList(Media.CREATOR);
        type = in.readString();
        artist_id = in.readString();
        slug = in.readString();
        coins_after_txn = in.readString();
        // Loading with this class's own loader rebuilds the nested item through the same CREATOR.
        // A null product is written as null and read back as null, which ends the recursion.
        product = in.readParcelable(WardrobeList.class.getClassLoader());
        created_at = in.readString();
        entity_id = in.readString();
        coins_before_txn = in.readString();
        delivery_info = in.readParcelable(DeliveryInfo.class.getClassLoader());
    }

    public static final Creator<WardrobeList> CREATOR = new Creator<WardrobeList>() {
        @Override
        public WardrobeList createFromParcel(Parcel in) {
            return new WardrobeList(in);
        }

        @Override
        public WardrobeList[] newArray(int size) {
            return new WardrobeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outofstock);
        dest.writeString(coins);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(_id);
        // Media must be a Parcelable with a CREATOR, since the constructor rebuilds this list
        // through Media.CREATOR.
        dest.writeTypedList(media);
        dest.writeString(type);
        dest.writeString(artist_id);
        dest.writeString(slug);
        dest.writeString(coins_after_txn);
        dest.writeParcelable(product, flags);
        dest.writeString(created_at);
        dest.writeString(entity_id);
        dest.writeString(coins_before_txn);
        dest.writeParcelable(delivery_info, flags);
    }
}
