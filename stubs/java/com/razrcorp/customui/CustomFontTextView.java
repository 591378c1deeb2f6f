// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): a TextView in the
// app's font; here an ordinary TextView.
package com.razrcorp.customui;

import android.content.Context;
import android.util.AttributeSet;

public class CustomFontTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CustomFontTextView(Context context) { super(context); }
    public CustomFontTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
