/*
 * Click handler for the invite option: it logs the click, opens ReferAndEarnActivity, raises the
 * shared featureFlagOff flag and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.ReferAndEarnActivity;

import app.common.AppConstants;

public class InviteOptionClickListener implements View.OnClickListener{
    public final Context context;
    public final Dialog dialog;

    public InviteOptionClickListener(Context context, Dialog dialog){
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.sendUiClicked("Txn_Invite_Option");
        context.startActivity(new Intent(context, ReferAndEarnActivity.class));
        // Set before dismiss, so any dismiss listener that resets the flag, such as
        // ResetOnDismissListener, runs after it.
        AppConstants.featureFlagOff = true;
        dialog.dismiss();

    }
}
