/*
 * Bundles a status code, message, error flag and a nested HelpSupportData for transfer through an
 * Android Parcel, using the same field order on write and on read.
 */
package com.jalvovex.florasaini.models.HelpSupport;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpSupport implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public HelpSupportData data;
    public HelpSupport(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        error = in.readByte() != 0;
        // The class loader lets the parcel find HelpSupportData's CREATOR. A null data field is
        // written as a null marker and comes back as null.
        data = in.readParcelable(HelpSupportData.class.getClassLoader());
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

    public static final Creator<HelpSupport> CREATOR = new Creator<HelpSupport>() {
        @Override
        public HelpSupport createFromParcel(Parcel in) {
            return new HelpSupport(in);
        }

        @Override
        public HelpSupport[] newArray(int size) {
            return new HelpSupport[size];
        }
    };
}
