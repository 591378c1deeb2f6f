/*
 * Response envelope of a status code, a message, a NotificationData payload and an error flag,
 * parceled in a fixed order and rebuilt through CREATOR.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements Parcelable{
    public int status_code;
    public String message;
    public NotificationData data;
    public boolean error;



    public Notification(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // readParcelable expects the class-name header that writeParcelable stores, and returns
        // null if data was null when written.
        data = in.readParcelable(NotificationData.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        error = in.readByte() != 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status_code);
        parcel.writeString(message);
        parcel.writeParcelable(data, i);
        parcel.writeByte((byte) (error ? 1 : 0));
    }
}
