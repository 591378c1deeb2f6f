/*
 * Holds an artist's app configuration, mostly strings plus nested Parcelable groups, and moves it
 * between components as a Parcel. writeToParcel and the Parcel constructor walk one fixed field
 * sequence that differs from declaration order. Adding or moving a field therefore means editing
 * both at the same position. Each nested type follows the same pattern on its own, with a Creator
 * that readParcelable finds through the class loader passed in. Only the two channel-name lists
 * carry Gson annotations.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistConfig implements Parcelable {

    public String _id;
    public String artist_id;
    public String social_bucket_id;
    public String fb_user_name;
    public String fb_page_url;
    public String updated_at;
    public String created_at;
    public Artist artist;
    public StaticUrl static_url;
    public DirectLine direct_line;
    public OneOnOne oneonone;
    public PrivateVideoCall private_video_call;

    public String socket_url;
    public String last_updated_buckets;
    public String last_updated_packages;
    public String last_updated_gifts;
    public String last_assigned_comments_channelno;
    public String android_version_name;
    /**
     * The only top-level primitive field. It sits between two strings in the parcel sequence, so
     * reading it with the wrong type would shift every later field.
     */
    public int android_version_no;
    public String ios_version_name;
    public String domain;
    public String session_timeout;
    public String android_app_download_link;
    public String ios_app_download_link;
    public String direct_app_download_link;

    /**
     * The force-update flags are strings, so whatever text the server sends passes through the
     * parcel unchanged and is left to the reader to interpret.
     */
    public String android_force_update;
    public String ios_force_update;

    /**
     * An array rather than a list. It is parceled with writeTypedArray and rebuilt with
     * Artist_languages.CREATOR, and a null array stays null.
     */
    public Artist_languages[] artist_languages;
    public String default_age_restriction;
    public String last_visited;
    public Watermark watermark;
    /**
     * The fully qualified name refers to the nested Wardrobe class declared below.
     */
    public com.jalvovex.florasaini.models.ArtistConfig.Wardrobe wardrobe;
    public Logo logo;

    public String fb_page_name;
    public String fb_api_key;
    public String fb_api_secret;
    public String fb_access_token;
    public String fb_page_id;
    public String instagram_user_id;
    public String instagram_password;
    public String instagram_page_url;
    public String instagram_access_token;
    public String instagram_user_name;
    public String twitter_consumer_key;
    public String twitter_consumer_key_secret;
    public String twitter_oauth_access_token;
    public String twitter_oauth_access_token_secret;
    public String twitter_page_url;
    public String twitter_user_name;
    public Shoutout shoutout;
    public String promotional_banners;

    public String agora_id;
    public String channel_namespace;
    public String pubnub_publish_key;
    public String pubnub_subcribe_key;
    public String minimum_acceptance_policy_version;

    /**
     * Returns the stored list itself, so any changes a caller makes show up in this object.
     */
    public List<String> getComment_channel_name() {
        return comment_channel_name;
    }

    @Expose
    @SerializedName("comment_channel_name")
    public List<String> comment_channel_name;
    @Expose
    @SerializedName("gift_channel_name")
    public List<String> gift_channel_name;

    public String key;

    public String fmc_default_topic_id;
    public String fmc_default_topic_id_test;
    public String fcm_server_key;

    public String holiday_mode;

    public List<String> getGift_channel_name() {
        return gift_channel_name;
    }

    /**
     * Two strings, parceled in declaration order: intro_video_url first, then delivery_note.
     */
    public static class Wardrobe implements Parcelable {
        public String intro_video_url;

        public String delivery_note;

        public Wardrobe(Parcel in) {
            intro_video_url = in.readString();
            delivery_note = in.readString();
        }

        public static final Creator<Wardrobe> CREATOR = new Creator<Wardrobe>() {
            @Override
            public Wardrobe createFromParcel(Parcel in) {
                return new Wardrobe(in);
            }

            @Override
            public Wardrobe[] newArray(int size) {
                return new Wardrobe[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(intro_video_url);
            dest.writeString(delivery_note);
        }
    }

    /**
     * All three values are strings, including coins, unlike the int coins in PrivateVideoCall.
     * They are parceled in declaration order.
     */
    public static class DirectLine implements Parcelable {
        public String coins;
        public String message_length;
        public String response_time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(coins);
            dest.writeString(message_length);
            dest.writeString(response_time);
        }

        public DirectLine(Parcel in) {
            coins = in.readString();
            message_length = in.readString();
            response_time = in.readString();
        }

        public static final Creator<DirectLine> CREATOR = new Creator<DirectLine>() {
            @Override
            public DirectLine createFromParcel(Parcel in) {
                return new DirectLine(in);
            }

            @Override
            public DirectLine[] newArray(int size) {
                return new DirectLine[size];
            }
        };
    }

    /**
     * Parceled as three strings in the order visibility, coins, duration, which the constructor
     * reads back in the same order.
     */
    public static class OneOnOne implements Parcelable {
        public OneOnOne(Parcel in) {
            visibility = in.readString();
            coins = in.readString();
            duration = in.readString();
        }

        public static final Creator<OneOnOne> CREATOR = new Creator<OneOnOne>() {
            @Override
            public OneOnOne createFromParcel(Parcel in) {
                return new OneOnOne(in);
            }

            @Override
            public OneOnOne[] newArray(int size) {
                return new OneOnOne[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(visibility);
            dest.writeString(coins);
            dest.writeString(duration);
        }

        public String visibility;
        public String coins;
        public String duration;
    }

    public static class PrivateVideoCall implements Parcelable {
        // weekdays and ratecard are not carried through the parcel
        public PrivateVideoCall(Parcel in) {
            // time_interval is read before coins to mirror writeToParcel, even though coins is
            // declared first.
            time_interval = in.readInt();
            coins = in.readInt();
            // If intro_video was null, writeParcelable stored a null marker and this call returns
            // null.
            intro_video = in.readParcelable(IntroVideo.class.getClassLoader());
        }

        public int coins;

        /**
         * A raw List, so its elements come out as Object and need a cast.
         */
        public List weekdays;
        public int time_interval;
        public IntroVideo intro_video;
        public java.util.ArrayList<Ratecard> ratecard;

        public static final Creator<PrivateVideoCall> CREATOR = new Creator<PrivateVideoCall>() {
            @Override
            public PrivateVideoCall createFromParcel(Parcel in) {
                return new PrivateVideoCall(in);
            }

            @Override
            public PrivateVideoCall[] newArray(int size) {
                return new PrivateVideoCall[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(time_interval);
            dest.writeInt(coins);
            dest.writeParcelable(intro_video, flags);
        }

        /**
         * Its single url string is the whole parcel payload of this class.
         */
        public static class IntroVideo implements Parcelable {
            public IntroVideo(Parcel in) {
                url = in.readString();
            }

            public String url;

            public static final Creator<IntroVideo> CREATOR = new Creator<IntroVideo>() {
                @Override
                public IntroVideo createFromParcel(Parcel in) {
                    return new IntroVideo(in);
                }

                @Override
                public IntroVideo[] newArray(int size) {
                    return new IntroVideo[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
            }
        }

        /**
         * One rate option. coins, duration, the default flag and label go through the parcel;
         * selected does not.
         */
        public static class Ratecard implements Parcelable {
            public Ratecard(Parcel in) {
                coins = in.readInt();
                duration = in.readInt();
                // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
                default_ratecard = in.readByte() != 0;
                label = in.readString();
            }

            public int coins;

            public int duration;
            public boolean default_ratecard;

            public String label;
            /**
             * The field initializer also runs in the Parcel constructor, so every unparceled
             * Ratecard starts unselected, whatever the sender's value was.
             */
            public boolean selected = false;

            public static final Creator<Ratecard> CREATOR = new Creator<Ratecard>() {
                @Override
                public Ratecard createFromParcel(Parcel in) {
                    return new Ratecard(in);
                }

                @Override
                public Ratecard[] newArray(int size) {
                    return new Ratecard[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(coins);
                dest.writeInt(duration);
                // Example: default_ratecard true is written as byte 1, which the constructor reads
                // back as true.
                dest.writeByte((byte) (default_ratecard ? 1 : 0));
                dest.writeString(label);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: each write is matched by a read at the same position in
     * ArtistConfig(Parcel). Swapping two strings would silently exchange their values. Swapping a
     * string with an int or a Parcelable would misread every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(artist_id);
        dest.writeString(android_version_name);
        dest.writeInt(android_version_no);
        dest.writeString(social_bucket_id);
        dest.writeString(fb_user_name);
        dest.writeString(fb_page_url);
        dest.writeString(fb_api_key);
        dest.writeString(fb_api_secret);
        dest.writeString(updated_at);
        dest.writeString(created_at);
        // Each writeParcelable records the class name ahead of the contents, so the reading side
        // needs a class loader that can resolve it. A null object is written as a null marker.
        dest.writeParcelable(artist, flags);
        dest.writeParcelable(static_url, flags);
        dest.writeParcelable(direct_line, flags);
        dest.writeParcelable(oneonone, flags);
        dest.writeParcelable(private_video_call, flags);
        dest.writeString(agora_id);
        dest.writeString(channel_namespace);
        dest.writeString(pubnub_publish_key);
        dest.writeString(pubnub_subcribe_key);
        // Gift channels go before comment channels here, the reverse of their declaration order,
        // and the constructor keeps that same order.
        dest.writeStringList(gift_channel_name);
        dest.writeStringList(comment_channel_name);
        dest.writeString(key);
        dest.writeString(socket_url);
        dest.writeString(last_updated_buckets);
        dest.writeString(last_updated_packages);
        dest.writeString(last_updated_gifts);
        dest.writeString(android_force_update);
        dest.writeParcelable(shoutout, flags);
        dest.writeString(fcm_server_key);
        dest.writeString(promotional_banners);
        dest.writeString(twitter_page_url);
        dest.writeString(ios_force_update);
        dest.writeString(instagram_page_url);
        dest.writeParcelable(logo, flags);
        dest.writeString(ios_version_name);
        dest.writeString(fmc_default_topic_id);
        dest.writeString(instagram_user_id);
        dest.writeParcelable(watermark, flags);
        dest.writeString(twitter_consumer_key);
        dest.writeString(last_assigned_comments_channelno);
        dest.writeString(domain);
        dest.writeString(fb_page_name);
        dest.writeString(session_timeout);
        dest.writeString(twitter_user_name);
        dest.writeString(android_app_download_link);
        // Writes a length followed by each element. A null array is written as length -1 and reads
        // back as null.
        dest.writeTypedArray(artist_languages, flags);
        dest.writeString(default_age_restriction);
        dest.writeString(holiday_mode);
        dest.writeString(fmc_default_topic_id_test);
        dest.writeString(fb_access_token);
        dest.writeString(twitter_oauth_access_token_secret);
        dest.writeString(instagram_access_token);
        dest.writeString(fb_page_id);
        dest.writeString(instagram_user_name);
        dest.writeString(twitter_consumer_key_secret);
        dest.writeString(twitter_oauth_access_token);
        dest.writeString(ios_app_download_link);
        dest.writeString(instagram_password);
        dest.writeString(last_visited);
        dest.writeString(direct_app_download_link);
        dest.writeString(minimum_acceptance_policy_version);
        // Wardrobe is written last. Any field appended after it must also be read after it in the
        // constructor.
        dest.writeParcelable(wardrobe, flags);
    }

    /**
     * Leaves every field at its default: null for objects and 0 for android_version_no. It serves
     * code that builds an instance and sets the fields directly.
     */
    public ArtistConfig() {
    }

    /**
     * Reads the fields in the sequence writeToParcel wrote them. A Parcel produced by any other
     * writer would give shifted or garbage values.
     */
    public ArtistConfig(Parcel in) {
        _id = in.readString();
        artist_id = in.readString();
        android_version_name = in.readString();
        android_version_no = in.readInt();
        social_bucket_id = in.readString();
        fb_user_name = in.readString();
        fb_page_url = in.readString();
        fb_api_key = in.readString();
        fb_api_secret = in.readString();
        updated_at = in.readString();
        created_at = in.readString();
        // Passing each target type's class loader lets Parcel find that type's CREATOR; the
        // default framework loader may not see app classes.
        artist = in.readParcelable(Artist.class.getClassLoader());
        static_url = in.readParcelable(StaticUrl.class.getClassLoader());
        direct_line = in.readParcelable(DirectLine.class.getClassLoader());
        oneonone = in.readParcelable(OneOnOne.class.getClassLoader());
        private_video_call = in.readParcelable(PrivateVideoCall.class.getClassLoader());
        agora_id = in.readString();
        channel_namespace = in.readString();
        pubnub_publish_key = in.readString();
        pubnub_subcribe_key = in.readString();
        // Returns null for a list that was written as null, and a new ArrayList otherwise.
        gift_channel_name = in.createStringArrayList();
        comment_channel_name = in.createStringArrayList();
        key = in.readString();
        socket_url = in.readString();
        last_updated_buckets = in.readString();
        last_updated_packages = in.readString();
        last_updated_gifts = in.readString();
        android_force_update = in.readString();
        shoutout = in.readParcelable(Shoutout.class.getClassLoader());
        fcm_server_key = in.readString();
        promotional_banners = in.readString();
        twitter_page_url = in.readString();
        ios_force_update = in.readString();
        instagram_page_url = in.readString();
        logo = in.readParcelable(Logo.class.getClassLoader());
        ios_version_name = in.readString();
        fmc_default_topic_id = in.readString();
        instagram_user_id = in.readString();
        watermark = in.readParcelable(Watermark.class.getClassLoader());
        twitter_consumer_key = in.readString();
        last_assigned_comments_channelno = in.readString();
        domain = in.readString();
        fb_page_name = in.readString();
        session_timeout = in.readString();
        twitter_user_name = in.readString();
        android_app_download_link = in.readString();
        // Rebuilds each element through Artist_languages.CREATOR, in the order written.
        artist_languages = in.createTypedArray(Artist_languages.CREATOR);
        default_age_restriction = in.readString();
        holiday_mode = in.readString();
        fmc_default_topic_id_test = in.readString();
        fb_access_token = in.readString();
        twitter_oauth_access_token_secret = in.readString();
        instagram_access_token = in.readString();
        fb_page_id = in.readString();
        instagram_user_name = in.readString();
        twitter_consumer_key_secret = in.readString();
        twitter_oauth_access_token = in.readString();
        ios_app_download_link = in.readString();
        instagram_password = in.readString();
        last_visited = in.readString();
        direct_app_download_link = in.readString();
        minimum_acceptance_policy_version = in.readString();
        wardrobe = in.readParcelable(Wardrobe.class.getClassLoader());
    }

    /**
     * Used by Parcel, and by readParcelable in outer objects, to rebuild instances. newArray
     * serves typed array reads.
     */
    public static final Creator<ArtistConfig> CREATOR = new Creator<ArtistConfig>() {
        @Override
        public ArtistConfig createFromParcel(Parcel in) {
            return new ArtistConfig(in);
        }

        @Override
        public ArtistConfig[] newArray(int size) {
            return new ArtistConfig[size];
        }
    };
}
