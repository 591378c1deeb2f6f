/*
 * Holds one item of bucket content as public fields with getters and setters, and moves it between
 * Android components by implementing Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * sequence, since a Parcel carries no field names. Most fields are Strings and are written
 * directly. The boxed Integer, Long and Boolean fields are written as a marker byte followed by a
 * value, so that null survives the round trip. Adding a parceled field means inserting it at the
 * same position on both sides.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.Video;

/**
 * Fields are public and also exposed through getters and setters, so other code may read or change
 * them either way.
 */
public class VideoBucketContentsData implements Parcelable
{

    public String _id;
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
    /**
     * is_album, locked and similar flags are Strings here, unlike is_expired, so they are parceled
     * with writeString and need no marker byte.
     */
    public String is_album;
    public String coins;
    public String commercial_type;

    public String locked;

    public String photo_cover;
    public String video_cover;
    public String embed_code;
    public String duration;
    public String player_type;
    public String video_url;
    public String like_count;
    public String comment_count;
    public String web_url;
    public String web_label;
    /**
     * Boxed so that null can mean no value; writeToParcel sends an int for it only after a marker
     * byte of 1.
     */
    public Integer age_restriction;
    /**
     * Written as the very last parcel entry, after views, and read back last as well.
     */
    public String age_restriction_label;

    public String is_commentbox_enable;
    public String facebook_id;
    /**
     * Boxed and nullable, parceled with the same marker-byte scheme as age_restriction.
     */
    public Integer childrenCount;

    public String partial_play_duration;
    public String code;
    public String expired_at;
    public String total_votes;
    /**
     * Three states, null, true or false, packed into a single parcel byte as 0, 1 or 2.
     */
    public Boolean is_expired;
    /**
     * Boxed and nullable; parceled as a marker byte followed by a long when present.
     */
    public Long views;
    public Video video;


    /**
     * Leaves every field null; values are filled in afterwards through the setters or the public
     * fields.
     */
    public VideoBucketContentsData() {
    }

    public Integer getAge_restriction() {
        return age_restriction;
    }

    public void setAge_restriction(Integer age_restriction) {
        this.age_restriction = age_restriction;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Integer getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(Integer childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCommercial_type() {
        return commercial_type;
    }

    public void setCommercial_type(String commercial_type) {
        this.commercial_type = commercial_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDate_diff_for_human() {
        return date_diff_for_human;
    }

    public void setDate_diff_for_human(String date_diff_for_human) {
        this.date_diff_for_human = date_diff_for_human;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEmbed_code() {
        return embed_code;
    }

    public void setEmbed_code(String embed_code) {
        this.embed_code = embed_code;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getIs_album() {
        return is_album;
    }

    public void setIs_album(String is_album) {
        this.is_album = is_album;
    }

    public String getIs_commentbox_enable() {
        return is_commentbox_enable;
    }

    public void setIs_commentbox_enable(String is_commentbox_enable) {
        this.is_commentbox_enable = is_commentbox_enable;
    }

    public Boolean getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(Boolean is_expired) {
        this.is_expired = is_expired;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public String getPartial_play_duration() {
        return partial_play_duration;
    }

    public void setPartial_play_duration(String partial_play_duration) {
        this.partial_play_duration = partial_play_duration;
    }

    public String getPhoto_cover() {
        return photo_cover;
    }

    public void setPhoto_cover(String photo_cover) {
        this.photo_cover = photo_cover;
    }

    public String getPlayer_type() {
        return player_type;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_votes() {
        return total_votes;
    }

    public void setTotal_votes(String total_votes) {
        this.total_votes = total_votes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public Long getViews() {
        return views;
    }

    public void setViews(Long views) {
        this.views = views;
    }

    public String getWeb_label() {
        return web_label;
    }

    public void setWeb_label(String web_label) {
        this.web_label = web_label;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel hands off to the
     * Parcel constructor, and newArray only allocates an array of the requested size with every
     * slot null.
     */
    public static final Creator<VideoBucketContentsData> CREATOR = new Creator<VideoBucketContentsData>() {
        @Override
        public VideoBucketContentsData createFromParcel(Parcel in) {
            return new VideoBucketContentsData(in);
        }

        @Override
        public VideoBucketContentsData[] newArray(int size) {
            return new VideoBucketContentsData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the wire format, and the Parcel constructor reads in
        // the same order, so moving a write on either side shifts every later field. writeString
        // accepts null and readString gives it back, so String fields need no marker.
        dest.writeString(_id);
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
        dest.writeString(video_cover);
        dest.writeString(embed_code);
        dest.writeString(duration);
        dest.writeString(player_type);
        dest.writeString(video_url);
        dest.writeString(like_count);
        dest.writeString(comment_count);
        dest.writeString(web_url);
        dest.writeString(web_label);
        // Marker byte 0 means null and no int follows, while 1 is followed by the value. For
        // example, age_restriction 18 is written as byte 1 then int 18, and null is written as
        // byte 0 alone.
        if (age_restriction == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(age_restriction);
        }
        dest.writeString(is_commentbox_enable);
        dest.writeString(facebook_id);
        // Same marker-plus-value scheme as age_restriction.
        if (childrenCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(childrenCount);
        }
        dest.writeString(partial_play_duration);
        dest.writeString(code);
        dest.writeString(expired_at);
        dest.writeString(total_votes);
        // Tri-state encoding: null becomes 0, true becomes 1 and false becomes 2, so the reader
        // can tell false apart from absent.
        dest.writeByte((byte) (is_expired == null ? 0 : is_expired ? 1 : 2));
        // Marker byte, then a long only when views is set.
        if (views == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(views);
        }


        // This label goes after every other field, so the reader must also take it last.
        dest.writeString(age_restriction_label);


    }

    /**
     * Sets every field it names; age_restriction_label and video are not parameters, so they stay
     * null.
     */
    public VideoBucketContentsData(String _id, String artist_id, String bucket_id, String type, String level, String name, String caption, String ordering, String status, String source, String created_at, String updated_at, String date_diff_for_human, String is_album, String coins, String commercial_type, String locked,  String photo_cover, String video_cover, String embed_code, String duration, String player_type, String video_url, String like_count, String comment_count, String web_url,  String web_label, Integer age_restriction,  String is_commentbox_enable, String facebook_id, Integer childrenCount, String partial_play_duration, String code, String expired_at, String total_votes, Boolean is_expired,   Long views) {
        this._id = _id;
        this.artist_id = artist_id;
        this.bucket_id = bucket_id;
        this.type = type;
        this.level = level;
        this.name = name;
        this.caption = caption;
        this.ordering = ordering;
        this.status = status;
        this.source = source;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.date_diff_for_human = date_diff_for_human;
        this.is_album = is_album;
        this.coins = coins;
        this.commercial_type = commercial_type;
        this.locked = locked;
        this.photo_cover = photo_cover;
        this.video_cover = video_cover;
        this.embed_code = embed_code;
        this.duration = duration;
        this.player_type = player_type;
        this.video_url = video_url;
        this.like_count = like_count;
        this.comment_count = comment_count;
        this.web_url = web_url;
        this.web_label = web_label;
        this.age_restriction = age_restriction;
        this.is_commentbox_enable = is_commentbox_enable;
        this.facebook_id = facebook_id;
        this.childrenCount = childrenCount;
        this.partial_play_duration = partial_play_duration;
        this.code = code;
        this.expired_at = expired_at;
        this.total_votes = total_votes;
        this.is_expired = is_expired;
        this.views = views;

    }

    /**
     * Mirror of writeToParcel: each read takes the next value in the order it was written, so the
     * sequence must match exactly.
     */
    public VideoBucketContentsData(Parcel in) {
        _id = in.readString();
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
        video_cover = in.readString();
        embed_code = in.readString();
        duration = in.readString();
        player_type = in.readString();
        video_url = in.readString();
        like_count = in.readString();
        comment_count = in.readString();
        web_url = in.readString();
        web_label = in.readString();
        // The marker is checked before readInt. Calling readInt when only the 0 marker was written
        // would read the next written value as the int and misalign every later read.
        if (in.readByte() == 0) {
            age_restriction = null;
        } else {
            age_restriction = in.readInt();
        }

        is_commentbox_enable = in.readString();
        facebook_id = in.readString();
        // Same marker check for childrenCount.
        if (in.readByte() == 0) {
            childrenCount = null;
        } else {
            childrenCount = in.readInt();
        }
        partial_play_duration = in.readString();
        code = in.readString();
        expired_at = in.readString();
        total_votes = in.readString();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and 2 (or any other value) gives
        // false. For example, a false is_expired was written as 2, and 2 == 1 is false.
        byte tmpIs_expired = in.readByte();
        is_expired = tmpIs_expired == 0 ? null : tmpIs_expired == 1;
        // Reads a long only when the marker byte is non-zero.
        if (in.readByte() == 0) {
            views = null;
        } else {
            views = in.readLong();
        }

        // Read last, matching its position at the end of writeToParcel.
        age_restriction_label = in.readString();


    }


}
