/*
 * Wraps one LikesData customer so that a list of likes can be parcelled, as GetLikesData does
 * through LikesInfo.CREATOR.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LikesInfo implements Parcelable {

    public LikesData customer;

    /**
     * Leaves customer null until a caller assigns it.
     */
    public LikesInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(customer, flags);
    }

    public LikesInfo(Parcel in) {
        // Uses LikesData's class loader to find the nested Parcelable; a null written by
        // writeParcelable reads back as null.
        customer = in.readParcelable(LikesData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LikesInfo> CREATOR = new Parcelable.Creator<LikesInfo>() {
        @Override
        public LikesInfo createFromParcel(Parcel in) {
            return new LikesInfo(in);
        }

        @Override
        public LikesInfo[] newArray(int size) {
            return new LikesInfo[size];
        }
    };
}
