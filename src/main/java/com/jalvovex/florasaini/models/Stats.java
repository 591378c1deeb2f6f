/*
 * Holds six engagement counters (likes, comments, shares, childrens, hot likes and cold likes)
 * that Gson fills from JSON and that pass between components through a Parcel. Each counter is a
 * nullable Integer, so the Parcel format puts a presence byte before every value: 0 means null
 * with no int after it, and 1 means an int follows. The constructor and writeToParcel must handle
 * the counters in the same order, or a shifted read would take a presence byte as part of an int.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stats implements Parcelable
{

    @SerializedName("likes")
    @Expose
    public Integer likes;
    @SerializedName("comments")
    @Expose
    public Integer comments;
    @SerializedName("shares")
    @Expose
    public Integer shares;
    @SerializedName("childrens")
    @Expose
    public Integer childrens;

    /**
     * Through these names, the JSON keys hot_likes and cold_likes land in the camel-case fields
     * hotLikes and coldLikes.
     */
    @SerializedName("hot_likes")
    @Expose
    public Integer hotLikes;
    @SerializedName("cold_likes")
    @Expose
    public Integer coldLikes;

    /**
     * For each counter, a 0 byte yields null and any other byte makes it read the next int. For
     * example, the bytes 1, 12, 0 give likes = 12 and comments = null, and shares is then read
     * from whatever follows.
     */
    public Stats(Parcel in) {
        if (in.readByte() == 0) {
            likes = null;
        } else {
            likes = in.readInt();
        }
        if (in.readByte() == 0) {
            comments = null;
        } else {
            comments = in.readInt();
        }
        if (in.readByte() == 0) {
            shares = null;
        } else {
            shares = in.readInt();
        }
        if (in.readByte() == 0) {
            childrens = null;
        } else {
            childrens = in.readInt();
        }
        if (in.readByte() == 0) {
            hotLikes = null;
        } else {
            hotLikes = in.readInt();
        }
        if (in.readByte() == 0) {
            coldLikes = null;
        } else {
            coldLikes = in.readInt();
        }
    }

    public static final Creator<Stats> CREATOR = new Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel in) {
            return new Stats(in);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };

    /**
     * The getters and setters expose the same public fields without checks, so any getter may
     * return null.
     */
    public Integer getHotLikes() {
        return hotLikes;
    }

    public void setHotLikes(Integer hotLikes) {
        this.hotLikes = hotLikes;
    }

    public Integer getColdLikes() {
        return coldLikes;
    }

    public void setColdLikes(Integer coldLikes) {
        this.coldLikes = coldLikes;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getComments() {
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public Integer getShares() {
        return shares;
    }

    public void setShares(Integer shares) {
        this.shares = shares;
    }

    public Integer getChildrens() {
        return childrens;
    }

    public void setChildrens(Integer childrens) {
        this.childrens = childrens;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null counter writes a single 0 byte, while a value writes 1 and then the int. A zero
        // count is written as 1 then 0, so null and zero stay distinct after the round trip.
        if (likes == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(likes);
        }
        if (comments == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(comments);
        }
        if (shares == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(shares);
        }
        if (childrens == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(childrens);
        }
        if (hotLikes == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(hotLikes);
        }
        if (coldLikes == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(coldLikes);
        }
    }
}
