/*
 * Message room record whose fields Gson maps from JSON keys such as _id and customer_id, and which
 * can also travel through an Android Parcel. @Expose marks every field, so a Gson instance set to
 * honour @Expose still includes all of them. Timestamps stay as strings. The parcel constructor
 * and writeToParcel share one fixed order, which ends with a three-state byte for the nullable
 * sendMessage flag.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageRoom implements Parcelable {

    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("customer_id")
    public String customerId;
    @Expose
    @SerializedName("artist_id")
    public String artistId;
    @Expose
    @SerializedName("platform")
    public String platform;
    @Expose
    @SerializedName("platform_version")
    public String platformVersion;
    @Expose
    @SerializedName("creator_id")
    public String creatorId;
    @Expose
    @SerializedName("creator")
    public String creator;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("last_interacted_at")
    public String lastInteractedAt;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("send_message")
    public Boolean sendMessage;


    /**
     * Reads the strings in the same order writeToParcel writes them. Moving one line in either
     * method would put each later value into the wrong field.
     */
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
        // Decodes the byte that writeToParcel produces: 0 means null, 1 means true, and any other
        // value means false. For example, a room parsed without send_message writes 0 and reads
        // back as null rather than false.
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
        // Boolean is a wrapper and can be null, and a plain 1/0 byte would lose that, so a third
        // value is used: null is written as 0, true as 1 and false as 2.
        dest.writeByte((byte) (sendMessage == null ? 0 : sendMessage ? 1 : 2));
    }
}
