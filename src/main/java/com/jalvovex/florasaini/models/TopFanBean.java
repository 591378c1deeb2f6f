/*
 * Wraps a reply made of a status code, a message, an error flag and a FansListResponse payload. It
 * flattens them into a Parcel in the order status, message, payload, error flag, and the
 * constructor reads them back in that same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TopFanBean implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public FansListResponse data;

    public TopFanBean(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // The payload is read with FansListResponse's class loader so its creator can be found. A
        // null payload written by writeParcelable comes back as null.
        data = in.readParcelable(FansListResponse.class.getClassLoader());
        error = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (error ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopFanBean> CREATOR = new Creator<TopFanBean>() {
        @Override
        public TopFanBean createFromParcel(Parcel in) {
            return new TopFanBean(in);
        }

        @Override
        public TopFanBean[] newArray(int size) {
            return new TopFanBean[size];
        }
    };
}
