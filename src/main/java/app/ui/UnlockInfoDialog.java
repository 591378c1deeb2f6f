package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fans.shivangiverma.R;

/** After a reward is claimed (RewardClaimClickListener): what the coins unlock; its button closes it (UnlockInfoDismissClickListener). */
public class UnlockInfoDialog extends Dialog {

    public UnlockInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or the OK button lookup below finds
        // nothing.
        setContentView(R.layout.dialog_unlock_info);
        // A new listener holds this dialog so the button can close it.
        findViewById(R.id.tv_dialog_ok).setOnClickListener(new UnlockInfoDismissClickListener(this));
    }
}
