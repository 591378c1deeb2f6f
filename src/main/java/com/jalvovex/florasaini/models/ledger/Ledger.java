/*
 * Wraps a ledger response made of a status code, a message, an error flag and a LedgerData
 * payload. The Parcel constructor reads status_code, message and error back in the same order that
 * writeToParcel writes them.
 */
package com.jalvovex.florasaini.models.ledger;

import android.os.Parcel;
import android.os.Parcelable;

public class Ledger implements Parcelable {
    public int status_code;
    public String message;
    public boolean error;
    public LedgerData data;

    public Ledger(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        error = in.readByte() != 0;
    }

    public static final Creator<Ledger> CREATOR = new Creator<Ledger>() {
        @Override
        public Ledger createFromParcel(Parcel in) {
            return new Ledger(in);
        }

        @Override
        public Ledger[] newArray(int size) {
            return new Ledger[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        dest.writeByte((byte) (error ? 1 : 0));
    }
}
