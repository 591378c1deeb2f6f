// Backend stand-in: the endpoints and in-memory state of the replacement for the app's real REST server
// (which can't be had). Answers follow the app's response models (com.jalvovex.florasaini.models).
package backend;

import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A video call's time as the app shows and parses it ("11:00 AM"). */
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final long OTP_TTL_SECONDS = 600;
    static final int OTP_MAX_ATTEMPTS = 5;
    /** The picture of a customer who has not set one (the app loads it wherever a customer is shown). */
    static final String DEFAULT_AVATAR = "https://media.example/customers/default-avatar.png";

    /** An answer: HTTP status plus JSON body. */
    static final class Res {
        final int http;
        final JsonObject body;
        Res(int http, JsonObject body) { this.http = http; this.body = body; }
    }

    static final class Customer {
        String id, first_name, last_name, email, mobile, mobile_code, password, google_id, facebook_id, dob, gender,
                identity, picture, policyVersion, created = LocalDateTime.now().format(TS);
        boolean emailVerified, mobileVerified;
        String referrer; // the customer whose referral link brought this one (referrer_customer_id at sign-up)
        long coins, xp;
        final Set<String> likes = new LinkedHashSet<>(), purchases = new LinkedHashSet<>();
        final Set<String> rewards = new HashSet<>();                   // rewards already given (email_verify, mobile_verify, name_update)
        final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
        final List<JsonObject> videoCalls = new ArrayList<>();   // the customer's booked private video calls
        final List<JsonObject> passbook = new ArrayList<>();     // coin transactions, oldest first
        final List<JsonObject> storeOrders = new ArrayList<>();  // wardrobe items bought, oldest first
        final List<JsonObject> directLine = new ArrayList<>();   // the messages of the customer's direct-line room, oldest first
    }

    static final class Otp {
        final String code, activity;
        final LocalDateTime expires = LocalDateTime.now().plusSeconds(OTP_TTL_SECONDS);
        int attempts;
        String referrer; // referrer_customer_id sent with the request
        Otp(String code, String activity) { this.code = code; this.activity = activity; }
    }

    private final JsonObject data;
    private final String artistId;
    private final Map<String, JsonObject> buckets = new LinkedHashMap<>(), contents = new LinkedHashMap<>(),
            packages = new LinkedHashMap<>();
    private final List<JsonObject> lives = new ArrayList<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> customer id
    private final Map<String, Otp> otps = new HashMap<>();               // "m:<mobile>" / "e:<email>" -> otp
    private final Map<String, Map<String, String>> votes = new HashMap<>(); // poll id -> customer id -> option id
    private final Map<String, String> orders = new LinkedHashMap<>();    // vendor_order_id -> customer id
    private final Map<String, Integer> captureAttempts = new HashMap<>(); // vendor_order_id -> times sent
    private final List<JsonObject> publicGreetings = new ArrayList<>(); // greetings the artist recorded and made public
    private final List<JsonObject> greetings = new ArrayList<>();       // greetings requested from the artist, oldest first
    int greetingQuota;                                                  // greetings the artist takes at a time
    String mediaBase = "media/";                                        // where the contents' "media/..." addresses are served
    private final Map<String, Integer> views = new HashMap<>();         // content id -> times viewed
    private final List<JsonObject> questions = new ArrayList<>();       // questions asked to the artist, oldest first
    private final Map<String, List<JsonObject>> comments = new HashMap<>(); // content id (or, for replies, comment id) -> oldest first
    private final Map<String, JsonObject> commentById = new HashMap<>();
    private final Map<String, List<Map<String, String>>> reports = new HashMap<>(); // content id -> reports
    private final Set<String> liveCallRequests = new HashSet<>();          // "<live id>:<customer id>"
    private final Set<String> bookedSlots = new HashSet<>();               // "<date> <time>" of booked video calls
    final List<JsonObject> feedbacks = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();

    Api(JsonObject data) {
        this.data = data;
        artistId = data.getAsJsonObject("artist").get("_id").getAsString();
        index(data.getAsJsonArray("buckets"), buckets);
        index(data.getAsJsonArray("contents"), contents);
        index(data.getAsJsonArray("packages"), packages);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : data.getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("schedule_at", now.plusMinutes(l.remove("starts_in_minutes").getAsLong()).format(TS));
            l.addProperty("type", "live");
            l.addProperty("artist_id", artistId);
            l.addProperty("commercial_type", "0".equals(str(l, "coins")) ? "free" : "paid");
            String id = str(l, "_id"); // the live's Agora channel (video and chat) is named after it
            l.add("agora_config", obj("channel", id, "token", "rtc-" + id, "rtm_token", "rtm-" + id, "app_id", data.getAsJsonObject("agora").get("app_id"),
                    "agora_app_id", data.getAsJsonObject("agora").get("app_id"), "uid", 0));
            lives.add(l);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) addComment(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("public_greetings")) publicGreetings.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("questions")) questions.add(e.getAsJsonObject());
        greetingQuota = data.getAsJsonObject("artistconfig").getAsJsonObject("shoutout").get("greeting_quota").getAsInt();
    }

    private void addComment(JsonObject c) {
        comments.computeIfAbsent(c.has("parent_id") ? str(c, "parent_id") : str(c, "entity_id"), k -> new ArrayList<>()).add(c);
        commentById.put(str(c, "_id"), c);
    }

    private static void index(JsonArray arr, Map<String, JsonObject> into) {
        for (JsonElement e : arr) into.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
    }

    /** Loads /backend/content.json from the classpath, else the file stubs/resources/backend/content.json. */
    static JsonObject loadContent() {
        try (InputStream in = Api.class.getResourceAsStream("/backend/content.json")) {
            if (in != null) {
                try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(rd).getAsJsonObject();
                }
            }
            return JsonParser.parseString(Files.readString(Path.of("stubs/resources/backend/content.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend content.json not found on classpath or in stubs/resources/backend", e);
        }
    }

    // ---------------------------------------------------------------- routing

    synchronized Res handle(Req r) {
        String[] s = r.segs;
        switch (r.method + " " + r.path) {
            case "POST customers/requestotp": return requestOtp(r);
            case "POST customers/login/verifyotp": return loginVerifyOtp(r);
            case "POST customers/verifyotp": return verifyOtp(r);
            case "POST customers/auth/login": case "POST customers/sociallogin": return login(r);
            case "POST customers/register": return register(r);
            case "POST customers/forgetpassword": return forgetPassword(r);
            case "POST customers/changepassword": return changePassword(r);
            case "POST customers/updateprofilev2": return updateProfile(r);
            case "GET customers/profile": case "GET customers/profilev2": return profile(r);
            case "POST customer/acceptanceactivity": return acceptance(r);
            case "GET customers/metaidsv3": return metaIds(r);
            case "POST customers/updatedeviceinfo": return deviceInfo(r);
            case "GET customers/artistconfig": return artistConfig(r);
            case "GET customers/getcoinsxp": return coinsXp(r);
            case "GET buckets/lists": return bucketList(r);
            case "GET contents/listsv1": case "GET contents/lists": return contentList(r);
            case "GET homepagev1": return homePage(r);
            case "POST polls/submitresult": return vote(r);
            case "POST customers/like": return like(r);
            case "GET comments/lists": return commentList(r, false);
            case "GET commentreplies/lists": return commentList(r, true);
            case "POST customers/savecomment": return saveComment(r, false, false);
            case "POST customers/replyoncomment": return saveComment(r, true, false);
            case "POST passbook/sendsticker/comment": return saveComment(r, false, true);
            case "POST passbook/sendsticker/replyoncomment": return saveComment(r, true, true);
            case "POST support/customer/report/content": return report(r);
            case "GET packages/lists": return packageList(r);
            case "POST customers/passbook/captureandroidorder/v2": return captureOrder(r);
            case "GET customers/passbook": return passbook(r);
            case "POST customers/passbook/purchasecontent": return purchaseContent(r);
            case "GET gifts/lists": return giftList(r);
            case "GET products/lists": return productList(r);
            case "POST products/store/purchase": return purchaseProduct(r);
            case "GET products/store/orders": return storeOrders(r);
            case "POST customers/passbook/purchaselive": return purchaseLive(r);
            case "GET customer/live/blockstatus": return blockStatus(r);
            case "POST customers/passbook/sendgift/from": return sendGift(r);
            case "POST customers/passbook/supersend": return superSend(r);
            case "POST lives/video/request": return liveVideoRequest(r);
            case "POST support/customer/feedback/live": case "POST support/customer/feedback/general": return feedback(r, s[3]);
            case "POST videocall/getslots": return slots(r);
            case "GET videocall/list": return videoCalls(r);
            case "POST videocall/request": return requestVideoCall(r);
            case "GET accounts/agora/aggregator/dynamickey": return videoCallKeys(r);
            case "POST videocall/join": return joinVideoCall(r);
            case "POST videocall/update": return updateVideoCall(r);
            case "POST support/customer/feedback/videocall": return feedback(r, "videocall");
            case "POST customers/passbook/sendgift": return sendGift(r);
            case "GET shoutouts/greetings/usage": return greetingsUsage(r);
            case "POST shoutouts/greetings/request": return requestGreeting(r);
            case "GET shoutouts/greetings": return greetings(r);
            case "POST customers/asktoartist": return askArtist(r);
            case "POST customers/content/view": return contentView(r);
            case "GET getconfigdata": return captureConfig();
            case "POST captures": return capture(r);
            case "POST directline/createroom": return directLineRoom(r);
            case "POST directline/sendmessage": return directLineSend(r);
            default: break;
        }
        if (r.method.equals("GET") && s.length == 3 && s[0].equals("content") && (s[1].equals("detail") || s[1].equals("detailv1")))
            return detail(r, s[2]);
        if (r.method.equals("GET") && s.length == 4 && r.path.startsWith("lives/v2/upcoming/")) return upcomingLives(r, s[3]);
        if (r.method.equals("GET") && s.length == 6 && r.path.startsWith("agora/dev/v1/channel/user/")) return agoraChannelUsers(s[5]);
        if (r.method.equals("GET") && s.length == 5 && r.path.startsWith("celebyte/artist/public/greetings/")) return publicGreetings(r, s[4]);
        if (r.method.equals("GET") && s.length == 3 && r.path.startsWith("customers/asktoartist/")) return questions(r, s[2]);
        if (r.method.equals("GET") && s.length == 3 && r.path.startsWith("artists/leaderboards/")) return leaderboard(s[2]);
        if (r.method.equals("GET") && s.length == 3 && r.path.startsWith("directline/messagehistory/")) return directLineHistory(r, s[2]);
        if (r.method.equals("GET") && s.length == 4 && s[0].equals("customers") && s[1].equals("bucket"))
            return customerBucket(r, s[2], s[3]);
        return fail(404, 404, "No such endpoint: " + r.method + " /api/1.0/" + r.path);
    }

    // ---------------------------------------------------------------- answers

    static Res ok(String message, JsonElement data) { return answer(200, 200, message, data); }

    static Res answer(int http, int code, String message, JsonElement data) {
        JsonObject b = new JsonObject();
        b.addProperty("status_code", code);
        b.addProperty("message", message);
        b.addProperty("error", false);
        if (data != null) b.add("data", data);
        return new Res(http, b);
    }

    static Res fail(int http, int code, String message) {
        Res r = answer(http, code, message, null);
        r.body.addProperty("error", true);
        JsonArray msgs = new JsonArray();
        msgs.add(message);
        r.body.add("error_messages", msgs);
        return r;
    }

    /** A rejected request (validation / business rule): HTTP 200, body status_code 400, error true. */
    static Res bad(String message) { return fail(200, 400, message); }

    private Res unauthorized(Req r) {
        return fail(401, 401, r.auth == null || r.auth.trim().isEmpty() ? "Authorization header is missing" : "Invalid or expired token");
    }

    private Customer auth(Req r) {
        String t = r.auth == null ? null : r.auth.trim();
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7).trim();
        String id = t == null ? null : tokens.get(t);
        return id == null ? null : customers.get(id);
    }

    private boolean artistOk(String id) {
        return id == null || id.equals(artistId);
    }

    private Res unknownArtist(String id) { return fail(404, 404, "Unknown artist: " + id); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) if (o instanceof JsonElement) a.add((JsonElement) o); else a.add(String.valueOf(o));
        return a;
    }

    /** "total" is the number of items, "last_page" the number of pages (the app's lists stop paging when the page reaches it). */
    private static JsonObject paginate(int count, int per, int page) {
        int last = Math.max(1, (count + per - 1) / per), from = (page - 1) * per;
        return obj("total", count, "per_page", per, "current_page", page, "last_page", last,
                "from", from < count ? from + 1 : 0, "to", Math.min(count, from + per));
    }

    private static <T> List<T> slice(List<T> all, int per, int page) {
        int from = Math.min(all.size(), (page - 1) * per);
        return all.subList(from, Math.min(all.size(), from + per));
    }

    private static int page(Req r) { return Math.max(1, r.i("page", 1)); }

    private static int perPage(Req r, int def) { return Math.min(100, Math.max(1, r.i("perpage", def))); }

    // ---------------------------------------------------------------- customers

    private String newId() {
        byte[] b = new byte[12];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Customer newCustomer(String identity) {
        Customer c = new Customer();
        c.id = newId();
        c.identity = identity;
        customers.put(c.id, c);
        return c;
    }

    private String issueToken(Customer c) {
        String t = newId() + newId();
        tokens.put(t, c.id);
        return t;
    }

    private Customer find(Predicate<Customer> p) {
        return customers.values().stream().filter(p).findFirst().orElse(null);
    }

    private Customer byEmail(String email) {
        return email == null ? null : find(c -> email.equalsIgnoreCase(c.email));
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("fan-backend:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean validEmail(String e) { return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    private static JsonObject user(Customer c) {
        boolean complete = c.first_name != null && c.last_name != null && c.dob != null && c.gender != null;
        // unset text fields go out as "" (the app's analytics take every one of them as non-null)
        return obj("_id", c.id, "email", nz(c.email), "first_name", nz(c.first_name), "last_name", nz(c.last_name), "identity", c.identity,
                "status", "active", "mobile", nz(c.mobile), "mobile_code", nz(c.mobile_code), "gender", nz(c.gender), "picture", c.picture == null ? DEFAULT_AVATAR : c.picture,
                "last_visited", LocalDateTime.now().format(TS),
                "dob", c.dob == null ? null : c.dob + " 00:00:00", "email_verified", c.emailVerified, "mobile_verified", c.mobileVerified,
                "profile_completed", complete, "google_id", c.google_id, "facebook_id", c.facebook_id, "created_at", c.created,
                "badges", new JsonArray());
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private JsonObject metaIdsOf(Customer c) {
        JsonArray bought = new JsonArray();
        for (String id : c.purchases) {
            JsonObject ct = contents.get(id);
            bought.add(obj("_id", id, "type", ct.get("type"), "photo", ct.get("photo")));
        }
        return obj("like_content_ids", arr(c.likes), "purchase_content_ids", arr(c.purchases), "block_content_ids", new JsonArray(),
                "purchase_stickers", "false", "purchaseLiveIds", new JsonArray(), "directline_room_id", "dl_" + c.id,
                "purchase_content_data", bought, "accepted_customer_acceptance_policy_version", c.policyVersion);
    }

    /** data of a Login answer (ResponseData). */
    private JsonObject loginData(Customer c, String token, boolean newUser) {
        return obj("token", token, "customer", user(c), "metaids", metaIdsOf(c), "coinsxp", obj("coins", c.coins, "xp", c.xp),
                "new_user", newUser, "re_loggedin", false, "reward_name_update", c.first_name == null);
    }

    private static String otpKey(String identity, String mobile, String email) {
        return "mobile".equals(identity) ? "m:" + mobile : "e:" + email.toLowerCase(Locale.ROOT);
    }

    /** Validates identity and mobile/mobile_code or email; returns an error message or null. */
    private static String identityError(String identity, String mobile, String code, String email) {
        if ("mobile".equals(identity)) {
            if (mobile == null || !mobile.matches("\\d{6,15}")) return "A valid mobile number is required";
            if (code == null || !code.matches("\\+?\\d{1,4}")) return "A valid mobile_code is required";
            return null;
        }
        if ("email".equals(identity)) return validEmail(email) ? null : "A valid email is required";
        return "identity must be mobile or email";
    }

    String lastOtp(String mobileOrEmail) {
        synchronized (this) {
            Otp o = otps.get(mobileOrEmail.contains("@") ? "e:" + mobileOrEmail.toLowerCase(Locale.ROOT) : "m:" + mobileOrEmail);
            return o == null ? null : o.code;
        }
    }

    private Res requestOtp(Req r) {
        String identity = r.p("identity"), activity = r.p("activity", "login");
        String mobile = r.p("mobile"), code = r.p("mobile_code"), email = r.p("email");
        Customer me = null;
        if (activity.equals("verify")) {
            if ((me = auth(r)) == null) return unauthorized(r);
        } else if (!activity.equals("login")) return bad("activity must be login or verify");
        String err = identityError(identity, mobile, code, email);
        if (err != null) return bad(err);
        if (me != null) {
            Customer self = me, other = "mobile".equals(identity) ? find(c -> mobile.equals(c.mobile)) : byEmail(email);
            if (other != null && other != self) return bad("This " + identity + " is already registered with another account");
        }
        String referrer = r.p("referrer_customer_id");
        if (referrer != null && !customers.containsKey(referrer)) return bad("Invalid referral link: no such customer");
        String otp = String.valueOf(100000 + rnd.nextInt(900000)); // six digits: the code screens take six
        Otp issued = new Otp(otp, activity), earlier = otps.get(otpKey(identity, mobile, email));
        issued.referrer = referrer != null ? referrer : earlier == null ? null : earlier.referrer; // a resend keeps it
        otps.put(otpKey(identity, mobile, email), issued);
        return ok("OTP sent to your " + identity, new JsonObject());
    }

    /** Checks (and on success consumes) the OTP; returns an error message or null. */
    private String checkOtp(Req r, String activity) {
        String identity = r.p("identity"), err = identityError(identity, r.p("mobile"), r.p("mobile_code"), r.p("email"));
        if (err != null) return err;
        String key = otpKey(identity, r.p("mobile"), r.p("email"));
        Otp o = otps.get(key);
        if (o == null || !o.activity.equals(activity)) return "No OTP was requested for this " + identity + "; request a new one";
        if (LocalDateTime.now().isAfter(o.expires)) {
            otps.remove(key);
            return "OTP has expired; request a new one";
        }
        if (!o.code.equals(r.p("otp", ""))) {
            if (++o.attempts >= OTP_MAX_ATTEMPTS) otps.remove(key);
            return "Invalid OTP";
        }
        otps.remove(key);
        return null;
    }

    private Res loginVerifyOtp(Req r) {
        Otp pending = identityError(r.p("identity"), r.p("mobile"), r.p("mobile_code"), r.p("email")) == null
                ? otps.get(otpKey(r.p("identity"), r.p("mobile"), r.p("email"))) : null;
        String err = checkOtp(r, "login");
        if (err != null) return bad(err);
        boolean mobile = "mobile".equals(r.p("identity"));
        String number = r.p("mobile"), email = r.p("email");
        Customer c = mobile ? find(x -> number.equals(x.mobile)) : byEmail(email);
        boolean created = c == null;
        if (created) {
            c = newCustomer(r.p("identity"));
            if (mobile) { c.mobile = number; c.mobile_code = r.p("mobile_code"); } else c.email = email;
            c.referrer = pending.referrer; // a referral counts for a new customer only
        }
        if (mobile) c.mobileVerified = true; else c.emailVerified = true;
        return ok("Login successful", loginData(c, issueToken(c), created));
    }

    private Res verifyOtp(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String err = checkOtp(r, "verify");
        if (err != null) return bad(err);
        boolean mobile = "mobile".equals(r.p("identity"));
        if (mobile) {
            c.mobile = r.p("mobile");
            c.mobile_code = r.p("mobile_code");
            c.mobileVerified = true;
        } else {
            c.email = r.p("email");
            c.emailVerified = true;
        }
        JsonObject reward = reward(c, mobile ? "mobile_verify" : "email_verify"); // the profile's "verify ... for free coins"
        JsonObject d = loginData(c, r.auth.trim(), false);
        if (reward != null) d.add("reward", reward);
        return ok("Verified successfully", d);
    }

    /** Coins given once per customer for completing a part of the profile (title, text, coins). */
    private static final Map<String, String[]> REWARDS = Map.of(
            "email_verify", new String[]{"Email verified", "Thanks for verifying your email ID", "10"},
            "mobile_verify", new String[]{"Mobile verified", "Thanks for verifying your mobile number", "10"},
            "name_update", new String[]{"Name added", "Thanks for telling us your name", "20"});

    /** Gives the reward (credited to the wallet, in the passbook) unless the customer had it; answers it as the app's Reward, or null. */
    private JsonObject reward(Customer c, String kind) {
        if (!c.rewards.add(kind)) return null;
        String[] rw = REWARDS.get(kind);
        long coins = Long.parseLong(rw[2]);
        c.coins += coins;
        record(c, "added", "rewards", kind, coins, obj("type", "reward", "name", rw[0]));
        return obj("_id", kind, "title", rw[0], "description", rw[1], "reward_type", kind, "coins", coins);
    }

    private Res login(Req r) {
        String identity = r.p("identity", r.p("google_id") != null ? "google" : r.p("facebook_id") != null ? "facebook" : "email");
        String email = r.p("email");
        if (identity.equals("email")) {
            if (email == null || r.p("password") == null) return bad("The email and password fields are required.");
            Customer c = byEmail(email);
            if (c == null) return bad("No account found for this email address");
            if (c.password == null) return bad("No password is set for this account; log in with an OTP");
            if (!c.password.equals(hash(r.p("password")))) return bad("Incorrect password");
            return ok("Login successful", loginData(c, issueToken(c), false));
        }
        if (!identity.equals("google") && !identity.equals("facebook")) return bad("identity must be email, google or facebook");
        String socialId = r.p(identity + "_id");
        if (socialId == null) return bad("The " + identity + "_id field is required.");
        boolean google = identity.equals("google");
        Customer c = find(x -> socialId.equals(google ? x.google_id : x.facebook_id));
        if (c == null && validEmail(email)) c = byEmail(email);
        boolean created = c == null;
        if (created) {
            c = newCustomer(identity);
            c.email = validEmail(email) ? email : null;
            c.emailVerified = c.email != null;
            c.first_name = r.p("first_name");
            c.last_name = r.p("last_name");
            c.gender = r.p("gender");
            c.picture = r.p("profile_pic_url");
        }
        if (google) c.google_id = socialId; else c.facebook_id = socialId;
        return ok("Login successful", loginData(c, issueToken(c), created));
    }

    private Res register(Req r) {
        for (String f : new String[]{"first_name", "email", "password", "password_confirmation"}) // last_name may be empty (the sign-up form has one name field)
            if (r.p(f) == null) return fail(200, 202, "The " + f.replace('_', ' ') + " field is required.");
        String email = r.p("email"), pw = r.p("password");
        if (!validEmail(email)) return fail(200, 202, "The email must be a valid email address.");
        if (pw.length() < 6) return fail(200, 202, "The password must be at least 6 characters.");
        if (!pw.equals(r.p("password_confirmation"))) return fail(200, 202, "The password confirmation does not match.");
        if (byEmail(email) != null) return fail(200, 202, "The email has already been taken.");
        Customer c = newCustomer("email");
        c.first_name = r.p("first_name");
        c.last_name = r.p("last_name");
        c.email = email;
        c.password = hash(pw);
        return answer(200, 201, "Registration successful", loginData(c, issueToken(c), true));
    }

    private Res forgetPassword(Req r) {
        String email = r.p("email");
        if (email == null) return bad("The email field is required.");
        if (byEmail(email) == null) return bad("No account found for this email address");
        return ok("Password reset instructions have been sent to " + email, null);
    }

    private Res changePassword(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String email = r.p("email"), old = r.p("old_password"), pw = r.p("new_password");
        if (email == null || old == null || pw == null) return bad("email, old_password and new_password are required.");
        if (!email.equalsIgnoreCase(c.email)) return bad("The email does not match your account");
        if (c.password == null || !c.password.equals(hash(old))) return bad("The old password is incorrect");
        if (pw.length() < 6) return bad("The new password must be at least 6 characters.");
        c.password = hash(pw);
        return ok("Password changed successfully", null);
    }

    private Res updateProfile(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String dob = r.p("dob");
        LocalDate d = null;
        if (dob != null) {
            try {
                d = LocalDate.parse(dob.length() > 10 ? dob.substring(0, 10) : dob);
            } catch (DateTimeParseException e) {
                return bad("The dob must be a date in the format yyyy-MM-dd.");
            }
            if (d.isAfter(LocalDate.now())) return bad("The dob must be a date in the past.");
        }
        String first = r.p("first_name"), last = r.p("last_name"), name = r.p("name");
        if (first == null && name != null) {
            String[] parts = name.split("\\s+", 2);
            first = parts[0];
            last = parts.length > 1 ? parts[1] : last;
        }
        String photo = r.files.values().stream().findFirst().orElse(null);
        if (d == null && first == null && last == null && r.p("gender") == null && photo == null) return bad("Nothing to update");
        if (d != null) c.dob = d.toString();
        if (first != null) c.first_name = first;
        if (last != null) c.last_name = last;
        if (r.p("gender") != null) c.gender = r.p("gender").toLowerCase(Locale.ROOT);
        if (photo != null) c.picture = "https://media.example/customers/" + c.id + "/" + photo;
        // the home screen's "enter your name to win coins" (EnterNameDialog): the name's reward, once
        JsonObject reward = name != null && "true".equals(r.p("_20CoinPopup")) ? reward(c, "name_update") : null;
        return ok("Profile updated successfully", obj("customer", user(c), "reward", reward, "coinsxp", obj("coins", c.coins, "xp", c.xp)));
    }

    private Res profile(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        return ok("Customer profile", loginData(c, null, false));
    }

    private Res acceptance(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String v = r.p("activity_version");
        if (v == null) return bad("The activity version field is required.");
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        c.policyVersion = v;
        return ok("Policy version " + v + " accepted", obj("customer", user(c)));
    }

    private Res metaIds(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        return ok("Customer meta ids", metaIdsOf(c));
    }

    private Res deviceInfo(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String dev = r.p("device_id");
        if (dev == null) return bad("The device id field is required.");
        Map<String, String> info = new LinkedHashMap<>();
        for (String k : new String[]{"platform", "device_id", "fcm_id", "topic_id"}) if (r.p(k) != null) info.put(k, r.p(k));
        c.devices.put(dev, info);
        return ok("Device info updated", null);
    }

    private Res artistConfig(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        JsonObject cfg = data.getAsJsonObject("artistconfig").deepCopy();
        cfg.add("artist", data.get("artist"));
        return ok("Artist config", obj("artistconfig", cfg, "app_config", data.get("app_config")));
    }

    private Res coinsXp(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject cfg = data.getAsJsonObject("artistconfig");
        return ok("Customer wallet", obj("coins", String.valueOf(c.coins), "available_coins", String.valueOf(c.coins),
                "xp", String.valueOf(c.xp), "comment_channel_name", cfg.getAsJsonArray("comment_channel_name").get(0),
                "gift_channel_name", cfg.getAsJsonArray("gift_channel_name").get(0),
                "mobile_verified", c.mobileVerified, "email_verified", c.emailVerified));
    }

    // ---------------------------------------------------------------- content

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static boolean ageAllowed(JsonObject ct, int allowed) {
        return !ct.has("age_restriction") || ct.get("age_restriction").getAsInt() <= allowed;
    }

    private static boolean isStory(JsonObject ct) { return ct.has("is_story") && ct.get("is_story").getAsBoolean(); }

    private static boolean expired(String at) {
        return at != null && LocalDateTime.parse(at, TS).isBefore(LocalDateTime.now());
    }

    private static String ago(String created) {
        Duration d = Duration.between(LocalDateTime.parse(created, TS), LocalDateTime.now());
        long days = d.toDays();
        if (days >= 365) return (days / 365) + (days >= 730 ? " years ago" : " year ago");
        if (days >= 30) return (days / 30) + (days >= 60 ? " months ago" : " month ago");
        if (days >= 1) return days + (days > 1 ? " days ago" : " day ago");
        if (d.toHours() >= 1) return d.toHours() + " hours ago";
        return d.toMinutes() >= 1 ? d.toMinutes() + " minutes ago" : "just now";
    }

    /** A content item as the app sees it (BucketInnerContent), with counts and the viewer's state computed. */
    private JsonObject view(JsonObject src, Customer viewer) {
        JsonObject o = src.deepCopy();
        String id = str(o, "_id");
        int likes = o.has("likes") ? o.remove("likes").getAsInt() : 0, comments = this.comments.getOrDefault(id, List.of()).size();
        for (Customer c : customers.values()) if (c.likes.contains(id)) likes++;
        long children = contents.values().stream().filter(x -> id.equals(str(x, "parent_id"))).count();
        o.add("stats", obj("likes", likes, "comments", comments, "shares", 0, "childrens", children, "views", views.getOrDefault(id, 0)));
        o.addProperty("artist_id", artistId);
        o.addProperty("status", "active");
        if (!o.has("is_album")) o.addProperty("is_album", "false");
        if (!o.has("commercial_type")) o.addProperty("commercial_type", "free");
        if (!o.has("coins")) o.addProperty("coins", "0");
        boolean paid = "paid".equals(str(o, "commercial_type"));
        o.addProperty("locked", String.valueOf(paid && (viewer == null || !viewer.purchases.contains(id))));
        o.addProperty("is_like", viewer != null && viewer.likes.contains(id));
        o.addProperty("date_diff_for_human", ago(str(o, "created_at")));
        JsonObject video = o.has("video") ? o.getAsJsonObject("video") : null;
        if (video != null && str(video, "url") != null && str(video, "url").startsWith("media/"))
            video.addProperty("url", mediaBase + str(video, "url").substring(6));
        if (o.has("expired_at")) o.addProperty("is_expired", expired(str(o, "expired_at")));
        if (o.has("pollstats")) {
            Map<String, String> cast = votes.getOrDefault(id, Map.of());
            int total = cast.size();
            for (JsonElement e : o.getAsJsonArray("pollstats")) {
                JsonObject opt = e.getAsJsonObject();
                long n = cast.values().stream().filter(v -> v.equals(str(opt, "id"))).count();
                opt.addProperty("votes", n);
                opt.addProperty("votes_in_percentage", total == 0 ? 0f : Math.round(n * 10000f / total) / 100f);
                if (viewer != null) opt.addProperty("is_voted", str(opt, "id").equals(cast.get(viewer.id)));
            }
            o.addProperty("total_votes", String.valueOf(total));
        }
        return o;
    }

    private List<JsonObject> visible(String bucketId, String parentId, int age, boolean story) {
        return contents.values().stream()
                .filter(c -> bucketId == null || bucketId.equals(str(c, "bucket_id")))
                .filter(c -> parentId == null ? !c.has("parent_id") : parentId.equals(str(c, "parent_id")))
                .filter(c -> ageAllowed(c, age) && isStory(c) == story)
                .collect(Collectors.toList());
    }

    private Res bucketList(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        List<JsonObject> list = buckets.values().stream().map(b -> {
            JsonObject o = b.deepCopy();
            o.addProperty("artist_id", artistId);
            return o;
        }).sorted(Comparator.comparingInt(b -> b.get("ordering").getAsInt())).collect(Collectors.toList());
        return ok("Buckets", obj("list", arr(list), "paginate_data", paginate(list.size(), Math.max(1, list.size()), 1)));
    }

    /** A content played (customers/content/view): counted once per play. */
    private Res contentView(Req r) {
        if (auth(r) == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        String id = r.p("content_id");
        if (id == null || !contents.containsKey(id)) return fail(404, 404, "Content not found: " + id);
        views.merge(id, 1, Integer::sum);
        return ok("View recorded", obj("content_id", id, "views", views.get(id)));
    }

    synchronized int views(String contentId) { return views.getOrDefault(contentId, 0); }

    private Res contentList(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        String bucket = r.p("bucket_id"), parent = r.p("parent_id");
        if (bucket == null && parent == null) return bad("The bucket id field is required.");
        if (bucket != null && !buckets.containsKey(bucket)) return fail(404, 404, "Unknown bucket: " + bucket);
        if (parent != null && !contents.containsKey(parent)) return fail(404, 404, "Unknown parent content: " + parent);
        boolean story = "true".equalsIgnoreCase(r.p("is_story")) || "1".equals(r.p("is_story"));
        List<JsonObject> all = visible(bucket, parent, r.i("age_restriction", 0), story);
        int per = perPage(r, 10), page = page(r);
        Customer viewer = auth(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(all, per, page)) list.add(view(c, viewer));
        return ok("Contents", obj("list", list, "paginate_data", paginate(all.size(), per, page)));
    }

    private Res detail(Req r, String id) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        JsonObject c = contents.get(id);
        if (c == null) return fail(404, 404, "Content not found: " + id);
        return ok("Content detail", obj("content", view(c, auth(r))));
    }

    private Res homePage(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        int age = r.i("age_restriction", 0), per = perPage(r, 3), page = page(r);
        Customer viewer = auth(r);
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject b : buckets.values()) {
            List<JsonObject> items = visible(str(b, "_id"), null, age, false);
            if (items.isEmpty()) continue;
            JsonArray shown = new JsonArray();
            for (JsonObject c : items.subList(0, Math.min(5, items.size()))) shown.add(view(c, viewer));
            sections.add(obj("_id", b.get("_id"), "type", "bucket", "name", b.get("name"), "caption", b.get("caption"),
                    "bucket", b, "contents", shown));
        }
        return ok("Home page", obj("list", arr(slice(sections, per, page)), "paginate_data", paginate(sections.size(), per, page)));
    }

    private Res upcomingLives(Req r, String artist) {
        if (!artistOk(artist)) return unknownArtist(artist);
        List<JsonObject> up = lives.stream().filter(l -> !expired(endOf(l)))
                .sorted(Comparator.comparing(l -> str(l, "schedule_at"))).collect(Collectors.toList());
        return ok(up.isEmpty() ? "No upcoming live events" : "Upcoming live events", obj("list", arr(up)));
    }

    // Agora's REST answer on a channel's users: a live on air has the artist broadcasting, its buyers as its audience.
    private Res agoraChannelUsers(String channel) {
        // Agora's channel-user query requires HTTP Basic authentication and refuses a request
        // without it, while this stub reads no credentials at all. It also reports one fixed
        // broadcaster uid, 1, and only an audience_total. Agora instead lists the hosts' real uids
        // under broadcasters and the audience's uids in an audience array.
        JsonObject l = live(channel);
        boolean onAir = l != null && !expired(endOf(l)) && expired(str(l, "schedule_at"));
        long audience = onAir ? customers.values().stream().filter(c -> c.purchases.contains(channel)).count() : 0;
        JsonObject body = obj("success", true, "data", obj("channel_exist", onAir, "mode", 2,
                "broadcasters", arr(onAir ? List.of(1) : List.of()), "audience_total", audience));
        return new Res(200, body);
    }

    /** When a live is over: its start plus its duration in minutes (an hour unless the data file says). */
    private static String endOf(JsonObject live) {
        long minutes = live.has("duration_minutes") ? live.get("duration_minutes").getAsLong() : 60;
        return LocalDateTime.parse(str(live, "schedule_at"), TS).plusMinutes(minutes).format(TS);
    }

    private JsonObject live(String id) {
        for (JsonObject l : lives) if (str(l, "_id").equals(id)) return l;
        return null;
    }

    /** Pays coins from the wallet: recorded in the passbook, answered as the purchase the app reads. */
    private JsonObject pay(Customer c, String entity, String entityId, long price, JsonObject meta) {
        c.coins -= price;
        record(c, "paid", entity, entityId, price, meta);
        return obj("_id", newId(), "entity", entity, "entity_id", entityId, "customer_id", c.id, "artist_id", artistId,
                "coins", String.valueOf(price), "coins_before_txn", String.valueOf(c.coins + price), "coins_after_txn", String.valueOf(c.coins),
                "available_coins", String.valueOf(c.coins), "txn_type", "paid", "status", "success");
    }

    // A live event bought once for its coins; a second purchase is answered "Live Event already purchase".
    private Res purchaseLive(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject l = live(r.p("content_id", ""));
        if (l == null) return fail(404, 404, "Live event not found: " + r.p("content_id"));
        if (c.purchases.contains(str(l, "_id"))) return fail(200, 200, "Live Event already purchase");
        if (expired(endOf(l))) return bad("This live event is over");
        long price = Long.parseLong(str(l, "coins"));
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        c.purchases.add(str(l, "_id"));
        return ok("Live event purchased", obj("purchase", pay(c, "lives", str(l, "_id"), price, obj("type", "live", "name", l.get("name")))));
    }

    // Whether the artist removed the customer from a live (the data file's blocked customers, by mobile number).
    private Res blockStatus(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject l = live(r.p("entity_id", ""));
        if (l == null) return fail(404, 404, "Live event not found: " + r.p("entity_id"));
        boolean blocked = l.has("blocked_mobiles") && l.getAsJsonArray("blocked_mobiles").contains(new JsonPrimitive(nz(c.mobile)));
        return ok(blocked ? "You are blocked from this live" : "Not blocked", obj("block_status", blocked));
    }

    private JsonObject gift(String id, String liveType) {
        for (JsonElement e : data.getAsJsonArray("gifts"))
            if (str(e.getAsJsonObject(), "_id").equals(id) && e.getAsJsonObject().getAsJsonArray("live_types").contains(new JsonPrimitive(liveType)))
                return e.getAsJsonObject();
        return null;
    }

    // A gift sent during a live, paid from the wallet: its coins times the quantity.
    private Res sendGift(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String type = r.p("type", "live");
        JsonObject g = gift(r.p("gift_id", ""), type);
        if (g == null) return fail(404, 404, "Gift not found: " + r.p("gift_id"));
        if (type.equals("live") && live(r.p("type_id", "")) == null) return fail(404, 404, "Live event not found: " + r.p("type_id"));
        if (type.equals("videocall") && videoCall(c, r.p("type_id", "")) == null) return fail(404, 404, "Video call not found: " + r.p("type_id"));
        int quantity = r.i("total_quantity", 1);
        if (quantity < 1) return bad("The total quantity must be at least 1.");
        long price = g.get("coins").getAsLong() * quantity;
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        JsonObject paid = pay(c, "gifts", str(g, "_id"), price, obj("type", "gift", "name", g.get("name"), "live_id", r.p("type_id"),
                "thumb", g.getAsJsonObject("photo").get("thumb")));
        paid.addProperty("quantity", String.valueOf(quantity));
        paid.add("purchase", paid.deepCopy()); // the video call reads the purchase, the live the data itself
        return ok("Gift sent", paid);
    }

    // ---------------------------------------------------------------- direct line

    /** Each customer has one direct-line room with the artist, named after the customer. */
    private Res directLineRoom(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String room = "dl_" + c.id;
        return ok("Direct line room", obj("directline_room_id", room, "message_room", obj("_id", room, "customer_id", c.id,
                "artist_id", artistId, "platform", "android", "type", "directline", "status", "active")));
    }

    private Customer roomOwner(String room) {
        return room != null && room.startsWith("dl_") ? customers.get(room.substring(3)) : null;
    }

    // A message to the artist in the customer's room: a text of at most the direct line's message length (free), a photo
    // for the direct line's coins, or a direct-line sticker (gift) for its coins.
    private Res directLineSend(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String room = r.p("directline_room_id");
        if (room == null) return bad("The directline room id field is required.");
        if (roomOwner(room) != c) return fail(404, 404, "Direct line room not found: " + room);
        JsonObject cfg = data.getAsJsonObject("artistconfig").getAsJsonObject("direct_line");
        String type = r.p("type", "text"), message;
        long price;
        JsonObject meta;
        if (type.equals("text")) {
            message = r.p("message");
            if (message == null) return bad("The message field is required.");
            int max = cfg.get("message_length").getAsInt();
            if (message.length() > max) return bad("The message may not be greater than " + max + " characters.");
            price = 0;
            meta = null;
        } else if (type.equals("photo")) {
            String photo = r.files.get("photo");
            if (photo == null) return bad("The photo field is required.");
            message = "https://media.example/directline/" + room + "/" + (c.directLine.size() + 1) + "-" + photo;
            price = cfg.get("coins").getAsLong();
            meta = obj("type", "directline_photo");
        } else if (type.equals("gift")) {
            JsonObject g = gift(r.p("gift_id", ""), "directline");
            if (g == null) return fail(404, 404, "Gift not found: " + r.p("gift_id"));
            message = g.getAsJsonObject("photo").get("thumb").getAsString();
            price = g.get("coins").getAsLong();
            meta = obj("type", "directline_gift", "name", g.get("name"), "thumb", message);
        } else {
            return bad("The selected type is invalid.");
        }
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        JsonObject sent = obj("_id", newId(), "message", message, "message_by", "customer", "type", type, "read", "false",
                "system", "false", "picture", c.picture == null ? DEFAULT_AVATAR : c.picture,
                "name", (nz(c.first_name) + " " + nz(c.last_name)).trim(), "date", LocalDateTime.now().format(TS));
        c.directLine.add(sent);
        JsonObject answer = obj("chat_message", sent, "directline_room_id", room);
        if (price > 0) answer.add("purchase", pay(c, "directline", room, price, meta));
        return ok("Message sent", answer);
    }

    private Res directLineHistory(Req r, String room) {
        Customer c = roomOwner(room);
        if (c == null) return fail(404, 404, "Direct line room not found: " + room);
        return ok("Direct line messages", obj("list", arr(c.directLine), "paginate_data", paginate(c.directLine.size(), Math.max(1, c.directLine.size()), 1)));
    }

    // A comment pinned in a live for the live's super-send coins.
    private Res superSend(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject l = live(r.p("live_id", ""));
        if (l == null) return fail(404, 404, "Live event not found: " + r.p("live_id"));
        if (r.p("comment") == null) return bad("The comment field is required.");
        long price = Long.parseLong(str(l, "supersend_coins"));
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        return ok("Super send", obj("purchase", pay(c, "supersend", str(l, "_id"), price, obj("type", "supersend", "comment", r.p("comment")))));
    }

    // A fan's request to join the artist on screen, paid with the live's super-send coins; one at a time per live.
    private Res liveVideoRequest(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject l = live(r.p("live_id", ""));
        if (l == null) return fail(404, 404, "Live event not found: " + r.p("live_id"));
        String key = str(l, "_id") + ":" + c.id;
        if (liveCallRequests.contains(key)) return bad("Your request is already in the queue");
        long price = Long.parseLong(str(l, "supersend_coins"));
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        liveCallRequests.add(key);
        pay(c, "lives", str(l, "_id"), price, obj("type", "live_call", "name", l.get("name")));
        return ok("Your request has been sent", obj("coins", String.valueOf(c.coins)));
    }

    // Feedback on a live (entity_id) or in general: a rating of 1 to 5, kept per customer.
    private Res feedback(Req r, String kind) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        int rating = (int) Float.parseFloat(r.p("ratings", "0"));
        if (rating < 1 || rating > 5) return bad("Please rate between 1 to 5 stars");
        if (kind.equals("live") && live(r.p("entity_id", "")) == null) return fail(404, 404, "Live event not found: " + r.p("entity_id"));
        if (kind.equals("videocall") && videoCall(c, r.p("entity_id", "")) == null) return fail(404, 404, "Video call not found: " + r.p("entity_id"));
        feedbacks.add(obj("customer_id", c.id, "kind", kind, "entity_id", r.p("entity_id"), "ratings", rating, "feedback", r.p("feedback", "")));
        return ok("Thank you for your feedback", null);
    }

    private Res vote(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String id = r.p("content_id"), option = r.p("option_id");
        if (id == null || option == null) return bad("content_id and option_id are required.");
        JsonObject poll = contents.get(id);
        if (poll == null || !poll.has("pollstats")) return fail(404, 404, "Poll not found: " + id);
        if (expired(str(poll, "expired_at"))) return bad("This poll has ended");
        boolean known = false;
        for (JsonElement e : poll.getAsJsonArray("pollstats")) known |= option.equals(str(e.getAsJsonObject(), "id"));
        if (!known) return bad("Unknown poll option: " + option);
        Map<String, String> cast = votes.computeIfAbsent(id, k -> new HashMap<>());
        if (cast.containsKey(c.id)) return bad("You have already voted on this poll");
        cast.put(c.id, option);
        return ok("Your vote has been recorded", null);
    }

    private Res like(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String id = r.p("content_id");
        if (id == null || !contents.containsKey(id)) return fail(404, 404, "Content not found: " + id);
        boolean like = !"false".equalsIgnoreCase(r.p("like", "true"));
        if (like) c.likes.add(id); else c.likes.remove(id);
        return ok(like ? "Liked" : "Like removed", null);
    }

    // Comments of a content (newest first) or replies to a comment (oldest first), a page at a time.
    private Res commentList(Req r, boolean replies) {
        String of = r.p(replies ? "comment_id" : "content_id");
        if (of == null || !(replies ? commentById.containsKey(of) : contents.containsKey(of)))
            return fail(404, 404, (replies ? "Comment" : "Content") + " not found: " + of);
        List<JsonObject> all = new ArrayList<>(comments.getOrDefault(of, List.of()));
        if (!replies) java.util.Collections.reverse(all);
        int per = perPage(r, 10), page = page(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : slice(all, per, page)) {
            JsonObject o = c.deepCopy();
            o.addProperty("date_diff_for_human", ago(str(c, "created_at")));
            o.add("stats", obj("replies", comments.getOrDefault(str(c, "_id"), List.of()).size()));
            list.add(o);
        }
        return ok(replies ? "Replies" : "Comments", obj("list", list, "paginate_data", paginate(all.size(), per, page)));
    }

    // A text comment or reply, or a sticker one (passbook/sendsticker/…) paid for with the sticker's coins.
    private Res saveComment(Req r, boolean reply, boolean sticker) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String content = r.p("content_id"), parent = r.p("parent_id"), text = r.p("comment");
        if (content == null || !contents.containsKey(content)) return fail(404, 404, "Content not found: " + content);
        JsonObject on = parent == null ? null : commentById.get(parent);
        if (reply && (on == null || on.has("parent_id") || !content.equals(str(on, "entity_id"))))
            return fail(404, 404, "Comment not found on this content: " + parent);
        if (text == null) return bad("The comment field is required.");
        String type = r.p("type", "text");
        if (!type.equals(sticker ? "stickers" : "text")) return bad("Invalid comment type: " + type);
        JsonObject data = null;
        if (sticker) {
            JsonObject gift = null;
            for (JsonElement e : this.data.getAsJsonArray("gifts"))
                if (e.getAsJsonObject().get("_id").getAsString().equals(r.p("gift_id", ""))) gift = e.getAsJsonObject();
            if (gift == null || !gift.getAsJsonArray("live_types").contains(new JsonPrimitive("stickers")))
                return fail(404, 404, "Sticker not found: " + r.p("gift_id"));
            int quantity = r.i("total_quantity", 1);
            if (quantity < 1) return bad("The total quantity must be at least 1.");
            long price = gift.get("coins").getAsLong() * quantity;
            if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
            c.coins -= price;
            record(c, "paid", "stickers", str(gift, "_id"), price, obj("type", "sticker", "name", gift.get("name"),
                    "thumb", gift.getAsJsonObject("photo").get("thumb")));
            data = obj("_id", newId(), "entity", "stickers", "entity_id", gift.get("_id"), "customer_id", c.id, "coins", String.valueOf(price),
                    "quantity", String.valueOf(quantity), "coins_before_txn", String.valueOf(c.coins + price),
                    "coins_after_txn", String.valueOf(c.coins), "available_coins", String.valueOf(c.coins), "txn_type", "paid", "status", "success");
        }
        JsonObject saved = obj("_id", newId(), "entity", "contents", "entity_id", content, "parent_id", reply ? parent : null,
                "customer_id", c.id, "customer_name", nz(c.first_name), "comment", text, "type", type, reply ? "replied_by" : "commented_by", "customer",
                "status", "active", "created_at", LocalDateTime.now().format(TS), "user", user(c));
        addComment(saved);
        return ok(reply ? "Reply saved" : "Comment saved", data);
    }

    // A customer's report of a content, with one of the app config's reasons; once per customer and content.
    private Res report(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String content = r.p("content_id"), reason = r.p("reason");
        if (content == null || !contents.containsKey(content)) return fail(404, 404, "Content not found: " + content);
        boolean known = false;
        for (JsonElement e : data.getAsJsonObject("app_config").getAsJsonArray("reported_tags"))
            known |= e.getAsJsonObject().get("slug").getAsString().equals(reason);
        if (!known) return bad("Please choose a reason for the report.");
        List<Map<String, String>> of = reports.computeIfAbsent(content, k -> new ArrayList<>());
        for (Map<String, String> m : of) if (m.get("customer_id").equals(c.id)) return bad("You have already reported this content.");
        of.add(Map.of("customer_id", c.id, "reason", reason, "comment", r.p("comment", "")));
        return ok("Thank you, we will look into it", null);
    }

    private Res customerBucket(Req r, String customerId, String artist) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!c.id.equals(customerId)) return fail(403, 403, "The customer id does not match the token");
        if (!artistOk(artist)) return unknownArtist(artist);
        String bucket = orders.containsValue(c.id) ? "paying" : "free";
        return ok("Customer bucket", obj("artist_id", artistId, "customer_id", c.id, "bucket", bucket, "id", c.id + ":" + artistId,
                "cache", obj("hash_name", "customer_bucket:" + artistId, "hash_field", c.id, "cache_miss", false)));
    }

    // ---------------------------------------------------------------- coins, gifts, products, video calls

    private Res packageList(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : packages.values()) {
            JsonObject o = p.deepCopy();
            o.add("artists", arr(List.of(artistId)));
            o.add("platforms", arr(List.of("android", "ios")));
            list.add(o);
        }
        return ok("Coin packages", obj("list", list, "paginate_data", paginate(list.size(), Math.max(1, list.size()), 1)));
    }

    private Res captureOrder(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject pkg = r.p("package_id") == null ? null : packages.get(r.p("package_id"));
        if (pkg == null) return fail(400, 400, "Unknown package: " + r.p("package_id"));
        if (r.p("package_sku") != null && !r.p("package_sku").equals(str(pkg, "sku")))
            return fail(400, 400, "package_sku does not belong to package " + r.p("package_id"));
        String order = r.p("vendor_order_id");
        if (order == null) return fail(400, 400, "The vendor order id field is required.");
        captureAttempts.merge(order, 1, Integer::sum);
        if (orders.containsKey(order))
            return ok("Order " + order + " was already captured", obj("valid_transaction", 0, "coins", String.valueOf(c.coins),
                    "vendor_order_id", order));
        orders.put(order, c.id);
        long credit = pkg.get("coins").getAsLong();
        c.coins += credit;
        c.xp += pkg.has("xp") ? pkg.get("xp").getAsLong() : 0;
        record(c, "added", "packages", str(pkg, "_id"), credit, obj("type", "package", "name", pkg.get("name"), "vendor", "google",
                "vendor_txn_id", order, "transaction_price", r.p("transaction_price"), "currency_code", r.p("currency_code")));
        return ok(credit + " coins added", obj("valid_transaction", 1, "coins", String.valueOf(c.coins), "package_coins", credit,
                "package_id", pkg.get("_id"), "vendor_order_id", order, "transaction_price", r.p("transaction_price"),
                "order_status", "success"));
    }

    private Res purchaseContent(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String id = r.p("content_id");
        JsonObject ct = id == null ? null : contents.get(id);
        if (ct == null) return fail(404, 404, "Content not found: " + id);
        if (!"paid".equals(str(ct, "commercial_type"))) return bad("This content is free");
        JsonObject content = obj("_id", id, "type", ct.get("type"), "photo", ct.get("photo"));
        if (c.purchases.contains(id)) return ok("Content already purchased", obj("already_purchase", true, "content", content));
        long price = Long.parseLong(str(ct, "coins"));
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        c.purchases.add(id);
        JsonObject purchase = pay(c, "contents", id, price, obj("type", ct.get("type"), "name", ct.get("name"), "caption", ct.get("caption"),
                "thumb", ct.has("photo") ? ct.getAsJsonObject("photo").get("thumb") : null));
        return ok("Content purchased", obj("purchase", purchase, "already_purchase", false, "content", content));
    }

    /** A coin transaction in the customer's passbook; the customer's coins already hold its result. */
    private void record(Customer c, String txnType, String entity, String entityId, long coins, JsonObject meta) {
        long after = c.coins, before = txnType.equals("paid") ? after + coins : after - coins;
        String now = LocalDateTime.now().format(TS);
        c.passbook.add(obj("_id", newId(), "entity", entity, "entity_id", entityId, "platform", "android", "platform_version", "1.0.5",
                "xp", 0, "coins", coins, "total_coins", coins, "quantity", 1, "amount", coins, "coins_before_txn", before,
                "coins_after_txn", after, "txn_type", txnType, "status", "success", "created_at", now, "updated_at", now,
                "passbook_applied", true, "meta_info", meta));
    }

    // The customer's coin transactions, newest first, all or by txn_type (added, paid, received), a page at a time.
    private Res passbook(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        String type = r.p("txn_type", "all").toLowerCase(Locale.ROOT); // the wallet's first page asks for "All"
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : c.passbook) if (type.equals("all") || type.equals(str(e, "txn_type"))) all.add(0, e);
        int per = perPage(r, 10), page = page(r);
        return ok("Passbook", obj("list", arr(slice(all, per, page)), "paginate_data", paginate(all.size(), per, page)));
    }

    private Res giftList(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        String type = r.p("type", "all"), live = r.p("live_type");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!type.equals("all") && !type.equals(str(g, "type"))) continue;
            if (live != null && !g.getAsJsonArray("live_types").contains(new JsonPrimitive(live))) continue;
            JsonObject o = g.deepCopy();
            o.addProperty("artist_id", artistId);
            o.addProperty("status", "active");
            list.add(o);
        }
        return ok("Gifts", obj("list", list, "stickers_price", data.get("stickers_price"),
                "paginate_data", paginate(list.size(), Math.max(1, list.size()), 1)));
    }

    private Res productList(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        String type = r.p("type", "store");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products"))
            if (type.equals(str(e.getAsJsonObject(), "type"))) all.add(e.getAsJsonObject());
        int per = perPage(r, 10), page = page(r);
        return ok("Products", obj("lists", arr(slice(all, per, page)), "paginate_data", paginate(all.size(), per, page)));
    }

    // A wardrobe item bought for its coins and delivered to the form's address: the order is kept with the customer.
    private Res purchaseProduct(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        JsonObject product = null;
        for (JsonElement e : data.getAsJsonArray("products"))
            if (str(e.getAsJsonObject(), "_id").equals(r.p("product_id", "")) && "store".equals(str(e.getAsJsonObject(), "type")))
                product = e.getAsJsonObject();
        if (product == null) return fail(404, 404, "Product not found: " + r.p("product_id"));
        if ("yes".equals(str(product, "outofstock"))) return bad("This product is out of stock");
        JsonObject delivery = new JsonObject();
        for (String f : new String[]{"name", "address", "pincode", "mobile", "email"}) {
            if (r.p("delivery_" + f) == null) return bad("The delivery " + f + " field is required.");
            delivery.addProperty("delivery_" + f, r.p("delivery_" + f));
        }
        if (!validEmail(r.p("delivery_email"))) return bad("The delivery email must be a valid email address.");
        delivery.addProperty("delivery_place", r.p("delivery_place", "home"));
        delivery.addProperty("delivery_status", "Order placed");
        long price = Long.parseLong(str(product, "coins"));
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        JsonObject purchase = pay(c, "products", str(product, "_id"), price, obj("type", "store", "name", product.get("name")));
        c.storeOrders.add(obj("_id", newId(), "entity_id", product.get("_id"), "artist_id", artistId, "product", product.deepCopy(),
                "coins", String.valueOf(price), "coins_before_txn", purchase.get("coins_before_txn"), "coins_after_txn",
                purchase.get("coins_after_txn"), "created_at", LocalDateTime.now().format(TS), "delivery_info", delivery));
        return ok("Order placed", obj("purchase", purchase, "delivery_info", delivery));
    }

    // The customer's wardrobe orders, newest first, a page at a time.
    private Res storeOrders(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        List<JsonObject> all = new ArrayList<>(c.storeOrders);
        java.util.Collections.reverse(all);
        int per = perPage(r, 10), page = page(r);
        return ok("Orders", obj("lists", arr(slice(all, per, page)), "paginate_data", paginate(all.size(), per, page)));
    }

    private Res slots(Req r) {
        String token = r.p("Authorization");
        if (token != null && r.auth == null) r.auth = token;      // the app sends the token as a form field here
        if (auth(r) == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        JsonObject vc = data.getAsJsonObject("artistconfig").getAsJsonObject("private_video_call");
        int duration = r.i("duration", -1);
        boolean known = false;
        for (JsonElement e : vc.getAsJsonArray("ratecard")) known |= e.getAsJsonObject().get("duration").getAsInt() == duration;
        if (!known) return bad("Invalid duration: " + r.p("duration"));
        LocalDate day;
        try {
            day = LocalDate.parse(r.p("date", ""));
        } catch (DateTimeParseException e) {
            return bad("The date must be in the format yyyy-MM-dd.");
        }
        if (day.isBefore(LocalDate.now())) return bad("The date is in the past");
        JsonArray slots = new JsonArray();
        String weekday = day.getDayOfWeek().name().substring(0, 3).toLowerCase(Locale.ROOT);
        if (vc.getAsJsonArray("weekdays").contains(new JsonPrimitive(weekday))) {
            JsonObject hours = data.getAsJsonObject("videocall_hours");
            LocalTime end = LocalTime.parse(str(hours, "end"));
            int step = Math.max(duration, vc.get("time_interval").getAsInt());
            for (LocalTime t = LocalTime.parse(str(hours, "start")); !t.plusMinutes(duration).isAfter(end); t = t.plusMinutes(step))
                if ((day.isAfter(LocalDate.now()) || t.isAfter(LocalTime.now())) && !bookedSlots.contains(day + " " + t.format(SLOT)))
                    slots.add(t.format(SLOT));
        }
        return ok(slots.size() == 0 ? "No slots available on " + day : "Available slots", obj("slots", slots));
    }

    // A private video call asked for: its duration's price (the ratecard's, else the config's) paid from the wallet; a
    // date and time, when given, must be a slot nobody holds.
    private Res requestVideoCall(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        JsonObject vc = data.getAsJsonObject("artistconfig").getAsJsonObject("private_video_call");
        int duration = r.i("duration", vc.get("time_interval").getAsInt());
        Long price = duration == vc.get("time_interval").getAsInt() ? vc.get("coins").getAsLong() : null;
        for (JsonElement e : vc.getAsJsonArray("ratecard"))
            if (e.getAsJsonObject().get("duration").getAsInt() == duration) price = e.getAsJsonObject().get("coins").getAsLong();
        if (price == null) return bad("Invalid duration: " + duration);
        String date = r.p("date"), time = r.p("time");
        if (date != null && time != null && bookedSlots.contains(date + " " + time)) return bad("This slot is already booked");
        boolean proposed = date == null || time == null;
        if (proposed) { // a request without a time gets the next free slot, for the artist to confirm
            String[] next = nextFreeSlot(vc, duration);
            if (next == null) return bad("No free slot in the next 30 days");
            date = next[0];
            time = next[1];
        }
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        String id = newId();
        pay(c, "videocall", id, price, obj("type", "videocall", "duration", duration));
        bookedSlots.add(date + " " + time);
        JsonObject artist = data.getAsJsonObject("artist");
        // a free slot booked is confirmed ("accepted"); a proposed one waits for the artist ("pending")
        String passbookId = str(c.passbook.get(c.passbook.size() - 1), "_id");
        c.videoCalls.add(obj("_id", id, "type", "videocall", "artist_id", artistId, "customer_id", c.id, "status", proposed ? "pending" : "accepted",
                "duration", String.valueOf(duration), "coins", String.valueOf(price), "date", date, "time", time, "passbook_id", passbookId,
                "message", r.p("message"), "created_at", LocalDateTime.now().format(TS), "artist", obj("_id", artistId, "name", artist.get("name"))));
        return ok("Your video call request is sent. We will tell you its time by email.",
                obj("passbook_id", passbookId, "request_id", id, "coin_after_transaction", c.coins));
    }

    /** The first slot from tomorrow on, on the artist's call days and hours, that nobody holds: {date, time}. */
    private String[] nextFreeSlot(JsonObject vc, int duration) {
        JsonObject hours = data.getAsJsonObject("videocall_hours");
        int step = Math.max(duration, vc.get("time_interval").getAsInt());
        for (LocalDate day = LocalDate.now().plusDays(1); day.isBefore(LocalDate.now().plusDays(31)); day = day.plusDays(1)) {
            if (!vc.getAsJsonArray("weekdays").contains(new JsonPrimitive(day.getDayOfWeek().name().substring(0, 3).toLowerCase(Locale.ROOT)))) continue;
            for (LocalTime t = LocalTime.parse(str(hours, "start")); !t.plusMinutes(duration).isAfter(LocalTime.parse(str(hours, "end"))); t = t.plusMinutes(step))
                if (!bookedSlots.contains(day + " " + t.format(SLOT))) return new String[]{day.toString(), t.format(SLOT)};
        }
        return null;
    }

    private static JsonObject videoCall(Customer c, String id) {
        for (JsonObject call : c.videoCalls) if (str(call, "_id").equals(id)) return call;
        return null;
    }

    // The Agora keys of a customer's accepted video call: its channel, a token, and the PubNub keys and gift channel.
    private Res videoCallKeys(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject call = videoCall(c, r.p("channel", ""));
        if (call == null) return fail(404, 404, "Video call not found: " + r.p("channel"));
        if (!"accepted".equals(str(call, "status"))) return bad("This video call is not accepted yet");
        String id = str(call, "_id"), app = data.getAsJsonObject("agora").get("app_id").getAsString();
        return ok("Agora keys", obj("agora_app_id", app, "app_id", app, "access_token", "rtc-" + id, "token", "rtc-" + id, "channel", id,
                "customer_uid", String.valueOf(Math.abs(c.id.hashCode() % 100000) + 1), "customer_id", c.id, "artist_id", artistId,
                "pubnub_publish_key", "pub-local", "pubnub_subcribe_key", "sub-local", "gift_channel", "gifts-" + id, "comment_channel", "comments-" + id));
    }

    // The customer moves a call to another free slot (rescheduled, for the artist to accept), or accepts the artist's move.
    private Res updateVideoCall(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject call = videoCall(c, r.p("_id", ""));
        if (call == null) return fail(404, 404, "Video call not found: " + r.p("_id"));
        String status = r.p("status", "");
        if (status.equals("accepted")) {
            if (!"rescheduled".equals(str(call, "status")) || !"artist".equals(str(call, "rescheduled_by")))
                return bad("There is no new time to accept");
        } else if (status.equals("rescheduled")) {
            String date = r.p("date"), time = r.p("time");
            if (date == null || time == null) return bad("Please choose a date and a time");
            if (bookedSlots.contains(date + " " + time)) return bad("This slot is already booked");
            bookedSlots.remove(str(call, "date") + " " + str(call, "time"));
            bookedSlots.add(date + " " + time);
            call.addProperty("date", date);
            call.addProperty("time", time);
            call.addProperty("rescheduled_by", "customer");
        } else {
            return bad("Invalid status: " + status);
        }
        call.addProperty("status", status);
        return ok(status.equals("accepted") ? "Video call accepted" : "Video call rescheduled", null);
    }

    // The customer joins an accepted video call.
    private Res joinVideoCall(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        JsonObject call = videoCall(c, r.p("video_id", ""));
        if (call == null) return fail(404, 404, "Video call not found: " + r.p("video_id"));
        if (!"accepted".equals(str(call, "status"))) return bad("This video call is not accepted yet");
        call.addProperty("joined_at", LocalDateTime.now().format(TS));
        return ok("Joined", null);
    }

    // The artist's public video greetings, newest first, a page at a time.
    private Res publicGreetings(Req r, String artistId) {
        if (!artistOk(artistId)) return unknownArtist(artistId);
        List<JsonObject> all = new ArrayList<>(publicGreetings);
        java.util.Collections.reverse(all);
        int per = perPage(r, 10), page = page(r);
        return ok("Public greetings", obj("list", arr(slice(all, per, page)), "paginate", paginate(all.size(), per, page)));
    }

    // The customer's booked video calls with the asked status (all, upcoming, pending, completed …), a page at a time.
    private Res videoCalls(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String status = r.p("status", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject call : c.videoCalls) // "upcoming": not yet held (requested, accepted or moved to another time)
            if (status.isEmpty() || status.equals("all") || status.equals(str(call, "status"))
                    || status.equals("upcoming") && List.of("pending", "accepted", "rescheduled").contains(str(call, "status"))) all.add(call);
        int per = perPage(r, 10), page = page(r);
        return ok("Video calls", obj("list", arr(slice(all, per, page)), "paginate", paginate(all.size(), per, page)));
    }

    // ---------------------------------------------------------------- greetings and questions

    private static final List<String> WAITING = List.of("pending", "submitted", "processing");

    // The artist's greeting quota: greetings taken at a time, less those still waiting for their video.
    private Res greetingsUsage(Req r) {
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        int used = (int) greetings.stream().filter(g -> WAITING.contains(str(g, "status"))).count();
        return ok("Greetings usage", obj("shoutout", obj("quota_total", greetingQuota, "quota_used", used, "quota_remaining", Math.max(0, greetingQuota - used))));
    }

    // A video greeting requested for its date and message, paid in coins while the artist's quota has room.
    private Res requestGreeting(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        if (!artistOk(r.p("artist_id"))) return unknownArtist(r.p("artist_id"));
        String message = r.p("message", "").trim(), date = r.p("schedule_at", "");
        if (message.isEmpty()) return bad("Please write a message for the greeting");
        try {
            java.time.LocalDate.parse(date);
        } catch (java.time.format.DateTimeParseException e) {
            return bad("Invalid date: " + date);
        }
        if (greetingsUsage(r).body.getAsJsonObject("data").getAsJsonObject("shoutout").get("quota_remaining").getAsInt() < 1)
            return bad("The artist takes no more greetings for now: join the waitlist");
        long price = data.getAsJsonObject("artistconfig").getAsJsonObject("shoutout").get("greeting_coins").getAsLong();
        if (c.coins < price) return bad("Insufficient coins: " + price + " needed, " + c.coins + " available");
        String id = newId(), now = LocalDateTime.now().format(TS);
        JsonObject passbook = pay(c, "shoutouts", id, price, obj("type", "greeting"));
        passbook.addProperty("_id", str(c.passbook.get(c.passbook.size() - 1), "_id"));
        JsonObject g = obj("_id", id, "customer_id", c.id, "artist_id", artistId, "status", "pending", "message", message,
                "schedule_at", date + " 00:00:00", "from_mobile_code", r.p("from_mobile_code", ""), "from_mobile", r.p("from_mobile", ""),
                "make_private", Boolean.parseBoolean(r.p("make_private", "false")), "passbook_id", str(passbook, "_id"),
                "created_at", now, "updated_at", now, "history", arr(List.of(obj("status", "pending", "executed_at", now))));
        greetings.add(g);
        return ok("Your greeting request is sent", obj("shoutout", g, "passbook", passbook));
    }

    // The customer's greetings with a status (all, pending, completed, rejected), newest first, a page at a time.
    private Res greetings(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String type = r.p("txn_type", "all");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : greetings)
            if (str(g, "customer_id").equals(c.id) && (type.equals("all") || type.equals(str(g, "status"))
                    || type.equals("pending") && WAITING.contains(str(g, "status")))) all.add(0, g);
        int per = perPage(r, 10), page = page(r);
        return ok("Greetings", obj("list", arr(slice(all, per, page)), "paginate", paginate(all.size(), per, page)));
    }

    /** The artist sends the video of a customer's oldest waiting greeting; a public one joins the public greetings. */
    synchronized void completeGreeting(String customerId, JsonObject video) {
        for (JsonObject g : greetings)
            if (str(g, "customer_id").equals(customerId) && WAITING.contains(str(g, "status"))) {
                String now = LocalDateTime.now().format(TS);
                g.addProperty("status", "completed");
                g.addProperty("updated_at", now);
                g.add("video", video);
                g.getAsJsonArray("history").add(obj("status", "completed", "executed_at", now));
                if (!g.get("make_private").getAsBoolean()) publicGreetings.add(g);
                return;
            }
    }

    // A question to the artist, listed with the others (and the artist's answer once given).
    private Res askArtist(Req r) {
        Customer c = auth(r);
        if (c == null) return unauthorized(r);
        String question = r.p("question", "").trim();
        if (question.isEmpty()) return bad("Please enter a question");
        String now = LocalDateTime.now().format(TS);
        JsonObject q = obj("_id", newId(), "question", question, "status", "pending", "created_at", now, "updated_at", now,
                "customer", obj("_id", c.id, "name", ((c.first_name == null ? "" : c.first_name) + " " + (c.last_name == null ? "" : c.last_name)).trim(), "picture", c.picture));
        questions.add(q);
        return ok("Your question is sent", q);
    }

    // The questions asked to the artist, newest first, a page at a time.
    private Res questions(Req r, String artist) {
        if (!artistOk(artist)) return unknownArtist(artist);
        List<JsonObject> all = new ArrayList<>(questions);
        java.util.Collections.reverse(all);
        int per = perPage(r, 10), page = page(r);
        return ok("Questions", obj("list", arr(slice(all, per, page)), "paginate", paginate(all.size(), per, page)));
    }

    // ---------------------------------------------------------------- help and support, top fans

    /** The subjects of the help form (key: capture_type sent back, value: its label). */
    private static final Map<String, String> CAPTURE_TYPES = new LinkedHashMap<>(Map.of("general", "General"));
    static {
        CAPTURE_TYPES.put("transaction", "Transaction");
        CAPTURE_TYPES.put("greetings", "Greetings");
        CAPTURE_TYPES.put("video call", "Video Call");
    }
    final List<JsonObject> captures = new ArrayList<>(); // help requests, oldest first

    private Res captureConfig() {
        JsonObject types = new JsonObject();
        CAPTURE_TYPES.forEach(types::addProperty);
        return ok("Config data", obj("capture_types", types));
    }

    // A help request (no log-in needed): a known subject, name, e-mail, description; a transaction's names its order.
    // the help form takes any answer with HTTP 200 as received (it reads no status_code): a refusal is an HTTP 400
    private static Res refused(String message) { return fail(400, 400, message); }

    private Res capture(Req r) {
        String type = r.p("capture_type", "").toLowerCase(Locale.ROOT);
        if (!CAPTURE_TYPES.containsKey(type)) return refused("Please select a valid subject");
        for (String f : new String[]{"name", "email", "description"})
            if (r.p(f, "").trim().isEmpty()) return refused("The " + f + " field is required.");
        if (!validEmail(r.p("email").trim())) return refused("The email must be a valid email address.");
        String order = r.p("vendor_order_id", r.p("order_id"));
        if (type.equals("transaction")) {
            if (order == null || order.trim().isEmpty()) return refused("The transaction id is required.");
            boolean known = orders.containsKey(order) || customers.values().stream().anyMatch(c -> c.passbook.stream().anyMatch(e -> order.equals(str(e, "_id"))));
            if (!known) return refused("No transaction found with the id " + order);
        }
        String now = LocalDateTime.now().format(TS);
        JsonObject cap = obj("_id", newId(), "capture_type", type, "name", r.p("name").trim(), "email", r.p("email").trim(),
                "description", r.p("description").trim(), "order_id", r.p("order_id"), "vendor_order_id", r.p("vendor_order_id"),
                "artist_id", artistId, "platform", "android", "created_at", now, "updated_at", now);
        captures.add(cap);
        return ok("Thank you! We have received your request (ticket " + str(cap, "_id").substring(0, 8) + ") and will get back to you by e-mail.",
                obj("catpure", cap));
    }

    // The fans ranked by the coins they spent this month (paid passbook entries): the first is the fan of the month.
    private Res leaderboard(String artist) {
        if (!artistOk(artist)) return unknownArtist(artist);
        String month = LocalDate.now().toString().substring(0, 7);
        Map<Customer, Long> spent = new HashMap<>();
        for (Customer c : customers.values())
            for (JsonObject e : c.passbook)
                if ("paid".equals(str(e, "txn_type")) && str(e, "created_at").startsWith(month)) spent.merge(c, e.get("coins").getAsLong(), Long::sum);
        List<Customer> ranked = spent.entrySet().stream().filter(e -> e.getValue() > 0)
                .sorted(Map.Entry.<Customer, Long>comparingByValue().reversed()).map(Map.Entry::getKey).limit(20).collect(Collectors.toList());
        JsonArray others = new JsonArray();
        for (int i = 1; i < ranked.size(); i++) others.add(fan(ranked.get(i), i + 1, spent.get(ranked.get(i))));
        return ok("Leaderboard", obj("fan_of_the_month", ranked.isEmpty() ? null : fan(ranked.get(0), 1, spent.get(ranked.get(0))),
                "leader_board_users", others));
    }

    private static JsonObject fan(Customer c, int rank, long coins) {
        String badge = rank == 1 ? "Fan of the month" : rank <= 3 ? "Super fan" : "Fan";
        return obj("_id", c.id, "first_name", nz(c.first_name), "last_name", nz(c.last_name), "identity", c.identity,
                "picture", c.picture == null ? DEFAULT_AVATAR : c.picture, "coins_spent", coins,
                "badge", obj("level", rank == 1 ? 3 : rank <= 3 ? 2 : 1, "name", badge, "icon", "https://media.example/badges/" + badge.toLowerCase(Locale.ROOT).replace(' ', '-') + ".png", "status", true));
    }

    // ---------------------------------------------------------------- state accessors (for tests)

    synchronized String referrer(String id) { Customer c = customers.get(id); return c == null ? null : c.referrer; }

    synchronized List<JsonObject> captures() { return new ArrayList<>(captures); }

    synchronized long coins(String id) { Customer c = customers.get(id); return c == null ? -1 : c.coins; }

    /** The messages of a customer's direct-line room as "type:message", oldest first. */
    synchronized List<String> directLine(String id) {
        Customer c = customers.get(id);
        return c == null ? List.of() : c.directLine.stream().map(m -> str(m, "type") + ":" + str(m, "message")).collect(Collectors.toList());
    }

    synchronized String dob(String id) { Customer c = customers.get(id); return c == null ? null : c.dob; }

    synchronized String mobileCode(String id) { Customer c = customers.get(id); return c == null ? null : c.mobile_code; }

    synchronized String acceptedPolicy(String id) { Customer c = customers.get(id); return c == null ? null : c.policyVersion; }

    synchronized List<String> orders(String customer) {
        List<String> out = new ArrayList<>();
        orders.forEach((order, who) -> { if (who.equals(customer)) out.add(order); });
        return out;
    }

    synchronized int captureAttempts(String order) { return captureAttempts.getOrDefault(order, 0); }

    synchronized int likes(String content) { return (int) customers.values().stream().filter(c -> c.likes.contains(content)).count(); }

    synchronized List<Map<String, String>> reports(String content) { return new ArrayList<>(reports.getOrDefault(content, List.of())); }

    synchronized int pollVotes(String poll, String option) {
        return (int) votes.getOrDefault(poll, Map.of()).values().stream().filter(option::equals).count();
    }

    synchronized List<Map<String, String>> devices(String id) {
        Customer c = customers.get(id);
        List<Map<String, String>> out = new ArrayList<>();
        if (c != null) for (Map<String, String> d : c.devices.values()) out.add(new LinkedHashMap<>(d));
        return out;
    }
}
