/*
 * Runs the fan's direct-line chat inside a bucket tab. Creating the view wires the list, input,
 * sticker toggle and photo button, then calls loadMessages. That call either creates the room
 * first or goes straight to loadHistory, with the chosen room id kept in prefs. sendMessage posts
 * a text or a sticker, with sendingState allowing one send at a time. setSendingState mirrors the
 * state into the presenter and the sticker row, and showSentMessage appends what the server
 * accepted. Activity and permission results are passed on to the presenter.
 */
package app.bucket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.ChatMessage;
import com.jalvovex.florasaini.models.Data;
import com.jalvovex.florasaini.models.HomeModel;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;

import java.util.HashMap;

import api.ApiCallback;
import api.ApiClient;
import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.GoLiveStickerPanel;
import app.ui.HomeModelCallback;
import app.ui.HomePresenter;
import app.ui.adapters.DirectMessageAdapter;
import retrofit2.Response;

/**
 * The "directline" bucket's tab: the fan's private chat with the artist in the fan's room (prefs room_id, made by
 * directline/createroom when the login gave none). Text, stickers (GoLiveStickerPanel, paid in coins) and photos
 * (HomePresenter, paid in coins) are sent through directline/sendmessage and listed with DirectMessageAdapter.
 */
public class DirectLineFragment extends BucketInfoTab {
    /** What the message being sent is (0 none, 1 text, 2 sticker, 4 photo): one at a time. */
    public int sendingState;
    /**
     * Made in onCreateView. It receives this fragment, and its HomeModelCallback handles the send
     * responses.
     */
    public HomePresenter presenter;
    public DirectMessageAdapter adapter;
    public GoLiveStickerPanel stickerPanel;
    public RecyclerView messageList;
    public EditText messageInput;
    public View root;

    public static DirectLineFragment newInstance(BucketDetails bucket) {
        return withBucket(new DirectLineFragment(), bucket);
    }

    /**
     * Replaces the parent's view completely, so the bucket is read from the arguments again here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_direct_line, container, false);
        bucket = getArguments() == null ? null : getArguments().getParcelable("detail");
        presenter = new HomePresenter(this);
        // The adapter is given loadMessages as its retry action, so a retry row reloads the whole
        // list.
        adapter = new DirectMessageAdapter(getContext(), this::loadMessages);
        messageList = root.findViewById(R.id.rcv_direct_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest messages at the bottom in view when the list is
        // shorter than the screen.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        messageInput = root.findViewById(R.id.et_message);
        root.findViewById(R.id.iv_send).setOnClickListener(v -> sendTypedMessage());
        root.findViewById(R.id.iv_attach_photo).setOnClickListener(v -> presenter.requestStoragePermission());
        root.findViewById(R.id.iv_stickers).setOnClickListener(v -> {
            View gifts = root.findViewById(R.id.ll_gift_panel);
            gifts.setVisibility(gifts.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        // Built after root is inflated, since it is handed the root as the parent for its views.
        stickerPanel = new GoLiveStickerPanel(getContext(), this, (ViewGroup) root);
        stickerPanel.init();
        // Called last, because it uses the adapter and, through scrollToLast, the list view set up
        // above.
        loadMessages();
        return root;
    }

    public String getRoomId() {
        // An empty string stands for "no room yet", which loadMessages handles by creating one.
        return PrefsManager.getInstance().getPreferences().getString("room_id", "");
    }

    /** The room's messages (a progress row while they come, a retry row when they could not be had). */
    public void loadMessages() {
        // The list is emptied and a blank row is added as a placeholder. loadHistory removes it
        // before adding the real messages.
        adapter.clearMessages();
        adapter.setLoading(true);
        adapter.addBlankMessage();
        if (getRoomId().isEmpty()) {
            ApiClient.getApiService().createDirectLineRoom(UserSession.getInstance().getAuthToken(), "1.0.5")
                    .enqueue(new ApiCallback<HomeModel>() {
                        @Override
                        public void onSuccess(Response<HomeModel> response) {
                            if (response.body() == null || response.body().data == null || response.body().data.directlineRoomId == null) {
                                adapter.setLoading(false);
                                return;
                            }
                            // The new room id is saved before loadHistory runs, because
                            // loadHistory reads it back through getRoomId.
                            PrefsManager.getInstance().getPreferences().edit().putString("room_id", response.body().data.directlineRoomId).apply();
                            loadHistory();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            adapter.setLoading(false);
                        }
                    });
        } else {
            loadHistory();
        }
    }

    /**
     * The room id goes in the path, and platform and version go as query values. No auth token is
     * sent for history.
     */
    private void loadHistory() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("v", "1.0.5");
        ApiClient.getApiService().getMessageHistory(getRoomId(), params).enqueue(new ApiCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                // A body without a list is treated like a failure: loading is turned off and the
                // placeholder row stays.
                if (response.body() == null || response.body().data == null || response.body().data.list == null) {
                    adapter.setLoading(false);
                    return;
                }
                adapter.removeLastIfEmpty();
                for (BucketInnerContent message : response.body().data.list) adapter.addMessage(message);
                scrollToLast();
            }

            @Override
            public void onFailure(int code, String message) {
                adapter.setLoading(false);
            }
        });
    }

    private void sendTypedMessage() {
        String text = messageInput.getText().toString().trim();
        // Text made only of spaces trims to empty and is refused with a toast, without a request.
        if (text.isEmpty()) {
            Toast.makeText(getContext(), R.string.txt_directline_empty_message, Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(text, null, "text");
    }

    /**
     * The type value for sticker messages, passed as the third argument of sendMessage.
     */
    public String getStickerMessageType() {
        return "gift";
    }

    /** Sends a text (message) or a sticker (gift) to the artist in the fan's room. */
    public void sendMessage(String message, GoLiveGiftsItem gift, String type) {
        // Any nonzero state, including 4 for a photo, blocks this send. No code in this method
        // sets the state back to 0.
        if (sendingState != 0) {
            Toast.makeText(getContext(), "Request is in progress", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> fields = new HashMap<>();
        fields.put("directline_room_id", getRoomId());
        fields.put("message_by", "customer");
        fields.put("type", type);
        fields.put("platform", "android");
        fields.put("v", "1.0.5");
        // A sticker sends only its gift_id, with no message text. A text sends only the message.
        if (gift != null) fields.put("gift_id", gift._id);
        else fields.put("message", message);
        setSendingState(gift != null ? 2 : 1);
        ApiClient.getApiService().sendDirectMessage(UserSession.getInstance().getAuthToken(), "1.0.5", fields)
                .enqueue(new HomeModelCallback(presenter));
    }

    /** While a message is being sent the stickers are dimmed and the photo preview refuses a second send. */
    public void setSendingState(int state) {
        sendingState = state;
        // The null checks let the state be set before onCreateView has made the presenter and
        // root.
        if (presenter != null) presenter.isRequestInProgress = state != 0;
        // The sticker row is dimmed to 0.4 alpha while any send is in progress and restored to
        // full opacity at 0.
        if (root != null) root.findViewById(R.id.rcv_upfront_sticker).setAlpha(state != 0 ? 0.4f : 1.0f);
    }

    /** The message the server took, added to the list; the wallet as the server left it after a paid one. */
    public void showSentMessage(Data data) {
        ChatMessage sent = data.chat_message;
        // The chat message is copied field by field into the adapter's row type, so it renders
        // like the history rows.
        BucketInnerContent message = new BucketInnerContent();
        message.message = sent.message;
        message.message_by = sent.message_by;
        message.type = sent.type;
        message.read = sent.read;
        message.reply = sent.reply;
        message.system = sent.system;
        message.picture = sent.picture;
        message.date = sent.date;
        adapter.addMessage(message);
        // Only a text clears the input, so typed text survives sending a sticker or photo.
        if ("text".equals(sent.type)) messageInput.setText("");
        // The wallet is overwritten with the server's available_coins only when the answer carries
        // a purchase.
        if (data.purchase != null) UserSession.getInstance().setWalletBalance(data.purchase.available_coins);
        scrollToLast();
    }

    private void scrollToLast() {
        // The guard avoids scrolling to position -1 on an empty list.
        if (adapter.getItemCount() > 0) messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the presenter, whose method takes resultCode before requestCode.
        presenter.onActivityResult(resultCode, requestCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request code and results are passed on. The permission names are not.
        presenter.onRequestPermissionsResult(requestCode, grantResults);
    }
}
