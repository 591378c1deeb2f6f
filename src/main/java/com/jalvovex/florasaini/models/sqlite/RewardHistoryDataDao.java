/*
 * Maps RewardHistoryData to the REWARD_HISTORY_DATA table, which has seven nullable TEXT columns
 * and no primary key, by implementing the hooks greenDAO's AbstractDao uses. createTable and
 * dropTable issue the schema SQL. bindValues copies each non-null field into a statement, and the
 * two readEntity methods copy a cursor row back into a new or existing entity. The seven positions
 * are shared by the Property ordinals, the CREATE column order, the bind indices (ordinal plus
 * one) and the cursor offsets, so all of them must change together.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REWARD_HISTORY_DATA".
*/
public class RewardHistoryDataDao extends AbstractDao<RewardHistoryData, Void> {

    public static final String TABLENAME = "REWARD_HISTORY_DATA";

    /**
     * Properties of entity RewardHistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the column positions in the table; the final argument is the SQL
         * column name used in queries.
         */
        public final static Property Updated_at = new Property(0, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Coins = new Property(1, String.class, "coins", false, "COINS");
        public final static Property Reward_title = new Property(2, String.class, "reward_title", false, "REWARD_TITLE");
        public final static Property _id = new Property(3, String.class, "_id", false, "_ID");
        public final static Property Artist_first_name = new Property(4, String.class, "artist_first_name", false, "ARTIST_FIRST_NAME");
        public final static Property Artist_last_name = new Property(5, String.class, "artist_last_name", false, "ARTIST_LAST_NAME");
        public final static Property Artist_photo = new Property(6, String.class, "artist_photo", false, "ARTIST_PHOTO");
    }


    public RewardHistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    public RewardHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT, including COINS, matching the String fields of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"REWARD_HISTORY_DATA\" (" + //
                "\"UPDATED_AT\" TEXT," + // 0: updated_at
                "\"COINS\" TEXT," + // 1: coins
                "\"REWARD_TITLE\" TEXT," + // 2: reward_title
                "\"_ID\" TEXT," + // 3: _id
                "\"ARTIST_FIRST_NAME\" TEXT," + // 4: artist_first_name
                "\"ARTIST_LAST_NAME\" TEXT," + // 5: artist_last_name
                "\"ARTIST_PHOTO\" TEXT);"); // 6: artist_photo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "REWARD_HISTORY_DATA", which fails if
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REWARD_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, RewardHistoryData entity) {
        // The statement is reused between entities; clearing it first makes each skipped null
        // field go in as NULL rather than the prior entity's value.
        stmt.clearBindings();
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(1, updated_at);
        }
 
        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(2, coins);
        }
 
        String reward_title = entity.getReward_title();
        if (reward_title != null) {
            stmt.bindString(3, reward_title);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            // The parameter index is the ordinal plus one: _id has ordinal 3 and so binds to index
            // 4.
            stmt.bindString(4, _id);
        }
 
        String artist_first_name = entity.getArtist_first_name();
        if (artist_first_name != null) {
            stmt.bindString(5, artist_first_name);
        }
 
        String artist_last_name = entity.getArtist_last_name();
        if (artist_last_name != null) {
            stmt.bindString(6, artist_last_name);
        }
 
        String artist_photo = entity.getArtist_photo();
        if (artist_photo != null) {
            stmt.bindString(7, artist_photo);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RewardHistoryData readEntity(Cursor cursor, int offset) {
        // Values are passed by position to the seven-argument constructor, so offsets 0 to 6 must
        // match that constructor's parameter order. offset is where this entity's columns begin in
        // the row; with offset 2, for example, updated_at would be read from index 2.
        RewardHistoryData entity = new RewardHistoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // updated_at
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coins
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reward_title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // _id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artist_first_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // artist_last_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // artist_photo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RewardHistoryData entity, int offset) {
        // Uses the same column layout as the constructor-based readEntity above, applied through
        // setters to an existing object.
        entity.setUpdated_at(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCoins(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReward_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.set_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist_first_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArtist_last_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArtist_photo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(RewardHistoryData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RewardHistoryData entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
