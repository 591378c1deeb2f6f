/*
 * Holds one chat message as nine strings (text, sender, type, read and reply markers, system flag,
 * picture, name and date) and moves them through a Parcel. The only constructor takes a Parcel, so
 * an instance is built by reading these strings in order. writeToParcel writes them in that same
 * order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessage implements Parcelable {
    public String message;
    public String message_by;
    public String type;
    public String read;
    public String reply;
    public String system;
    public String picture;
    public String name;
    public String date;


    /**
     * Every field is a string, so each read is readString in declaration order; a field written as
     * null comes back as null.
     */
    public ChatMessage(Parcel in) {
        message = in.readString();
        message_by = in.readString();
        type = in.readString();
        read = in.readString();
        reply = in.readString();
        system = in.readString();
        picture = in.readString();
        name = in.readString();
        date = in.readString();
    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence identical to the constructor; because every field is a string, a swap
        // would not fail and would silently put values in the wrong fields.
        dest.writeString(message);
        dest.writeString(message_by);
        dest.writeString(type);
        dest.writeString(read);
        dest.writeString(reply);
        dest.writeString(system);
        dest.writeString(picture);
        dest.writeString(name);
        dest.writeString(date);
    }
}
