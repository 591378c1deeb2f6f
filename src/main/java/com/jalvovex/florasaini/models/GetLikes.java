/*
 * Plain response holder for a message, status code, error flag and a GetLikesData payload.
 */
package com.jalvovex.florasaini.models;

public class GetLikes {

    public String message;
    public int status_code;
    public boolean error;
    public GetLikesData data;
}
