/*
 * Sends a tap on a coin package row or its buy button to the adapter's callback, with a first
 * argument of 0, the holder's current position and the package list.
 */
package app.ui.adapters;

import android.view.View;

import app.ui.AppUtils;

public class CoinPackageClickListener implements View.OnClickListener {
	public final CoinPackagesAdapter adapter;
	public final CoinPackagesAdapter.CoinPackageViewHolder holder;
	
	public CoinPackageClickListener(CoinPackagesAdapter adapter, CoinPackagesAdapter.CoinPackageViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// A position of -1 means the holder is not bound, so such taps are dropped.
		if (holder.getAdapterPosition() > -1) {
			if (!AppUtils.isDoubleTap()){
				CoinPackagesAdapter.getCallback(adapter).onItemClick(0, holder.getAdapterPosition(),
						CoinPackagesAdapter.getPackages(adapter));
			}
		}
	}
}
