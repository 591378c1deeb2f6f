/*
 * Click handler that logs a DISMISS press labelled with the reward's description, closes the
 * reward dialog and then opens an UnlockInfoDialog on the same context.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvovex.florasaini.models.Reward;

public class RewardClaimClickListener implements View.OnClickListener {
    public final Reward reward;
    public final Dialog dialog;
    public final Context context;

    public RewardClaimClickListener(Reward reward, Dialog dialog, Context context) {
        this.reward = reward;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Analytics.sendDialogButtonPressed(reward.description, "DISMISS");
        dialog.dismiss();
        new UnlockInfoDialog(context).show();
    }
}
