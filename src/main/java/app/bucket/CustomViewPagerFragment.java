/*
 * Shows the session's content buckets as tabbed pages in a ViewPager, along with a horizontal
 * strip of upcoming video calls and a low-balance banner. onCreateView binds the views, and
 * filterBuckets copies the allowed buckets. buildFragments then maps each bucket to a child
 * fragment and calls setupViewPager, which builds the tabs and runs the balance check. The buckets
 * list, the fragments list and the tabs stay aligned by index, so tab labels and page-change
 * handling read buckets by pager position. Tapping a private upcoming call runs a chain: schedule
 * check, then permission check, then fetchAgoraKeys, then joinVideoCall, which finally launches
 * VideoCallActivity.
 */
package app.bucket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.WebLinkActivity;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.jalvovex.florasaini.models.LoginModel;
import com.jalvovex.florasaini.models.LoginResponse;
import com.jalvovex.florasaini.models.Photo;
import com.jalvovex.florasaini.models.agoramodel.AgoraData;
import com.jalvovex.florasaini.models.agoramodel.AgoraMain;
import com.jalvovex.florasaini.videocall.VideoCallActivity;
import com.fans.shivangiverma.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallback;
import api.ApiClientDirect;
import app.common.UserSession;
import app.home.HomeTab;
import app.live.tasks.ExtendedTransitionActivity;
import app.ui.Analytics;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.adapters.FragmentTabAdapter;
import app.util.TaskRunner;
import app.videocall.CallSnackbarAdapter;
import app.videocall.ScrollSnapHelper;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint({"ResourceType", "LogNotTimber", "SetTextI18n"})
public class CustomViewPagerFragment extends Fragment {
    private int initialTab;
    // Buckets that survive filtering and mapping. Entry i backs fragments entry i and tab i,
    // because buildFragments removes any bucket it cannot map to a fragment.
    public ArrayList<BucketDetails> buckets;
    // Child pages handed to the pager adapter. The list is created once and cleared in every
    // onCreateView, so a retained instance rebuilds it for each new view.
    private ArrayList<Fragment> fragments;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentTabAdapter pagerAdapter;
    // Upcoming calls gathered across all response pages. It is cleared only when page 1 comes
    // back, so later pages append to it.
    private ArrayList<ContentDetailsPojo> videoCallItems = new ArrayList<>();
    private RecyclerView videoCallList;
    private TextView rechargeText, titleText;
    private ImageView ecommerceImage;
    private RelativeLayout balanceAlertLayout;
    private ImageButton closeButton;
    // Page number of the upcoming-events request in flight. loadPage sets it, and the success
    // callback increments it until last_page is reached.
    int currentPage = 1;

    // First set by the two-argument constructor, then replaced by the host activity in onCreate.
    // It is package-visible so ContentClickListener can pass it back into checkVideoCallSchedule.
    Context context;
    // The request codes work out to 22, 23, 24 and 25, matching the order of the entries in
    // permissions.
    int REQUEST_CODE_AUDIO = 22;
    int REQUEST_CODE_CAMERA = REQUEST_CODE_AUDIO + 1;
    int REQUEST_CODE_READ = REQUEST_CODE_AUDIO + 2;
    int REQUEST_CODE_WRITE = REQUEST_CODE_AUDIO + 3;

    // checkPermission requests this whole array whichever single entry it is testing, so one
    // request dialog asks for all four permissions.
    String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public CustomViewPagerFragment() {
    }


    // The framework re-creates fragments through the no-argument constructor, so after that
    // initialTab is 0. Context is reassigned in onCreate either way.
    @SuppressLint("ValidFragment")
    public CustomViewPagerFragment(Context context, int initialFragment) {
        this.initialTab = initialFragment;
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Each resume with this pref on restarts paging from page 1, and the first response then
        // clears the previously loaded calls.
        if (RazrApplication.prefs.getBoolean("IsHomeVCEnabledAndroid")) {
            loadPage(1);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Drops the adapter so the pager stops holding the child pages. This relies on
        // onCreateView having already bound viewPager.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps this object across configuration changes, so onCreate runs
        // once while onCreateView runs again for every new view.
        setRetainInstance(true);
        context = getActivity();
        buckets = new ArrayList<>();
        // The null guard keeps an existing list instead of replacing it.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order of calls matters. Views must be bound before setupViewPager and setupListeners
        // use them, buckets must be filtered before buildFragments maps them, and both lists are
        // cleared first so a new view of a retained instance does not add duplicate buckets or
        // pages.
        final View view = inflater.inflate(R.layout.fragment_custom_view_pager, container, false);

        bindViews(view);
        buckets.clear();
        fragments.clear();
        filterBuckets();
        buildFragments();
        setupListeners();
        TaskRunner.execute(() -> {

        });
        return view;
    }

    // Fetches one page of "upcoming" video calls, authenticated by the session token. On a
    // non-empty page the items are appended; while the page is below last_page the callback
    // advances and loads the next page. The horizontal list, snap helper and adapter are built
    // only on the last page, so they hold every page's items. For example, with last_page 3 it
    // requests pages 1, 2 and 3, then attaches the adapter.
    private void loadUpcomingEvents() {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("page", String.valueOf(currentPage));
        mParams.put("status", "upcoming");

        ApiCallback<LoginResponse> callback = new ApiCallback<LoginResponse>() {
            @Override
            public void onSuccess(Response<LoginResponse> response) {
                String msg = "";

                // The reset happens when the response arrives rather than when the request is
                // made, so the old items stay visible until fresh data for page 1 comes back.
                if (currentPage == 1) {
                    videoCallItems.clear();
                }

                if (response.body().getData() != null) {

                    if (response.body().getData().getList() != null && !response.body().getData().getList().isEmpty()) {
                        videoCallItems.addAll(response.body().getData().getList());
                        if (currentPage < response.body().getData().getPaginate().last_page) {
                            currentPage++;
                            loadPage(currentPage);
                        } else {
                            // The list gets a horizontal layout and snap behaviour here. Each tap
                            // on a card is routed to checkVideoCallSchedule through
                            // ContentClickListener.
                            videoCallList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            ScrollSnapHelper snapHelper = new ScrollSnapHelper();
                            snapHelper.attachToRecyclerView(videoCallList);
                            CallSnackbarAdapter mAdapter = new CallSnackbarAdapter(context, videoCallItems, new ContentClickListener(CustomViewPagerFragment.this));
                            videoCallList.setAdapter(mAdapter);
                        }
                        AppUtils.sendAnalyticsEvent("FragmentCustomViewPager", "Upcoming Events Pagination Number $videoCallEventsCurrentPage", "Success");
                    } else {
                        AppUtils.sendAnalyticsEvent("FragmentCustomViewPager", "Upcoming Events Pagination Number $videoCallEventsCurrentPage", "No data found");
                    }
                } else {
                    // The server's message is shown when it is present; otherwise a generic string
                    // resource is used.
                    if (!TextUtils.isEmpty(response.body().getMessage())) {
                        msg = response.body().getMessage();
                    } else {
                        msg = getResources().getString(R.string.str_something_wrong);
                    }
                    AppUtils.showToast(context, msg, 0);
                    AppUtils.sendAnalyticsEvent("FragmentCustomViewPager", "Upcoming Events Pagination Number $videoCallEventsCurrentPage", "Error : Null or not 200");
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // On a failure for a later page, the items already loaded from earlier pages are
                // kept.
                if (currentPage == 1) {
                    videoCallItems.clear();
                }
                AppUtils.sendAnalyticsEvent("FragmentCustomViewPager", "Upcoming Events Pagination Number $videoCallEventsCurrentPage", msg);
                AppUtils.showToast(context, msg, 0);
            }
        };
        ApiClientDirect.getApiService().getVideoCallHistory(UserSession.getInstance().getAuthToken(), mParams).enqueue(callback);
    }

    // The page is stored before the request so that the success callback compares the right page
    // against last_page.
    public void loadPage(int page) {

        this.currentPage = page;
        loadUpcomingEvents();

    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    // Only items whose type is "private" are handled; other types are ignored without feedback.
    // The item's date is parsed as "yyyy-MM-dd", which gives midnight of that day, and if now is
    // still before it the user gets a toast. Otherwise the current time of day and the item's time
    // are both parsed with "hh:mm a" onto the same base day, and five minutes are added to now.
    // For example, with a start of 07:30 PM, a tap at 7:24 gives 7:29, which is before 7:30, so it
    // is blocked; a tap at 7:25 gives 7:30 and is allowed.
    void checkVideoCallSchedule(Context context, ContentDetailsPojo itemContent) {
        if (AppUtils.isNetworkAvailable(context)) {
            if ("private".equals(itemContent.type)) {
                SimpleDateFormat outputSDF = null;
                Date c;
                try {
                    outputSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    c = Calendar.getInstance().getTime();
                    Date date = outputSDF.parse(itemContent.date);

                    if (c.before(date)) {
                        AppUtils.showToast(this.context, "You can join video call 5 min before the schedule time", 0);
                        return;
                    } else {
                        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
                        //Date/time
                        Date currentTime = df.parse(df.format(c));
                        currentTime.setTime(currentTime.getTime() + (5 * 60 * 1000));
                        Calendar start = Calendar.getInstance();
                        start.setTime(currentTime);
                        Date date1 = df.parse(itemContent.time);
                        Calendar end = Calendar.getInstance();
                        end.setTime(date1);
                        if (start.before(end)) {
                            AppUtils.showToast(this.context, "You can join video call 5 min before the schedule time", 0);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // The && stops at the first permission that is not granted, and that check sends
                // the request for all four. Keys are fetched only when all four are already
                // granted.
                if (checkPermission(permissions[0], REQUEST_CODE_AUDIO) && checkPermission(permissions[1], REQUEST_CODE_CAMERA) && checkPermission(permissions[2], REQUEST_CODE_READ) && checkPermission(permissions[3], REQUEST_CODE_WRITE)) {
                    fetchAgoraKeys(itemContent);
                }
            }
        } else {
            AppUtils.showToast(context, getString(R.string.error_msg_no_internet), 0);
        }
    }

    // Requests call keys for this item using its id, customer id and artist id, plus a platform
    // and version string. A body with its error flag set shows a dialog with the first server
    // message, or a generic message when none is given. A body with data goes on to joinVideoCall,
    // and any other body produces a toast and an analytics event.
    private void fetchAgoraKeys(ContentDetailsPojo itemContent) {
        ApiCallback<AgoraMain> callback = new ApiCallback<AgoraMain>() {
            @Override
            public void onSuccess(Response<AgoraMain> response) {
                String msg = "";
                if (response.body().error) {
                    if (response.body().error_messages == null || response.body().error_messages.length == 0) {
                        msg = getResources().getString(R.string.str_something_wrong);
                    } else {
                        msg = response.body().error_messages[0];
                    }
                    AppUtils.showFeedback(context, "", msg, "OK");
                } else if (response.body() != null && response.body().data != null) {
                    joinVideoCall(response.body().data, itemContent);
                } else {
                    if (response.body().error_messages == null || response.body().error_messages.length == 0) {
                        msg = getResources().getString(R.string.str_something_wrong);
                    } else {
                        msg = response.body().error_messages[0];
                    }
                    AppUtils.showToast(context, msg, 0);
                    AppUtils.sendAnalyticsEvent("Vc Adapter", "Agora Dynamic Keys API : ", "Failure : jsonObject null");
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                AppUtils.showToast(context, msg, 0);
                AppUtils.sendAnalyticsEvent("FragmentCustomViewPager", "Agora Dynamic Keys API : ", "Failure : ${msg}");
            }
        };

        ApiClientDirect.getApiService().getAgoraDynamicKey(UserSession.getInstance().getAuthToken(), itemContent._id, itemContent.customer_id, itemContent.artist_id, "android", "1.0.5").enqueue(callback);
    }

    // A checkSelfPermission result of 0 is PERMISSION_GRANTED, so this returns true at once when
    // the permission is already held. Otherwise it starts an asynchronous request with reqCode and
    // returns false, because the answer is not known yet.
    private boolean checkPermission(String permissionStr, int reqCode) {
        if (ContextCompat.checkSelfPermission(context, permissionStr) != 0)
            ActivityCompat.requestPermissions(this.getActivity(), permissions, reqCode);
        else {
            return true;
        }
        return false;
    }

    // Every view that setupViewPager, setupListeners and the API callbacks use is looked up here,
    // so this must run first in onCreateView.
    private void bindViews(@NonNull View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.frag_pager);

        balanceAlertLayout = view.findViewById(R.id.layoutBalanceAlert);
        closeButton = view.findViewById(R.id.ibClose);
        rechargeText = view.findViewById(R.id.tvRecharge);
        titleText = view.findViewById(R.id.tvMsgTitle);
        ecommerceImage = view.findViewById(R.id.ivEcommerce);
        videoCallList = view.findViewById(R.id.rv_video_call);
    }

    void bindTabView(View view) {
        ImageView tabIcon = view.findViewById(R.id.iv_tab_icon);
        TextView text = view.findViewById(R.id.tv_tab_name);
    }

    void resetTabView(View view) {
        ImageView tabIcon = view.findViewById(R.id.iv_tab_icon);
        TextView text = view.findViewById(R.id.tv_tab_name);
    }

    // The adapter pages are the prepared fragments, and the offscreen limit of 1 keeps one
    // neighbouring page on each side alive. setupWithViewPager creates one tab per adapter page,
    // and addTabs then decorates those tabs, so it has to run afterwards. Exceptions during setup
    // are printed and swallowed, and the balance check still runs after them.
    private void setupViewPager() {
        try {
            pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, 1);

            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(pagerAdapter);
            // initialTab indexes into fragments, and therefore into the filtered buckets, not into
            // the session's full bucket list.
            viewPager.setCurrentItem(initialTab);
            tabLayout.setupWithViewPager(viewPager);

            addTabs(tabLayout);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();

                    TabLayout.Tab tabSelected = tabLayout.getTabAt(position);
                    View v = tabSelected.getCustomView();
                    bindTabView(v);

                    // The upcoming-calls strip is visible only on the first tab, and only while
                    // the "IsHomeVCEnabledAndroid" pref is on.
                    if (position == 0) {
                        if (RazrApplication.prefs.getBoolean("IsHomeVCEnabledAndroid")) {
                            videoCallList.setVisibility(View.VISIBLE);
                        } else {
                            videoCallList.setVisibility(View.GONE);
                        }
                    } else {
                        videoCallList.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    int position = tab.getPosition();

                    TabLayout.Tab tabSelected = tabLayout.getTabAt(position);
                    View v = tabSelected.getCustomView();

                    resetTabView(v);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        checkLowBalanceAlert();
    }

    // Posting defers the switch until after pending work on the view's queue. The call is ignored
    // while the pager or its adapter is not yet set.
    public void setCurrentTab(final int position) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(position);
                }
            });
        }
    }

    // Builds a custom tab view whose icon is loaded with Glide from the photo URL and whose label
    // is the name. A tab must already exist at index.
    void addTab(int index, String photo, String name) {
        String tabInfo = "setTabs: " + index + ", tab name " + name + ", photo url " + photo;
        View tabOneView = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_tab, null);
        ImageView tabIcon = tabOneView.findViewById(R.id.iv_tab_icon);
        Glide.with(getContext()).load(photo).into(tabIcon);
        TextView text = tabOneView.findViewById(R.id.tv_tab_name);
        text.setText(name);
        tabLayout.getTabAt(index).setCustomView(tabOneView);
    }


    // The close button only hides the banner. Recharge hides the banner and then opens one of two
    // activities, chosen by a boolean build resource.
    private void setupListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceAlertLayout.setVisibility(View.GONE);
            }
        });

        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceAlertLayout.setVisibility(View.GONE);
                if (context.getResources().getBoolean(R.bool.paytm_build)) {
                    context.startActivity(new Intent(context, ExtendedTransitionActivity.class));
                } else {
                    Intent intent = new Intent(context, ActivityPurchaseCoins.class);
                    startActivity(intent);
                }
            }
        });
        // Each page change reports the bucket name to analytics. The keyboard is toggled when a
        // neighbouring bucket has the code "directline", and middle pages also switch the home
        // screen's menu.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Analytics.sendUiClicked(buckets.get(position).name);
                // Only a page with a bucket on both sides enters this branch. For example, with 4
                // buckets, position 2 checks the codes of buckets 1 and 3, while positions 0 and 3
                // take the else branch.
                if (position >= 1 && position < buckets.size() - 1) {
                    String prevT = buckets.get(position - 1).code;
                    String nextT = buckets.get(position + 1).code;

                    if (prevT.equals("directline") || nextT.equals("directline")) {
                        AppUtils.toggleKeyboardForFragment(CustomViewPagerFragment.this, true);
                    }
                    if (buckets.get(position).code.equals("directline")) {
                        HomeScreen.getInstance().showDirectLineMenu();
                    } else {
                        HomeScreen.getInstance().showDefaultMenu();
                    }
                } else {

                    if (position == 0) {
                        String nextT = buckets.get(position + 1).code;
                        if (nextT.equals("directline")) {
                            AppUtils.toggleKeyboardForFragment(CustomViewPagerFragment.this, true);
                        }
                    }
                    if (position == buckets.size() - 1) {
                        String prevT = buckets.get(position - 1).code;
                        if (prevT.equals("directline")) {
                            AppUtils.toggleKeyboardForFragment(CustomViewPagerFragment.this, true);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Each bucket is serialised with Gson, and Gson leaves out null fields by default. A missing
    // "code" key therefore means the code is null, which keeps a null string out of the switch.
    // Every known code adds exactly one fragment, and continue skips the removal.
    private void buildFragments() {
        JSONObject jsonObject = null;
        if (buckets != null && buckets.size() > 0) {
            for (int i = 0; i <= buckets.size() - 1; i++) {
                Gson gson = new Gson();
                String mCustomerStr = gson.toJson(buckets.get(i));
                try {
                    jsonObject = new JSONObject(mCustomerStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                if (jsonObject != null && jsonObject.has("code")) {
                    switch (buckets.get(i).code) {
                        case "private-video-call":
                            fragments.add(PrivateCallTab.create(buckets.get(i)));
                            continue;
                        case "home":
                            fragments.add(HomeTab.create(null));
                            continue;

                        case "behind-the-scenes":
                        case "foodgasm":
                        case "travel":
                        case "events":
                        case "exclusive":
                        case "fitness-studio":
                        case "bodyholic":
                        case "polestar":
                        case "shows":
                        case "shutter-up":
                        case "photos":
                            fragments.add(new BucketFragment().newInstance(buckets.get(i)));
                            continue;
                        case "directline":
                            fragments.add(DirectLineFragment.newInstance(buckets.get(i)));
                            continue;
                        case "shoutout":
                            fragments.add(ShoutoutTab.newInstance(buckets.get(i)));
                            continue;
                        case "wardrobe":
                            fragments.add(WardrobeListFragment.create(buckets.get(i)));
                            continue;
                        case "social-life":
                            fragments.add(new HomeFeedFragment().newInstance(buckets.get(i)));
                            continue;
                        case "videos":
                            fragments.add(new BucketVideosFragment().createWithBucket(buckets.get(i)));
                            continue;
                    }
                }
                // Reached for an unknown or null code. Removing the bucket keeps buckets aligned
                // with fragments, and stepping i back makes the loop revisit the shifted slot. For
                // example, in [home, quiz, videos], "quiz" at 1 is removed, i becomes 0, the loop
                // increments it to 1, and "videos" is processed.
                buckets.remove(i--);
            }
            setupViewPager();
        }

    }


    // Runs once for each tab that setupWithViewPager created, reading the bucket at the same
    // index. The thumbnail URL falls back to "" when there is no photo or thumb.
    private void addTabs(TabLayout tabLayout) {
        int count = tabLayout.getTabCount();
        for (int pos = 0; pos < count; pos++) {
            String name = buckets.get(pos).name;
            Photo photo = buckets.get(pos).photo;
            String photoUrl = "";
            if (photo != null && buckets.get(pos).photo.thumb != null) {
                photoUrl = buckets.get(pos).photo.thumb;
            }
            addTab(pos, photoUrl, name);
        }
    }

    // Runs only when the session has a non-empty auth token. A stored alert message replaces the
    // banner title. Both the wallet balance and the threshold are parsed as long; a balance of
    // "40" against "50" shows the banner, while "50" against "50" hides it. When no threshold is
    // stored, the banner's visibility is left as it was.
    private void checkLowBalanceAlert() {
        if (UserSession.getInstance().getAuthToken().length() > 0) {
            if (RazrApplication.prefs.getString("low_balance_alert_msg").length() > 0) {
                ViewUtils.setTextOrHideDefault(titleText, RazrApplication.prefs.getString("low_balance_alert_msg"));
            }
            String lowBlcAlertBalance = RazrApplication.prefs.getString("low_balance_alert_key");

            if (lowBlcAlertBalance.length() > 0) {
                if ((UserSession.getInstance().getWalletBalance() != null) && (Long.parseLong(UserSession.getInstance().getWalletBalance()) < Long.parseLong(lowBlcAlertBalance))) {
                    balanceAlertLayout.setVisibility(View.VISIBLE);
                } else {
                    balanceAlertLayout.setVisibility(View.GONE);
                }
            }
            setupWebLink();
        }
    }

    // The web icon is shown only when "isWebEnabled" is set. The URL is read at click time, so a
    // URL saved later is still used, and an empty one makes the tap do nothing. WebLinkActivity
    // receives the URL and label as extras.
    void setupWebLink() {
        if (RazrApplication.prefs.getBoolean("isWebEnabled")) {
            if (ecommerceImage != null) {
                ecommerceImage.setVisibility(View.VISIBLE);
                ecommerceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RazrApplication.prefs.getString("web_url").length() > 0) {
                            startActivity(new Intent(context, WebLinkActivity.class).putExtra("webURL", RazrApplication.prefs.getString("web_url")).putExtra("webTITLE", RazrApplication.prefs.getString("web_label")).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                });
            }
        }
    }


    // Copies the session's buckets in order, leaving out the codes ask, top-fans, music and
    // favourite. It appends to buckets, so the caller clears the list first.
    void filterBuckets() {
        if (UserSession.getInstance().getBuckets() != null && UserSession.getInstance().getBuckets().size() > 0) {
            for (int i = 0; i <= UserSession.getInstance().getBuckets().size() - 1; i++) {
                if (!UserSession.getInstance().getBuckets().get(i).code.equals("ask") &&
                        !UserSession.getInstance().getBuckets().get(i).code.equals("top-fans") &&
                        !UserSession.getInstance().getBuckets().get(i).code.equals("music") &&
                        !UserSession.getInstance().getBuckets().get(i).code.equals("favourite")
                ) {
                    buckets.add(UserSession.getInstance().getBuckets().get(i));
                }
            }
        }
    }

    // Registers the customer's join for the call's video id. When the response's error flag is
    // off, it launches VideoCallActivity with the app id, token, channel and uid from the keys
    // fetched earlier.
    private void joinVideoCall(AgoraData jsonObject, ContentDetailsPojo itemContent) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("video_id", itemContent._id);
        mParams.put("join_by", "customer");
        mParams.put("v", "1.0.5");
        mParams.put("platform", "android");
        mParams.put("product", "apm");
        ApiCallback<LoginModel> callback = new ApiCallback<LoginModel>() {
            @Override
            public void onSuccess(Response<LoginModel> response) {
                String msg = "";
                if (response.body() != null) {

                    if (response.body().error) {
                        if (response.body().error_messages != null) {
                            // With messages present, the first one is shown, or a generic string
                            // when the array is empty. A null array leaves the dialog message
                            // blank.
                            msg = response.body().error_messages.length > 0 ? response.body().error_messages[0] : getResources().getString(R.string.str_something_wrong);
                        } else {
                            msg = "";
                        }
                        AppUtils.showFeedback(context, "", msg, "OK");
                    } else {
                        VideoCallActivity.launch(context, jsonObject, jsonObject.agora_app_id, jsonObject.access_token, jsonObject.channel, jsonObject.customer_uid, itemContent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }
        };

        ApiClientDirect.getApiService().joinVideoCall(UserSession.getInstance().getAuthToken(), "1.0.5", mParams).enqueue(callback);

    }

}
