/*
 * Moves nine string fields of one record through an Android Parcel, including ids, timestamps,
 * contact details and a capture type. The constructor and writeToParcel walk these fields in the
 * same fixed order, from platform to capture_type. CREATOR rebuilds instances from that layout.
 */
package com.jalvovex.florasaini.models.HelpSupport;

import android.os.Parcel;
import android.os.Parcelable;

public class Catpure implements Parcelable {
     public String platform;
     public String updated_at;
     public String _id;
     public String email;
     public String description;
     public String name;
     public String created_at;
     public String artist_id;
     public String capture_type;

    /**
     * Each readString must match the writeString at the same position. A null field is written as
     * null and read back as null, so no field needs a default here.
     */
    public Catpure(Parcel in) {
        platform = in.readString();
        updated_at = in.readString();
        _id = in.readString();
        email = in.readString();
        description = in.readString();
        name = in.readString();
        created_at = in.readString();
        artist_id = in.readString();
        capture_type = in.readString();
    }

    public static final Creator<Catpure> CREATOR = new Creator<Catpure>() {
        @Override
        public Catpure createFromParcel(Parcel in) {
            return new Catpure(in);
        }

        @Override
        public Catpure[] newArray(int size) {
            return new Catpure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(updated_at);
        dest.writeString(_id);
        dest.writeString(email);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(created_at);
        dest.writeString(artist_id);
        dest.writeString(capture_type);
    }
}
