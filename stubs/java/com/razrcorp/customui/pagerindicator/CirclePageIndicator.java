// Stand-in for the razrcorp "customui" view library (the app maker's own, not published): the dots under a
// ViewPager; here an empty view bound to its pager.
package com.razrcorp.customui.pagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {
    private ViewPager pager;

    public CirclePageIndicator(Context context) { super(context); }
    public CirclePageIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager(ViewPager pager) { this.pager = pager; }
}
