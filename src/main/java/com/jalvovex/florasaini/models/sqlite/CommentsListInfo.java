/*
 * Holds one comment entry and passes it between Android components as a Parcelable. An entry
 * carries the author's name, email, picture and gender, the comment text, its status, type and
 * reply count. The Parcel constructor and writeToParcel handle all fifteen fields in one fixed
 * order, so both must change together. The nullable reply count is written as a one-byte presence
 * flag, followed by an int only when a count is present. The fourteen-argument constructor sets
 * every field except commented_by.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentsListInfo implements Parcelable {

        public String contentId;
        public String bucketId;
        public String commented_by;
        public String _id;
        public String email;
        public String comment;
        public String replied_by;
        public String status;
        public String first_name;
        public String last_name;
        public String picture;
        public String gender;
        public String date_diff_for_human;
        /**
         * Integer rather than int, so a missing reply count can be null and stay null through
         * parceling.
         */
        public Integer replies;
        public String type;

        /**
         * Leaves every field null.
         */
        public CommentsListInfo() {
        }

        /**
         * Reads fields in the write order, which differs from the declaration order. commented_by
         * is read last, after type, so it must stay last on both sides.
         */
        public CommentsListInfo(Parcel in) {
            contentId = in.readString();
            bucketId = in.readString();
            _id = in.readString();
            email = in.readString();
            comment = in.readString();
            replied_by = in.readString();
            status = in.readString();
            first_name = in.readString();
            last_name = in.readString();
            picture = in.readString();
            gender = in.readString();
            date_diff_for_human = in.readString();
            // Reads the presence flag that writeToParcel wrote for replies. A 0 means null and no
            // int follows. In that case readInt must be skipped, or every later string would be
            // read from the wrong position.
            if (in.readByte() == 0) {
                replies = null;
            } else {
                replies = in.readInt();
            }
            type = in.readString();
            commented_by = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild instances from a Parcel. newArray only allocates an
         * array of nulls.
         */
        public static final Creator<CommentsListInfo> CREATOR = new Creator<CommentsListInfo>() {
            @Override
            public CommentsListInfo createFromParcel(Parcel in) {
                return new CommentsListInfo(in);
            }

            @Override
            public CommentsListInfo[] newArray(int size) {
                return new CommentsListInfo[size];
            }
        };

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getBucketId() {
            return bucketId;
        }

        public void setBucketId(String bucketId) {
            this.bucketId = bucketId;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getReplied_by() {
            return replied_by;
        }

        public void setReplied_by(String replied_by) {
            this.replied_by = replied_by;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDate_diff_for_human() {
            return date_diff_for_human;
        }

        public void setDate_diff_for_human(String date_diff_for_human) {
            this.date_diff_for_human = date_diff_for_human;
        }

        public Integer getReplies() {
            return replies;
        }

        public void setReplies(Integer replies) {
            this.replies = replies;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getCommented_by() {
            return commented_by;
        }

        public void setCommented_by(String commented_by) {
            this.commented_by = commented_by;
        }

        /**
         * commented_by is not a parameter, so it stays null until it is set through
         * setCommented_by or the field.
         */
        public CommentsListInfo(String contentId, String bucketId, String _id, String email, String comment, String replied_by, String status, String first_name, String last_name, String picture, String gender, String date_diff_for_human, Integer replies, String type) {
            this.contentId = contentId;
            this.bucketId = bucketId;
            this._id = _id;
            this.email = email;
            this.comment = comment;
            this.replied_by = replied_by;
            this.status = status;
            this.first_name = first_name;
            this.last_name = last_name;
            this.picture = picture;
            this.gender = gender;
            this.date_diff_for_human = date_diff_for_human;
            this.replies = replies;
            this.type = type;
        }

        /**
         * No field holds a file descriptor, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(contentId);
            dest.writeString(bucketId);
            dest.writeString(_id);
            dest.writeString(email);
            dest.writeString(comment);
            dest.writeString(replied_by);
            dest.writeString(status);
            dest.writeString(first_name);
            dest.writeString(last_name);
            dest.writeString(picture);
            dest.writeString(gender);
            dest.writeString(date_diff_for_human);
            // Example: replies 3 writes byte 1 then int 3 and reads back as 3. A null replies
            // writes only byte 0, and the reader then leaves the field null. This keeps the stream
            // aligned for type and commented_by.
            if (replies == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(replies);
            }
            dest.writeString(type);
            dest.writeString(commented_by);
        }
    }
