package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import e.j.e.k0.a;
import e.j.e.k0.c_2;

public class PhotoPortrait implements Parcelable {

    @a
    @c_2("xsmall")
    public String xsmall;
    @a
    @c_2("small")
    public String small;
    @a
    @c_2("medium")
    public String medium;
    @a
    @c_2("thumb")
    public String thumb;
    @a
    @c_2("cover")
    public String cover;


    public PhotoPortrait(Parcel in) {
        xsmall = in.readString();
        small = in.readString();
        medium = in.readString();
        thumb = in.readString();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xsmall);
        dest.writeString(small);
        dest.writeString(medium);
        dest.writeString(thumb);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoPortrait> CREATOR = new Creator<PhotoPortrait>() {
        @Override
        public PhotoPortrait createFromParcel(Parcel in) {
            return new PhotoPortrait(in);
        }

        @Override
        public PhotoPortrait[] newArray(int size) {
            return new PhotoPortrait[size];
        }
    };
}
