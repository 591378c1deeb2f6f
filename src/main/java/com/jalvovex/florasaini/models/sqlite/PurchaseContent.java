/*
 * Carries an item's _id, type, an is_purchased value kept as text, and ten photo strings in cover,
 * thumb, medium, xsmall and small variants, both plain and portrait. It can be passed between
 * Android components as a Parcelable: writeToParcel writes the thirteen strings in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * PurchaseContentDao builds instances through the thirteen-argument constructor or the setters.
 * The fields are public and also have getters and setters, so both paths read and change the same
 * state.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseContent implements Parcelable {



    /**
     * Leaves every field null, for callers that set the values afterwards.
     */
    public PurchaseContent(){

    }

    /**
     * Reads must follow the exact order of writeToParcel, because a Parcel holds no field names.
     * Swapping two reads here, for example photo_thumb and photo_medium, would swap those two
     * values. A null written by writeString comes back as null.
     */
    public PurchaseContent(Parcel in) {
        _id = in.readString();
        type = in.readString();
        is_purchased = in.readString();
        photo_cover = in.readString();
        photo_thumb = in.readString();
        photo_medium = in.readString();
        photo_xsmall = in.readString();
        photo_small = in.readString();
        portrait_photo_cover = in.readString();
        portrait_photo_thumb = in.readString();
        portrait_photo_medium = in.readString();
        portrait_photo_xsmall = in.readString();
        portrait_photo_small = in.readString();
    }

    /**
     * Android uses this to rebuild objects from a Parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<PurchaseContent> CREATOR = new Creator<PurchaseContent>() {
        @Override
        public PurchaseContent createFromParcel(Parcel in) {
            return new PurchaseContent(in);
        }

        @Override
        public PurchaseContent[] newArray(int size) {
            return new PurchaseContent[size];
        }
    };

    public String getIs_purchased() {
        return is_purchased;
    }

    public String getPhoto_cover() {
        return photo_cover;
    }

    public String getPhoto_medium() {
        return photo_medium;
    }

    public String getPhoto_small() {
        return photo_small;
    }

    public String getPhoto_thumb() {
        return photo_thumb;
    }

    public String getPhoto_xsmall() {
        return photo_xsmall;
    }

    public String getPortrait_photo_cover() {
        return portrait_photo_cover;
    }

    public String getPortrait_photo_medium() {
        return portrait_photo_medium;
    }

    public String getPortrait_photo_small() {
        return portrait_photo_small;
    }

    public String getPortrait_photo_thumb() {
        return portrait_photo_thumb;
    }

    public String getPortrait_photo_xsmall() {
        return portrait_photo_xsmall;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public void setIs_purchased(String is_purchased) {
        this.is_purchased = is_purchased;
    }

    public void setPhoto_cover(String photo_cover) {
        this.photo_cover = photo_cover;
    }

    public void setPhoto_medium(String photo_medium) {
        this.photo_medium = photo_medium;
    }

    public void setPhoto_small(String photo_small) {
        this.photo_small = photo_small;
    }

    public void setPhoto_thumb(String photo_thumb) {
        this.photo_thumb = photo_thumb;
    }

    public void setPhoto_xsmall(String photo_xsmall) {
        this.photo_xsmall = photo_xsmall;
    }

    public void setPortrait_photo_cover(String portrait_photo_cover) {
        this.portrait_photo_cover = portrait_photo_cover;
    }

    public void setPortrait_photo_medium(String portrait_photo_medium) {
        this.portrait_photo_medium = portrait_photo_medium;
    }

    public void setPortrait_photo_small(String portrait_photo_small) {
        this.portrait_photo_small = portrait_photo_small;
    }

    public void setPortrait_photo_thumb(String portrait_photo_thumb) {
        this.portrait_photo_thumb = portrait_photo_thumb;
    }

    public void setPortrait_photo_xsmall(String portrait_photo_xsmall) {
        this.portrait_photo_xsmall = portrait_photo_xsmall;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Public and mutable, so any code can change these without the setters. No field is validated.
     */
    public String _id;
    public String type ;
    /**
     * Kept as a String, not a boolean, both here and in the TEXT column of the table.
     */
    public String is_purchased ;
    public String photo_cover ;
    public String photo_thumb ;
    public String photo_medium;
    public String photo_xsmall;
    public String photo_small ;
    public String portrait_photo_cover ;
    public String portrait_photo_thumb ;
    public String portrait_photo_medium ;
    public String portrait_photo_xsmall;
    public String portrait_photo_small ;

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads in the same
        // sequence. A new field must go at the matching place in both.
        dest.writeString(_id);
        dest.writeString(type);
        dest.writeString(is_purchased);
        dest.writeString(photo_cover);
        dest.writeString(photo_thumb);
        dest.writeString(photo_medium);
        dest.writeString(photo_xsmall);
        dest.writeString(photo_small);
        dest.writeString(portrait_photo_cover);
        dest.writeString(portrait_photo_thumb);
        dest.writeString(portrait_photo_medium);
        dest.writeString(portrait_photo_xsmall);
        dest.writeString(portrait_photo_small);
    }


    /**
     * Parameter order matches the table columns, from ordinal 0 _id through 12
     * portrait_photo_small, which is the order PurchaseContentDao passes cursor values in.
     */
    public PurchaseContent( String _id, String type, String is_purchased, String photo_cover, String photo_thumb, String photo_medium, String photo_xsmall, String photo_small, String portrait_photo_cover, String portrait_photo_thumb, String portrait_photo_medium, String portrait_photo_xsmall, String portrait_photo_small) {
        this._id = _id;
        this.type = type;
        this.is_purchased = is_purchased;
        this.photo_cover = photo_cover;
        this.photo_thumb = photo_thumb;
        this.photo_medium = photo_medium;
        this.photo_xsmall = photo_xsmall;
        this.photo_small = photo_small;
        this.portrait_photo_cover = portrait_photo_cover;
        this.portrait_photo_thumb = portrait_photo_thumb;
        this.portrait_photo_medium = portrait_photo_medium;
        this.portrait_photo_xsmall = portrait_photo_xsmall;
        this.portrait_photo_small = portrait_photo_small;
    }
}
