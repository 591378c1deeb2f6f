/*
 * Holds one reward record (title, description, type, coin count and id) and moves it between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must walk the five
 * fields in the same order, because a Parcel stores values by position and carries no field names.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable {

    public String title;
    public String description;
    public String reward_type;
    public int coins;
    public String _id;

    /**
     * The no-argument constructor lets callers build an empty reward and fill its public fields
     * one by one.
     */
    public Reward(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.reward_type);
        dest.writeInt(this.coins);
        dest.writeString(this._id);
    }

    public Reward(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.reward_type = in.readString();
        this.coins = in.readInt();
        this._id = in.readString();
    }

    public static final Creator<Reward> CREATOR = new Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };
}
