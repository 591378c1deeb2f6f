/*
 * Maps a paged JSON response of greeting requests with Gson. The top level holds error, message,
 * status_code and data; data holds a list of entries plus pagination. Each entry carries a status,
 * names, a schedule, a message, an occasion, a video and a history of status changes. Inside Data,
 * the nested class named List shadows java.util.List, so collection fields spell out
 * java.util.List in full. Of the classes here, only History implements Parcelable.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GreetingsList  {

    @SerializedName("error")
    @Expose
    public Boolean error;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("status_code")
    @Expose
    public Integer statusCode;
    @SerializedName("data")
    @Expose
    public Data data;

    
    public static class Data  {

        @SerializedName("list")
        @Expose
        public java.util.List<List> list = null;
        @SerializedName("paginate")
        @Expose
        public Paginate paginate;

        
        public static class History implements Parcelable {

            public String status;
            public String executed_at;

            /**
             * Reads status and then executed_at, the order writeToParcel writes them.
             */
            public History(Parcel in) {
                status = in.readString();
                executed_at = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(status);
                dest.writeString(executed_at);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
                @Override
                public History createFromParcel(Parcel in) {
                    return new History(in);
                }

                @Override
                public History[] newArray(int size) {
                    return new History[size];
                }
            };
        }

        /**
         * Pagination block of the response: the total, the page size and page numbers, the item
         * range, and the URLs, each under its own JSON key.
         */
        public static class Paginate  {

            @SerializedName("total")
            @Expose
            public Integer total;
            @SerializedName("per_page")
            @Expose
            public Integer perPage;
            @SerializedName("current_page")
            @Expose
            public Integer currentPage;
            @SerializedName("last_page")
            @Expose
            public Integer lastPage;
            @SerializedName("first_page_url")
            @Expose
            public String firstPageUrl;
            @SerializedName("from")
            @Expose
            public Integer from;
            @SerializedName("to")
            @Expose
            public Integer to;
            @SerializedName("path")
            @Expose
            public String path;

        }

        /**
         * One greeting request in the list. Each field is read from the JSON key named in its
         * annotation rather than from the Java field name.
         */
        public static class List  {

            @SerializedName("_id")
            @Expose
            public String id;
            @SerializedName("status")
            @Expose
            public String status;
            @SerializedName("reason")
            @Expose
            public String reason;
            /**
             * Filled from the history array, with each element built as a History; the field stays
             * null when the key is absent.
             */
            @SerializedName("history")
            @Expose
            public java.util.List<History> history = null;
            @SerializedName("from_name")
            @Expose
            public String fromName;
            @SerializedName("to_name")
            @Expose
            public String toName;
            @SerializedName("relationship")
            @Expose
            public String relationship;
            @SerializedName("make_private")
            @Expose
            public Boolean makePrivate;
            @SerializedName("schedule_at")
            @Expose
            public String scheduleAt;
            @SerializedName("message")
            @Expose
            public String message;
            @SerializedName("created_at")
            @Expose
            public String createdAt;
            /**
             * The annotation must match the server's key exactly as spelled, occassion. The value
             * reuses OccasionList.Data.List as its type.
             */
            @SerializedName("occassion")
            @Expose
            public OccasionList.Data.List occassion;
            @SerializedName("video")
            @Expose
            public Video video;
            @SerializedName("passbook_id")
            @Expose
            public String passbookId;

        }

    }

}
