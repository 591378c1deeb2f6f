/*
 * Forwards a tap on a gallery page to the pager adapter's callback, with the position fixed when
 * the listener was made.
 */
package app.ui.adapters;

import android.view.View;

public class ClickPositionListener implements View.OnClickListener {
	public final GalleryPagerAdapter owner;
	public final int position;
	
	public ClickPositionListener(GalleryPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Taps are ignored while no callback is set.
		if (GalleryPagerAdapter.getCallback(owner) != null)
			GalleryPagerAdapter.getCallback(owner).onItemClick(0, position, GalleryPagerAdapter.getItems(owner));
	}
}
