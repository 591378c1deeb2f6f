/*
 * Parcelable holder of three strings, type, url and cover. writeToParcel writes them and the
 * Parcel constructor reads them back in the same order, and CREATOR builds single instances and
 * arrays from a Parcel.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {
    public String type;
    public String url;
    public String cover;

    public Media(Parcel in) {
        type = in.readString();
        url = in.readString();
        cover = in.readString();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads at the top of the constructor.
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(cover);
    }
}
