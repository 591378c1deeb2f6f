package app.ui.adapters;

import android.view.View;

public class AdapterActionClickListener implements View.OnClickListener {
    public final FeedAdapter2 adapter;

    public AdapterActionClickListener(FeedAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FeedAdapter2.getListener(adapter).onActionClick();
    }
}
