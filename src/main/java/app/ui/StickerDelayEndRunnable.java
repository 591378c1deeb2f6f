/*
 * End action of the sticker delay fade. Once the overlay is transparent, it makes the overlay
 * non-clickable so it no longer takes taps.
 */
package app.ui;

import com.fans.shivangiverma.R;

public class StickerDelayEndRunnable implements Runnable {
    public final GoLiveStickerPanel controller;

    public StickerDelayEndRunnable(GoLiveStickerPanel controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        GoLiveStickerPanel.getRoot(controller).findViewById(R.id.relative_stickers_delay).setClickable(false);
    }
}
