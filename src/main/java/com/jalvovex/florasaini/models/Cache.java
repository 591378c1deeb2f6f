/*
 * Carries a cache_miss flag and two strings, hash_name and hash_field, through a Parcel, stored as
 * one byte followed by two strings.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Cache implements Parcelable {
    public boolean cache_miss;
    public String hash_field;
    public String hash_name;

    public Cache(Parcel in) {
        // Any non-zero byte reads as true; the writer only writes 1 or 0.
        cache_miss = in.readByte() != 0;
        hash_field = in.readString();
        hash_name = in.readString();
    }

    public static final Creator<Cache> CREATOR = new Creator<Cache>() {
        @Override
        public Cache createFromParcel(Parcel in) {
            return new Cache(in);
        }

        @Override
        public Cache[] newArray(int size) {
            return new Cache[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order byte, hash_field, hash_name must match the constructor above.
        dest.writeByte((byte) (cache_miss ? 1 : 0));
        dest.writeString(hash_field);
        dest.writeString(hash_name);
    }
}
