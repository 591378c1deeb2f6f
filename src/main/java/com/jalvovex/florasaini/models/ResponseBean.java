/*
 * Models a plain status reply of code, message and error flag, and flattens those three fields
 * into a Parcel. The constructor reads them back in the same order they are written.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseBean implements Parcelable {

    public int status_code;
    public String message;
    public boolean error;

    public ResponseBean(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // The primitive boolean has only two states: any nonzero byte reads as true, matching the
        // 1/0 write below.
        error = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
        @Override
        public ResponseBean createFromParcel(Parcel in) {
            return new ResponseBean(in);
        }

        @Override
        public ResponseBean[] newArray(int size) {
            return new ResponseBean[size];
        }
    };
}
