/*
 * Persists PollOtionsData in a six-column table with no primary key, through greenDAO's
 * AbstractDao with a Void key. The Properties ordinals, the column order in createTable, the
 * 1-based indices in bindValues and the offset + n reads in both readEntity methods all follow the
 * same 0 to 5 sequence, so adding or moving a field means changing all four together. Null fields
 * are written as SQL NULL and read back as null. The Boolean is stored as INTEGER 1 or 0, and the
 * Float as REAL.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "POLL_OTIONS_DATA".
*/
public class PollOtionsDataDao extends AbstractDao<PollOtionsData, Void> {

    public static final String TABLENAME = "POLL_OTIONS_DATA";

    /**
     * Properties of entity PollOtionsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the field's ordinal, Java type, field name, primary-key flag
         * (false for all six) and column name, which query builders use to name columns.
         */
        public final static Property Poll_content_id = new Property(0, String.class, "poll_content_id", false, "POLL_CONTENT_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property Votes = new Property(3, Long.class, "votes", false, "VOTES");
        public final static Property Votes_in_percentage = new Property(4, Float.class, "votes_in_percentage", false, "VOTES_IN_PERCENTAGE");
        public final static Property MyVote = new Property(5, Boolean.class, "myVote", false, "MY_VOTE");
    }


    public PollOtionsDataDao(DaoConfig config) {
        super(config);
    }
    
    public PollOtionsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is PRIMARY KEY or UNIQUE, so inserting the same option twice yields two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_OTIONS_DATA\" (" + //
                "\"POLL_CONTENT_ID\" TEXT," + // 0: poll_content_id
                "\"ID\" TEXT," + // 1: id
                "\"LABEL\" TEXT," + // 2: label
                "\"VOTES\" INTEGER," + // 3: votes
                "\"VOTES_IN_PERCENTAGE\" REAL," + // 4: votes_in_percentage
                "\"MY_VOTE\" INTEGER);"); // 5: myVote
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POLL_OTIONS_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PollOtionsData entity) {
        // Resets all six parameters to NULL, so a statement reused from an earlier entity does not
        // carry over values for fields that are null now.
        stmt.clearBindings();
 
        String poll_content_id = entity.getPoll_content_id();
        if (poll_content_id != null) {
            stmt.bindString(1, poll_content_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            // SQLiteStatement indices start at 1, so ordinal n binds at n + 1. The id at ordinal 1
            // goes to index 2.
            stmt.bindString(2, id);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        Long votes = entity.getVotes();
        if (votes != null) {
            stmt.bindLong(4, votes);
        }
 
        Float votes_in_percentage = entity.getVotes_in_percentage();
        if (votes_in_percentage != null) {
            // The Float widens to double for binding. The REAL column stores it, and getFloat
            // narrows it back on read.
            stmt.bindDouble(5, votes_in_percentage);
        }
 
        Boolean myVote = entity.getMyVote();
        if (myVote != null) {
            // true is stored as 1 and false as 0, matching the read side, which treats any
            // non-zero value as true.
            stmt.bindLong(6, myVote ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PollOtionsData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0 the votes column
        // is read at index 3, and with offset 4 at index 7.
        PollOtionsData entity = new PollOtionsData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // poll_content_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // votes
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // votes_in_percentage
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // myVote
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PollOtionsData entity, int offset) {
        entity.setPoll_content_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVotes(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVotes_in_percentage(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        // Fills an existing object instead of creating one. A NULL column sets the field to null
        // rather than leaving the old value.
        entity.setMyVote(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(PollOtionsData entity, long rowId) {
        // Returns null because there is no key field to receive the inserted row id.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PollOtionsData entity) {
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
