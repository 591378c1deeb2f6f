/*
 * Carries one reward history entry as strings: a timestamp, a coin amount, a reward title, an id
 * and the artist's first name, last name and photo. It can be passed between Android components as
 * a Parcelable. RewardHistoryDataDao stores the same fields in SQLite, building instances with the
 * seven-argument constructor and writing them through the getters. Parcel reading and writing
 * follow the field order updated_at, coins, reward_title, _id, artist_first_name,
 * artist_last_name, artist_photo.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardHistoryData implements Parcelable {

    public String updated_at;
    /**
     * Stored as text, unlike the Integer coin count in RecentStickers, so any arithmetic needs
     * parsing by the caller.
     */
    public String coins;
    public String reward_title;
    public String _id;
    public String artist_first_name;
    public String artist_last_name;
    public String artist_photo;



    public RewardHistoryData() {

    }

    /**
     * Reads must follow exactly the order writeToParcel writes, because parcel strings carry no
     * field names and a swap would silently exchange values. Parcel.writeString accepts null and
     * readString returns it, so null fields survive the round trip.
     */
    public RewardHistoryData(Parcel in) {
        updated_at = in.readString();
        coins = in.readString();
        reward_title = in.readString();
        _id = in.readString();
        artist_first_name = in.readString();
        artist_last_name = in.readString();
        artist_photo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updated_at);
        dest.writeString(coins);
        dest.writeString(reward_title);
        dest.writeString(_id);
        dest.writeString(artist_first_name);
        dest.writeString(artist_last_name);
        dest.writeString(artist_photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances through the Parcel constructor.
     */
    public static final Creator<RewardHistoryData> CREATOR = new Creator<RewardHistoryData>() {
        @Override
        public RewardHistoryData createFromParcel(Parcel in) {
            return new RewardHistoryData(in);
        }

        @Override
        public RewardHistoryData[] newArray(int size) {
            return new RewardHistoryData[size];
        }
    };

    /**
     * Argument order matches the table's column order, which RewardHistoryDataDao.readEntity
     * relies on when it passes cursor values by position.
     */
    public RewardHistoryData(String updated_at, String coins, String reward_title, String _id,
            String artist_first_name, String artist_last_name, String artist_photo) {
        this.updated_at = updated_at;
        this.coins = coins;
        this.reward_title = reward_title;
        this._id = _id;
        this.artist_first_name = artist_first_name;
        this.artist_last_name = artist_last_name;
        this.artist_photo = artist_photo;
    }



    public String getArtist_first_name() {
        return artist_first_name;
    }

    public String getArtist_last_name() {
        return artist_last_name;
    }

    public String getArtist_photo() {
        return artist_photo;
    }

    public String getCoins() {
        return coins;
    }

    public String getReward_title() {
        return reward_title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String get_id() {
        return _id;
    }

    public void setArtist_first_name(String artist_first_name) {
        this.artist_first_name = artist_first_name;
    }

    public void setArtist_last_name(String artist_last_name) {
        this.artist_last_name = artist_last_name;
    }

    public void setArtist_photo(String artist_photo) {
        this.artist_photo = artist_photo;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setReward_title(String reward_title) {
        this.reward_title = reward_title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
