/*
 * A LinearLayout that offers every key and touch event to InputInterceptor before normal dispatch.
 * When the interceptor returns true, the event counts as consumed and the children never see it.
 */
package com.jalvovex.florasaini.livestreaming.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.jalvovex.florasaini.stream.input.InputInterceptor;

public class AGLinearLayout extends LinearLayout
{
    public AGLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (InputInterceptor.handleKey(event, this))
            return true;

        // Reached only when the interceptor declines the key.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (InputInterceptor.handleTouch(event, this))
            return true;

        return super.dispatchTouchEvent(event);
    }
}
