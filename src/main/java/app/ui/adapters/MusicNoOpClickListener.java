/*
 * Ignores taps in the music list; the adapter argument is not kept.
 */
package app.ui.adapters;

import android.view.View;

public class MusicNoOpClickListener implements View.OnClickListener {
    public MusicNoOpClickListener(MusicListAdapter adapter) {
    }

    @Override
    public void onClick(View view) {

    }
}
