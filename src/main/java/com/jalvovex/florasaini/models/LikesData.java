/*
 * Carries a customer's first name, last name and picture through a Parcel as three Strings. The
 * Parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LikesData implements Parcelable {

    public String first_name;
    public String last_name;
    public String picture;

    /**
     * Swapping two reads here would silently exchange values, since all three fields are Strings;
     * for example, first_name would receive the last name.
     */
    public LikesData(Parcel in) {
        first_name = in.readString();
        last_name = in.readString();
        picture = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(picture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LikesData> CREATOR = new Parcelable.Creator<LikesData>() {
        @Override
        public LikesData createFromParcel(Parcel in) {
            return new LikesData(in);
        }

        @Override
        public LikesData[] newArray(int size) {
            return new LikesData[size];
        }
    };
}
