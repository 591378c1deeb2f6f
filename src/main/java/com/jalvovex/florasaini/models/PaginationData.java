/*
 * Holds total, per_page, current_page, last_page, from and to as ints and carries them across an
 * Android Parcel. It uses the same six-int layout as PaginateData.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaginationData implements Parcelable{
    public int total, per_page, current_page, last_page, from, to;


    /**
     * Each readInt must line up with the writeInt at the same position in writeToParcel. A
     * reordered line would, for example, put per_page into total without any error.
     */
    public PaginationData(Parcel in) {
        total = in.readInt();
        per_page = in.readInt();
        current_page = in.readInt();
        last_page = in.readInt();
        from = in.readInt();
        to = in.readInt();
    }

    public static final Creator<PaginationData> CREATOR = new Creator<PaginationData>() {
        @Override
        public PaginationData createFromParcel(Parcel in) {
            return new PaginationData(in);
        }

        @Override
        public PaginationData[] newArray(int size) {
            return new PaginationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(total);
        parcel.writeInt(per_page);
        parcel.writeInt(current_page);
        parcel.writeInt(last_page);
        parcel.writeInt(from);
        parcel.writeInt(to);
    }
}
