/*
 * Describes one gift package and moves all seventeen of its values through a Parcel. These cover
 * the artists it applies to, coin and price counts, a free limit, consumed coins, ids, status,
 * names, balance strings and a nested image. The constructor reads them in exactly the order
 * writeToParcel writes them, with the string array first and the nested image last. Counts are
 * ints, while the balance values are strings.
 */
package com.jalvovex.florasaini.models.gifts;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftsPackItem implements Parcelable {
    public String artists[];
    public String updated_at;
    public int coins;
    public int price;
    public int free_limit;
    public int consumed_coins;

    public String _id;
    public String status;
    public String type;
    public String name;
    public String created_at;
    public String slug;
    public String artist_id;
    public String available_coins;
    public String coins_before_purchase;
    public String coins_after_purchase;
    public GiftsPackImage photo;

    /**
     * The no-argument constructor allows an item to be built and its fields assigned directly,
     * without a Parcel.
     */
    public GiftsPackItem() {
    }

    public GiftsPackItem(Parcel in) {
        // createStringArray pairs with writeStringArray; a null array goes out as a length of -1
        // and comes back as null.
        artists = in.createStringArray();
        updated_at = in.readString();
        coins = in.readInt();
        price = in.readInt();
        free_limit = in.readInt();
        consumed_coins = in.readInt();
        _id = in.readString();
        status = in.readString();
        type = in.readString();
        name = in.readString();
        created_at = in.readString();
        slug = in.readString();
        artist_id = in.readString();
        available_coins = in.readString();
        coins_before_purchase = in.readString();
        coins_after_purchase = in.readString();
        // The image is read with its own class loader so GiftsPackImage's CREATOR resolves, and it
        // must stay last to match the final writeParcelable in writeToParcel.
        photo = in.readParcelable(GiftsPackImage.class.getClassLoader());
    }

    public static final Creator<GiftsPackItem> CREATOR = new Creator<GiftsPackItem>() {
        @Override
        public GiftsPackItem createFromParcel(Parcel in) {
            return new GiftsPackItem(in);
        }

        @Override
        public GiftsPackItem[] newArray(int size) {
            return new GiftsPackItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(artists);
        dest.writeString(updated_at);
        dest.writeInt(coins);
        dest.writeInt(price);
        dest.writeInt(free_limit);
        dest.writeInt(consumed_coins);
        dest.writeString(_id);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(created_at);
        dest.writeString(slug);
        dest.writeString(artist_id);
        dest.writeString(available_coins);
        dest.writeString(coins_before_purchase);
        dest.writeString(coins_after_purchase);
        dest.writeParcelable(photo, flags);
    }
}
