/*
 * Carries a status code, message, error flag and a nested CoinsPacksData through an Android
 * Parcel, with CREATOR rebuilding the object from the stored fields.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsAllPackages implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public CoinsPacksData data;

    public CoinsAllPackages(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        error = in.readByte() != 0;
        // The class loader is used to locate CoinsPacksData's CREATOR. The error byte is read
        // before this, so writeToParcel also writes it before the nested object.
        data = in.readParcelable(CoinsPacksData.class.getClassLoader());
    }

    public static final Creator<CoinsAllPackages> CREATOR = new Creator<CoinsAllPackages>() {
        @Override
        public CoinsAllPackages createFromParcel(Parcel in) {
            return new CoinsAllPackages(in);
        }

        @Override
        public CoinsAllPackages[] newArray(int size) {
            return new CoinsAllPackages[size];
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
        dest.writeParcelable(data, flags);
    }
}
