/*
 * Shares one Gson that reads and writes Date fields as yyyy-MM-dd HH:mm:ss; the fallback Gson
 * lacks that adapter.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public abstract class GsonHolder {

    public static Gson gson = (new GsonBuilder()).registerTypeAdapter(Date.class, new DateTypeAdapter("yyyy-MM-dd HH:mm:ss")).create();

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
