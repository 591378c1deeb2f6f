/*
 * Carries the data part of gift responses: a page of gift items with paging counters, plus balance
 * and transaction strings. These include coin amounts before and after a purchase or transaction,
 * quantity, platform details and ids. The constructor and writeToParcel move the paging object,
 * the typed item list, an int array and twenty-four strings in one matching order. Values that
 * look numeric, such as amount and total_coins, are still held as strings.
 */
package com.jalvovex.florasaini.models.gifts;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.PurchaseSendGift;

import java.util.ArrayList;

public class GiftsPacksData implements Parcelable {
    public GiftsPaginateData paginate_data;
    /**
     * Uses an ArrayList, so it is parcelled with writeTypedList and createTypedArrayList instead
     * of the array methods used for coin packs.
     */
    public ArrayList<GiftsPackItem> list;
    public String available_coins;
    public String coins_before_purchase;
    public String coins_after_purchase;
    /**
     * This int array is read between the three balance strings and stickers_price; a null array
     * written with writeIntArray reads back as null.
     */
    public int[] quantities;
    public String stickers_price;
    public String amount;
    public String quantity;
    public String reference_id;
    public String coins;
    public String created_at;
    public String entity_id;
    public String artist_id;
    public String platform;
    public String coins_before_txn;
    public String passbook_applied;
    public String coins_after_txn;
    public String platform_version;
    public String updated_at;
    public String txn_type;
    public String total_coins;
    public String xp;
    public String _id;
    public String customer_id;
    public String entity;
    public String status;
    public PurchaseSendGift purchase;

    public GiftsPacksData(Parcel in) {
        paginate_data = in.readParcelable(GiftsPaginateData.class.getClassLoader());
        // createTypedArrayList rebuilds each element through GiftsPackItem.CREATOR. writeTypedList
        // records no class names, so every element must be a GiftsPackItem for the read to line
        // up.
        list = in.createTypedArrayList(GiftsPackItem.CREATOR);
        available_coins = in.readString();
        coins_before_purchase = in.readString();
        coins_after_purchase = in.readString();
        quantities = in.createIntArray();
        stickers_price = in.readString();
        amount = in.readString();
        quantity = in.readString();
        reference_id = in.readString();
        coins = in.readString();
        created_at = in.readString();
        entity_id = in.readString();
        artist_id = in.readString();
        platform = in.readString();
        coins_before_txn = in.readString();
        passbook_applied = in.readString();
        coins_after_txn = in.readString();
        platform_version = in.readString();
        updated_at = in.readString();
        txn_type = in.readString();
        total_coins = in.readString();
        xp = in.readString();
        _id = in.readString();
        customer_id = in.readString();
        entity = in.readString();
        // status is the last value on both sides, so new values should be appended after it in
        // both methods.
        status = in.readString();
    }

    public static final Creator<GiftsPacksData> CREATOR = new Creator<GiftsPacksData>() {
        @Override
        public GiftsPacksData createFromParcel(Parcel in) {
            return new GiftsPacksData(in);
        }

        @Override
        public GiftsPacksData[] newArray(int size) {
            return new GiftsPacksData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paginate_data, flags);
        // writeTypedList is called without flags, unlike writeParcelable above, which receives the
        // caller's flags.
        dest.writeTypedList(list);
        dest.writeString(available_coins);
        dest.writeString(coins_before_purchase);
        dest.writeString(coins_after_purchase);
        dest.writeIntArray(quantities);
        dest.writeString(stickers_price);
        dest.writeString(amount);
        dest.writeString(quantity);
        dest.writeString(reference_id);
        dest.writeString(coins);
        dest.writeString(created_at);
        dest.writeString(entity_id);
        dest.writeString(artist_id);
        dest.writeString(platform);
        dest.writeString(coins_before_txn);
        dest.writeString(passbook_applied);
        dest.writeString(coins_after_txn);
        dest.writeString(platform_version);
        dest.writeString(updated_at);
        dest.writeString(txn_type);
        dest.writeString(total_coins);
        dest.writeString(xp);
        dest.writeString(_id);
        dest.writeString(customer_id);
        dest.writeString(entity);
        dest.writeString(status);
    }
}
