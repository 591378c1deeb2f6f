/*
 * Draws a white bar from the left edge across the played percentage of its width, at full height;
 * setLineProgress clamps the value and asks for a redraw.
 */
package com.jalvovex.florasaini.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin line across the mini player, filled to the played percentage. */
public class LineProgress extends View {
    private final Paint paint = new Paint();
    private int progress;

    public LineProgress(Context context) {
        this(context, null);
    }

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setLineProgress(int percent) {
        // Clamped to 0 through 100: 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar's right edge is width times progress over 100: 400 px at 25 gives 0 to 100 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
