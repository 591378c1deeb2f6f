/*
 * Fetches one URL on a background thread and reports the outcome to a listener. The first argument
 * is rejected when empty or a placeholder value; otherwise it gets an "analog" parameter and then
 * any query parameters appended. The request goes through q with the c map when that map is
 * non-empty, or through f otherwise, with at most two attempts. A 200 status yields an f_2
 * wrapping the response kept in d, while anything else yields null. The listener set through c
 * receives that result in onPostExecute, or a no-argument call when the task is cancelled.
 */
package com.facebook.ads.internal.w.e;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.internal.v.a.n_2;
import com.facebook.ads.internal.v.a.p_2;
import com.facebook.ads.internal.w.b.k_2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// 异步任务 Url加载任务
public class e_2 extends AsyncTask<String, Void, f_2> {

    /**
     * Holds the response from the most recent attempt; e sets it and a wraps it once an attempt
     * succeeds.
     */
    public n_2 d;

    public static final String f = e_2.class.getSimpleName();

    public Context a_3;
    public Map<String, String> b;
    public Map<String, String> c;

    public a e;

    /**
     * The literal strings "#" and "null" are treated as no destination and are rejected before any
     * request is made.
     */
    public static final Set<String> g = new HashSet<>();

    static {
        g.add("#");
        g.add("null");
    }

    public e_2(Context context) {
        this(context, null);
    }

    public e_2(Context context, Map<String, String> queryParams) {
        this(context, queryParams, null);
    }

    public e_2(Context context,
               Map<String, String> queryParams,
               Map<String, String> postParams) {
        this.a_3 = context;
        // Copies the caller's maps so later changes to them do not alter this task's request; null
        // stays null and means no parameters.
        this.b = queryParams != null ? new HashMap<>(queryParams) : null;
        this.c = postParams != null ? new HashMap<>(postParams) : null;
    }

    @Override
    public f_2 doInBackground(String... urls) {
        return a(urls);
    }

    public f_2 a(String... urls) {
        // Only the first URL is used, and calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String url = urls[0];

        if (TextUtils.isEmpty(url) || g.contains(url)) {
            return null;
        }

        // The analog parameter is appended first, so it precedes every entry of b in the query
        // string.
        url = f(url);

        if (b != null && !b.isEmpty()) {
            for (Map.Entry<String, String> entry : b.entrySet()) {
                url = b(url, entry.getKey(), entry.getValue());
            }
        }

        int attemptCount = 0;

        // The count is compared before it is incremented, so the loop runs for 0 and 1: at most
        // two requests, stopping at the first 200.
        while (attemptCount++ < 2) {
            if (e(url)) {
                return new f_2(d);
            }
        }

        return null;
    }

    public void c(a listener) {
        this.e = listener;
    }

    public final String f(String url) {

        // Any failure while building the analog value leaves the URL unchanged.
        try {
            url = b(url, "analog",
                    k_2.a(com.facebook.ads.internal.l.a.a()));
        } catch (Exception ignored) {
            // Ignore
        }

        return url;
    }

    public final String b(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            return url + (url.contains("?") ? "&" : "?") + key + "=" + URLEncoder.encode(value);
        }

        return url;
    }

    @Override
    public void onCancelled() {
        if (e != null) {
            e.a();
        }
    }

    @Override
    public void onPostExecute(f_2 result) {
        d(result);
    }

    public void d(f_2 result) {
        if (e != null) {
            e.a(result);
        }
    }

    public final boolean e(String url) {
        com.facebook.ads.internal.v.a.a requestHelper = d_2.a(a_3);
        try {
            // A null or empty c skips building a p_2 and uses f instead.
            if (c != null && c.size() != 0) {
                p_2 requestParams = new p_2();
                requestParams.a(c);
                d = requestHelper.q(url, requestParams);
            } else {
                d = requestHelper.f(url, null);
            }
            // Only status 200 counts as success; a null response or any other code fails the
            // attempt, and d still keeps that response.
            return d != null && d.a() == 200;
        } catch (Exception exception) {
            // Exceptions are logged under the class's simple name and count as a failed attempt,
            // so the loop may try again.
            Log.e(f, "Error opening url: " + url, exception);
            return false;
        }

    }

    /**
     * Listener registered through c; a(result) receives null when the URL is rejected or both
     * attempts fail.
     */
    public interface a {

        // 完成回调
        void a(f_2 result);

        void a();
    }
}
