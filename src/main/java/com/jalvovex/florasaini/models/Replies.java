/*
 * Wraps a list of CommentList replies so the whole list can travel through an Android Parcel as
 * one object.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Replies implements Parcelable {
    public ArrayList<CommentList> list;


    public static final Creator<Replies> CREATOR = new Creator<Replies>() {
        @Override
        public Replies createFromParcel(Parcel parcel) {
            return new Replies(parcel);
        }

        @Override
        public Replies[] newArray(int i) {
            return new Replies[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    /**
     * Rebuilds the list with CommentList.CREATOR. A list that was written as null comes back as
     * null.
     */
    public Replies(Parcel in) {
        list = in.createTypedArrayList(CommentList.CREATOR);
    }

}
