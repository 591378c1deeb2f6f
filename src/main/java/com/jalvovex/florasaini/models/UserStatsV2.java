/*
 * Has the same reply-wrapper shape but holds a MetaIdsV2 payload. The Parcel carries the payload,
 * message, error byte and status code in that order, and the constructor reads them back in the
 * same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStatsV2 implements Parcelable {

    public MetaIdsV2 data;
    public String message;
    public boolean error;
    public int status_code;

    public UserStatsV2(Parcel in) {
        data = in.readParcelable(MetaIds.class.getClassLoader());
        message = in.readString();
        error = in.readByte() != 0;
        status_code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the payload's class name, and the reader uses that name to
        // choose the creator that rebuilds the payload.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeInt(status_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserStatsV2> CREATOR = new Creator<UserStatsV2>() {
        @Override
        public UserStatsV2 createFromParcel(Parcel in) {
            return new UserStatsV2(in);
        }

        @Override
        public UserStatsV2[] newArray(int size) {
            return new UserStatsV2[size];
        }
    };
}
