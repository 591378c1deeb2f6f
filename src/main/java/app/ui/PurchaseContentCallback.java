package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.models.PurchaseContentData;
import com.jalvovex.florasaini.models.UserStatsV2;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;

import api.ApiCallback;
import app.common.SessionManager;
import app.listeners.MessageListener;

public class PurchaseContentCallback extends ApiCallback<UserStatsV2> {
    private final MessageListener callback;
    private final Context context;


    public PurchaseContentCallback(MessageListener callback, Context context) {
        this.callback = callback;
        this.context = context;

    }


    @Override
    public void onFailure(int errorCode, String errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        callback.onMessage(MsgType.ERROR, "error");

    }

    @Override
    public void onResponse(t.t1<UserStatsV2> response) {
        if (response.a() != null) {
            if (response.a().status_code == 200) {
                PurchaseDatabase.getInstance().clearTable(18);
                if (response.a().data != null) {
                    if (!TextUtils.isEmpty(response.a().data.accepted_customer_acceptance_policy_version)) {
                        SessionManager.getInstance().setTncVersion(response.a().data.accepted_customer_acceptance_policy_version);
                    }
                }
                if (response.a().data != null && response.a().data.purchase_content_data != null && response.a().data.purchase_content_data.size() > 0) {
                    for (PurchaseContentData contentData : response.a().data.purchase_content_data) {
                        PurchaseContent content = new PurchaseContent();
                        content._id = contentData._id;
                        content.type = contentData.type;
                        content.is_purchased = "true";
                        if (contentData.photo != null) {
                            content.photo_cover = contentData.photo.cover;
                            content.photo_medium = contentData.photo.medium;
                            content.photo_thumb = contentData.photo.thumb;
                            content.photo_small = contentData.photo.small;
                            content.photo_xsmall = contentData.photo.xsmall;
                        }

                        if (contentData.photo_portrait != null) {
                            content.photo_cover = contentData.photo_portrait.cover;
                            content.photo_medium = contentData.photo_portrait.medium;
                            content.photo_thumb = contentData.photo_portrait.thumb;
                            content.photo_small = contentData.photo_portrait.small;
                            content.photo_xsmall = contentData.photo_portrait.xsmall;
                        }


                        PurchaseDatabase.getInstance().insert(18, content);
                        ApiHelper.getTag();
                        String vv = "" + PurchaseDatabase.getInstance().getRecords(18);
                        callback.onMessage(MsgType.SUCCESS, "success");
                    }
                } else {
                    ApiHelper.getTag();
                    callback.onMessage(MsgType.SUCCESS, "error");
                }
            }
        }
    }

}
