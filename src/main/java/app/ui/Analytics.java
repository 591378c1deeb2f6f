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
import app.common.PrefsManager;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.PushNotificationListener;
import com.moengage.core.Properties;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.model.AppStatus;
import com.moengage.pushbase.MoEPushHelper;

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
    Properties props = new Properties();
    props.addAttribute("content_id", id);
    props.addAttribute("share_via", name);
    props.addAttribute("content_type", type);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Share", props);
  }

  public static final void sendShoutoutPurchase(final String coins, final String status,
      final String reason) {
    Intrinsics.checkNotNullParameter(coins, "coins");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("coins", coins);
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("ShoutoutPurchase", props);
  }

  public static final void sendDobVerification(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("DOB Verification",
        props);
  }

  public static final void sendViewedAlbum(final String id, final long coins,
      final String bucketCode, final String screenName) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(screenName, "screenName");
    Properties props = new Properties();
    props.addAttribute("content_id", id);
    props.addAttribute("coins", coins);
    props.addAttribute("bucket_code", bucketCode);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Viewed_Album", props);
  }

  public static final void sendViewedVideo(final String id, final long coins,
      final String bucketCode, final String videoName, final String type,
      final double percentWatched) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(videoName, "videoName");
    Intrinsics.checkNotNullParameter(type, "type");
    String bucketName = INSTANCE.getBucketName(bucketCode);
    Properties props = new Properties();
    props.addAttribute("content_id", id);
    props.addAttribute("coins", coins);
    props.addAttribute("bucket_code", bucketCode);
    props.addAttribute("bucket_name", bucketName);
    props.addAttribute("video_name", videoName);
    props.addAttribute("commercial_type", type);
    props.addAttribute("percent_watched", percentWatched);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Viewed_Video", props);
  }

  public static final void setAccountDeactivated(final Context context,
      final boolean deactivated) {
    Intrinsics.checkNotNullParameter(context, "context");
    MoEHelper.getInstance(context)
        .setUserAttribute("deactivate_account", deactivated);
  }

  public static final void setNewUser(final Context context, final boolean newUser) {
    MoEHelper.getInstance(context).setUserAttribute("new_user", newUser);
  }

  public static final String getSdkVersion() {
    String version = Build.VERSION.SDK_INT + "";
    return version;
  }

  public static final void initMoEngage(final RazrApplication application) {
    Intrinsics.checkNotNullParameter(application, "application");
    String appId = application.getString(R.string.moe_app_id);
    Intrinsics.checkNotNullExpressionValue(appId, "application.getString(R.string.moe_app_id)");
    MoEngage.Builder builder = new MoEngage.Builder(application, appId);
    builder.configureNotificationMetaData(new NotificationConfig(R.drawable.ic_status_icon,R.drawable.ic_large_notification));
    MoEngage engage = builder.build();
    MoEngage.initialiseDefaultInstance(engage);
    MoEPushHelper pushRegistrar = MoEPushHelper.getInstance();
    PushNotificationListener handler = new PushNotificationListener();
    String appIdPush = application.getString(R.string.moe_app_id);
    Intrinsics.checkNotNullExpressionValue(appIdPush, "application.getString(R.string.moe_app_id)");
    pushRegistrar.registerMessageListener(handler, appIdPush);
  }

  public static final void trackInstallOrUpdate(final Context context, final boolean install) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (install) {
      MoEHelper.getInstance(context)
          .setAppStatus(AppStatus.INSTALL);
    } else {
      MoEHelper.getInstance(context)
          .setAppStatus(AppStatus.UPDATE);
    }
  }

  public static final void setCustomerBucket(final String bucket) {
    Intrinsics.checkNotNullParameter(bucket, "bucket");
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .setUserAttribute("customer_bucket", bucket);
  }

  public static final void sendDialogEvent(final String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    if (UserSession.getInstance().hasUserDetails()) {
      UserData data = UserSession.getInstance().getUserData();
      Properties props = new Properties();
      props.addAttribute("message", message);
      props.addAttribute("device_id", AppUtils.getDeviceId());
      props.addAttribute("email", data == null ? null : data.email);
      MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Dialog", props);
    } else {
      Properties props = new Properties();
      props.addAttribute("message", message);
      props.addAttribute("device_id", AppUtils.getDeviceId());
      MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Dialog", props);
    }
  }

  public static final void setUserAttributes(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (UserSession.getInstance().hasUserDetails()) {
      MoEHelper helper = MoEHelper.getInstance(context);
      UserData data = UserSession.getInstance().getUserData();
      String _id = data._id;
      Intrinsics.checkNotNullExpressionValue(_id, "userDetails._id");
      helper.setUniqueId(_id);
      String first_name = data.first_name;
      Intrinsics.checkNotNullExpressionValue(first_name, "userDetails.first_name");
      helper.setFirstName(first_name);
      String last_name = data.last_name;
      Intrinsics.checkNotNullExpressionValue(last_name, "userDetails.last_name");
      helper.setLastName(last_name);
      String s = INSTANCE.buildFullName(data.first_name, data.last_name);
      helper.setFullName(s);
      String _id2 = data._id;
      Intrinsics.checkNotNullExpressionValue(_id2, "userDetails._id");
      helper.setUserAttribute("app_user_id", _id2);
      String email = data.email;
      Intrinsics.checkNotNullExpressionValue(email, "userDetails.email");
      helper.setEmail(email);
      String mobile = data.mobile;
      Intrinsics.checkNotNullExpressionValue(mobile, "userDetails.mobile");
      helper.setNumber(mobile);
      String status = data.status;
      Intrinsics.checkNotNullExpressionValue(status, "userDetails.status");
      helper.setUserAttribute("user_status", status);
      String identity = data.identity;
      Intrinsics.checkNotNullExpressionValue(identity, "userDetails.identity");
      helper.setUserAttribute("user_login_type", identity);
      String last_visited = data.last_visited;
      Intrinsics.checkNotNullExpressionValue(last_visited,
          "userDetails.last_visited");
      helper.setUserAttribute("user_last_visited", last_visited);
      Iterable badges = (Iterable) data.badges;
      Intrinsics.checkNotNullExpressionValue(badges, "userDetails.badges");
      Iterator iterator = badges.iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        FanBadges it = (FanBadges) element;
        String icon = it.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "it.icon");
        helper.setUserAttribute("user_badge_icon", icon);
        helper.setUserAttribute("user_badge_level", it.level);
        String name = it.name;
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        helper.setUserAttribute("user_badge_name", name);
        helper.setUserAttribute("user_badge_status", it.status);
      }
      String picture = data.picture;
      Intrinsics.checkNotNullExpressionValue(picture, "userDetails.picture");
      helper.setUserAttribute("avatar",picture);
      long walletBalance = INSTANCE.getWalletBalance();
      helper.setUserAttribute("wallet_balance", walletBalance);
      String s2 = ApiClient.getBaseUrl();
      Intrinsics.checkNotNullExpressionValue(s2, "getRootUrl()");
      helper.setUserAttribute("get_base_url", s2);
      String s3 = ApiClientDirect.getBaseUrl();
      Intrinsics.checkNotNullExpressionValue(s3, "getRootUrl()");
      helper.setUserAttribute("post_base_url", s3);
      setDeviceAttributes(context);
    }
  }

  public static final void setDeviceAttributes(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    MoEHelper helper = MoEHelper.getInstance(context);
    String s = AppUtils.getDeviceId();
    Intrinsics.checkNotNullExpressionValue(s, "getDeviceId()");
    helper.setUserAttribute("device_id", s);

    helper.setUserAttribute("android_version_number",INSTANCE.getSdkVersion());

    String s1 = Build.MANUFACTURER;
    Intrinsics.checkNotNullExpressionValue(s1, "MANUFACTURER");
    helper.setUserAttribute("device_manufacturer",s1);

    String s2 = Build.MODEL;
    Intrinsics.checkNotNullExpressionValue(s2, "MODEL");
    helper.setUserAttribute("device_model",s2);

    String s3 = Build.VERSION.RELEASE;
    Intrinsics.checkNotNullExpressionValue(s3, "RELEASE");
    helper.setUserAttribute("android_version",s3);

    helper.setUserAttribute("app_version","1.0.5");
    helper.setUserAttribute("app_platform","Android");
  }

  public static final void setWalletBalance(final long balance) {
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .setUserAttribute("wallet_balance", balance);
  }

  public static final void sendActivityEntered(final String activityName) {
    Intrinsics.checkNotNullParameter(activityName, "activityName");
    Properties props = new Properties();
    props.addAttribute("activity", activityName);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Activity_Entered",
        props);
  }

  public static final void sendApiCalled(final String apiName, final String status, final String reason) {
    Intrinsics.checkNotNullParameter(apiName, "apiName");
    Intrinsics.checkNotNullParameter(status, "status");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent(Intrinsics.stringPlus(apiName, " Called"), props);
  }

  public static final void sendUiClicked(final String where) {
    Intrinsics.checkNotNullParameter(where, "where");
    Properties props = new Properties();
    props.addAttribute("UiComponent", where);
    props.addAttribute("action", "Clicked");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent("Ui_Clicked", props);
  }
  public static final void sendUiClickedWithLabel(final String where, final String label) {
    Intrinsics.checkNotNullParameter(where, "where");
    Intrinsics.checkNotNullParameter(label, "label");
    Properties props = new Properties();
    props.addAttribute("UiComponent", where);
    props.addAttribute("action", "Clicked");
    props.addAttribute("label", label);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent("Ui_Clicked", props);
  }

  public static final void sendComment(final String id, final String bucketCode,
      final String comment, final String status, final String reason) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(comment, "comment");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("content_id", id);
    props.addAttribute("bucket_code", bucketCode);
    props.addAttribute("updated_at", new Date());
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("comment", comment);
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Comment", props);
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
    Properties props = new Properties();
    Integer quantity = 1;
    if (purchaseResponse != null) {
      PurchaseData data = purchaseResponse.data;
        if (data != null) {
          if (data.purchase != null) {
            if (purchaseResponse.status_code == 200) {
              props.addAttribute("quantity", quantity);
              // Sending perfect values of Product ID when Success
              props.addAttribute("content_purchase_product_id", purchaseResponse.data.purchase._id == null ? "productID null" : purchaseResponse.data.purchase._id);
              props.addAttribute("content_id", contentId);
              props.addAttribute("purchase_date", new Date());
              props.addAttribute("currency", "rupees");
              props.addAttribute("content_name", contentName);
              props.addAttribute("content_type", contentType);
              props.addAttribute("commercial_type", commercialType);
              props.addAttribute("bucket_code", bucketCode);
              props.addAttribute("bucket_name", bucketName);
              props.addAttribute("coins", coins);
              props.addAttribute("status", status);
              props.addAttribute("reason", reason);
            }
            else{
              props.addAttribute("quantity", quantity);
              props.addAttribute("content_purchase_product_id", purchaseResponse.data.purchase._id == null ? "productID null" : purchaseResponse.data.purchase._id);
              props.addAttribute("content_id", contentId);
              props.addAttribute("purchase_date", new Date());
              props.addAttribute("currency", "rupees");
              props.addAttribute("content_name", contentName);
              props.addAttribute("content_type", contentType);
              props.addAttribute("commercial_type", commercialType);
              props.addAttribute("bucket_code", bucketCode);
              props.addAttribute("bucket_name", bucketName);
              props.addAttribute("coins", coins);
              props.addAttribute("status", status);
              props.addAttribute("reason", reason);
            }
          }
          else {
            props.addAttribute("quantity", quantity);
            // Sending null values as purchase is null or getting error
            props.addAttribute("content_purchase_product_id", "purchaseObject null");
            props.addAttribute("content_id", contentId);
            props.addAttribute("purchase_date", new Date());
            props.addAttribute("currency", "rupees");
            props.addAttribute("content_name", contentName);
            props.addAttribute("content_type", contentType);
            props.addAttribute("commercial_type", commercialType);
            props.addAttribute("bucket_code", bucketCode);
            props.addAttribute("bucket_name", bucketName);
            props.addAttribute("coins", coins);
            props.addAttribute("status", status);
            props.addAttribute("reason", reason);
          }
      }
        else{
            props.addAttribute("quantity", quantity);
            // Sending null values as data is null or getting error
            props.addAttribute("content_purchase_product_id", "dataObject null");
            props.addAttribute("content_id", contentId);
            props.addAttribute("purchase_date", new Date());
            props.addAttribute("currency", "rupees");
            props.addAttribute("content_name", contentName);
            props.addAttribute("content_type", contentType);
            props.addAttribute("commercial_type", commercialType);
            props.addAttribute("bucket_code", bucketCode);
            props.addAttribute("bucket_name", bucketName);
            props.addAttribute("coins", coins);
            props.addAttribute("status", status);
            props.addAttribute("reason", reason);
        }
    }
      else{
        props.addAttribute("quantity", quantity);
        // Sending null value as response is null or getting an error
        props.addAttribute("content_purchase_product_id", "purchaseResponseObject null");
        props.addAttribute("content_id", contentId);
        props.addAttribute("purchase_date", new Date());
        props.addAttribute("currency", "rupees");
        props.addAttribute("content_name", contentName);
        props.addAttribute("content_type", contentType);
        props.addAttribute("commercial_type", commercialType);
        props.addAttribute("bucket_code", bucketCode);
        props.addAttribute("bucket_name", bucketName);
        props.addAttribute("coins", coins);
        props.addAttribute("status", status);
        props.addAttribute("reason", reason);
    }
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent("ContentPurchase", props);
  }

  public static final void sendDialogButtonPressed(final String message,
      final String btn) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(btn, "btn");
    Properties props = new Properties();
    props.addAttribute("dialog_title", message);
    props.addAttribute("button_pressed", btn);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent("Dialog", props);
  }

  public static final void sendEmailLogin(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Email");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .trackEvent("Login", props);
  }

  public static final void sendEmailSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Email");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .trackEvent("Signup", props);
  }

  public static final void sendEventPurchase(final PurchaseResponse purchaseResponse,
      final String eventId, final String contentName, final String coins,
      final String status, final String reason) {
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    Intrinsics.checkNotNullParameter(contentName, "contentName");
    Intrinsics.checkNotNullParameter(coins, "coins");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    if(purchaseResponse!=null) {
      // Checking if response from server is completed or not
      PurchaseData data = purchaseResponse.data;
      if (data != null) {
        // Checking if server created a purchase object or not
        ContentPurchase purchase = data.purchase;
        if (purchase != null) {
          if(purchaseResponse.status_code == 200){
            props.addAttribute("content_purchase_product_id", purchase._id == null ? "productID null" : purchase._id);
            props.addAttribute("event_id", eventId);
            props.addAttribute("purchase_date", new Date());
            props.addAttribute("price", INSTANCE.parseCoins(purchaseResponse.data.purchase.coins));
            props.addAttribute("currency", "rupees");
            props.addAttribute("event_name", contentName);
            props.addAttribute("coins", coins);
            props.addAttribute("status", status);
            props.addAttribute("reason", reason);
          }
          else{
            props.addAttribute("content_purchase_product_id", purchase._id == null ? "productID null" : purchase._id);
            props.addAttribute("purchase_date", new Date());
            props.addAttribute("event_id", eventId);
            props.addAttribute("price", INSTANCE.parseCoins(purchaseResponse.data.purchase.coins));
            props.addAttribute("currency", "rupees");
            props.addAttribute("event_name", contentName);
            props.addAttribute("coins", coins);
            props.addAttribute("status", status);
            props.addAttribute("reason", reason);
          }
        }
        else{
          props.addAttribute("content_purchase_product_id", "purchaseObject null");
          props.addAttribute("purchase_date", new Date());
          props.addAttribute("event_id", eventId);
          props.addAttribute("price", "purchaseObject null");
          props.addAttribute("currency", "rupees");
          props.addAttribute("event_name", contentName);
          props.addAttribute("coins", coins);
          props.addAttribute("status", status);
          props.addAttribute("reason", reason);
        }
      }
      else{
        props.addAttribute("content_purchase_product_id", "dataObject null");
        props.addAttribute("purchase_date", new Date());
        props.addAttribute("event_id", eventId);
        props.addAttribute("price", "dataObject null");
        props.addAttribute("currency", "rupees");
        props.addAttribute("event_name", contentName);
        props.addAttribute("coins", coins);
        props.addAttribute("status", status);
        props.addAttribute("reason", reason);
      }
    }
    else{
      props.addAttribute("quantity", 1);
      // Sending null value as response is null or getting an error
      props.addAttribute("content_purchase_product_id", "purchaseResponseObject null");
      props.addAttribute("purchase_date", new Date());
      props.addAttribute("event_id", eventId);
      props.addAttribute("price", "purchaseResponseObject null");
      props.addAttribute("currency", "rupees");
      props.addAttribute("event_name", contentName);
      props.addAttribute("coins", coins);
      props.addAttribute("status", status);
      props.addAttribute("reason", reason);
    }
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("EventPurchase",
        props);
  }

  public static final void sendFacebookLogin(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Facebook");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .trackEvent("Login", props);
  }

  public static final void sendFacebookSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Facebook");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .trackEvent("Signup", props);
  }

  public static final void sendFragmentEntered(final String fragmentName) {
    Intrinsics.checkNotNullParameter(fragmentName, "fragmentName");
    Properties props = new Properties();
    props.addAttribute("fragment", fragmentName);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent("Enter_Fragment", props);
  }

  public static final void sendGoogleLogin(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Google");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .trackEvent("Login", props);
  }

  public static final void sendGoogleSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Google");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
        .trackEvent("Signup", props);
  }

  public static final void sendLike(final String id, final String bucketCode,
      final long coins, final String status, final String reason) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(bucketCode, "bucketCode");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("content_id", id);
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("bucket_code", bucketCode);
    props.addAttribute("coins", coins);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Like",
        props);
  }

  public static final void sendLockedContentClicked(final String id) {
    Intrinsics.checkNotNullParameter(id, "id");
    Properties props = new Properties();
    props.addAttribute("content_id", id);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Clicked_Locked_Content",
        props);
  }

  public static final void refreshPushToken(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    MoEHelper.getInstance(context).syncInteractionDataNow();
    String pushToken = PrefsManager.getInstance().getPreferences()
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
    Properties props = new Properties();
    props.addAttribute("action_name", Action);
    props.addAttribute("source", source);
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
            .trackEvent("UserLogin", props);
    }

    public static final void sendMobileLogin(final String status, final String reason) {
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(reason, "reason");
      Properties props = new Properties();
      props.addAttribute("status", status);
      props.addAttribute("reason", reason);
      props.addAttribute("source", "Mobile");
      props.addAttribute("updated_at", new Date());
      MoEHelper.getInstance(RazrApplication.getAppContext())
              .trackEvent("Login", props);
  }

  public static final void sendMobileSignup(final String status, final String reason) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Properties props = new Properties();
    props.addAttribute("status", status);
    props.addAttribute("reason", reason);
    props.addAttribute("source", "Mobile");
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext())
              .trackEvent("Signup", props);
    }

    public static final void sendProfileGamification(final String status, final String reason) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Properties props = new Properties();
        props.addAttribute("status", status);
        props.addAttribute("reason", reason);
        props.addAttribute("updated_at", new Date());
        MoEHelper.getInstance(RazrApplication.getAppContext())
                .trackEvent("ProfileGamification", props);
    }
    public static final void sendCoinPackagePurchase(final String productId, final String status,
                                                     final int errorCode, final String reason) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Properties props = new Properties();
        props.addAttribute("in_app_purchase_product_id", productId);
        props.addAttribute("status", status);
        props.addAttribute("reason", reason);
        props.addAttribute("error_code", errorCode);
        props.addAttribute("updated_at", new Date());
        MoEHelper.getInstance(RazrApplication.getAppContext())
                .trackEvent("CoinPackagePurchase", props);
    }
    public static final void sendCoinPackageDetail(final String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Properties props = new Properties();
        props.addAttribute("updated_at", new Date());
        MoEHelper.getInstance(RazrApplication.getAppContext())
                .trackEvent(Intrinsics.stringPlus("CoinPackagePurchase_", productId), props);
    }

    public static final void sendDirectLine(final int coins, final String msgType,
                                            final String status, final String reason) {
      Intrinsics.checkNotNullParameter(msgType, "msgType");
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(reason, "reason");
        Properties props = new Properties();
        props.addAttribute("coins", coins);
        props.addAttribute("message_type", msgType);
        props.addAttribute("status", status);
        props.addAttribute("reason", reason);
        MoEHelper.getInstance(RazrApplication.getAppContext())
                .trackEvent( "DirectLine", props);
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
        Properties props = new Properties();
        props.addAttribute("content_id", id);
        props.addAttribute("bucket_code", bucketCode);
        props.addAttribute("coins", coins);
        props.addAttribute("updated_at", new Date());
        MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent("Share", props);
    }

  // Returns the name of the last bucket whose code matches, or "" if none does.
  public final String getBucketName(final String code) {
    String bucketName = "";
    Iterable buckets = (Iterable)UserSession.getInstance().getBuckets();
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
    String balance = UserSession.getInstance().getWalletBalance();
    long l = 0;
    try {
      if (balance != null) {
        return Long.parseLong(balance);
      }
    } catch (Exception ignored) { }
    return l;
  }

  /** A named event (screen action) with its time. */
  public static void track(final String event) {
    Properties props = new Properties();
    props.addAttribute("updated_at", new Date());
    MoEHelper.getInstance(RazrApplication.getAppContext()).trackEvent(event, props);
  }
}
