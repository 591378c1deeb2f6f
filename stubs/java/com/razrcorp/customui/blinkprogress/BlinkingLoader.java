// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): the blinking-dots
// progress view; here an empty view that is shown and hidden.
package com.razrcorp.customui.blinkprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BlinkingLoader extends View {
    public BlinkingLoader(Context context) { super(context); }
    public BlinkingLoader(Context context, AttributeSet attrs) { super(context, attrs); }
}
