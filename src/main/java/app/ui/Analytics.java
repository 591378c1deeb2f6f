package app.ui;

import android.content.Context;
import android.os.Build;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.ContentPurchase.ContentPurchase;
import com.jalvovex.florasaini.models.ContentPurchase.PurchaseData;
import com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse;
import com.jalvovex.florasaini.models.FanBadges;
import com.jalvovex.florasaini.models.UserData;
import com.fans.shivangiverma.R;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;

import api.ApiClient;
import api.ApiClientDirect;
import app.common.AppPreferences;
import app.common.SessionManager;
import app.push.PushTokenHandler;
import e.k.a.d_2;
import e.k.a.h.t_2;
import e.k.a.k.c_2;

import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Analytics {
  public static final Analytics INSTANCE = new Analytics();

  public static final void sendShareEvent(final String id, final String name,
      final String type) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(type, "type");
    d_2 props = new d_2();
    props.b("content_id", id);
    props.b("share_via", name);
    props.b("content_type", type);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Share", props);
  }

  public static final void sendShoutoutPurchase(final String coins, final String status,
      final String reason) {
    Intrinsics.checkNotNullParameter(coins, "coins");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("coins", coins);
    props.b("status", status);
    props.b("reason", reason);
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("ShoutoutPurchase", props);
  }

  public static final void sendDobVerification(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("DOB Verification",
        props);
  }

  public static final void sendViewedAlbum(final String id, final long coins,
      final String bucketCode, final String screenName) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(screenName, "screenName");
    d_2 props = new d_2();
    props.b("content_id", id);
    props.b("coins", coins);
    props.b("bucket_code", bucketCode);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Viewed_Album", props);
  }

  public static final void sendViewedVideo(final String id, final long coins,
      final String bucketCode, final String videoName, final String type,
      final double percentWatched) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(videoName, "videoName");
    Intrinsics.checkNotNullParameter(type, "type");
    String bucketName = INSTANCE.getBucketName(bucketCode);
    d_2 props = new d_2();
    props.b("content_id", id);
    props.b("coins", coins);
    props.b("bucket_code", bucketCode);
    props.b("bucket_name", bucketName);
    props.b("video_name", videoName);
    props.b("commercial_type", type);
    props.b("percent_watched", percentWatched);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Viewed_Video", props);
  }

  public static final void setAccountDeactivated(final Context context,
      final boolean deactivated) {
    Intrinsics.checkNotNullParameter(context, "context");
    MoEHelper.b_3.a(context)
        .k("deactivate_account", deactivated);
  }

  public static final String getSdkVersion() {
    String version = Build.VERSION.SDK_INT + "";
    return version;
  }

  public static final void initMoEngage(final RazrApplication application) {
    Intrinsics.checkNotNullParameter(application, "application");
    String appId = application.getString(R.string.moe_app_id);
    Intrinsics.checkNotNullExpressionValue(appId, "application.getString(R.string.moe_app_id)");
    MoEngage.a builder = new MoEngage.a(application, appId);
    builder.b(new t_2(R.drawable.ic_status_icon,R.drawable.ic_large_notification));
    MoEngage engage = builder.a();
    MoEngage.b.b(engage);
    e.k.c.d_2 pushRegistrar = e.k.c.d_2.b.a();
    PushTokenHandler handler = new PushTokenHandler();
    String appIdPush = application.getString(R.string.moe_app_id);
    Intrinsics.checkNotNullExpressionValue(appIdPush, "application.getString(R.string.moe_app_id)");
    pushRegistrar.i(handler, appIdPush);
  }

  public static final void trackInstallOrUpdate(final Context context, final boolean install) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (install) {
      MoEHelper.b_3.a(context)
          .d(c_2.INSTALL);
    } else {
      MoEHelper.b_3.a(context)
          .d(c_2.UPDATE);
    }
  }

  public static final void setCustomerBucket(final String bucket) {
    Intrinsics.checkNotNullParameter(bucket, "bucket");
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .k("customer_bucket", bucket);
  }

  public static final void sendDialogEvent(final String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    if (SessionManager.getInstance().hasUserDetails()) {
      UserData data = SessionManager.getInstance().getUserData();
      d_2 props = new d_2();
      props.b("message", message);
      props.b("device_id", AppUtils.getDeviceId());
      props.b("email", data == null ? null : data.email);
      MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Dialog", props);
    } else {
      d_2 props = new d_2();
      props.b("message", message);
      props.b("device_id", AppUtils.getDeviceId());
      MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Dialog", props);
    }
  }

  public static final void setUserAttributes(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (SessionManager.getInstance().hasUserDetails()) {
      MoEHelper helper = MoEHelper.b_3.a(context);
      UserData data = SessionManager.getInstance().getUserData();
      String _id = data._id;
      Intrinsics.checkNotNullExpressionValue(_id, "userDetails._id");
      helper.j(_id);
      String first_name = data.first_name;
      Intrinsics.checkNotNullExpressionValue(first_name, "userDetails.first_name");
      helper.f(first_name);
      String last_name = data.last_name;
      Intrinsics.checkNotNullExpressionValue(last_name, "userDetails.last_name");
      helper.h(last_name);
      String s = INSTANCE.buildFullName(data.first_name, data.last_name);
      helper.g(s);
      String _id2 = data._id;
      Intrinsics.checkNotNullExpressionValue(_id2, "userDetails._id");
      helper.k("app_user_id", _id2);
      String email = data.email;
      Intrinsics.checkNotNullExpressionValue(email, "userDetails.email");
      helper.e(email);
      String mobile = data.mobile;
      Intrinsics.checkNotNullExpressionValue(mobile, "userDetails.mobile");
      helper.i(mobile);
      String status = data.status;
      Intrinsics.checkNotNullExpressionValue(status, "userDetails.status");
      helper.k("user_status", status);
      String identity = data.identity;
      Intrinsics.checkNotNullExpressionValue(identity, "userDetails.identity");
      helper.k("user_login_type", identity);
      String last_visited = data.last_visited;
      Intrinsics.checkNotNullExpressionValue(last_visited,
          "userDetails.last_visited");
      helper.k("user_last_visited", last_visited);
      Iterable badges = (Iterable) data.badges;
      Intrinsics.checkNotNullExpressionValue(badges, "userDetails.badges");
      Iterator iterator = badges.iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        FanBadges it = (FanBadges) element;
        String icon = it.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "it.icon");
        helper.k("user_badge_icon", icon);
        helper.k("user_badge_level", it.level);
        String name = it.name;
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        helper.k("user_badge_name", name);
        helper.k("user_badge_status", it.status);
      }
      String picture = data.picture;
      Intrinsics.checkNotNullExpressionValue(picture, "userDetails.picture");
      helper.k("avatar",picture);
      long walletBalance = INSTANCE.getWalletBalance();
      helper.k("wallet_balance", walletBalance);
      String s2 = ApiClient.getRootUrl();
      Intrinsics.checkNotNullExpressionValue(s2, "getRootUrl()");
      helper.k("get_base_url", s2);
      String s3 = ApiClientDirect.getRootUrl();
      Intrinsics.checkNotNullExpressionValue(s3, "getRootUrl()");
      helper.k("post_base_url", s3);
      setDeviceAttributes(context);
    }
  }

  public static final void setDeviceAttributes(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    MoEHelper helper = MoEHelper.b_3.a(context);
    String s = AppUtils.getDeviceId();
    Intrinsics.checkNotNullExpressionValue(s, "getDeviceId()");
    helper.k("device_id", s);

    helper.k("android_version_number",INSTANCE.getSdkVersion());

    String s1 = Build.MANUFACTURER;
    Intrinsics.checkNotNullExpressionValue(s1, "MANUFACTURER");
    helper.k("device_manufacturer",s1);

    String s2 = Build.MODEL;
    Intrinsics.checkNotNullExpressionValue(s2, "MODEL");
    helper.k("device_model",s2);

    String s3 = Build.VERSION.RELEASE;
    Intrinsics.checkNotNullExpressionValue(s3, "RELEASE");
    helper.k("android_version",s3);

    helper.k("app_version","1.0.5");
    helper.k("app_platform","Android");
  }

  public static final void setWalletBalance(final long balance) {
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .k("wallet_balance", balance);
  }

  public static final void sendActivityEntered(final String activityName) {
    Intrinsics.checkNotNullParameter(activityName, "activityName");
    d_2 props = new d_2();
    props.b("activity", activityName);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Activity_Entered",
        props);
  }

  public static final void sendApiCalled(final String apiName, final String status, final String reason) {
    Intrinsics.checkNotNullParameter(apiName, "apiName");
    Intrinsics.checkNotNullParameter(status, "status");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l(Intrinsics.stringPlus(apiName, " Called"), props);
  }

  public static final void sendUiClicked(final String where) {
    Intrinsics.checkNotNullParameter(where, "where");
    d_2 props = new d_2();
    props.b("UiComponent", where);
    props.b("action", "Clicked");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l("Ui_Clicked", props);
  }
  public static final void sendUiClickedWithLabel(final String where, final String label) {
    Intrinsics.checkNotNullParameter(where, "where");
    Intrinsics.checkNotNullParameter(label, "label");
    d_2 props = new d_2();
    props.b("UiComponent", where);
    props.b("action", "Clicked");
    props.b("label", label);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l("Ui_Clicked", props);
  }

  public static final void sendComment(final String id, final String bucketCode,
      final String comment, final String status, final String reason) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(comment, "comment");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("content_id", id);
    props.b("bucket_code", bucketCode);
    props.b("updated_at", new Date());
    props.b("status", status);
    props.b("reason", reason);
    props.b("comment", comment);
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Comment", props);
  }

  public static final void sendContentPurchase(final PurchaseResponse purchaseResponse,
      final String contentId, final String contentName, final String contentType,
      final String commercialType, final String bucketCode, final String coins,
      final String status, final String reason) {
    Intrinsics.checkNotNullParameter(contentId, "contentId");
    Intrinsics.checkNotNullParameter(contentName, "contentName");
    Intrinsics.checkNotNullParameter(contentType, "contentType");
    Intrinsics.checkNotNullParameter(commercialType, "commercialType");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(coins, "coins");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    String bucketName = INSTANCE.getBucketName(bucketCode);
    d_2 props = new d_2();
    Integer quantity = 1;
    if (purchaseResponse != null) {
      PurchaseData data = purchaseResponse.data;
        if (data != null) {
          if (data.purchase != null) {
            if (purchaseResponse.status_code == 200) {
              props.b("quantity", quantity);
              // Sending perfect values of Product ID when Success
              props.b("content_purchase_product_id", purchaseResponse.data.purchase._id == null ? "productID null" : purchaseResponse.data.purchase._id);
              props.b("content_id", contentId);
              props.b("purchase_date", new Date());
              props.b("currency", "rupees");
              props.b("content_name", contentName);
              props.b("content_type", contentType);
              props.b("commercial_type", commercialType);
              props.b("bucket_code", bucketCode);
              props.b("bucket_name", bucketName);
              props.b("coins", coins);
              props.b("status", status);
              props.b("reason", reason);
            }
            else{
              props.b("quantity", quantity);
              props.b("content_purchase_product_id", purchaseResponse.data.purchase._id == null ? "productID null" : purchaseResponse.data.purchase._id);
              props.b("content_id", contentId);
              props.b("purchase_date", new Date());
              props.b("currency", "rupees");
              props.b("content_name", contentName);
              props.b("content_type", contentType);
              props.b("commercial_type", commercialType);
              props.b("bucket_code", bucketCode);
              props.b("bucket_name", bucketName);
              props.b("coins", coins);
              props.b("status", status);
              props.b("reason", reason);
            }
          }
          else {
            props.b("quantity", quantity);
            // Sending null values as purchase is null or getting error
            props.b("content_purchase_product_id", "purchaseObject null");
            props.b("content_id", contentId);
            props.b("purchase_date", new Date());
            props.b("currency", "rupees");
            props.b("content_name", contentName);
            props.b("content_type", contentType);
            props.b("commercial_type", commercialType);
            props.b("bucket_code", bucketCode);
            props.b("bucket_name", bucketName);
            props.b("coins", coins);
            props.b("status", status);
            props.b("reason", reason);
          }
      }
        else{
            props.b("quantity", quantity);
            // Sending null values as data is null or getting error
            props.b("content_purchase_product_id", "dataObject null");
            props.b("content_id", contentId);
            props.b("purchase_date", new Date());
            props.b("currency", "rupees");
            props.b("content_name", contentName);
            props.b("content_type", contentType);
            props.b("commercial_type", commercialType);
            props.b("bucket_code", bucketCode);
            props.b("bucket_name", bucketName);
            props.b("coins", coins);
            props.b("status", status);
            props.b("reason", reason);
        }
    }
      else{
        props.b("quantity", quantity);
        // Sending null value as response is null or getting an error
        props.b("content_purchase_product_id", "purchaseResponseObject null");
        props.b("content_id", contentId);
        props.b("purchase_date", new Date());
        props.b("currency", "rupees");
        props.b("content_name", contentName);
        props.b("content_type", contentType);
        props.b("commercial_type", commercialType);
        props.b("bucket_code", bucketCode);
        props.b("bucket_name", bucketName);
        props.b("coins", coins);
        props.b("status", status);
        props.b("reason", reason);
    }
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l("ContentPurchase", props);
  }

  public static final void sendDialogButtonPressed(final String message,
      final String btn) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(btn, "btn");
    d_2 props = new d_2();
    props.b("dialog_title", message);
    props.b("button_pressed", btn);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l("Dialog", props);
  }

  public static final void sendEmailLogin(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Email");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .l("Login", props);
  }

  public static final void sendEmailSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Email");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .l("Signup", props);
  }

  public static final void sendEventPurchase(final PurchaseResponse purchaseResponse,
      final String eventId, final String contentName, final String coins,
      final String status, final String reason) {
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    Intrinsics.checkNotNullParameter(contentName, "contentName");
    Intrinsics.checkNotNullParameter(coins, "coins");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    if(purchaseResponse!=null) {
      // Checking if response from server is completed or not
      PurchaseData data = purchaseResponse.data;
      if (data != null) {
        // Checking if server created a purchase object or not
        ContentPurchase purchase = data.purchase;
        if (purchase != null) {
          if(purchaseResponse.status_code == 200){
            props.b("content_purchase_product_id", purchase._id == null ? "productID null" : purchase._id);
            props.b("event_id", eventId);
            props.b("purchase_date", new Date());
            props.b("price", INSTANCE.parseCoins(purchaseResponse.data.purchase.coins));
            props.b("currency", "rupees");
            props.b("event_name", contentName);
            props.b("coins", coins);
            props.b("status", status);
            props.b("reason", reason);
          }
          else{
            props.b("content_purchase_product_id", purchase._id == null ? "productID null" : purchase._id);
            props.b("purchase_date", new Date());
            props.b("event_id", eventId);
            props.b("price", INSTANCE.parseCoins(purchaseResponse.data.purchase.coins));
            props.b("currency", "rupees");
            props.b("event_name", contentName);
            props.b("coins", coins);
            props.b("status", status);
            props.b("reason", reason);
          }
        }
        else{
          props.b("content_purchase_product_id", "purchaseObject null");
          props.b("purchase_date", new Date());
          props.b("event_id", eventId);
          props.b("price", "purchaseObject null");
          props.b("currency", "rupees");
          props.b("event_name", contentName);
          props.b("coins", coins);
          props.b("status", status);
          props.b("reason", reason);
        }
      }
      else{
        props.b("content_purchase_product_id", "dataObject null");
        props.b("purchase_date", new Date());
        props.b("event_id", eventId);
        props.b("price", "dataObject null");
        props.b("currency", "rupees");
        props.b("event_name", contentName);
        props.b("coins", coins);
        props.b("status", status);
        props.b("reason", reason);
      }
    }
    else{
      props.b("quantity", 1);
      // Sending null value as response is null or getting an error
      props.b("content_purchase_product_id", "purchaseResponseObject null");
      props.b("purchase_date", new Date());
      props.b("event_id", eventId);
      props.b("price", "purchaseResponseObject null");
      props.b("currency", "rupees");
      props.b("event_name", contentName);
      props.b("coins", coins);
      props.b("status", status);
      props.b("reason", reason);
    }
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("EventPurchase",
        props);
  }

  public static final void sendFacebookLogin(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Facebook");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .l("Login", props);
  }

  public static final void sendFacebookSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Facebook");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .l("Signup", props);
  }

  public static final void sendFragmentEntered(final String fragmentName) {
    Intrinsics.checkNotNullParameter(fragmentName, "fragmentName");
    d_2 props = new d_2();
    props.b("fragment", fragmentName);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l("Enter_Fragment", props);
  }

  public static final void sendGoogleLogin(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Google");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .l("Login", props);
  }

  public static final void sendGoogleSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Google");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
        .l("Signup", props);
  }

  public static final void sendLike(final String id, final String bucketCode,
      final long coins, final String status, final String reason) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("content_id", id);
    props.b("status", status);
    props.b("reason", reason);
    props.b("bucket_code", bucketCode);
    props.b("coins", coins);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Like",
        props);
  }

  public static final void sendLockedContentClicked(final String id) {
    Intrinsics.checkNotNullParameter(id, "id");
    d_2 props = new d_2();
    props.b("content_id", id);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Clicked_Locked_Content",
        props);
  }

  public static final void refreshPushToken(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    MoEHelper.b_3.a(context).c();
    String pushToken = AppPreferences.getInstance().getPreferences()
        .getString("push_token", "");
    Intrinsics.checkNotNull(pushToken);
    pushToken.length();
  }

  public static final void sendUserLogin(final String Action, final String source,
        final String status, final String reason) {
    Intrinsics.checkNotNullParameter(Action, "Action");
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("action_name", Action);
    props.b("source", source);
    props.b("status", status);
    props.b("reason", reason);
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
            .l("UserLogin", props);
    }

    public static final void sendMobileLogin(final String status, final String reason) {
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(reason, "reason");
      d_2 props = new d_2();
      props.b("status", status);
      props.b("reason", reason);
      props.b("source", "Mobile");
      props.b("updated_at", new Date());
      MoEHelper.b_3.a(RazrApplication.getAppContext())
              .l("Login", props);
  }

  public static final void sendMobileSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    d_2 props = new d_2();
    props.b("status", status);
    props.b("reason", reason);
    props.b("source", "Mobile");
    props.b("updated_at", new Date());
    MoEHelper.b_3.a(RazrApplication.getAppContext())
              .l("Signup", props);
    }

    public static final void sendProfileGamification(final String status, final String reason) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reason, "reason");
        d_2 props = new d_2();
        props.b("status", status);
        props.b("reason", reason);
        props.b("updated_at", new Date());
        MoEHelper.b_3.a(RazrApplication.getAppContext())
                .l("ProfileGamification", props);
    }
    public static final void sendCoinPackagePurchase(final String productId, final String status,
                                                     final int errorCode, final String reason) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reason, "reason");
        d_2 props = new d_2();
        props.b("in_app_purchase_product_id", productId);
        props.b("status", status);
        props.b("reason", reason);
        props.b("error_code", errorCode);
        props.b("updated_at", new Date());
        MoEHelper.b_3.a(RazrApplication.getAppContext())
                .l("CoinPackagePurchase", props);
    }
    public static final void sendCoinPackageDetail(final String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        d_2 props = new d_2();
        props.b("updated_at", new Date());
        MoEHelper.b_3.a(RazrApplication.getAppContext())
                .l(Intrinsics.stringPlus("CoinPackagePurchase_", productId), props);
    }

    public static final void sendDirectLine(final int coins, final String msgType,
                                            final String status, final String reason) {
      Intrinsics.checkNotNullParameter(msgType, "msgType");
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(reason, "reason");
        d_2 props = new d_2();
        props.b("coins", coins);
        props.b("message_type", msgType);
        props.b("status", status);
        props.b("reason", reason);
        MoEHelper.b_3.a(RazrApplication.getAppContext())
                .l( "DirectLine", props);
    }

    public static final void sendPlaceholder(final String coins, final String status,
                                             final String reason) {
        Intrinsics.checkNotNullParameter(coins, "coins");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    public static final void sendShareWithCoins(final String id, final String bucketCode,
                                                final long coins) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
        d_2 props = new d_2();
        props.b("content_id", id);
        props.b("bucket_code", bucketCode);
        props.b("coins", coins);
        props.b("updated_at", new Date());
        MoEHelper.b_3.a(RazrApplication.getAppContext()).l("Share", props);
    }

  // Returns the name of the last bucket whose code matches, or "" if none does.
  public final String getBucketName(final String code) {
    String bucketName = "";
    Iterable buckets = (Iterable)SessionManager.getInstance().getBuckets();
    if (buckets != null) {
      Iterator iterator = buckets.iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        BucketDetails it = (BucketDetails)element;
        if (it.code.equals(code)) {
          bucketName = it.name;
          Intrinsics.checkNotNullExpressionValue(bucketName, "it.name");
        }
      }
    }
    return bucketName;
  }

  public final String buildFullName(final String firstName, final String lastName) {
    String fullName = "";
    if (!(firstName == null || StringsKt.trim((CharSequence)firstName).toString().length() == 0)) {
      fullName = Intrinsics.stringPlus(fullName, firstName + " ");
    }
    if (!(lastName == null || StringsKt.trim((CharSequence)lastName).toString().length() == 0)) {
      fullName = Intrinsics.stringPlus(fullName, lastName);
    }
    return fullName;
  }

  public final long parseCoins(final String coinsString) {
    long coins = 0;
    try {
      coins = Long.parseLong(coinsString);
    } catch (Exception ignored) { }
    return coins;
  }

  public final long getWalletBalance() {
    String balance = SessionManager.getInstance().getWalletBalance();
    long l = 0;
    try {
      if (balance != null) {
        return Long.parseLong(balance);
      }
    } catch (Exception ignored) { }
    return l;
  }
}
