/*
 * Wraps a status reply holding a MetaIds payload, a message, an error flag and a status code. It
 * parcels them in that order: the payload first, then the message string, the flag byte and the
 * int.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStats implements Parcelable {

    public MetaIds data;
    public String message;
    public boolean error;
    public int status_code;

    public UserStats(Parcel in) {
        // The payload is read with MetaIds' class loader so its creator can be found. A null
        // payload written by writeParcelable comes back as null.
        data = in.readParcelable(MetaIds.class.getClassLoader());
        message = in.readString();
        error = in.readByte() != 0;
        status_code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeInt(status_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserStats> CREATOR = new Creator<UserStats>() {
        @Override
        public UserStats createFromParcel(Parcel in) {
            return new UserStats(in);
        }

        @Override
        public UserStats[] newArray(int size) {
            return new UserStats[size];
        }
    };
}
