package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.UserData;

import java.io.File;

import app.common.PrefsManager;
import app.common.UserSession;

// The app's shared helpers: device, network, dialogs, analytics shortcuts.
public final class AppUtils {
    /**
     * The artist this app serves; sent with requests and stored by saveArtistKey.
     */
    public static final String ARTIST_ID = "635cebc76fa33774044a30a2";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    /**
     * -1 means no tap yet, so the first tap always passes.
     */
    private static long lastTapTime = -1;

    private AppUtils() {
    }

    // A second tap within a second of the one before is ignored.
    public static boolean isDoubleTap() {
        long now = SystemClock.elapsedRealtime();
        // Only a tap that passes moves lastTapTime, so blocked taps do not stretch the window:
        // taps at 0, 0.6 and 1.2 s pass, are blocked, and pass. The state is static and shared by
        // every screen.
        boolean doubleTap = lastTapTime >= 0 && now - lastTapTime >= 0 && now - lastTapTime < 1000;
        if (!doubleTap) lastTapTime = now;
        return doubleTap;
    }

    public static void sendAnalyticsEvent(String screen, String action, String label) {
        // The analytics name is "screen : action", e.g. "Home : Like".
        Analytics.sendUiClickedWithLabel(screen + " : " + action, label);
    }

    public static void showMessageDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    // A rooted device: a su binary or Superuser app is present.
    public static boolean isDeviceCompromised() {
        for (String path : SU_PATHS) {
            // The first path found answers true; the rest are not checked.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static void showAlertAndFinish(final Activity activity, String title, String message, boolean cancelable) {
        // OK finishes the activity; closing it with back, when cancelable, leaves the activity
        // open.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish()).show();
    }

    public static void showAlertPopup(Context context, String message) {
        // Not cancelable, so only OK closes it.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void trackScreenView(String screenName) {
        Analytics.sendActivityEntered(screenName);
    }

    public static void saveArtistKey(Context context) {
        // The context is not used; the key "artist_id" holds ARTIST_ID.
        PrefsManager.getInstance().getPreferences().edit().putString("artist_id", ARTIST_ID).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both read as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmailAddress(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getAndroidId() {
        // Read through the application context, so no screen is needed.
        return Settings.Secure.getString(RazrApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return getAndroidId();
    }

    public static File getCacheDirectory(Context context) {
        // A null context gives null rather than a path.
        return context == null ? null : new File(context.getCacheDir(), "http");
    }

    public static String getUserEmail(Context context) {
        // A guest, or a customer without an email, gives an empty string.
        UserData user = UserSession.getInstance().hasUserDetails() ? UserSession.getInstance().getUserData() : null;
        return user == null || user.email == null ? "" : user.email;
    }

    // ---- home screen and content feed

    /** Answer of a dialog or request that ends with a message for the user. */
    public interface AppUtilsCallback {
        void onResult(String message);
    }

    /** Told when a step (image shown, animation ended …) is done. */
    public interface Callback2 {
        void onComplete();
    }

    // The screen's status bar in the app's primary colour.
    public static void setStatusBarColor2(Context context) {
        // Only an Activity has a window; any other context is left alone.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(context, com.fans.shivangiverma.R.color.colorPrimary));
        }
    }

    public static void showAlert(Context context, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static float dpToPx(int dp, Context context) {
        // 16 dp at density 2.0 gives 32.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void showSuccessToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message, int duration) {
        // A null context or a null or empty message shows nothing.
        if (context != null && message != null && message.length() > 0) android.widget.Toast.makeText(context, message, duration).show();
    }

    /** The reward given at log-in: its title and text; OK passes the text on to the callback. */
    public static void showRewardDialog(Context context, String title, String message, final AppUtilsCallback callback) {
        // Not cancelable, so the callback is reached only through OK.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onResult(message)).show();
    }

    /** 1234 -> "1.2K", 2500000 -> "2.5M". */
    public static String formatCount(long count) {
        // At most three divisions. 2500 gives "2.5K", and 2000 gives "2K" once ".0" is cut. Past
        // billions the unit stays "B", so 1.5 trillion gives "1500B". Negative counts fall below
        // 1000 and come back as plain digits.
        if (count < 1000) return String.valueOf(count);
        String[] units = {"K", "M", "B"};
        double value = count;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        String text = String.format(java.util.Locale.ENGLISH, "%.1f", value);
        if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
        return text + units[unit];
    }

    // Ids kept as a JSON list in a one-row table (1 = liked contents, 2 = purchased contents, 16 = bought live events).
    public static java.util.ArrayList<String> idList(int table) {
        java.util.List<Object> rows = CacheManager.getInstance().getList(table);
        String json = rows.isEmpty() ? null : table == 1 ? ((com.jalvovex.florasaini.models.sqlite.Likes) rows.get(0)).getLike_content_ids()
                : table == 16 ? ((com.jalvovex.florasaini.models.sqlite.LiveEventPurchase) rows.get(0)).getPurchase_events_ids()
                : ((com.jalvovex.florasaini.models.sqlite.Purchases) rows.get(0)).getPurchase_content_ids();
        java.util.ArrayList<String> ids = json == null || json.isEmpty() ? null
                : GsonHolder.getGson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.ArrayList<String>>() { }.getType());
        return ids == null ? new java.util.ArrayList<>() : ids;
    }

    public static boolean isLikedContent(String contentId) {
        return idList(1).contains(contentId);
    }

    public static void addLikedContentId(String contentId) {
        // Duplicates are skipped. The table is emptied and written back as a single row holding
        // the whole list.
        java.util.ArrayList<String> ids = idList(1);
        if (ids.contains(contentId)) return;
        ids.add(contentId);
        CacheManager.getInstance().clearTable(1);
        CacheManager.getInstance().insert(1, new com.jalvovex.florasaini.models.sqlite.Likes(GsonHolder.getGson().toJson(ids)));
    }

    public static boolean isContentPurchasedLocal(String contentId) {
        return idList(2).contains(contentId);
    }

    /** The picture shown for a content: its photo, else its video's cover. */
    public static String getThumbnailUrl(com.jalvovex.florasaini.models.sqlite.BucketContentsData item) {
        // Takes the first non-empty of photo cover, medium thumbnail and video cover; an empty
        // string when none is set.
        if (item.photo_cover != null && !item.photo_cover.isEmpty()) return item.photo_cover;
        if (item.photo_thumb_m != null && !item.photo_thumb_m.isEmpty()) return item.photo_thumb_m;
        return item.video_cover == null ? "" : item.video_cover;
    }

    /** The blurred picture shown over locked content. */
    public static String getBlurPhotoUrl(com.jalvovex.florasaini.models.sqlite.BucketContentsData item) {
        // Falls back to the ordinary picture when there is no blurred portrait.
        if (item.b_photo_portrait != null && !item.b_photo_portrait.isEmpty()) return item.b_photo_portrait;
        return getThumbnailUrl(item);
    }

    /** Content not open to a guest: asks to log in and opens the log-in screen. */
    public static void showLoginDialog(Context context) {
        new AlertDialog.Builder(context).setMessage("Please log in to continue").setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(
                        new android.content.Intent(context, com.jalvovex.florasaini.profilegamification.LoginActivityV2.class))).show();
    }

    /**
     * A content item of a bucket as the feed keeps it: its fields flattened, cached under the bucket code and its parent
     * (table 5: "1" for a bucket's own items, the album's id for an album's), and a poll's options stored with it.
     */
    public static com.jalvovex.florasaini.models.sqlite.BucketContentsData buildBucketContentsData(Context context, String code, String parentId,
                                                                                                 com.jalvovex.florasaini.models.BucketInnerContent c) {
        // Besides returning the row, this adds a liked item to table 1, saves a poll's options and
        // inserts the row into table 5. The context is not used.
        com.jalvovex.florasaini.models.sqlite.BucketContentsData d = new com.jalvovex.florasaini.models.sqlite.BucketContentsData();
        d.code = code;
        d._id = c._id;
        d.artist_id = c.artist_id;
        d.bucket_id = c.bucket_id;
        d.type = c.type;
        d.parent_id = parentId;
        d.level = c.level;
        d.name = c.name;
        d.caption = c.caption;
        d.ordering = c.ordering;
        d.status = c.status;
        d.source = c.source;
        d.created_at = c.created_at;
        d.updated_at = c.updated_at;
        d.date_diff_for_human = c.date_diff_for_human;
        d.human_readable_created_date = c.human_readable_created_date;
        d.is_album = c.is_album;
        d.coins = c.coins;
        d.commercial_type = c.commercial_type;
        d.locked = c.locked;
        d.duration = c.duration;
        d.web_url = c.webview_url;
        d.web_label = c.webview_label;
        d.expired_at = c.expired_at;
        d.is_expired = c.is_expired;
        d.total_votes = c.total_votes;
        d.age_restriction = c.age_restriction;
        d.age_restriction_label = c.age_restriction_label;
        d.is_commentbox_enable = c.is_commentbox_enable;
        d.facebook_id = c.facebook_id;
        d.partial_play_duration = c.partial_play_duration;
        if (c.photo != null) {
            d.photo_cover = c.photo.cover;
            // The small and medium sizes fall back to the generic thumb when the server leaves
            // them out.
            d.photo_thumb_s = c.photo.small != null ? c.photo.small : c.photo.thumb;
            d.photo_thumb_m = c.photo.medium != null ? c.photo.medium : c.photo.thumb;
        }
        if (c.video != null) {
            d.video = c.video;
            d.video_cover = c.video.cover;
            d.embed_code = c.video.embed_code;
            d.player_type = c.video.player_type;
            d.video_url = c.video.url;
        }
        if (c.blur_photo != null) {
            d.b_photo_portrait = c.blur_photo.portrait;
            d.b_photo_landscape = c.blur_photo.landscape;
        }
        // Without stats the counts read "0" and views keeps its default.
        if (c.stats != null) {
            d.like_count = String.valueOf(c.stats.likes);
            d.comment_count = String.valueOf(c.stats.comments);
            d.count = String.valueOf(c.stats.childrens);
            d.views = c.stats.views;
        } else {
            d.like_count = "0";
            d.comment_count = "0";
            d.count = "0";
        }
        // Only adds: an item the server reports as not liked is not removed from table 1.
        if (c.is_like) addLikedContentId(c._id);
        if (c.pollstats != null) {
            java.util.ArrayList<com.jalvovex.florasaini.models.sqlite.PollOtionsData> options = new java.util.ArrayList<>();
            for (com.jalvovex.florasaini.models.PollOption o : c.pollstats) {
                com.jalvovex.florasaini.models.sqlite.PollOtionsData row = new com.jalvovex.florasaini.models.sqlite.PollOtionsData();
                row.setPoll_content_id(c._id);
                row.setId(o.id);
                row.setLabel(o.label);
                row.setVotes(o.votes);
                row.setVotes_in_percentage(o.votes_in_percentage);
                options.add(row);
            }
            // The customer's own vote survives a refresh, because the cached voted option id marks
            // the matching row.
            String voted = CacheManager.getInstance().getVotedOptionId(c._id);
            // Every option is set, so a vote moved to another option clears the old mark.
            for (com.jalvovex.florasaini.models.sqlite.PollOtionsData row : options) row.setMyVote(row.getId().equals(voted));
            CacheManager.getInstance().savePollOptions(c._id, options);
        }
        CacheManager.getInstance().insert(5, d);
        return d;
    }

    /** A message with one button (title may be empty). */
    public static void showFeedback(Context context, String title, String message, String button) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }

    /** Hides the soft keyboard over a fragment's window (when leaving or passing by the direct-line tab). */
    public static void toggleKeyboardForFragment(androidx.fragment.app.Fragment fragment, boolean hide) {
        Activity activity = fragment.getActivity();
        // With no focused view there is no window token to act on, so nothing happens.
        if (activity == null || activity.getCurrentFocus() == null) return;
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        else imm.showSoftInput(activity.getCurrentFocus(), 0);
    }

    /** Likes (or unlikes) a content on the server (customers/like); the callback runs once the server took it. */
    public static void fetchUserProfile(String contentId, String screenName, boolean like, Callback2 callback) {
        // The like flag goes to the server with version "1.0.5"; the callback and screen name go
        // to LikeRequestCallback.
        api.ApiClient.getApiService().setLike(UserSession.getInstance().getAuthToken(), contentId, like, "1.0.5")
                .enqueue(new LikeRequestCallback(callback, screenName, contentId));
    }

    public static void postLike(String contentId, String screenName, boolean like, Callback2 callback) {
        fetchUserProfile(contentId, screenName, like, callback);
    }

    public static boolean isLiked(String contentId) {
        return isLikedContent(contentId);
    }

    public static void addLikedId(String contentId) {
        addLikedContentId(contentId);
    }

    public static boolean isClickBlocked() {
        return isDoubleTap();
    }

    public static void logEvent(String screen, String action, String label) {
        sendAnalyticsEvent(screen, action, label);
    }

    public static void openLogin(Context context) {
        showLoginDialog(context);
    }

    /** A poll's picture: its photo. */
    public static String getPollImageUrl(com.jalvovex.florasaini.models.sqlite.BucketContentsData item) {
        return getThumbnailUrl(item);
    }

    /** Saves a photo of the feed to the device's Pictures (the download manager fetches it). */
    public static void runOnMainThread(Activity activity, String photoUrl) {
        saveImage(activity, photoUrl);
    }

    public static void saveImage(Context context, String photoUrl) {
        // Nothing is queued for a null context or an empty address.
        if (context == null || photoUrl == null || photoUrl.isEmpty()) return;
        // The saved file takes the last segment of the address's path as its name.
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(android.net.Uri.parse(photoUrl))
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_PICTURES, android.net.Uri.parse(photoUrl).getLastPathSegment());
        ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** Whether the download manager's download with that id ended successfully. */
    public static boolean isDownloadSuccessful(Context context, long downloadId) {
        try (android.database.Cursor cursor = ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                .query(new android.app.DownloadManager.Query().setFilterById(downloadId))) {
            // An unknown id gives no row and so false.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS)) == android.app.DownloadManager.STATUS_SUCCESSFUL;
        }
    }

    /** A picture on its own, full screen, without likes or comments. */
    public static void showPreviewNoComments(Context context, String imageUrl) {
        android.app.Dialog dialog = new android.app.Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        android.widget.ImageView image = new android.widget.ImageView(context);
        image.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        // A null address is loaded as an empty string.
        ImageLoader.loadOffline(image, imageUrl == null ? "" : imageUrl);
        dialog.show();
    }

    public static void logApiEvent(String screen, String action, String label) {
        sendAnalyticsEvent(screen, action, label);
    }

    public static boolean isDoubleClick() {
        return isDoubleTap();
    }

    public static void trackScreen(String screenName) {
        trackScreenView(screenName);
    }

    public static void showImagePreview(Context context, String imageUrl) {
        showPreviewNoComments(context, imageUrl);
    }

    /** A video of the videos bucket as its feed keeps it (table 6 rows). */
    public static com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData toVideoContent(com.jalvovex.florasaini.models.BucketInnerContent c,
                                                                                             String code, Context context) {
        com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData v = new com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData();
        v.code = code;
        v._id = c._id;
        v.artist_id = c.artist_id;
        v.bucket_id = c.bucket_id;
        v.type = c.type;
        v.level = c.level;
        // The name falls back to the caption, then to an empty string, so a video never gets a
        // null name.
        v.name = c.name != null && !c.name.isEmpty() ? c.name : c.caption != null ? c.caption : "";
        v.caption = c.caption;
        v.ordering = c.ordering;
        v.status = c.status;
        v.source = c.source;
        v.created_at = c.created_at;
        v.updated_at = c.updated_at;
        v.date_diff_for_human = c.date_diff_for_human;
        v.is_album = c.is_album;
        v.coins = c.coins;
        v.commercial_type = c.commercial_type;
        v.locked = c.locked;
        v.duration = c.duration;
        v.web_url = c.webview_url;
        v.web_label = c.webview_label;
        v.age_restriction = c.age_restriction;
        v.age_restriction_label = c.age_restriction_label;
        v.is_commentbox_enable = c.is_commentbox_enable;
        v.facebook_id = c.facebook_id;
        v.partial_play_duration = c.partial_play_duration;
        v.expired_at = c.expired_at;
        v.is_expired = c.is_expired;
        v.total_votes = c.total_votes;
        if (c.photo != null) v.photo_cover = c.photo.cover;
        if (c.video != null) {
            v.video = c.video;
            v.video_cover = c.video.cover;
            v.embed_code = c.video.embed_code;
            v.player_type = c.video.player_type;
            v.video_url = c.video.url;
        }
        // Missing stats read as "0" likes, "0" comments and 0 views.
        v.like_count = c.stats != null ? String.valueOf(c.stats.likes) : "0";
        v.comment_count = c.stats != null ? String.valueOf(c.stats.comments) : "0";
        v.views = c.stats != null ? c.stats.views : 0L;
        // As in buildBucketContentsData, a like is only ever added.
        if (c.is_like) addLikedContentId(c._id);
        return v;
    }

    /** Bought by this customer: in the purchased ids from log-in or bought here since. */
    public static boolean isContentPurchased(String contentId) {
        // The list from log-in is checked first; the purchased-content cache covers items bought
        // later.
        return isContentPurchasedLocal(contentId) || CacheManager.getInstance().getPurchasedContent(contentId) != null;
    }

    public static String convertDateString(String date, String fromPattern, String toPattern) {
        try {
            // Both patterns use the English locale and the device's time zone.
            java.util.Date d = new java.text.SimpleDateFormat(fromPattern, java.util.Locale.ENGLISH).parse(date);
            return new java.text.SimpleDateFormat(toPattern, java.util.Locale.ENGLISH).format(d);
        } catch (java.text.ParseException e) {
            // Input that does not parse comes back unchanged.
            return date;
        }
    }

    public static long parseDateToMillis(String date, String pattern) {
        try {
            return new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).parse(date).getTime();
        } catch (java.text.ParseException e) {
            // Input that does not parse gives 0, the epoch, so isLiveOnAir treats such a live as
            // already started.
            return 0;
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(new java.util.Date(millis));
    }

    // 0: a short message, otherwise a long one.
    public static void showSnackbar(Activity activity, String message, int length) {
        // Only 0 gives the short length; any other value, negative included, gives the long one.
        com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), message,
                length == 0 ? com.google.android.material.snackbar.Snackbar.LENGTH_SHORT : com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    // The leading number of a dotted or dashed text ("2001-05-04 ..." -> 2001, "2.1" -> 2); 0 if none.
    /** An item's coins as a number: 0 when it has none or they are not a whole number. */
    public static long coinsOf(String coins) {
        // Only plain digits count: "12.5", "-3" and "+5" all give 0.
        return coins != null && coins.matches("\\d+") ? Long.parseLong(coins) : 0L;
    }

    public static int parseVersionMajor(String text) {
        // Leading spaces are skipped and the leading digits taken: "2001-05-04" gives 2001, "v2"
        // gives 0, null gives 0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(\\d+)").matcher(text == null ? "" : text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static int ageFromBirthYear(int year) {
        // Counts by calendar year only, so before this year's birthday the result is one more than
        // the age in full years.
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
    }

    // The customer's age (from the date of birth the server holds) is what content lists are asked for (age_restriction).
    public static void applyVersionOffset(String dob) {
        // A dob without a leading number leaves sessionCounter as it was.
        int year = parseVersionMajor(dob);
        if (year > 0) app.common.AppConstants.sessionCounter = ageFromBirthYear(year);
    }

    // A yes/no question on leaving a screen: yes closes it.
    public static void showTwoButtonDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> ((Activity) context).finish())
                .setNegativeButton(android.R.string.no, null).show();
    }

    /** Made with the comments screens: vector drawables from resources also on older platforms. */
    public static void initAppState() {
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /** An error told with a title, a heading and what to do. */
    public static void showErrorDialog(Context context, String title, String subtitle, String explanation) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(subtitle + "\n" + explanation)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Premium stickers unlocked for their price in coins (CoinPurchaseClickListener); the screen (an PurchaseResultListener) is told when they are. */
    public static void showPurchaseStickersDialog(Context context, String price) {
        android.app.Dialog dialog = confirmDialog(context, "Unlock premium stickers for " + price + " coins?");
        android.widget.TextView ok = dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_ok);
        ok.setOnClickListener(new CoinPurchaseClickListener(ok, dialog, price, context));
        dialog.show();
    }

    /** Buys the premium stickers (customers/passbook/puchasestickers); the listener hears onResult once they are. */
    public static void fetchConfig(Context context, com.jalvovex.florasaini.app.callback.PurchaseResultListener listener, String price) {
        // The loader is handed to StickerRewardCallback along with the price and the listener.
        app.widget.dialog.LoadingDialog loader = new app.widget.dialog.LoadingDialog(context, "");
        loader.show();
        api.ApiClientDirect.getApiService().purchaseStickers(UserSession.getInstance().getAuthToken(), "1.0.5")
                .enqueue(new StickerRewardCallback(loader, context, price, listener));
    }

    // A played video counted on the server (customers/content/view); nothing is shown either way.
    public static void reportView(String contentId, Context context) {
        // The empty callback ignores the answer, so a failed count is neither shown nor retried.
        api.ApiClient.getApiService().recordContentView(UserSession.getInstance().getAuthToken(), ARTIST_ID, "android", contentId)
                .enqueue(new api.ApiCallback<com.jalvovex.florasaini.models.HomePageResponse>() { });
    }

    /** Unlocks a paid video for its coins (ContentPurchaseClickListener → purchasecontent); the listener hears onResult(true, 0) once bought. */
    public static android.app.Dialog showPurchaseVideoDialog(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData data,
                                                             com.jalvovex.florasaini.app.callback.PurchaseResultListener listener) {
        android.app.Dialog dialog = confirmDialog(context, "Unlock " + data.name + " for " + data.coins + " coins?");
        android.widget.TextView ok = dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_ok);
        ok.setOnClickListener(new ContentPurchaseClickListener(dialog, context, ok, data, listener));
        dialog.show();
        return dialog;
    }

    // ---- profile and gamification

    /** "Forgot password" from the change-password dialog: the customer is signed out and sent to log in again. */
    public static void logoutMethod(Context context) {
        UserSession.getInstance().logout();
        // The log-in screen starts a new task in place of the current one, so back cannot return
        // to a signed-in screen.
        context.startActivity(new android.content.Intent(context, com.jalvovex.florasaini.profilegamification.LoginActivityV2.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The bitmap scaled so that its longer side is at most maxSize, aspect kept. */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // A bitmap already within the limit is returned as the same instance.
        if (w <= maxSize && h <= maxSize) return bitmap;
        float ratio = (float) maxSize / Math.max(w, h);
        // 4000×3000 with maxSize 1000 gives ratio 0.25 and 1000×750. Each side is at least 1 px,
        // so 5000×2 gives 1000×1 rather than a zero height.
        return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * ratio)), Math.max(1, Math.round(h * ratio)), true);
    }

    /** The file path of a picked image (MediaStore's data column), or the uri's own path. */
    public static String getRealPathFromUri(android.net.Uri uri, Context context) {
        String[] projection = {android.provider.MediaStore.Images.Media.DATA};
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                if (path != null) return path;
            }
        } catch (RuntimeException ignored) {
        }
        // Reached when there is no data column, the path is null, or the resolver threw a runtime
        // error.
        return uri.getPath();
    }

    /** The server's message after the profile was completed through the gamification screen. */
    public static void showGamificationSuccessPopup(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A reward earned (e.g. for verifying the email or mobile): its title, text and coins. */
    public static void showRewardsDialogWithConfetti(Activity activity, com.jalvovex.florasaini.models.Reward reward) {
        String message = reward.description != null ? reward.description : "";
        // Coins go on their own line: "Verified" with 50 coins shows "Verified\n+50 coins", and
        // with no description only "+50 coins".
        if (reward.coins > 0) message = (message.isEmpty() ? "" : message + "\n") + "+" + reward.coins + " coins";
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(com.fans.shivangiverma.R.layout.dialog_reward);
        ((android.widget.TextView) dialog.findViewById(com.fans.shivangiverma.R.id.tv_reward_title)).setText(reward.title);
        ((android.widget.TextView) dialog.findViewById(com.fans.shivangiverma.R.id.tv_reward_message)).setText(message);
        dialog.findViewById(com.fans.shivangiverma.R.id.tv_reward_claim).setOnClickListener(new RewardClaimClickListener(reward, dialog, activity));
        dialog.show();
    }

    /** Shares the app's Play Store link, after the given text if any. */
    public static void shareApp(String text) {
        Context context = RazrApplication.getAppContext();
        // Built from this build's package name.
        String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, text == null || text.isEmpty() ? link : text + " " + link);
        // Started from the application context, so the chooser needs a new task.
        context.startActivity(android.content.Intent.createChooser(share, "Share via").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens a web page in the app's WebLinkActivity (its extras webURL / webTITLE). */
    public static void openWebLink(Context context, String url, String title) {
        // Started by class name; webURL and webTITLE are the extras that screen reads.
        context.startActivity(new android.content.Intent().setClassName(context, "com.jalvovex.florasaini.activity.WebLinkActivity")
                .putExtra("webURL", url).putExtra("webTITLE", title).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** One step of a first-run showcase: the view highlighted with its title and description. */
    public static com.getkeepsafe.taptargetview.TapTarget createStyledSnackbar(android.view.View view, String title, String description) {
        return com.getkeepsafe.taptargetview.TapTarget.forView(view, title, description)
                .transparentTarget(true).cancelable(true).drawShadow(true);
    }

    /** A message with an OK button; the action (may be null) runs on OK. */
    public static void showFeedbackWithAction(Context context, String message, android.content.DialogInterface.OnClickListener action) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, action).show();
    }

    /** On log-out: the customer's liked and purchased content ids and purchased stickers (cache tables 1, 2, 14) are dropped. */
    public static void clearPurchaseCaches() {
        for (int table : new int[]{1, 2, 14}) CacheManager.getInstance().clearCache(table);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The date of birth the server now holds: kept, and the age it gives applied to content lists. */
    public static void saveUserDob(String dob) {
        // Stored before the age is applied, so the saved value and sessionCounter come from the
        // same text.
        PrefsManager.getInstance().getPreferences().edit().putString("dob", dob).apply();
        applyVersionOffset(dob);
    }

    /** A new file for a camera picture (type 1) in the app's pictures folder named dirName. */
    public static android.net.Uri getFileUri(int type, String dirName) {
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), dirName);
        // The folder is created when missing.
        if (!dir.exists()) dir.mkdirs();
        String stamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date());
        // Type 1 gives an IMG_ .jpg and any other type a VID_ .mp4. Names go by the second, so two
        // calls within one second get the same file name.
        return android.net.Uri.fromFile(new File(dir, (type == 1 ? "IMG_" + stamp + ".jpg" : "VID_" + stamp + ".mp4")));
    }

    /** Per-screen stop hook of the analytics SDK (the MoEngage stand-in keeps no screen sessions). */
    public static void onActivityStop(Activity activity) {
    }

    /** part of total in whole percent (0 when total is 0). */
    public static int percentageOf(int part, int total) {
        // Integer division truncates: 1 of 3 gives 33, 2 of 3 gives 66.
        return total == 0 ? 0 : part * 100 / total;
    }

    /** The countries a mobile number may be from: {name, dialling code}, from the device's locales and the phone library. */
    public static java.util.List<String[]> readCountryCodes(Context context) {
        java.util.List<String[]> countries = new java.util.ArrayList<>();
        com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        for (String region : util.getSupportedRegions()) {
            // Names are in the device's language, and the dialling code is given without '+'.
            countries.add(new String[]{new java.util.Locale("", region).getDisplayCountry(), String.valueOf(util.getCountryCodeForRegion(region))});
        }
        // Sorted by display name, ignoring case.
        countries.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
        return countries;
    }

    public static boolean isSixDigitCode(String code) {
        // Exactly six digits: five or seven fail, as does null.
        return code != null && code.matches("\\d{6}");
    }

    public static void hideKeyboard(Activity activity) {
        android.view.View view = activity.getCurrentFocus();
        if (view != null) ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---- the feed's dialogs and player starts (screens not yet in the build are started by class name) ----
    public interface StringCallback extends AppUtilsCallback {
    }

    /** Told when a content is liked in its preview (set by the screen showing the list). */
    public interface PreviewScreenEventListener {
        void onContentLiked(com.jalvovex.florasaini.models.sqlite.BucketContentsData content);
    }

    private static PreviewScreenEventListener previewScreenEventListener;

    public static void setPreviewScreenEventListener(PreviewScreenEventListener listener) {
        // Static: one listener for the whole app, and setting a new one replaces the old.
        previewScreenEventListener = listener;
    }

    public static PreviewScreenEventListener getPreviewScreenEventListener() {
        return previewScreenEventListener;
    }

    public static com.jalvovex.florasaini.models.sqlite.BucketContentsData buildContentData(Context context, String code, String parentId,
                                                                                          com.jalvovex.florasaini.models.BucketInnerContent c) {
        return buildBucketContentsData(context, code, parentId, c);
    }

    /** A photo of the feed seen full screen. */
    public static void showPreviewDialog(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData content) {
        showImagePreview(context, getThumbnailUrl(content));
    }

    public static void playVideo(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData content) {
        // Started by class name with the extras that player reads.
        context.startActivity(new android.content.Intent().setClassName(context, "com.jalvovex.florasaini.activity.ExoplayerView")
                .putExtra("VIDEO_URL", content.video_url).putExtra("COVER_IMG", content.video_cover)
                .putExtra("VIDEO_NAME", content.name).putExtra("VIDEO_ID", content._id));
    }

    /** A video of a bucket played in the list of its bucket's videos, from its position. */
    public static void playVideoFromBucket(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData content,
                                           java.util.ArrayList<com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData> videos, int position) {
        // VIDEO_LIST carries the bucket's videos and POSITION this one's place among them.
        context.startActivity(new android.content.Intent().setClassName(context, "com.jalvovex.florasaini.activity.ExoplayerPlayListView")
                .putExtra("VIDEO_URL", content.video_url).putExtra("COVER_IMG", content.video_cover).putExtra("VIDEO_NAME", content.name)
                .putExtra("VIDEO_ID", content._id).putExtra("POSITION", position).putExtra("BUCKET_CODE", content.code)
                .putExtra("COINS", content.coins).putParcelableArrayListExtra("VIDEO_LIST", videos));
    }

    public static void openVideoPlayer(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData content,
                                       java.util.ArrayList<com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData> videos, int position) {
        if ("youtube".equals(content.player_type)) { // as NotificationPreviewDialog.playVideo: YouTube's player with the embed code
            // Both extras carry the embed code.
            context.startActivity(new android.content.Intent(context, com.jalvovex.florasaini.activity.YouTubeActivity.class)
                    .putExtra("video_url", content.embed_code).putExtra("embed", content.embed_code));
            return;
        }
        playVideoFromBucket(context, content, videos, position);
    }

    /** A locked content: a guest is asked to log in; a customer is asked to unlock it for its coins (IndexedPurchaseClickListener). */
    public static void showPreviewPurchaseOptions(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData content, int position,
                                                  com.jalvovex.florasaini.app.callback.PurchaseResultListener listener) {
        // A guest never sees the unlock question.
        if (!UserSession.getInstance().hasUserDetails()) {
            showLoginDialog(context);
            return;
        }
        android.app.Dialog dialog = confirmDialog(context, "Unlock this for " + content.coins + " coins?");
        dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_ok).setOnClickListener(new IndexedPurchaseClickListener(dialog, content, context, position, listener));
        dialog.show();
    }

    public static void showUnlockDialog(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData content, int position,
                                        com.jalvovex.florasaini.app.callback.PurchaseResultListener listener) {
        showPreviewPurchaseOptions(context, content, position, listener);
    }

    /** A question with OK and cancel (dialog_confirm); the caller puts its listener on OK (tv_dialog_ok) and shows it. */
    private static android.app.Dialog confirmDialog(Context context, String message) {
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.setContentView(com.fans.shivangiverma.R.layout.dialog_confirm);
        ((android.widget.TextView) dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_message)).setText(message);
        // Cancel only closes; each caller wires OK itself.
        dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Buys a content for its coins (customers/passbook/purchasecontent, the form's content_id, coins …) behind a loader: the
     * wallet takes the server's balance, the content and its pictures are kept as bought (metaids, PurchaseContentCallback),
     * and the listener hears onResult(true, position).
     */
    public static void submitWithLoader(Context context, java.util.HashMap<String, String> form, int position,
                                        com.jalvovex.florasaini.app.callback.PurchaseResultListener listener) {
        app.widget.dialog.LoadingDialog loader = new app.widget.dialog.LoadingDialog(context, "");
        loader.show();
        api.ApiClientDirect.getApiService().purchaseContent(UserSession.getInstance().getAuthToken(), form, "1.0.5")
                .enqueue(new api.ApiCallback<com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse>() {
                    @Override
                    public void onSuccess(retrofit2.Response<com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse> response) {
                        // The loader is dismissed on both outcomes, before anything else.
                        loader.dismiss();
                        com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse body = response.body();
                        // A refusal or an answer without data shows the server's message, or a
                        // generic one, and records nothing.
                        if (body == null || body.error || body.data == null) {
                            showToast(context, body == null || body.message == null ? "Something went wrong" : body.message, 0);
                            return;
                        }
                        // The wallet takes the server's available coins; without purchase data it
                        // keeps its old value.
                        if (body.data.purchase != null) UserSession.getInstance().setWalletBalance(body.data.purchase.available_coins);
                        String id = form.get("content_id");
                        java.util.ArrayList<String> ids = idList(2);
                        // Recorded once. Table 2 is emptied and written back as a single row.
                        if (!ids.contains(id)) {
                            ids.add(id);
                            CacheManager.getInstance().clearTable(2);
                            CacheManager.getInstance().insert(2, new com.jalvovex.florasaini.models.sqlite.Purchases(GsonHolder.getGson().toJson(ids)));
                        }
                        // A copy is edited, since the set getStringSet returns must not be changed
                        // in place.
                        java.util.Set<String> unlocked = new java.util.HashSet<>(PrefsManager.getInstance().getPreferences()
                                .getStringSet("unlocked_content", new java.util.HashSet<>()));
                        unlocked.add(id);
                        PrefsManager.getInstance().getPreferences().edit().putStringSet("unlocked_content", unlocked).apply();
                        // the bought contents' pictures (PURCHASE_CONTENT table) come with the customer's meta ids
                        api.ApiClientDirect.getApiService().getMetaIds(UserSession.getInstance().getAuthToken(), ARTIST_ID, "android", "1.0.5")
                                .enqueue(new PurchaseContentCallback((type, message) -> {
                                    // The listener hears success only once PurchaseContentCallback
                                    // calls back; its type and message are ignored, and a null
                                    // listener is allowed.
                                    if (listener != null) listener.onResult(true, position);
                                }, context));
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        loader.dismiss();
                        // A failure only shows a toast; nothing is recorded.
                        showToast(context, msg, 0);
                    }
                });
    }

    /** The first of the texts that is set. */
    public static String firstNonEmptyOf(String first, String second, String third) {
        if (first != null && !first.isEmpty()) return first;
        // The third is returned as is, even when it is empty or null.
        return second != null && !second.isEmpty() ? second : third;
    }

    /** A content's type as purchasecontent takes it: "album" for an album, else its own type. */
    public static String albumTypeOrDefault(String type, String locked, String isAlbum) {
        // Only "true", in any letter case, marks an album; null or any other value keeps type.
        return "true".equalsIgnoreCase(isAlbum) ? "album" : type;
    }

    /** Unlocked here since the videos list was last loaded (PrefsManager.clearUnlockedContent empties it). */
    public static boolean isUnlockedContent(String contentId) {
        // A missing preference reads as an empty set.
        return PrefsManager.getInstance().getPreferences().getStringSet("unlocked_content", new java.util.HashSet<>()).contains(contentId);
    }

    /** The report reasons (app config's reported_tags) to pick one from, with a comment; sent by ReportSubmitListener. */
    public static void showReportDialogForContent(Context context, String contentId, String title, android.view.View anchor) {
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.setContentView(com.fans.shivangiverma.R.layout.dialog_report);
        ((android.widget.TextView) dialog.findViewById(com.fans.shivangiverma.R.id.tv_report_heading)).setText(title);
        // The previous dialog's reason is cleared, so submitting without picking one does not
        // reuse it.
        setSelectedReportOption(null);
        android.widget.TextView submit = dialog.findViewById(com.fans.shivangiverma.R.id.tv_submit);
        androidx.recyclerview.widget.RecyclerView options = dialog.findViewById(com.fans.shivangiverma.R.id.rv_report_options);
        options.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        options.setAdapter(new app.ui.adapters.ReportOptionAdapter(context, UserSession.getInstance().getAppConfig().reported_tags,
                new ReportOptionViewHolder(submit, dialog.findViewById(com.fans.shivangiverma.R.id.ll_report_comment), context)));
        submit.setOnClickListener(new ReportSubmitListener(context, dialog.findViewById(com.fans.shivangiverma.R.id.et_report_comment), contentId, dialog));
        dialog.show();
    }

    /** The report icon's menu: one item, "Report", which needs a logged-in customer. */
    public static void showReportMenu(Context context, android.widget.ImageView anchor) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(context, anchor);
        menu.getMenu().add("Report");
        menu.setOnMenuItemClickListener(item -> {
            // Guests are sent to log in; customers get a thank-you only, and no request is sent
            // from here.
            if (!UserSession.getInstance().hasUserDetails()) showLoginDialog(context);
            else showMessageDialog(context, "Thank you, we will look into it");
            return true;
        });
        menu.show();
    }

    /** A customer without a verified mobile number is asked to verify it (profile screen). */
    /** The pop-up that verifies the customer's mobile number by a code (requestotp / verifyotp, activity "verify"):
     * the number and GET OTP, then the code, VERIFY and a resend timer; the callback hears the server's message. */
    public static void showMobileEmailVerificationDialog(Context context, android.app.Dialog dialog, boolean cancelable, boolean email, Object callback) {
        dialog.setContentView(com.fans.shivangiverma.R.layout.dialog_mobile_verification);
        dialog.setCancelable(cancelable);
        android.widget.TextView title = dialog.findViewById(com.fans.shivangiverma.R.id.tv_verify_title);
        android.widget.TextView description = dialog.findViewById(com.fans.shivangiverma.R.id.tv_verify_description);
        android.widget.EditText mobileInput = dialog.findViewById(com.fans.shivangiverma.R.id.et_verify_mobile);
        // Static fields: the last pop-up shown owns these views, and the OTP listeners and the
        // timer act on them.
        sendRequestView = dialog.findViewById(com.fans.shivangiverma.R.id.tv_send_request);
        resendView = dialog.findViewById(com.fans.shivangiverma.R.id.tv_resend_otp);
        editMobileView = dialog.findViewById(com.fans.shivangiverma.R.id.tv_edit_mobile);
        otpEditText = dialog.findViewById(com.fans.shivangiverma.R.id.et_verify_otp);
        sendRequestView.setText("GET OTP");
        // GET OTP starts disabled until the number field's watcher enables it.
        sendRequestView.setEnabled(false);
        mobileInput.addTextChangedListener(new OtpTextWatcher());
        // An AppUtilsCallback hears the message. A Callback2 hears only onComplete and the message
        // is dropped. Any other object, null included, hears nothing.
        AppUtilsCallback done = callback instanceof AppUtilsCallback ? (AppUtilsCallback) callback
                : message -> { if (callback instanceof Callback2) ((Callback2) callback).onComplete(); };
        sendRequestView.setOnClickListener(new OtpClickListener(context, title, description, mobileInput, dialog, done));
        resendView.setOnClickListener(new OtpResendClickListener(context, title, description, mobileInput, dialog));
        editMobileView.setOnClickListener(new ResetOtpClickListener(mobileInput, dialog));
        android.widget.TextView codeView = dialog.findViewById(com.fans.shivangiverma.R.id.tv_phone_code);
        // The label shows the dialling code chosen last, "+91" until another is picked.
        codeView.setText(getCurrentTitle());
        codeView.setOnClickListener(new CountryCodeClickListener(context, codeView));
        dialog.show();
    }

    /** The balance after an unlock, shown once; its OK hands the balance to the caller. */
    public static void showBalanceDialog(Context context, android.app.Dialog dialog, boolean cancelable, boolean unused, StringCallback callback) {
        // The flag is written before the dialog appears, so it counts as shown even when closed
        // without OK.
        PrefsManager.getInstance().getPreferences().edit().putBoolean("balance_dialog_shown", true).apply();
        String balance = UserSession.getInstance().getWalletBalance();
        new AlertDialog.Builder(context).setMessage("Your balance: " + balance + " coins").setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onResult(balance)).show();
    }

    public static void updateBalance(Context context, String balance) {
        UserSession.getInstance().setWalletBalance(balance);
    }

    /** A locked podcast track: unlocked for its coins like any content (PurchaseConfirmListener → purchasecontent). */
    public static void showPurchaseContentDialog(Context context, data.feed.FeedItem track, int position,
                                                 com.jalvovex.florasaini.app.callback.PurchaseResultListener listener) {
        if (!UserSession.getInstance().hasUserDetails()) {
            showLoginDialog(context);
            return;
        }
        android.app.Dialog dialog = confirmDialog(context, "Unlock " + track.title + " for " + track.coins + " coins?");
        android.widget.TextView ok = dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_ok);
        ok.setOnClickListener(new PurchaseConfirmListener(ok, dialog, track, context, position, listener));
        dialog.show();
    }

    /** Shares a link to a podcast track of an album; the link carries what the splash screen reads back from it. */
    public static void createDynamicShareLink(Context context, String caption, String title, String date, String cover, String count,
                                              String bucketCode, String parentId, String bucketId, String contentId) {
        // Each value is its own query parameter, encoded by the builder, so spaces or '&' in a
        // caption survive.
        android.net.Uri link = android.net.Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", context.getPackageName()).appendQueryParameter("bucket_code", bucketCode)
                .appendQueryParameter("content_id", contentId).appendQueryParameter("CAPTION_ALBUM", caption)
                .appendQueryParameter("TITLE_ALBUM", title).appendQueryParameter("DATE_ALBUM", date)
                .appendQueryParameter("COVER_ALBUM", cover).appendQueryParameter("COUNT_ALBUM", count)
                .appendQueryParameter("PARENT_ID", parentId).appendQueryParameter("BUCKET_ID", bucketId).build();
        android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + link);
        context.startActivity(android.content.Intent.createChooser(share, "Share via").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Too few coins for a purchase of the given price: the customer is offered the coin packs (PurchaseCoinsClickListener). */
    public static void showRechargeOptionsDialog(Context context, String coins) {
        android.app.Dialog dialog = confirmDialog(context, "You need " + coins + " coins for this. Please recharge your wallet.");
        dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_ok).setOnClickListener(new PurchaseCoinsClickListener(dialog, context));
        dialog.show();
    }

    /** A server's refusal, shown with one button that closes it. */
    public static void showFeedbackWithButton(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The same dialog, for Kotlin callers passing a lambda that takes the message. */
    public static void showMobileEmailVerificationDialog(Context context, android.app.Dialog dialog, boolean cancelable, boolean email, AppUtilsCallback callback) {
        // The cast makes the call resolve to the Object overload; without it this method would
        // call itself.
        showMobileEmailVerificationDialog(context, dialog, cancelable, email, (Object) callback);
    }

    // ---- wardrobe

    /** The wardrobe items the customer hearted: one WARDROBE_WISHLIST row holding their ids as a JSON list. */
    public static boolean isWishlisted(String productId) {
        return wishlistIds().contains(productId);
    }

    public static void addWishlistContentId(String productId) {
        java.util.ArrayList<String> ids = wishlistIds();
        // Duplicates are skipped, and the table is emptied and rewritten as one row.
        if (ids.contains(productId)) return;
        ids.add(productId);
        com.jalvovex.florasaini.models.sqlite.WardrobeWishlistDao dao = com.jalvovex.florasaini.RazrApplication.daoSession.getWardrobeWishlistDao();
        dao.deleteAll();
        dao.insert(new com.jalvovex.florasaini.models.sqlite.WardrobeWishlist(GsonHolder.getGson().toJson(ids)));
    }

    private static java.util.ArrayList<String> wishlistIds() {
        java.util.List<com.jalvovex.florasaini.models.sqlite.WardrobeWishlist> rows =
                com.jalvovex.florasaini.RazrApplication.daoSession.getWardrobeWishlistDao().loadAll();
        // Only the first row is read; no row or empty JSON gives an empty list.
        String json = rows.isEmpty() ? null : rows.get(0).getWishlist_content_ids();
        java.util.ArrayList<String> ids = json == null || json.isEmpty() ? null
                : GsonHolder.getGson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.ArrayList<String>>() { }.getType());
        return ids == null ? new java.util.ArrayList<>() : ids;
    }

    /** A wardrobe order was placed (products/store/purchase answered 200): its "My orders" opens the customer's store orders. */
    public static void showOrderSuccessDialog(Context context) {
        new AlertDialog.Builder(context).setTitle("Order placed")
                .setMessage("Your order has been placed successfully. You will receive the delivery details by email.")
                .setPositiveButton(com.fans.shivangiverma.R.string.str_wardrobe_my_orders,
                        (d, w) -> com.jalvovex.florasaini.activity.WardrobeOrdersListActivity.launch((Activity) context))
                .setNegativeButton(android.R.string.ok, null).show();
    }

    /** The wallet holds fewer coins than the wardrobe item costs: its recharge opens the coin packs (WardrobeRechargeClickListener). */
    public static void showWardrobeBuyDialog(Context context, com.jalvovex.florasaini.models.WardrobeList item) {
        android.app.Dialog dialog = confirmDialog(context, "You need " + item.coins + " coins to buy " + (item.name == null ? "this item" : item.name)
                + ". Your balance is " + UserSession.getInstance().getWalletBalance() + " coins. Please recharge your wallet.");
        dialog.findViewById(com.fans.shivangiverma.R.id.tv_dialog_ok).setOnClickListener(new WardrobeRechargeClickListener(dialog, context));
        dialog.show();
    }

    /** A message with one button; the listener hears it once the button is pressed (a video call's feedback, a live purchase). */
    public static void showFeedbackWithCallback(Context context, String title, String message, String button,
                                                com.jalvovex.florasaini.app.callback.MessageListener listener) {
        // Not cancelable, so the button is the only way out and the listener hears INFO then.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(button, (d, w) -> listener.onMessage(com.jalvovex.florasaini.models.MsgType.INFO, message)).show();
    }

    /** The next change of the layout's children is animated. */
    public static void beginTransitionAnimation(android.view.ViewGroup layout) {
        androidx.transition.TransitionManager.beginDelayedTransition(layout);
    }

    /** The text in the given colour, scaled by size and bold if asked. */
    public static CharSequence styledText(String text, Float size, Boolean bold, int color) {
        android.text.SpannableString styled = new android.text.SpannableString(text);
        // size and bold are boxed and must not be null; each span covers the whole text.
        styled.setSpan(new android.text.style.RelativeSizeSpan(size), 0, text.length(), 0);
        styled.setSpan(new android.text.style.ForegroundColorSpan(color), 0, text.length(), 0);
        if (bold) styled.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(), 0);
        return styled;
    }

    // ---- mobile verification pop-up (showMobileEmailVerificationDialog) and its pieces

    private static android.widget.TextView sendRequestView, resendView, editMobileView, emailSendRequestView;
    // The country picked with the pop-up's code label (CountryCodeClickListener → ResultCallback2) and its dialling code.
    private static String dialCode = "+91", selectedCountry = "India";
    private static AppState appState;

    public static void passThrough(String code) {
        dialCode = code;
    }

    public static void setSelectedCountry(String country) {
        selectedCountry = country;
    }

    public static String getCurrentTitle() {
        return dialCode;
    }

    public static void setAppState(AppState picker) {
        appState = picker;
    }

    public static AppState getAppState() {
        return appState;
    }
    private static android.widget.EditText otpEditText;
    private static android.os.CountDownTimer resendTimer;

    public static android.widget.TextView getSendRequestView() {
        return sendRequestView;
    }

    public static android.widget.TextView getResendView() {
        return resendView;
    }

    public static android.widget.TextView getEditMobileView() {
        return editMobileView;
    }

    public static android.widget.EditText getOtpEditText() {
        return otpEditText;
    }

    public static android.widget.TextView getEmailSendRequestView() {
        return emailSendRequestView;
    }

    /** Asks for a code for the number (requestotp, activity verify); then the code row shows, with a 30 s resend timer. */
    public static void submitMobileVerificationAlias(Context context, android.widget.TextView title, android.widget.TextView description,
                                                    android.widget.EditText mobileInput, android.widget.TextView resend, android.widget.TextView send,
                                                    android.widget.LinearLayout mobileLayout, android.widget.LinearLayout otpLayout) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("identity", "mobile");
        // The leading '+' is dropped, so "+91" goes as "91"; dialCode must keep that one-character
        // prefix.
        params.put("mobile_code", dialCode.substring(1));
        params.put("mobile", mobileInput.getText().toString().trim());
        params.put("activity", "verify");
        api.ApiClientDirect.getApiService().mobileGetOtp(UserSession.getInstance().getAuthToken(), params)
                .enqueue(new api.ApiCallback<com.jalvovex.florasaini.models.Login>() {
                    @Override
                    public void onSuccess(retrofit2.Response<com.jalvovex.florasaini.models.Login> response) {
                        com.jalvovex.florasaini.models.Login body = response.body();
                        if (body == null || body.error) {
                            description.setText(firstError(context, body));
                            return;
                        }
                        description.setText(body.message);
                        mobileLayout.setVisibility(android.view.View.GONE);
                        otpLayout.setVisibility(android.view.View.VISIBLE);
                        send.setText("VERIFY");
                        send.setEnabled(true);
                        // A running timer is stopped first, so only one counts down.
                        if (resendTimer != null) resendTimer.cancel();
                        // Thirty seconds, ticking every second.
                        resendTimer = new ResendOtpTimer(30000, 1000).start();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        description.setText(message);
                    }
                });
    }

    private static String firstError(Context context, com.jalvovex.florasaini.models.Login body) {
        // The server's first error message, or else the generic string.
        return body != null && body.error_messages != null && body.error_messages.length > 0
                ? body.error_messages[0] : context.getString(com.fans.shivangiverma.R.string.str_something_wrong);
    }

    /** Checks the code the customer typed (verifyotp); on success the number is the customer's verified mobile. */
    public static void requestMobileOtp(Context context, android.widget.TextView description, String mobile, String otp,
                                        android.app.Dialog dialog, AppUtilsCallback callback) {
        // Fewer than six characters are refused before any request, and an empty field gets its
        // own message.
        if (otp.length() < 6) {
            description.setText(otp.isEmpty() ? "Please enter the OTP" : "Please enter the 6-digit OTP");
            return;
        }
        com.jalvovex.florasaini.models.MobileVerify request =
                new com.jalvovex.florasaini.models.MobileVerify("mobile", dialCode.substring(1), mobile, "verify", Integer.parseInt(otp));
        api.ApiClientDirect.getApiService().verifyOtp(UserSession.getInstance().getAuthToken(), request)
                .enqueue(new api.ApiCallback<com.jalvovex.florasaini.models.Login>() {
                    @Override
                    public void onSuccess(retrofit2.Response<com.jalvovex.florasaini.models.Login> response) {
                        com.jalvovex.florasaini.models.Login body = response.body();
                        if (body == null || body.error) {
                            description.setText(firstError(context, body));
                            return;
                        }
                        // Saved as verified before the dialog closes and the callback hears the
                        // server's message.
                        UserSession.getInstance().setVerifiedMobile(mobile);
                        if (resendTimer != null) resendTimer.cancel();
                        dialog.dismiss();
                        callback.onResult(body.message);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        description.setText(message);
                    }
                });
    }

    /** A top fan's picture on its own, full screen. */
    public static void showTopFanPreview(Context context, com.jalvovex.florasaini.models.sqlite.TopFansLeaderboard fan) {
        showImagePreview(context, fan.picture);
    }

    /** Opens this app's page in the system settings (to grant a refused permission). */
    public static void openAppSettings(Context context) {
        context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** A picture of a chat shown over the whole screen; a tap closes it. */
    public static void showFullImage(Activity activity, String imageUrl) {
        android.app.Dialog dialog = new android.app.Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        android.widget.ImageView image = new android.widget.ImageView(activity);
        image.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        com.bumptech.glide.Glide.with(activity).load(imageUrl).into(image);
        dialog.show();
    }

    /** Shares a picture file (through the app's FileProvider) with an app the user picks. */
    public static void shareImage(File image, Context context) {
        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(context, "com.fans.starapp.provider", image);
        android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri).addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(android.content.Intent.createChooser(share, "Share via"));
    }

    /** Copies the text (a transaction id) to the clipboard. */
    public static void copyToClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied.
        if (clipboard != null) clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Txn ID", text));
    }

    /** Opens the view to its full height with an animation (HeightExpandAnimation). */
    public static void expandViewAnimated(final android.view.View view) {
        view.measure(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        int targetHeight = view.getMeasuredHeight();
        // The view starts at 1 px and visible, and the animation grows it to the measured height.
        view.getLayoutParams().height = 1;
        view.setVisibility(android.view.View.VISIBLE);
        HeightExpandAnimation animation = new HeightExpandAnimation(view, targetHeight);
        // One millisecond per dp of height: 300 px at density 2.0 takes 150 ms.
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /** The ledger row's open detail view folds back (HeightCollapseAnimation hides it at the end); LedgerItemClickListener's second tap. */
    public static void expandView(final android.view.View view) {
        // Runs from the current measured height, so the view must already have been laid out.
        int initialHeight = view.getMeasuredHeight();
        HeightCollapseAnimation animation = new HeightCollapseAnimation(view, initialHeight);
        animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /** Underlines the text in the given colour (TransactionDetailsActivity's help link). */
    public static void applyLinkStyle(Context context, String text, android.widget.TextView view, int colorRes) {
        android.text.SpannableString content = new android.text.SpannableString(text);
        content.setSpan(new android.text.style.UnderlineSpan(), 0, text.length(), 0);
        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        view.setText(content);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setupWindow(Context context) {
        setStatusBarColor2(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isValidEmail(String email) {
        return isValidEmailAddress(email);
    }

    public static void logScreenEvent(String screen, String action, String label) {
        sendAnalyticsEvent(screen, action, label);
    }

    /** An event with its properties (the feedback dialog's form), sent to analytics only. */
    public static void sendAnalyticsPayload(String event, java.util.Map<String, String> properties) {
        sendAnalyticsEvent(event, "payload", String.valueOf(properties));
    }

    public static void promptLogin(Context context) {
        showLoginDialog(context);
    }

    public static void showMessage(Context context, String message) {
        showMessageDialog(context, message);
    }

    public static void openWebPage(Context context, String url, String title) {
        openWebLink(context, url, title);
    }

    /** Opens the phone's dialer with the number. */
    public static void openDialer(Context context, String number) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + number))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens a mail app addressed to the support address shown on Help & Support. */
    public static void openEmailClient(Context context) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:help@support.example"))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---- likes, comments and reports

    private static com.jalvovex.florasaini.models.ReportOptionModel selectedReportOption;

    /** The reason picked in the open report dialog (null until one is). */
    public static com.jalvovex.florasaini.models.ReportOptionModel getSelectedReportOption() {
        return selectedReportOption;
    }

    public static void setSelectedReportOption(com.jalvovex.florasaini.models.ReportOptionModel option) {
        selectedReportOption = option;
    }

    /** Sends a content report (support/customer/report/content); the dialog closes once the server took it. */
    public static void submitFeedback(Context context, String contentId, String reason, String comment, android.app.Dialog dialog) {
        java.util.HashMap<String, String> form = new java.util.HashMap<>();
        form.put("content_id", contentId);
        form.put("reason", reason);
        form.put("comment", comment);
        // The device id goes with every report.
        api.ApiClientDirect.getApiService().reportContent(UserSession.getInstance().getAuthToken(), getDeviceId(), "", form)
                .enqueue(new api.ApiCallback<com.jalvovex.florasaini.models.Login>() {
                    @Override
                    public void onSuccess(retrofit2.Response<com.jalvovex.florasaini.models.Login> response) {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        // A body-less answer shows "Reported"; a null message in the body shows
                        // nothing.
                        showToast(context, response.body() == null ? "Reported" : response.body().message, 0);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        showToast(context, msg, 0);
                    }
                });
    }

    /** A message whose button opens the customer's profile (to complete it first). */
    public static void showGoToProfileFeedback(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Go to profile", (d, w) -> context.startActivity(
                        com.jalvovex.florasaini.activity.ProfileActivityNew.newIntent().addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))).show();
    }

    /** One emoji (a Unicode code point) as text. */
    public static String codePointToString(int codePoint) {
        // Code points beyond the basic plane become two chars: 0x1F600 gives a string of length 2.
        return new String(Character.toChars(codePoint));
    }
    // ---- live events

    /** A live whose start (schedule_at) has come. */
    public static boolean isLiveOnAir(com.jalvovex.florasaini.models.BucketInnerContent live) {
        // Read in the device's time zone. An unparsable schedule_at gives 0, so that live counts
        // as on air.
        return parseDateToMillis(live.schedule_at, "yyyy-MM-dd HH:mm:ss") <= System.currentTimeMillis();
    }

    public static boolean isLiveEventPurchased(String liveId) {
        return idList(16).contains(liveId);
    }

    /** Keeps a bought live event (the map's content_id) in table 16. */
    public static void addPurchasedEventId(java.util.HashMap<String, String> purchase) {
        java.util.ArrayList<String> ids = idList(16);
        // An id already bought is not added again; table 16 is rewritten as one row.
        if (ids.contains(purchase.get("content_id"))) return;
        ids.add(purchase.get("content_id"));
        CacheManager.getInstance().clearTable(16);
        CacheManager.getInstance().insert(16, new com.jalvovex.florasaini.models.sqlite.LiveEventPurchase(GsonHolder.getGson().toJson(ids)));
    }

    /** A live event as a purchasable item (its id, name, coins and type), kept out of the feed's cache. */
    public static com.jalvovex.florasaini.models.sqlite.BucketContentsData buildBucketContentsSafely(Context context, String code, String parentId,
                                                                                                    String id, com.jalvovex.florasaini.models.BucketInnerContent c) {
        com.jalvovex.florasaini.models.sqlite.BucketContentsData d = new com.jalvovex.florasaini.models.sqlite.BucketContentsData();
        d.code = code;
        d.parent_id = parentId;
        // The id comes from the caller, not from the content item.
        d._id = id;
        d.name = c.name;
        d.coins = c.coins;
        d.type = c.type;
        d.commercial_type = c.commercial_type;
        // Nothing is inserted into any table, unlike buildBucketContentsData.
        return d;
    }

    /**
     * Buys a live event (customers/passbook/purchaselive) when the wallet holds its coins (BucketPurchaseCallback tells the
     * listener); with too few coins the customer is offered the coin packs.
     */
    public static void purchaseIfBalanceEnough(Context context, com.jalvovex.florasaini.models.sqlite.BucketContentsData live,
                                               app.widget.dialog.LoadingDialog loader, com.jalvovex.florasaini.app.callback.PurchaseResultListener listener) {
        // live.coins must be a plain whole number here; unlike coinsOf, nothing falls back to 0.
        if (UserSession.getInstance().getCoinsBalance() < Long.parseLong(live.coins)) {
            showRechargeOptionsDialog(context, live.coins);
            return;
        }
        java.util.HashMap<String, String> form = new java.util.HashMap<>();
        form.put("content_id", live._id);
        // Coins are sent as the item's own text.
        form.put("coins", live.coins);
        form.put("platform", "android");
        form.put("v", "1.0.5");
        loader.show();
        api.ApiClientDirect.getApiService().purchaseLive(UserSession.getInstance().getAuthToken(), form)
                .enqueue(new BucketPurchaseCallback(loader, live, listener, context));
    }

    /** The live event's guests, one name a line. */
    public static void showCastList(Context context, java.util.List<com.jalvovex.florasaini.models.Cast> casts, android.widget.LinearLayout into) {
        into.removeAllViews();
        for (com.jalvovex.florasaini.models.Cast cast : casts) {
            android.widget.TextView name = new android.widget.TextView(context);
            name.setText(cast.firstName);
            into.addView(name);
        }
    }

    public static void showMessageToast(Context context, String message, int duration) {
        // A null message becomes "Something went wrong"; an empty one still shows nothing.
        showToast(context, message == null ? "Something went wrong" : message, duration);
    }

    public static void showFirstMessage(Context context, java.util.List<String> messages, int duration) {
        // Only the first message is shown.
        showMessageToast(context, messages == null || messages.isEmpty() ? null : messages.get(0), duration);
    }

    /** Reads the wallet again (customers/getcoinsxp); the callback, if any, hears when it is saved. */
    public static void fetchUserWallet(String authToken, Callback2 callback) {
        api.ApiClientDirect.getApiService().getCoinsXp(authToken, "1.0.5").enqueue(new CoinsResponseHandler(callback));
    }

    /** The Agora channel of a live or call: its Agora settings' channel. */
    public static String buildAgoraChannel(com.jalvovex.florasaini.models.agoramodel.AgoraData data) {
        // Missing data or a missing channel gives an empty string.
        return data == null || data.channel == null ? "" : data.channel;
    }
    /** A server's refusal or failure told in a dialog with its title (the tag names the dialog's kind). */
    public static void showMessageIfError(String tag, Context context, String title, String message, boolean cancelable, boolean showOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        // With showOk false and cancelable false, the user has no way to close the dialog.
        if (showOk) builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
