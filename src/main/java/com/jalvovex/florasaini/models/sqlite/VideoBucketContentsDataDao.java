/*
 * Maps VideoBucketContentsData objects to and from a 37-column SQLite table for the greenDAO
 * framework. Properties gives each field a column name and an ordinal. createTable declares the
 * columns in that same ordinal order. bindValues writes an entity into a prepared statement at
 * ordinal plus one, and both readEntity methods read a cursor row back at offset plus ordinal. The
 * key type is Void and every key method returns null, so rows are saved and loaded as whole
 * records with no entity key. Adding or moving a column means changing Properties, createTable,
 * bindValues and both readEntity methods together.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_BUCKET_CONTENTS_DATA".
*/
public class VideoBucketContentsDataDao extends AbstractDao<VideoBucketContentsData, Void> {

    /**
     * The unquoted table name. createTable and dropTable build their SQL from string literals, not
     * from this constant, so the name must be kept equal in all three places by hand.
     */
    public static final String TABLENAME = "VIDEO_BUCKET_CONTENTS_DATA";

    /**
     * Properties of entity VideoBucketContentsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, field name, primary-key flag, column name). The
         * ordinal is the column's position in createTable and the cursor offset that readEntity
         * uses. Every flag in this class is false, so no property is marked as the key.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property Artist_id = new Property(1, String.class, "artist_id", false, "ARTIST_ID");
        public final static Property Bucket_id = new Property(2, String.class, "bucket_id", false, "BUCKET_ID");
        /**
         * Type, Level, Status and the other descriptive fields are plain Strings in TEXT columns;
         * the DAO stores and returns them unchanged, with no parsing or validation.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Level = new Property(4, String.class, "level", false, "LEVEL");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Caption = new Property(6, String.class, "caption", false, "CAPTION");
        public final static Property Ordering = new Property(7, String.class, "ordering", false, "ORDERING");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Source = new Property(9, String.class, "source", false, "SOURCE");
        /**
         * Created_at, Updated_at and Expired_at are String properties in TEXT columns, so ordering
         * or comparing them in a query is textual, not by date.
         */
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Date_diff_for_human = new Property(12, String.class, "date_diff_for_human", false, "DATE_DIFF_FOR_HUMAN");
        public final static Property Is_album = new Property(13, String.class, "is_album", false, "IS_ALBUM");
        /**
         * Coins, Like_count, Comment_count and Total_votes are also Strings, so sorting a query by
         * them compares text: "10" sorts before "9".
         */
        public final static Property Coins = new Property(14, String.class, "coins", false, "COINS");
        public final static Property Commercial_type = new Property(15, String.class, "commercial_type", false, "COMMERCIAL_TYPE");
        public final static Property Locked = new Property(16, String.class, "locked", false, "LOCKED");
        public final static Property Photo_cover = new Property(17, String.class, "photo_cover", false, "PHOTO_COVER");
        public final static Property Video_cover = new Property(18, String.class, "video_cover", false, "VIDEO_COVER");
        public final static Property Embed_code = new Property(19, String.class, "embed_code", false, "EMBED_CODE");
        public final static Property Duration = new Property(20, String.class, "duration", false, "DURATION");
        public final static Property Player_type = new Property(21, String.class, "player_type", false, "PLAYER_TYPE");
        public final static Property Video_url = new Property(22, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Like_count = new Property(23, String.class, "like_count", false, "LIKE_COUNT");
        public final static Property Comment_count = new Property(24, String.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Web_url = new Property(25, String.class, "web_url", false, "WEB_URL");
        public final static Property Web_label = new Property(26, String.class, "web_label", false, "WEB_LABEL");
        /**
         * Age_restriction and ChildrenCount are the two Integer properties. They map to INTEGER
         * columns, are bound with bindLong (which widens the int) and are read back with getInt.
         */
        public final static Property Age_restriction = new Property(27, Integer.class, "age_restriction", false, "AGE_RESTRICTION");
        public final static Property Is_commentbox_enable = new Property(28, String.class, "is_commentbox_enable", false, "IS_COMMENTBOX_ENABLE");
        public final static Property Facebook_id = new Property(29, String.class, "facebook_id", false, "FACEBOOK_ID");
        /**
         * ChildrenCount is the one property whose column name is not simply the upper-cased field
         * name: field childrenCount becomes column CHILDREN_COUNT, and createTable and any query
         * builder must use that column name.
         */
        public final static Property ChildrenCount = new Property(30, Integer.class, "childrenCount", false, "CHILDREN_COUNT");
        public final static Property Partial_play_duration = new Property(31, String.class, "partial_play_duration", false, "PARTIAL_PLAY_DURATION");
        public final static Property Code = new Property(32, String.class, "code", false, "CODE");
        public final static Property Expired_at = new Property(33, String.class, "expired_at", false, "EXPIRED_AT");
        public final static Property Total_votes = new Property(34, String.class, "total_votes", false, "TOTAL_VOTES");
        /**
         * Is_expired is a Boolean stored as INTEGER 1 or 0. Views is a Long and has the last
         * ordinal, 36, which bindValues binds at position 37.
         */
        public final static Property Is_expired = new Property(35, Boolean.class, "is_expired", false, "IS_EXPIRED");
        public final static Property Views = new Property(36, Long.class, "views", false, "VIEWS");
    }


    /**
     * The one-argument form hands only the config to AbstractDao; the two-argument form below also
     * passes the DaoSession the DAO belongs to.
     */
    public VideoBucketContentsDataDao(DaoConfig config) {
        super(config);
    }
    
    public VideoBucketContentsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 36. All are nullable and none is declared
        // PRIMARY KEY, so the only row identity is SQLite's implicit rowid. Counts, flags and
        // timestamps sit in TEXT columns because the entity's getters return them as Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BUCKET_CONTENTS_DATA\" (" + //
                "\"_ID\" TEXT," + // 0: _id
                "\"ARTIST_ID\" TEXT," + // 1: artist_id
                "\"BUCKET_ID\" TEXT," + // 2: bucket_id
                "\"TYPE\" TEXT," + // 3: type
                "\"LEVEL\" TEXT," + // 4: level
                "\"NAME\" TEXT," + // 5: name
                "\"CAPTION\" TEXT," + // 6: caption
                "\"ORDERING\" TEXT," + // 7: ordering
                "\"STATUS\" TEXT," + // 8: status
                "\"SOURCE\" TEXT," + // 9: source
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"UPDATED_AT\" TEXT," + // 11: updated_at
                "\"DATE_DIFF_FOR_HUMAN\" TEXT," + // 12: date_diff_for_human
                "\"IS_ALBUM\" TEXT," + // 13: is_album
                "\"COINS\" TEXT," + // 14: coins
                "\"COMMERCIAL_TYPE\" TEXT," + // 15: commercial_type
                "\"LOCKED\" TEXT," + // 16: locked
                "\"PHOTO_COVER\" TEXT," + // 17: photo_cover
                "\"VIDEO_COVER\" TEXT," + // 18: video_cover
                "\"EMBED_CODE\" TEXT," + // 19: embed_code
                "\"DURATION\" TEXT," + // 20: duration
                "\"PLAYER_TYPE\" TEXT," + // 21: player_type
                "\"VIDEO_URL\" TEXT," + // 22: video_url
                "\"LIKE_COUNT\" TEXT," + // 23: like_count
                "\"COMMENT_COUNT\" TEXT," + // 24: comment_count
                "\"WEB_URL\" TEXT," + // 25: web_url
                "\"WEB_LABEL\" TEXT," + // 26: web_label
                "\"AGE_RESTRICTION\" INTEGER," + // 27: age_restriction
                "\"IS_COMMENTBOX_ENABLE\" TEXT," + // 28: is_commentbox_enable
                "\"FACEBOOK_ID\" TEXT," + // 29: facebook_id
                "\"CHILDREN_COUNT\" INTEGER," + // 30: childrenCount
                "\"PARTIAL_PLAY_DURATION\" TEXT," + // 31: partial_play_duration
                "\"CODE\" TEXT," + // 32: code
                "\"EXPIRED_AT\" TEXT," + // 33: expired_at
                "\"TOTAL_VOTES\" TEXT," + // 34: total_votes
                "\"IS_EXPIRED\" INTEGER," + // 35: is_expired
                "\"VIEWS\" INTEGER);"); // 36: views
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is a no-op rather than an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BUCKET_CONTENTS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, VideoBucketContentsData entity) {
        // Prepared statements keep their bindings until they are cleared, and greenDAO reuses its
        // statements across entities. Clearing first resets every parameter to NULL, so a null
        // field skipped below is stored as NULL instead of inheriting the previous entity's value.
        stmt.clearBindings();
 
        // Bind positions are one-based, so each field goes to its Property ordinal plus one: _id
        // (ordinal 0) binds at 1, artist_id (ordinal 1) at 2, and so on through the list.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String artist_id = entity.getArtist_id();
        if (artist_id != null) {
            stmt.bindString(2, artist_id);
        }
 
        String bucket_id = entity.getBucket_id();
        if (bucket_id != null) {
            stmt.bindString(3, bucket_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(5, level);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(7, caption);
        }
 
        String ordering = entity.getOrdering();
        if (ordering != null) {
            stmt.bindString(8, ordering);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(10, source);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String date_diff_for_human = entity.getDate_diff_for_human();
        if (date_diff_for_human != null) {
            stmt.bindString(13, date_diff_for_human);
        }
 
        String is_album = entity.getIs_album();
        if (is_album != null) {
            stmt.bindString(14, is_album);
        }
 
        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(15, coins);
        }
 
        String commercial_type = entity.getCommercial_type();
        if (commercial_type != null) {
            stmt.bindString(16, commercial_type);
        }
 
        String locked = entity.getLocked();
        if (locked != null) {
            stmt.bindString(17, locked);
        }
 
        String photo_cover = entity.getPhoto_cover();
        if (photo_cover != null) {
            stmt.bindString(18, photo_cover);
        }
 
        String video_cover = entity.getVideo_cover();
        if (video_cover != null) {
            stmt.bindString(19, video_cover);
        }
 
        String embed_code = entity.getEmbed_code();
        if (embed_code != null) {
            stmt.bindString(20, embed_code);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(21, duration);
        }
 
        String player_type = entity.getPlayer_type();
        if (player_type != null) {
            stmt.bindString(22, player_type);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(23, video_url);
        }
 
        String like_count = entity.getLike_count();
        if (like_count != null) {
            stmt.bindString(24, like_count);
        }
 
        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(25, comment_count);
        }
 
        String web_url = entity.getWeb_url();
        if (web_url != null) {
            stmt.bindString(26, web_url);
        }
 
        String web_label = entity.getWeb_label();
        if (web_label != null) {
            stmt.bindString(27, web_label);
        }
 
        // age_restriction is an Integer that bindLong widens; for example, 18 is bound as 18L into
        // the INTEGER column at position 28.
        Integer age_restriction = entity.getAge_restriction();
        if (age_restriction != null) {
            stmt.bindLong(28, age_restriction);
        }
 
        String is_commentbox_enable = entity.getIs_commentbox_enable();
        if (is_commentbox_enable != null) {
            stmt.bindString(29, is_commentbox_enable);
        }
 
        String facebook_id = entity.getFacebook_id();
        if (facebook_id != null) {
            stmt.bindString(30, facebook_id);
        }
 
        Integer childrenCount = entity.getChildrenCount();
        if (childrenCount != null) {
            stmt.bindLong(31, childrenCount);
        }
 
        String partial_play_duration = entity.getPartial_play_duration();
        if (partial_play_duration != null) {
            stmt.bindString(32, partial_play_duration);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(33, code);
        }
 
        String expired_at = entity.getExpired_at();
        if (expired_at != null) {
            stmt.bindString(34, expired_at);
        }
 
        String total_votes = entity.getTotal_votes();
        if (total_votes != null) {
            stmt.bindString(35, total_votes);
        }
 
        // The Boolean is stored as a number: true binds 1L and false binds 0L, which readEntity
        // turns back with getShort(...) != 0. A null skips the bind, and the column stays NULL
        // after clearBindings.
        Boolean is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindLong(36, is_expired ? 1L: 0L);
        }
 
        // views is the final field: position 37 is ordinal 36 plus one, the last of the 37
        // parameters bound here.
        Long views = entity.getViews();
        if (views != null) {
            stmt.bindLong(37, views);
        }
    }

    /**
     * The key type is Void, so there is nothing to read from the row and null is returned whatever
     * the cursor or offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public VideoBucketContentsData readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so a row can be read from
        // a query whose first columns belong to something else; with offset 0, _id comes from
        // column 0 and views from column 36. Each column is checked with isNull first, so NULL
        // becomes a Java null rather than a default such as 0 or false. is_expired is true for any
        // non-zero stored number, so 1 or 5 give true and 0 gives false. Arguments must follow
        // ordinal order to match the constructor.
        VideoBucketContentsData entity = new VideoBucketContentsData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // artist_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bucket_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // caption
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ordering
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // source
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updated_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // date_diff_for_human
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // is_album
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // coins
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // commercial_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // locked
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // photo_cover
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // video_cover
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // embed_code
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // duration
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // player_type
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // video_url
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // like_count
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // comment_count
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // web_url
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // web_label
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // age_restriction
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // is_commentbox_enable
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // facebook_id
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // childrenCount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // partial_play_duration
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // code
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // expired_at
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // total_votes
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // is_expired
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36) // views
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoBucketContentsData entity, int offset) {
        // Fills an existing instance instead of allocating a new one, using the same offset
        // arithmetic and null checks as the constructor-based readEntity. When a column is added
        // or moved, both methods must change in step.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArtist_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBucket_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCaption(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrdering(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDate_diff_for_human(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_album(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCoins(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCommercial_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocked(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhoto_cover(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVideo_cover(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEmbed_code(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDuration(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPlayer_type(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideo_url(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLike_count(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setComment_count(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWeb_url(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWeb_label(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Integer columns are read with getInt and boxed; NULL becomes null, not 0, so an unset
        // age restriction or children count comes back unset.
        entity.setAge_restriction(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setIs_commentbox_enable(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFacebook_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setChildrenCount(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setPartial_play_duration(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setExpired_at(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTotal_votes(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // is_expired compares the stored short with zero, so 1 reads as true and 0 as false; views
        // is read with getLong to fill the Long field.
        entity.setIs_expired(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setViews(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
     }
    
    /**
     * The rowid SQLite assigns on insert is ignored and not copied into the entity, since the Void
     * key type gives it nowhere to go.
     */
    @Override
    public Void updateKeyAfterInsert(VideoBucketContentsData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, matching the Void key type; together with readKey, this means
     * no entity carries a key.
     */
    @Override
    public Void getKey(VideoBucketContentsData entity) {
        return null;
    }

    /**
     * Declares entities of this type mutable to AbstractDao. The setter-based readEntity above
     * relies on this, because it overwrites an existing instance through its setters.
     */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
