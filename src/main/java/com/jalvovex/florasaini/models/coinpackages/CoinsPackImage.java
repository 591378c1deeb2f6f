/*
 * Wraps a single thumb string so it can be nested as photo in CoinsPackItem and CoinsPackItemTwo
 * and carried through an Android Parcel.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsPackImage implements Parcelable {
    public String thumb;

    public CoinsPackImage(Parcel in) {
        // A null thumb round-trips as null, since readString returns whatever writeString stored.
        thumb = in.readString();
    }

    public static final Creator<CoinsPackImage> CREATOR = new Creator<CoinsPackImage>() {
        @Override
        public CoinsPackImage createFromParcel(Parcel in) {
            return new CoinsPackImage(in);
        }

        @Override
        public CoinsPackImage[] newArray(int size) {
            return new CoinsPackImage[size];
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
