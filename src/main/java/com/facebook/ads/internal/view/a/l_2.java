/*
 * Measures each child against the available width and keeps the tallest child plus spacing b as
 * one shared row height. It counts rows with the same wrap rule onLayout uses to place the
 * children. onMeasure must run before onLayout, which steps each row down by the stored a.
 */
package com.facebook.ads.internal.view.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.w.b.x;

// Lays children out left to right, wrapping to a new row when the width is used up.
public class l_2 extends ViewGroup {
  // Row height including spacing, taken from the last measure pass.
  public int a;

  public static final int b = (int) (8 * x.b);

  public l_2(Context context) {
    super(context);
    // Keeps one multi-touch gesture from being split across several children, so two buttons
    // cannot take touches at the same time.
    setMotionEventSplittingEnabled(false);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int x = getPaddingLeft();
    int realHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
    int maxRowHeight = 0;
    // With no children rowCount stays 0, and the height formula below then gives just b.
    int rowCount = getChildCount() > 0 ? 1 : 0;

    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);
      view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), realHeight);

      int w = view.getMeasuredWidth();
      int h = view.getMeasuredHeight();
      maxRowHeight = Math.max(maxRowHeight, h + b);

      // A child that would pass the right edge starts a new row at the left padding. Example with
      // b = 8, width 300 and three children 120 wide: x goes 0, 128, 256, and the third child
      // gives 376 > 300, so it wraps and rowCount becomes 2.
      if (x + w > width) {
        x = getPaddingLeft();
        rowCount++;
      }

      x += w + b;
    }

    a = maxRowHeight;

    // With those children 40 high, each row is 48, so the height is 48 * 2 + 8 = 104.
    int totalHeight = maxRowHeight * rowCount + b;
    setMeasuredDimension(width, totalHeight);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int width = right - left;
    int x = getPaddingLeft();
    int y = getPaddingTop();

    for (int i = 0; i < getChildCount(); i++) {
      View view = getChildAt(i);

      int w = view.getMeasuredWidth();
      int h = view.getMeasuredHeight();

      if ((x + w) > width) {
        x = getPaddingLeft();
        // Rows step down by the shared height a, and children sit at the top of their row.
        y += a;
      }

      view.layout(x, y, x + w, y + h);
      x += w + b;
    }
  }
}
