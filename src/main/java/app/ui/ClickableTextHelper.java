/*
 * Turns one part of a TextView's text into a tappable span that runs a Kotlin callback and is
 * drawn in the given color.
 */
package app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ClickableTextHelper {

    public static final void setClickableSpan(String str, String replacement, TextView textView, Function0<Unit> onClickListener, int color) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(replacement, "clickablePart");
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        SpannableString spannableString = new SpannableString(str);
        ClickableActionSpan clickableActionSpan = new ClickableActionSpan(onClickListener, color);
        // The search ignores case and takes the first occurrence: "Read the Terms" with "terms"
        // gives 9, so the span covers 9 to 14.
        int startIndex = StringsKt.indexOf(str, replacement, 0, true);
        spannableString.setSpan(clickableActionSpan, startIndex, replacement.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to clickable spans, so the
        // callback would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
