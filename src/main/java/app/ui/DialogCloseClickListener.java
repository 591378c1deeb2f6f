/*
 * Click handler that dismisses a dialog, notifies an optional ItemClickListener with (0, 0, null)
 * and, when asked, finishes the hosting activity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvovex.florasaini.app.callback.ItemClickListener;

public class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ItemClickListener listener;
    public final Boolean finishOnClick;
    public final Context context;

    public DialogCloseClickListener(Dialog dialog, ItemClickListener listener, Boolean finishOnClick, Context context) {
        this.dialog = dialog;
        this.listener = listener;
        this.finishOnClick = finishOnClick;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onItemClick(0, 0, null);
        }
        // Finishing casts context to Activity, so it must be one whenever finishOnClick is true.
        if (finishOnClick) {
            ((Activity)context).finish();
        }
    }
}
