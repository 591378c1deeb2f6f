/*
 * Handles the answer to a sent direct-line message. Each outcome sets the fragment's sending state
 * back to 0. A body with a chat message is shown; any other answer goes through onFailure, which
 * toasts a message.
 */
package app.ui;

import android.widget.Toast;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.HomeModel;

import api.ApiCallback;
import app.bucket.DirectLineFragment;
import retrofit2.Response;

/** The answer to a direct-line message sent (directline/sendmessage): the message shown, or the server's refusal told. */
public final class HomeModelCallback extends ApiCallback<HomeModel> {
    public final HomePresenter presenter;

    public HomeModelCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<HomeModel> response) {
        DirectLineFragment fragment = presenter.getFragment();
        fragment.setSendingState(0);
        HomeModel body = response.body();
        if (body != null && !Boolean.TRUE.equals(body.error) && body.data != null && body.data.chat_message != null) {
            fragment.showSentMessage(body.data);
        } else {
            // A body without a chat message is sent to onFailure with code 0 and the first server
            // error, or with null when there is none.
            onFailure(0, body == null || body.errorMessages == null || body.errorMessages.isEmpty() ? null : body.errorMessages.get(0));
        }
    }

    @Override
    public void onFailure(int code, String message) {
        DirectLineFragment fragment = presenter.getFragment();
        fragment.setSendingState(0);
        // A fragment with no context gets no toast; a null message falls back to the generic
        // string.
        if (fragment.getContext() == null) return;
        Toast.makeText(fragment.getContext(), message == null ? fragment.getString(R.string.txt_something_wrong) : message, Toast.LENGTH_LONG).show();
    }
}
