/*
 * Wraps a pending coin-order response: a status code, a message, the nested order data and an
 * error flag, all parcelled in one fixed order. The nested order is written with writeParcelable
 * and read back using its own class loader, so its CREATOR can be found.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class TempCoinsOrder implements Parcelable {
    public int status_code;
    public String message;
    public TempCoinPkgData data;
    public boolean error;

    public TempCoinsOrder(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // The nested order is read between the message and the error byte, mirroring
        // writeToParcel; a null data written there reads back as null.
        data = in.readParcelable(TempCoinPkgData.class.getClassLoader());
        error = in.readByte() != 0;
    }

    public static final Creator<TempCoinsOrder> CREATOR = new Creator<TempCoinsOrder>() {
        @Override
        public TempCoinsOrder createFromParcel(Parcel in) {
            return new TempCoinsOrder(in);
        }

        @Override
        public TempCoinsOrder[] newArray(int size) {
            return new TempCoinsOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (error ? 1 : 0));
    }
}
