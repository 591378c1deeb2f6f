/*
 * Shows a full-screen dialog where the user rates a live event, or the app in general, and can add
 * a comment. onCreate inflates the layout, binds the views and sets the click handlers. Pressing
 * send checks that a star rating was chosen and that the network is up, then builds a form map. It
 * posts the map to the event endpoint when bucket content was given, and to the general endpoint
 * otherwise. A progress dialog is shown while the request runs, and onComplete closes the dialog
 * and notifies the listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.models.BucketInnerContent;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import api.ApiClientDirect;
import app.widget.dialog.LoadingDialog;
import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.HashMap;

public class LiveEventFeedbackDialog extends Dialog implements View.OnClickListener, AppUtils.Callback2 {

    public String screenName = "LiveEventFeedback";

    public LoadingDialog progressDialog;
    public Context context;
    public TextView sendButton;
    public BucketInnerContent bucketContent;

    public TextView eventName;
    public EditText commentInput;
    public RatingBar ratingBar;
    public ImageView backButton;
    public ImageView eventImage;
    public AppUtils.Callback2 feedbackCallback;
    public ItemClickListener listener;

    /**
     * The content may be null, and the send handler then chooses the general feedback path. The
     * loading dialog is created here so it exists before any submit call.
     */
    public LiveEventFeedbackDialog(Context context, BucketInnerContent content, ItemClickListener callback) {
        super(context);
        this.context = context;
        this.bucketContent = content;
        this.progressDialog = new LoadingDialog(this.context, "");
        listener = callback;
    }

    /**
     * Static accessors that give code outside the dialog read access to its fields.
     */
    public static LoadingDialog getProgressDialog(LiveEventFeedbackDialog dialog) {
        return dialog.progressDialog;
    }

    public static Context getContext(LiveEventFeedbackDialog dialog) {
        return dialog.context;
    }

    public static String getScreenName(LiveEventFeedbackDialog dialog) {
        return dialog.screenName;
    }

    public static AppUtils.Callback2 getFeedbackCallback(LiveEventFeedbackDialog dialog) {
        return dialog.feedbackCallback;
    }

    /**
     * Must run after setContentView in onCreate, or every findViewById here returns null. The
     * image and the name are set only when the content and the matching field are non-null, so the
     * layout defaults stay otherwise.
     */
    public final void bindViews() {
        backButton = findViewById(R.id.iv_back);
        eventImage = findViewById(R.id.imageview_event);
        eventName = findViewById(R.id.txt_event_name);
        commentInput = findViewById(R.id.edt_comment);
        ratingBar = findViewById(R.id.ratingBar);
        sendButton = findViewById(R.id.txt_send);
        if (bucketContent != null) {
            if (bucketContent.photo != null) {
                if (bucketContent.photo.medium != null) {
                    ImageLoader.loadOffline(eventImage, bucketContent.photo != null && bucketContent.photo.medium != null ? bucketContent.photo.medium : "");
                }
            }
        }
        if (bucketContent != null) {
            if (bucketContent.name != null) {
                eventName.setText(bucketContent.name != null ? bucketContent.name : "");
            }
        }
    }

    /**
     * Depends on bindViews having already assigned both views.
     */
    public final void setListeners() {
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    public final void submitEventFeedback(HashMap<String, String> map) {
        // The progress dialog is shown before the request is enqueued, and the callback receives
        // this dialog and the submitted map.
        progressDialog.show();
        ApiClientDirect.getApiService().submitLiveFeedback(UserSession.getInstance().getAuthToken(), map, "1.0.5")
                .enqueue(new FeedbackCallback(this, map));
    }

    public final void submitFeedback(HashMap<String, String> map) {
        // Same flow as the event submit, but it calls the general feedback endpoint with its own
        // callback type.
        progressDialog.show();
        ApiClientDirect.getApiService().submitGeneralFeedback(UserSession.getInstance().getAuthToken(), map, "1.0.5")
                .enqueue(new GeneralFeedbackCallback(this, map));
    }

    public final boolean validateRating() {
        // A rating of 0 means no star was chosen. Any partial value, such as 0.5, passes.
        if (ratingBar.getRating() == 0)
        {
            AppUtils.showMessageToast(context, "Please rate between 1 to 5 stars", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                // Pressing back dismisses the dialog and notifies the listener with the same (0,
                // 0, null) call as onComplete.
                listener.onItemClick(0, 0, null);
                break;
            case R.id.txt_send:
                if(validateRating()) {
                    String comment = commentInput.getText() != null ? commentInput.getText().toString() : "";
                    // Trimming only changes a non-empty comment, and an empty comment is sent as
                    // an empty string.
                    if (!(TextUtils.isEmpty(comment))) {
                        comment = comment.trim();
                    }
                    if (AppUtils.isNetworkAvailable(context)) {
                        // Only the event path includes entity_id, taken from the bucket content's
                        // id.
                        if (bucketContent != null) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("entity_id", bucketContent._id);
                            map.put("feedback", comment);
                            // The float rating becomes a string by concatenation, so 4 stars is
                            // sent as "4.0".
                            map.put("ratings", ratingBar.getRating() + "");
                            map.put("artist_id", AppUtils.ARTIST_ID);
                            map.put("platform", "android");
                            map.put("v", "1.0.5");
                            submitEventFeedback(map);
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("feedback", comment);
                            map.put("ratings", ratingBar.getRating() + "");
                            map.put("artist_id", AppUtils.ARTIST_ID);
                            map.put("platform", "android");
                            map.put("v", "1.0.5");
                            submitFeedback(map);
                        }
                    } else {
                        // When the device is offline, only a message is shown and no request is
                        // made.
                        AppUtils.showMessageDialog(context, context.getString(R.string.msg_internet_connection));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor2(context);
        setContentView(R.layout.live_event_feedback_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // With cancelable set to false, the system back key and outside touches do not close the
        // dialog. Only the back button or onComplete closes it.
        setCancelable(false);
        // The dialog stores itself as its own completion callback, so the static getter returns
        // this instance.
        this.feedbackCallback = this;
        bindViews();
        setListeners();
    }

    @Override
    public void onComplete() {
        dismiss();
        listener.onItemClick(0, 0, null);
    }
}
