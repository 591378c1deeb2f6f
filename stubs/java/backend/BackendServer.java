// Backend stand-in: a small working replacement for the app's real REST server (which can't be had).
// HTTP plumbing and the public API; the endpoints and the server state live in Api.java,
// the content in stubs/resources/backend/content.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final String PREFIX = "/api/1.0/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;

    private BackendServer(HttpServer http, ExecutorService pool, Api api) {
        this.http = http;
        this.pool = pool;
        this.api = api;
    }

    /** Binds 127.0.0.1:port (0 = ephemeral) and starts serving. */
    public static BackendServer start(int port) {
        Api api = new Api(Api.loadContent());
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool();
            http.setExecutor(pool);
            PubNubRelay pubnub = new PubNubRelay();
            http.createContext("/", ex -> serve(api, pubnub, ex));
            http.start();
            api.mediaBase = "http://127.0.0.1:" + http.getAddress().getPort() + "/media/";
            BackendServer server = new BackendServer(http, pool, api);
            server.pubnub = pubnub;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }

    /** Where the PubNub SDK's origin points (host:port, plain HTTP): the PubNub stand-in of this server. */
    public String pubnubOrigin() { return "127.0.0.1:" + port(); }

    /** The messages published through PubNub on a channel, oldest first. */
    public List<com.google.gson.JsonElement> pubnubMessages(String channel) { return pubnub.published(channel); }

    private PubNubRelay pubnub;

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code most recently issued by customers/requestotp for that mobile number or e-mail (null if none). */
    public String lastOtp(String mobileOrEmail) { return api.lastOtp(mobileOrEmail); }

    /** Coin balance of a customer (by _id), -1 if unknown. */
    public long coins(String customerId) { return api.coins(customerId); }

    /** The messages of a customer's direct-line room (by _id) as "type:message", oldest first. */
    public List<String> directLine(String customerId) { return api.directLine(customerId); }

    /** Date of birth (yyyy-MM-dd) stored for a customer, null if unset/unknown. */
    public String dob(String customerId) { return api.dob(customerId); }
    public String mobileCode(String customerId) { return api.mobileCode(customerId); }

    /** Policy version the customer accepted via customer/acceptanceactivity, null if none. */
    public String acceptedPolicyVersion(String customerId) { return api.acceptedPolicy(customerId); }

    /** Votes counted for one option of a poll. */
    public int pollVotes(String contentId, String optionId) { return api.pollVotes(contentId, optionId); }

    /** The store orders captured for a customer (customers/passbook/captureandroidorder/v2), in order. */
    public List<String> orders(String customerId) { return api.orders(customerId); }

    /** How many times an order was sent for capture (a repeat credits nothing). */
    public int captureAttempts(String order) { return api.captureAttempts(order); }

    /** How many customers like a content (customers/like). */
    public int likes(String contentId) { return api.likes(contentId); }

    /** Reports of a content (customer_id, reason, comment), in the order they came. */
    public List<Map<String, String>> reports(String contentId) { return api.reports(contentId); }

    /** Devices registered by customers/updatedeviceinfo (the posted fields, one map per device_id). */
    public List<Map<String, String>> devices(String customerId) { return api.devices(customerId); }

    /** The live and general feedback received (customer, kind, entity, rating, text). */
    public List<com.google.gson.JsonObject> feedbacks() { return api.feedbacks; }

    /** The customer whose referral link brought this one, null when none. */
    public String referrer(String customerId) { return api.referrer(customerId); }

    /** The help requests (captures) received, oldest first. */
    public List<com.google.gson.JsonObject> captures() { return api.captures(); }

    /** The artist records a customer's oldest waiting greeting: it is completed with this video (url, cover, download). */
    public void completeGreeting(String customerId, String url, String cover, String download) {
        api.completeGreeting(customerId, com.google.gson.JsonParser.parseString(
                GSON.toJson(Map.of("url", url, "cover", cover, "url_naked", download))).getAsJsonObject());
    }

    /** How many times customers/content/view counted a content as viewed. */
    public int views(String contentId) { return api.views(contentId); }

    /** How many greetings the artist takes at a time (the usage's quota_total). */
    public void greetingQuota(int quota) { api.greetingQuota = quota; }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + s.baseUrl());
    }

    private static void serve(Api api, PubNubRelay pubnub, HttpExchange ex) throws IOException {
        Api.Res res;
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (PubNubRelay.handles(raw)) {
                Map<String, String> query = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), query);
                byte[] out = GSON.toJson(pubnub.handle(raw, query)).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
                return;
            } else if (raw.startsWith("/media/")) { // the contents' media: a short silent clip (see silentWav)
                byte[] out = silentWav();
                ex.getResponseHeaders().set("Content-Type", "audio/wav");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
                return;
            } else if (!raw.startsWith(PREFIX)) {
                res = Api.fail(404, 404, "Not found: " + raw);
            } else {
                res = api.handle(parse(ex, raw.substring(PREFIX.length())));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            res = Api.fail(503, 503, "Shutting down");
        } catch (BadRequest e) {
            res = Api.fail(400, 400, e.getMessage());
        } catch (RuntimeException e) {
            res = Api.fail(500, 500, "Server error: " + e);
        }
        byte[] out = GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(res.http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The media the contents' "media/..." addresses name: 1 s of silence as a WAV file (8 kHz, mono, 16-bit PCM). The
     * players are the real ExoPlayer, and on the JVM there is no video decoder; raw PCM needs none, so it plays.
     */
    static byte[] silentWav() {
        int rate = 8000, bytes = rate * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + bytes).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(bytes);
        return b.array();
    }

    /** A parsed request: method, path below /api/1.0/, parameters from query + form/multipart/JSON body. */
    static final class Req {
        String method, path, auth;
        String[] segs;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        /** Trimmed parameter, null when absent or blank. */
        String p(String name) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String p(String name, String def) { String v = p(name); return v == null ? def : v; }

        int i(String name, int def) {
            try { return p(name) == null ? def : Integer.parseInt(p(name)); } catch (NumberFormatException e) { return def; }
        }
    }

    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        BadRequest(String m) { super(m); }
    }

    private static Req parse(HttpExchange ex, String rawPath) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        while (rawPath.endsWith("/")) rawPath = rawPath.substring(0, rawPath.length() - 1);
        r.segs = rawPath.split("/");
        for (int i = 0; i < r.segs.length; i++) r.segs[i] = dec(r.segs[i]);
        r.path = String.join("/", r.segs);
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) json(text, r);
        } else {
            form(text, r.params);
        }
        return r;
    }

    private static void json(String text, Req r) {
        JsonElement el;
        try {
            el = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new BadRequest("Malformed JSON body");
        }
        if (!el.isJsonObject()) throw new BadRequest("JSON body must be an object");
        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet())
            if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            into.put(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String contentType, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) throw new BadRequest("multipart body without boundary");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            if (f.find()) r.files.put(n.group(1), f.group(1));
            else r.params.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BadRequest("Bad URL encoding: " + s);
        }
    }
}
