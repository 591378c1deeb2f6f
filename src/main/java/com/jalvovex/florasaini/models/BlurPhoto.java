/*
 * Parcelable pair of strings, landscape and portrait, which the constructor reads back in the
 * order writeToParcel writes them. Swapping either order would exchange the two values.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BlurPhoto implements Parcelable {
    public String landscape;
    public String portrait;

    public BlurPhoto(Parcel in) {
        landscape = in.readString();
        portrait = in.readString();
    }

    public static final Creator<BlurPhoto> CREATOR = new Creator<BlurPhoto>() {
        @Override
        public BlurPhoto createFromParcel(Parcel in) {
            return new BlurPhoto(in);
        }

        @Override
        public BlurPhoto[] newArray(int size) {
            return new BlurPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(landscape);
        dest.writeString(portrait);
    }
}
