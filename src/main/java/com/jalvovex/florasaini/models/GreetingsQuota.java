/*
 * Plain holder for a response reporting a greeting quota as total, used and remaining counts,
 * together with cache details and the usual error, message and status_code fields.
 */
package com.jalvovex.florasaini.models;

public class GreetingsQuota  {

    public Boolean error;
    public String message;
    public Integer status_code;
    public Data data;

    public static class Data  {

        public Cache cache;
        public Shoutout shoutout;

        public static class Cache {

            public Boolean cache_miss;
            public String hash_field;
            public String hash_name;

        }

        public static class Shoutout {

            public Integer quota_remaining;
            public Integer quota_total;
            public Integer quota_used;

        }

    }

}
