/*
 * Holds coin balances and counters, channel names, a PaginateData, a list of CoinsPackItem and two
 * verification flags, and moves them through an Android Parcel. A no-argument constructor allows
 * building one in code. The list goes through the typed-list methods with CoinsPackItem.CREATOR,
 * so its items are stored without per-item class names, while paginate_data is stored with its
 * class.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.PaginateData;

import java.util.ArrayList;

public class CoinsData implements Parcelable {
    public String coins;
    public int valid_transaction;
    public String comment_channel_name;
    public String gift_channel_name;
    public String xp;
    public String available_coins;
    public PaginateData paginate_data;
    public ArrayList<CoinsPackItem> list;
    public boolean email_verified;
    public boolean mobile_verified;

    public CoinsData() {

    }

    public CoinsData(Parcel in) {
        coins = in.readString();
        valid_transaction = in.readInt();
        comment_channel_name = in.readString();
        gift_channel_name = in.readString();
        xp = in.readString();
        available_coins = in.readString();
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null. Otherwise it
        // rebuilds each element with CoinsPackItem's CREATOR, so the element type must stay
        // CoinsPackItem on both sides.
        list = in.createTypedArrayList(CoinsPackItem.CREATOR);
        // Two booleans follow as separate bytes, email_verified then mobile_verified, and a 1
        // restores true.
        email_verified = in.readByte() != 0;
        mobile_verified = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coins);
        dest.writeInt(valid_transaction);
        dest.writeString(comment_channel_name);
        dest.writeString(gift_channel_name);
        dest.writeString(xp);
        dest.writeString(available_coins);
        dest.writeParcelable(paginate_data, flags);
        dest.writeTypedList(list);
        dest.writeByte((byte) (email_verified ? 1 : 0));
        dest.writeByte((byte) (mobile_verified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoinsData> CREATOR = new Creator<CoinsData>() {
        @Override
        public CoinsData createFromParcel(Parcel in) {
            return new CoinsData(in);
        }

        @Override
        public CoinsData[] newArray(int size) {
            return new CoinsData[size];
        }
    };
}
