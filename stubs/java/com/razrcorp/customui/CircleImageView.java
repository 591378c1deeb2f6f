// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): a plain view with
// just the members the app calls. A round image view; here an ordinary ImageView.
package com.razrcorp.customui;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CircleImageView(Context context) { super(context); }
    public CircleImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setBorderColor(int color) { }
}
