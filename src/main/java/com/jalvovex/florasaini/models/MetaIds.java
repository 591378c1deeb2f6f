/*
 * Groups content id lists (liked, purchased, blocked), a purchased-live id list, a sticker string
 * and a room id, and moves them through an Android Parcel. Three fields are plain arrays, one is a
 * List and the rest are single strings. Each kind uses its matching Parcel read and write call, in
 * one shared order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MetaIds implements Parcelable {
    public String[] like_content_ids;
    public String[] purchase_content_ids;
    public String[] block_content_ids;
    public String purchase_stickers;
    public List<String> purchaseLiveIds;
    public String directline_room_id;

    public MetaIds(Parcel in) {
        // createStringArray returns null when writeStringArray was given null, so a missing array
        // stays distinct from an empty one after the round trip.
        like_content_ids = in.createStringArray();
        purchase_content_ids = in.createStringArray();
        block_content_ids = in.createStringArray();
        purchase_stickers = in.readString();
        purchaseLiveIds = in.createStringArrayList();
        directline_room_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(like_content_ids);
        dest.writeStringArray(purchase_content_ids);
        dest.writeStringArray(block_content_ids);
        dest.writeString(purchase_stickers);
        dest.writeStringList(purchaseLiveIds);
        dest.writeString(directline_room_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MetaIds> CREATOR = new Creator<MetaIds>() {
        @Override
        public MetaIds createFromParcel(Parcel in) {
            return new MetaIds(in);
        }

        @Override
        public MetaIds[] newArray(int size) {
            return new MetaIds[size];
        }
    };
}
