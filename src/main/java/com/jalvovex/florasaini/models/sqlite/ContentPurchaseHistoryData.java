/*
 * Holds one content purchase record as public string fields plus a display flag, and lets it be
 * passed between Android components as a Parcelable. The twelve-argument constructor fills the
 * fields that a stored table row provides, while writeToParcel and the Parcel constructor carry
 * all eighteen fields. The two parcel methods must keep the same field order, because Parcel
 * values are read back by position, not by name.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentPurchaseHistoryData implements Parcelable
{
    /**
     * Every field is public and can be set directly. The before and after coin amounts, the artist
     * fields and isShowDetails have no accessors, so direct field access is the only way to reach
     * them.
     */
    public String name, updated_at, coins, _id, type, txn_timestamp;
    public String coins_before_purchase, coins_after_purchase;
    public String artist_first_name, artist_last_name, artist_photo;
    public String is_album, photo_cover, video_cover, embed_code, player_type, video_url;
    /**
     * Defaults to false and travels through the parcel as a single byte.
     */
    public boolean isShowDetails;

    /**
     * Leaves every string null and isShowDetails false.
     */
    public ContentPurchaseHistoryData()
    {
    }

    public String getCoins()
    {
        return coins;
    }

    public String getEmbed_code()
    {
        return embed_code;
    }

    public String getIs_album()
    {
        return is_album;
    }

    public String getName()
    {
        return name;
    }

    public String getPhoto_cover()
    {
        return photo_cover;
    }

    public String getPlayer_type()
    {
        return player_type;
    }

    public String getTxn_timestamp()
    {
        return txn_timestamp;
    }

    public String getType()
    {
        return type;
    }

    public String getUpdated_at()
    {
        return updated_at;
    }

    public String getVideo_cover()
    {
        return video_cover;
    }

    public String getVideo_url()
    {
        return video_url;
    }

    public String get_id()
    {
        return _id;
    }

    public void setCoins(String coins)
    {
        this.coins = coins;
    }

    public void setEmbed_code(String embed_code)
    {
        this.embed_code = embed_code;
    }

    public void setIs_album(String is_album)
    {
        this.is_album = is_album;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPhoto_cover(String photo_cover)
    {
        this.photo_cover = photo_cover;
    }

    public void setPlayer_type(String player_type)
    {
        this.player_type = player_type;
    }

    public void setTxn_timestamp(String txn_timestamp)
    {
        this.txn_timestamp = txn_timestamp;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUpdated_at(String updated_at)
    {
        this.updated_at = updated_at;
    }

    public void setVideo_cover(String video_cover)
    {
        this.video_cover = video_cover;
    }

    public void setVideo_url(String video_url)
    {
        this.video_url = video_url;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

    @Override
    public int describeContents()
    {
        // Zero, because the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // This write order is the parcel layout. Moving any write without moving the matching read
        // in the Parcel constructor shifts every later value into the wrong field.
        parcel.writeString(name);
        parcel.writeString(updated_at);
        parcel.writeString(coins);
        parcel.writeString(_id);
        parcel.writeString(type);
        parcel.writeString(txn_timestamp);
        parcel.writeString(is_album);
        parcel.writeString(photo_cover);
        parcel.writeString(video_cover);
        parcel.writeString(embed_code);
        parcel.writeString(player_type);
        parcel.writeString(video_url);
        parcel.writeString(coins_before_purchase);
        parcel.writeString(coins_after_purchase);
        // Written as byte 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (isShowDetails ? 1 : 0));
        parcel.writeString(artist_first_name);
        parcel.writeString(artist_last_name);
        parcel.writeString(artist_photo);
    }

    /**
     * Takes the twelve values in the same order as the DAO's table columns. The remaining five
     * strings stay null and isShowDetails stays false.
     */
    public ContentPurchaseHistoryData(String name, String updated_at, String coins, String _id, String type, String txn_timestamp, String is_album, String photo_cover, String video_cover, String embed_code, String player_type, String video_url)
    {
        this.name = name;
        this.updated_at = updated_at;
        this.coins = coins;
        this._id = _id;
        this.type = type;
        this.txn_timestamp = txn_timestamp;
        this.is_album = is_album;
        this.photo_cover = photo_cover;
        this.video_cover = video_cover;
        this.embed_code = embed_code;
        this.player_type = player_type;
        this.video_url = video_url;
    }

    /**
     * Reads in exactly the order writeToParcel wrote, including the flag byte that sits between
     * coins_after_purchase and artist_first_name.
     */
    public ContentPurchaseHistoryData(Parcel in)
    {
        this.name = in.readString();
        this.updated_at = in.readString();
        this.coins = in.readString();
        this._id = in.readString();
        this.type = in.readString();
        this.txn_timestamp = in.readString();
        this.is_album = in.readString();
        this.photo_cover = in.readString();
        this.video_cover = in.readString();
        this.embed_code = in.readString();
        this.player_type = in.readString();
        this.video_url = in.readString();
        this.coins_before_purchase = in.readString();
        this.coins_after_purchase = in.readString();
        this.isShowDetails = in.readByte() != 0;
        this.artist_first_name = in.readString();
        this.artist_last_name = in.readString();
        this.artist_photo = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to allocate typed arrays.
     */
    public static final Creator<ContentPurchaseHistoryData> CREATOR = new Creator<ContentPurchaseHistoryData>()
    {
        @Override
        public ContentPurchaseHistoryData createFromParcel(Parcel in)
        {
            return new ContentPurchaseHistoryData(in);
        }

        @Override
        public ContentPurchaseHistoryData[] newArray(int size)
        {
            // The returned array holds nulls until the caller fills it.
            return new ContentPurchaseHistoryData[size];
        }
    };
}
