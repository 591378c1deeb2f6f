/*
 * Holds one purchase record as plain string fields and moves it across Android Parcels. The Parcel
 * constructor reads the fields back in exactly the sequence writeToParcel writes them, so the two
 * lists must stay aligned. Adding, dropping or reordering a field on one side only shifts every
 * later value into the wrong field. CREATOR is what Parcel.readParcelable, called from
 * PurchaseData, uses to rebuild an instance.
 */
package com.jalvovex.florasaini.models.ContentPurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentPurchase implements Parcelable {
    public String entity;
    public String entity_id;
    public String customer_id;
    public String artist_id;
    /**
     * Values such as coins, amount and quantity are kept as strings, so any arithmetic means
     * parsing them first. A null here survives the round trip, because writeString and readString
     * both accept null.
     */
    public String coins;
    public String available_coins;
    public String updated_at;
    public String created_at;
    public String _id;
    public String amount;
    public String quantity;
    public String reference_id;
    public String platform;
    public String coins_before_txn;
    public String passbook_applied;
    public String coins_after_txn;
    public String platform_version;
    public String txn_type;
    public String total_coins;
    public String xp;
    public String status;
    public String type;

    /**
     * Reads 22 strings in write order, each readString taking the next entry. Missing one read
     * here would leave every following field one position off, with no error raised, since all
     * entries are strings.
     */
    public ContentPurchase(Parcel in) {
        entity = in.readString();
        entity_id = in.readString();
        customer_id = in.readString();
        artist_id = in.readString();
        coins = in.readString();
        available_coins = in.readString();
        updated_at = in.readString();
        created_at = in.readString();
        _id = in.readString();
        amount = in.readString();
        quantity = in.readString();
        reference_id = in.readString();
        platform = in.readString();
        coins_before_txn = in.readString();
        passbook_applied = in.readString();
        coins_after_txn = in.readString();
        platform_version = in.readString();
        txn_type = in.readString();
        total_coins = in.readString();
        xp = in.readString();
        status = in.readString();
        type = in.readString();
    }

    /**
     * Parcel calls createFromParcel to rebuild one object and newArray when it needs a typed
     * array; both only delegate.
     */
    public static final Creator<ContentPurchase> CREATOR = new Creator<ContentPurchase>() {
        @Override
        public ContentPurchase createFromParcel(Parcel in) {
            return new ContentPurchase(in);
        }

        @Override
        public ContentPurchase[] newArray(int size) {
            return new ContentPurchase[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entity);
        dest.writeString(entity_id);
        dest.writeString(customer_id);
        dest.writeString(artist_id);
        dest.writeString(coins);
        dest.writeString(available_coins);
        dest.writeString(updated_at);
        dest.writeString(created_at);
        dest.writeString(_id);
        dest.writeString(amount);
        dest.writeString(quantity);
        dest.writeString(reference_id);
        dest.writeString(platform);
        dest.writeString(coins_before_txn);
        dest.writeString(passbook_applied);
        dest.writeString(coins_after_txn);
        dest.writeString(platform_version);
        dest.writeString(txn_type);
        dest.writeString(total_coins);
        dest.writeString(xp);
        dest.writeString(status);
        dest.writeString(type);
    }
}
