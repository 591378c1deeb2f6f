/*
 * Rebuilds the locally cached list of purchased content from a user-stats reply. On status 200 it
 * empties cache table 18 and stores the accepted policy version in the session when present. It
 * then inserts one PurchaseContent row per returned item, each marked as purchased. The message
 * listener hears SUCCESS after each inserted row, or once with the text "error" when no items came
 * back. A network failure shows a toast and reports ERROR.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.models.PurchaseContentData;
import com.jalvovex.florasaini.models.UserStatsV2;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;

import api.ApiCallback;
import retrofit2.Response;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.MessageListener;

public class PurchaseContentCallback extends ApiCallback<UserStatsV2> {
    private final MessageListener callback;
    private final Context context;


    public PurchaseContentCallback(MessageListener callback, Context context) {
        this.callback = callback;
        this.context = context;

    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The toast uses the failure message as given, then the listener gets ERROR with the fixed
        // text "error".
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        callback.onMessage(MsgType.ERROR, "error");

    }

    @Override
    public void onResponse(Response<UserStatsV2> response) {
        if (response.body() != null) {
            // Replies with any other status, and null bodies, change nothing and call no listener.
            if (response.body().status_code == 200) {
                // Cleared before the data check, so a 200 reply with no items leaves table 18
                // empty.
                CacheManager.getInstance().clearTable(18);
                if (response.body().data != null) {
                    // An empty or null version string leaves the stored version unchanged.
                    if (!TextUtils.isEmpty(response.body().data.accepted_customer_acceptance_policy_version)) {
                        UserSession.getInstance().setTncVersion(response.body().data.accepted_customer_acceptance_policy_version);
                    }
                }
                if (response.body().data != null && response.body().data.purchase_content_data != null && response.body().data.purchase_content_data.size() > 0) {
                    for (PurchaseContentData contentData : response.body().data.purchase_content_data) {
                        PurchaseContent content = new PurchaseContent();
                        content._id = contentData._id;
                        content.type = contentData.type;
                        // Stored as the string "true", not a boolean.
                        content.is_purchased = "true";
                        if (contentData.photo != null) {
                            content.photo_cover = contentData.photo.cover;
                            content.photo_medium = contentData.photo.medium;
                            content.photo_thumb = contentData.photo.thumb;
                            content.photo_small = contentData.photo.small;
                            content.photo_xsmall = contentData.photo.xsmall;
                        }

                        // When both are present, portrait images overwrite the ones copied just
                        // above. When neither is present, the photo fields stay unset.
                        if (contentData.photo_portrait != null) {
                            content.photo_cover = contentData.photo_portrait.cover;
                            content.photo_medium = contentData.photo_portrait.medium;
                            content.photo_thumb = contentData.photo_portrait.thumb;
                            content.photo_small = contentData.photo_portrait.small;
                            content.photo_xsmall = contentData.photo_portrait.xsmall;
                        }


                        CacheManager.getInstance().insert(18, content);
                        ApiHelper.getTag();
                        String vv = "" + CacheManager.getInstance().getRecords(18);
                        // Called inside the loop, so a reply with three items notifies the
                        // listener three times.
                        callback.onMessage(MsgType.SUCCESS, "success");
                    }
                } else {
                    ApiHelper.getTag();
                    // An empty item list still reports SUCCESS, with the text "error".
                    callback.onMessage(MsgType.SUCCESS, "error");
                }
            }
        }
    }

}
