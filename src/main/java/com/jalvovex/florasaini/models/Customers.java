/*
 * Holds a customer's id, names and photo and moves them through a Parcel, for instance as the
 * customer nested inside ContentDetailsPojo. The only declared constructor takes a Parcel, so
 * instances come from Parcel data, and writeToParcel writes the values in the order that
 * constructor reads them.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Customers implements Parcelable{
    public String _id;
    public String name;
    public String first_name;
    public String last_name;
    public Photo photo;

    /**
     * Reads first_name and last_name before name. This differs from the declaration order but
     * matches writeToParcel, so the two sequences must change together.
     */
    public Customers(Parcel in) {
        this._id = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.name = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Creator<Customers> CREATOR = new Creator<Customers>() {
        @Override
        public Customers createFromParcel(Parcel in) {
            return new Customers(in);
        }

        @Override
        public Customers[] newArray(int size) {
            return new Customers[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.name);
        dest.writeParcelable(this.photo,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
