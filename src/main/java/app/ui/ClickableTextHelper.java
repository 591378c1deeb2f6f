package app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import n.p_2;
import n.v.c.a;
import n.v.d.l_2;
import n.z.v_2;

public abstract class ClickableTextHelper {

    public static final void setClickableSpan(String str, String replacement, TextView textView, a<p_2> onClickListener, int color) {
        l_2.e(str, "text");
        l_2.e(replacement, "clickablePart");
        l_2.e(textView, "textView");
        l_2.e(onClickListener, "onClickListener");
        SpannableString spannableString = new SpannableString(str);
        ClickableActionSpan clickableActionSpan = new ClickableActionSpan(onClickListener, color);
        int startIndex = v_2.K(str, replacement, 0, true);
        spannableString.setSpan(clickableActionSpan, startIndex, replacement.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
