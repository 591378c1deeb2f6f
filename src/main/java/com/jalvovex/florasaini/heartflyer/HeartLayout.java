/*
 * Shows heart drawables through a pluggable animator inside a relative layout. The constructor
 * turns styled attributes into a ShapeAnimator. Each applyColor call builds a fresh HeartDrawable,
 * sets its color and passes it, together with this layout, to the animator's show method.
 */
package com.jalvovex.florasaini.heartflyer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvovex.florasaini.HeartAttrs;
import com.jalvovex.florasaini.heart.HeartAnimator;
import com.jalvovex.florasaini.heart.HeartDrawable;
import com.jalvovex.florasaini.heart.ShapeAnimator;

public class HeartLayout extends RelativeLayout {
    public HeartAnimator animator;

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public void applyColor(int colorId) {
        HeartDrawable heartDrawable = new HeartDrawable(getContext());
        heartDrawable.setColor(colorId);
        animator.show(heartDrawable, this);
    }

    public void applyColorRgb(int red, int green, int blue) {
        HeartDrawable heartDrawable = new HeartDrawable(getContext());
        heartDrawable.setColorRgb(red, green, blue);
        animator.show(heartDrawable, this);
    }

    /**
     * Final because the constructor calls it, so no subclass override can run before the subclass
     * is set up. A defStyle of 0 means no theme attribute supplies default values.
     */
    public final void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, HeartAttrs.ATTRS,
                defStyle, 0);
        animator = new ShapeAnimator(HeartAnimator.Config.fromAttributes(a));
        // Recycled only after the config has been built from it, since a recycled TypedArray must
        // not be read again.
        a.recycle();
    }

    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.clearAnimation();
        }
        removeAllViews();
    }

    public HeartAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(HeartAnimator animator) {
        // Clearing first stops and removes the views left by the old animator before the new one
        // is stored.
        clearAnimation();
        this.animator = animator;
    }
}
