/*
 * Holds a single reply count that can cross component boundaries either as a Parcelable, which
 * writes one int, or through Java serialization.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RepliesCount implements Parcelable, Serializable {
    public int replies;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(replies);
    }

    public static final Creator<RepliesCount> CREATOR = new Creator<RepliesCount>() {
        @Override
        public RepliesCount createFromParcel(Parcel parcel) {
            return new RepliesCount(parcel);
        }

        @Override
        public RepliesCount[] newArray(int i) {
            return new RepliesCount[i];
        }
    };

    public RepliesCount(Parcel in) {
        replies = in.readInt();
    }

    /**
     * The no-argument constructor leaves replies at 0, so a freshly created count starts from
     * zero.
     */
    public RepliesCount() {
    }


}
