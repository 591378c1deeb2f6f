package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public abstract class ViewAnimationUtils {

    /**
     * Fade out for any view
     */
    public static void fadeOut(View target) {
        // Only alpha changes, over 300 ms. Visibility is untouched, so the view keeps its space
        // and still receives touches.
        target.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(new NoOpRunnable())
                .start();
    }

    /**
     * Fade in for any View
     */
    public static void fadeIn(View target) {
        // Raises alpha to 1 over 300 ms. A GONE or INVISIBLE view stays hidden, because visibility
        // is not changed.
        target.animate()
                .alpha(1f)
                .setDuration(300)
                .withStartAction(new EmptyRunnable())
                .start();
    }

    /**
     * Allows hiding view if textView has no value set.
     */
    public static void setTextOrHideDefault(TextView textView, CharSequence value) {
        setTextOrHide(textView, textView, value, true);
    }

    /**
     * Allows hiding view if textView has no value set.
     * Same as {@link #setTextOrHideDefault} but accepts a view instead of textView
     */
    public static void setTextOrHide(TextView textView,
                                             View view, CharSequence value, boolean gone) {
        // Null and "" both count as empty. gone picks GONE, which frees the space, over INVISIBLE,
        // which keeps it. Hiding leaves the previous text in place.
        if (TextUtils.isEmpty(value)) {
            int visibility = gone ? View.GONE : View.INVISIBLE;
            view.setVisibility(visibility);
        } else {
            textView.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }
}
