/*
 * Submit handler for a feedback dialog. It reads the subject, message and rating from views passed
 * in at construction and sends them with the current user's id as an analytics payload. It then
 * closes the dialog, logs the button press and thanks the user with a toast.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.UserSession;

import java.util.HashMap;

/**
 * Submit button listener for the feedback dialog.
 */
public class FeedbackSubmitListener implements View.OnClickListener {
    public final TextView subjectView;
    public final EditText messageView;
    public final RatingBar ratingBar;
    public final Dialog dialog;
    public final Context context;

    public FeedbackSubmitListener(TextView subjectView, EditText messageView, RatingBar ratingBar, Dialog dialog, Context context) {
        this.subjectView = subjectView;
        this.messageView = messageView;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        // Requires a logged-in session, because the user data's _id is read without a null check.
        map.put("customer_id", UserSession.getInstance().getUserData()._id);
        // Subject and message are trimmed and joined with " : ". For example, "Bug" and " crashes
        // " become "Bug : crashes", and an empty message gives "Bug : ".
        map.put("feedback", subjectView.getText().toString().trim() + " : "
                + messageView.getText().toString().trim());
        // getRating returns a float, so four stars is sent as "4.0".
        map.put("ratings", "" + ratingBar.getRating());
        AppUtils.sendAnalyticsPayload("Feedback Dialog", map);
        dialog.dismiss();
        Analytics.sendDialogButtonPressed("Feedback Dialog", "SUBMIT");
        Toast.makeText(context, "Thank you for submitting your feedback!!", Toast.LENGTH_SHORT).show();
    }
}
