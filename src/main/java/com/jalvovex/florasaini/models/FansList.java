/*
 * Carries one fan entry (id, first and last name, identity, picture and a nested FanBadges badge)
 * across Android Parcels. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and CREATOR lets Parcel readers such as createTypedArrayList rebuild instances.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FansList implements Parcelable {

    public FanBadges badge;
    public String first_name;
    public String last_name;
    public String identity;
    public String _id;
    public String picture;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side alone
     * would shift every later String into the wrong field.
     */
    public FansList(Parcel in) {
        _id = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        identity = in.readString();
        picture = in.readString();
        badge = in.readParcelable(FanBadges.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(identity);
        dest.writeString(picture);
        dest.writeParcelable(badge, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FansList> CREATOR = new Parcelable.Creator<FansList>() {
        @Override
        public FansList createFromParcel(Parcel in) {
            return new FansList(in);
        }

        @Override
        public FansList[] newArray(int size) {
            return new FansList[size];
        }
    };
}
