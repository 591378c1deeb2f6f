/*
 * Maps LiveEventPurchase objects to a one-column SQLite table through greenDAO's AbstractDao, with
 * Void as the key type, so rows carry no key. createTable and dropTable manage the table.
 * bindValues writes an entity's string into a prepared statement, and the two readEntity methods
 * turn a cursor row back into an entity. Property ordinal 0, the CREATE column and the bind and
 * read positions must stay in step.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_EVENT_PURCHASE".
*/
public class LiveEventPurchaseDao extends AbstractDao<LiveEventPurchase, Void> {

    public static final String TABLENAME = "LIVE_EVENT_PURCHASE";

    /**
     * Properties of entity LiveEventPurchase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column's position: reads use offset + 0 and the statement binds it at
         * index 1. The false flag marks it as not a primary key.
         */
        public final static Property Purchase_events_ids = new Property(0, String.class, "purchase_events_ids", false, "PURCHASE_EVENTS_IDS");
    }


    public LiveEventPurchaseDao(DaoConfig config) {
        super(config);
    }
    
    public LiveEventPurchaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so calling it on an existing
        // table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_EVENT_PURCHASE\" (" + //
                "\"PURCHASE_EVENTS_IDS\" TEXT);"); // 0: purchase_events_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_EVENT_PURCHASE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveEventPurchase entity) {
        // Clearing first resets every parameter to NULL, so a reused statement never keeps the
        // previous entity's value when this one's value is null.
        stmt.clearBindings();
 
        String purchase_events_ids = entity.getPurchase_events_ids();
        if (purchase_events_ids != null) {
            stmt.bindString(1, purchase_events_ids);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LiveEventPurchase readEntity(Cursor cursor, int offset) {
        LiveEventPurchase entity = new LiveEventPurchase( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // purchase_events_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveEventPurchase entity, int offset) {
        entity.setPurchase_events_ids(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(LiveEventPurchase entity, long rowId) {
        // The SQLite row id from the insert is not kept on the entity, since there is no key field
        // to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LiveEventPurchase entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
