/*
 * Models one ledger transaction: the entity it concerns, the platform, coin, XP and amount values
 * with balances before and after, its type and status, timestamps, and nested meta info and artist
 * details. Getters and setters expose each field, and a no-argument constructor lets callers build
 * an entry field by field. writeToParcel and the Parcel constructor flatten the entry in one fixed
 * sequence that both must share, because a Parcel stores values by position only. Nullable Long
 * values carry a presence byte ahead of the number so that null survives the round trip.
 */
package com.jalvovex.florasaini.models.ledger;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.ArtistInfo;

import java.io.Serializable;

public class LedgerInnerObject implements Parcelable, Serializable {
    public String _id;
    public String entity;
    public String entity_id;
    public String platform;
    public String platform_version;
    /**
     * This is a boxed Long so that a missing value stays null instead of 0. The same holds for the
     * six Long fields below, which is why each one needs its own presence byte when parceled.
     */
    public Long xp;
    public Long coins;
    public Long total_coins;
    public Long quantity;
    public Long amount;
    public Long coins_before_txn;
    public Long coins_after_txn;
    public String txn_type;
    public String status;
    public String created_at;
    public String updated_at;
    /**
     * This is a primitive, so it defaults to false when unset and travels as a single byte with no
     * null case.
     */
    public boolean passbook_applied;
    /**
     * This nested Parcelable is written after all flat fields and may be null.
     */
    public LedgerMetaInfo meta_info;
    public ArtistInfo artist;

    public Long getAmount() {
        return amount;
    }

    public ArtistInfo getArtist() {
        return artist;
    }

    public Long getCoins() {
        return coins;
    }

    /**
     * Unboxing this value to a primitive long throws a NullPointerException when it is absent, and
     * the same applies to every Long getter here.
     */
    public Long getCoins_after_txn() {
        return coins_after_txn;
    }

    public Long getCoins_before_txn() {
        return coins_before_txn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEntity() {
        return entity;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public LedgerMetaInfo getMeta_info() {
        return meta_info;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatform_version() {
        return platform_version;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public Long getTotal_coins() {
        return total_coins;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Long getXp() {
        return xp;
    }

    public String get_id() {
        return _id;
    }

    public boolean isPassbook_applied() {
        return passbook_applied;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setArtist(ArtistInfo artist) {
        this.artist = artist;
    }

    public void setCoins(Long coins) {
        this.coins = coins;
    }

    public void setCoins_after_txn(Long coins_after_txn) {
        this.coins_after_txn = coins_after_txn;
    }

    public void setCoins_before_txn(Long coins_before_txn) {
        this.coins_before_txn = coins_before_txn;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setMeta_info(LedgerMetaInfo meta_info) {
        this.meta_info = meta_info;
    }

    public void setPassbook_applied(boolean passbook_applied) {
        this.passbook_applied = passbook_applied;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_coins(Long total_coins) {
        this.total_coins = total_coins;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setXp(Long xp) {
        this.xp = xp;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The order here defines the layout: five strings, seven optional longs, four strings, the
     * boolean byte, then meta_info and artist. Any new field must be written here and read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(entity);
        parcel.writeString(entity_id);
        parcel.writeString(platform);
        parcel.writeString(platform_version);
        // A presence byte comes before the value. For example, xp = 120 writes 1 and then 120,
        // while xp = null writes only 0, so the reader must check the byte before it reads a long.
        if (xp == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(xp);
        }
        if (coins == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(coins);
        }
        if (total_coins == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(total_coins);
        }
        if (quantity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(quantity);
        }
        if (amount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(amount);
        }
        if (coins_before_txn == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(coins_before_txn);
        }
        if (coins_after_txn == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(coins_after_txn);
        }
        parcel.writeString(txn_type);
        parcel.writeString(status);
        parcel.writeString(created_at);
        parcel.writeString(updated_at);
        // The flag is written as 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (passbook_applied ? 1 : 0));
        // The flags argument is handed on to the writeToParcel of each nested object.
        parcel.writeParcelable(meta_info, i);
        parcel.writeParcelable(artist, i);
    }

    /**
     * This constructor mirrors writeToParcel step for step, and reading any field out of turn
     * would shift every later value into the wrong field.
     */
    public LedgerInnerObject(Parcel in) {
        _id = in.readString();
        entity = in.readString();
        entity_id = in.readString();
        platform = in.readString();
        platform_version = in.readString();
        // A 0 byte means the writer stored null and no long follows; reading a long here anyway
        // would consume data that belongs to the next field.
        if (in.readByte() == 0) {
            xp = null;
        } else {
            xp = in.readLong();
        }
        if (in.readByte() == 0) {
            coins = null;
        } else {
            coins = in.readLong();
        }
        if (in.readByte() == 0) {
            total_coins = null;
        } else {
            total_coins = in.readLong();
        }
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readLong();
        }
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readLong();
        }
        if (in.readByte() == 0) {
            coins_before_txn = null;
        } else {
            coins_before_txn = in.readLong();
        }
        if (in.readByte() == 0) {
            coins_after_txn = null;
        } else {
            coins_after_txn = in.readLong();
        }
        txn_type = in.readString();
        status = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        passbook_applied = in.readByte() != 0;
        // The class loaders let readParcelable locate the CREATOR of each nested type, and a null
        // written by writeParcelable comes back as null.
        meta_info = in.readParcelable(LedgerMetaInfo.class.getClassLoader());
        artist = in.readParcelable(ArtistInfo.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild entries, and so does createTypedArrayList in LedgerData.
     */
    public static final Creator<LedgerInnerObject> CREATOR = new Creator<LedgerInnerObject>() {
        @Override
        public LedgerInnerObject createFromParcel(Parcel in) {
            return new LedgerInnerObject(in);
        }

        @Override
        public LedgerInnerObject[] newArray(int size) {
            return new LedgerInnerObject[size];
        }
    };

    /**
     * This leaves object fields null and passbook_applied false, so callers fill the entry through
     * setters or direct field access.
     */
    public LedgerInnerObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
