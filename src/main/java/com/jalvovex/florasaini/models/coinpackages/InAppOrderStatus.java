/*
 * Carries a status code, a message and an error flag for an in-app order result and moves them
 * through a Parcel. These three values are written and read in the same order, with the boolean
 * packed into a single byte.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppOrderStatus implements Parcelable {
    public int status_code;
    public String message;
    public CoinsData data;
    public boolean error;

    public InAppOrderStatus(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // Any nonzero byte reads as true; writeToParcel itself only ever emits 1 or 0.
        error = in.readByte() != 0;
    }

    public static final Creator<InAppOrderStatus> CREATOR = new Creator<InAppOrderStatus>() {
        @Override
        public InAppOrderStatus createFromParcel(Parcel in) {
            return new InAppOrderStatus(in);
        }

        @Override
        public InAppOrderStatus[] newArray(int size) {
            return new InAppOrderStatus[size];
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
        dest.writeByte((byte) (error ? 1 : 0));
    }
}
