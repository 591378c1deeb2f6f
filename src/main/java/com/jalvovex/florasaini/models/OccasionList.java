/*
 * Plain holder, with no parceling, for an occasion list response: an error flag, a status, a
 * message, and nested cache details and entries.
 */
package com.jalvovex.florasaini.models;

public class OccasionList {
    public Boolean error;
    public Integer statusCode;
    public String message;
    public Data data;



    public static class Data {

        public Cache cache;
        /**
         * Fully qualified because inside Data the bare name List means the nested class below.
         */
        public java.util.List<List> list = null;

        public static class Cache {

            public Boolean cacheMiss;
            public String hashField;
            public String hashName;
        }
        public static class List{
            public String  _id, name, type;
            public Photo photo;
            public boolean is_other;
        }
    }
}
