package app.ui.adapters;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener {
    public NoOpClickListener2(MusicListAdapter adapter) {
    }

    @Override
    public void onClick(View view) {

    }
}
