package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import e.j.e.k0.a;
import e.j.e.k0.c_2;

public class GreetingsList  {

    @c_2("error")
    @a
    public Boolean error;
    @c_2("message")
    @a
    public String message;
    @c_2("status_code")
    @a
    public Integer statusCode;
    @c_2("data")
    @a
    public Data data;

    
    public static class Data  {

        @c_2("list")
        @a
        public java.util.List<List> list = null;
        @c_2("paginate")
        @a
        public Paginate paginate;

        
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

        public static class Paginate  {

            @c_2("total")
            @a
            public Integer total;
            @c_2("per_page")
            @a
            public Integer perPage;
            @c_2("current_page")
            @a
            public Integer currentPage;
            @c_2("last_page")
            @a
            public Integer lastPage;
            @c_2("first_page_url")
            @a
            public String firstPageUrl;
            @c_2("from")
            @a
            public Integer from;
            @c_2("to")
            @a
            public Integer to;
            @c_2("path")
            @a
            public String path;

        }

        public static class List  {

            @c_2("_id")
            @a
            public String id;
            @c_2("status")
            @a
            public String status;
            @c_2("reason")
            @a
            public String reason;
            @c_2("history")
            @a
            public java.util.List<History> history = null;
            @c_2("from_name")
            @a
            public String fromName;
            @c_2("to_name")
            @a
            public String toName;
            @c_2("relationship")
            @a
            public String relationship;
            @c_2("make_private")
            @a
            public Boolean makePrivate;
            @c_2("schedule_at")
            @a
            public String scheduleAt;
            @c_2("message")
            @a
            public String message;
            @c_2("created_at")
            @a
            public String createdAt;
            @c_2("occassion")
            @a
            public OccasionList.Data.List occassion;
            @c_2("video")
            @a
            public Video video;
            @c_2("passbook_id")
            @a
            public String passbookId;

        }

    }

}
