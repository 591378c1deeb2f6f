/*
 * Maps CommentsListInfo objects to and from the COMMENTS_LIST_INFO SQLite table for the greenDAO
 * framework. createTable and dropTable manage the table. The Properties ordinals fix the column
 * order. bindValues writes an entity into a prepared statement at positions one higher than those
 * ordinals, and both readEntity methods read the same order back from a cursor, starting at a
 * given offset. The key type is Void and the table declares no primary key, so every key method
 * returns null. createTable has to run before any insert or query through this DAO can find its
 * table.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "COMMENTS_LIST_INFO".
 */
public class CommentsListInfoDao extends AbstractDao<CommentsListInfo, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable, which spell it out
     * separately.
     */
    public static final String TABLENAME = "COMMENTS_LIST_INFO";

    /**
     * Properties of entity CommentsListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a false primary-key flag and
         * a column name. The ordinal is the column's position in createTable and its offset in
         * readEntity, and it is one less than its bind index in bindValues, so reordering columns
         * in one place means reordering them in all of these.
         */
        public final static Property ContentId = new Property(0, String.class, "contentId", false, "CONTENT_ID");
        public final static Property BucketId = new Property(1, String.class, "bucketId", false, "BUCKET_ID");
        public final static Property _id = new Property(2, String.class, "_id", false, "_ID");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Comment = new Property(4, String.class, "comment", false, "COMMENT");
        public final static Property Replied_by = new Property(5, String.class, "replied_by", false, "REPLIED_BY");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property First_name = new Property(7, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(8, String.class, "last_name", false, "LAST_NAME");
        public final static Property Picture = new Property(9, String.class, "picture", false, "PICTURE");
        public final static Property Gender = new Property(10, String.class, "gender", false, "GENDER");
        public final static Property Date_diff_for_human = new Property(11, String.class, "date_diff_for_human", false, "DATE_DIFF_FOR_HUMAN");
        /**
         * Replies is the only non-text column: an Integer stored as SQLite INTEGER, bound with
         * bindLong and read back with getInt.
         */
        public final static Property Replies = new Property(12, Integer.class, "replies", false, "REPLIES");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
    }

    /**
     * Config-only constructor, so no DaoSession is attached.
     */
    public CommentsListInfoDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session through to AbstractDao unchanged.
     */
    public CommentsListInfoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY, UNIQUE or NOT NULL, so duplicate rows, repeated _ID
        // values and rows of all NULLs are all accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENTS_LIST_INFO\" (" + //
                "\"CONTENT_ID\" TEXT," + // 0: contentId
                "\"BUCKET_ID\" TEXT," + // 1: bucketId
                "\"_ID\" TEXT," + // 2: _id
                "\"EMAIL\" TEXT," + // 3: email
                "\"COMMENT\" TEXT," + // 4: comment
                "\"REPLIED_BY\" TEXT," + // 5: replied_by
                "\"STATUS\" TEXT," + // 6: status
                "\"FIRST_NAME\" TEXT," + // 7: first_name
                "\"LAST_NAME\" TEXT," + // 8: last_name
                "\"PICTURE\" TEXT," + // 9: picture
                "\"GENDER\" TEXT," + // 10: gender
                "\"DATE_DIFF_FOR_HUMAN\" TEXT," + // 11: date_diff_for_human
                "\"REPLIES\" INTEGER," + // 12: replies
                "\"TYPE\" TEXT);"); // 13: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENTS_LIST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CommentsListInfo entity) {
        // The statement may be reused across entities, and a null field skips its bind call.
        // Clearing first is what makes such a column NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // Bind positions are 1-based, so ordinal 0 (contentId) goes to position 1 and ordinal 13
        // (type) to position 14.
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(1, contentId);
        }

        String bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindString(2, bucketId);
        }

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(3, _id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(5, comment);
        }

        String replied_by = entity.getReplied_by();
        if (replied_by != null) {
            stmt.bindString(6, replied_by);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(8, first_name);
        }

        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(9, last_name);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(10, picture);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(11, gender);
        }

        String date_diff_for_human = entity.getDate_diff_for_human();
        if (date_diff_for_human != null) {
            stmt.bindString(12, date_diff_for_human);
        }

        // The Integer is unboxed to long for bindLong; a null count stays unbound and is stored as
        // NULL.
        Integer replies = entity.getReplies();
        if (replies != null) {
            stmt.bindLong(13, replies);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public CommentsListInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal. At offset 0, replies comes from column 12;
        // at offset 3, where three other columns precede this table's, it comes from column 15. A
        // SQL NULL becomes a Java null rather than an empty string or zero.
        CommentsListInfo entity = new CommentsListInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bucketId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // comment
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // replied_by
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // first_name
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picture
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gender
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date_diff_for_human
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // replies
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CommentsListInfo entity, int offset) {
        // Refills an existing entity in place, using the same column order and null handling as
        // the constructor form, and overwrites all fourteen fields.
        entity.setContentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBucketId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.set_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReplied_by(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirst_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPicture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGender(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate_diff_for_human(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReplies(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void updateKeyAfterInsert(CommentsListInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(CommentsListInfo entity) {
        // Entities carry no key, so null is returned for every one.
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Constant true, with no entity state consulted.
        return true;
    }

}
