/*
 * Constant state with no changing configurations whose newDrawable always returns the shared
 * PlaceholderDrawable rather than a new one.
 */
package app.ui.placeholder;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zae;

public final class PlaceholderDrawableState extends Drawable.ConstantState {

	@Override
	public final int getChangingConfigurations() {
		return 0;
	}

	@Override
	public final Drawable newDrawable() {
		return PlaceholderDrawable.getInstance();
	}

	public PlaceholderDrawableState(zae source) {

	}
}
