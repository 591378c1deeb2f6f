/*
 * Holds one string of wishlist content ids and lets it pass between Android components as a
 * Parcelable. writeToParcel writes that single field, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class WardrobeWishlist implements Parcelable {

    public String wishlist_content_ids;

    public WardrobeWishlist(String wishlist_content_ids) {
        this.wishlist_content_ids = wishlist_content_ids;
    }
    public WardrobeWishlist() {
    }

    public String getWishlist_content_ids() {
        return wishlist_content_ids;
    }

    public void setWishlist_content_ids(String wishlist_content_ids) {
        this.wishlist_content_ids = wishlist_content_ids;
    }

    /**
     * Android calls CREATOR to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<WardrobeWishlist> CREATOR = new Parcelable.Creator<WardrobeWishlist>() {
        public WardrobeWishlist createFromParcel(Parcel source) {
            return new WardrobeWishlist(source);
        }

        public WardrobeWishlist[] newArray(int size) {
            return new WardrobeWishlist[size];
        }
    };

    public WardrobeWishlist(Parcel in) {
        this.wishlist_content_ids = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read; a null field is written, and read back, as
        // null.
        dest.writeString(this.wishlist_content_ids);
    }
}
