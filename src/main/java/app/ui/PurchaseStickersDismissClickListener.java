/*
 * Logs the DISMISS press on the sticker purchase dialog to analytics, then closes that dialog; no
 * other action follows.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class PurchaseStickersDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public PurchaseStickersDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed("Purchase Stickers Dialog", "DISMISS");
        dialog.dismiss();
    }
}
