/*
 * Pairs a name with the _20CoinPopup flag. An instance is built either directly from both values
 * or from a Parcel that holds the name string followed by one flag byte.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateNameToWinCoinModel implements Parcelable {
    public UpdateNameToWinCoinModel(Parcel in) {
        name = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 0x01 or 0x00.
        _20CoinPopup = in.readByte() != 0x00;
    }

    public static final Creator<UpdateNameToWinCoinModel> CREATOR = new Creator<UpdateNameToWinCoinModel>() {
        @Override
        public UpdateNameToWinCoinModel createFromParcel(Parcel in) {
            return new UpdateNameToWinCoinModel(in);
        }

        @Override
        public UpdateNameToWinCoinModel[] newArray(int size) {
            return new UpdateNameToWinCoinModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public UpdateNameToWinCoinModel(String name, boolean _20CoinPopup) {
        this.name = name;
        this._20CoinPopup = _20CoinPopup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (_20CoinPopup ? 0x01 : 0x00));
    }

    /**
     * These fields are declared after the methods but are ordinary public fields. The Parcel order
     * is set by writeToParcel, not by where the fields are declared.
     */
    public String name;

    public boolean _20CoinPopup;
}
