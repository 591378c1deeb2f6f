/*
 * Describes one comment, with ids, the entity it belongs to, the customer, the text, status and
 * timestamps, all as strings. It also carries its own list of CommentList entries and
 * PaginationData, so when it sits inside CommentData comment lists can appear at two levels. Both
 * parcel methods process the nine strings first, then the list, then the pagination data.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentInfo implements Parcelable {
    public String _id;
    public String entity;
    public String entity_id;
    public String customer_id;
    public String customer_name;
    public String comment;
    public String status;
    public String created_at;
    public String updated_at;
    public ArrayList<CommentList> list;
    public PaginationData paginate_data;


    /**
     * The nine readString calls must keep the order of the writes; a swap would not fail, because
     * every value is a string, but would put values in the wrong fields.
     */
    public CommentInfo(Parcel in) {
        _id = in.readString();
        entity = in.readString();
        entity_id = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        comment = in.readString();
        status = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        // Returns null when the writer had a null list, rather than an empty one.
        list = in.createTypedArrayList(CommentList.CREATOR);
        paginate_data = in.readParcelable(PaginationData.class.getClassLoader());
    }

    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the constructor: nine strings, then the typed list, then the
        // Parcelable.
        dest.writeString(_id);
        dest.writeString(entity);
        dest.writeString(entity_id);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(comment);
        dest.writeString(status);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeTypedList(list);
        dest.writeParcelable(paginate_data, flags);
    }
}
