/*
 * Uses the same status code, message, error flag and nested-data layout as CoinsAllPackages, but
 * the nested object is a CoinsPacksDataTwo, so the two wrappers are distinct Parcelable types.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsAllPackagesTwo implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public CoinsPacksDataTwo data;

    public CoinsAllPackagesTwo(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        error = in.readByte() != 0;
        // readParcelable resolves CoinsPacksDataTwo's CREATOR through the given class loader. If
        // writeParcelable received null, this field is set back to null.
        data = in.readParcelable(CoinsPacksDataTwo.class.getClassLoader());
    }

    public static final Creator<CoinsAllPackagesTwo> CREATOR = new Creator<CoinsAllPackagesTwo>() {
        @Override
        public CoinsAllPackagesTwo createFromParcel(Parcel in) {
            return new CoinsAllPackagesTwo(in);
        }

        @Override
        public CoinsAllPackagesTwo[] newArray(int size) {
            return new CoinsAllPackagesTwo[size];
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
