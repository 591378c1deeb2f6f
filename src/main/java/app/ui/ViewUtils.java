/*
 * View helpers: flag an EditText with an error, set text, build underlined black text at 1.2 times
 * size, and show text or hide a TextView when it is blank.
 */
package app.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ViewUtils {
    public static void showFieldError(EditText editText, String errorMessage, boolean shouldFocus) {
        // Focus comes first so the error popup shows on this field; shouldFocus then decides
        // whether it stays focusable.
        editText.requestFocus();
        editText.setError(errorMessage);
        editText.setFocusable(shouldFocus);
    }

    public static void setTextSafely(TextView textView, String text) {
        textView.setText(text);
    }

    public static SpannableString createStyledText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Each span covers the whole string; an empty string gets zero-length spans.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** Shows the text, or hides the view when there is none. */
    public static void setTextOrHideDefault(TextView textView, String text) {
        // A null view is ignored, and text made only of whitespace counts as none.
        if (textView == null) return;
        if (text == null || text.trim().isEmpty()) {
            textView.setVisibility(android.view.View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * A String argument binds to the more specific String overload above; other CharSequence
     * values, such as spannables, come here and go to ViewAnimationUtils.
     */
    public static void setTextOrHideDefault(android.widget.TextView textView, CharSequence text) {
        ViewAnimationUtils.setTextOrHideDefault(textView, text);
    }
}
