/*
 * Holds watermark layout settings as eight strings that round-trip through a Parcel in a fixed
 * order. They are the position and x/y offsets for a photo, the same for a text, the text itself
 * and an apply value.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Watermark implements Parcelable {
    /**
     * Offsets are strings, so turning them into numbers is left to callers, and a null offset is
     * still null after parceling.
     */
    public String photo_offset_x;
    public String photo_offset_y;
    public String text_position;
    public String apply;
    public String text_offset_x;
    public String text_offset_y;
    public String text;
    public String photo_position;

    /**
     * Reads the eight strings in the order writeToParcel writes them. Swapping two lines here
     * would not fail: text_offset_x and text_offset_y, for example, would quietly trade values,
     * since every entry is a string.
     */
    public Watermark(Parcel in) {
        photo_offset_x = in.readString();
        photo_offset_y = in.readString();
        text_position = in.readString();
        apply = in.readString();
        text_offset_x = in.readString();
        text_offset_y = in.readString();
        text = in.readString();
        photo_position = in.readString();
    }

    public static final Creator<Watermark> CREATOR = new Creator<Watermark>() {
        @Override
        public Watermark createFromParcel(Parcel in) {
            return new Watermark(in);
        }

        @Override
        public Watermark[] newArray(int size) {
            return new Watermark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo_offset_x);
        dest.writeString(photo_offset_y);
        dest.writeString(text_position);
        dest.writeString(apply);
        dest.writeString(text_offset_x);
        dest.writeString(text_offset_y);
        dest.writeString(text);
        dest.writeString(photo_position);
    }
}
