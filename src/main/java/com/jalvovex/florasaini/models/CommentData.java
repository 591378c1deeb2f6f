/*
 * Carries a comment response: a raw data string, one CommentInfo, a list of CommentList entries
 * and PaginationData, all moved through a Parcel in that order. PaginationData here is a different
 * type from the PaginateData used by the bucket classes.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentData implements Parcelable {
    public String data;
    public CommentInfo comment;
    public ArrayList<CommentList> list;
    public PaginationData paginate_data;

    /**
     * Reads data, comment, list and paginate_data in the order writeToParcel writes them; null
     * values round-trip as null.
     */
    public CommentData(Parcel in) {
        data = in.readString();
        comment = in.readParcelable(CommentInfo.class.getClassLoader());
        list = in.createTypedArrayList(CommentList.CREATOR);
        paginate_data = in.readParcelable(PaginationData.class.getClassLoader());
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel in) {
            return new CommentData(in);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor above; any change to one side needs the same change on the
        // other.
        dest.writeString(data);
        dest.writeParcelable(comment, flags);
        dest.writeTypedList(list);
        dest.writeParcelable(paginate_data, flags);
    }
}
