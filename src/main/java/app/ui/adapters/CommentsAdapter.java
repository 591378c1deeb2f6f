/*
 * Shows live comments in a RecyclerView, each held as a string map keyed by userName, userUid,
 * userComment, userProfilePic and userTimeStamp. Messages enter through addMessage directly, or
 * through addFromHistory, which turns a PubNub history entry into such a map and skips entries
 * posted under this device's uid. Binding shows a special guidelines entry as a welcome banner,
 * hides rows that lack a name or comment, and otherwise fills in name, comment and avatar.
 * lastTimestamp is only stored and returned here.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.ViewUtils;

import com.fans.shivangiverma.R;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.razrcorp.customui.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import org.json.JSONObject;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
    /**
     * addFromHistory compares each entry's userUid with this value to skip the device's own
     * messages.
     */
    public final String currentUserUid = ("uid_" + AppUtils.getAndroidId());
    public List<Map<String, String>> messages = new ArrayList();
    public Long lastTimestamp = Long.valueOf(0);

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView commentView;
        public TextView welcomeMessage;
        public CircleImageView profilePic;
        public TextView userNameView;

        public CommentViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.linearItemLayout);
            this.welcomeMessage = view.findViewById(R.id.tvWelcomeMsg);
            this.profilePic = view.findViewById(R.id.iv_live_user_profile_pic);
            this.userNameView = view.findViewById(R.id.tv_live_user_name);
            this.commentView = view.findViewById(R.id.tv_live_user_comment);
            // Text is cleared when the holder is built; binding overwrites it only for rows that
            // pass the name and comment check.
            this.commentView.setText("");
            this.userNameView.setText("");
        }
    }

    public CommentsAdapter(Context context) {
    }

    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_comment_recycle_list, viewGroup, false));
    }

    public void onBindViewHolder(CommentViewHolder commentViewHolder, int i) {
        CommentViewHolder commentViewHolder2 = commentViewHolder;
        int i2 = i;
        Map map = (Map) this.messages.get(i2);
        // An entry whose userName is exactly '$C-Guidelines$' and whose comment is non-empty is
        // shown as the welcome message, with the normal comment container hidden.
        if (!TextUtils.isEmpty((CharSequence) map.get("userName")) && ((String) map.get("userName")).equals("$C-Guidelines$") && !TextUtils.isEmpty((CharSequence) map.get("userComment"))) {
            ViewUtils.setTextOrHideDefault(commentViewHolder2.welcomeMessage, (String) map.get("userComment"));
            commentViewHolder2.welcomeMessage.setVisibility(View.VISIBLE);
            commentViewHolder2.container.setVisibility(View.GONE);
        } else {
            commentViewHolder2.welcomeMessage.setVisibility(View.GONE);
            commentViewHolder2.container.setVisibility(View.VISIBLE);
            // A missing or empty name or comment hides the whole row. addFromHistory fills absent
            // JSON keys with empty strings through optString, so such entries end up hidden rather
            // than showing blank text.
            if (map.get("userName") == null || map.get("userComment") == null || ((String) map.get("userName")).length() <= 0 || ((String) map.get("userComment")).length() <= 0) {
                commentViewHolder2.itemView.setVisibility(View.GONE);
            } else {
                commentViewHolder2.itemView.setVisibility(View.VISIBLE);
                commentViewHolder2.userNameView.setText((CharSequence) map.get("userName"));
                commentViewHolder2.commentView.setText((CharSequence) map.get("userComment"));
                ImageLoader.loadWithCallback(commentViewHolder2.profilePic, (String) map.get("userProfilePic"), R.drawable.user_profile, null);
            }
        }
    }

    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Appends and notifies only the new last position. A failure to notify is printed, not thrown,
     * so the message stays in the list even if the view was not told.
     */
    public void addMessage(Map<String, String> map) {
        this.messages.add(map);
        if (this.messages.size() > 0) {
            try {
                notifyItemInserted(this.messages.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The entry's string form is parsed again as JSON; a parse failure is printed and the entry is
     * dropped.
     */
    public void addFromHistory(PNHistoryItemResult pNHistoryItemResult) {
        try {
            JSONObject jsonObject = new JSONObject(pNHistoryItemResult.getEntry().toString());
            if (!jsonObject.optString("userUid").equals(this.currentUserUid)) {
                Map hashMap = new HashMap();
                hashMap.put("userName", jsonObject.optString("userName"));
                hashMap.put("userUid", jsonObject.optString("userUid"));
                hashMap.put("userComment", jsonObject.optString("userComment"));
                hashMap.put("userProfilePic", jsonObject.optString("userProfilePic"));
                hashMap.put("userTimeStamp", jsonObject.optString("userTimeStamp"));
                addMessage(hashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stored here and read back through getLastTimestamp; nothing else in this class uses it.
     */
    public void setLastTimestamp(Long l) {
        this.lastTimestamp = l;
    }

    public Long getLastTimestamp() {
        return this.lastTimestamp;
    }
}
