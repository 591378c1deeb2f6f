package com.jalvovex.florasaini.models;

import e.j.e.k0.a;
import e.j.e.k0.c_2;

public class Flags {
    @c_2("is_social")
    @a
    private Integer isSocial;

    public Integer getIsSocial() {
        return isSocial;
    }

    public void setIsSocial(Integer isSocial) {
        this.isSocial = isSocial;
    }
}
