/*
 * Holds a purchased content item's id and type together with its landscape and portrait image
 * sets, passed as a Parcelable. writeToParcel writes _id and type as strings, then the Photo and
 * the PhotoPortrait through writeParcelable, and the Parcel constructor reads them back in that
 * order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseContentData implements Parcelable {
    public String _id;
    public String type;

    public Photo photo;
    public PhotoPortrait photo_portrait;

    /**
     * The no-arg constructor leaves every field null.
     */
    public PurchaseContentData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(type);
        // writeParcelable records the class name before the object's data, and a null photo is
        // written as a marker that reads back as null.
        dest.writeParcelable(photo, flags);
        dest.writeParcelable(photo_portrait, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PurchaseContentData(Parcel in) {
        _id = in.readString();
        type = in.readString();
        // The class loaders let readParcelable resolve Photo and PhotoPortrait and use their
        // CREATOR fields.
        photo = in.readParcelable(Photo.class.getClassLoader());
        photo_portrait = in.readParcelable(PhotoPortrait.class.getClassLoader());
    }

    public static final Creator<PurchaseContentData> CREATOR = new Creator<PurchaseContentData>() {
        @Override
        public PurchaseContentData createFromParcel(Parcel in) {
            return new PurchaseContentData(in);
        }

        @Override
        public PurchaseContentData[] newArray(int size) {
            return new PurchaseContentData[size];
        }
    };

}
