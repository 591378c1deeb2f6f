/*
 * Maps a paged JSON response of private call records. A top-level envelope carries error, message
 * and status_code, plus a Data block with pagination info and the list of calls. Gson fills the
 * nested static classes from the keys named in @SerializedName, and each List entry nests an
 * Artist and a Customer object. Only History implements Parcelable; the other types are plain Gson
 * targets with no validation, so every boxed or object field stays null when its key is absent.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateCallListModel {
    /**
     * Because error is a boxed Boolean, testing it directly with if (error) throws
     * NullPointerException when the key is missing.
     */
    @Expose
    @SerializedName("error")
    public Boolean error;
    @Expose
    @SerializedName("data")
    public PrivateCallListModel.Data data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status_code")
    public Integer statusCode;


    /**
     * Because Data is static, Gson can create it without an enclosing PrivateCallListModel
     * instance.
     */
    public static class Data {


        @Expose
        @SerializedName("paginate")
        public Paginate paginate;
        /**
         * java.util.List is written out in full because the nested class List shadows it inside
         * Data. The element type is Data.List, one call record. The field stays null when the
         * response has no list key.
         */
        @Expose
        @SerializedName("list")
        public java.util.List<List> list = null;


        /**
         * Parcels status and then executed_at as two strings and reads them back in the same
         * order. executed_at stays a raw string and is not parsed as a date.
         */
        public static class History implements Parcelable {

            public String status;
            public String executed_at;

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

            public static final Creator<History> CREATOR = new Creator<History>() {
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
         * Page values are copied as sent. Nothing here checks that from ≤ to ≤ total or that
         * currentPage ≤ lastPage.
         */
        public static class Paginate {
            @Expose
            @SerializedName("current_page")
            public Integer currentPage;
            @Expose
            @SerializedName("first_page_url")
            public String firstPageUrl;
            @Expose
            @SerializedName("from")
            public Integer from;
            @Expose
            @SerializedName("last_page")
            public Integer lastPage;
            @Expose
            @SerializedName("path")
            public String path;
            @Expose
            @SerializedName("per_page")
            public Integer perPage;
            @Expose
            @SerializedName("to")
            public Integer to;
            @Expose
            @SerializedName("total")
            public Integer total;


        }

        /**
         * One call record. Its name shadows java.util.List for code inside Data, so the collection
         * type must be fully qualified there.
         */
        public static class List {

            @Expose
            @SerializedName("_id")
            public String id;
            @Expose
            @SerializedName("url")
            public String url;
            @Expose
            @SerializedName("customer_id")
            public String customerId;
            @Expose
            @SerializedName("customer")
            public Customer customer;


            public static class Artist {

                public String name;
                public String slug;
                public String picture;

            }

            public static class Customer {

                public String name;
                public String picture;

            }


            @Expose
            @SerializedName("artist_id")
            public String artistId;
            @Expose
            @SerializedName("passbook_id")
            public String passbookId;
            @Expose
            @SerializedName("artist")
            public Artist artist;
            /**
             * coins arrives as a number, while amount, amountGst and amountTotal are kept as
             * strings, so any arithmetic on the amounts must parse them first.
             */
            @Expose
            @SerializedName("coins")
            public Integer coins;
            @Expose
            @SerializedName("amount")
            public String amount;
            @Expose
            @SerializedName("amount_gst")
            public String amountGst;
            @Expose
            @SerializedName("amount_total")
            public String amountTotal;
            @Expose
            @SerializedName("type")
            public String type;
            @Expose
            @SerializedName("payment_mode")
            public String paymentMode;
            @Expose
            @SerializedName("language")
            public String language;
            @Expose
            @SerializedName("message")
            public String message;

            @Expose
            @SerializedName("status")
            public String status;
            @Expose
            @SerializedName("reason")
            public String reason;
            /**
             * date, time and scheduledAt are stored as raw strings, and nothing here parses or
             * combines them.
             */
            @Expose
            @SerializedName("date")
            public String date;
            @Expose
            @SerializedName("time")
            public String time;
            @Expose
            @SerializedName("scheduled_at")
            public String scheduledAt;
            @Expose
            @SerializedName("created_at")
            public String createdAt;
            @Expose
            @SerializedName("updated_at")
            public String updatedAt;


        }
    }



}
