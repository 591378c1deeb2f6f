/*
 * Holds an Artist and a block flag and moves them through a Parcel, the artist first as a nested
 * Parcelable and the flag after it as one byte.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveInfo implements Parcelable {

    public Artist artist;
    public boolean block_status;

    public LiveInfo(Parcel in) {
        artist = in.readParcelable(Artist.class.getClassLoader());
        // writeToParcel writes 1 or 0 here, and any non-zero byte reads back as true.
        block_status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(artist, flags);
        dest.writeByte((byte) (block_status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
