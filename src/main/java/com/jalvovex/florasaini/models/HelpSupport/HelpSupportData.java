/*
 * Wraps a single Catpure so it can be nested inside HelpSupport and passed through an Android
 * Parcel.
 */
package com.jalvovex.florasaini.models.HelpSupport;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpSupportData implements Parcelable {
    public Catpure catpure;

    public HelpSupportData(Parcel in) {
        catpure = in.readParcelable(Catpure.class.getClassLoader());
    }

    public static final Creator<HelpSupportData> CREATOR = new Creator<HelpSupportData>() {
        @Override
        public HelpSupportData createFromParcel(Parcel in) {
            return new HelpSupportData(in);
        }

        @Override
        public HelpSupportData[] newArray(int size) {
            return new HelpSupportData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Catpure's class before its fields, which lets the
        // constructor's readParcelable pick the right CREATOR when reading it back.
        dest.writeParcelable(catpure, flags);
    }
}
