/*
 * Shows text cut down to a fixed length with "… more" and expands it on the first tap. Builder and
 * its subclass only supply the context, and applyText and apply both call showCollapsed.
 */
package app.common;

import android.content.Context;
import android.widget.TextView;

/** Long captions and comments shown cut short with "… more"; a tap on the text shows it whole. */
public class ExpandableText {
    /**
     * The cutoff in characters. Text of exactly 150 characters is shown whole, and text of 151 or
     * more is cut.
     */
    public static final int COLLAPSED_LENGTH = 150;
    private final Context context;

    private ExpandableText(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExpandableText build() {
            return new ExpandableText(context);
        }
    }

    public static class ExpandableTextBuilder extends Builder {
        public ExpandableTextBuilder(Context context) {
            super(context);
        }
    }

    public void showCollapsed(TextView view, String text) {
        // A null view is ignored, and null text is shown as empty.
        if (view == null) return;
        String full = text == null ? "" : text;
        if (full.length() <= COLLAPSED_LENGTH) {
            view.setText(full);
            // The listener is cleared so that a reused view does not keep the expand action of
            // earlier long text.
            view.setOnClickListener(null);
            return;
        }
        // For 200 characters, the first 150 are kept, trailing spaces are trimmed and "… more" is
        // added. The tap restores all 200 and then removes itself.
        view.setText(full.substring(0, COLLAPSED_LENGTH).trim() + "… more");
        view.setOnClickListener(v -> {
            view.setText(full);
            view.setOnClickListener(null);
        });
    }

    public void applyText(TextView view, String text) {
        showCollapsed(view, text);
    }

    public void apply(TextView view, String text) {
        showCollapsed(view, text);
    }
}
