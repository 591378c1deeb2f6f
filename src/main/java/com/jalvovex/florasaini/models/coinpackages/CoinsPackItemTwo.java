/*
 * Carries the same coin-pack fields as CoinsPackItem, minus artist, the before/after coin strings,
 * platform and offer, through an Android Parcel. Here available_coins comes right after platforms
 * rather than after vendor_order_id, so this parcel layout differs from CoinsPackItem's and the
 * two are not interchangeable. transaction_price again uses a presence byte ahead of the optional
 * double.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsPackItemTwo implements Parcelable {
    public String[] artists;
    public String updated_at;
    /**
     * Null is stored as a 0 byte with no double after it. A value such as 2.5 is stored as a 1
     * byte followed by the double, and the constructor tests that byte to decide whether to read
     * on.
     */
    public Double transaction_price;
    public int price, coins, package_coins;
    public String _id;
    public String order_status;
    public String name;
    public String created_at;
    public String slug;
    public int xp;
    public String[] platforms;
    public String sku, vendor, vendor_order_id,available_coins;
    public String currency_code;
    public CoinsPackImage photo;

    public CoinsPackItemTwo() {
    }

    public CoinsPackItemTwo(Parcel in) {
        artists = in.createStringArray();
        updated_at = in.readString();
        if (in.readByte() == 0) {
            transaction_price = null;
        } else {
            transaction_price = in.readDouble();
        }
        price = in.readInt();
        coins = in.readInt();
        package_coins = in.readInt();
        _id = in.readString();
        order_status = in.readString();
        name = in.readString();
        created_at = in.readString();
        slug = in.readString();
        xp = in.readInt();
        platforms = in.createStringArray();
        // available_coins is read here, before sku, because writeToParcel writes it right after
        // platforms. Moving either line alone would shift sku, vendor, vendor_order_id and
        // currency_code by one field each.
        available_coins=in.readString();
        sku = in.readString();
        vendor = in.readString();
        vendor_order_id = in.readString();
        currency_code = in.readString();
        photo = in.readParcelable(CoinsPackImage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(artists);
        dest.writeString(updated_at);
        if (transaction_price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(transaction_price);
        }
        dest.writeInt(price);
        dest.writeInt(coins);
        dest.writeInt(package_coins);
        dest.writeString(_id);
        dest.writeString(order_status);
        dest.writeString(name);
        dest.writeString(created_at);
        dest.writeString(slug);
        dest.writeInt(xp);
        dest.writeStringArray(platforms);
        dest.writeString(available_coins);
        dest.writeString(sku);
        dest.writeString(vendor);
        dest.writeString(vendor_order_id);
        dest.writeString(currency_code);
        dest.writeParcelable(photo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoinsPackItemTwo> CREATOR = new Creator<CoinsPackItemTwo>() {
        @Override
        public CoinsPackItemTwo createFromParcel(Parcel in) {
            return new CoinsPackItemTwo(in);
        }

        @Override
        public CoinsPackItemTwo[] newArray(int size) {
            return new CoinsPackItemTwo[size];
        }
    };
}
