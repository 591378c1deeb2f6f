/*
 * Records the signed-in user's single vote in a poll when an option row is tapped. Users who are
 * not signed in get the login dialog instead. A vote is accepted only while the adapter's voter id
 * is empty. Then the tapped option's id becomes the voter id, the total vote count goes up, the
 * animate flag is set, the chosen id is saved in the cache, castVote is applied to the position,
 * and the whole list is redrawn. Later taps do nothing once a voter id is set.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.PollOtionsData;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.CacheManager;

public class PollVoteClickListener implements View.OnClickListener {

    public final PollOptionAdapter adapter;
    public final int position;

    public PollVoteClickListener(PollOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!UserSession.getInstance().hasUserDetails()) {
            AppUtils.showLoginDialog(PollOptionAdapter.getContext(adapter));
        } else {
            // The non-empty voter id doubles as the "already voted" marker, so each adapter
            // instance accepts one vote.
            if (PollOptionAdapter.getVoterId(adapter).length() == 0) {
                PollOptionAdapter.setVoterId(adapter, ((PollOtionsData) PollOptionAdapter.getOptions(adapter).get(position)).getId());
                PollOptionAdapter.incrementTotalVotes(adapter);

                // Set before notifyDataSetChanged so that the rebind it triggers can animate the
                // bars. WeightAnimatorListener clears the flag when the last row finishes.
                PollOptionAdapter.setAnimate(adapter, true);
                CacheManager.getInstance().saveVotedOption(PollOptionAdapter.getVoterId(adapter));
                PollOptionAdapter.castVote(adapter, position);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
