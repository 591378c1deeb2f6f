/*
 * Describes a video: its cover, embed code, player type and two URLs, plus a thumbnail and five
 * more image variants (small, medium, xsmall, xlarge, large), each with a nullable width and
 * height. The Parcel format interleaves them: six strings come first, then the thumb and cover
 * sizes, then each variant's string followed by its width and height. Every nullable Integer is
 * preceded by a presence byte, 0 for null with no int after it and 1 when an int follows, so the
 * constructor and writeToParcel must keep exactly the same field order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable
{

    public String cover;
    public String embed_code;
    public String player_type;
    public String url;
    public String url_naked;
    /**
     * The annotated fields map snake_case JSON keys such as thumb_width onto camel-case fields
     * such as thumbWidth.
     */
    @SerializedName("thumb")
    @Expose
    public String thumb;
    /**
     * The sizes are Integer rather than int, so a missing key stays null instead of becoming 0,
     * and the Parcel encoding keeps that difference.
     */
    @SerializedName("thumb_width")
    @Expose
    public Integer thumbWidth;
    @SerializedName("thumb_height")
    @Expose
    public Integer thumbHeight;
    @SerializedName("cover_width")
    @Expose
    public Integer coverWidth;
    @SerializedName("cover_height")
    @Expose
    public Integer coverHeight;
    @SerializedName("small")
    @Expose
    public String small;
    @SerializedName("small_width")
    @Expose
    public Integer smallWidth;
    @SerializedName("small_height")
    @Expose
    public Integer smallHeight;
    @SerializedName("medium")
    @Expose
    public String medium;
    @SerializedName("medium_width")
    @Expose
    public Integer mediumWidth;
    @SerializedName("medium_height")
    @Expose
    public Integer mediumHeight;
    @SerializedName("xsmall")
    @Expose
    public String xsmall;
    @SerializedName("xsmall_width")
    @Expose
    public Integer xsmallWidth;
    @SerializedName("xsmall_height")
    @Expose
    public Integer xsmallHeight;
    @SerializedName("xlarge")
    @Expose
    public String xlarge;
    @SerializedName("xlarge_width")
    @Expose
    public Integer xlargeWidth;
    @SerializedName("xlarge_height")
    @Expose
    public Integer xlargeHeight;
    @SerializedName("large")
    @Expose
    public String large;
    @SerializedName("large_width")
    @Expose
    public Integer largeWidth;
    @SerializedName("large_height")
    @Expose
    public Integer largeHeight;

    /**
     * Reads the strings and presence-tagged sizes in the order writeToParcel wrote them. For
     * example, a thumb that is 320 wide with a null height is encoded as byte 1, int 320, byte 0,
     * which gives thumbWidth 320 and thumbHeight null; the next read is then coverWidth's presence
     * byte.
     */
    public Video(Parcel in) {
        cover = in.readString();
        embed_code = in.readString();
        player_type = in.readString();
        url = in.readString();
        url_naked = in.readString();
        thumb = in.readString();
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
        // Each variant block is a string followed by its width and height. The same string, width,
        // height pattern repeats for medium, xsmall, xlarge and large.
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
     * A zero size is written as 1 then 0, while a null size writes only 0, so zero and missing
     * sizes stay distinct after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(embed_code);
        dest.writeString(player_type);
        dest.writeString(url);
        dest.writeString(url_naked);
        dest.writeString(thumb);
        // The presence byte comes first because without it the reader could not tell whether an
        // int follows, and every later field would be read out of place.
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
        // Adding a variant means inserting its string and both of its size blocks at the same
        // position here and in the Parcel constructor.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds a Video through the Parcel constructor. newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

}
