package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvovex.florasaini.models.PurchaseContentData;
import com.jalvovex.florasaini.models.UserStatsV2;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;

import app.common.SessionManager;
import api.ApiCallback;
import t.t1;

public class UserStatsCallback extends ApiCallback<UserStatsV2> {
    public final Context context;

    public UserStatsCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(int i, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(t1<UserStatsV2> response) {
        if (response.a() == null || response.a().status_code != 200) {
            return;
        }
        int mediaCollectionId = 18;
        PurchaseDatabase.getInstance().clearCollection(mediaCollectionId);
        if (response.a().data != null && !TextUtils.isEmpty(response.a().data.accepted_customer_acceptance_policy_version))
        {
            SessionManager.getInstance().setTncVersion(response.a().data.accepted_customer_acceptance_policy_version);
        }
        if (response.a().data != null && response.a().data.purchase_content_data != null && response.a().data.purchase_content_data.size() > 0) {
            for (PurchaseContentData purchase_content_data : response.a().data.purchase_content_data) {
                PurchaseContent pc = new PurchaseContent();
                pc._id = purchase_content_data._id;
                pc.type = purchase_content_data.type;
                pc.is_purchased = "true";
                if (purchase_content_data.photo != null) {
                    pc.photo_cover = purchase_content_data.photo.cover;
                    pc.photo_medium = purchase_content_data.photo.medium;
                    pc.photo_thumb = purchase_content_data.photo.thumb;
                    pc.photo_small = purchase_content_data.photo.small;
                    pc.photo_xsmall = purchase_content_data.photo.xsmall;
                }
                if (purchase_content_data.photo_portrait != null) {
                    pc.photo_cover = purchase_content_data.photo_portrait.cover;
                    pc.photo_medium = purchase_content_data.photo_portrait.medium;
                    pc.photo_thumb = purchase_content_data.photo_portrait.thumb;
                    pc.photo_small = purchase_content_data.photo_portrait.small;
                    pc.photo_xsmall = purchase_content_data.photo_portrait.xsmall;
                }
                PurchaseDatabase.getInstance().addToCollection(mediaCollectionId, pc);
                String appString = ApiHelper.getTag();
                String collectionText = "" + PurchaseDatabase.getInstance().getCollection(mediaCollectionId);
            }
        } else {
            String ApStr = ApiHelper.getTag();
        }
    }
}
