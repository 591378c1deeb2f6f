/*
 * Carries a user profile (identity, contact details, verification flags, birth date and a list of
 * FanBadges) and moves it through a Parcel. writeToParcel and the Parcel constructor list the same
 * fifteen values in the same sequence: ten strings, then the badge list, then three flag bytes,
 * then dob.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserData implements Parcelable {

    /**
     * The empty constructor lets callers build a profile and set fields one by one. badges stays
     * null until it is assigned.
     */
    public UserData(){
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.email);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.identity);
        dest.writeString(this.status);
        dest.writeString(this.last_visited);
        dest.writeString(this.mobile);
        dest.writeString(this.gender);
        dest.writeString(this.picture);
        // The badge list is written as a typed list, a count followed by each element, and a null
        // list round-trips as null. The reader rebuilds the elements through FanBadges.CREATOR.
        dest.writeTypedList(this.badges);
        // The three flags are written as 1 or 0 bytes. They must stay between the badge list and
        // dob to match the read order in the constructor.
        dest.writeByte(this.email_verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mobile_verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.profile_completed ? (byte) 1 : (byte) 0);
        dest.writeString(this.dob);
    }


    public UserData(Parcel in) {
        this._id = in.readString();
        this.email = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.identity = in.readString();
        this.status = in.readString();
        this.last_visited = in.readString();
        this.mobile = in.readString();
        this.gender = in.readString();
        this.picture = in.readString();
        this.badges = in.createTypedArrayList(FanBadges.CREATOR);
        this.email_verified = in.readByte() != 0;
        this.mobile_verified = in.readByte() != 0;
        this.profile_completed = in.readByte() != 0;
        this.dob = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public String _id;
    public String email;
    public String first_name;
    public String last_name;
    public String identity;
    public String status;
    public String last_visited;
    public String mobile;
    public String gender;
    public String picture;
    public boolean email_verified;
    public boolean mobile_verified;
    public boolean profile_completed;
    public String dob;
    public ArrayList<FanBadges> badges;
}
