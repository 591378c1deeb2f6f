/*
 * Parcelable pair of a name and a Photo. writeToParcel writes the name and then the photo, and the
 * Parcel constructor reads them back in that same order, loading Photo with its own class loader.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Artist implements Parcelable {
    public String name;
    public Photo photo;

    public Artist(Parcel in) {
        name = in.readString();
        photo = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeString(name);
        dest.writeParcelable(photo, flags);
    }
}
