package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import e.j.e.k0.a;
import e.j.e.k0.c_2;

public class PrivateCallListModel {
    @a
    @c_2("error")
    public Boolean error;
    @a
    @c_2("data")
    public PrivateCallListModel.Data data;
    @a
    @c_2("message")
    public String message;
    @a
    @c_2("status_code")
    public Integer statusCode;


    public static class Data {


        @a
        @c_2("paginate")
        public Paginate paginate;
        @a
        @c_2("list")
        public java.util.List<List> list = null;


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

        public static class Paginate {
            @a
            @c_2("current_page")
            public Integer currentPage;
            @a
            @c_2("first_page_url")
            public String firstPageUrl;
            @a
            @c_2("from")
            public Integer from;
            @a
            @c_2("last_page")
            public Integer lastPage;
            @a
            @c_2("path")
            public String path;
            @a
            @c_2("per_page")
            public Integer perPage;
            @a
            @c_2("to")
            public Integer to;
            @a
            @c_2("total")
            public Integer total;


        }

        public static class List {

            @a
            @c_2("_id")
            public String id;
            @a
            @c_2("url")
            public String url;
            @a
            @c_2("customer_id")
            public String customerId;
            @a
            @c_2("customer")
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


            @a
            @c_2("artist_id")
            public String artistId;
            @a
            @c_2("passbook_id")
            public String passbookId;
            @a
            @c_2("artist")
            public Artist artist;
            @a
            @c_2("coins")
            public Integer coins;
            @a
            @c_2("amount")
            public String amount;
            @a
            @c_2("amount_gst")
            public String amountGst;
            @a
            @c_2("amount_total")
            public String amountTotal;
            @a
            @c_2("type")
            public String type;
            @a
            @c_2("payment_mode")
            public String paymentMode;
            @a
            @c_2("language")
            public String language;
            @a
            @c_2("message")
            public String message;

            @a
            @c_2("status")
            public String status;
            @a
            @c_2("reason")
            public String reason;
            @a
            @c_2("date")
            public String date;
            @a
            @c_2("time")
            public String time;
            @a
            @c_2("scheduled_at")
            public String scheduledAt;
            @a
            @c_2("created_at")
            public String createdAt;
            @a
            @c_2("updated_at")
            public String updatedAt;


        }
    }



}
