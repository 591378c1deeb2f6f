package app.ui.adapters;

import com.jalvovex.florasaini.models.ResponseBean;

import api.ApiCallback;
import app.ui.CacheManager;

public class PollVoteCallback extends ApiCallback<ResponseBean> {

    public final PollOptionAdapter adapter;

    public PollVoteCallback(PollOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(retrofit2.Response<ResponseBean> response) {

    }

    @Override
    public void onError(int code, String errorMessage) {
        // the vote was not recorded: take back what the tap showed, so that the fan can vote again
        CacheManager.getInstance().clearVotedOption(PollOptionAdapter.getVoterId(adapter));
        PollOptionAdapter.setVoterId(adapter, "");
        PollOptionAdapter.decrementTotalVotes(adapter);
        adapter.notifyDataSetChanged();
    }


}
