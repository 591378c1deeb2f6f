package com.jalvovex.florasaini.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.Data;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.models.Reward;
import com.jalvovex.florasaini.models.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bucket.CustomViewPagerFragment;
import app.bucket.MenuFragment;
import app.common.AppConstants;
import app.common.UserSession;
import app.live.tasks.HomeBalanceCallback;
import app.live.tasks.HomeEnableClickTask;
import app.ui.AppUtils;
import app.ui.CustomerBucketManager;
import app.ui.HomePageApi;

/**
 * The home screen opened after log-in: the bucket tabs (CustomViewPagerFragment) and the bucket menu
 * (MenuFragment) that the menu button shows in their place, the user's name, picture and coins.
 */
public class HomeScreen extends AppCompatActivity {
    /**
     * When set, the next onResume shows the reward dialog once and then clears the flag.
     */
    public static boolean showRewardOnStart;
    public static Reward pendingReward;
    /**
     * When set, the next onResume asks for the name with EnterNameDialog once and then clears the
     * flag.
     */
    public static boolean rewardDialogShown;
    /**
     * The coins put in the default reward text when there is no pendingReward.
     */
    public static int rewardCoins;
    public static String topFanId;
    public static TextView navCoinsText;
    public static TextView navUserName;
    public static ImageView navUserImage;
    /** Screen width in pixels (menu tiles are sized from it). */
    public static int W0;

    /**
     * Set in onCreate and cleared in onDestroy only while it is still this screen, so an older
     * screen's destroy never clears a newer one.
     */
    private static HomeScreen instance;

    public boolean greetingRequested;
    private Context context;
    private ImageView menuButton;
    private MenuFragment menuFragment;
    private Fragment tabsFragment;
    private int currentTab;
    private int optionsMenu = R.menu.options_menu;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ClickHost clickHost = new ClickHost(this);
    private final BalanceHost balanceHost = new BalanceHost(this);

    /** The home screen the running tasks and callbacks were made for. */
    public static class ClickHost {
        public final HomeScreen activity;

        ClickHost(HomeScreen activity) {
            this.activity = activity;
        }
    }

    /**
     * Holds this screen for HomeBalanceCallback, which the reward dialog is given.
     */
    public static class BalanceHost {
        public final HomeScreen activity;

        BalanceHost(HomeScreen activity) {
            this.activity = activity;
        }
    }

    /**
     * Every "balanceUpdated" broadcast refreshes the coins shown.
     */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            showCoins();
        }
    };

    public static HomeScreen getInstance() {
        return instance;
    }

    public static Context getActivityContext(HomeScreen activity) {
        return activity.context;
    }

    public static ImageView getMenuButton(HomeScreen activity) {
        return activity.menuButton;
    }

    /**
     * The tab is kept even before the tabs exist, so showTabs later opens on it.
     */
    public static void setCurrentTab(HomeScreen activity, int tab) {
        activity.currentTab = tab;
        if (activity.tabsFragment != null) ((CustomViewPagerFragment) activity.tabsFragment).setCurrentTab(tab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;
        context = this;
        W0 = getResources().getDisplayMetrics().widthPixels;
        // a push opened from its notification (PushNotificationListener) names its bucket and content, as Splash's extras do
        if (getIntent().getStringExtra("deeplink") != null) AppConstants.pendingValue = getIntent().getStringExtra("deeplink");
        if (getIntent().getStringExtra("content_id") != null) AppConstants.defaultPlatform = getIntent().getStringExtra("content_id");
        menuButton = findViewById(R.id.iv_menu);
        navUserName = findViewById(R.id.tv_nav_user_name);
        navUserImage = findViewById(R.id.iv_nav_user);
        navCoinsText = findViewById(R.id.tv_nav_coins);
        // The fragment manager's restored menu is reused, so a recreation does not add a second
        // one. A new menu starts hidden and is committed at once, so its visibility can be checked
        // right away.
        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentByTag("menu");
        if (menuFragment == null) {
            menuFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, menuFragment, "menu").hide(menuFragment).commitNow();
        }
        // Restored tabs, if any. showTabs adds new ones only when this is null.
        tabsFragment = getSupportFragmentManager().findFragmentByTag("tabs");
        showTabs();
        menuButton.setOnClickListener(v -> toggleMenu());
        navUserImage.setOnClickListener(v -> startActivity(ProfileActivityNew.newIntent())); // the user's picture and name: the profile
        navUserName.setOnClickListener(v -> startActivity(ProfileActivityNew.newIntent()));
        updateUserData(UserSession.getInstance().getUserData());
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(balanceReceiver, new IntentFilter("balanceUpdated"));
        loadUpcomingLives();
        CustomerBucketManager.getInstance().refreshIfNeeded();
    }

    /** The bucket tabs (CustomViewPagerFragment), once the artist's buckets are known: saved, or from the menu's buckets/lists;
     * they open on the bucket a deep link or notification named (AppConstants.pendingValue). */
    public void showTabs() {
        // Does nothing until the buckets are known and the tabs don't exist yet, so it can be
        // called again when buckets arrive.
        if (tabsFragment != null || UserSession.getInstance().getBuckets().isEmpty()) return;
        // The last bucket whose code matches pendingValue wins. With no match, currentTab is kept.
        for (BucketDetails b : UserSession.getInstance().getBuckets()) { // a deep link or notification names its bucket
            int tab = b.code != null && b.code.equals(AppConstants.pendingValue) ? tabIndexOf(b) : -1;
            if (tab >= 0) currentTab = tab;
        }
        tabsFragment = new CustomViewPagerFragment(this, currentTab);
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction().add(R.id.home_container, tabsFragment, "tabs");
        // The tabs start hidden when the menu is open, so they don't show through it.
        if (menuFragment.isVisible()) t.hide(tabsFragment);
        t.commitNow();
    }

    /** The strip of upcoming live events (lives/v2/upcoming): their names and start times; hidden when there are none. */
    private void loadUpcomingLives() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("v", "1.0.5");
        HomePageApi.fetchHomePage(this, params, (type, message, data) -> {
            LinearLayout strip = findViewById(R.id.ll_upcoming_lives);
            strip.removeAllViews();
            // On any failure or empty list the whole strip is hidden.
            List<BucketInnerContent> lives = type == MsgType.SUCCESS && data != null ? ((Data) data).list : null;
            if (lives == null || lives.isEmpty()) {
                findViewById(R.id.layout_upcoming_lives).setVisibility(View.GONE);
                return;
            }
            for (BucketInnerContent live : lives) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_upcoming_live, strip, false);
                item.setText(live.name + "\n" + live.schedule_at);
                item.setOnClickListener(v -> openLive(live));
                strip.addView(item);
                // the artist is on air: the "I am live" chat head, when the app may draw over others
                if (AppUtils.isLiveOnAir(live) && android.provider.Settings.canDrawOverlays(this))
                    startService(new android.content.Intent(this, com.jalvovex.florasaini.services.ChatHeadService.class));
            }
            findViewById(R.id.layout_upcoming_lives).setVisibility(View.VISIBLE);
        });
    }

    /**
     * An upcoming live: a bought live that is on enters its room; any other opens its preview (LivePreviewDialog), where
     * it is bought (and, when it is on, entered) or its countdown shown.
     */
    private void openLive(BucketInnerContent live) {
        boolean onNow = AppUtils.isLiveOnAir(live);
        // Bought means either live_purchased from the server or a purchase recorded by AppUtils.
        if (onNow && (live.live_purchased || AppUtils.isLiveEventPurchased(live._id))) {
            com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity.open(this, live);
            return;
        }
        new app.ui.LivePreviewDialog(this, live, (entered, unused) ->
                com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity.open(this, live), onNow).show();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs on every creation, including one that reused a restored menu fragment.
        MenuFragment.reloadMenu(menuFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.trackScreenView("Home Screen");
        // Refreshed on every return, not only on a "balanceUpdated" broadcast.
        showCoins();
        if (showRewardOnStart) {
            showRewardOnStart = false;
            // The pendingReward's title, coins and description win. Without it, the default title
            // and rewardCoins are used. It is cleared so the next resume does not show it again.
            String title = pendingReward != null && pendingReward.title != null ? pendingReward.title : getString(R.string.str_reward_title);
            int coins = pendingReward != null ? pendingReward.coins : rewardCoins;
            String text = pendingReward != null && pendingReward.description != null ? pendingReward.description
                    : getString(R.string.str_reward_coins, coins);
            pendingReward = null;
            AppUtils.showRewardDialog(this, title, text, new HomeBalanceCallback(balanceHost));
        }
        if (rewardDialogShown) { // the log-in answered reward_name_update (no name yet): the name wins coins
            rewardDialogShown = false;
            new app.ui.EnterNameDialog(this, this::saveNameForReward).show();
        }
    }

    /** EnterNameDialog's name, saved (updateNameToWinCoin); the coins it won are added to the wallet and shown. */
    private void saveNameForReward(String name, android.app.Dialog dialog) {
        api.ApiClient.getApiService().updateNameToWinCoin(UserSession.getInstance().getAuthToken(), AppUtils.getDeviceId(),
                new app.ui.IpAddressHelper(this).getNetworkIpAddress(), new com.jalvovex.florasaini.models.UpdateNameToWinCoinModel(name, true))
                .enqueue(new api.ApiCallback<com.jalvovex.florasaini.models.Login>() {
                    @Override
                    public void onSuccess(retrofit2.Response<com.jalvovex.florasaini.models.Login> response) {
                        com.jalvovex.florasaini.models.Login body = response.body();
                        // An error keeps the name dialog open for another try. Only a good answer
                        // dismisses it.
                        if (body == null || body.error || body.data == null) {
                            AppUtils.showToast(context, body != null ? body.message : getString(R.string.str_something_wrong), android.widget.Toast.LENGTH_SHORT);
                            return;
                        }
                        dialog.dismiss();
                        UserSession.getInstance().saveUserData(body.data.customer);
                        updateUserData(body.data.customer);
                        // The coinsxp coins replace the stored balance before the coins are shown
                        // again.
                        if (body.data.coinsxp != null) UserSession.getInstance().setWalletBalance(String.valueOf(body.data.coinsxp.coins));
                        showCoins();
                        if (body.data.reward != null) AppUtils.showRewardsDialogWithConfetti(HomeScreen.this, body.data.reward);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        AppUtils.showToast(context, message, android.widget.Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(balanceReceiver);
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(optionsMenu, menu);
        return true;
    }

    /** The options menu: the profile and the settings. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.menu_profile) startActivity(ProfileActivityNew.newIntent());
        else if (item.getItemId() == R.id.menu_settings) startActivity(new Intent(this, SettingsActivity.class));
        else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the open menu before it leaves the screen.
        if (menuFragment.isVisible()) {
            toggleMenu();
        } else {
            super.onBackPressed();
        }
    }

    /** The menu button shows the bucket menu in place of the tabs and back; it takes no tap until the switch is done. */
    private void toggleMenu() {
        // The button stays unclickable until HomeEnableClickTask runs 300 ms later.
        menuButton.setClickable(false);
        if (menuFragment.isHidden()) {
            showMenu(true);
        } else {
            showMenu(false);
        }
        handler.postDelayed(new HomeEnableClickTask(clickHost), 300);
    }

    private void showMenu(boolean show) {
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (show) {
            t.show(menuFragment);
            if (tabsFragment != null) t.hide(tabsFragment);
        } else {
            t.hide(menuFragment);
            if (tabsFragment != null) t.show(tabsFragment);
        }
        // Committed at once so the next isVisible or isHidden check sees the switch.
        t.commitNow();
        menuButton.setImageResource(show ? R.drawable.ic_close_menu : R.drawable.ic_menu);
    }

    /** A bucket picked in the menu (position in the saved buckets). */
    public void onMenuItemSelected(int position) {
        ArrayList<BucketDetails> buckets = UserSession.getInstance().getBuckets();
        // Positions outside the saved buckets are ignored.
        if (position >= 0 && position < buckets.size()) openBucket(0, position, buckets.get(position));
    }

    /** Opens a bucket: its tab when it has one; the podcasts (music), ask and top fans have their own screens. */
    public void openBucket(int type, int position, BucketDetails bucket) {
        // A bucket with a tab is opened there. Music, ask and top-fans open their own screens. Any
        // other bucket with no tab does nothing.
        int tab = tabIndexOf(bucket);
        if (tab >= 0) {
            setCurrentTab(this, tab);
            if (menuFragment.isVisible()) showMenu(false);
        } else if (bucket != null && "music".equals(bucket.code)) {
            startActivity(new Intent(this, PodcastListActivity.class).putExtra("BUCKET_ID", bucket._id)
                    .putExtra("BUCKET_TYPE", bucket.code).putExtra("Album_Name", bucket.name));
        } else if (bucket != null && "ask".equals(bucket.code)) {
            startActivity(new Intent(this, AskActivity.class));
        } else if (bucket != null && "top-fans".equals(bucket.code)) {
            startActivity(new Intent(this, TopFanActivityNew.class).putExtra("title", bucket.name));
        }
    }

    /** A navigation row picked (by its view id): back to the tabs. */
    public void selectMenuItem(int viewId) {
        if (menuFragment.isVisible()) showMenu(false);
    }

    /** Index of the bucket's tab (the tabs leave out ask, top-fans, music and favourite), -1 when it has none. */
    private int tabIndexOf(BucketDetails bucket) {
        int tab = 0;
        for (BucketDetails b : UserSession.getInstance().getBuckets()) {
            // E.g. buckets photos, ask, videos, music give photos 0 and videos 1. Ask and music
            // get -1.
            if (b.code == null || b.code.equals("ask") || b.code.equals("top-fans") || b.code.equals("music") || b.code.equals("favourite")) continue;
            if (bucket != null && b.code.equals(bucket.code)) return tab;
            tab++;
        }
        return -1;
    }

    public void showDefaultMenu() {
        // The options menu is invalidated so onCreateOptionsMenu inflates the new menu.
        optionsMenu = R.menu.options_menu;
        invalidateOptionsMenu();
    }

    public void showDirectLineMenu() {
        optionsMenu = R.menu.direct_line_menu;
        invalidateOptionsMenu();
    }

    /** Shows the signed-in customer's name and picture. */
    public void updateUserData(UserData user) {
        if (user == null) return;
        // Missing names count as empty. When both are empty, the email is shown, or the mobile
        // when there is no email.
        String name = ((user.first_name == null ? "" : user.first_name) + " " + (user.last_name == null ? "" : user.last_name)).trim();
        navUserName.setText(name.isEmpty() ? (user.email != null ? user.email : user.mobile) : name);
        if (user.picture != null && !user.picture.isEmpty()) {
            Glide.with(this).load(user.picture).into(navUserImage);
        } else {
            navUserImage.setImageResource(R.drawable.user);
        }
    }

    private void showCoins() {
        navCoinsText.setText(UserSession.getInstance().getWalletBalance());
    }
}
