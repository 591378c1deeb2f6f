/*
 * Holds portrait image URLs at five sizes, bound from JSON by Gson and passed as a Parcelable.
 * Unlike Photo it carries no dimensions, so the parcel is just five strings. The constructor reads
 * them in the order writeToParcel writes them (xsmall, small, medium, thumb, cover), and a null
 * string comes back as null.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoPortrait implements Parcelable {

    @Expose
    @SerializedName("xsmall")
    public String xsmall;
    @Expose
    @SerializedName("small")
    public String small;
    @Expose
    @SerializedName("medium")
    public String medium;
    @Expose
    @SerializedName("thumb")
    public String thumb;
    @Expose
    @SerializedName("cover")
    public String cover;


    /**
     * With no no-arg constructor, Gson allocates instances without running this code. It is only
     * used to rebuild instances from a parcel.
     */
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
