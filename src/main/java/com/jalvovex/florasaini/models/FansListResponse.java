/*
 * Holds a featured fan and a leaderboard list of FansList entries and moves them through a Parcel.
 * The single fan is written with writeParcelable and the list with writeTypedList, so the
 * constructor reads them back in that same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FansListResponse implements Parcelable {

    public FansList fan_of_the_month;
    public ArrayList<FansList> leader_board_users;

    public FansListResponse(Parcel in) {
        fan_of_the_month = in.readParcelable(FansList.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each element through
        // FansList.CREATOR.
        leader_board_users = in.createTypedArrayList(FansList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fan_of_the_month, flags);
        dest.writeTypedList(leader_board_users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FansListResponse> CREATOR = new Parcelable.Creator<FansListResponse>() {
        @Override
        public FansListResponse createFromParcel(Parcel in) {
            return new FansListResponse(in);
        }

        @Override
        public FansListResponse[] newArray(int size) {
            return new FansListResponse[size];
        }
    };
}
