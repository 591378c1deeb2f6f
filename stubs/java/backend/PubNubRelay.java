// Backend stand-in for PubNub's cloud (which can't be had): the publish and subscribe calls that the PubNub SDK makes
// (its origin pointed here), with the messages of each channel kept in memory. A subscribe with a timetoken waits up to
// ten seconds for newer messages; a filter "uuid != 'x'" leaves out x's own messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PubNubRelay {
    private static final Pattern EXCLUDED = Pattern.compile("uuid\\s*!=\\s*'([^']*)'");
    private final List<JsonObject> messages = new ArrayList<>(); // c (channel), i (publisher), p.t (timetoken), d (payload)
    private long lastToken = System.currentTimeMillis() * 10_000;

    static boolean handles(String path) {
        return path.startsWith("/v2/subscribe/") || path.startsWith("/publish/") || path.startsWith("/v2/presence/");
    }

    /** The answer to one of the SDK's calls (path without the query, query parameters decoded). */
    JsonElement handle(String path, Map<String, String> query) throws InterruptedException {
        String[] s = path.substring(1).split("/");
        if (s[0].equals("publish") && s.length >= 7) return publish(dec(s[4]), dec(s[6]), query.get("uuid"));
        if (s[1].equals("subscribe") && s.length >= 4) return subscribe(dec(s[3]), query);
        JsonObject ok = new JsonObject(); // presence: heartbeat, leave
        ok.addProperty("status", 200);
        ok.addProperty("message", "OK");
        ok.addProperty("service", "Presence");
        return ok;
    }

    private synchronized JsonElement publish(String channel, String message, String uuid) {
        JsonObject m = new JsonObject();
        m.addProperty("a", "1");
        m.addProperty("f", 0);
        m.addProperty("i", uuid == null ? "" : uuid);
        m.add("p", token(++lastToken));
        m.addProperty("k", "sub");
        m.addProperty("c", channel);
        m.add("d", JsonParser.parseString(message));
        messages.add(m);
        notifyAll();
        JsonArray answer = new JsonArray();
        answer.add(1);
        answer.add("Sent");
        answer.add(String.valueOf(lastToken));
        return answer;
    }

    private synchronized JsonElement subscribe(String channels, Map<String, String> query) throws InterruptedException {
        long since = Long.parseLong(query.getOrDefault("tt", "0"));
        List<String> wanted = Arrays.asList(channels.split(","));
        Matcher filter = EXCLUDED.matcher(query.getOrDefault("filter-expr", ""));
        String excluded = filter.find() ? filter.group(1) : null;
        JsonArray found = new JsonArray();
        long end = System.currentTimeMillis() + 10_000;
        while (since != 0) {
            for (JsonObject m : messages) {
                long t = m.getAsJsonObject("p").get("t").getAsLong();
                if (t > since && wanted.contains(m.get("c").getAsString()) && !m.get("i").getAsString().equals(excluded)) found.add(m);
            }
            long left = end - System.currentTimeMillis();
            if (found.size() > 0 || left <= 0) break;
            wait(left);
        }
        JsonObject answer = new JsonObject();
        answer.add("t", token(since == 0 || found.size() == 0 ? Math.max(since, lastToken) : lastToken));
        answer.add("m", found);
        return answer;
    }

    /** The messages published on a channel so far, oldest first. */
    synchronized List<JsonElement> published(String channel) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : messages) if (m.get("c").getAsString().equals(channel)) out.add(m.get("d"));
        return out;
    }

    private static JsonObject token(long t) {
        JsonObject o = new JsonObject();
        o.add("t", new JsonPrimitive(String.valueOf(t)));
        o.addProperty("r", 1);
        return o;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
