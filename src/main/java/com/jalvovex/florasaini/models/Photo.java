/*
 * Holds the URL, width and height of one image at seven sizes (thumb, cover, small, medium,
 * xsmall, xlarge, large), filled by Gson from the JSON keys named in @SerializedName and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must stay
 * in step: each size group goes out as its URL string, then its width, then its height, and the
 * reader takes them back in the same order. Each Integer dimension is preceded by a one-byte
 * presence flag so that null survives the round trip. Getters and setters only read and assign the
 * public fields.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is public and boxed, and there is no no-arg constructor, so Gson creates the object
 * without running a constructor and any URL or dimension whose key is absent from the JSON stays
 * null.
 */
public class Photo implements Parcelable
{

    @Expose
    @SerializedName("thumb")
    public String thumb;
    /**
     * Because the type is a boxed Integer, an absent width stays null instead of becoming 0. The
     * parcel code below keeps that difference with a flag byte.
     */
    @Expose
    @SerializedName("thumb_width")
    public Integer thumbWidth;
    @Expose
    @SerializedName("thumb_height")
    public Integer thumbHeight;
    @Expose
    @SerializedName("cover")
    public String cover;
    @Expose
    @SerializedName("cover_width")
    public Integer coverWidth;
    @Expose
    @SerializedName("cover_height")
    public Integer coverHeight;
    @Expose
    @SerializedName("small")
    public String small;
    @Expose
    @SerializedName("small_width")
    public Integer smallWidth;
    @Expose
    @SerializedName("small_height")
    public Integer smallHeight;
    @Expose
    @SerializedName("medium")
    public String medium;
    @Expose
    @SerializedName("medium_width")
    public Integer mediumWidth;
    @Expose
    @SerializedName("medium_height")
    public Integer mediumHeight;
    @Expose
    @SerializedName("xsmall")
    public String xsmall;
    @Expose
    @SerializedName("xsmall_width")
    public Integer xsmallWidth;
    @Expose
    @SerializedName("xsmall_height")
    public Integer xsmallHeight;
    @Expose
    @SerializedName("xlarge")
    public String xlarge;
    @Expose
    @SerializedName("xlarge_width")
    public Integer xlargeWidth;
    @Expose
    @SerializedName("xlarge_height")
    public Integer xlargeHeight;
    @Expose
    @SerializedName("large")
    public String large;
    @Expose
    @SerializedName("large_width")
    public Integer largeWidth;
    @Expose
    @SerializedName("large_height")
    public Integer largeHeight;

    /**
     * Accessors return the raw fields, which may be null. Assigning a missing dimension to an int
     * unboxes null and throws NullPointerException.
     */
    public String getCover() {
        return cover;
    }

    public Integer getCoverHeight() {
        return coverHeight;
    }

    public Integer getCoverWidth() {
        return coverWidth;
    }

    public String getLarge() {
        return large;
    }

    public Integer getLargeHeight() {
        return largeHeight;
    }

    public Integer getLargeWidth() {
        return largeWidth;
    }

    public String getMedium() {
        return medium;
    }

    public Integer getMediumHeight() {
        return mediumHeight;
    }

    public Integer getMediumWidth() {
        return mediumWidth;
    }

    public String getSmall() {
        return small;
    }

    public Integer getSmallHeight() {
        return smallHeight;
    }

    public Integer getSmallWidth() {
        return smallWidth;
    }

    public String getThumb() {
        return thumb;
    }

    public Integer getThumbHeight() {
        return thumbHeight;
    }

    public Integer getThumbWidth() {
        return thumbWidth;
    }

    public String getXlarge() {
        return xlarge;
    }

    public Integer getXlargeHeight() {
        return xlargeHeight;
    }

    public Integer getXlargeWidth() {
        return xlargeWidth;
    }

    public String getXsmall() {
        return xsmall;
    }

    public Integer getXsmallHeight() {
        return xsmallHeight;
    }

    public Integer getXsmallWidth() {
        return xsmallWidth;
    }

    /**
     * Setters assign without checks, so a null or negative value is stored as given and later
     * parcelled exactly as stored.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setLargeHeight(Integer largeHeight) {
        this.largeHeight = largeHeight;
    }

    public void setLargeWidth(Integer largeWidth) {
        this.largeWidth = largeWidth;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setMediumHeight(Integer mediumHeight) {
        this.mediumHeight = mediumHeight;
    }

    public void setMediumWidth(Integer mediumWidth) {
        this.mediumWidth = mediumWidth;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setSmallHeight(Integer smallHeight) {
        this.smallHeight = smallHeight;
    }

    public void setSmallWidth(Integer smallWidth) {
        this.smallWidth = smallWidth;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbHeight(Integer thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbWidth(Integer thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setXlarge(String xlarge) {
        this.xlarge = xlarge;
    }

    public void setXlargeHeight(Integer xlargeHeight) {
        this.xlargeHeight = xlargeHeight;
    }

    public void setXlargeWidth(Integer xlargeWidth) {
        this.xlargeWidth = xlargeWidth;
    }

    public void setXsmall(String xsmall) {
        this.xsmall = xsmall;
    }

    public void setXsmallHeight(Integer xsmallHeight) {
        this.xsmallHeight = xsmallHeight;
    }

    public void setXsmallWidth(Integer xsmallWidth) {
        this.xsmallWidth = xsmallWidth;
    }

    /**
     * Rebuilds a Photo from a parcel written by writeToParcel. The read order is thumb, cover,
     * small, medium, xsmall, xlarge, large, each as URL, width, height. Reordering one side
     * without the other shifts every later read onto the wrong field.
     */
    public Photo(Parcel in) {
        thumb = in.readString();
        // Flag byte 0 means the writer had null, and any other value means an int follows.
        // Example: a thumbWidth of 150 was written as byte 1 then int 150, so this branch reads
        // 150. A null was written as byte 0 alone, so no int is read.
        if (in.readByte() == 0) {
            thumbWidth = null;
        } else {
            thumbWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            thumbHeight = null;
        } else {
            thumbHeight = in.readInt();
        }
        // The cover group starts only after both thumb flags, and any ints that follow them, have
        // been consumed.
        cover = in.readString();
        if (in.readByte() == 0) {
            coverWidth = null;
        } else {
            coverWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            coverHeight = null;
        } else {
            coverHeight = in.readInt();
        }
        small = in.readString();
        if (in.readByte() == 0) {
            smallWidth = null;
        } else {
            smallWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            smallHeight = null;
        } else {
            smallHeight = in.readInt();
        }
        medium = in.readString();
        if (in.readByte() == 0) {
            mediumWidth = null;
        } else {
            mediumWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            mediumHeight = null;
        } else {
            mediumHeight = in.readInt();
        }
        // xsmall is read after medium, not in field declaration order, because it mirrors the
        // order in writeToParcel.
        xsmall = in.readString();
        if (in.readByte() == 0) {
            xsmallWidth = null;
        } else {
            xsmallWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            xsmallHeight = null;
        } else {
            xsmallHeight = in.readInt();
        }
        xlarge = in.readString();
        if (in.readByte() == 0) {
            xlargeWidth = null;
        } else {
            xlargeWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            xlargeHeight = null;
        } else {
            xlargeHeight = in.readInt();
        }
        large = in.readString();
        if (in.readByte() == 0) {
            largeWidth = null;
        } else {
            largeWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            largeHeight = null;
        } else {
            largeHeight = in.readInt();
        }
    }

    /**
     * Writes each size group as a string, then a flag plus int for width and for height.
     * Parcel.writeString accepts null and readString returns it as null, so the URLs need no flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        // Passing a null Integer to writeInt would unbox it and throw, so null is encoded as the
        // single byte 0 and the int is left out.
        if (thumbWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(thumbWidth);
        }
        if (thumbHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(thumbHeight);
        }
        dest.writeString(cover);
        if (coverWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverWidth);
        }
        if (coverHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverHeight);
        }
        dest.writeString(small);
        if (smallWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(smallWidth);
        }
        if (smallHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(smallHeight);
        }
        dest.writeString(medium);
        if (mediumWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mediumWidth);
        }
        if (mediumHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mediumHeight);
        }
        dest.writeString(xsmall);
        if (xsmallWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(xsmallWidth);
        }
        if (xsmallHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(xsmallHeight);
        }
        dest.writeString(xlarge);
        if (xlargeWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(xlargeWidth);
        }
        if (xlargeHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(xlargeHeight);
        }
        dest.writeString(large);
        if (largeWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(largeWidth);
        }
        if (largeHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(largeHeight);
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android looks up this static field to rebuild Photo objects and arrays, including when
     * PurchaseContentData calls readParcelable on a Photo.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }
        @Override
        public Photo[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new Photo[size];
        }
    };
}
