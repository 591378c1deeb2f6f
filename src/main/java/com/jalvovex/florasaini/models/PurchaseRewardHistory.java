/*
 * Wraps a reward purchase history response with data, message, status_code and error, carried as a
 * Parcelable. writeToParcel writes data with writeParcelable, then message, status_code, and error
 * as a 0 or 1 byte, and the constructor reads them back in that same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseRewardHistory implements Parcelable{

    public PurchaseRewardHistoryData data;
    public String message;
    public  int status_code;
    public boolean error;

    public PurchaseRewardHistory(Parcel in) {
        // readParcelable picks the concrete class from the name written into the parcel. The class
        // loader passed here is only used to locate that class.
        data = in.readParcelable(PurchaseContentHistoryData.class.getClassLoader());
        message = in.readString();
        status_code = in.readInt();
        error = in.readByte() != 0;
    }

    public static final Creator<PurchaseRewardHistory> CREATOR = new Creator<PurchaseRewardHistory>() {
        @Override
        public PurchaseRewardHistory createFromParcel(Parcel in) {
            return new PurchaseRewardHistory(in);
        }

        @Override
        public PurchaseRewardHistory[] newArray(int size) {
            return new PurchaseRewardHistory[size];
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
