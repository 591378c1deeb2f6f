/*
 * Pairs an XP count held as a String with an int id and moves both through a Parcel, String first.
 * The no-argument constructor leaves the fields at null and 0 for callers to set.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveXpMoney implements Parcelable {

    public String xpCount;
    public int xpMoneyId;

    public LiveXpMoney() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xpCount);
        dest.writeInt(xpMoneyId);
    }

    /**
     * Reads xpCount before xpMoneyId to match the order in writeToParcel.
     */
    public LiveXpMoney(Parcel in) {
        xpCount = in.readString();
        xpMoneyId = in.readInt();
    }

    static public final Parcelable.Creator<LiveXpMoney> CREATOR = new Parcelable.Creator<LiveXpMoney>() {
        public LiveXpMoney createFromParcel(Parcel in) {
            return new LiveXpMoney(in);
        }

        public LiveXpMoney[] newArray(int size) {
            return new LiveXpMoney[size];
        }
    };

}
