/*
 * Parcelable record of a reward's artist: first and last name, an id and a cover Photo. The
 * constructor reads these in the same order writeToParcel writes them.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtistReward implements Parcelable {

    public String first_name;

    public String last_name;

    public String _id;

    public Photo cover;

    public ArtistReward(Parcel in) {
        first_name = in.readString();
        last_name = in.readString();
        _id = in.readString();
        // The Photo class loader lets Parcel resolve the cover's CREATOR, and a null cover stays
        // null.
        cover = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Creator<ArtistReward> CREATOR = new Creator<ArtistReward>() {
        @Override
        public ArtistReward createFromParcel(Parcel in) {
            return new ArtistReward(in);
        }

        @Override
        public ArtistReward[] newArray(int size) {
            return new ArtistReward[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(_id);
        dest.writeParcelable(cover, flags);
    }
}
