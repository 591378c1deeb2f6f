/*
 * Drawable constant state storing a value and a changing-configurations mask; each newDrawable
 * call builds a new zai from this state.
 */
package app.ui.placeholder;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zai;

public final class ConfigurableDrawableState extends Drawable.ConstantState {

	public int value;
	public int changingConfigurations;

	/**
	 * Copy constructor; passing null leaves both fields at zero.
	 */
	public ConfigurableDrawableState(ConfigurableDrawableState configurableDrawableState) {
		if (configurableDrawableState != null) {
			this.changingConfigurations = configurableDrawableState.changingConfigurations;
			this.value = configurableDrawableState.value;
		}
	}

	@Override
	public final int getChangingConfigurations() {
		return changingConfigurations;
	}

	@Override
	public final Drawable newDrawable() {
		return new zai(this);
	}
}
