/*
 * Persists PurchaseContent in a thirteen-column table of TEXT columns with no primary key, through
 * greenDAO's AbstractDao with Void as the key type. Column positions run 0 to 12 in the same order
 * across Properties, createTable, bindValues (at positions 1 to 13), both readEntity methods and
 * the entity's thirteen-argument constructor, so a field added or moved has to change in each
 * place. Null fields are stored as SQL NULL and come back as null. Reading and writing never use a
 * key, and every key method returns null.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PURCHASE_CONTENT".
*/
public class PurchaseContentDao extends AbstractDao<PurchaseContent, Void> {

    public static final String TABLENAME = "PURCHASE_CONTENT";

    /**
     * Properties of entity PurchaseContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches the first CREATE column and the offset + 0 read. The false flag makes
         * _ID a plain column here, not a key.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * Typed String like every other property, so query conditions on it take string values.
         */
        public final static Property Is_purchased = new Property(2, String.class, "is_purchased", false, "IS_PURCHASED");
        public final static Property Photo_cover = new Property(3, String.class, "photo_cover", false, "PHOTO_COVER");
        public final static Property Photo_thumb = new Property(4, String.class, "photo_thumb", false, "PHOTO_THUMB");
        public final static Property Photo_medium = new Property(5, String.class, "photo_medium", false, "PHOTO_MEDIUM");
        public final static Property Photo_xsmall = new Property(6, String.class, "photo_xsmall", false, "PHOTO_XSMALL");
        public final static Property Photo_small = new Property(7, String.class, "photo_small", false, "PHOTO_SMALL");
        public final static Property Portrait_photo_cover = new Property(8, String.class, "portrait_photo_cover", false, "PORTRAIT_PHOTO_COVER");
        public final static Property Portrait_photo_thumb = new Property(9, String.class, "portrait_photo_thumb", false, "PORTRAIT_PHOTO_THUMB");
        public final static Property Portrait_photo_medium = new Property(10, String.class, "portrait_photo_medium", false, "PORTRAIT_PHOTO_MEDIUM");
        public final static Property Portrait_photo_xsmall = new Property(11, String.class, "portrait_photo_xsmall", false, "PORTRAIT_PHOTO_XSMALL");
        /**
         * Ordinal 12 is the last column, and bindValues binds it at index 13.
         */
        public final static Property Portrait_photo_small = new Property(12, String.class, "portrait_photo_small", false, "PORTRAIT_PHOTO_SMALL");
    }


    public PurchaseContentDao(DaoConfig config) {
        super(config);
    }
    
    public PurchaseContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so calling with false on an existing table
        // makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT and none is PRIMARY KEY or UNIQUE, so rows with the same _ID are
        // accepted as separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_CONTENT\" (" + //
                "\"_ID\" TEXT," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"IS_PURCHASED\" TEXT," + // 2: is_purchased
                "\"PHOTO_COVER\" TEXT," + // 3: photo_cover
                "\"PHOTO_THUMB\" TEXT," + // 4: photo_thumb
                "\"PHOTO_MEDIUM\" TEXT," + // 5: photo_medium
                "\"PHOTO_XSMALL\" TEXT," + // 6: photo_xsmall
                "\"PHOTO_SMALL\" TEXT," + // 7: photo_small
                "\"PORTRAIT_PHOTO_COVER\" TEXT," + // 8: portrait_photo_cover
                "\"PORTRAIT_PHOTO_THUMB\" TEXT," + // 9: portrait_photo_thumb
                "\"PORTRAIT_PHOTO_MEDIUM\" TEXT," + // 10: portrait_photo_medium
                "\"PORTRAIT_PHOTO_XSMALL\" TEXT," + // 11: portrait_photo_xsmall
                "\"PORTRAIT_PHOTO_SMALL\" TEXT);"); // 12: portrait_photo_small
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. With true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_CONTENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PurchaseContent entity) {
        // Resets all thirteen parameters to NULL first. Each null field below is then skipped and
        // ends up NULL instead of keeping the previous entity's bound value.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            // Positions are 1-based, one more than the property ordinal, so _id at ordinal 0 binds
            // at 1.
            stmt.bindString(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String is_purchased = entity.getIs_purchased();
        if (is_purchased != null) {
            // The is_purchased value is bound as text exactly as held, with no conversion.
            stmt.bindString(3, is_purchased);
        }
 
        String photo_cover = entity.getPhoto_cover();
        if (photo_cover != null) {
            stmt.bindString(4, photo_cover);
        }
 
        String photo_thumb = entity.getPhoto_thumb();
        if (photo_thumb != null) {
            stmt.bindString(5, photo_thumb);
        }
 
        String photo_medium = entity.getPhoto_medium();
        if (photo_medium != null) {
            stmt.bindString(6, photo_medium);
        }
 
        String photo_xsmall = entity.getPhoto_xsmall();
        if (photo_xsmall != null) {
            stmt.bindString(7, photo_xsmall);
        }
 
        String photo_small = entity.getPhoto_small();
        if (photo_small != null) {
            stmt.bindString(8, photo_small);
        }
 
        String portrait_photo_cover = entity.getPortrait_photo_cover();
        if (portrait_photo_cover != null) {
            stmt.bindString(9, portrait_photo_cover);
        }
 
        String portrait_photo_thumb = entity.getPortrait_photo_thumb();
        if (portrait_photo_thumb != null) {
            stmt.bindString(10, portrait_photo_thumb);
        }
 
        String portrait_photo_medium = entity.getPortrait_photo_medium();
        if (portrait_photo_medium != null) {
            stmt.bindString(11, portrait_photo_medium);
        }
 
        String portrait_photo_xsmall = entity.getPortrait_photo_xsmall();
        if (portrait_photo_xsmall != null) {
            stmt.bindString(12, portrait_photo_xsmall);
        }
 
        String portrait_photo_small = entity.getPortrait_photo_small();
        if (portrait_photo_small != null) {
            // Ordinal 12 plus one gives index 13, the last parameter.
            stmt.bindString(13, portrait_photo_small);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read and null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PurchaseContent readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. With offset 0, type is
        // read at 1 and portrait_photo_small at 12; with offset 2 they move to 3 and 14. Each
        // column is checked with isNull first and gives null when empty.
        PurchaseContent entity = new PurchaseContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // is_purchased
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo_cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo_thumb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photo_medium
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photo_xsmall
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photo_small
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // portrait_photo_cover
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // portrait_photo_thumb
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // portrait_photo_medium
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // portrait_photo_xsmall
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // portrait_photo_small
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchaseContent entity, int offset) {
        // Overwrites all thirteen fields of the given object. A NULL column clears its field to
        // null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_purchased(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto_cover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto_thumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoto_medium(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoto_xsmall(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoto_small(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPortrait_photo_cover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPortrait_photo_thumb(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPortrait_photo_medium(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPortrait_photo_xsmall(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPortrait_photo_small(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(PurchaseContent entity, long rowId) {
        // The row id from the insert is dropped, since the entity has no key field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PurchaseContent entity) {
        // Returns null, so the entity carries no key that AbstractDao could use to identify its
        // row.
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type can be updated.
        return true;
    }
    
}
