// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): a TextView on a
// round badge; here an ordinary TextView.
package com.razrcorp.customui;

import android.content.Context;
import android.util.AttributeSet;

public class CircularTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CircularTextView(Context context) { super(context); }
    public CircularTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
