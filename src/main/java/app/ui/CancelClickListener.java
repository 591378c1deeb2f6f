/*
 * Logs which dialog's cancel button was pressed, labelled with the title view's current text, then
 * dismisses that dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.razrcorp.customui.CustomFontTextView;

public class CancelClickListener implements View.OnClickListener {
    public CancelClickListener(CustomFontTextView customFontTextView, Dialog dialog) {
       this.customFontTextView = customFontTextView;
       this.dialog= dialog;
    }

    public final CustomFontTextView customFontTextView;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {

        // The label is read at click time, so later changes to the title text are what get
        // reported.
        Analytics.sendDialogButtonPressed(customFontTextView.getText().toString(), "CANCEL");
        dialog.dismiss();

    }

}
