/*
 * Holds a coin count and an xp value as nullable Longs and parcels each one as a presence byte
 * followed by the value when present. Both methods handle coins before xp.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsXP implements Parcelable {
    public Long coins;
    public Long xp;

    public CoinsXP(Parcel in) {
        // Byte 0 means the writer had null and no long follows. Otherwise the next eight bytes are
        // the value: 250 coins arrive as byte 1 then long 250.
        if (in.readByte() == 0) {
            coins = null;
        } else {
            coins = in.readLong();
        }
        if (in.readByte() == 0) {
            xp = null;
        } else {
            xp = in.readLong();
        }
    }

    public static final Creator<CoinsXP> CREATOR = new Creator<CoinsXP>() {
        @Override
        public CoinsXP createFromParcel(Parcel in) {
            return new CoinsXP(in);
        }

        @Override
        public CoinsXP[] newArray(int size) {
            return new CoinsXP[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot take a null Long, because unboxing throws, so a null is recorded as
        // byte 0 with nothing after it.
        if (coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(coins);
        }
        if (xp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(xp);
        }
    }
}
