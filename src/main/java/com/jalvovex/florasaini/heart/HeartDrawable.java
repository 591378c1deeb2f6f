/*
 * Draws one heart in a fixed 48-by-48 area, in one of two ways. If setColorRgb gave it a shape
 * resource, it draws drawable art: an optional border, untinted, under the shape tinted to the
 * paint colour. With no shape resource it fills a path of two cubic curves in the paint colour.
 * The paint's alpha is copied onto the art on every draw.
 */
package com.jalvovex.florasaini.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** One heart of a HeartLayout, drawn in a colour. */
public class HeartDrawable extends Drawable {
    public static final int SIZE = 48;
    public final Context context;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int shapeResId, borderResId;

    public HeartDrawable(Context context) {
        this.context = context;
        // Bounds are set here so that draw and getBounds have a 48-pixel square even if the caller
        // never sets bounds.
        setBounds(0, 0, SIZE, SIZE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** The heart in a colour, with the art of its shape and its border (drawable resources). */
    public void setColorRgb(int color, int shapeResId, int borderResId) {
        setColor(color);
        this.shapeResId = shapeResId;
        this.borderResId = borderResId;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shapeResId != 0) {
            if (borderResId != 0) {
                // The border is drawn first so that the tinted shape covers it.
                drawArt(canvas, borderResId, null);
            }
            // OR-ing 0xFF000000 makes the tint fully opaque, so transparency comes only from the
            // alpha set in drawArt and is not applied twice. SRC_IN keeps the art's own outline
            // and replaces its colour.
            drawArt(canvas, shapeResId, new PorterDuffColorFilter(paint.getColor() | 0xFF000000, PorterDuff.Mode.SRC_IN));
            return;
        }
        float w = getBounds().width(), h = getBounds().height();
        Path heart = new Path();
        // With 48-pixel bounds, the path starts at the bottom middle (24, 48), curves up the left
        // side to the top notch (24, 12), then mirrors down the right side back to (24, 48).
        heart.moveTo(w / 2, h);
        heart.cubicTo(-w / 4, h / 2, w / 4, -h / 4, w / 2, h / 4);
        heart.cubicTo(3 * w / 4, -h / 4, 5 * w / 4, h / 2, w / 2, h);
        canvas.drawPath(heart, paint);
    }

    @SuppressWarnings("deprecation")
    private void drawArt(Canvas canvas, int resId, ColorFilter filter) {
        // The resource is loaded on every draw. mutate() keeps the alpha and filter set below from
        // changing the state shared by other drawables of the same resource.
        Drawable art = context.getResources().getDrawable(resId).mutate();
        art.setBounds(getBounds());
        art.setAlpha(paint.getAlpha());
        art.setColorFilter(filter);
        art.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners around the heart are empty and alpha can be
        // lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
