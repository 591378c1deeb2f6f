/*
 * Maps ContentPurchaseHistoryData objects to and from the CONTENT_PURCHASE_HISTORY_DATA SQLite
 * table for greenDAO. The Properties ordinals fix a twelve-column order that createTable,
 * bindValues and both readEntity methods follow, with bind positions one higher than the ordinals.
 * Only those twelve fields are stored. The coin balances, artist fields and isShowDetails carried
 * by the Parcelable are neither written nor read, so they are null or false on every entity loaded
 * here. The table has no key, so every key method returns null.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class ContentPurchaseHistoryDataDao extends AbstractDao<ContentPurchaseHistoryData, Void> {

    /**
     * Must match the quoted table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTENT_PURCHASE_HISTORY_DATA";

    /**
     * Properties of entity ContentPurchaseHistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column index in createTable, the amount added to the offset in
         * readEntity, and one less than the position in bindValues. All twelve columns are text,
         * so coins and is_album are kept as strings, not numbers or booleans.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Updated_at = new Property(1, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Coins = new Property(2, String.class, "coins", false, "COINS");
        public final static Property _id = new Property(3, String.class, "_id", false, "_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Txn_timestamp = new Property(5, String.class, "txn_timestamp", false, "TXN_TIMESTAMP");
        public final static Property Is_album = new Property(6, String.class, "is_album", false, "IS_ALBUM");
        public final static Property Photo_cover = new Property(7, String.class, "photo_cover", false, "PHOTO_COVER");
        public final static Property Video_cover = new Property(8, String.class, "video_cover", false, "VIDEO_COVER");
        public final static Property Embed_code = new Property(9, String.class, "embed_code", false, "EMBED_CODE");
        public final static Property Player_type = new Property(10, String.class, "player_type", false, "PLAYER_TYPE");
        public final static Property Video_url = new Property(11, String.class, "video_url", false, "VIDEO_URL");
    }

    /**
     * Config-only constructor, so no DaoSession is attached.
     */
    public ContentPurchaseHistoryDataDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session through to AbstractDao.
     */
    public ContentPurchaseHistoryDataDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key or other constraint is declared, so duplicate purchase rows, including
        // ones with the same _ID, can be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_PURCHASE_HISTORY_DATA\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"UPDATED_AT\" TEXT," + // 1: updated_at
                "\"COINS\" TEXT," + // 2: coins
                "\"_ID\" TEXT," + // 3: _id
                "\"TYPE\" TEXT," + // 4: type
                "\"TXN_TIMESTAMP\" TEXT," + // 5: txn_timestamp
                "\"IS_ALBUM\" TEXT," + // 6: is_album
                "\"PHOTO_COVER\" TEXT," + // 7: photo_cover
                "\"VIDEO_COVER\" TEXT," + // 8: video_cover
                "\"EMBED_CODE\" TEXT," + // 9: embed_code
                "\"PLAYER_TYPE\" TEXT," + // 10: player_type
                "\"VIDEO_URL\" TEXT);"); // 11: video_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_PURCHASE_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ContentPurchaseHistoryData entity) {
        // A reused statement keeps its old bindings. Clearing them ensures that a null field,
        // which gets no bind call, is stored as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        // Position 1 holds ordinal 0; video_url at ordinal 11 goes to position 12.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(2, updated_at);
        }
 
        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(3, coins);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(4, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String txn_timestamp = entity.getTxn_timestamp();
        if (txn_timestamp != null) {
            stmt.bindString(6, txn_timestamp);
        }
 
        String is_album = entity.getIs_album();
        if (is_album != null) {
            stmt.bindString(7, is_album);
        }
 
        String photo_cover = entity.getPhoto_cover();
        if (photo_cover != null) {
            stmt.bindString(8, photo_cover);
        }
 
        String video_cover = entity.getVideo_cover();
        if (video_cover != null) {
            stmt.bindString(9, video_cover);
        }
 
        String embed_code = entity.getEmbed_code();
        if (embed_code != null) {
            stmt.bindString(10, embed_code);
        }
 
        String player_type = entity.getPlayer_type();
        if (player_type != null) {
            stmt.bindString(11, player_type);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(12, video_url);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row's key is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ContentPurchaseHistoryData readEntity(Cursor cursor, int offset) {
        // Values pass through the twelve-argument constructor in column order; at offset 0, _id
        // comes from column 3. A NULL column becomes null rather than an empty string, and fields
        // that are not in the table keep their defaults.
        ContentPurchaseHistoryData entity = new ContentPurchaseHistoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // updated_at
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coins
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // _id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // txn_timestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // is_album
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photo_cover
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // video_cover
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // embed_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // player_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // video_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentPurchaseHistoryData entity, int offset) {
        // Overwrites only the twelve stored fields in place. The passed entity's other fields,
        // such as the coin balances and artist data, keep whatever values they already had.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdated_at(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoins(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTxn_timestamp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_album(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoto_cover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideo_cover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmbed_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlayer_type(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideo_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(ContentPurchaseHistoryData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ContentPurchaseHistoryData entity) {
        // Entities have no key, so null is returned for all of them.
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Constant true, with no entity state checked.
        return true;
    }
}
