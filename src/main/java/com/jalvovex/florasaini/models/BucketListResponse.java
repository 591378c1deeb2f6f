/*
 * Response envelope holding a status code, a message, a nested data object and an error flag,
 * flattened to and rebuilt from an Android Parcel. The constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR lets the platform rebuild instances from a parcel.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BucketListResponse implements Parcelable{
    public int status_code;
    public String message;
    public BucketListData data;
    public boolean error;


    public BucketListResponse(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // readParcelable expects the class-name header that writeParcelable stores, and a data
        // field written as null reads back as null.
        data = in.readParcelable(BucketData.class.getClassLoader());
        // Booleans travel as one byte, so any nonzero byte reads back as true.
        error = in.readByte() != 0;
    }

    public static final Creator<BucketListResponse> CREATOR = new Creator<BucketListResponse>() {
        @Override
        public BucketListResponse createFromParcel(Parcel in) {
            return new BucketListResponse(in);
        }

        @Override
        public BucketListResponse[] newArray(int size) {
            return new BucketListResponse[size];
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
        parcel.writeByte((byte) (error ? 1 : 0));
    }
}
