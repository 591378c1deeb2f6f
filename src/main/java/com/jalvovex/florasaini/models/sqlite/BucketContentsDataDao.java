/*
 * Stores BucketContentsData objects in the SQLite table BUCKET_CONTENTS_DATA and rebuilds them
 * from query rows, as a greenDAO AbstractDao whose key type is Void. The 44 columns appear in one
 * fixed order in four places: the Properties ordinals, the CREATE TABLE column list, the 1-based
 * slots that bindValues fills, and the cursor offsets that both readEntity methods read. Writes
 * copy entity getters into a prepared statement, and reads copy cursor values into the entity
 * constructor or its setters. The key methods return null, and neither the table nor any property
 * declares a primary key, so the DAO neither reads nor assigns a key for a row.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "BUCKET_CONTENTS_DATA".
*/
public class BucketContentsDataDao extends AbstractDao<BucketContentsData, Void> {

    /**
     * Matches the quoted table name in createTable and dropTable, which repeat it as separate
     * literals, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "BUCKET_CONTENTS_DATA";

    /**
     * Properties of entity BucketContentsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based column position, which must agree with the
         * createTable column order, with readEntity's offset + n and with bindValues' slot n + 1.
         * For Code that is position 0, cursor offset + 0 and bind slot 1. The fourth argument,
         * false on every entry, marks none of them as a primary key, which matches the Void key
         * type.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        /**
         * _id is an ordinary TEXT column here, not a key: createTable declares it without PRIMARY
         * KEY, and updateKeyAfterInsert never writes the insert row id into it.
         */
        public final static Property _id = new Property(1, String.class, "_id", false, "_ID");
        public final static Property Parent_id = new Property(2, String.class, "parent_id", false, "PARENT_ID");
        public final static Property Artist_id = new Property(3, String.class, "artist_id", false, "ARTIST_ID");
        public final static Property Bucket_id = new Property(4, String.class, "bucket_id", false, "BUCKET_ID");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Level = new Property(6, String.class, "level", false, "LEVEL");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Caption = new Property(8, String.class, "caption", false, "CAPTION");
        public final static Property Ordering = new Property(9, String.class, "ordering", false, "ORDERING");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Source = new Property(11, String.class, "source", false, "SOURCE");
        public final static Property Created_at = new Property(12, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(13, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Date_diff_for_human = new Property(14, String.class, "date_diff_for_human", false, "DATE_DIFF_FOR_HUMAN");
        public final static Property Is_album = new Property(15, String.class, "is_album", false, "IS_ALBUM");
        public final static Property Coins = new Property(16, String.class, "coins", false, "COINS");
        public final static Property Commercial_type = new Property(17, String.class, "commercial_type", false, "COMMERCIAL_TYPE");
        public final static Property Locked = new Property(18, String.class, "locked", false, "LOCKED");
        public final static Property Photo_cover = new Property(19, String.class, "photo_cover", false, "PHOTO_COVER");
        public final static Property Photo_thumb_s = new Property(20, String.class, "photo_thumb_s", false, "PHOTO_THUMB_S");
        public final static Property Photo_thumb_m = new Property(21, String.class, "photo_thumb_m", false, "PHOTO_THUMB_M");
        public final static Property Video_cover = new Property(22, String.class, "video_cover", false, "VIDEO_COVER");
        public final static Property Duration = new Property(23, String.class, "duration", false, "DURATION");
        public final static Property Embed_code = new Property(24, String.class, "embed_code", false, "EMBED_CODE");
        public final static Property Player_type = new Property(25, String.class, "player_type", false, "PLAYER_TYPE");
        public final static Property Video_url = new Property(26, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Like_count = new Property(27, String.class, "like_count", false, "LIKE_COUNT");
        public final static Property Comment_count = new Property(28, String.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Count = new Property(29, String.class, "count", false, "COUNT");
        public final static Property Web_url = new Property(30, String.class, "web_url", false, "WEB_URL");
        public final static Property Web_label = new Property(31, String.class, "web_label", false, "WEB_LABEL");
        public final static Property Human_readable_created_date = new Property(32, String.class, "human_readable_created_date", false, "HUMAN_READABLE_CREATED_DATE");
        public final static Property Expired_at = new Property(33, String.class, "expired_at", false, "EXPIRED_AT");
        public final static Property Total_votes = new Property(34, String.class, "total_votes", false, "TOTAL_VOTES");
        /**
         * This Boolean maps to an INTEGER column: bindValues writes 1 or 0, and readEntity turns
         * any nonzero stored value back into true.
         */
        public final static Property Is_expired = new Property(35, Boolean.class, "is_expired", false, "IS_EXPIRED");
        /**
         * This property, ChildrenCount and Views are the only Integer or Long properties, and with
         * IS_EXPIRED they are the only non-TEXT columns; every other property is a String that is
         * bound with bindString and read back with getString.
         */
        public final static Property Age_restriction = new Property(36, Integer.class, "age_restriction", false, "AGE_RESTRICTION");
        public final static Property Is_commentbox_enable = new Property(37, String.class, "is_commentbox_enable", false, "IS_COMMENTBOX_ENABLE");
        public final static Property Facebook_id = new Property(38, String.class, "facebook_id", false, "FACEBOOK_ID");
        /**
         * The Java property name childrenCount and the column name CHILDREN_COUNT differ in form,
         * so raw SQL must use the column name.
         */
        public final static Property ChildrenCount = new Property(39, Integer.class, "childrenCount", false, "CHILDREN_COUNT");
        public final static Property Partial_play_duration = new Property(40, String.class, "partial_play_duration", false, "PARTIAL_PLAY_DURATION");
        public final static Property Views = new Property(41, Long.class, "views", false, "VIEWS");
        /**
         * The last two properties take positions 42 and 43, so a new column added after them would
         * need position 44, bind slot 45, cursor offset + 44 and a matching final argument in the
         * constructor call in readEntity.
         */
        public final static Property B_photo_portrait = new Property(42, String.class, "b_photo_portrait", false, "B_PHOTO_PORTRAIT");
        public final static Property B_photo_landscape = new Property(43, String.class, "b_photo_landscape", false, "B_PHOTO_LANDSCAPE");
    }


    /**
     * Builds the DAO from a config alone, without attaching a session.
     */
    public BucketContentsDataDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the owning DaoSession to the base class.
     */
    public BucketContentsDataDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already present; with false, execSQL throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and has no constraint, index or primary key, so duplicate rows,
        // including duplicate _ID values, are accepted and SQLite keeps only its implicit rowid.
        // The Boolean, Integer and Long fields share the INTEGER type. The trailing comments show
        // this list mirroring the property positions.
        db.execSQL("CREATE TABLE " + constraint + "\"BUCKET_CONTENTS_DATA\" (" + //
                "\"CODE\" TEXT," + // 0: code
                "\"_ID\" TEXT," + // 1: _id
                "\"PARENT_ID\" TEXT," + // 2: parent_id
                "\"ARTIST_ID\" TEXT," + // 3: artist_id
                "\"BUCKET_ID\" TEXT," + // 4: bucket_id
                "\"TYPE\" TEXT," + // 5: type
                "\"LEVEL\" TEXT," + // 6: level
                "\"NAME\" TEXT," + // 7: name
                "\"CAPTION\" TEXT," + // 8: caption
                "\"ORDERING\" TEXT," + // 9: ordering
                "\"STATUS\" TEXT," + // 10: status
                "\"SOURCE\" TEXT," + // 11: source
                "\"CREATED_AT\" TEXT," + // 12: created_at
                "\"UPDATED_AT\" TEXT," + // 13: updated_at
                "\"DATE_DIFF_FOR_HUMAN\" TEXT," + // 14: date_diff_for_human
                "\"IS_ALBUM\" TEXT," + // 15: is_album
                "\"COINS\" TEXT," + // 16: coins
                "\"COMMERCIAL_TYPE\" TEXT," + // 17: commercial_type
                "\"LOCKED\" TEXT," + // 18: locked
                "\"PHOTO_COVER\" TEXT," + // 19: photo_cover
                "\"PHOTO_THUMB_S\" TEXT," + // 20: photo_thumb_s
                "\"PHOTO_THUMB_M\" TEXT," + // 21: photo_thumb_m
                "\"VIDEO_COVER\" TEXT," + // 22: video_cover
                "\"DURATION\" TEXT," + // 23: duration
                "\"EMBED_CODE\" TEXT," + // 24: embed_code
                "\"PLAYER_TYPE\" TEXT," + // 25: player_type
                "\"VIDEO_URL\" TEXT," + // 26: video_url
                "\"LIKE_COUNT\" TEXT," + // 27: like_count
                "\"COMMENT_COUNT\" TEXT," + // 28: comment_count
                "\"COUNT\" TEXT," + // 29: count
                "\"WEB_URL\" TEXT," + // 30: web_url
                "\"WEB_LABEL\" TEXT," + // 31: web_label
                "\"HUMAN_READABLE_CREATED_DATE\" TEXT," + // 32: human_readable_created_date
                "\"EXPIRED_AT\" TEXT," + // 33: expired_at
                "\"TOTAL_VOTES\" TEXT," + // 34: total_votes
                "\"IS_EXPIRED\" INTEGER," + // 35: is_expired
                "\"AGE_RESTRICTION\" INTEGER," + // 36: age_restriction
                "\"IS_COMMENTBOX_ENABLE\" TEXT," + // 37: is_commentbox_enable
                "\"FACEBOOK_ID\" TEXT," + // 38: facebook_id
                "\"CHILDREN_COUNT\" INTEGER," + // 39: childrenCount
                "\"PARTIAL_PLAY_DURATION\" TEXT," + // 40: partial_play_duration
                "\"VIEWS\" INTEGER," + // 41: views
                "\"B_PHOTO_PORTRAIT\" TEXT," + // 42: b_photo_portrait
                "\"B_PHOTO_LANDSCAPE\" TEXT);"); // 43: b_photo_landscape
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent succeeds; without it,
        // execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUCKET_CONTENTS_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity, one slot per column in property order, so slot n
     * + 1 holds the property at position n. A null field is left unbound, and an unbound parameter
     * is NULL in SQLite.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, BucketContentsData entity) {
        // Clearing first matters when the statement is reused. Null fields are skipped rather than
        // bound to NULL, so without this step a null field would keep the value that was bound for
        // the previous entity.
        stmt.clearBindings();
 
        // Position 0 (code) goes to slot 1, and each following block raises both numbers by one,
        // up to position 43 in slot 44.
        String code = entity.getCode();
        if (code != null) {
            // Only non-null text reaches bindString; an empty string is bound as empty text, not
            // as NULL, so it reads back as an empty string.
            stmt.bindString(1, code);
        }
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(2, _id);
        }
 
        String parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindString(3, parent_id);
        }
 
        String artist_id = entity.getArtist_id();
        if (artist_id != null) {
            stmt.bindString(4, artist_id);
        }
 
        String bucket_id = entity.getBucket_id();
        if (bucket_id != null) {
            stmt.bindString(5, bucket_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(7, level);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(9, caption);
        }
 
        String ordering = entity.getOrdering();
        if (ordering != null) {
            stmt.bindString(10, ordering);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(12, source);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String date_diff_for_human = entity.getDate_diff_for_human();
        if (date_diff_for_human != null) {
            stmt.bindString(15, date_diff_for_human);
        }
 
        String is_album = entity.getIs_album();
        if (is_album != null) {
            stmt.bindString(16, is_album);
        }
 
        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(17, coins);
        }
 
        String commercial_type = entity.getCommercial_type();
        if (commercial_type != null) {
            stmt.bindString(18, commercial_type);
        }
 
        String locked = entity.getLocked();
        if (locked != null) {
            stmt.bindString(19, locked);
        }
 
        String photo_cover = entity.getPhoto_cover();
        if (photo_cover != null) {
            stmt.bindString(20, photo_cover);
        }
 
        String photo_thumb_s = entity.getPhoto_thumb_s();
        if (photo_thumb_s != null) {
            stmt.bindString(21, photo_thumb_s);
        }
 
        String photo_thumb_m = entity.getPhoto_thumb_m();
        if (photo_thumb_m != null) {
            stmt.bindString(22, photo_thumb_m);
        }
 
        String video_cover = entity.getVideo_cover();
        if (video_cover != null) {
            stmt.bindString(23, video_cover);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(24, duration);
        }
 
        String embed_code = entity.getEmbed_code();
        if (embed_code != null) {
            stmt.bindString(25, embed_code);
        }
 
        String player_type = entity.getPlayer_type();
        if (player_type != null) {
            stmt.bindString(26, player_type);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(27, video_url);
        }
 
        String like_count = entity.getLike_count();
        if (like_count != null) {
            stmt.bindString(28, like_count);
        }
 
        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(29, comment_count);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(30, count);
        }
 
        String web_url = entity.getWeb_url();
        if (web_url != null) {
            stmt.bindString(31, web_url);
        }
 
        String web_label = entity.getWeb_label();
        if (web_label != null) {
            stmt.bindString(32, web_label);
        }
 
        String human_readable_created_date = entity.getHuman_readable_created_date();
        if (human_readable_created_date != null) {
            stmt.bindString(33, human_readable_created_date);
        }
 
        String expired_at = entity.getExpired_at();
        if (expired_at != null) {
            stmt.bindString(34, expired_at);
        }
 
        String total_votes = entity.getTotal_votes();
        if (total_votes != null) {
            stmt.bindString(35, total_votes);
        }
 
        // The flag is stored as a number: true binds 1, false binds 0, and null leaves IS_EXPIRED
        // NULL, which readEntity reads back as null rather than false.
        Boolean is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindLong(36, is_expired ? 1L: 0L);
        }
 
        // The Integer is unboxed and widened to long for bindLong; for example, 18 binds as 18L.
        Integer age_restriction = entity.getAge_restriction();
        if (age_restriction != null) {
            stmt.bindLong(37, age_restriction);
        }
 
        String is_commentbox_enable = entity.getIs_commentbox_enable();
        if (is_commentbox_enable != null) {
            stmt.bindString(38, is_commentbox_enable);
        }
 
        String facebook_id = entity.getFacebook_id();
        if (facebook_id != null) {
            stmt.bindString(39, facebook_id);
        }
 
        // childrenCount is widened from Integer to long in the same way and goes into slot 40.
        Integer childrenCount = entity.getChildrenCount();
        if (childrenCount != null) {
            stmt.bindLong(40, childrenCount);
        }
 
        String partial_play_duration = entity.getPartial_play_duration();
        if (partial_play_duration != null) {
            stmt.bindString(41, partial_play_duration);
        }
 
        // The Long binds directly; a null views value leaves VIEWS as NULL, not 0.
        Long views = entity.getViews();
        if (views != null) {
            stmt.bindLong(42, views);
        }

        // Slots 43 and 44 are the highest in use, and they line up with cursor offsets 42 and 43
        // in readEntity.
        String b_photo_portrait = entity.getB_photo_portrait();
        if (b_photo_portrait != null) {
            stmt.bindString(43, b_photo_portrait);
        }

        String b_photo_landscape = entity.getB_photo_landscape();
        if (b_photo_landscape != null) {
            stmt.bindString(44, b_photo_landscape);
        }
    }

    /**
     * With a Void key there is nothing to read, so this returns null and reads no cursor column
     * for a key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Creates a new entity from the row whose columns start at offset, reading positions offset +
     * 0 through offset + 43 in property order. The offset lets the same code read this entity's
     * columns when they do not begin at column 0 of the cursor.
     */
    @Override
    public BucketContentsData readEntity(Cursor cursor, int offset) {
        // Each value is checked with isNull first so that a NULL column becomes a null field,
        // since the numeric getters return primitives and cannot report NULL themselves.
        // IS_EXPIRED is read as a short and compared with 0, so a stored 1 gives true, 0 gives
        // false and NULL gives null. The arguments are passed by position, so their order must
        // match the property positions exactly.
        BucketContentsData entity = new BucketContentsData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parent_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artist_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bucket_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // caption
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ordering
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // source
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // created_at
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updated_at
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // date_diff_for_human
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // is_album
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // coins
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // commercial_type
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // locked
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // photo_cover
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // photo_thumb_s
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // photo_thumb_m
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // video_cover
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // duration
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // embed_code
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // player_type
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // video_url
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // like_count
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // comment_count
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // count
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // web_url
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // web_label
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // human_readable_created_date
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // expired_at
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // total_votes
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // is_expired
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // age_restriction
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // is_commentbox_enable
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // facebook_id
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // childrenCount
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // partial_play_duration
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), //views
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // b_photo_portrait
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // b_photo_landscape

        );
        // The entity comes back with no key set, since readKey yields none.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row at offset, using the same mapping from
     * position to field as the readEntity that builds a new entity. Every field is assigned, so a
     * NULL column clears a value the entity held before instead of leaving it in place.
     */
    @Override
    public void readEntity(Cursor cursor, BucketContentsData entity, int offset) {
        // setCode receives null for a NULL column and the stored text otherwise; each following
        // string setter repeats this pattern at the next offset.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtist_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBucket_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCaption(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrdering(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSource(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdated_at(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDate_diff_for_human(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIs_album(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCoins(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommercial_type(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocked(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPhoto_cover(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPhoto_thumb_s(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPhoto_thumb_m(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideo_cover(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDuration(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEmbed_code(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPlayer_type(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVideo_url(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLike_count(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setComment_count(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCount(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setWeb_url(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setWeb_label(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setHuman_readable_created_date(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setExpired_at(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTotal_votes(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // This uses the same decoding as the constructor path: any nonzero stored value gives
        // true, so 1 gives true and 0 gives false.
        entity.setIs_expired(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        // age_restriction and childrenCount are read with getInt to match their Integer fields.
        entity.setAge_restriction(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setIs_commentbox_enable(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFacebook_id(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setChildrenCount(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setPartial_play_duration(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // VIEWS is read with getLong to match the Long field, and a NULL column sets null rather
        // than 0.
        entity.setViews(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setB_photo_portrait(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setB_photo_landscape(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
    }
    
    /**
     * Ignores the row id that SQLite assigns on insert, because the key type is Void; the entity,
     * including its _id field, is left unchanged.
     */
    @Override
    public Void updateKeyAfterInsert(BucketContentsData entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for any entity, since no field of the entity is treated as its key.
     */
    @Override
    public Void getKey(BucketContentsData entity) {
        return null;
    }

    /**
     * Tells the base class that entities of this type may be updated; this flag does not depend on
     * the key methods above, which return null.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
