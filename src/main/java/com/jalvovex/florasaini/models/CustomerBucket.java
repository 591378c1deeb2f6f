/*
 * Shapes a response envelope with an error flag, message and status code around a Data object.
 * That Data object links an artist, a customer and a bucket value, plus cache details for that
 * lookup; the classes hold values only and have no behaviour.
 */
package com.jalvovex.florasaini.models;

public class CustomerBucket {
    public Boolean error;
    public String message;
    public Integer status_code;
    public Data data;

    public static class Data{
        public String artist_id;
        public String customer_id;
        public String bucket;
        public String id;
        public Cache cache;

        public static class Cache{
            public String hash_name;
            public String hash_field;
            public Boolean cache_miss;
        }

    }


}
