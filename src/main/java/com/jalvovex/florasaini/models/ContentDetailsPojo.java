/*
 * Carries one record of server data as a wide set of mostly String fields, nested Parcelable
 * objects and lists. Some of those lists hold further instances of this same class, so a record
 * can contain artists, banners, contents and paid items of its own shape. writeToParcel flattens
 * the fields into a Parcel, and the Parcel constructor reads them back in exactly the same
 * sequence; that shared order is the only thing tying each value to its field. CREATOR is the
 * entry point the framework and the nested list reads use to rebuild instances, and DIFF_CALLBACK
 * lets a RecyclerView differ match rows by _id.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class ContentDetailsPojo implements Parcelable {

    /**
     * Row identity for DIFF_CALLBACK, and the first value written to and read from a Parcel.
     */
    public String _id;
    public String type;
    public String bucket_id;
    public String artist_id;
    public String name;
    public String slug;
    public String caption;
    /**
     * Counts and flags such as coins, pin_to_top and is_test_enable are held as raw strings, so
     * any numeric or boolean use has to parse them where it is read.
     */
    public String coins;
    public String commercial_type;
    public Photo photo;
    public String pin_to_top;
    public String source;
    public String is_test_enable;
    public String is_commentbox_enable;
    public Stats stats;
    public String published_at;
    public String updated_at;
    public String created_at;
    public String duration;
    public String age_restriction;
    public String studio_name;
    public String release_year;
    public String trailer;
    public String first_name;
    public String last_name;
    public String level;
    public String status;
    public String picture;
    public String content_id;
    public Video video;
    public List<String> platforms;
    /**
     * Self-typed lists are parceled recursively through CREATOR, so each nested item carries its
     * own nested lists as well; a deep tree makes a correspondingly large Parcel.
     */
    public List<ContentDetailsPojo> artists;
    public List<ContentDetailsPojo> contents;
    public List<Cast> casts;
    public String webview_url;
    public String webview_label;
    public String locked;
    public List<ContentLanguages> content_languages;
    public PhotoPortrait photo_portrait;
    /**
     * isAlbum and is_album are two independent fields with separate accessors and separate Parcel
     * slots, so setting one does not change the other.
     */
    public String isAlbum;
    public List<ContentDetailsPojo> banners;
    public String scheduled_at;
    public String scheduled_end_at;
    /**
     * schedule_at, scheduled_at and scheduledAt (declared with date and time below) are likewise
     * distinct fields, each written and read on its own.
     */
    public String schedule_at;
    public String order;
    public String is_album;
    public String parent_id;
    public String ordering;
    public String customer_id;
    public String desc;
    public String rescheduled_by;
    public String full_name;
    public String value;

    public List<ContentDetailsPojo> paid_content;
    public BucketDetails bucket;
    public String date,time,scheduledAt;
    public Artist artist;
    public Customers customer;
    public String video_type;
    public BucketData.ServerTime server_now;
    /**
     * createdAt and updatedAt are separate from created_at and updated_at above. about_us is
     * reached through getAboutUs and setAboutUs rather than accessors named after the field.
     */
    public String time_slot,createdAt,updatedAt,about_us;
    public List<Genres> genres;



    public String getAboutUs() {
        return about_us;
    }

    public void setAboutUs(String about_us) {
        this.about_us = about_us;
    }

    public String getAge_restriction() {
        return age_restriction;
    }

    public void setAge_restriction(String age_restriction) {
        this.age_restriction = age_restriction;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public List<ContentDetailsPojo> getArtists() {
        return artists;
    }

    public void setArtists(List<ContentDetailsPojo> artists) {
        this.artists = artists;
    }

    public List<ContentDetailsPojo> getBanners() {
        return banners;
    }

    public void setBanners(List<ContentDetailsPojo> banners) {
        this.banners = banners;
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

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getCommercial_type() {
        return commercial_type;
    }

    public void setCommercial_type(String commercial_type) {
        this.commercial_type = commercial_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public List<ContentDetailsPojo> getContents() {
        return contents;
    }

    public void setContents(List<ContentDetailsPojo> contents) {
        this.contents = contents;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getIsAlbum() {
        return isAlbum;
    }

    public void setIsAlbum(String isAlbum) {
        this.isAlbum = isAlbum;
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

    public String getIs_test_enable() {
        return is_test_enable;
    }

    public void setIs_test_enable(String is_test_enable) {
        this.is_test_enable = is_test_enable;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    /**
     * getPaidContent and setPaidContent wrap the paid_content field under a camel-case name.
     */
    public List<ContentDetailsPojo> getPaidContent() {
        return paid_content;
    }

    public void setPaidContent(List<ContentDetailsPojo> paid_content) {
        this.paid_content = paid_content;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPin_to_top() {
        return pin_to_top;
    }

    public void setPin_to_top(String pin_to_top) {
        this.pin_to_top = pin_to_top;
    }

    public List<String> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public String getRelease_year() {
        return release_year;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Stats getStats() {
        return stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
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

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }




    /**
     * Leaves every field null. It has to be declared because adding the Parcel constructor removes
     * Java's implicit no-argument one.
     */
    public ContentDetailsPojo() {
    }

    /**
     * Writes each value in a fixed sequence with no field names or tags. The Parcel constructor
     * must read the same types in the same order, so adding, removing or moving a field means
     * changing both methods together; otherwise every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.type);
        dest.writeString(this.bucket_id);
        dest.writeString(this.artist_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.about_us);
        dest.writeString(this.isAlbum);
        dest.writeString(this.is_album);
        dest.writeString(this.level);
        dest.writeString(this.status);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeString(this.caption);
        dest.writeString(this.coins);
        dest.writeString(this.commercial_type);
        // writeParcelable stores the concrete class name before the object's data, or a null
        // marker when photo is null, so readParcelable at the matching position returns null for a
        // missing photo.
        dest.writeParcelable(this.photo, flags);
        dest.writeString(this.ordering);
        dest.writeString(this.pin_to_top);
        dest.writeString(this.source);
        dest.writeString(this.is_test_enable);
        dest.writeString(this.is_commentbox_enable);
        dest.writeParcelable(this.stats, flags);
        dest.writeString(this.published_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.created_at);
        dest.writeString(this.duration);
        dest.writeString(this.age_restriction);
        dest.writeString(this.studio_name);
        dest.writeString(this.release_year);
        dest.writeString(this.trailer);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.picture);
        dest.writeString(this.content_id);
        dest.writeString(this.order);
        dest.writeParcelable(this.video, flags);
        // writeTypedList writes a length, or -1 for a null list, and then each element through its
        // own writeToParcel. createTypedArrayList turns -1 back into null, so a null list survives
        // the round trip as null rather than as an empty list.
        dest.writeTypedList(this.casts);
        dest.writeTypedList(this.paid_content);
        dest.writeStringList(this.platforms);
        dest.writeTypedList(this.artists);
        dest.writeTypedList(this.banners);
        dest.writeTypedList(this.contents);
        dest.writeString(this.webview_url);
        dest.writeString(this.webview_label);
        dest.writeString(this.locked);
        dest.writeString(this.full_name);
        dest.writeString(this.value);
        dest.writeString(this.schedule_at);
        dest.writeString(this.video_type);
        dest.writeTypedList(this.content_languages);
        dest.writeTypedList(this.genres);
        dest.writeParcelable(this.photo_portrait, flags);
        dest.writeString(this.desc);
        dest.writeParcelable(this.bucket, flags);
        dest.writeString(this.scheduled_at);
        dest.writeString(this.rescheduled_by);
        dest.writeString(this.customer_id);
        dest.writeString(this.time);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.scheduledAt);
        dest.writeString(this.date);
        dest.writeParcelable(this.artist, flags);
        dest.writeString(this.scheduled_end_at);
        dest.writeString(this.time_slot);
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.server_now, flags);
    }

    /**
     * Mirrors writeToParcel step for step. For example, after the 15 leading strings ending with
     * commercial_type it reads photo and then ordering, exactly where the write side placed them.
     */
    public ContentDetailsPojo(Parcel in) {
        this._id = in.readString();
        this.type = in.readString();
        this.bucket_id = in.readString();
        this.artist_id = in.readString();
        this.parent_id = in.readString();
        this.about_us = in.readString();
        this.isAlbum = in.readString();
        this.is_album = in.readString();
        this.level = in.readString();
        this.status = in.readString();
        this.name = in.readString();
        this.slug = in.readString();
        this.caption = in.readString();
        this.coins = in.readString();
        this.commercial_type = in.readString();
        // The class loader passed here resolves the class name that writeParcelable stored.
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.ordering = in.readString();
        this.pin_to_top = in.readString();
        this.source = in.readString();
        this.is_test_enable = in.readString();
        this.is_commentbox_enable = in.readString();
       this.stats = in.readParcelable(Stats.class.getClassLoader());
        this.published_at = in.readString();
        this.updated_at = in.readString();
        this.created_at = in.readString();
        this.duration = in.readString();
        this.age_restriction = in.readString();
        this.studio_name = in.readString();
        this.release_year = in.readString();
        this.trailer = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.picture = in.readString();
        this.content_id = in.readString();
        this.order = in.readString();
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.casts = in.createTypedArrayList(Cast.CREATOR);
        // Uses this class's own CREATOR, so each nested element is rebuilt by this same
        // constructor.
        this.paid_content = in.createTypedArrayList(ContentDetailsPojo.CREATOR);
        this.platforms = in.createStringArrayList();
        this.artists = in.createTypedArrayList(ContentDetailsPojo.CREATOR);
        this.banners = in.createTypedArrayList(ContentDetailsPojo.CREATOR);
        this.contents = in.createTypedArrayList(ContentDetailsPojo.CREATOR);
        this.webview_url = in.readString();
        this.webview_label = in.readString();
        this.locked = in.readString();
        this.full_name = in.readString();
        this.value = in.readString();
        this.schedule_at = in.readString();
        this.video_type = in.readString();
        this.content_languages = in.createTypedArrayList(ContentLanguages.CREATOR);
        this.genres = in.createTypedArrayList(Genres.CREATOR);
        this.photo_portrait = in.readParcelable(PhotoPortrait.class.getClassLoader());
        this.desc = in.readString();
        this.bucket = in.readParcelable(BucketDetails.class.getClassLoader());
        this.scheduled_at = in.readString();
        this.rescheduled_by=in.readString();
        this.customer_id=in.readString();
        this.time=in.readString();
        this.createdAt=in.readString();
        this.updatedAt=in.readString();
        this.scheduledAt=in.readString();
        this.date=in.readString();
        this.artist=in.readParcelable(Artist.class.getClassLoader());
        this.scheduled_end_at = in.readString();
        this.time_slot = in.readString();
        this.customer = in.readParcelable(Customers.class.getClassLoader());
        this.server_now = in.readParcelable(BucketData.ServerTime.class.getClassLoader());
    }

    /**
     * The framework finds this static field by the name CREATOR, so renaming it breaks
     * unparceling. newArray supplies typed arrays for bulk reads.
     */
    public static final Creator<ContentDetailsPojo> CREATOR = new Creator<ContentDetailsPojo>() {
        @Override
        public ContentDetailsPojo createFromParcel(Parcel source) {
            return new ContentDetailsPojo(source);
        }

        @Override
        public ContentDetailsPojo[] newArray(int size) {
            return new ContentDetailsPojo[size];
        }
    };

    /**
     * 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by list adapters that diff an old list against a new one. areItemsTheSame decides
     * whether two rows are the same entry, and areContentsTheSame decides whether that row's view
     * needs rebinding.
     */
    public static DiffUtil.ItemCallback<ContentDetailsPojo> DIFF_CALLBACK = new DiffUtil.ItemCallback<ContentDetailsPojo>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContentDetailsPojo oldItem, @NonNull ContentDetailsPojo newItem) {
            // Objects.equals tolerates null, so two items that both lack an _id count as the same
            // entry. For example, ids "a" and "a" match, while "a" and null do not.
            return Objects.equals(oldItem._id, newItem._id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContentDetailsPojo oldItem, @NonNull ContentDetailsPojo newItem) {
            // equals is not overridden in this class, so it falls back to Object identity. A newly
            // parsed copy of an unchanged record therefore reports different contents, and its row
            // is rebound.
            return oldItem.equals(newItem);
        }
    };
}
