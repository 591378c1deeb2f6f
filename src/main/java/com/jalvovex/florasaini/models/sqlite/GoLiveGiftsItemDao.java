/*
 * Maps GoLiveGiftsItem objects to the GO_LIVE_GIFTS_ITEM table for greenDAO. DaoMaster drives the
 * static createTable and dropTable. The library calls the instance methods: bindValues fills
 * insert and update statements from an entity, and the two readEntity methods turn cursor rows
 * into entities. The key type is Void and each key method returns null, so the table is handled
 * with no primary key.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GO_LIVE_GIFTS_ITEM".
*/
public class GoLiveGiftsItemDao extends AbstractDao<GoLiveGiftsItem, Void> {

    public static final String TABLENAME = "GO_LIVE_GIFTS_ITEM";

    /**
     * Properties of entity GoLiveGiftsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets in
         * readEntity. The false flag marks that none of them is the primary key, so _ID is an
         * ordinary nullable TEXT column.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property Coins = new Property(1, Integer.class, "coins", false, "COINS");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }


    public GoLiveGiftsItemDao(DaoConfig config) {
        super(config);
    }
    
    public GoLiveGiftsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no PRIMARY KEY or UNIQUE constraint, so several rows with the same _ID
        // value can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"GO_LIVE_GIFTS_ITEM\" (" +
                "\"_ID\" TEXT," + // 0: _id
                "\"COINS\" INTEGER," + // 1: coins
                "\"THUMB\" TEXT," + // 2: thumb
                "\"TYPE\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GO_LIVE_GIFTS_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, GoLiveGiftsItem entity) {
        // Statements are reused, so clearing first makes a null field bind as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            // Bind positions are 1-based while property ordinals are 0-based: _id (ordinal 0) goes
            // to position 1 and type (ordinal 3) to position 4.
            stmt.bindString(1, _id);
        }
 
        Integer coins = entity.getCoins();
        if (coins != null) {
            // The Integer is unboxed and widened to long for binding. readEntity reads it back
            // with getInt.
            stmt.bindLong(2, coins);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read and the result is always null.
        return null;
    }    

    @Override
    public GoLiveGiftsItem readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward: offset 0 reads columns 0 to 3, and offset 5 reads
        // columns 5 to 8.
        GoLiveGiftsItem entity = new GoLiveGiftsItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // coins
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoLiveGiftsItem entity, int offset) {
        // Overwrites every field of the existing instance, setting null for NULL columns, so
        // nothing from its earlier state survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCoins(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Void updateKeyAfterInsert(GoLiveGiftsItem entity, long rowId) {
        // The SQLite rowId is dropped because the entity has no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(GoLiveGiftsItem entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Reports that instances can be changed in place, which matches the setters used by the
        // three-argument readEntity.
        return true;
    }

}
