// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): the zoomable image
// view; here an ordinary ImageView.
package com.razrcorp.customui;

import android.content.Context;
import android.util.AttributeSet;

public class TouchImageView extends androidx.appcompat.widget.AppCompatImageView {
    public TouchImageView(Context context) { super(context); }
    public TouchImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
