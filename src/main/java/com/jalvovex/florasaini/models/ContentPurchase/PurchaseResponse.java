/*
 * Wraps the reply for a content purchase: a PurchaseData payload, a message, an error flag and a
 * status code, all written and read in the same order.
 */
package com.jalvovex.florasaini.models.ContentPurchase;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseResponse implements Parcelable {
    public PurchaseData data;
    public String message;
    public boolean error;
    public int status_code;

    /**
     * Reads data, message, error, then status_code, mirroring writeToParcel. status_code is a
     * four-byte int, so writing it with any other call would throw off the read.
     */
    public PurchaseResponse(Parcel in) {
        data = in.readParcelable(PurchaseData.class.getClassLoader());
        message = in.readString();
        error = in.readByte() != 0;
        status_code = in.readInt();
    }

    public static final Creator<PurchaseResponse> CREATOR = new Creator<PurchaseResponse>() {
        @Override
        public PurchaseResponse createFromParcel(Parcel in) {
            return new PurchaseResponse(in);
        }

        @Override
        public PurchaseResponse[] newArray(int size) {
            return new PurchaseResponse[size];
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
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeInt(status_code);
    }
}
