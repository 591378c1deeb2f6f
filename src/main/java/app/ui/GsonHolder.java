package app.ui;

import e.j.e.r_2;
import e.j.e.s_2;

import java.util.Date;

public abstract class GsonHolder {

    public static r_2 gson = (new s_2()).c(Date.class, new DateTypeAdapter("yyyy-MM-dd HH:mm:ss")).b();

    public static r_2 getGson() {
        if (gson == null) {
            gson = new r_2();
        }
        return gson;
    }
}
