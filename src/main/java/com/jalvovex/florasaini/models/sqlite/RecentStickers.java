/*
 * Holds one recently used sticker (id, coin count, thumbnail and type) and can be passed between
 * Android components as a Parcelable. RecentStickersDao stores the same fields through the getters
 * and setters. The parcel format writes _id, then a presence byte followed by an int for coins,
 * then thumb and type. The Parcel constructor must read them back in exactly that order.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentStickers implements Parcelable {

    public String _id;
    public Integer coins;
    public String thumb;
    public String type;

    public RecentStickers(String _id, Integer coins, String thumb, String type) {
        this._id = _id;
        this.coins = coins;
        this.thumb = thumb;
        this.type = type;
    }

    public RecentStickers() {
    }

    public RecentStickers(Parcel in) {
        _id = in.readString();
        // A 0 byte marks a null coins value written by writeToParcel; without it a null Integer
        // could not be told apart from a number.
        if (in.readByte() == 0) {
            coins = null;
        } else {
            coins = in.readInt();
        }
        thumb = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        if (coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coins);
        }
        dest.writeString(thumb);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Creator<RecentStickers> CREATOR = new Creator<RecentStickers>() {
        @Override
        public RecentStickers createFromParcel(Parcel in) {
            return new RecentStickers(in);
        }

        @Override
        public RecentStickers[] newArray(int size) {
            return new RecentStickers[size];
        }
    };

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }
}
