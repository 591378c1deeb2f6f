/*
 * Binds each poll option to a row showing its label, vote percentage and a weighted bar, and adds
 * a vote total with either "Poll Ended" or the remaining time under the last row. State set
 * through the setters and static accessors is shared by every bind: voterId (the option the user
 * chose, empty if none), totalVotes, ended, leftText and animate. setTotalVotes, setEnded and
 * setLeftText affect only rows bound after they are called. Rows take taps only while no vote is
 * known and the poll is open. vote() sends the choice to the API, and PollVoteCallback undoes the
 * local vote state if the request fails.
 */
package app.ui.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.PollOtionsData;
import com.fans.shivangiverma.R;

import api.ApiClientDirect;
import app.common.UserSession;
import app.ui.CacheManager;

import java.util.List;

public class PollOptionAdapter extends RecyclerView.Adapter<PollOptionAdapter.PollOptionViewHolder> {

    private List<PollOtionsData> options;
    /**
     * voterId holds the id of the option the user voted for; an empty string means no vote is
     * known. leftText is put in front of " left" in the stats line.
     */
    private String voterId = "", leftText = "";
    private boolean animate = false, ended = false;
    private long totalVotes = 0;

    private Context context;

    public PollOptionAdapter(Context context, List<PollOtionsData> options) {
        this.context = context;
        this.options = options;
        hasStableIds();
    }

    /**
     * These static accessors give PollVoteCallback access to the adapter's private state, which it
     * uses to roll back a failed vote.
     */
    public static boolean setAnimate(PollOptionAdapter adapter, boolean animate) {
        adapter.animate = animate;
        return animate;
    }

    public static Context getContext(PollOptionAdapter adapter) {
        return adapter.context;
    }

    public static String getVoterId(PollOptionAdapter adapter) {
        return adapter.voterId;
    }

    public static String setVoterId(PollOptionAdapter adapter, String voterId) {
        adapter.voterId = voterId;
        return voterId;
    }

    public static List<PollOtionsData> getOptions(PollOptionAdapter adapter) {
        return adapter.options;
    }

    public static long incrementTotalVotes(PollOptionAdapter adapter) {
        return adapter.totalVotes += 1L;
    }

    public static long decrementTotalVotes(PollOptionAdapter adapter) {
        return adapter.totalVotes -= 1L;
    }

    public static void castVote(PollOptionAdapter adapter, int optionPosition) {
        adapter.vote(optionPosition);
    }

    @Override
    public PollOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_poll, parent, false);
        return new PollOptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PollOptionViewHolder holder, final int position) {


        // The cached vote is restored once, when row 0 binds and no vote is set yet. The user's
        // own vote is then added to totalVotes, so a server total of 9 becomes 10.
        if ((position == 0) && (voterId.length() == 0)) {
            voterId = CacheManager.getInstance().getVotedOptionId(options.get(0).getPoll_content_id());
            if (voterId.length() > 0) {
                totalVotes++;
            }
        }


        // Only the last row shows the stats line. An ended poll wins over leftText, and with
        // neither the line is hidden.
        if (position == (getItemCount() - 1)) {

            if (ended) {
                holder.socialStatText.setVisibility(View.VISIBLE);
                holder.socialStatText.setText(totalVotes + " votes \u2022 Poll Ended");
            } else if (leftText != null && leftText.length() > 0) {

                holder.socialStatText.setVisibility(View.VISIBLE);
                holder.socialStatText.setText(totalVotes + " votes \u2022 " + leftText + " left");
            } else {
                holder.socialStatText.setVisibility(View.GONE);
            }

        } else {
            holder.socialStatText.setVisibility(View.GONE);
        }


        holder.captionText.setText(options.get(position).getLabel());

        int percent = 0;

        // The chosen option's count is taken as one higher. This counts the user's vote, which the
        // stored count may not include.
        if (voterId.length() > 0 && voterId.equals(options.get(position).getId())) {
            //This is the option voted by current user.
            holder.myVoteIcon.setVisibility(View.VISIBLE);
            holder.myVoteIcon.setColorFilter(context.getResources().getColor(R.color.tertiary_text));
            holder.captionText.setTextColor(context.getResources().getColor(R.color.tertiary_text));
            holder.percentText.setTextColor(context.getResources().getColor(R.color.tertiary_text));

            // Example: 4 stored votes and a totalVotes of 10 give (4 + 1) * 100 / 10 = 50%.
            // Integer division truncates, so 3 votes out of 7 give 42%.
            int num = (int) ((options.get(position).getVotes() + 1) * 100);

            try {
                // With totalVotes at 0 the division is skipped and percent stays 0.
                if (totalVotes > 0) {
                    long val = (num / totalVotes);
                    percent = (int) val;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                percent = 1;
            }

        } else {
            holder.myVoteIcon.setVisibility(View.GONE);

            //This option is not voted by current user.
            int num = (int) (options.get(position).getVotes() * 100);

            try {
                if (totalVotes > 0) {
                    long val = (num / totalVotes);
                    percent = (int) val;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                percent = 1;
            }
        }

        //Show percentages.
        holder.percentText.setVisibility(View.VISIBLE);
        holder.percentText.setText(percent + "%");

        // The bar is sized only when the user has voted or the poll has ended. Its weight is the
        // unfilled share, so 30% gives a weight of 70.
        if (voterId.length() > 0 || ended) {
            //Voting not enabled, show percent bar.
            if (animate) {
                // The animation runs from 100 down to 100 - percent over one second, after a 100
                // ms delay. The listener is given this adapter, the holder, the position and the
                // percent.
                ValueAnimator widthAnimator = ValueAnimator.ofFloat(100, 100 - percent);
                widthAnimator.setDuration(1000);
                widthAnimator.setStartDelay(100);
                widthAnimator.setInterpolator(new LinearInterpolator());
                widthAnimator.addUpdateListener(new WeightAnimatorListener(this, holder, position, percent));
                widthAnimator.start();
            } else {
                ((LinearLayout.LayoutParams) holder.percentBar.getLayoutParams()).weight = 100 - percent;
                holder.percentBar.requestLayout();
            }
        }

        bindClick(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (options != null && options.size() > 0) ? options.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The vote icon, percent text and stats line start hidden. onBindViewHolder shows each of them
     * only when it applies.
     */
    public class PollOptionViewHolder extends RecyclerView.ViewHolder {

        public ImageView myVoteIcon;
        View percentBar;
        TextView percentText, captionText, socialStatText;

        public PollOptionViewHolder(View itemView) {
            super(itemView);
            percentBar = itemView.findViewById(R.id.view_option_percent);
            percentText = itemView.findViewById(R.id.tv_option_percent);
            percentText.setVisibility(View.GONE);
            captionText = itemView.findViewById(R.id.tv_option_caption);
            myVoteIcon = itemView.findViewById(R.id.iv_my_vote);
            myVoteIcon.setVisibility(View.GONE);
            socialStatText = itemView.findViewById(R.id.tv_poll_stat_social);
            socialStatText.setVisibility(View.GONE);
        }
    }

    private void bindClick(PollOptionViewHolder holder, final int position) {
        // The listener is cleared here so that a recycled row cannot keep a tap handler from an
        // earlier bind.
        if (voterId.length() > 0 || ended) {
            //Already voted. Voting not allowed.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new PollVoteClickListener(this, position));
        }
    }

    /**
     * Sends the auth token, the poll's content id, the option id and a fixed string. The reply
     * goes to PollVoteCallback. On error it clears the cached vote, empties voterId, takes one
     * from totalVotes and rebinds every row.
     */
    private void vote(int optionPosition) {

        String auth_token = UserSession.getInstance().getAuthToken();
        ApiClientDirect.getApiService().submitPollResult(auth_token, options.get(optionPosition).getPoll_content_id(), options.get(optionPosition).getId(), "1.0.5").enqueue(new PollVoteCallback(this));
    }

    /**
     * A null or empty value is ignored, so the earlier text stays.
     */
    public void setLeftText(String val) {
        if (val != null && val.length() > 0) {
            leftText = val;
        }

    }

    public void setEnded(boolean val) {
        ended = val;
    }

    /**
     * Only a string of digits greater than zero replaces the total, and anything else keeps the
     * current value. A digit string too large for a long makes parseLong throw
     * NumberFormatException.
     */
    public void setTotalVotes(String val) {
        if (val != null && val.length() > 0 && val.matches("\\d+")) {
            long votes = Long.parseLong(val);

            if (votes > 0) {
                totalVotes = votes;
            }
        }
    }
}
