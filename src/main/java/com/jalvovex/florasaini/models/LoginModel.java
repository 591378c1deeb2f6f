/*
 * Holds the same five fields as Login but parcels them in a different order: status code, message,
 * ResponseData payload, error flag, then error messages.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginModel implements Parcelable {

    public int status_code;
    public String message;
    public ResponseData data;
    public boolean error;
    public String[] error_messages;

    public LoginModel(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // ResponseData's class loader lets the nested Parcelable be found when it is read.
        data = in.readParcelable(ResponseData.class.getClassLoader());
        error = in.readByte() != 0;
        // createStringArray pairs with writeStringArray and gives back null when a null array was
        // written. This read must stay last to match writeToParcel.
        error_messages = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeStringArray(error_messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LoginModel> CREATOR = new Parcelable.Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
