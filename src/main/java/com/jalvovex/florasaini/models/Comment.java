/*
 * Wraps one CommentData in its data field and has no behaviour of its own.
 */
package com.jalvovex.florasaini.models;

public class Comment {

    public CommentData data;
}
