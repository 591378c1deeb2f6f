package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import e.j.e.k0.a;
import e.j.e.k0.c_2;

public class MessageRoom implements Parcelable {

    @a
    @c_2("_id")
    public String id;
    @a
    @c_2("customer_id")
    public String customerId;
    @a
    @c_2("artist_id")
    public String artistId;
    @a
    @c_2("platform")
    public String platform;
    @a
    @c_2("platform_version")
    public String platformVersion;
    @a
    @c_2("creator_id")
    public String creatorId;
    @a
    @c_2("creator")
    public String creator;
    @a
    @c_2("type")
    public String type;
    @a
    @c_2("last_interacted_at")
    public String lastInteractedAt;
    @a
    @c_2("status")
    public String status;
    @a
    @c_2("updated_at")
    public String updatedAt;
    @a
    @c_2("created_at")
    public String createdAt;
    @a
    @c_2("send_message")
    public Boolean sendMessage;


    public MessageRoom(Parcel in) {
        id = in.readString();
        customerId = in.readString();
        artistId = in.readString();
        platform = in.readString();
        platformVersion = in.readString();
        creatorId = in.readString();
        creator = in.readString();
        type = in.readString();
        lastInteractedAt = in.readString();
        status = in.readString();
        updatedAt = in.readString();
        createdAt = in.readString();
        byte tmpSendMessage = in.readByte();
        sendMessage = tmpSendMessage == 0 ? null : tmpSendMessage == 1;
    }

    public static final Creator<MessageRoom> CREATOR = new Creator<MessageRoom>() {
        @Override
        public MessageRoom createFromParcel(Parcel in) {
            return new MessageRoom(in);
        }

        @Override
        public MessageRoom[] newArray(int size) {
            return new MessageRoom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(customerId);
        dest.writeString(artistId);
        dest.writeString(platform);
        dest.writeString(platformVersion);
        dest.writeString(creatorId);
        dest.writeString(creator);
        dest.writeString(type);
        dest.writeString(lastInteractedAt);
        dest.writeString(status);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
        dest.writeByte((byte) (sendMessage == null ? 0 : sendMessage ? 1 : 2));
    }
}
