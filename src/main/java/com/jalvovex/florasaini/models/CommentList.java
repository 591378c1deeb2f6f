/*
 * Describes one comment entry: ids, entity, customer, text, who commented or replied, status and
 * timestamps as strings, with a nested user, replies and reply count. The no-argument constructor
 * leaves all fields null for direct assignment, and the Parcel constructor rebuilds an entry from
 * a stream. Both parcel methods walk the sixteen fields in declaration order, and nested objects
 * go through their own CREATORs via writeParcelable and readParcelable.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentList implements Parcelable {
    public String _id;
    public String entity;
    public String entity_id;
    public String customer_id;
    public String customer_name;
    public String comment;
    public String commented_by;
    public String replied_by;
    public String status;
    public String created_at;
    public String updated_at;
    public UserData user;
    public String date_diff_for_human;
    public Replies replies;
    public RepliesCount stats;
    public String type;

    /**
     * Leaves every field null, for callers that set the public fields themselves.
     */
    public CommentList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format; the Parcel constructor reads these sixteen entries in
        // exactly this order.
        dest.writeString(this._id);
        dest.writeString(this.entity);
        dest.writeString(this.entity_id);
        dest.writeString(this.customer_id);
        dest.writeString(this.customer_name);
        dest.writeString(this.comment);
        dest.writeString(this.commented_by);
        dest.writeString(this.replied_by);
        dest.writeString(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        // user, replies and stats may be null; writeParcelable writes a null marker for them, and
        // readParcelable returns null for it.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.date_diff_for_human);
        dest.writeParcelable(this.replies, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeString(this.type);
    }

    /**
     * Reads the same sixteen entries as writeToParcel, in its order; a read that does not match
     * its write would misalign every later field.
     */
    public CommentList(Parcel in) {
        this._id = in.readString();
        this.entity = in.readString();
        this.entity_id = in.readString();
        this.customer_id = in.readString();
        this.customer_name = in.readString();
        this.comment = in.readString();
        this.commented_by = in.readString();
        this.replied_by = in.readString();
        this.status = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.user = in.readParcelable(UserData.class.getClassLoader());
        this.date_diff_for_human = in.readString();
        this.replies = in.readParcelable(Replies.class.getClassLoader());
        this.stats = in.readParcelable(RepliesCount.class.getClassLoader());
        this.type = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding a CommentList; CommentData and
     * CommentInfo use it to read their typed lists.
     */
    public static final Creator<CommentList> CREATOR = new Creator<CommentList>() {
        @Override
        public CommentList createFromParcel(Parcel source) {
            return new CommentList(source);
        }

        @Override
        public CommentList[] newArray(int size) {
            return new CommentList[size];
        }
    };
}
