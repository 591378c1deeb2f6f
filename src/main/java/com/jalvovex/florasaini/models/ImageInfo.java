/*
 * Wraps a single int image id, set once through the constructor.
 */
package com.jalvovex.florasaini.models;

public class ImageInfo {
    public int imageId;
    public ImageInfo(int imageId){
        this.imageId = imageId;
    }
}
