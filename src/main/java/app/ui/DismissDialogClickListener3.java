package app.ui;

import android.view.View;

public class DismissDialogClickListener3 implements View.OnClickListener {
    public final UnlockInfoDialog dialog;

    public DismissDialogClickListener3(UnlockInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
