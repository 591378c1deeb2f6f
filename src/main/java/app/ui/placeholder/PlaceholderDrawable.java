/*
 * Drawable that draws nothing and reports itself transparent. One shared instance is returned both
 * by getInstance and by its constant state's newDrawable, so every copy is the same object.
 */
package app.ui.placeholder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class PlaceholderDrawable extends Drawable {

	public static final PlaceholderDrawable instance = new PlaceholderDrawable();
	public static final PlaceholderDrawableState constantState = new PlaceholderDrawableState(null);

	@Override
	public final void draw(Canvas canvas) {
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSPARENT;
	}

	/**
	 * Alpha and color filter have no effect because nothing is drawn.
	 */
	@Override
	public final void setAlpha(int i) {
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
	}

	public static PlaceholderDrawable getInstance() {
		return instance;
	}

	@Override
	public final ConstantState getConstantState() {
		return constantState;
	}
}
