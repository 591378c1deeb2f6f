/*
 * Wraps a wardrobe reply: a status code, a WardrobeData payload, a message, an error flag and a
 * list of error messages, parceled in that order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WardrobeResponse implements Parcelable {
    public int status_code;
    public WardrobeData data;
    public String message;
    public boolean error;
    public List<String> error_messages;

    public WardrobeResponse(Parcel in) {
        status_code = in.readInt();
        data = in.readParcelable(WardrobeData.class.getClassLoader());
        message = in.readString();
        // The flag is a single byte: writeToParcel stores 1 or 0, and any nonzero byte reads back
        // as true.
        error = in.readByte() != 0;
        // createStringArrayList matches writeStringList. A null list comes back null and an empty
        // one comes back empty, so the two cases stay distinct after parceling.
        error_messages = in.createStringArrayList();
    }

    public static final Creator<WardrobeResponse> CREATOR = new Creator<WardrobeResponse>() {
        @Override
        public WardrobeResponse createFromParcel(Parcel in) {
            return new WardrobeResponse(in);
        }

        @Override
        public WardrobeResponse[] newArray(int size) {
            return new WardrobeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeStringList(error_messages);
    }
}
