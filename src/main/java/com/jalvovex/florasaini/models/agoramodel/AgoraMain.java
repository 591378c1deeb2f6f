/*
 * Wraps a status code, a message, an array of error message strings, a nested AgoraData and an
 * error flag for transfer through an Android Parcel.
 */
package com.jalvovex.florasaini.models.agoramodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AgoraMain implements Parcelable {
    public int status_code;
    public String message;
    public String[] error_messages;
    public AgoraData data;
    public boolean error;

    public AgoraMain(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // createStringArray rebuilds the array that writeStringArray stored along with its length,
        // and a null array comes back as null.
        error_messages = in.createStringArray();
        data = in.readParcelable(AgoraData.class.getClassLoader());
        // Here the error byte comes last, after data, whereas HelpSupport and CaptureConfigData
        // place it before data. Each class must keep its own order between its two methods.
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

    public static final Creator<AgoraMain> CREATOR = new Creator<AgoraMain>() {
        @Override
        public AgoraMain createFromParcel(Parcel in) {
            return new AgoraMain(in);
        }

        @Override
        public AgoraMain[] newArray(int size) {
            return new AgoraMain[size];
        }
    };
}
