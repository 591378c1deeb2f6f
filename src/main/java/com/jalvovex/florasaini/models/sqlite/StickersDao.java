/*
 * Maps Stickers to the STICKERS table, which has a single nullable TEXT column and no primary key,
 * by implementing the hooks greenDAO's AbstractDao calls. createTable and dropTable issue the
 * schema SQL. bindValues writes the purchase id into a statement, and the readEntity methods read
 * it back from a cursor row. Position 0 is shared by the Property, the CREATE column and the
 * cursor offset, and it binds to statement index 1.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STICKERS".
*/
public class StickersDao extends AbstractDao<Stickers, Void> {

    public static final String TABLENAME = "STICKERS";

    /**
     * Properties of entity Stickers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Stickers_purchase_id = new Property(0, String.class, "stickers_purchase_id", false, "STICKERS_PURCHASE_ID");
    }


    public StickersDao(DaoConfig config) {
        super(config);
    }
    
    public StickersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the generated SQL adds IF NOT EXISTS, so creating the table when
        // it already exists does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STICKERS\" (" + //
                "\"STICKERS_PURCHASE_ID\" TEXT);"); // 0: stickers_purchase_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Stickers entity) {
        // Clearing first leaves the parameter NULL when the id is null, instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        String stickers_purchase_id = entity.getStickers_purchase_id();
        if (stickers_purchase_id != null) {
            stmt.bindString(1, stickers_purchase_id);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Stickers readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row; with offset 0 the id comes
        // from index 0.
        Stickers entity = new Stickers( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // stickers_purchase_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Stickers entity, int offset) {
        entity.setStickers_purchase_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(Stickers entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Stickers entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
