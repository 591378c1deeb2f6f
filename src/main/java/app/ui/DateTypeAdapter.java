/*
 * Converts Date values to and from JSON strings for Gson, using a pattern given at construction
 * with US locale and UTC. When the main pattern fails to parse a value, parsing falls back to a
 * date-only pattern.
 */
package app.ui;

import com.google.gson.JsonParseException;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat dateFormat;

    public DateTypeAdapter(String pattern) {
        this.dateFormat = new SimpleDateFormat(pattern, Locale.US);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe, and both methods use
     * it.
     */
    @Override
    public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return dateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            try {
                // The fallback accepts values with only year, month and day. The result is
                // midnight UTC of that day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(json.getAsString());
            } catch (Exception e2) {
                // The first parse error is wrapped, not the fallback's, so the message reports the
                // configured pattern's failure.
                throw new JsonParseException(e);
            }
        }
    }

    @Override
    public synchronized JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(dateFormat.format(src));
    }
}
