/*
 * Describes one bucket and flattens it into a Parcel: ids, name, caption, ordering, status, slug,
 * timestamps and code as strings, plus a nested like and comment count and a photo. Fields can be
 * set directly after the no-argument constructor, or rebuilt from a stream by the Parcel
 * constructor. Both parcel methods walk the fields in declaration order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BucketDetails implements Parcelable {
    public String _id;
    public String artist_id;
    public String level;
    public String name;
    public String caption;
    public String ordering;
    public String status;
    public String slug;
    public LikeCommentCount count;
    public String created_at;
    public String updated_at;
    public Photo photo;
    public String code;

    /**
     * Leaves every field null, for callers that assign the public fields themselves.
     */
    public BucketDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. A Parcel carries no field names, so the Parcel
        // constructor must read these thirteen entries in exactly this order, or each value lands
        // in the wrong field.
        dest.writeString(this._id);
        dest.writeString(this.artist_id);
        dest.writeString(this.level);
        dest.writeString(this.name);
        dest.writeString(this.caption);
        dest.writeString(this.ordering);
        dest.writeString(this.status);
        dest.writeString(this.slug);
        // A null count or photo is written as a null marker, and readParcelable returns null for
        // it on the other side.
        dest.writeParcelable(this.count, flags);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeParcelable(this.photo, flags);
        dest.writeString(this.code);
    }

    /**
     * Reads the same thirteen entries in the order writeToParcel wrote them; strings written as
     * null come back as null.
     */
    public BucketDetails(Parcel in) {
        this._id = in.readString();
        this.artist_id = in.readString();
        this.level = in.readString();
        this.name = in.readString();
        this.caption = in.readString();
        this.ordering = in.readString();
        this.status = in.readString();
        this.slug = in.readString();
        this.count = in.readParcelable(LikeCommentCount.class.getClassLoader());
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.code = in.readString();
    }

    /**
     * Android looks up this static field by name when rebuilding a BucketDetails from a Parcel;
     * newArray supplies typed arrays for list and array reads.
     */
    public static final Creator<BucketDetails> CREATOR = new Creator<BucketDetails>() {
        @Override
        public BucketDetails createFromParcel(Parcel source) {
            return new BucketDetails(source);
        }

        @Override
        public BucketDetails[] newArray(int size) {
            return new BucketDetails[size];
        }
    };
}
