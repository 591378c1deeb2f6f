/*
 * Maps TopFansLeaderboard objects to and from the TOP_FANS_LEADERBOARD SQLite table through
 * greenDAO's AbstractDao. The table has six nullable columns and no primary key, so the key type
 * is Void and every key hook returns null. createTable and dropTable manage the schema. bindValues
 * writes an entity's fields into a prepared statement in column order, and both readEntity
 * overloads read them back from a cursor in that same order, starting at an offset the caller
 * gives. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets must all stay aligned.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TOP_FANS_LEADERBOARD".
 */
public class TopFansLeaderboardDao extends AbstractDao<TopFansLeaderboard, Void> {

    /**
     * Matches the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "TOP_FANS_LEADERBOARD";

    /**
     * Properties of entity TopFansLeaderboard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions used as readEntity offsets; bindValues uses the
         * same positions plus one, because SQLiteStatement bind indexes start at 1.
         */
        public final static Property First_name = new Property(0, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(1, String.class, "last_name", false, "LAST_NAME");
        public final static Property Identity = new Property(2, String.class, "identity", false, "IDENTITY");
        public final static Property Picture = new Property(3, String.class, "picture", false, "PICTURE");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property IsFanOfMonth = new Property(5, Boolean.class, "isFanOfMonth", false, "IS_FAN_OF_MONTH");
    }


    public TopFansLeaderboardDao(DaoConfig config) {
        super(config);
    }

    public TopFansLeaderboardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY or NOT NULL, so identical rows can repeat and any
        // field can be NULL; the boolean is kept as an INTEGER column.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_FANS_LEADERBOARD\" (" + //
                "\"FIRST_NAME\" TEXT," + // 0: first_name
                "\"LAST_NAME\" TEXT," + // 1: last_name
                "\"IDENTITY\" TEXT," + // 2: identity
                "\"PICTURE\" TEXT," + // 3: picture
                "\"ICON\" TEXT," + // 4: icon
                "\"IS_FAN_OF_MONTH\" INTEGER);"); // 5: isFanOfMonth
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_FANS_LEADERBOARD\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, TopFansLeaderboard entity) {
        // A prepared statement can be reused for several entities, so old bindings are cleared
        // first; any field left unbound below is then stored as NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(1, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(2, last_name);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(4, picture);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        Boolean isFanOfMonth = entity.getIsFanOfMonth();
        if (isFanOfMonth != null) {
            // SQLite has no boolean type: true is stored as 1 and false as 0, while a null Boolean
            // stays unbound and so becomes NULL.
            stmt.bindLong(6, isFanOfMonth ? 1L : 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Rows have no key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TopFansLeaderboard readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's field order; each isNull check turns an SQL
        // NULL into a Java null rather than an empty string or 0.
        TopFansLeaderboard entity = new TopFansLeaderboard( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // first_name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // last_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picture
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isFanOfMonth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopFansLeaderboard entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // overload.
        entity.setFirst_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLast_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicture(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false, while
        // NULL gives null.
        entity.setIsFanOfMonth(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(TopFansLeaderboard entity, long rowId) {
        // There is no key column, so the SQLite rowId is not copied back onto the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TopFansLeaderboard entity) {
        // Entities carry no key, so null is returned for every entity.
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
