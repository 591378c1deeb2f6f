package app.ui.adapters;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    private final FeedAdapter2 owner;

    public DismissDialogClickListener(FeedAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        FeedAdapter2.getListener(owner).dismiss();
    }

}
