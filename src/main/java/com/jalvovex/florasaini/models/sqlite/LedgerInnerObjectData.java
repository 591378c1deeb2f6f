/*
 * Holds one ledger entry as a flat record of nullable strings, Longs and a Boolean, with meta and
 * artist details spread into prefixed fields instead of nested objects, and lets it move between
 * Android components as a Parcelable. An instance is filled in one of three ways: field by field
 * after the no-argument constructor, all at once through the full constructor, or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor share one fixed field order and one
 * way of marking nulls, so any field that is added, removed or moved must change in both places
 * together. The getters and setters only read and assign fields, with no checks or conversion.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and also have setters, so both routes change the same state, and whatever they
 * hold at write time is what gets parceled.
 */
public class LedgerInnerObjectData implements Parcelable {

    public String _id;
    public String entity_type;
    public String entity_id;
    public String platform;
    public String platform_version;
    /**
     * Numeric fields are boxed Longs so that an absent value can stay null; the parcel code keeps
     * that null apart from zero with a presence byte.
     */
    public Long xp;
    public Long coins;
    public Long total_coins;
    public Long quantity;
    public Long amount;
    public Long coins_before_txn;
    public Long coins_after_txn;
    /**
     * Transaction type and status are kept as free text; nothing here checks them against a fixed
     * set of values.
     */
    public String txn_type;
    public String status;
    /**
     * Timestamps are stored as the strings supplied and are never parsed, so their format is
     * whatever the caller provides.
     */
    public String created_at;
    public String updated_at;
    /**
     * Three states are possible here: null for unknown, true, or false. The parcel encoding keeps
     * all three apart.
     */
    public Boolean passbook_applied;

    //meta info
    public String meta_info_type;
    public String meta_info_name;
    public String meta_info_caption;
    public String meta_info_thumb;
    public String meta_info_video;
    public String meta_info_audio;
    public String meta_info_description;
    public String meta_info_remark;
    public String meta_info_vendor;
    public String meta_info_vendor_txn_id;
    public String meta_info_currency_code;
    /**
     * The transaction price is held as text, unlike amount and coins, and is carried through as
     * given with no numeric parsing.
     */
    public String meta_info_transaction_price;

    //artist info
    public String artist_info_id;
    public String artist_info_first_name;
    public String artist_info_last_name;
    public String artist_info_email;

    /**
     * Every field starts as null, including the Longs and the Boolean, so each getter returns null
     * until a setter or direct assignment fills it.
     */
    public LedgerInnerObjectData(){}

    /**
     * Arguments are positional and many share a type, so callers must follow the parameter order
     * exactly; swapping two Strings or two Longs still compiles and quietly stores values in the
     * wrong fields.
     */
    public LedgerInnerObjectData(String _id, String entity_type, String entity_id, String platform, String platform_version, Long xp, Long coins, Long total_coins, Long quantity, Long amount, Long coins_before_txn, Long coins_after_txn, String txn_type, String status, String created_at, String updated_at, Boolean passbook_applied, String meta_info_type, String meta_info_name, String meta_info_caption, String meta_info_thumb, String meta_info_video, String meta_info_audio, String meta_info_description, String meta_info_remark, String meta_info_vendor, String meta_info_vendor_txn_id, String meta_info_currency_code, String meta_info_transaction_price, String artist_info_id, String artist_info_first_name, String artist_info_last_name, String artist_info_email) {
        this._id = _id;
        this.entity_type = entity_type;
        this.entity_id = entity_id;
        this.platform = platform;
        this.platform_version = platform_version;
        this.xp = xp;
        this.coins = coins;
        this.total_coins = total_coins;
        this.quantity = quantity;
        this.amount = amount;
        this.coins_before_txn = coins_before_txn;
        this.coins_after_txn = coins_after_txn;
        this.txn_type = txn_type;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.passbook_applied = passbook_applied;
        this.meta_info_type = meta_info_type;
        this.meta_info_name = meta_info_name;
        this.meta_info_caption = meta_info_caption;
        this.meta_info_thumb = meta_info_thumb;
        this.meta_info_video = meta_info_video;
        this.meta_info_audio = meta_info_audio;
        this.meta_info_description = meta_info_description;
        this.meta_info_remark = meta_info_remark;
        this.meta_info_vendor = meta_info_vendor;
        this.meta_info_vendor_txn_id = meta_info_vendor_txn_id;
        this.meta_info_currency_code = meta_info_currency_code;
        this.meta_info_transaction_price = meta_info_transaction_price;
        this.artist_info_id = artist_info_id;
        this.artist_info_first_name = artist_info_first_name;
        this.artist_info_last_name = artist_info_last_name;
        this.artist_info_email = artist_info_email;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one read is out of step,
     * every later field is taken from the wrong bytes.
     */
    public LedgerInnerObjectData(Parcel in) {
        _id = in.readString();
        entity_type = in.readString();
        entity_id = in.readString();
        platform = in.readString();
        platform_version = in.readString();
        // A presence byte comes before each Long. For example, xp = null writes only 0, so this
        // reads 0, sets null and goes straight to the next field; xp = 5 writes 1 then 5, so this
        // reads 1 and then the long.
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
        // Strings need no presence byte because Parcel.readString returns null when null was
        // written.
        txn_type = in.readString();
        status = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        // Reads the single byte from writeToParcel: 0 gives null, 1 gives true, and any other
        // value, including the 2 the writer uses, gives false.
        byte tmpPassbook_applied = in.readByte();
        passbook_applied = tmpPassbook_applied == 0 ? null : tmpPassbook_applied == 1;

        // The meta block follows the passbook byte and keeps the writer's field order.
        meta_info_type = in.readString();
        meta_info_name = in.readString();
        meta_info_caption = in.readString();
        meta_info_thumb = in.readString();
        meta_info_video = in.readString();
        meta_info_audio = in.readString();
        meta_info_description = in.readString();
        meta_info_remark = in.readString();
        meta_info_vendor = in.readString();
        meta_info_vendor_txn_id = in.readString();
        meta_info_currency_code = in.readString();
        meta_info_transaction_price = in.readString();

        // The artist block is read last, matching its place at the end of writeToParcel.
        artist_info_id = in.readString();
        artist_info_first_name = in.readString();
        artist_info_last_name = in.readString();
        artist_info_email = in.readString();
    }

    /**
     * Writes only the fields and ignores flags; the Parcel constructor depends on this exact
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so null strings survive the round trip and need no
        // marker.
        dest.writeString(_id);
        dest.writeString(entity_type);
        dest.writeString(entity_id);
        dest.writeString(platform);
        dest.writeString(platform_version);
        // Writes 0 alone for null, or 1 followed by the value, so the reader knows whether to read
        // a long.
        if (xp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(xp);
        }
        if (coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(coins);
        }
        if (total_coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(total_coins);
        }
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(quantity);
        }
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(amount);
        }
        if (coins_before_txn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(coins_before_txn);
        }
        if (coins_after_txn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(coins_after_txn);
        }
        dest.writeString(txn_type);
        dest.writeString(status);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        // Encodes null as 0, true as 1 and false as 2. Byte 0 is reserved for null, so false
        // cannot use it, and the reader maps any nonzero byte other than 1 to false.
        dest.writeByte((byte) (passbook_applied == null ? 0 : passbook_applied ? 1 : 2));

        dest.writeString(meta_info_type);
        dest.writeString(meta_info_name);
        dest.writeString(meta_info_caption);
        dest.writeString(meta_info_thumb);
        dest.writeString(meta_info_video);
        dest.writeString(meta_info_audio);
        dest.writeString(meta_info_description);
        dest.writeString(meta_info_remark);
        dest.writeString(meta_info_vendor);
        dest.writeString(meta_info_vendor_txn_id);
        dest.writeString(meta_info_currency_code);
        dest.writeString(meta_info_transaction_price);

        dest.writeString(artist_info_id);
        dest.writeString(artist_info_first_name);
        dest.writeString(artist_info_last_name);
        dest.writeString(artist_info_email);
    }

    /**
     * Returns 0 because no field holds a file descriptor or another special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks for this public static final CREATOR field to rebuild
     * instances; it hands every Parcel to the Parcel constructor.
     */
    public static final Creator<LedgerInnerObjectData> CREATOR = new Creator<LedgerInnerObjectData>() {
        @Override
        public LedgerInnerObjectData createFromParcel(Parcel in) {
            return new LedgerInnerObjectData(in);
        }

        @Override
        public LedgerInnerObjectData[] newArray(int size) {
            return new LedgerInnerObjectData[size];
        }
    };

    /**
     * Numeric getters return the boxed field as it is. A null result unboxed into a primitive long
     * throws NullPointerException, so callers that do arithmetic should check for null first.
     */
    public Long getCoins() {
        return coins;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getCoins_after_txn() {
        return coins_after_txn;
    }

    public Long getCoins_before_txn() {
        return coins_before_txn;
    }

    public Long getTotal_coins() {
        return total_coins;
    }

    public Long getQuantity() {
        return quantity;
    }

    public Long getXp() {
        return xp;
    }

    /**
     * String getters return the stored reference unchanged, null included.
     */
    public String getArtist_info_email() {
        return artist_info_email;
    }

    public String getArtist_info_first_name() {
        return artist_info_first_name;
    }

    public String getArtist_info_id() {
        return artist_info_id;
    }

    public String getArtist_info_last_name() {
        return artist_info_last_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public String getMeta_info_audio() {
        return meta_info_audio;
    }

    public String getMeta_info_caption() {
        return meta_info_caption;
    }

    public String getMeta_info_currency_code() {
        return meta_info_currency_code;
    }

    public String getMeta_info_description() {
        return meta_info_description;
    }

    public String getMeta_info_name() {
        return meta_info_name;
    }

    public String getMeta_info_remark() {
        return meta_info_remark;
    }

    public String getMeta_info_thumb() {
        return meta_info_thumb;
    }

    public String getMeta_info_transaction_price() {
        return meta_info_transaction_price;
    }

    public String getMeta_info_type() {
        return meta_info_type;
    }

    public String getMeta_info_vendor() {
        return meta_info_vendor;
    }

    public String getMeta_info_vendor_txn_id() {
        return meta_info_vendor_txn_id;
    }

    public String getMeta_info_video() {
        return meta_info_video;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatform_version() {
        return platform_version;
    }

    public String getStatus() {
        return status;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Returns null when the flag was never set or was parceled as unknown, so callers should not
     * auto-unbox it straight into a boolean.
     */
    public Boolean getPassbook_applied() {
        return passbook_applied;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Setters assign without validation. Passing null clears the field, and a cleared Long is then
     * parceled as absent.
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setArtist_info_email(String artist_info_email) {
        this.artist_info_email = artist_info_email;
    }

    public void setArtist_info_first_name(String artist_info_first_name) {
        this.artist_info_first_name = artist_info_first_name;
    }

    public void setArtist_info_id(String artist_info_id) {
        this.artist_info_id = artist_info_id;
    }

    public void setArtist_info_last_name(String artist_info_last_name) {
        this.artist_info_last_name = artist_info_last_name;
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

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setMeta_info_audio(String meta_info_audio) {
        this.meta_info_audio = meta_info_audio;
    }

    public void setMeta_info_caption(String meta_info_caption) {
        this.meta_info_caption = meta_info_caption;
    }

    public void setMeta_info_currency_code(String meta_info_currency_code) {
        this.meta_info_currency_code = meta_info_currency_code;
    }

    public void setMeta_info_description(String meta_info_description) {
        this.meta_info_description = meta_info_description;
    }

    public void setMeta_info_name(String meta_info_name) {
        this.meta_info_name = meta_info_name;
    }

    public void setMeta_info_remark(String meta_info_remark) {
        this.meta_info_remark = meta_info_remark;
    }

    public void setMeta_info_thumb(String meta_info_thumb) {
        this.meta_info_thumb = meta_info_thumb;
    }

    public void setMeta_info_transaction_price(String meta_info_transaction_price) {
        this.meta_info_transaction_price = meta_info_transaction_price;
    }

    public void setMeta_info_type(String meta_info_type) {
        this.meta_info_type = meta_info_type;
    }

    public void setMeta_info_vendor(String meta_info_vendor) {
        this.meta_info_vendor = meta_info_vendor;
    }

    public void setMeta_info_vendor_txn_id(String meta_info_vendor_txn_id) {
        this.meta_info_vendor_txn_id = meta_info_vendor_txn_id;
    }

    public void setMeta_info_video(String meta_info_video) {
        this.meta_info_video = meta_info_video;
    }

    /**
     * Setting null here makes writeToParcel emit byte 0, which reads back as null rather than
     * false.
     */
    public void setPassbook_applied(Boolean passbook_applied) {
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

    /**
     * Assigns the identifier as given; nothing here checks for uniqueness or emptiness.
     */
    public void set_id(String _id) {
        this._id = _id;
    }
}
