/*
 * Stores WardrobeWishlist objects in a one-column SQLite table through greenDAO. The single
 * property has ordinal 0 and maps to the TEXT column WISHLIST_CONTENT_IDS. It is bound at
 * statement position 1 and read at cursor column offset + 0. The key type is Void and every key
 * method returns null, so rows are saved and loaded as plain values with no entity key.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WARDROBE_WISHLIST".
*/
public class WardrobeWishlistDao extends AbstractDao<WardrobeWishlist, Void> {

    public static final String TABLENAME = "WARDROBE_WISHLIST";

    /**
     * Properties of entity WardrobeWishlist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag false; the column name here must match the one
         * written in createTable.
         */
        public final static Property Wishlist_content_ids = new Property(0, String.class, "wishlist_content_ids", false, "WISHLIST_CONTENT_IDS");
    }


    public WardrobeWishlistDao(DaoConfig config) {
        super(config);
    }
    
    public WardrobeWishlistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The only column is nullable and has no key or unique constraint, so the same id string
        // can be stored in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WARDROBE_WISHLIST\" (" + //
                "\"WISHLIST_CONTENT_IDS\" TEXT);"); // 0: wishlist_content_ids
                
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WARDROBE_WISHLIST\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, WardrobeWishlist entity) {
        // Clears bindings left on the reused statement by a previous entity, so a null field is
        // stored as NULL.
        stmt.clearBindings();
 
        String wishlist_content_ids = entity.getWishlist_content_ids();
        if (wishlist_content_ids != null) {
            stmt.bindString(1, wishlist_content_ids);
        }
    }
     
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    

    @Override
    public WardrobeWishlist readEntity(Cursor cursor, int offset) {
        // offset is where this entity's single column starts in the cursor; a NULL column becomes
        // a null string, not an empty one.
        WardrobeWishlist entity = new WardrobeWishlist( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // wishlist_content_ids
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WardrobeWishlist entity, int offset) {
        entity.setWishlist_content_ids(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /**
     * The rowid from the insert is discarded, because there is no key field to put it in.
     */
    @Override
    public Void updateKeyAfterInsert(WardrobeWishlist entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(WardrobeWishlist entity) {
        return null;
    }

    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
