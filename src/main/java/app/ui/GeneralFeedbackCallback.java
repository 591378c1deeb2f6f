package app.ui;

import java.util.HashMap;

/** The answer to the general feedback (support/customer/feedback/general), taken like a live's. */
public class GeneralFeedbackCallback extends FeedbackCallback {
    /**
     * Adds nothing; all handling comes from FeedbackCallback with these params.
     */
    public GeneralFeedbackCallback(LiveEventFeedbackDialog dialog, HashMap<String, String> params) {
        super(dialog, params);
    }
}
