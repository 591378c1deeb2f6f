/*
 * Models one item inside a bucket, with fields for many kinds of content: media, poll options,
 * chat-style messages, casts, promotions, a nested bucket and live-session settings. The class is
 * recursive, because artists, banners and contents hold more items of the same type, so a whole
 * tree of items flattens into one Parcel. writeToParcel and the Parcel constructor must list the
 * same fields in the same order with matching encodings: strings as strings, booleans as one byte,
 * the nullable age_restriction as a flag byte and an optional int, lists as typed lists, and
 * nested objects as Parcelables. The class is also marked Serializable.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.agoramodel.AgoraData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BucketInnerContent implements Parcelable, Serializable {
    public String _id;
    public String type;
    public String artist_id;
    public String bucket_id;
    public String level;
    public String name;
    public String caption;
    public String ordering;
    public String status;
    public String slug;
    public String source;
    public String facebook_id;
    public LikeCommentCount stats;
    public Photo photo;
    public Video video;
    public Audio audio;
    public String created_at;
    public String updated_at;
    public boolean is_like;
    public String date_diff_for_human;
    public String date;
    public String is_album;
    public String locked;
    public String coins;
    public String commercial_type;
    public String duration;
    public String webview_url;
    public String webview_label;
    public String human_readable_created_date;
    public String is_commentbox_enable;
    public String partial_play_duration;
    /**
     * Boxed so that "no restriction given" can be null; for that reason it is parceled with a
     * presence byte rather than as a plain int.
     */
    public Integer age_restriction;
    public String expired_at;
    public boolean is_expired;
    public ArrayList<PollOption> pollstats;
    public String total_votes;
    public String message_by;
    public String message;
    public String reply;
    public String read;
    public String system;
    public String picture;
    public String desc;
    public String schedule_at;
    public String content_id;
    public List<Cast> casts;

    /**
     * Lists of this same type; they are parceled recursively through this class's own CREATOR.
     */
    public List<BucketInnerContent> artists;
    public List<BucketInnerContent> banners;

    public List<BucketInnerContent> contents;

    public BucketDetails bucket;
    public String value;
    public boolean is_story;
    public String promotion_type;
    public String promotion_value;
    public String comment_box;

    public BlurPhoto blur_photo;
    public String age_restriction_label;

    public AgoraData agora_config;
    public String supersend, supersend_coins;
    public boolean live_purchased;

    /**
     * Leaves objects and age_restriction null and every boolean false, for callers that fill the
     * public fields directly.
     */
    public BucketInnerContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every entry below must appear at the same position in the Parcel constructor; a single
        // missed or reordered entry shifts every later read.
        dest.writeString(this._id);
        dest.writeString(this.type);
        dest.writeString(this.artist_id);
        dest.writeString(this.bucket_id);
        dest.writeString(this.level);
        dest.writeString(this.name);
        dest.writeString(this.caption);
        dest.writeString(this.ordering);
        dest.writeString(this.status);
        dest.writeString(this.slug);
        dest.writeString(this.source);
        dest.writeString(this.facebook_id);
        dest.writeParcelable(this.stats, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.audio, flags);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (this.is_like ? 1 : 0));
        dest.writeString(this.date_diff_for_human);
        dest.writeString(this.date);
        dest.writeString(this.is_album);
        dest.writeString(this.locked);
        dest.writeString(this.coins);
        dest.writeString(this.commercial_type);
        dest.writeString(this.duration);
        dest.writeString(this.webview_url);
        dest.writeString(this.webview_label);
        dest.writeString(this.human_readable_created_date);
        dest.writeString(this.is_commentbox_enable);
        dest.writeString(this.partial_play_duration);
        // writeInt cannot take null, because unboxing a null Integer throws NullPointerException.
        // A leading byte therefore says whether an int follows: 18 is written as byte 1 then int
        // 18, and null is written as byte 0 alone.
        if (this.age_restriction == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.age_restriction);
        }
        dest.writeString(this.expired_at);
        dest.writeByte((byte) (this.is_expired ? 1 : 0));
        // writeTypedList writes the size and then each element; a null list is written with size
        // -1, which createTypedArrayList turns back into null rather than an empty list.
        dest.writeTypedList(this.pollstats);
        dest.writeString(this.total_votes);
        dest.writeString(this.message_by);
        dest.writeString(this.message);
        dest.writeString(this.reply);
        dest.writeString(this.read);
        dest.writeString(this.system);
        dest.writeString(this.picture);
        dest.writeString(this.desc);
        dest.writeString(this.schedule_at);
        dest.writeString(this.content_id);
        dest.writeTypedList(this.casts);
        // Each nested item calls this same method, so the recursion ends at items whose artists,
        // banners and contents lists are null or empty.
        dest.writeTypedList(this.artists);
        dest.writeTypedList(this.banners);
        dest.writeTypedList(this.contents);
        dest.writeParcelable(this.bucket, flags);
        dest.writeString(this.value);
        dest.writeByte((byte) (is_story ? 1 : 0));
        dest.writeString(promotion_type);
        dest.writeString(promotion_value);
        dest.writeString(comment_box);
        // Nested objects that are null are written as a null marker and read back as null.
        dest.writeParcelable(blur_photo, flags);
        dest.writeString(age_restriction_label);
        dest.writeParcelable(agora_config, flags);
        dest.writeString(supersend);
        dest.writeString(supersend_coins);
        // New fields go at the end here and at the end of the constructor, so both sides keep the
        // same order.
        dest.writeByte((byte) (live_purchased ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel entry by entry; every read consumes exactly what the matching write
     * produced.
     */
    public BucketInnerContent(Parcel in) {
        this._id = in.readString();
        this.type = in.readString();
        this.artist_id = in.readString();
        this.bucket_id = in.readString();
        this.level = in.readString();
        this.name = in.readString();
        this.caption = in.readString();
        this.ordering = in.readString();
        this.status = in.readString();
        this.slug = in.readString();
        this.source = in.readString();
        this.facebook_id = in.readString();
        this.stats = in.readParcelable(LikeCommentCount.class.getClassLoader());
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.audio = in.readParcelable(Audio.class.getClassLoader());
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.is_like = in.readByte() != 0;
        this.date_diff_for_human = in.readString();
        this.date = in.readString();
        this.is_album = in.readString();
        this.locked = in.readString();
        this.coins = in.readString();
        this.commercial_type = in.readString();
        this.duration = in.readString();
        this.webview_url = in.readString();
        this.webview_label = in.readString();
        this.human_readable_created_date = in.readString();
        this.is_commentbox_enable = in.readString();
        this.partial_play_duration = in.readString();
        // A flag byte of 0 means no int was written, so nothing more is read; any other value
        // means an int follows.
        if (in.readByte() == 0) {
            this.age_restriction = null;
        } else {
            this.age_restriction = in.readInt();
        }
        this.expired_at = in.readString();
        this.is_expired = in.readByte() != 0;

        // Returns an ArrayList of PollOption, or null when the writer had a null list.
        this.pollstats = in.createTypedArrayList(PollOption.CREATOR);

        this.total_votes = in.readString();
        this.message_by = in.readString();
        this.message = in.readString();
        this.reply = in.readString();
        this.read = in.readString();
        this.system = in.readString();
        this.picture = in.readString();
        this.desc = in.readString();
        this.schedule_at = in.readString();
        this.content_id = in.readString();

        this.casts = in.createTypedArrayList(Cast.CREATOR);

        // Each element is rebuilt through this class's CREATOR, which calls this constructor again
        // for every nested item.
        this.artists = in.createTypedArrayList(BucketInnerContent.CREATOR);
        this.banners = in.createTypedArrayList(BucketInnerContent.CREATOR);

        this.contents = in.createTypedArrayList(BucketInnerContent.CREATOR);
        this.bucket = in.readParcelable(BucketDetails.class.getClassLoader());
        this.value = in.readString();

        this.is_story = in.readByte() != 0;
        this.promotion_type = in.readString();
        this.promotion_value = in.readString();
        this.comment_box = in.readString();
        this.blur_photo = in.readParcelable(BlurPhoto.class.getClassLoader());
        this.age_restriction_label = in.readString();
        // AgoraData lives in another package; passing its own class loader lets readParcelable
        // resolve it.
        this.agora_config = in.readParcelable(AgoraData.class.getClassLoader());
        this.supersend = in.readString();
        this.supersend_coins = in.readString();
        this.live_purchased = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when rebuilding an item, and the recursive list
     * reads above also use it.
     */
    public static final Creator<BucketInnerContent> CREATOR = new Creator<BucketInnerContent>() {
        @Override
        public BucketInnerContent createFromParcel(Parcel source) {
            return new BucketInnerContent(source);
        }

        @Override
        public BucketInnerContent[] newArray(int size) {
            return new BucketInnerContent[size];
        }
    };
}
