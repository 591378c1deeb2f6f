/*
 * Ignores taps on leaderboard rows: onClick does nothing, and the constructor keeps no adapter.
 */
package app.ui.adapters;

import android.view.View;

public class EmptyLeaderboardRowClickListener implements View.OnClickListener {

    public EmptyLeaderboardRowClickListener(TopFansLeaderboardAdapter adapter) {

    }

    @Override
    public void onClick(View v) {

    }

}
