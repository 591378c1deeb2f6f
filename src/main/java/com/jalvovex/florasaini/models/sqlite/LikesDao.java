/*
 * Stores Likes entities in a one-column LIKES table through greenDAO's AbstractDao. bindValues
 * writes like_content_ids at bind index 1, and readEntity reads it from cursor column offset. The
 * key type is Void and readKey and getKey return null, so the table has no primary key and each
 * row carries only that one string.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIKES".
*/
public class LikesDao extends AbstractDao<Likes, Void> {

    public static final String TABLENAME = "LIKES";

    /**
     * Properties of entity Likes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset used in readEntity, and ordinal plus one is the bind
         * index used in bindValues.
         */
        public final static Property Like_content_ids = new Property(0, String.class, "like_content_ids", false, "LIKE_CONTENT_IDS");
    }


    public LikesDao(DaoConfig config) {
        super(config);
    }
    
    public LikesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The single TEXT column is nullable and not unique, so the same string can be stored in
        // several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LIKES\" (" + //
                "\"LIKE_CONTENT_IDS\" TEXT);"); // 0: like_content_ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Likes entity) {
        // Clearing first makes a null like_content_ids go in as NULL instead of a value left bound
        // by an earlier entity.
        stmt.clearBindings();
 
        String like_content_ids = entity.getLike_content_ids();
        if (like_content_ids != null) {
            stmt.bindString(1, like_content_ids);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Likes readEntity(Cursor cursor, int offset) {
        // With offset 0 the string comes from column 0, and a NULL column becomes a null field.
        Likes entity = new Likes( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // like_content_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Likes entity, int offset) {
        entity.setLike_content_ids(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(Likes entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Likes entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
