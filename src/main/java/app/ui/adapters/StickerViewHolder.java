/*
 * Keeps the three views of one sticker grid cell so StickerGridAdapter can store the holder as the
 * cell's tag and skip findViewById when the cell is reused.
 */
package app.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class StickerViewHolder {
	public ImageView stickerImage;
	public ImageView coinIcon;
	public TextView coinText;

	public StickerViewHolder(StickerGridAdapter adapter) {}

	public static ImageView getStickerImage(StickerViewHolder holder) {
		return holder.stickerImage;
	}

	/**
	 * Each static setter stores the view on the given holder and returns the same view it was
	 * given.
	 */
	public static ImageView setStickerImage(StickerViewHolder holder, ImageView stickerImage) {
		holder.stickerImage = stickerImage;
		return stickerImage;
	}

	public static ImageView getCoinIcon(StickerViewHolder holder) {
		return holder.coinIcon;
	}

	public static ImageView setCoinIcon(StickerViewHolder holder, ImageView coinIcon) {
		holder.coinIcon = coinIcon;
		return coinIcon;
	}

	public static TextView getCoinText(StickerViewHolder holder) {
		return holder.coinText;
	}

	public static TextView setCoinText(StickerViewHolder holder, TextView coinText) {
		holder.coinText = coinText;
		return coinText;
	}
}
