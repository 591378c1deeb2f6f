/*
 * Parcelable record of four strings (_id, first_name, last_name, email). writeToParcel writes them
 * and the Parcel constructor reads them in one fixed order, and CREATOR rebuilds single instances
 * and arrays from a Parcel.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtistInfo implements Parcelable {
    public String _id;
    public String first_name;
    public String last_name;
    public String email;

    public ArtistInfo(Parcel in) {
        _id = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        email = in.readString();
    }

    public static final Creator<ArtistInfo> CREATOR = new Creator<ArtistInfo>() {
        @Override
        public ArtistInfo createFromParcel(Parcel in) {
            return new ArtistInfo(in);
        }

        @Override
        public ArtistInfo[] newArray(int size) {
            return new ArtistInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If two of these writes are swapped without swapping the matching reads in the
        // constructor, each value lands in the wrong field.
        dest.writeString(_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
    }
}
