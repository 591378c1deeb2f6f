/*
 * Carries an int status code, a message string, an error flag and a nested CaptureData through an
 * Android Parcel. The constructor reads the fields in exactly the order writeToParcel writes them.
 * CREATOR is what the framework uses to rebuild an instance from a parcel.
 */
package com.jalvovex.florasaini.models.HelpSupport;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptureConfigData implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public CaptureData data;
    public CaptureConfigData(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // The boolean travels as a single byte: true is written as 1, and any non-zero byte reads
        // back as true.
        error = in.readByte() != 0;
        data = in.readParcelable(CaptureData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaptureConfigData> CREATOR = new Creator<CaptureConfigData>() {
        @Override
        public CaptureConfigData createFromParcel(Parcel in) {
            return new CaptureConfigData(in);
        }

        @Override
        public CaptureConfigData[] newArray(int size) {
            return new CaptureConfigData[size];
        }
    };
}
