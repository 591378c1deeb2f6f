/*
 * Keeps one shared LoadingDialog per context. getInstance reuses the instance for the same context
 * and builds a new one for any other context.
 */
package app.ui;

import android.content.Context;

import app.widget.dialog.LoadingDialog;

/** The one "Loading…" dialog of a screen: shown while a request runs, dismissed when it answers. */
public final class ProgressDialogManager {
    private static ProgressDialogManager instance;
    private final Context context;
    private LoadingDialog dialog;

    private ProgressDialogManager(Context context) {
        this.context = context;
    }

    public static synchronized ProgressDialogManager getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new ProgressDialogManager(context);
        return instance;
    }

    public void showDialog() {
        // The dialog is built once and then reused, so calling showDialog twice does not stack a
        // second dialog.
        if (dialog == null) dialog = new LoadingDialog(context, "Loading...");
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
