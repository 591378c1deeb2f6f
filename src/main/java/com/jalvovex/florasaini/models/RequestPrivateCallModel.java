/*
 * Models the reply to a private call request and carries it between Android components as a
 * Parcelable. The outer envelope holds message, error flag, status code and error strings around a
 * Data payload with passbook and request ids and the coin balance after the transaction. In each
 * class the Parcel constructor reads exactly what writeToParcel wrote, in the same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestPrivateCallModel implements Parcelable {

    public Data data;
    public String message;
    public Boolean error;
    public Integer status_code;
    public String[] error_messages;

    public static final Creator<RequestPrivateCallModel> CREATOR = new Creator<RequestPrivateCallModel>() {
        @Override
        public RequestPrivateCallModel createFromParcel(Parcel parcel) {
            return new RequestPrivateCallModel(parcel);
        }

        @Override
        public RequestPrivateCallModel[] newArray(int i) {
            return new RequestPrivateCallModel[i];
        }
    };

    /**
     * A no-argument constructor, so the object can be created empty and filled field by field.
     */
    public RequestPrivateCallModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
        parcel.writeString(message);
        // The tri-state Boolean is encoded as 0 for null, 1 for true and 2 for false; the
        // constructor decodes it the same way.
        parcel.writeByte((byte) (error == null ? 0 : error ? 1 : 2));
        // Example: status_code 200 is written as the byte 1 followed by the int 200; null is
        // written as the byte 0 with no int after it.
        if (status_code == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(status_code);
        }
        parcel.writeStringArray(error_messages);
    }

    /**
     * Must consume the values in writeToParcel's exact order, or every later field is misread.
     */
    public RequestPrivateCallModel(Parcel parcel) {
        data = parcel.readParcelable(Data.class.getClassLoader());
        message = parcel.readString();
        byte tmpError = parcel.readByte();
        error = tmpError == 0 ? null : tmpError == 1;
        if (parcel.readByte() == 0) {
            status_code = null;
        } else {
            status_code = parcel.readInt();
        }
        error_messages = parcel.createStringArray();
    }

    public static class Data implements Parcelable {

        public String passbook_id;
        public String request_id;
        /**
         * A primitive long, so it has no null state and is written with writeLong without a
         * presence byte.
         */
        public long coin_after_transaction;

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel parcel) {
                return new Data(parcel);
            }

            @Override
            public Data[] newArray(int i) {
                return new Data[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(passbook_id);
            parcel.writeString(request_id);
            parcel.writeLong(coin_after_transaction);
        }

        public Data(Parcel in) {
            passbook_id = in.readString();
            request_id = in.readString();
            coin_after_transaction=in.readLong();
        }
    }

}
