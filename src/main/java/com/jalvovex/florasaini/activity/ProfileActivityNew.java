/*
 * Shows the signed-in user's profile screen: name, email, avatar with a blurred cover, fan badge,
 * badge list and wallet balance, plus rows for coins, wallet, editing, password change, sharing,
 * rating, legal pages and logout. onCreate binds the views and builds the image options. onResume
 * re-reads the stored auth token and fills the screen from the cached session user through
 * showUserData, which falls back to fetchProfile over the network when no user is cached, and then
 * shows the balance. An empty auth token counts as logged out, so the guarded rows open a login
 * dialog instead. Row clicks registered in initViews are routed by view id in onClick, and the
 * profile editor reports back through onActivityResult with request code 311.
 */
package com.jalvovex.florasaini.activity;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appeaser.imagetransitionlibrary.TransitionImageView;
import com.facebook.login.LoginManager;
import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.FanBadges;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.ResponseBean;
import com.jalvovex.florasaini.models.UserData;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.jalvovex.florasaini.profilegamification.ProfileGamificationActivity;
import com.fans.shivangiverma.R;
import com.google.firebase.auth.FirebaseAuth;
import com.razrcorp.customui.CircleImageView;
import com.squareup.picasso.Picasso;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import app.live.tasks.ExtendedTransitionActivity;
import app.live.tasks.SlideTransitionActivity;
import app.ui.adapters.FanBadgeAdapter;
import api.ApiCallback;
import api.ApiClient;
import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.Analytics;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.ResetPasswordDialog;
import app.ui.ViewUtils;
import app.widget.dialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileActivityNew extends SlideTransitionActivity implements View.OnClickListener {
    /**
     * Request code for the gallery pick result. It differs from code 1 and from the editor's 311,
     * so onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_PICK_IMAGE = 2;
    public RelativeLayout backLayout;
    public LinearLayout shareLayout;
    public RecyclerView badgesList;
    public FanBadgeAdapter badgesAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView facebookIcon, googlePlusIcon, twitterIcon,whatsappIcon;
    public View coinsLayout;
    public CircleImageView profileImage;
    public ImageView editProfileIcon, fanBadgeImage;
    public TransitionImageView userProfileImage;
    /**
     * Source of the profile photo below API 26; loadProfileImage reads its path there, while API
     * 26 and above read imagePath instead.
     */
    public Uri photoUri;
    public TextView xpCountText, usernameText,fanBadgeText;
    public ProgressBar progressBar,coinProgressBar;
    /**
     * Null until showUserData or fetchProfile stores a user. requestPasswordChange reads its
     * email, so a password change needs one of those to have run first.
     */
    public UserData userData = null;
    public View editLayout,termsLayout,privacyLayout;
    public View divider;
    public LinearLayout changePasswordLayout;
    public ResetPasswordDialog changePasswordDialog;
    public TextView errorPwdText;
    /**
     * Last decoded profile picture; both loadProfileImage and the gallery branch of
     * onActivityResult overwrite it.
     */
    public Bitmap profileBitmap = null;
    public String photoPath = null;
    public String imagePath = "";
    public LinearLayout rateUsLayout;
    public Context context;
    /**
     * An empty string means logged out. onResume and refreshProfile reload it, so a login made on
     * another screen takes effect when this one returns.
     */
    public String authToken;
    public String screenName="View Profile Screen";
    /**
     * loginType is read once in initViews and only decides whether the change-password row is
     * visible; savedLoginType is read at logout to choose the sign-out path.
     */
    public String savedLoginType,loginType="";
    public TextView mailIdText;
    public ImageView coverPhoto, socialIcon;
    /**
     * Universal Image Loader options, built by initImageOptions and used by bindUserData for the
     * avatar download.
     */
    public DisplayImageOptions displayOptions;

    /**
     * Builds an explicit intent from the application context, so a caller needs no Activity at
     * hand to create it.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(RazrApplication.getAppContext(), ProfileActivityNew.class);
        return intent;
    }

    /**
     * Reads the stored token and login type, binds the view fields and registers click listeners.
     * It then hides the password row for non-email logins, starts the first-run showcase and picks
     * the social login icon. It must run after setContentView, since every lookup searches that
     * layout. It must also run after context is set, since the badge layout manager and the
     * loading dialog are built from it.
     */
    public final void initViews() {
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        loginType = PrefsManager.getInstance().getPreferences().getString("login_type","");

        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);

        divider = findViewById(R.id.divider);
        coinsLayout = findViewById(R.id.layoutBuyCoins);
        facebookIcon = findViewById(R.id.img_facebook);
        twitterIcon = findViewById(R.id.img_twitter);
        googlePlusIcon = findViewById(R.id.img_gPlus);
        whatsappIcon = findViewById(R.id.img_whatsapp);
        editProfileIcon = findViewById(R.id.iv_edit_profile);
        fanBadgeImage = findViewById(R.id.ivFanBadge);
        userProfileImage = findViewById(R.id.imgUserProfile);
        xpCountText = findViewById(R.id.tvXpCount);
        usernameText = findViewById(R.id.tvUsername);
        TextView fanLevelText = findViewById(R.id.tvFanLevel);
        TextView txt_bookmark = findViewById(R.id.txtBookMark);
        TextView txt_rate_us = findViewById(R.id.txtRateUs);
        rateUsLayout = findViewById(R.id.ll_txt_rate_us);
        TextView txt_logout = findViewById(R.id.txtLogOut);
        txt_logout.setOnClickListener(v -> logout());
        TextView txt_share = findViewById(R.id.txtShare);
        shareLayout = findViewById(R.id.ll_txt_share);
        TextView txt_refer = findViewById(R.id.txtRefer);
        txt_refer.setOnClickListener(v -> startActivity(new Intent(this, ReferAndEarnActivity.class)));
        editLayout = findViewById(R.id.ll_edit);
        coinProgressBar = findViewById(R.id.progressBarCoin);
        progressBar = findViewById(R.id.progress_bar);
        TextView txt_change_password = findViewById(R.id.txtChangePassword);
        changePasswordLayout = findViewById(R.id.ll_change_password);
        mailIdText = findViewById(R.id.tvMailId);
        socialIcon = findViewById(R.id.ivSocialIcon);
        coverPhoto = findViewById(R.id.ivCoverPhoto);
        fanBadgeText = findViewById(R.id.tvFanBadge);
        changePasswordLayout.setOnClickListener(this);
        termsLayout = findViewById(R.id.ll_terms_and_conditions);
        privacyLayout = findViewById(R.id.ll_privacy_policy);
        badgesList = findViewById(R.id.rcv_badges_list);
        errorPwdText = findViewById(R.id.tv_error_pwd);
        badgesList.setHasFixedSize(true);
        // A horizontal, non-reversed layout, so badges scroll side to side.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        badgesList.setLayoutManager(layoutManager);
        coinsLayout.setOnClickListener(this);
        // The wallet row is looked up only to attach the listener; onClick matches its id.
        findViewById(R.id.nav_ll_wallet).setOnClickListener(this);



        rateUsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        googlePlusIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);


        // Changing the password is only offered for email logins
        if(loginType.isEmpty() || !loginType.equals("email")) {
            changePasswordLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Installs a VM policy built from an empty builder, which has no detections enabled, and
        // replaces whatever VM policy was set before.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        AnimationUtils.loadAnimation(this, R.anim.slide_down);
        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        final LoadingDialog loadingDialog = new LoadingDialog(context, "");

        // Called after coinsLayout and editLayout are bound, because the showcase targets those
        // two views.
        showShowcase();
        // Google and facebook logins show the matching provider icon. Any other value, including
        // email, hides the icon.
        switch (PrefsManager.getInstance().getLoginType()){
            case "google" : socialIcon.setImageResource(R.drawable.google_plus_login);
                break;

            case "facebook": socialIcon.setImageResource(R.drawable.facebook_login);
                break;

            default:socialIcon.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Shows a profile photo read from a file. On API 26 and above it decodes imagePath at one
     * eighth of each dimension (inSampleSize 8, so 4000x3000 becomes 500x375) only to test that
     * the file decodes. If it does not, profileImage gets the placeholder; either way Glide loads
     * the full path. Below API 26 it decodes photoUri's path, scales the result, sets it on both
     * views and stores a MediaStore copy whose Uri feeds the cover photo. A NullPointerException
     * stops the remaining steps and is printed.
     */
    public final void loadProfileImage() {
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                profileBitmap = BitmapFactory.decodeFile(imagePath, options);
                File fileProfile = new File(imagePath);
                if (profileBitmap == null) {
                    profileImage.setImageResource(R.drawable.user_profile);
                } else {
                    Glide.with(this).load(imagePath).into(profileImage);
                }
                // Runs whether or not the decode test succeeded, so userProfileImage gets no
                // placeholder from this method and a failed load is left to Glide.
                Glide.with(this).load(imagePath).into(userProfileImage);
            } else {
                profileBitmap = BitmapFactory.decodeFile(photoUri.getPath(), options);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                profileBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                File fileProfile = new File(photoUri.getPath());

                // If decodeFile returned null, the compress call above throws a
                // NullPointerException, which the catch below takes. This line therefore only runs
                // with a decoded bitmap.
                profileBitmap = AppUtils.scaleBitmap(profileBitmap, 400);
                if (profileBitmap != null) {

                    profileImage.setImageBitmap(profileBitmap);
                    userProfileImage.setImageBitmap(profileBitmap);
                    // The cover view loads from a MediaStore Uri rather than from the bitmap
                    // itself, so each call inserts a new image into the device gallery.
                    ImageLoader.loadUri(coverPhoto,saveBitmapToUri(getApplicationContext(),profileBitmap),R.color.shade_grey);

                } else {
                    profileImage.setImageResource(R.drawable.user_profile);
                }

            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }





    /**
     * Fills the avatar, cover, name and fan badge from a freshly fetched user. Its only caller is
     * fetchProfile's success path, which runs after initImageOptions has built displayOptions.
     */
    public final void bindUserData(UserData user) {
        String photoUrl = user.picture;

        if (user.picture != null) {
            // Universal Image Loader shows progressBar while downloading and hides it on success
            // or failure; the progress listener below reports the percentage in between.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photoUrl, userProfileImage, displayOptions, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                    userProfileImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progressBar.setVisibility(View.GONE);
                }

            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Computes the percentage in float before rounding: 30 of 120 bytes gives
                    // 100.0f*30/120 = 25.
                    progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });

            ImageLoader.loadBlurred(coverPhoto, photoUrl, R.color.shade_grey);

        }
        // A null first name and an empty one both fall back to the literal placeholder "User
        // Name".
        if (user.first_name != null) {
            if (user.first_name.length() > 0) {
                ViewUtils.setTextOrHideDefault(usernameText, user.first_name);
            } else {
                ViewUtils.setTextOrHideDefault(usernameText, "User Name");
            }
        } else {
            ViewUtils.setTextOrHideDefault(usernameText, "User Name");
        }

        // The badge is TOP FAN only when HomeScreen holds a non-empty top fan id equal to this
        // user's _id. With no id set, or a different one, the user is shown as SUPER FAN. For
        // example, topFanId "a1" with _id "a1" gives TOP FAN, and _id "b2" gives SUPER FAN.
        if (HomeScreen.topFanId != null && HomeScreen.topFanId.length() > 0) {
            if (user._id.equals(HomeScreen.topFanId)) {
                ImageLoader.loadResource(fanBadgeImage, R.drawable.badge_top_fan);
                ViewUtils.setTextOrHideDefault(fanBadgeText, "TOP FAN");
            } else {
                ImageLoader.loadResource(fanBadgeImage, R.drawable.badge_super_fan);
                ViewUtils.setTextOrHideDefault(fanBadgeText, "SUPER FAN");
            }
        } else {
            ImageLoader.loadResource(fanBadgeImage, R.drawable.badge_super_fan);
            ViewUtils.setTextOrHideDefault(fanBadgeText, "SUPER FAN");
        }


    }



    /**
     * Hides the coin spinner and shows the wallet balance string from UserSession, or "0" when it
     * is null or empty. The value is shown as stored, without parsing.
     */
    public final void updateCoinsCount() {
        coinProgressBar.setVisibility(View.GONE);
        if (UserSession.getInstance().getWalletBalance() != null && UserSession.getInstance().getWalletBalance().length() > 0) {
            ViewUtils.setTextOrHideDefault(xpCountText, UserSession.getInstance().getWalletBalance());
        } else {
            ViewUtils.setTextOrHideDefault(xpCountText, "0");
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Runs whatever the resultCode, so a cancelled request still reloads from the current
        // imagePath or photoUri.
        if (requestCode == 1) {
            try {
                loadProfileImage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // A null intent, as a cancelled pick returns, leaves the current image untouched.
            if (imageReturnedIntent != null) {
                final Uri uri = imageReturnedIntent.getData();
                try {
                    // Reads the full-size image through the content resolver. A failure here or in
                    // the path lookup, scaling or MediaStore insert is printed, and the views keep
                    // whatever the steps before it had set.
                    profileBitmap = MediaStore.Images.Media.getBitmap(
                            context.getContentResolver(), uri);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    profileBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    photoPath = AppUtils.getRealPathFromUri(uri, context);
                    File fileProfile = new File(photoPath);
                    profileBitmap = AppUtils.scaleBitmap(profileBitmap, 400);
                    profileImage.setImageBitmap(profileBitmap);
                    userProfileImage.setImageBitmap(profileBitmap);
                    ImageLoader.loadUri(coverPhoto,saveBitmapToUri(getApplicationContext(),profileBitmap),R.color.shade_grey);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only an OK result from the editor started in onClick with 311 gets here. The popup needs
        // the profile_update_via_gamification extra to be true and success_message to be
        // non-empty.
        if (resultCode == RESULT_OK && requestCode == 311) {
            String successMessage = imageReturnedIntent.getStringExtra("success_message");
            boolean profileUpdated = imageReturnedIntent.getBooleanExtra("profile_update_via_gamification", false);

            if (profileUpdated && !TextUtils.isEmpty(successMessage)) {
                AppUtils.showGamificationSuccessPopup(ProfileActivityNew.this, successMessage);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.backLayout:
                onBackPressed();
                break;

            case R.id.ll_txt_rate_us:
                try {
                    Analytics.sendUiClicked("Profile_RateUs");
                    // The market: scheme opens the store app. Where no activity handles it,
                    // ActivityNotFoundException switches to the same listing over https.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    startActivity(intent);
                }
                break;

            case R.id.layoutBuyCoins:
                if (authToken.length() > 0) {
                    Analytics.sendUiClicked("Profile_Coins");
                    // A boolean resource set per build decides which coin screen opens; the
                    // ternary passes the boolean through unchanged.
                    if (context.getResources().getBoolean(R.bool.paytm_build) ? true : false) {
                        intent = new Intent(context, ExtendedTransitionActivity.class);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, ActivityPurchaseCoins.class);
                        startActivity(intent);
                    }
                } else {
                    Analytics.sendUiClicked("Profile_Coins_Not_Logged_In");
                    AppUtils.showLoginDialog(context);
                }
                break;

            case R.id.ll_edit:
                if (authToken.length() > 0) {
                    Analytics.sendUiClicked("Profile_Edit");
                    // Started for result with request code 311, which onActivityResult checks
                    // before showing the success popup. The toolbar_title extra carries the screen
                    // title.
                    startActivityForResult(new Intent(ProfileActivityNew.this, ProfileGamificationActivity.class).putExtra("toolbar_title", "Profile"), 311);
                } else {
                    Analytics.sendUiClicked("Profile_Edit_Not_Logged_In");
                    AppUtils.showLoginDialog(context);
                }
                break;

            case R.id.nav_ll_wallet:
                if (authToken.length() > 0) {
                    Analytics.sendUiClicked("Profile_Wallet");
                    intent = new Intent(context, com.jalvovex.florasaini.test.TestWalletActivity.class);
                    startActivity(intent);
                    break;
                } else {
                    Analytics.sendUiClicked("Profile_Wallet_Not_Logged_In");
                    AppUtils.showLoginDialog(context);
                }
                break;
            case R.id.ll_txt_share:
                AppUtils.shareApp("");
                break;

            case R.id.img_facebook:
                // The installed check comes first, so a missing app gets a toast without scanning
                // the share targets.
                if (!AppUtils.isDoubleTap()) {
                    boolean isAppInstalled = isAppInstalled("com.facebook.katana");
                    if (isAppInstalled) {


                        List<Intent> targetedShareIntents = new ArrayList<Intent>();
                        String facebookPackageName = "com.facebook.katana";
                        String pname = RazrApplication.appPackageName;

                                Intent shareIntent = createShareIntent(facebookPackageName, "subject", "https://play.google.com/store/apps/details?id=" + pname + "&hl=en");
                                if (shareIntent != null) {
                                    targetedShareIntents.add(shareIntent);
                                }


                        try {
                            if (targetedShareIntents.size() > 0) {
                                // targetedShareIntents holds at most one intent, from
                                // createShareIntent. remove(0) makes it the chooser's main intent
                                // and leaves an empty array for EXTRA_INITIAL_INTENTS. When no
                                // share target matched, nothing starts and no message is shown.
                                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share with");
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                                Analytics.sendUiClicked("Profile_FB_Shared");
                                startActivity(chooserIntent);
                            }

                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, "Please install Facebook application.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Please install Facebook application.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Analytics.sendUiClicked("Profile_FB_Share: Not Installed");
                        Toast.makeText(context, "Please install Facebook application.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.img_gPlus:
                if (!AppUtils.isDoubleTap()) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + RazrApplication.appPackageName + "&hl=en");
                    intent.setType("text/plain");
                    // setPackage limits the send to that one app. When the app is absent,
                    // startActivity throws ActivityNotFoundException, which the catch below turns
                    // into a toast.
                    intent.setPackage("com.google.android.apps.plus");

                    try {
                        Analytics.sendUiClicked("Profile_G+_Shared");
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Analytics.sendUiClicked("Profile_G+_Shared : Not Installed");
                        Toast.makeText(context, "Please install Google+ application.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Analytics.sendUiClicked("Profile_G+_Shared : Not Installed");
                        e.printStackTrace();
                        Toast.makeText(context, "Please install Google+ application.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.img_twitter:
                if (!AppUtils.isDoubleTap()) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + RazrApplication.appPackageName + "&hl=en");
                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");

                try {
                    Analytics.sendUiClicked("Profile_Twitter_Shared");
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Analytics.sendUiClicked("Profile_Twitter_Share: Not Installed");
                    Toast.makeText(context, "Please install Twitter application.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Analytics.sendUiClicked("Profile_Twitter_Share: Not Installed");
                    e.printStackTrace();
                    Toast.makeText(context, "Please install Twitter application.", Toast.LENGTH_SHORT).show();
                }
            }

            break;

            case R.id.img_whatsapp:
                if (!AppUtils.isDoubleTap()) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + RazrApplication.appPackageName + "&hl=en");
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");

                    try {
                        Analytics.sendUiClicked("Profile_WhatsApp_Shared");
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "Please install WhatsApp application.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Analytics.sendUiClicked("Profile_WhatsApp_Share: Not Installed");
                        e.printStackTrace();
                        Toast.makeText(context, "Please install WhatsApp application.", Toast.LENGTH_SHORT).show();
                    }
                }

            break;

            case R.id.ll_privacy_policy:
                String privacyPolicyUrl = UserSession.getInstance().getPrivacyPolicyUrl();

                // isEmpty is called directly on the returned URL; an empty URL shows the generic
                // error toast instead of opening a page.
                if (!privacyPolicyUrl.isEmpty()) {
                    Analytics.sendUiClicked("Profile_Screen_Privacy_Policy");
                    AppUtils.openWebLink(getApplicationContext(), privacyPolicyUrl, "Privacy Policy");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_terms_and_conditions:
                String termsUrl = UserSession.getInstance().getTermsUrl();

                if (!termsUrl.isEmpty()) {
                    Analytics.sendUiClicked("Profile_Screen_Terms_And_Condition");
                    AppUtils.openWebLink(getApplicationContext(), termsUrl, "Terms & Conditions");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_change_password:
                // The type comes from PrefsManager.getLoginType and is compared
                // case-insensitively. Only "email" opens the dialog. Any other type toggles the
                // inline explanation, so a second tap hides it again.
                if (authToken.length() > 0) {
                    String type = PrefsManager.getInstance().getLoginType();
                    if (!type.isEmpty() && type.equalsIgnoreCase("email")) {
                        changePasswordDialog = new ResetPasswordDialog(this, new ResetPasswordDialog.ResetPasswordListener() {

                            @Override
                            public void onSubmit(String oldPassword, String newPassword) {
                                // The dialog hands both passwords to requestPasswordChange, which
                                // dismisses this dialog once the server answers.
                                requestPasswordChange(oldPassword, newPassword);
                            }
                        });
                        changePasswordDialog.show();

                    } else {
                        String text = "You are logged in using your " + type + " account, the ability to change password is not applicable for social accounts.";
                        errorPwdText.setText(text);
                        if (errorPwdText.getVisibility() == View.GONE) {
                            errorPwdText.setVisibility(View.VISIBLE);
                        } else {
                            errorPwdText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    AppUtils.showLoginDialog(context);
                }

                break;

                case R.id.ll_txt_bookmark:
                    Analytics.sendUiClicked("Profile_Bookmark");
                    Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
                    break;


            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.activity_profile_new);
        initViews();
        initImageOptions();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so a login or logout made on another screen shows here. The
        // profile and balance are then redrawn and the screen view is reported.
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        refreshProfile();
        updateCoinsCount();

        AppUtils.trackScreenView(screenName);
    }


    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            super.onStop();
        }

    }

    /**
     * Shows a coach-mark sequence, first over the coins row and then over the edit row, the first
     * time this screen opens. The showcase_profile flag defaults to true and is cleared right
     * after start, so the sequence runs only once until that preference is cleared, even if the
     * user leaves it midway.
     */
    public final void showShowcase() {
        boolean isFirstTime = PrefsManager.getInstance().getPreferences().getBoolean("showcase_profile", true);
        if (isFirstTime) {
            List<TapTarget> items = new ArrayList<>();
            TapTarget item2 = AppUtils.createStyledSnackbar(coinsLayout,
                    getResources().getString(R.string.showcaseCoinsTitle),
                    getResources().getString(R.string.showcaseCoinsDescription));
            items.add(item2);

                TapTarget item1 = AppUtils.createStyledSnackbar(editLayout,
                        getResources().getString(R.string.showcaseEditProfileTitle),
                        getResources().getString(R.string.showcaseEditProfileDescription));
                items.add(item1);

            TapTargetSequence showcaseSequence = new TapTargetSequence(this);
            showcaseSequence.targets(items);
            showcaseSequence.start();
            PrefsManager.getInstance().getPreferences().edit().putBoolean("showcase_profile", false).apply();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * yields false; any normal return yields true.
     */
    public final boolean isAppInstalled(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * When logged in, draws the cached session user, which triggers a network fetch when none is
     * cached. When logged out, installs a badge adapter built with a null user.
     */
    public final void refreshProfile() {

        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        if (authToken.length() > 0) {
            showUserData(UserSession.getInstance().getUserData());
        } else {
            badgesAdapter = new FanBadgeAdapter(context, null);
            badgesList.setAdapter(badgesAdapter);

        }
    }

    /*API to fetch customer profile data*/
    public final void fetchProfile() {
        // The version string is passed as given. On status 200 with a customer, the user is stored
        // and bound. The adapter is rebuilt on every 200, and a null customer is passed through
        // when absent. A body with another status_code changes nothing, and a null body shows an
        // alert. A failure shows its error text as a toast.
        ApiClient.getApiService().getCustomerProfile(authToken, "1.0.5")
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<Login> response) {
                        if (response.body() != null) {
                            if (response.body().status_code == 200) {
                                if (response.body().data.customer != null) {
                                    userData = response.body().data.customer;
                                    bindUserData(response.body().data.customer);
                                }
                                badgesAdapter = new FanBadgeAdapter(context, response.body().data.customer);
                                badgesList.setAdapter(badgesAdapter);
                            }
                        } else {
                            AppUtils.showAlert(context, getString(R.string.str_info),  getString(R.string.txt_something_wrong), true);
                        }

                    }

                });
    }

    /**
     * Sends the old and new passwords with the stored token and userData.email, and shows a
     * loading dialog until the call ends. Both outcomes dismiss the loading and password dialogs
     * and show feedback. Success shows the server message when the body carries a non-empty one,
     * and the generic error text otherwise; onFailure shows its own message.
     */
    public final void requestPasswordChange(final String oldPassword, final String newPassword) {
        final LoadingDialog loadingDialog = new LoadingDialog(context, "");
        loadingDialog.show();
        ApiClient.getApiService().changePassword(authToken, userData.email, oldPassword, newPassword, "1.0.5")
                .enqueue(new ApiCallback<ResponseBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        loadingDialog.dismiss();
                        changePasswordDialog.dismiss();
                        AppUtils.showFeedbackWithAction(context, errorMessage, null);
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        // Starts from the generic error, so a null body or a blank message still
                        // gives the user something to read.
                        String message = getString(R.string.txt_something_wrong);
                        if(response.body() !=null) {
                            if (response.body().message != null && response.body().message.length() > 0) {
                                message = response.body().message;
                            }
                        }
                        loadingDialog.dismiss();
                        changePasswordDialog.dismiss();
                        AppUtils.showFeedbackWithAction(context, message, null);
                    }
                });
    }


    /**
     * Fills the screen from a user object and stores it in userData. With a null user it calls
     * fetchProfile instead, so the network is used only when the session has no cached user. The
     * badge adapter gets the user only when its badge list is non-empty. For an empty or missing
     * list it is built with null, the same way as when logged out.
     */
    public final void showUserData(UserData data) {
        if (data != null) {
            userData = data;
            ArrayList<FanBadges> badgesArrayList;
            badgesArrayList = data.badges;
            if (badgesArrayList != null) {
                if (badgesArrayList.size() > 0) {
                    badgesAdapter = new FanBadgeAdapter(context, data);
                    badgesList.setAdapter(badgesAdapter);
                } else {
                    badgesAdapter = new FanBadgeAdapter(context, null);
                    badgesList.setAdapter(badgesAdapter);
                }

            } else {
                badgesAdapter = new FanBadgeAdapter(context, null);
                badgesList.setAdapter(badgesAdapter);
            }
            if (data.picture != null) {
                // Picasso shows the default avatar while loading and on error, and the cover gets
                // a blurred copy of the same URL. With no picture URL, both views keep what they
                // had.
                Picasso.get().load(data.picture)
                       .placeholder(R.drawable.user_profile)
                       .error(R.drawable.user_profile)
                       .into(userProfileImage);
                ImageLoader.loadBlurred(coverPhoto, data.picture,R.color.shade_grey);
            }
            // Tapping the avatar opens DialogActivity with the picture URL. On Lollipop and above
            // the avatar is the shared element of the named transition; below that a plain start
            // is used. The listener captures data, so the extra carries this call's picture even
            // if userData changes later.
            userProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProfileActivityNew.this, DialogActivity.class)
                            .putExtra("image", data.picture);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ProfileActivityNew.this, userProfileImage, ProfileActivityNew.this.getString(R.string.transition_dialog));
                        ProfileActivityNew.this.startActivity(intent, options.toBundle());
                    } else {
                        ProfileActivityNew.this.startActivity(intent);
                    }

                }
            });
            if (data.first_name != null) {
                if (data.first_name.length() > 0) {
                    ViewUtils.setTextOrHideDefault(usernameText, data.first_name);
                } else {
                    ViewUtils.setTextOrHideDefault(usernameText, "User Name");
                }
            } else {
                ViewUtils.setTextOrHideDefault(usernameText, "User Name");
            }

            // The email line has three cases. A verified user with a stored verified email sees
            // that address with the check icon. A verified user without one, but with a non-blank
            // data.email, sees data.email with the icon. Otherwise data.email is shown without the
            // icon, or an empty string when it is blank.
            if (UserSession.getInstance().isEmailVerified() && UserSession.getInstance().getVerifiedEmail()!= null && UserSession.getInstance().getVerifiedEmail().length() > 0) {
                ViewUtils.setTextOrHideDefault(mailIdText, "Id: "+ UserSession.getInstance().getVerifiedEmail());
                mailIdText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_verify_white,0);
                mailIdText.setCompoundDrawablePadding(5);

            }else if(UserSession.getInstance().isEmailVerified() && !AppUtils.isBlank(data.email)) {
                ViewUtils.setTextOrHideDefault(mailIdText, "Id: "+ data.email);
                mailIdText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_verify_white,0);
                mailIdText.setCompoundDrawablePadding(5);
            }else {
                mailIdText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                if(!AppUtils.isBlank(data.email)) {
                    ViewUtils.setTextOrHideDefault(mailIdText, "Id: " + data.email);
                }else{
                    ViewUtils.setTextOrHideDefault(mailIdText, "");
                }
            }

            if (HomeScreen.topFanId != null && HomeScreen.topFanId.length() > 0) {
                if (data._id.equals(HomeScreen.topFanId)) {
                    ImageLoader.loadResource(fanBadgeImage, R.drawable.badge_top_fan);
                    ViewUtils.setTextOrHideDefault(fanBadgeText, "TOP FAN");
                } else {
                    ImageLoader.loadResource(fanBadgeImage, R.drawable.badge_super_fan);
                    ViewUtils.setTextOrHideDefault(fanBadgeText, "SUPER FAN");
                }
            } else {
                ImageLoader.loadResource(fanBadgeImage, R.drawable.badge_super_fan);
                ViewUtils.setTextOrHideDefault(fanBadgeText, "SUPER FAN");
            }

        } else {
            fetchProfile();
        }
    }

    /**
     * Logs the session out and resets the home screen's static nav name, avatar and coin text when
     * those views exist. It then sets the stored balance to "0" and logs out through LoginManager.
     */
    public final void clearUserSession() {
        UserSession.getInstance().logout();
        if (HomeScreen.navUserName != null) {
            HomeScreen.navUserName.setText("User Name");
        }
        if (HomeScreen.navUserImage != null) {
            ImageLoader.loadResource(HomeScreen.navUserImage, R.drawable.user);
        }

        if (HomeScreen.navCoinsText != null) {
            HomeScreen.navCoinsText.setText("0");
        }

        UserSession.getInstance().setWalletBalance("0");
        LoginManager.getInstance().logOut();
        }

    /**
     * Reads the saved login type, clears the purchase caches and the session, then opens
     * LoginActivityV2 and finishes this screen. The branches differ only in that google first
     * signs out of FirebaseAuth. If that sign-out throws, the exception is printed and the screen
     * stays open with the session already cleared.
     */
    public void logout() {

        // Read before clearUserSession runs, so the switch below sees the type as it was before
        // the session was cleared.
        savedLoginType = PrefsManager.getInstance().getPreferences().getString("login_type", "");

        AppUtils.clearPurchaseCaches();

        clearUserSession();

        if (savedLoginType.length() > 0) {
            switch (savedLoginType) {
                case "facebook": {
                    Intent intent = new Intent(context, LoginActivityV2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;

                case "google": {
                    try {
                        FirebaseAuth.getInstance().signOut();
                        Intent intent = new Intent(context, LoginActivityV2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                default: {
                    Intent intent = new Intent(context, LoginActivityV2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            }
        } else {

            Intent intent = new Intent(context, LoginActivityV2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Inserts the bitmap into MediaStore images with the title "Title" and returns the resulting
     * content Uri. insertImage returns null when the insert fails; Uri.parse then throws, and both
     * callers catch that.
     */
    public Uri saveBitmapToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Finds a text share target whose package name or activity class name, lowercased, contains
     * Share_VIA. It returns a send intent bound to that package with the subject and body. It
     * returns null when no activity handles text sends or none matches. Share_VIA itself is not
     * lowercased, so it must be passed in lowercase to match.
     */
    public final Intent createShareIntent(String Share_VIA, String sub, String body) {

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        android.content.pm.PackageManager pm = getPackageManager();
        List<ResolveInfo> resrListInfo = pm.queryIntentActivities(i, 0);
        System.out.println("resinfo: " + resrListInfo);
        if (!resrListInfo.isEmpty()) {
            boolean flag = false;
            for (ResolveInfo info : resrListInfo) {
                // The first match ends the loop, so when several targets contain Share_VIA, the
                // one listed first by queryIntentActivities is used.
                if (info.activityInfo.packageName.toLowerCase().contains(Share_VIA) || info.activityInfo.name.toLowerCase().contains(Share_VIA)) {
                    i.putExtra(Intent.EXTRA_SUBJECT, sub);
                    i.putExtra(Intent.EXTRA_TEXT, body);
                    i.setPackage(info.activityInfo.packageName);

                    flag = true;
                    break;
                }
            }
            if (flag == false) {
                return null;
            }
            return i;

        } else return null;

    }

    /**
     * Avatar images are cached in memory and on disk and faded in over 100 ms. They are rotated by
     * their EXIF orientation and decoded as RGB_565, which takes 2 bytes per pixel instead of 4
     * for ARGB_8888, so a 400x400 image needs 320,000 bytes instead of 640,000.
     */
    public final void initImageOptions() {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        options.displayer(new FadeInBitmapDisplayer(100));
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        displayOptions = options.build();
    }
}
