/*
 * Response envelope of a status code, a message, a nested BucketData and an error flag, flattened
 * to an Android Parcel and rebuilt through CREATOR. The parcel layout is the same as
 * BucketListResponse, field for field.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuBucket implements Parcelable{
    public int status_code;
    public String message;
    public BucketData data;
    public boolean error;


    public MenuBucket(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        data = in.readParcelable(BucketData.class.getClassLoader());
        error = in.readByte() != 0;
    }

    public static final Creator<MenuBucket> CREATOR = new Creator<MenuBucket>() {
        @Override
        public MenuBucket createFromParcel(Parcel in) {
            return new MenuBucket(in);
        }

        @Override
        public MenuBucket[] newArray(int size) {
            return new MenuBucket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status_code);
        parcel.writeString(message);
        parcel.writeParcelable(data, i);
        // Error is stored as a 1 or 0 byte, and the constructor treats any nonzero byte as true.
        parcel.writeByte((byte) (error ? 1 : 0));
    }
}
