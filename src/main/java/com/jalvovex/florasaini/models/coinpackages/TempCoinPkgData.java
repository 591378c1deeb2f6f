/*
 * Records a pending coin-package order as eleven strings and round-trips them through a Parcel.
 * The strings cover ids, SKU, coin and xp amounts, price, order status and timestamps. Every
 * value, including the numeric ones, is stored as a String, so callers must parse them where
 * needed. The read order must match the write order exactly.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class TempCoinPkgData implements Parcelable {
    public String package_id;
    public String customer_id;
    public String artist_id;
    public String package_sku;
    public String package_coins;
    public String package_xp;
    public String package_price;
    public String order_status;
    public String updated_at;
    public String created_at;
    public String _id;

    /**
     * Because every field is a String, a misordered read does not fail; it simply puts one value,
     * for example the price, into another field such as package_xp.
     */
    public TempCoinPkgData(Parcel in) {
        package_id = in.readString();
        customer_id = in.readString();
        artist_id = in.readString();
        package_sku = in.readString();
        package_coins = in.readString();
        package_xp = in.readString();
        package_price = in.readString();
        order_status = in.readString();
        updated_at = in.readString();
        created_at = in.readString();
        // _id comes last on both sides, and any new field must be added at the same position in
        // the constructor and in writeToParcel.
        _id = in.readString();
    }

    public static final Creator<TempCoinPkgData> CREATOR = new Creator<TempCoinPkgData>() {
        @Override
        public TempCoinPkgData createFromParcel(Parcel in) {
            return new TempCoinPkgData(in);
        }

        @Override
        public TempCoinPkgData[] newArray(int size) {
            return new TempCoinPkgData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(package_id);
        dest.writeString(customer_id);
        dest.writeString(artist_id);
        dest.writeString(package_sku);
        dest.writeString(package_coins);
        dest.writeString(package_xp);
        dest.writeString(package_price);
        dest.writeString(order_status);
        dest.writeString(updated_at);
        dest.writeString(created_at);
        dest.writeString(_id);
    }
}
