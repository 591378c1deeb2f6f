/*
 * Carries one content item as public fields, most of them Strings, and moves it between Android
 * components through a Parcel. There are three ways to build it: the no-argument constructor, the
 * long positional constructor, or the Parcel constructor that CREATOR calls. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Neither side writes
 * field names, so the two methods must change together. The nullable Boolean, Integer and Long
 * fields each get a marker byte so that null survives the round trip, and the nested Video is
 * written as a Parcelable.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.Video;

/**
 * Every field is public and most also have a getter and setter, so callers can change state either
 * way with the same effect. Values such as counts, flags and timestamps are stored as String, so
 * any numeric or boolean reading of them is left to the caller.
 */
public class BucketContentsData implements Parcelable{

    public String code;
    public String _id;
    public String parent_id;
    public String artist_id;
    public String bucket_id;
    public String type;
    public String level;
    public String name;
    public String caption;
    public String ordering;
    public String status;
    public String source;
    public String created_at;
    public String updated_at;
    public String date_diff_for_human;
    public String is_album;
    public String coins;
    public String commercial_type;
    public String locked;
    public String photo_cover;
    public String photo_thumb_s;
    public String photo_thumb_m;
    public String video_cover;
    public String duration;
    public String embed_code;
    public String player_type;
    public String video_url;
    public String like_count;
    public String comment_count;
    public String count;
    public String web_url;
    public String web_label;
    public String human_readable_created_date;
    public String expired_at;
    public String total_votes;
    /**
     * Three states matter here: null, true and false. The Parcel format keeps all three apart, so
     * code reading this field has to handle null before unboxing.
     */
    public Boolean is_expired;
    /**
     * Boxed so that "no value" (null) stays distinct from 0. The Parcel format writes a marker
     * byte ahead of the int for that reason.
     */
    public Integer age_restriction;
    public String is_commentbox_enable;
    public String facebook_id;
    /**
     * Nullable like age_restriction. Unboxing a null value into an int throws a
     * NullPointerException, so callers should check it first.
     */
    public Integer childrenCount;
    public String partial_play_duration;
    /**
     * Boxed long with the same null marker scheme as the other boxed numbers. A null here reads
     * back as null, not 0.
     */
    public Long views;
    public String b_photo_portrait;
    public String b_photo_landscape;
    /**
     * The long constructor never sets this field and it has no accessor. It gets a value only by
     * direct assignment or by reading from a Parcel.
     */
    public Video video;
    /**
     * Like video, this is left out of the long constructor and has no accessor, but it is still
     * written to and read from the Parcel as the last value.
     */
    public String age_restriction_label;

    /**
     * Leaves every field null, so the object can be filled field by field through the setters or
     * the public fields.
     */
    public BucketContentsData() {
    }

    /**
     * The 44 parameters are positional and mostly String, so swapping two of them still compiles
     * and silently stores values in the wrong fields. Several camelCase parameter names map onto
     * snake_case fields, for example createdAt to created_at. Neither video nor
     * age_restriction_label is set here.
     */
    public BucketContentsData(String code, String _id, String parent_id, String artist_id, String bucket_id, String type, String level, String name, String caption, String ordering, String status, String source, String createdAt, String updatedAt, String dateDiffForHuman, String isAlbum, String coins, String commercial_type, String locked, String photoCover, String photoThumbS, String photoThumbM, String videoCover, String duration, String embedCode, String playerType, String videoUrl, String likeCount, String commentCount, String count, String webUrl, String webLabel, String humanReadableCreatedDate, String expiredAt, String totalVotes, Boolean isExpired, Integer age_restriction, String isCommentboxEnable, String facebook_id, Integer childrenCount, String partial_play_duration ,Long views, String b_photo_portrait, String b_photo_landscape) {
        this.code = code;
        this._id = _id;
        this.parent_id = parent_id;
        this.artist_id = artist_id;
        this.bucket_id = bucket_id;
        this.type = type;
        this.level = level;
        this.name = name;
        this.caption = caption;
        this.ordering = ordering;
        this.status = status;
        this.source = source;
        this.created_at = createdAt;
        this.updated_at = updatedAt;
        this.date_diff_for_human = dateDiffForHuman;
        this.is_album = isAlbum;
        this.coins = coins;
        this.commercial_type = commercial_type;
        this.locked = locked;
        this.photo_cover = photoCover;
        this.photo_thumb_s = photoThumbS;
        this.photo_thumb_m = photoThumbM;
        this.video_cover = videoCover;
        this.duration = duration;
        this.embed_code = embedCode;
        this.player_type = playerType;
        this.video_url = videoUrl;
        this.like_count = likeCount;
        this.comment_count = commentCount;
        this.count = count;
        this.web_url = webUrl;
        this.web_label = webLabel;
        this.human_readable_created_date = humanReadableCreatedDate;
        this.expired_at = expiredAt;
        this.total_votes = totalVotes;
        this.is_expired = isExpired;
        this.age_restriction = age_restriction;
        this.is_commentbox_enable = isCommentboxEnable;
        this.facebook_id = facebook_id;
        this.childrenCount = childrenCount;
        this.partial_play_duration = partial_play_duration;
        this.views = views;
        this.b_photo_portrait = b_photo_portrait;
        this.b_photo_landscape = b_photo_landscape;
    }

    /**
     * Returns null when no restriction was set, so callers comparing it to a number must handle
     * that before unboxing.
     */
    public Integer getAge_restriction() {
        return age_restriction;
    }

    /**
     * Reads values in the exact order writeToParcel writes them. If one field is read out of turn,
     * every value after it lands in the wrong field or fails with a type mismatch. The same thing
     * happens if a field is added on one side only.
     */
    public BucketContentsData(Parcel in) {
        code = in.readString();
        _id = in.readString();
        parent_id = in.readString();
        artist_id = in.readString();
        bucket_id = in.readString();
        type = in.readString();
        level = in.readString();
        name = in.readString();
        caption = in.readString();
        ordering = in.readString();
        status = in.readString();
        source = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        date_diff_for_human = in.readString();
        is_album = in.readString();
        coins = in.readString();
        commercial_type = in.readString();
        locked = in.readString();
        photo_cover = in.readString();
        photo_thumb_s = in.readString();
        photo_thumb_m = in.readString();
        video_cover = in.readString();
        duration = in.readString();
        embed_code = in.readString();
        player_type = in.readString();
        video_url = in.readString();
        like_count = in.readString();
        comment_count = in.readString();
        count = in.readString();
        web_url = in.readString();
        web_label = in.readString();
        human_readable_created_date = in.readString();
        expired_at = in.readString();
        total_votes = in.readString();
        // One byte encodes the nullable Boolean: 0 gives null, 1 gives true, and any other value
        // (writeToParcel uses 2) gives false.
        byte tmpIs_expired = in.readByte();
        // Tracing the values: a stored false was written as 2, so 2 == 0 is false and 2 == 1 is
        // false, which yields Boolean.FALSE. A stored null was written as 0 and reads back as
        // null.
        is_expired = tmpIs_expired == 0 ? null : tmpIs_expired == 1;
        // Marker byte 0 means the writer had null and wrote no int after it. Reading an int anyway
        // would use up the next String's data.
        if (in.readByte() == 0) {
            age_restriction = null;
        } else {
            age_restriction = in.readInt();
        }
        is_commentbox_enable = in.readString();
        facebook_id = in.readString();
        // Same marker-then-value layout as age_restriction. Here the marker precedes the int for
        // childrenCount.
        if (in.readByte() == 0) {
            childrenCount = null;
        } else {
            childrenCount = in.readInt();
        }
        partial_play_duration = in.readString();
        // The marker is followed by a long rather than an int, matching writeLong in
        // writeToParcel. The two widths must agree or every later field goes out of step.
        if (in.readByte() == 0) {
            views = null;
        } else {
            views = in.readLong();
        }
        b_photo_portrait = in.readString();
        b_photo_landscape = in.readString();
        // The class loader of Video is passed so the Parcel can build the nested object. A null
        // video written on the other side comes back as null.
        video = in.readParcelable(Video.class.getClassLoader());
        // This is the last value in the stream, read after video to mirror the write order.
        age_restriction_label = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances from a
     * Parcel. Both methods delegate to the constructor and array allocation below.
     */
    public static final Creator<BucketContentsData> CREATOR = new Creator<BucketContentsData>() {
        @Override
        public BucketContentsData createFromParcel(Parcel in) {
            // Hands the Parcel, already positioned at this object's data, to the constructor that
            // reads every field in order.
            return new BucketContentsData(in);
        }

        @Override
        public BucketContentsData[] newArray(int size) {
            // Returns an array of the given size whose elements are all null. The framework fills
            // it when it unparcels arrays of this type.
            return new BucketContentsData[size];
        }
    };

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public String getB_photo_portrait() {
        return b_photo_portrait;
    }

    public void setB_photo_portrait(String b_photo_portrait) {
        this.b_photo_portrait = b_photo_portrait;
    }

    public String getB_photo_landscape() {
        return b_photo_landscape;
    }

    public void setB_photo_landscape(String b_photo_landscape) {
        this.b_photo_landscape = b_photo_landscape;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * May return null, because the constructors and the Parcel format all allow a missing value.
     */
    public Integer getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(Integer childrenCount) {
        this.childrenCount = childrenCount;
    }

    /**
     * Returns the raw String as stored. Any conversion to a number is up to the caller.
     */
    public String getPartial_play_duration() {
        return partial_play_duration;
    }

    public void setPartial_play_duration(String partial_play_duration) {
        this.partial_play_duration = partial_play_duration;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    /**
     * 
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

    /**
     * 
     * @param code
     *     The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 
     * @return
     *     The _id
     */
    public String get_id() {
        return _id;
    }

    /**
     * 
     * @param _id
     *     The _id
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The level
     */
    public String getLevel() {
        return level;
    }

    /**
     * 
     * @param level
     *     The level
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * 
     * @param caption
     *     The caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * 
     * @return
     *     The ordering
     */
    public String getOrdering() {
        return ordering;
    }

    /**
     * 
     * @param ordering
     *     The ordering
     */
    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The source
     */
    public String getSource() {
        return source;
    }

    /**
     * 
     * @param source
     *     The source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 
     * @return
     *     The created_at
     */
    public String getCreated_at() {
        return created_at;
    }

    /**
     * 
     * @param created_at
     *     The created_at
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * 
     * @return
     *     The updated_at
     */
    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * 
     * @param updated_at
     *     The updated_at
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * 
     * @return
     *     The date_diff_for_human
     */
    public String getDate_diff_for_human() {
        return date_diff_for_human;
    }

    /**
     * 
     * @param date_diff_for_human
     *     The date_diff_for_human
     */
    public void setDate_diff_for_human(String date_diff_for_human) {
        this.date_diff_for_human = date_diff_for_human;
    }

    /**
     * 
     * @return
     *     The is_album
     */
    public String getIs_album() {
        return is_album;
    }

    /**
     * 
     * @param is_album
     *     The is_album
     */
    public void setIs_album(String is_album) {
        this.is_album = is_album;
    }

    /**
     * 
     * @return
     *     The coins
     */
    public String getCoins() {
        return coins;
    }

    /**
     * 
     * @param coins
     *     The coins
     */

    public void setCoins(String coins) {
        this.coins = coins;
    }

    /**
     *
     * @return
     *     The photo_cover
     */
    public String getPhoto_cover() {
        return photo_cover;
    }

    /**
     * 
     * @param photo_cover
     *     The photo_cover
     */
    public void setPhoto_cover(String photo_cover) {
        this.photo_cover = photo_cover;
    }

    /**
     * 
     * @return
     *     The photo_thumb_s
     */
    public String getPhoto_thumb_s() {
        return photo_thumb_s;
    }

    /**
     * 
     * @param photo_thumb_s
     *     The photo_thumb_s
     */
    public void setPhoto_thumb_s(String photo_thumb_s) {
        this.photo_thumb_s = photo_thumb_s;
    }

    /**
     * 
     * @return
     *     The photo_thumb_m
     */
    public String getPhoto_thumb_m() {
        return photo_thumb_m;
    }

    /**
     * 
     * @param photo_thumb_m
     *     The photo_thumb_m
     */
    public void setPhoto_thumb_m(String photo_thumb_m) {
        this.photo_thumb_m = photo_thumb_m;
    }

    /**
     * 
     * @return
     *     The video_cover
     */
    public String getVideo_cover() {
        return video_cover;
    }

    /**
     * 
     * @param video_cover
     *     The video_cover
     */
    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 
     * @return
     *     The embed_code
     */
    public String getEmbed_code() {
        return embed_code;
    }

    /**
     * 
     * @param embed_code
     *     The embed_code
     */
    public void setEmbed_code(String embed_code) {
        this.embed_code = embed_code;
    }

    /**
     * 
     * @return
     *     The player_type
     */
    public String getPlayer_type() {
        return player_type;
    }

    /**
     * 
     * @param player_type
     *     The player_type
     */
    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    /**
     * 
     * @return
     *     The video_url
     */
    public String getVideo_url() {
        return video_url;
    }

    /**
     * 
     * @param video_url
     *     The video_url
     */
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * 
     * @return
     *     The like_count
     */
    public String getLike_count() {
        return like_count;
    }

    /**
     * 
     * @param like_count
     *     The like_count
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    /**
     * 
     * @return
     *     The comment_count
     */
    public String getComment_count() {
        return comment_count;
    }

    /**
     * 
     * @param comment_count
     *     The comment_count
     */
    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * 
     * @return
     *     The count
     */
    public String getCount() {
        return count;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 
     * @return
     *     The web_url
     */
    public String getWeb_url() {
        return web_url;
    }

    /**
     * 
     * @param web_url
     *     The web_url
     */
    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    /**
     * 
     * @return
     *     The web_label
     */
    public String getWeb_label() {
        return web_label;
    }

    /**
     * 
     * @param web_label
     *     The web_label
     */
    public void setWeb_label(String web_label) {
        this.web_label = web_label;
    }

    /**
     * 
     * @return
     *     The human_readable_created_date
     */
    public String getHuman_readable_created_date() {
        return human_readable_created_date;
    }

    /**
     * 
     * @param human_readable_created_date
     *     The human_readable_created_date
     */
    public void setHuman_readable_created_date(String human_readable_created_date) {
        this.human_readable_created_date = human_readable_created_date;
    }

    /**
     * 
     * @return
     *     The expired_at
     */
    public String getExpired_at() {
        return expired_at;
    }

    /**
     * 
     * @param expired_at
     *     The expired_at
     */
    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    /**
     * 
     * @return
     *     The total_votes
     */
    public String getTotal_votes() {
        return total_votes;
    }

    /**
     * 
     * @param total_votes
     *     The total_votes
     */
    public void setTotal_votes(String total_votes) {
        this.total_votes = total_votes;
    }

    /**
     * 
     * @return
     *     The is_expired
     */
    public Boolean getIs_expired() {
        // Returns the nullable Boolean as it is, so null means "not set" rather than false.
        return is_expired;
    }

    /**
     * 
     * @param is_expired
     *     The is_expired
     */
    public void setIs_expired(Boolean is_expired) {
        // Accepts null. writeToParcel then writes marker 0, and that reads back as null.
        this.is_expired = is_expired;
    }

    public String getIs_commentbox_enable() {
        return is_commentbox_enable;
    }

    public void setIs_commentbox_enable(String is_commentbox_enable) {
        this.is_commentbox_enable = is_commentbox_enable;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    /**
     * May return null. Assigning the result to a primitive long throws a NullPointerException in
     * that case.
     */
    public Long getViews() {
        return views;
    }

    /**
     * Null is allowed here. writeToParcel then writes only the marker byte 0 with no long after
     * it.
     */
    public void setViews(Long views) {
        this.views = views;
    }

    public String getCommercial_type() {
        return commercial_type;
    }

    public void setCommercial_type(String commercial_type) {
        this.commercial_type = commercial_type;
    }

    /**
     * Null is allowed here. It is written as marker 0 and read back as null, so it stays distinct
     * from an age restriction of 0.
     */
    public void setAge_restriction(Integer age_restriction) {
        this.age_restriction = age_restriction;
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors among the values this
     * method reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(_id);
        dest.writeString(parent_id);
        dest.writeString(artist_id);
        dest.writeString(bucket_id);
        dest.writeString(type);
        dest.writeString(level);
        dest.writeString(name);
        dest.writeString(caption);
        dest.writeString(ordering);
        dest.writeString(status);
        dest.writeString(source);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(date_diff_for_human);
        dest.writeString(is_album);
        dest.writeString(coins);
        dest.writeString(commercial_type);
        dest.writeString(locked);
        dest.writeString(photo_cover);
        dest.writeString(photo_thumb_s);
        dest.writeString(photo_thumb_m);
        dest.writeString(video_cover);
        dest.writeString(duration);
        dest.writeString(embed_code);
        dest.writeString(player_type);
        dest.writeString(video_url);
        dest.writeString(like_count);
        dest.writeString(comment_count);
        dest.writeString(count);
        dest.writeString(web_url);
        dest.writeString(web_label);
        dest.writeString(human_readable_created_date);
        dest.writeString(expired_at);
        dest.writeString(total_votes);
        // The Boolean maps to one byte: null to 0, true to 1 and false to 2. The reader turns 0
        // back into null, 1 into true, and anything else into false.
        dest.writeByte((byte) (is_expired == null ? 0 : is_expired ? 1 : 2));
        // A null value gets only the 0 marker. A present value gets marker 1 followed by the int,
        // so the reader knows whether an int follows.
        if (age_restriction == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(age_restriction);
        }
        dest.writeString(is_commentbox_enable);
        dest.writeString(facebook_id);
        // Same two-case layout for childrenCount. The reader checks the marker before calling
        // readInt.
        if (childrenCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(childrenCount);
        }
        dest.writeString(partial_play_duration);
        // The present case writes a long after marker 1, so a reader expecting an int here would
        // fall out of step.
        if (views == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(views);
        }
        dest.writeString(b_photo_portrait);
        dest.writeString(b_photo_landscape);
        // Passes the caller's flags on to the nested Video. A null video is written in a form that
        // readParcelable returns as null.
        dest.writeParcelable(video, flags);
        // This is the final value written, and the constructor reads it after video, so both sides
        // end in the same order.
        dest.writeString(age_restriction_label);
    }

}
