/*
 * Maps Purchases objects to a SQLite table with a single nullable TEXT column,
 * PURCHASE_CONTENT_IDS, and no primary key, by implementing the hooks that greenDAO's AbstractDao
 * calls. createTable and dropTable issue the schema SQL. bindValues writes an entity into a
 * prepared statement, and the two readEntity methods read it back from a cursor row. Column
 * position 0 in Properties, in the CREATE statement and in the cursor reads must stay in step.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PURCHASES".
*/
public class PurchasesDao extends AbstractDao<Purchases, Void> {

    public static final String TABLENAME = "PURCHASES";

    /**
     * Properties of entity Purchases.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Purchase_content_ids = new Property(0, String.class, "purchase_content_ids", false, "PURCHASE_CONTENT_IDS");
    }


    public PurchasesDao(DaoConfig config) {
        super(config);
    }
    
    public PurchasesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PURCHASES"
        // (...), so calling it when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASES\" (" + //
                "\"PURCHASE_CONTENT_IDS\" TEXT);"); // 0: purchase_content_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Purchases entity) {
        // The statement is reused across entities, so clearing it first makes a null field go in
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String purchase_content_ids = entity.getPurchase_content_ids();
        if (purchase_content_ids != null) {
            // Statement parameters are 1-based, so the column with ordinal 0 binds to index 1.
            stmt.bindString(1, purchase_content_ids);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Purchases readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 0 the single column
        // is read from index 0.
        Purchases entity = new Purchases( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // purchase_content_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Purchases entity, int offset) {
        entity.setPurchase_content_ids(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(Purchases entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Purchases entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
