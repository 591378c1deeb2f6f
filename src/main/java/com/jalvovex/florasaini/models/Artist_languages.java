/*
 * A language entry with a name, two code strings, an id and a default flag, parceled field by
 * field in declaration order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Artist_languages implements Parcelable {
    public String name;
    public String code_2;
    public String _id;
    public String code_3;

    public boolean is_default;

    public Artist_languages(Parcel in) {
        name = in.readString();
        code_2 = in.readString();
        _id = in.readString();
        code_3 = in.readString();
        // The flag travels as one byte. writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        is_default = in.readByte() != 0;
    }

    public static final Creator<Artist_languages> CREATOR = new Creator<Artist_languages>() {
        @Override
        public Artist_languages createFromParcel(Parcel in) {
            return new Artist_languages(in);
        }

        @Override
        public Artist_languages[] newArray(int size) {
            return new Artist_languages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code_2);
        dest.writeString(_id);
        dest.writeString(code_3);
        // A byte is used instead of a boolean write because writeBoolean only exists on newer API
        // levels.
        dest.writeByte((byte) (is_default ? 1 : 0));
    }
}
