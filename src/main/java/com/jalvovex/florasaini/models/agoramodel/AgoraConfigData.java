/*
 * Carries twelve string settings for a session through an Android Parcel, including ids, channel
 * names, tokens and publish/subscribe keys. It also has a no-argument constructor, so code can
 * build and fill an instance directly before parceling it. The read and write methods share one
 * fixed field order, and CREATOR rebuilds instances from that order.
 */
package com.jalvovex.florasaini.models.agoramodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AgoraConfigData implements Parcelable {

    public String artist_id;
    public String customer_id;
    public String app_id;
    public String channel;
    public String access_token;
    public String rtm_token;
    public String pubnub_publish_key;
    public String pubnub_subcribe_key;
    public String agora_app_id;
    public String gift_channel;
    public String comment_channel;
    public String customer_uid;

    public AgoraConfigData() {
    }

    /**
     * Reads in the exact order writeToParcel writes, from artist_id to customer_uid. Every entry
     * is a plain string, so swapping two lines in only one of the methods would silently put each
     * value into the wrong field rather than fail.
     */
    public AgoraConfigData(Parcel in) {
        artist_id = in.readString();
        customer_id = in.readString();
        app_id = in.readString();
        channel = in.readString();
        access_token = in.readString();
        rtm_token = in.readString();
        pubnub_publish_key = in.readString();
        pubnub_subcribe_key = in.readString();
        agora_app_id = in.readString();
        gift_channel = in.readString();
        comment_channel = in.readString();
        customer_uid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(artist_id);
        dest.writeString(customer_id);
        dest.writeString(app_id);
        dest.writeString(channel);
        dest.writeString(access_token);
        dest.writeString(rtm_token);
        dest.writeString(pubnub_publish_key);
        dest.writeString(pubnub_subcribe_key);
        dest.writeString(agora_app_id);
        dest.writeString(gift_channel);
        dest.writeString(comment_channel);
        dest.writeString(customer_uid);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AgoraConfigData> CREATOR = new Parcelable.Creator<AgoraConfigData>() {
        @Override
        public AgoraConfigData createFromParcel(Parcel in) {
            return new AgoraConfigData(in);
        }

        @Override
        public AgoraConfigData[] newArray(int size) {
            return new AgoraConfigData[size];
        }
    };
}
