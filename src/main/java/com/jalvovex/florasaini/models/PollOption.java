/*
 * Represents one poll choice with its vote count and percentage share, moved between components as
 * a Parcelable. The constructor reads id, label, votes and votes_in_percentage in the order
 * writeToParcel writes them.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PollOption implements Parcelable {

    public String id;
    public String label;
    /**
     * votes travels as a long and votes_in_percentage as a float. The percentage is kept as
     * received and is not computed from votes here.
     */
    public long votes;
    public float votes_in_percentage;

    public PollOption(Parcel in) {
        id = in.readString();
        label = in.readString();
        votes = in.readLong();
        votes_in_percentage = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeLong(votes);
        dest.writeFloat(votes_in_percentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PollOption> CREATOR = new Creator<PollOption>() {
        @Override
        public PollOption createFromParcel(Parcel in) {
            return new PollOption(in);
        }

        @Override
        public PollOption[] newArray(int size) {
            return new PollOption[size];
        }
    };
}
