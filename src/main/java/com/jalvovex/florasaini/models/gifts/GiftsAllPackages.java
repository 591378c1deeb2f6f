/*
 * Wraps a gift-package response, holding a status code, a message, an error flag and the nested
 * page of gift data, and moves it through a Parcel. Unlike the coin-order wrapper, the error byte
 * comes before the nested object here, so the sequence is code, message, flag, data.
 */
package com.jalvovex.florasaini.models.gifts;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftsAllPackages implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public GiftsPacksData data;

    public GiftsAllPackages(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        error = in.readByte() != 0;
        // GiftsPacksData's class loader is passed so the nested CREATOR can be resolved; a null
        // written by writeParcelable reads back as null.
        data = in.readParcelable(GiftsPacksData.class.getClassLoader());
    }

    public static final Creator<GiftsAllPackages> CREATOR = new Creator<GiftsAllPackages>() {
        @Override
        public GiftsAllPackages createFromParcel(Parcel in) {
            return new GiftsAllPackages(in);
        }

        @Override
        public GiftsAllPackages[] newArray(int size) {
            return new GiftsAllPackages[size];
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
