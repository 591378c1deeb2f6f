// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): a frame that tells
// a single tap from a double tap (the double tap likes the content).
package com.razrcorp.customui.doubletaplike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DoubleTapLikeView extends FrameLayout {
    public interface OnTapListener {
        void onDoubleTap(View view);

        void onSingleTap();
    }

    private OnTapListener listener;
    private final GestureDetector detector;

    public DoubleTapLikeView(Context context) { this(context, null); }

    public DoubleTapLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTap(DoubleTapLikeView.this);
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnTapListener listener) { this.listener = listener; }

    @Override
    public boolean onTouchEvent(MotionEvent event) { return detector.onTouchEvent(event); }
}
