/*
 * Handles the user-stats reply. On success it stores the accepted terms version in the session and
 * rebuilds cached collection 18 as the list of purchased content; on failure it shows the error
 * text as a toast.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvovex.florasaini.models.PurchaseContentData;
import com.jalvovex.florasaini.models.UserStatsV2;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;

import app.common.UserSession;
import api.ApiCallback;
import retrofit2.Response;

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
    public void onSuccess(Response<UserStatsV2> response) {
        // A missing body or any status_code other than 200 leaves both the session and the cache
        // untouched.
        if (response.body() == null || response.body().status_code != 200) {
            return;
        }
        int mediaCollectionId = 18;
        // Cleared before refilling, so the collection holds only this reply's entries; an empty or
        // missing purchase list leaves it empty.
        CacheManager.getInstance().clearCollection(mediaCollectionId);
        // An empty version string is skipped, so the stored version is not overwritten with
        // nothing.
        if (response.body().data != null && !TextUtils.isEmpty(response.body().data.accepted_customer_acceptance_policy_version))
        {
            UserSession.getInstance().setTncVersion(response.body().data.accepted_customer_acceptance_policy_version);
        }
        if (response.body().data != null && response.body().data.purchase_content_data != null && response.body().data.purchase_content_data.size() > 0) {
            for (PurchaseContentData purchase_content_data : response.body().data.purchase_content_data) {
                PurchaseContent pc = new PurchaseContent();
                pc._id = purchase_content_data._id;
                pc.type = purchase_content_data.type;
                // Each entry is marked purchased with the string "true".
                pc.is_purchased = "true";
                if (purchase_content_data.photo != null) {
                    pc.photo_cover = purchase_content_data.photo.cover;
                    pc.photo_medium = purchase_content_data.photo.medium;
                    pc.photo_thumb = purchase_content_data.photo.thumb;
                    pc.photo_small = purchase_content_data.photo.small;
                    pc.photo_xsmall = purchase_content_data.photo.xsmall;
                }
                // Checked after photo, so when both are present all five portrait urls replace the
                // photo ones, nulls included.
                if (purchase_content_data.photo_portrait != null) {
                    pc.photo_cover = purchase_content_data.photo_portrait.cover;
                    pc.photo_medium = purchase_content_data.photo_portrait.medium;
                    pc.photo_thumb = purchase_content_data.photo_portrait.thumb;
                    pc.photo_small = purchase_content_data.photo_portrait.small;
                    pc.photo_xsmall = purchase_content_data.photo_portrait.xsmall;
                }
                CacheManager.getInstance().addToCollection(mediaCollectionId, pc);
                String appString = ApiHelper.getTag();
                String collectionText = "" + CacheManager.getInstance().getCollection(mediaCollectionId);
            }
        } else {
            String ApStr = ApiHelper.getTag();
        }
    }
}
