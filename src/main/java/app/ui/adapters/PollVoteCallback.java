/*
 * Receives the reply to a poll vote request; its constructor, success and error handlers all have
 * empty bodies.
 */
package app.ui.adapters;

import com.jalvovex.florasaini.models.ResponseBean;

import api.ApiCallback;

public class PollVoteCallback extends ApiCallback<ResponseBean> {

    public PollVoteCallback(PollOptionAdapter adapter) {


    }

    @Override
    public void onSuccess(retrofit2.Response<ResponseBean> response) {

    }

    @Override
    public void onError(int code, String errorMessage) {

    }


}
