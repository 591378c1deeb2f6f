/*
 * Gson model whose single Integer field is filled from the JSON key is_social and marked with
 * @Expose.
 */
package com.jalvovex.florasaini.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Flags {
    @SerializedName("is_social")
    @Expose
    private Integer isSocial;

    public Integer getIsSocial() {
        return isSocial;
    }

    public void setIsSocial(Integer isSocial) {
        this.isSocial = isSocial;
    }
}
