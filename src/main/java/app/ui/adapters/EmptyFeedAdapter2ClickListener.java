package app.ui.adapters;

import android.view.View;

public class EmptyFeedAdapter2ClickListener implements View.OnClickListener {
    public EmptyFeedAdapter2ClickListener(BucketAdapter feedAdapter2) {
    }

    @Override
    public void onClick(View view) {
        /*Do nothing*/
    }
}
