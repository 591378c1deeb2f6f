/*
 * Holds four int values (email, google, facebook and twitter) and moves them through a Parcel in
 * that fixed order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkAccount implements Parcelable {

    public int email;
    public int google;
    public int facebook;
    public int twitter;

    /**
     * Reads the four ints in the order writeToParcel writes them. Because all four share one type,
     * a reorder would not fail but would quietly move values between fields.
     */
    public LinkAccount(Parcel in) {
        email = in.readInt();
        google = in.readInt();
        facebook = in.readInt();
        twitter = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(email);
        dest.writeInt(google);
        dest.writeInt(facebook);
        dest.writeInt(twitter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LinkAccount> CREATOR = new Parcelable.Creator<LinkAccount>() {
        @Override
        public LinkAccount createFromParcel(Parcel in) {
            return new LinkAccount(in);
        }

        @Override
        public LinkAccount[] newArray(int size) {
            return new LinkAccount[size];
        }
    };
}
