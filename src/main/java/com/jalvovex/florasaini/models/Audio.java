/*
 * Parcelable holder of two strings, url and cover, which writeToParcel writes and the Parcel
 * constructor reads back in that order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Audio implements Parcelable {
    public String url;
    public String cover;

    public Audio(Parcel in) {
        url = in.readString();
        cover = in.readString();
    }

    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url must stay first and cover second, to mirror the reads in the constructor.
        dest.writeString(url);
        dest.writeString(cover);
    }
}
