/*
 * Holds a token, an int uid and twelve further strings for a session, moving them through an
 * Android Parcel. Its fields overlap AgoraConfigData, but token and uid come first and the order
 * differs, so the two parcel layouts cannot be read as each other.
 */
package com.jalvovex.florasaini.models.agoramodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AgoraData implements Parcelable {
    public String token;
    public int uid;
    public String access_token;
    public String rtm_token;
    public String customer_uid;
    public String customer_id;
    public String channel;
    public String agora_app_id;
    public String artist_id;
    public String app_id;
    public String pubnub_publish_key;
    public String pubnub_subcribe_key;
    public String gift_channel;
   public String comment_channel;
    public AgoraData(Parcel in) {
        token = in.readString();
        // uid is the only int in this layout and sits second, between token and access_token. The
        // write side must keep it in that position, because reading an int where a string was
        // stored would desynchronise every field after it.
        uid = in.readInt();
        access_token = in.readString();
        rtm_token = in.readString();
        customer_uid = in.readString();
        customer_id = in.readString();
        channel = in.readString();
        agora_app_id = in.readString();
        artist_id = in.readString();
        app_id = in.readString();
        pubnub_publish_key = in.readString();
        pubnub_subcribe_key = in.readString();
        gift_channel = in.readString();
        comment_channel = in.readString();
    }

    /**
     * CREATOR is the static field the framework looks up to rebuild AgoraData, including when
     * AgoraMain reads it with readParcelable.
     */
    public static final Creator<AgoraData> CREATOR = new Creator<AgoraData>() {
        @Override
        public AgoraData createFromParcel(Parcel in) {
            return new AgoraData(in);
        }

        @Override
        public AgoraData[] newArray(int size) {
            return new AgoraData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(uid);
        dest.writeString(access_token);
        dest.writeString(rtm_token);
        dest.writeString(customer_uid);
        dest.writeString(customer_id);
        dest.writeString(channel);
        dest.writeString(agora_app_id);
        dest.writeString(artist_id);
        dest.writeString(app_id);
        dest.writeString(pubnub_publish_key);
        dest.writeString(pubnub_subcribe_key);
        dest.writeString(gift_channel);
        dest.writeString(comment_channel);
    }
}
