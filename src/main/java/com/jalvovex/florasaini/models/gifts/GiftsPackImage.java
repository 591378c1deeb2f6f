/*
 * Holds a single thumbnail string for a gift package and parcels it as one string.
 */
package com.jalvovex.florasaini.models.gifts;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftsPackImage implements Parcelable {
    public String thumb;

    public GiftsPackImage(Parcel in) {
        // A null thumb survives the round trip, because Parcel's string write and read accept
        // null.
        thumb = in.readString();
    }

    public static final Creator<GiftsPackImage> CREATOR = new Creator<GiftsPackImage>() {
        @Override
        public GiftsPackImage createFromParcel(Parcel in) {
            return new GiftsPackImage(in);
        }

        @Override
        public GiftsPackImage[] newArray(int size) {
            return new GiftsPackImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
    }
}
