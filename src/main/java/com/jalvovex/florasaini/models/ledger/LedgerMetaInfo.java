/*
 * Holds descriptive details attached to a ledger entry, such as type, name, media links, text,
 * vendor and pricing data, all stored as strings. The Parcel constructor and writeToParcel move
 * all twelve fields in one shared order, and Parcel's string encoding keeps a null string as null.
 */
package com.jalvovex.florasaini.models.ledger;

import android.os.Parcel;
import android.os.Parcelable;

public class LedgerMetaInfo implements Parcelable {
    public String type;
    public String name;

    public String caption;
    public String thumb;
    public String video;
    public String audio;

    public String description;
    public String remark;
    public String vendor;
    public String vendor_txn_id;
    /**
     * The price is kept as text, so any arithmetic on it must parse it first.
     */
    public String transaction_price;
    public String currency_code;


    public LedgerMetaInfo(Parcel in) {
        type = in.readString();
        name = in.readString();
        caption = in.readString();
        thumb = in.readString();
        video = in.readString();
        audio = in.readString();
        description = in.readString();
        remark = in.readString();
        vendor = in.readString();
        vendor_txn_id = in.readString();
        // On the wire currency_code comes before transaction_price, unlike the field order above.
        // writeToParcel follows the same wire order, so the two methods must change together.
        currency_code = in.readString();
        transaction_price = in.readString();
    }

    public static final Creator<LedgerMetaInfo> CREATOR = new Creator<LedgerMetaInfo>() {
        @Override
        public LedgerMetaInfo createFromParcel(Parcel in) {
            return new LedgerMetaInfo(in);
        }

        @Override
        public LedgerMetaInfo[] newArray(int size) {
            return new LedgerMetaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(caption);
        dest.writeString(thumb);
        dest.writeString(video);
        dest.writeString(audio);
        dest.writeString(description);
        dest.writeString(remark);
        dest.writeString(vendor);
        dest.writeString(vendor_txn_id);
        dest.writeString(currency_code);
        dest.writeString(transaction_price);
    }
}
