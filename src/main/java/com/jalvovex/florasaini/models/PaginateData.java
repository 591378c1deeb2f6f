/*
 * Six pagination counters (total, per_page, current_page, last_page, from, to), kept as ints and
 * moved through an Android Parcel by writing and reading them in one fixed order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaginateData implements Parcelable {
    public int total, per_page, current_page, last_page, from, to;


    /**
     * Reads in the order writeToParcel writes. Every field is an int and nothing checks which is
     * which, so swapping two lines would silently swap the values.
     */
    public PaginateData(Parcel in) {
        total = in.readInt();
        per_page = in.readInt();
        current_page = in.readInt();
        last_page = in.readInt();
        from = in.readInt();
        to = in.readInt();
    }

    public static final Creator<PaginateData> CREATOR = new Creator<PaginateData>() {
        @Override
        public PaginateData createFromParcel(Parcel in) {
            return new PaginateData(in);
        }

        @Override
        public PaginateData[] newArray(int size) {
            return new PaginateData[size];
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
