/*
 * Maps LedgerInnerObjectData entities to and from a 33-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the table, bindValues copies an entity's fields
 * into a prepared statement, and the two readEntity methods turn a cursor row back into an entity.
 * The Property ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor
 * offsets must all list the fields in one shared sequence, or values land in the wrong columns.
 * The key type is Void, so readKey, getKey and updateKeyAfterInsert all return null, and the table
 * declares no primary key.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LEDGER_INNER_OBJECT_DATA".
*/
public class LedgerInnerObjectDataDao extends AbstractDao<LedgerInnerObjectData, Void> {

    /**
     * This is the table name used by createTable, but the SQL strings in createTable and dropTable
     * spell the name out again. A rename must therefore change all three places.
     */
    public static final String TABLENAME = "LEDGER_INNER_OBJECT_DATA";

    /**
     * Properties of entity LedgerInnerObjectData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag (false for
         * all 33 here) and a column name. The ordinal equals the column's position in createTable
         * and its cursor offset in readEntity, and ordinal plus one is its bind index.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property Entity_type = new Property(1, String.class, "entity_type", false, "ENTITY_TYPE");
        public final static Property Entity_id = new Property(2, String.class, "entity_id", false, "ENTITY_ID");
        public final static Property Platform = new Property(3, String.class, "platform", false, "PLATFORM");
        public final static Property Platform_version = new Property(4, String.class, "platform_version", false, "PLATFORM_VERSION");
        /**
         * Xp through Coins_after_txn are Long, so their columns are INTEGER; they are bound with
         * bindLong and read with getLong.
         */
        public final static Property Xp = new Property(5, Long.class, "xp", false, "XP");
        public final static Property Coins = new Property(6, Long.class, "coins", false, "COINS");
        public final static Property Total_coins = new Property(7, Long.class, "total_coins", false, "TOTAL_COINS");
        public final static Property Quantity = new Property(8, Long.class, "quantity", false, "QUANTITY");
        public final static Property Amount = new Property(9, Long.class, "amount", false, "AMOUNT");
        public final static Property Coins_before_txn = new Property(10, Long.class, "coins_before_txn", false, "COINS_BEFORE_TXN");
        public final static Property Coins_after_txn = new Property(11, Long.class, "coins_after_txn", false, "COINS_AFTER_TXN");
        /**
         * txn_type and status are free TEXT, and nothing in this DAO limits which strings they may
         * hold.
         */
        public final static Property Txn_type = new Property(12, String.class, "txn_type", false, "TXN_TYPE");
        public final static Property Status = new Property(13, String.class, "status", false, "STATUS");
        /**
         * created_at and updated_at are plain TEXT: whatever string the entity holds is stored and
         * returned as is, with no date parsing in this class.
         */
        public final static Property Created_at = new Property(14, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(15, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * Passbook_applied is a Boolean kept in an INTEGER column as 1 or 0, or as NULL when
         * unset.
         */
        public final static Property Passbook_applied = new Property(16, Boolean.class, "passbook_applied", false, "PASSBOOK_APPLIED");
        public final static Property Meta_info_type = new Property(17, String.class, "meta_info_type", false, "META_INFO_TYPE");
        public final static Property Meta_info_name = new Property(18, String.class, "meta_info_name", false, "META_INFO_NAME");
        public final static Property Meta_info_caption = new Property(19, String.class, "meta_info_caption", false, "META_INFO_CAPTION");
        public final static Property Meta_info_thumb = new Property(20, String.class, "meta_info_thumb", false, "META_INFO_THUMB");
        public final static Property Meta_info_video = new Property(21, String.class, "meta_info_video", false, "META_INFO_VIDEO");
        public final static Property Meta_info_audio = new Property(22, String.class, "meta_info_audio", false, "META_INFO_AUDIO");
        public final static Property Meta_info_description = new Property(23, String.class, "meta_info_description", false, "META_INFO_DESCRIPTION");
        public final static Property Meta_info_remark = new Property(24, String.class, "meta_info_remark", false, "META_INFO_REMARK");
        public final static Property Meta_info_vendor = new Property(25, String.class, "meta_info_vendor", false, "META_INFO_VENDOR");
        public final static Property Meta_info_vendor_txn_id = new Property(26, String.class, "meta_info_vendor_txn_id", false, "META_INFO_VENDOR_TXN_ID");
        public final static Property Meta_info_currency_code = new Property(27, String.class, "meta_info_currency_code", false, "META_INFO_CURRENCY_CODE");
        public final static Property Meta_info_transaction_price = new Property(28, String.class, "meta_info_transaction_price", false, "META_INFO_TRANSACTION_PRICE");
        /**
         * The last four columns take ordinals 29 to 32. A new column appended after them would
         * take ordinal 33, bind index 34 and cursor offset offset + 33.
         */
        public final static Property Artist_info_id = new Property(29, String.class, "artist_info_id", false, "ARTIST_INFO_ID");
        public final static Property Artist_info_first_name = new Property(30, String.class, "artist_info_first_name", false, "ARTIST_INFO_FIRST_NAME");
        public final static Property Artist_info_last_name = new Property(31, String.class, "artist_info_last_name", false, "ARTIST_INFO_LAST_NAME");
        public final static Property Artist_info_email = new Property(32, String.class, "artist_info_email", false, "ARTIST_INFO_EMAIL");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands a DaoSession to
     * AbstractDao.
     */
    public LedgerInnerObjectDataDao(DaoConfig config) {
        super(config);
    }
    
    public LedgerInnerObjectDataDao(DaoConfig config, DaoSession daoSession) {
        // The session goes straight to AbstractDao, and this class keeps no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing. With false, SQLite fails if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is marked NOT NULL, primary key or unique, so identical rows can be stored
        // more than once. Long and Boolean fields map to INTEGER and all others to TEXT, in
        // ordinal order 0 to 32.
        db.execSQL("CREATE TABLE " + constraint + "\"LEDGER_INNER_OBJECT_DATA\" (" + //
                "\"_ID\" TEXT," + // 0: _id
                "\"ENTITY_TYPE\" TEXT," + // 1: entity_type
                "\"ENTITY_ID\" TEXT," + // 2: entity_id
                "\"PLATFORM\" TEXT," + // 3: platform
                "\"PLATFORM_VERSION\" TEXT," + // 4: platform_version
                "\"XP\" INTEGER," + // 5: xp
                "\"COINS\" INTEGER," + // 6: coins
                "\"TOTAL_COINS\" INTEGER," + // 7: total_coins
                "\"QUANTITY\" INTEGER," + // 8: quantity
                "\"AMOUNT\" INTEGER," + // 9: amount
                "\"COINS_BEFORE_TXN\" INTEGER," + // 10: coins_before_txn
                "\"COINS_AFTER_TXN\" INTEGER," + // 11: coins_after_txn
                "\"TXN_TYPE\" TEXT," + // 12: txn_type
                "\"STATUS\" TEXT," + // 13: status
                "\"CREATED_AT\" TEXT," + // 14: created_at
                "\"UPDATED_AT\" TEXT," + // 15: updated_at
                "\"PASSBOOK_APPLIED\" INTEGER," + // 16: passbook_applied
                "\"META_INFO_TYPE\" TEXT," + // 17: meta_info_type
                "\"META_INFO_NAME\" TEXT," + // 18: meta_info_name
                "\"META_INFO_CAPTION\" TEXT," + // 19: meta_info_caption
                "\"META_INFO_THUMB\" TEXT," + // 20: meta_info_thumb
                "\"META_INFO_VIDEO\" TEXT," + // 21: meta_info_video
                "\"META_INFO_AUDIO\" TEXT," + // 22: meta_info_audio
                "\"META_INFO_DESCRIPTION\" TEXT," + // 23: meta_info_description
                "\"META_INFO_REMARK\" TEXT," + // 24: meta_info_remark
                "\"META_INFO_VENDOR\" TEXT," + // 25: meta_info_vendor
                "\"META_INFO_VENDOR_TXN_ID\" TEXT," + // 26: meta_info_vendor_txn_id
                "\"META_INFO_CURRENCY_CODE\" TEXT," + // 27: meta_info_currency_code
                "\"META_INFO_TRANSACTION_PRICE\" TEXT," + // 28: meta_info_transaction_price
                "\"ARTIST_INFO_ID\" TEXT," + // 29: artist_info_id
                "\"ARTIST_INFO_FIRST_NAME\" TEXT," + // 30: artist_info_first_name
                "\"ARTIST_INFO_LAST_NAME\" TEXT," + // 31: artist_info_last_name
                "\"ARTIST_INFO_EMAIL\" TEXT);"); // 32: artist_info_email
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error. Without
        // it, SQLite reports that the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEDGER_INNER_OBJECT_DATA\"";
        // execSQL throws an SQLException if the statement fails.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LedgerInnerObjectData entity) {
        // The statement is reused from one entity to the next and its bindings persist between
        // runs. Clearing them first makes every field skipped below as null go in as SQL NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the Property ordinal: _id (ordinal 0) binds at 1
        // and artist_info_email (ordinal 32) binds at 33.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String entity_type = entity.getEntity_type();
        if (entity_type != null) {
            stmt.bindString(2, entity_type);
        }
 
        String entity_id = entity.getEntity_id();
        if (entity_id != null) {
            stmt.bindString(3, entity_id);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(4, platform);
        }
 
        String platform_version = entity.getPlatform_version();
        if (platform_version != null) {
            stmt.bindString(5, platform_version);
        }
 
        // A null Long is left unbound, so it is stored as NULL rather than 0. For example, a null
        // xp gives NULL at index 6, while xp 150 binds 150 there.
        Long xp = entity.getXp();
        if (xp != null) {
            stmt.bindLong(6, xp);
        }
 
        Long coins = entity.getCoins();
        if (coins != null) {
            stmt.bindLong(7, coins);
        }
 
        // total_coins, coins_before_txn and coins_after_txn are stored as given; the DAO does not
        // check that they agree with coins or amount.
        Long total_coins = entity.getTotal_coins();
        if (total_coins != null) {
            stmt.bindLong(8, total_coins);
        }
 
        Long quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(9, quantity);
        }
 
        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(10, amount);
        }
 
        Long coins_before_txn = entity.getCoins_before_txn();
        if (coins_before_txn != null) {
            stmt.bindLong(11, coins_before_txn);
        }
 
        Long coins_after_txn = entity.getCoins_after_txn();
        if (coins_after_txn != null) {
            stmt.bindLong(12, coins_after_txn);
        }
 
        String txn_type = entity.getTxn_type();
        if (txn_type != null) {
            stmt.bindString(13, txn_type);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(15, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(16, updated_at);
        }
 
        // The Boolean is unboxed only after the null check, since the ternary below on a null
        // Boolean would throw NullPointerException.
        Boolean passbook_applied = entity.getPassbook_applied();
        if (passbook_applied != null) {
            // True is written as 1 and false as 0, while null stays unbound and becomes NULL, so
            // the column keeps three states.
            stmt.bindLong(17, passbook_applied ? 1L: 0L);
        }
 
        String meta_info_type = entity.getMeta_info_type();
        if (meta_info_type != null) {
            stmt.bindString(18, meta_info_type);
        }
 
        String meta_info_name = entity.getMeta_info_name();
        if (meta_info_name != null) {
            stmt.bindString(19, meta_info_name);
        }
 
        String meta_info_caption = entity.getMeta_info_caption();
        if (meta_info_caption != null) {
            stmt.bindString(20, meta_info_caption);
        }
 
        String meta_info_thumb = entity.getMeta_info_thumb();
        if (meta_info_thumb != null) {
            stmt.bindString(21, meta_info_thumb);
        }
 
        String meta_info_video = entity.getMeta_info_video();
        if (meta_info_video != null) {
            stmt.bindString(22, meta_info_video);
        }
 
        String meta_info_audio = entity.getMeta_info_audio();
        if (meta_info_audio != null) {
            stmt.bindString(23, meta_info_audio);
        }
 
        String meta_info_description = entity.getMeta_info_description();
        if (meta_info_description != null) {
            stmt.bindString(24, meta_info_description);
        }
 
        String meta_info_remark = entity.getMeta_info_remark();
        if (meta_info_remark != null) {
            stmt.bindString(25, meta_info_remark);
        }
 
        String meta_info_vendor = entity.getMeta_info_vendor();
        if (meta_info_vendor != null) {
            stmt.bindString(26, meta_info_vendor);
        }
 
        String meta_info_vendor_txn_id = entity.getMeta_info_vendor_txn_id();
        if (meta_info_vendor_txn_id != null) {
            stmt.bindString(27, meta_info_vendor_txn_id);
        }
 
        String meta_info_currency_code = entity.getMeta_info_currency_code();
        if (meta_info_currency_code != null) {
            stmt.bindString(28, meta_info_currency_code);
        }
 
        String meta_info_transaction_price = entity.getMeta_info_transaction_price();
        if (meta_info_transaction_price != null) {
            stmt.bindString(29, meta_info_transaction_price);
        }
 
        String artist_info_id = entity.getArtist_info_id();
        if (artist_info_id != null) {
            stmt.bindString(30, artist_info_id);
        }
 
        String artist_info_first_name = entity.getArtist_info_first_name();
        if (artist_info_first_name != null) {
            stmt.bindString(31, artist_info_first_name);
        }
 
        String artist_info_last_name = entity.getArtist_info_last_name();
        if (artist_info_last_name != null) {
            stmt.bindString(32, artist_info_last_name);
        }
 
        // Index 33 is the last placeholder, for the 33rd column, artist_info_email.
        String artist_info_email = entity.getArtist_info_email();
        if (artist_info_email != null) {
            stmt.bindString(33, artist_info_email);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity has no key column, so there is nothing to read and every row yields a null
        // key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LedgerInnerObjectData readEntity(Cursor cursor, int offset) {
        // Reads 33 consecutive columns starting at offset, and the offset shifts every index: with
        // offset 3, xp comes from column 8. Each NULL column becomes a null field instead of 0 or
        // false, because the getters return primitives.
        LedgerInnerObjectData entity = new LedgerInnerObjectData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entity_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // entity_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // platform
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // platform_version
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // xp
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // coins
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // total_coins
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // quantity
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // amount
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // coins_before_txn
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // coins_after_txn
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // txn_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // created_at
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updated_at
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // passbook_applied
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // meta_info_type
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // meta_info_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // meta_info_caption
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // meta_info_thumb
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // meta_info_video
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // meta_info_audio
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // meta_info_description
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // meta_info_remark
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // meta_info_vendor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // meta_info_vendor_txn_id
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // meta_info_currency_code
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // meta_info_transaction_price
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // artist_info_id
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // artist_info_first_name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // artist_info_last_name
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // artist_info_email
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LedgerInnerObjectData entity, int offset) {
        // Refills an existing entity from the row in place, using the same offsets and NULL
        // handling as the other readEntity. Every setter is called, so a NULL column clears any
        // value the entity held before.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEntity_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEntity_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatform(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlatform_version(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // isNull is checked first because getLong returns a primitive long, so a NULL xp could not
        // come back as null through it.
        entity.setXp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCoins(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTotal_coins(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setQuantity(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAmount(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCoins_before_txn(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCoins_after_txn(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTxn_type(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreated_at(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpdated_at(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // getShort(...) != 0 turns any nonzero value into true: 1 and 2 both read as true, 0 reads
        // as false, and NULL reads as null.
        entity.setPassbook_applied(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setMeta_info_type(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMeta_info_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMeta_info_caption(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMeta_info_thumb(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMeta_info_video(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMeta_info_audio(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMeta_info_description(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMeta_info_remark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMeta_info_vendor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMeta_info_vendor_txn_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMeta_info_currency_code(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // The transaction price is read back as the string stored in its TEXT column, not parsed
        // as a number.
        entity.setMeta_info_transaction_price(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setArtist_info_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setArtist_info_first_name(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setArtist_info_last_name(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setArtist_info_email(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(LedgerInnerObjectData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LedgerInnerObjectData entity) {
        // Always null, matching the Void key type, so no key is produced for any entity.
        return null;
    }

    /**
     * Reports to AbstractDao that entities of this type are updateable.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
