package app.ui;

import com.google.gson.JsonParseException;

import e.j.e.b0;
import e.j.e.c0;
import e.j.e.d0;
import e.j.e.v_2;
import e.j.e.w;
import e.j.e.x;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeAdapter implements d0<Date>, w<Date> {

    private final DateFormat dateFormat;

    public DateTypeAdapter(String pattern) {
        this.dateFormat = new SimpleDateFormat(pattern, Locale.US);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized Date deserialize(x json, Type typeOfT, v_2 context) {
        try {
            return dateFormat.parse(json.h());
        } catch (ParseException e) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(json.h());
            } catch (Exception e2) {
                throw new JsonParseException(e);
            }
        }
    }

    @Override
    public synchronized x serialize(Date src, Type typeOfSrc, c0 context) {
        return new b0(dateFormat.format(src));
    }
}
