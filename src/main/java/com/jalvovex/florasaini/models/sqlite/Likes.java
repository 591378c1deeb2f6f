/*
 * Plain holder for one nullable string, like_content_ids, which LikesDao stores as the only column
 * of the LIKES table.
 */
package com.jalvovex.florasaini.models.sqlite;

public class Likes {
    public Likes(){}

    public String getLike_content_ids() {
        return like_content_ids;
    }

    public void setLike_content_ids(String like_content_ids) {
        this.like_content_ids = like_content_ids;
    }

    public Likes(String like_content_ids) {
        this.like_content_ids = like_content_ids;
    }

    private String like_content_ids = null;
}
