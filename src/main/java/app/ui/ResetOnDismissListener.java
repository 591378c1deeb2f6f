/*
 * On dismissal, clears the shared featureFlagOff flag and then runs the optional completion
 * callback.
 */
package app.ui;

import android.content.DialogInterface;

import app.common.AppConstants;

public class ResetOnDismissListener implements DialogInterface.OnDismissListener{
    public final AppUtils.Callback2 listener;

    public ResetOnDismissListener(AppUtils.Callback2 listener){
        this.listener = listener;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AppConstants.featureFlagOff = false;
        // A null listener is allowed and simply skipped.
        if(listener != null)
            listener.onComplete();
    }
}
