/*
 * Packs a status code, a message, a nested CoinsData and an error flag into an Android Parcel, and
 * reads them back in the same order.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class Coins implements Parcelable {
    public int status_code;
    public String message;
    public CoinsData data;
    public boolean error;

    public Coins(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        data = in.readParcelable(CoinsData.class.getClassLoader());
        // The flag follows data here, so writeToParcel must also write the byte after
        // writeParcelable. A byte of 1 reads back as true and 0 as false.
        error = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (error ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coins> CREATOR = new Creator<Coins>() {
        @Override
        public Coins createFromParcel(Parcel in) {
            return new Coins(in);
        }

        @Override
        public Coins[] newArray(int size) {
            return new Coins[size];
        }
    };
}
