/*
 * Holds one purchased reward entry, with coin cost, titles, type, ids, timestamps and a nested
 * ArtistReward, and converts it to and from an Android Parcel. writeToParcel and the Parcel
 * constructor walk the same fixed field sequence, so each read takes the value its matching write
 * put at that position.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseRewardHistoryItem implements Parcelable {
    public String created_at;
    public String updated_at;
    public int coins;
    public ArtistReward artist;
    public String artist_id;
    public String title;
    public String reward_title;
    public String description;
    public String reward_type;
    public String _id;
    public String customer_id;

    public static final Creator<PurchaseRewardHistoryItem> CREATOR = new Creator<PurchaseRewardHistoryItem>() {
        @Override
        public PurchaseRewardHistoryItem createFromParcel(Parcel parcel) {
            return new PurchaseRewardHistoryItem(parcel);
        }

        @Override
        public PurchaseRewardHistoryItem[] newArray(int i) {
            return new PurchaseRewardHistoryItem[i];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(coins);
        dest.writeString(artist_id);
        dest.writeString(title);
        dest.writeString(reward_title);
        dest.writeString(description);
        dest.writeString(reward_type);
        dest.writeString(_id);
        dest.writeString(customer_id);
        // The nested artist goes last, after all the strings and the int, and the constructor
        // reads it last too. A null artist is written as a null marker and comes back as null.
        dest.writeParcelable(artist, flags);

    }

    public PurchaseRewardHistoryItem(Parcel in) {
        created_at = in.readString();
        updated_at = in.readString();
        coins = in.readInt();
        artist_id = in.readString();
        title = in.readString();
        reward_title = in.readString();
        description = in.readString();
        reward_type = in.readString();
        _id = in.readString();
        customer_id = in.readString();
        artist = in.readParcelable(ArtistReward.class.getClassLoader());
    }

    /**
     * The empty constructor leaves every String and the artist null and coins at 0, for code that
     * fills the fields directly.
     */
    public PurchaseRewardHistoryItem() {

    }
}
