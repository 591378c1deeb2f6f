/*
 * Response envelope that carries a status code, a message, an error flag, a list of error messages
 * and a LiveInfo payload through a Parcel. Write and read use the same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Live implements Parcelable {

    public int status_code;
    public String message;
    public boolean error;
    public String[] error_messages;
    public LiveInfo data;

    public Live(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        error = in.readByte() != 0;
        error_messages = in.createStringArray();
        // writeValue stores a type tag along with the payload. readValue uses that tag and
        // LiveInfo's class loader to rebuild the object, which is then cast back to LiveInfo.
        data = (LiveInfo) in.readValue(LiveInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeStringArray(error_messages);
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Live> CREATOR = new Parcelable.Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
