/*
 * Full-screen dialog that previews one content item opened from a notification. It shows an image
 * or video cover, like and comment counts, and a price overlay for paid items, and routes taps to
 * playback, comments, liking, reporting or purchase. onCreate inflates the layout and calls
 * findViews, which wires the listeners and then binds the data. bindDetails picks bindPaidState or
 * bindVideoState by content type, and each of those calls one show method that sets the overlay
 * and loads an image. The dialog is also the PurchaseResultListener for its own purchase prompt:
 * it reveals the content in onResult and then passes the result on to the outer listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.activity.ExoplayerPlayListView;
import com.jalvovex.florasaini.activity.YouTubeActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.TouchImageView;

import app.common.ExpandableText;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;

import java.util.ArrayList;

public class NotificationPreviewDialog extends Dialog implements View.OnClickListener, PurchaseResultListener {
    public TouchImageView previewImage;
    public TextView optionButton, detailsView, costText;
    public ProgressBar progressBar;
    public ImageView lockIcon, albumIcon, playIcon;
    /**
     * This field is static, so all instances share it, and each findViews call points it at the
     * newest dialog's view.
     */
    public static TextView commentCountView;
    public ExpandableText helper;
    public TextView likeCountView, durationText;
    public RelativeLayout paidLockLayout;
    public BucketContentsData content;
    public PurchaseResultListener listener;
    /**
     * The constructor appends the content id, for example "Notification View Screen : abc". The
     * result is used for screen tracking and for the like analytics events.
     */
    public String screenName = "Notification View Screen";
    public Context context;

    public NotificationPreviewDialog(Context context, BucketContentsData content, PurchaseResultListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.listener = listener;
        // Requires a non-null content, because its id is read here before any null check in
        // bindDetails.
        screenName += " : " + content._id;
    }

    @Override
    public void show() {
        super.show();
        // The screen view is tracked on every show, not only the first.
        AppUtils.trackScreenView(screenName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor2(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_preview_notification);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void findViews() {
        optionButton = findViewById(R.id.tv_option);
        // The text helper must exist before bindDetails, which calls applyText on it.
        helper = new ExpandableText.ExpandableTextBuilder(context).build();
        previewImage = findViewById(R.id.iv_preview);
        likeCountView = findViewById(R.id.tvLikeCount);
        commentCountView = findViewById(R.id.tvCommentCount);
        playIcon = findViewById(R.id.ivPlayVideo);
        albumIcon = findViewById(R.id.iv_album_icon);
        detailsView = findViewById(R.id.tv_details_preview);
        progressBar = findViewById(R.id.pb_preview);
        paidLockLayout = findViewById(R.id.relative_paid_lock);
        LinearLayout linearContentCost = findViewById(R.id.linear_content_cost);
        costText = findViewById(R.id.tv_content_cost);
        TextView unlockButton = findViewById(R.id.tv_unlock_btn);
        lockIcon = findViewById(R.id.iv_lock);
        durationText = findViewById(R.id.tv_duration);
        // Both calls use the view fields above without null checks, so they must run after every
        // lookup.
        setClickListeners();
        bindDetails();
    }

    public final void bindDetails() {
        if (content != null) {
            // A null name is passed as an empty string, and the expandable text is applied only
            // when a real name exists.
            ViewAnimationUtils.setTextOrHideDefault(detailsView, content.name == null ? "" : content.name);
            if (content.name != null) {
                helper.applyText(detailsView, content.name);
            }
            if (content.type != null) {
                // "poll" and "photo" share the paid-image path, and "video" uses bindVideoState.
                // Any other type hides both icons and loads no preview image. A null type skips
                // this switch, but the like and comment binding below still runs.
                switch (content.type) {
                    case "poll":
                    case "photo": {
                        playIcon.setVisibility(View.GONE);
                        if (content.is_album != null &&
                                content.is_album.equalsIgnoreCase("true")) {
                            albumIcon.setVisibility(View.GONE);
                        } else albumIcon.setVisibility(View.GONE);
                        bindPaidState();
                        break;
                    }
                    case "video":
                        playIcon.setVisibility(View.VISIBLE);
                        albumIcon.setVisibility(View.GONE);
                        bindVideoState();
                        break;
                    default:
                        albumIcon.setVisibility(View.GONE);
                        playIcon.setVisibility(View.GONE);
                        break;
                }
            }
            // A failure in the local liked lookup is caught, so the count binding below still
            // runs.
            try {
                if (AppUtils.isLikedContent(content._id)) {
                    likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_feed_white, 0, 0, 0);
                } else {
                    likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike_feed_white, 0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Non-empty counts must be plain integers. A value such as "12k" makes Long.parseLong
            // throw, and that exception is not caught here.
            if (content.like_count != null && content.like_count.length() > 0) {
                long count = Long.parseLong(String.valueOf(content.like_count));
                ViewAnimationUtils.setTextOrHideDefault(likeCountView, "" + AppUtils.formatCount(count));
            }
            if (content.comment_count != null && content.comment_count.length() > 0) {
                long commentCount = Long.parseLong(String.valueOf(content.comment_count));
                ViewAnimationUtils.setTextOrHideDefault(commentCountView, "" + AppUtils.formatCount(commentCount));
            }
            // The comment count is hidden only when the flag reads "false" in any letter case.
            // INVISIBLE keeps its space in the layout, and null, empty or other values show it.
            if (content.is_commentbox_enable != null && content.is_commentbox_enable.length() > 0 &&
                    content.is_commentbox_enable.equalsIgnoreCase("false")) {
                commentCountView.setVisibility(View.INVISIBLE);
            } else {
                commentCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        paidLockLayout.setOnClickListener(this);
    }

    public final void bindPaidState() {
        // coins must be an integer string, or parseInt throws. For example, "50" purchased with a
        // cached photo_thumb shows the unlocked photo, and purchased without that thumb it still
        // shows the locked preview. "50" not purchased hides the option button and locks the
        // preview, while "0" or null counts as free.
        if (content.coins != null && Integer.parseInt(content.coins) > 0) {
            if (AppUtils.isContentPurchasedLocal(content._id)) {
                optionButton.setVisibility(View.VISIBLE);
                PurchaseContent data = CacheManager.getInstance().getPurchaseContent(content._id);
                if (data != null && !TextUtils.isEmpty(data.photo_thumb)) {
                    showUnlockedPhoto();
                } else {
                    showLockedPreview();
                }
            } else {
                optionButton.setVisibility(View.INVISIBLE);
                showLockedPreview();
            }
        } else {
            optionButton.setVisibility(View.VISIBLE);
            showFreePreview();
        }
    }

    public final void bindVideoState() {
        // The duration shows when present. It is hidden when only a caption exists, and when both
        // are empty its visibility is left as the layout set it.
        if (content.duration != null && content.duration.length() > 0) {
            durationText.setVisibility(View.VISIBLE);
            ViewAnimationUtils.setTextOrHideDefault(durationText, content.duration);
        } else if (content.caption != null && content.caption.length() > 0) {
            durationText.setVisibility(View.GONE);
        }
        // A paid video is shown unlocked only when it is recorded as purchased locally. Otherwise
        // it gets the partial preview, and free videos get the plain cover.
        if (content.coins != null && Integer.parseInt(content.coins) > 0) {
            if (AppUtils.isContentPurchasedLocal(content._id)) {
                optionButton.setVisibility(View.VISIBLE);
                showUnlockedVideo();
            } else {
                optionButton.setVisibility(View.INVISIBLE);
                showPartialPreview();
            }
        } else {
            optionButton.setVisibility(View.VISIBLE);
            showFreeCover();
        }
    }

    public final void showFreePreview() {
        paidLockLayout.setVisibility(View.GONE);
        ImageLoader.loadWithProgress(previewImage, AppUtils.getThumbnailUrl(content), progressBar);
    }

    public final void showLockedPreview() {
        paidLockLayout.setVisibility(View.VISIBLE);
        // The price text is built from the raw coins string, for example "Unlock premium content
        // for 50 coins."
        costText.setText("Unlock premium content for " + content.coins + " coins.");
        // The show methods set locked on the shared content object, so any other holder of the
        // same object sees the change.
        content.locked = "true";
        // Locked photos load the blurred URL instead of the thumbnail.
        ImageLoader.loadWithProgress(previewImage, AppUtils.getBlurPhotoUrl(content), progressBar);
    }

    public final void showUnlockedPhoto() {
        paidLockLayout.setVisibility(View.GONE);
        content.locked = "false";
        ImageLoader.loadWithProgress(previewImage, AppUtils.getThumbnailUrl(content), progressBar);
    }

    public final void showPartialPreview() {
        content.locked = "true";
        // A non-zero partial_play_duration means part of the video can play, so the overlay is
        // hidden and the play icon stays reachable. For example, "30" hides the overlay, while "0"
        // or empty shows it with the price. A non-numeric value makes parseLong throw.
        if (content.partial_play_duration != null
                && content.partial_play_duration.length() > 0 && Long.parseLong(content.partial_play_duration) != 0) {
            ImageLoader.loadYoutubeThumbnailWithProgress(previewImage, content.player_type,
                    (content.video_cover == null ? "" : content.video_cover),
                    (content.embed_code != null ? content.embed_code : ""), progressBar);
            paidLockLayout.setVisibility(View.GONE);
            costText.setText("Unlock premium content for " + content.coins + " coins.");
        } else {
            ImageLoader.loadYoutubeThumbnail(previewImage, content.player_type,
                    (content.video_cover == null ? "" : content.video_cover),
                    (content.embed_code != null ? content.embed_code : ""));
            paidLockLayout.setVisibility(View.VISIBLE);
            costText.setText("Unlock premium content for " + content.coins + " coins.");
        }
    }

    public final void showFreeCover() {
        ImageLoader.loadYoutubeThumbnailPlain(previewImage, content.player_type,
                (content.video_cover == null ? "" : content.video_cover),
                (content.embed_code != null ? content.embed_code : ""));
        paidLockLayout.setVisibility(View.GONE);
        // Free videos hide the price text as well as the overlay.
        costText.setVisibility(View.GONE);
    }

    public final void showUnlockedVideo() {
        content.locked = "false";
        ImageLoader.loadYoutubeThumbnailPlain(previewImage, content.player_type,
                (content.video_cover == null ? "" : content.video_cover),
                (content.embed_code != null ? content.embed_code : ""));
        paidLockLayout.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivPlayVideo:
                playVideo();
                break;
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.relative_paid_lock:
                AppUtils.showPreviewPurchaseOptions(context, content, 0, this);
                break;
            case R.id.tvCommentCount:
                openComments();
                break;
            case R.id.tvLikeCount:
                likeContent();
                break;
            case R.id.tv_option:
                AppUtils.showReportDialogForContent(context, content._id, "Report an issue", v);
                break;
        }
    }

    public final void playVideo() {
        // Nothing happens when video_url or player_type is null, or when player_type is neither
        // "youtube" nor "internal". The YouTube path needs a non-null video_url too, even though
        // it sends only embed_code.
        if (content.video_url != null && content.player_type != null) {
            switch (content.player_type) {
                case "youtube":
                    if (content.embed_code != null) {
                        Intent intent = new Intent(context, YouTubeActivity.class);
                        // The new-task flag lets startActivity work when the dialog's context is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("video_url", content.embed_code);
                        intent.putExtra("embed", content.embed_code);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Currently this video is not available.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "internal":
                    if (content.video_url != null && content.video_url.length() > 0) {
                        Intent intent = new Intent(context, ExoplayerPlayListView.class).
                                putExtra("BUCKET_CODE", content.code);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("VIDEO_URL", content.video_url);
                        intent.putExtra("COVER_IMG", content.video_cover == null ? "" : content.video_cover);
                        String name = "";
                        if (content.name != null && content.name.length() > 0) {
                            name = content.name;
                        } else if (content.caption != null && content.caption.length() > 0) {
                            name = content.caption;
                        }
                        intent.putExtra("VIDEO_NAME", name);
                        intent.putExtra("VIDEO_ID", content._id == null ? "" : content._id);
                        intent.putExtra("COINS", content.coins == null ? "" : content.coins);
                        intent.putExtra("POSITION", content);
                        // The player receives a one-item playlist copied from this content. Its
                        // name falls back from name to caption and then to an empty string.
                        ArrayList<VideoBucketContentsData> videoList = new ArrayList<>();
                        VideoBucketContentsData contentsData = new VideoBucketContentsData();
                        contentsData._id = content._id;
                        contentsData.video_url = content.video_url;
                        contentsData.video_cover = content.video_cover;
                        contentsData.embed_code = content.embed_code;
                        contentsData.player_type = content.player_type;
                        contentsData.name = content.name != null && content.name.length() > 0 ? content.name :
                                (content.caption != null && content.caption.length() > 0 ? content.caption : "");
                        contentsData.coins = content.coins;
                        contentsData.partial_play_duration = content.partial_play_duration;
                        contentsData.type = content.type;
                        videoList.add(contentsData);
                        intent.putParcelableArrayListExtra("VIDEO_LIST", videoList);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    public final void likeContent() {
        // When offline, the tap is logged with the name, or the id if there is no name, and a
        // toast is shown. The double-tap filter and the like logic are skipped.
        if (!AppUtils.isNetworkAvailable(context)) {
            if (content.name != null && content.name.length() > 0) {
                AppUtils.sendAnalyticsEvent(screenName, "Like : " + content.name, "No Internet");
            } else {
                AppUtils.sendAnalyticsEvent(screenName, "Like : " + content._id, "No Internet");
            }
            Toast.makeText(context, context.getString(R.string.msg_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isDoubleTap()) {
            if (UserSession.getInstance().hasUserDetails()) {
                // The count is parsed only when it is all digits, so null or "1.2k" start from 0.
                // It is incremented before the server call, so "41" shows formatCount(42) and an
                // empty value shows "1". The liked icon and the locally stored liked id are also
                // updated before the call.
                Long count = 0L;
                if (content.like_count != null && content.like_count.matches("\\d+")) {
                    count = Long.parseLong(content.like_count);
                }
                ++count;
                String s = "1";
                if (count > 1) {
                    s = "" + AppUtils.formatCount(count);
                }
                likeCountView.setText(s);
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_feed_white, 0, 0, 0);
                AppUtils.addLikedContentId(content._id);
                // When the call completes, the global preview listener, if one is set, is told
                // about the like. Exceptions there are caught so they cannot escape the callback.
                AppUtils.fetchUserProfile(content._id, screenName, true,
                        new AppUtils.Callback2() {
                            @Override
                            public void onComplete() {
                                try {
                                    if (AppUtils.getPreviewScreenEventListener() != null) {
                                        AppUtils.getPreviewScreenEventListener().onContentLiked(content);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            } else {
                // For a session without user details, the attempt is logged and the login dialog
                // is shown, with no local count change.
                AppUtils.sendAnalyticsEvent(screenName, "Like : " + content._id, "Not Logged In");
                AppUtils.showLoginDialog(context);
            }
        }
    }


    public final void openComments() {
        try {
            // Repeated taps are filtered first, then the comments screen opens only when the
            // network is available.
            if (!AppUtils.isDoubleTap()) {
                if (AppUtils.isNetworkAvailable(context)) {
                    CommentsActivity.start(context, content._id, content.code, content.bucket_id, -1, "");
                } else {
                    Toast.makeText(context, context.getString(R.string.msg_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResult(boolean isVisible, int position) {
        // A result with isVisible false is ignored completely, including the forward to the outer
        // listener.
        if (!isVisible) return;
        // A purchased photo loads its cached photo_small, and nothing is loaded if that is
        // missing. An unpurchased photo reloads the blurred URL. Other types load a cover, with
        // video_cover taking precedence over photo_cover when both are set.
        if (AppUtils.isContentPurchasedLocal(content._id) && !TextUtils.isEmpty(content.type) &&
                content.type.equals("photo")) {
            PurchaseContent data = CacheManager.getInstance().getPurchaseContent(content._id);
            if (data != null && data.type.equals("photo") && !TextUtils.isEmpty(data.photo_small)) {
                String path = data.photo_small;
                ImageLoader.loadWithProgress(previewImage, path, progressBar);
            }
        } else if (!TextUtils.isEmpty(content.type) && content.type.equals("photo")) {
            ImageLoader.loadWithProgress(previewImage, AppUtils.getBlurPhotoUrl(content), progressBar);
        } else {
            String coverUrl = "";
            if (content.photo_cover != null && !content.photo_cover.isEmpty()) {
                coverUrl = content.photo_cover;
            }
            if (content.video_cover != null && !content.video_cover.isEmpty()) {
                coverUrl = content.video_cover;
            }
            if (coverUrl.length() > 0) {
                ImageLoader.loadWithProgress(previewImage, coverUrl, progressBar);
            }
        }
        // The overlay is hidden in every branch before the result is passed on with the same
        // position.
        paidLockLayout.setVisibility(View.GONE);
        listener.onResult(true, position);
        // When the session's isEpuBucket flag is set and the mobile number is not verified, a
        // verification dialog opens with this dialog wrapped in a BalanceUpdateListener.
        if (UserSession.getInstance().isEpuBucket() && !UserSession.getInstance().isMobileVerified()) {
            Dialog dialog = new Dialog(context, R.style.DialogSlideAnimTwo);
            AppUtils.showMobileEmailVerificationDialog(context, dialog, false, false, new BalanceUpdateListener(this));
        }
    }

    /**
     * The three static accessors only return the given dialog's screenName, content or context.
     */
    public static String getScreenName(NotificationPreviewDialog dialog) {
        return dialog.screenName;
    }

    public static BucketContentsData getContent(NotificationPreviewDialog dialog) {
        return dialog.content;
    }

    public static Context getContext(NotificationPreviewDialog dialog) {
        return dialog.context;
    }
}
