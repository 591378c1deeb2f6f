/*
 * Maps RecentStickers to the RECENT_STICKERS table, which has four nullable columns and no primary
 * key. It implements the hooks greenDAO's AbstractDao calls to create and drop the table, bind an
 * entity into a statement and read it back from a cursor. Each field's position is shared by three
 * places: the Property ordinal, the column order in createTable and the offsets used in
 * readEntity. bindValues uses that position plus one, so reordering one place without the others
 * puts values in the wrong columns.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECENT_STICKERS".
*/
public class RecentStickersDao extends AbstractDao<RecentStickers, Void> {

    public static final String TABLENAME = "RECENT_STICKERS";

    /**
     * Properties of entity RecentStickers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order of the CREATE statement; the last constructor
         * argument is the column name used in SQL.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property Coins = new Property(1, Integer.class, "coins", false, "COINS");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }


    public RecentStickersDao(DaoConfig config) {
        super(config);
    }
    
    public RecentStickersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_STICKERS\" (" + //
                "\"_ID\" TEXT," + // 0: _id
                "\"COINS\" INTEGER," + // 1: coins
                "\"THUMB\" TEXT," + // 2: thumb
                "\"TYPE\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_STICKERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, RecentStickers entity) {
        // Clearing first means any null field below stays bound as NULL rather than carrying over
        // the previous entity's value.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        Integer coins = entity.getCoins();
        if (coins != null) {
            // The Integer is unboxed and widened to long for binding, and ordinal 1 maps to
            // parameter 2.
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
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RecentStickers readEntity(Cursor cursor, int offset) {
        RecentStickers entity = new RecentStickers( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // coins
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentStickers entity, int offset) {
        // Fills an existing object using the same column layout as the constructor-based
        // readEntity above, so the two must be changed together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCoins(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(RecentStickers entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RecentStickers entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
