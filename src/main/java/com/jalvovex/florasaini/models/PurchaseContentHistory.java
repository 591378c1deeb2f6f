/*
 * Wraps a purchase-history API response: a data payload plus message, status_code and error,
 * carried as a Parcelable. The constructor reads data, message, status_code, then error, in the
 * order writeToParcel writes them.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseContentHistory implements Parcelable{

    public PurchaseContentHistoryData data;
    public String message;
    public  int status_code;
    public boolean error;

    public PurchaseContentHistory(Parcel in) {
        data = in.readParcelable(PurchaseContentHistoryData.class.getClassLoader());
        message = in.readString();
        status_code = in.readInt();
        // The boolean travels as one byte. true is written as 1, and any non-zero byte reads back
        // as true.
        error = in.readByte() != 0;
    }

    public static final Creator<PurchaseContentHistory> CREATOR = new Creator<PurchaseContentHistory>() {
        @Override
        public PurchaseContentHistory createFromParcel(Parcel in) {
            return new PurchaseContentHistory(in);
        }

        @Override
        public PurchaseContentHistory[] newArray(int size) {
            return new PurchaseContentHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeInt(status_code);
        dest.writeByte((byte) (error ? 1 : 0));
    }
}
