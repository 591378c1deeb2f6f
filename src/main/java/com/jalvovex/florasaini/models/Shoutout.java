/*
 * Bundles shoutout settings for passing through a Parcel: coin and quota strings, a charity flag
 * with a charity name, and a nested Video that is written and read as its own Parcelable.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Shoutout implements Parcelable {

    public String greeting_coins;
    public String greeting_quota;
    public String record_quota;
    public String record_coins;
    public String donate_charity_name;
    public Video how_to_video;
    public boolean donate_to_charity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // On the wire greeting_quota comes before greeting_coins, the reverse of the field
        // declarations. The Parcel constructor mirrors this order, so both sides must change
        // together.
        dest.writeString(this.greeting_quota);
        dest.writeString(this.greeting_coins);
        dest.writeString(this.record_quota);
        dest.writeString(this.record_coins);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.donate_to_charity ? (byte) 1 : (byte) 0);
        dest.writeString(this.donate_charity_name);
        dest.writeParcelable(this.how_to_video, flags);
    }


    public Shoutout(Parcel in) {
        this.greeting_quota = in.readString();
        this.greeting_coins = in.readString();
        this.record_quota = in.readString();
        this.record_coins = in.readString();
        this.donate_to_charity = in.readByte() != 0;
        this.donate_charity_name = in.readString();
        // The nested Video is read with Video's class loader so the Parcel can locate the class it
        // recorded when writing.
        this.how_to_video = in.readParcelable(Video.class.getClassLoader());
    }

    public static final Parcelable.Creator<Shoutout> CREATOR = new Parcelable.Creator<Shoutout>() {
        @Override
        public Shoutout createFromParcel(Parcel source) {
            return new Shoutout(source);
        }

        @Override
        public Shoutout[] newArray(int size) {
            return new Shoutout[size];
        }
    };
}
