// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): a TextView on a
// round badge; here an ordinary TextView.
package com.razrcorp.customui;

import android.content.Context;
import android.util.AttributeSet;

public class CircularTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CircularTextView(Context context) { super(context); }
    public CircularTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    // the badge's ring width/colour and fill colour; the plain stand-in only keeps the fill as its background
    public void setStrokeWidth(int width) { }
    public void setStrokeColor(String color) { }
    public void setSolidColor(String color) { setBackgroundColor(android.graphics.Color.parseColor(color)); }
}
