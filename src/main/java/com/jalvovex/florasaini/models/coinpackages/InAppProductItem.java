/*
 * Describes one purchasable in-app product: store price strings, a coin amount and a package
 * identifier, parcelled field by field. Eight strings and one int are written and read in a fixed
 * order, with coins placed between title and packageId.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppProductItem implements Parcelable {
    /**
     * The empty constructor lets code create an item and fill the public fields directly, without
     * a Parcel.
     */
    public InAppProductItem() {
    }

    public String productId;
    public String type;
    public String price;
    /**
     * Kept as a String, so any arithmetic on this amount requires parsing it first.
     */
    public String price_amount_micros;
    public String price_currency_code;
    public String description;
    public String title;
    public int coins;
    public String packageId;

    public InAppProductItem(Parcel in) {
        productId = in.readString();
        type = in.readString();
        price = in.readString();
        price_amount_micros = in.readString();
        price_currency_code = in.readString();
        description = in.readString();
        title = in.readString();
        // This int read must line up with the writeInt between title and packageId in
        // writeToParcel; if it shifts, every later value is read from the wrong position.
        coins = in.readInt();
        packageId = in.readString();
    }

    public static final Creator<InAppProductItem> CREATOR = new Creator<InAppProductItem>() {
        @Override
        public InAppProductItem createFromParcel(Parcel in) {
            return new InAppProductItem(in);
        }

        @Override
        public InAppProductItem[] newArray(int size) {
            return new InAppProductItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeString(price_amount_micros);
        dest.writeString(price_currency_code);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeInt(coins);
        dest.writeString(packageId);
    }
}
