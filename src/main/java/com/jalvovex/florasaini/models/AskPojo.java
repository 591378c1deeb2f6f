/*
 * Gson model of a paged response: a top-level error flag, status code, message and data block.
 * Data holds pagination numbers, the entries (each with question and answer text and an optional
 * customer) and cache details. Every field is mapped to its JSON key by @SerializedName. Wrapper
 * types are used so that absent keys stay null instead of becoming 0 or false.
 */
package com.jalvovex.florasaini.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AskPojo {

    @Expose
    @SerializedName(value = "error")
    public Boolean error;
    @Expose
    @SerializedName(value = "status_code")
    public Integer statusCode;
    @Expose
    @SerializedName(value = "data")
    public Data data;
    @Expose
    @SerializedName(value = "message")
    public String message;

    public static class Data {

        @Expose
        @SerializedName(value = "paginate")
        public Paginate paginate;
        @Expose
        @SerializedName(value = "list")
        public java.util.List<List> list = null;
        @Expose
        @SerializedName(value = "cache")
        public Cache cache;

        public static class Cache {

            @Expose
            @SerializedName(value = "hash_name")
            public String hashName;
            @Expose
            @SerializedName(value = "hash_field")
            public String hashField;
            @Expose
            @SerializedName(value = "cache_miss")
            public Boolean cacheMiss;

        }

        public static class List {

            @Expose
            @SerializedName(value = "_id")
            public String id;
            @Expose
            @SerializedName(value = "question")
            public String question;
            @Expose
            @SerializedName(value = "answer")
            public String answer;
            @Expose
            @SerializedName(value = "status")
            public String status;
            @Expose
            @SerializedName(value = "customer")
            public Customer customer;
            @Expose
            @SerializedName(value = "updated_at")
            public String updatedAt;
            @Expose
            @SerializedName(value = "created_at")
            public String createdAt;

            public static class Customer {

                @Expose
                @SerializedName(value = "_id")
                public String id;
                @Expose
                @SerializedName(value = "picture")
                public String picture;
                @Expose
                @SerializedName(value = "name")
                public String name;

            }

        }

        /**
         * Values are copied from the response as given; nothing here derives one from another.
         */
        public static class Paginate {

            @Expose
            @SerializedName(value = "total")
            public Integer total;
            @Expose
            @SerializedName(value = "per_page")
            public Integer perPage;
            @Expose
            @SerializedName(value = "current_page")
            public Integer currentPage;
            @Expose
            @SerializedName(value = "last_page")
            public Integer lastPage;
            @Expose
            @SerializedName(value = "first_page_url")
            public String firstPageUrl;
            @Expose
            @SerializedName(value = "from")
            public Integer from;
            @Expose
            @SerializedName(value = "to")
            public Integer to;
            @Expose
            @SerializedName(value = "path")
            public String path;

        }

    }

}
