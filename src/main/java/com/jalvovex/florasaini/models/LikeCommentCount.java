/*
 * Holds like, comment, share, children and view counts and moves them through a Parcel. The four
 * ints and the one long are written and read in the same fixed order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeCommentCount implements Parcelable {

    public int likes = 0;
    public int comments = 0;
    public int shares = 0;
    public int childrens = 0 ;
    /**
     * views is the only long, so it must be written and read with writeLong and readLong; an int
     * call on either side would misalign the Parcel.
     */
    public long views = 0;

    public LikeCommentCount(Parcel in) {
        likes = in.readInt();
        comments = in.readInt();
        shares = in.readInt();
        childrens = in.readInt();
        views = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(likes);
        dest.writeInt(comments);
        dest.writeInt(shares);
        dest.writeInt(childrens);
        dest.writeLong(views);
    }

    public static final Parcelable.Creator<LikeCommentCount> CREATOR = new Parcelable.Creator<LikeCommentCount>() {
        @Override
        public LikeCommentCount createFromParcel(Parcel in) {
            return new LikeCommentCount(in);
        }

        @Override
        public LikeCommentCount[] newArray(int size) {
            return new LikeCommentCount[size];
        }
    };

}
