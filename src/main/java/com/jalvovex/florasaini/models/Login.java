/*
 * Login response envelope holding a status code, a message, error messages, a ResponseData payload
 * and an error flag, passed through a Parcel in that order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Login implements Parcelable {
    public int status_code;
    public String message;
    public String[] error_messages;
    public ResponseData data;
    public boolean error;

    /**
     * This field order differs from LoginModel, which puts data before error and error_messages
     * last. A Parcel written by one class therefore cannot be read by the other.
     */
    public Login(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        error_messages = in.createStringArray();
        data = in.readParcelable(ResponseData.class.getClassLoader());
        error = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeStringArray(error_messages);
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (error ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Login> CREATOR = new Parcelable.Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel in) {
            return new Login(in);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };

}
