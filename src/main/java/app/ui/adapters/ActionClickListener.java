/*
 * Passes a click on any attached view to the owner of the given MusicListAdapter as an action
 * click.
 */
package app.ui.adapters;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final MusicListAdapter presenter;

    public ActionClickListener(MusicListAdapter musicListAdapter) {
        this.presenter = musicListAdapter;
    }

    @Override
    public void onClick(View view) {
        MusicListAdapter.getOwner(presenter).onActionClick();
    }
}
