// Stand-in for com.appeaser.imagetransitionlibrary.TransitionImageView (vikramkakkar/ImageTransition, not on Maven
// Central): the image view that animates its corner radius in a shared-element transition; here a plain ImageView.
package com.appeaser.imagetransitionlibrary;

import android.content.Context;
import android.util.AttributeSet;

public class TransitionImageView extends android.widget.ImageView {
    public TransitionImageView(Context context) {
        super(context);
    }

    public TransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
