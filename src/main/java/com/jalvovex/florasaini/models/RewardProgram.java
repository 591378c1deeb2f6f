/*
 * Carries a reward program's name, description, event and three coin amounts, all kept as strings,
 * and copies them into and out of a Parcel in one fixed sequence.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardProgram implements Parcelable {

    /**
     * The coin amounts are Strings, not ints, so they travel through writeString and readString,
     * and any arithmetic on them needs a parse first.
     */
    public String referrer_coins;
    public String coins;
    public String name;
    public String description;
    public String event;
    public String referral_coins;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.referrer_coins);
        dest.writeString(this.coins);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.event);
        dest.writeString(this.referral_coins);
    }

    /**
     * This is the only constructor, and it takes a Parcel. It reads the six strings back in
     * exactly the order writeToParcel wrote them.
     */
    public RewardProgram(Parcel in) {
        this.referrer_coins = in.readString();
        this.coins = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.event = in.readString();
        this.referral_coins = in.readString();
    }

    public static final Parcelable.Creator<RewardProgram> CREATOR = new Parcelable.Creator<RewardProgram>() {
        @Override
        public RewardProgram createFromParcel(Parcel source) {
            return new RewardProgram(source);
        }

        @Override
        public RewardProgram[] newArray(int size) {
            return new RewardProgram[size];
        }
    };
}
