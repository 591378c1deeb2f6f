/*
 * Shows an artist's top-fan screen: the fan of the month with picture and name, the current
 * month's name, and a list of leaderboard users. On open it first binds whatever CacheManager
 * already holds, then requests the leaderboard. A successful response is written into cache slot
 * 12 by storeLeaderboard, which binds the views again from that cache, so the views only ever read
 * the cache and never the response itself. Pull-to-refresh and the retry button hide the content
 * and repeat the request. The share icon captures the whole window as a JPEG and passes the file
 * to AppUtils.shareImage.
 */
package com.jalvovex.florasaini.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.florasaini.models.FansList;
import com.jalvovex.florasaini.models.FansListResponse;
import com.jalvovex.florasaini.models.TopFanBean;
import com.jalvovex.florasaini.models.sqlite.TopFansLeaderboard;
import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;
import app.ui.adapters.TopFansLeaderboardAdapter;
import api.ApiClient;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener for the back, share and retry views; every view is looked up
 * once in initViews and then reused by the network callbacks.
 */
public class TopFanActivityNew extends SlideTransitionActivity implements View.OnClickListener {

    private Context context;
    private TextView userNameText, monthText, titleText;
    private ImageView shareButton, topFanImage, backArrow;
    private Button retryButton;
    private ProgressBar pictureProgressBar, loadingProgressBar, errorProgressBar;
    private RecyclerView leaderboardRecycler;
    private TopFansLeaderboardAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Latest data payload from a status-200 response; storeLeaderboard reads it straight after it
     * is assigned.
     */
    private FansListResponse response;
    /**
     * Rebuilt from scratch on each response that has at least one leaderboard user.
     */
    private ArrayList<TopFansLeaderboard> leaderboardUsers;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout noInternetLayout, contentLayout;
    /**
     * Starts false; while false, a share tap goes through requestPermissionsAndShare instead of
     * capturing directly.
     */
    private boolean permissionGranted;
    /**
     * Reassigned on every capture, so it always points at the most recent screenshot.
     */
    private File imageFile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the anonymous callback, the adapter and the toasts, which all need a Context
        // after onCreate returns.
        this.context = this;
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.activity_top_fan_new);
        initViews();
    }

    private void initViews() {
        retryButton = findViewById(R.id.btn_error_retry);
        errorProgressBar = findViewById(R.id.errorProgressBar);
        errorProgressBar.setVisibility(View.GONE);
        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        noInternetLayout = findViewById(R.id.layoutNoInternet);
        noInternetLayout.setVisibility(View.GONE);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryLight));
        TextView headingText = findViewById(R.id.txtHeading);

        contentLayout = findViewById(R.id.ll_layout);

        shareButton = findViewById(R.id.ivShare);
        backArrow = findViewById(R.id.iv_back_arrow);
        leaderboardRecycler = findViewById(R.id.rv_leaderboard_list);
        leaderboardRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        leaderboardRecycler.setLayoutManager(layoutManager);
        topFanImage = findViewById(R.id.iv_top_fan);
        userNameText = findViewById(R.id.tv_top_fan);
        monthText = findViewById(R.id.ivFanOfTheMonth);
        pictureProgressBar = findViewById(R.id.pb_top_fan);
        titleText = findViewById(R.id.txt_title);
        // The title extra replaces the layout's text only when it is present and not blank after
        // trimming, so "  " keeps the default heading.
        if(getIntent().hasExtra("title") && !getIntent().getStringExtra("title").trim().isEmpty()){
            titleText.setText(getIntent().getStringExtra("title"));
        }
        bindClickListeners();
        // Cached data is bound before the request goes out, so a previous leaderboard appears at
        // once and stays visible if the network call fails.
        bindTopFanViews();
        fetchTopFans(); // nothing else fills the cached leaderboard (table 12): the screen asks on open, as on refresh
    }

    private void bindClickListeners() {
        swipeRefresh.setOnRefreshListener(this::reloadFans);
        retryButton.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Shared by swipe-to-refresh and the retry button; content stays hidden until a callback
     * decides what to show.
     */
    private void reloadFans() {
        contentLayout.setVisibility(View.GONE);
        errorProgressBar.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        fetchTopFans();
    }

    private void fetchTopFans() {
        ApiClient.getApiService().getLeaderboard(AppUtils.ARTIST_ID, "android", "1.0.5").enqueue(new ApiCallback<TopFanBean>() {
            @Override
            public void onError(int httpStatus, String message) {
                // The spinner is stopped here as well, because a failed refresh would otherwise
                // keep spinning.
                swipeRefresh.setRefreshing(false);
                errorProgressBar.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // The no-internet layout appears only when there is nothing to show. When an
                // earlier list is bound, the content hidden by reloadFans comes back, so the user
                // keeps the old data alongside the error toast.
                if(leaderboardRecycler.getAdapter() == null || leaderboardRecycler.getAdapter().getItemCount() == 0){
                    noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(retrofit2.Response<TopFanBean> apiResponse) {
                loadingProgressBar.setVisibility(View.GONE);
                if (apiResponse.body() != null) {
                    // The HTTP call succeeded but the body has its own status code; any value
                    // other than 200 is treated as a server error.
                    if (apiResponse.body().status_code == 200) {
                        noInternetLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE); // a refresh hid it
                        errorProgressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        if (apiResponse.body().data != null) {
                            response = apiResponse.body().data;
                            // Success with null data still shows the content layout, but the cache
                            // is left untouched.
                            storeLeaderboard();
                        } else {
                            Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        swipeRefresh.setRefreshing(false);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Server error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body (for example a non-2xx reply that Retrofit did not parse) shows
                    // the HTTP status message in a dialog.
                    loadingProgressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    AppUtils.showAlert(context, getString(R.string.str_info),
                            apiResponse.message(), true);
                }
            }
        });
    }

    /**
     * Reads only from CacheManager, so it can run both at startup and after storeLeaderboard
     * refills the cache. Any exception, including a null cached top fan, is printed, and the views
     * keep what they already showed.
     */
    private void bindTopFanViews() {
        try {
            TopFansLeaderboard topFan = CacheManager.getInstance().getLeaderboard();
            if (topFan.getPicture() != null) {
                ImageLoader.loadProfileWithCallback(topFanImage, topFan.getPicture(), pictureProgressBar, null);
            }
            // When only one of the two names is null, string concatenation inserts the word
            // "null", giving for example "Ana null".
            if (topFan.getFirst_name() == null && topFan.getLast_name() == null) {
                ViewUtils.setTextOrHideDefault(userNameText, "UserName");
            } else {
                ViewUtils.setTextOrHideDefault(userNameText, topFan.getFirst_name() + " " + topFan.getLast_name());
            }

            String viewedTime;
            Calendar viewedCalendar = Calendar.getInstance();
            // Month of the device clock at viewing time, full name in the default locale, not a
            // value from the server.
            SimpleDateFormat viewFormat = new SimpleDateFormat("MMMM");
            viewedTime = viewFormat.format(viewedCalendar.getTime());
            monthText.setText(viewedTime);

            if (topFan.getFirst_name() == null && topFan.getLast_name() == null) {
                ViewUtils.setTextOrHideDefault(userNameText, "UserName");
            } else {
                ViewUtils.setTextOrHideDefault(userNameText, topFan.getFirst_name() + " " + topFan.getLast_name());
            }
            // An empty cached list switches to the no-internet layout even while a request may
            // still be running.
            if(CacheManager.getInstance().getCachedFans().size() > 0){
                adapter = new TopFansLeaderboardAdapter(context, CacheManager.getInstance().getCachedFans());
                leaderboardRecycler.setAdapter(adapter);
            } else {
                loadingProgressBar.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                onBackPressed();
                break;
            case R.id.ivShare:
                // Nothing happens when AppUtils.isDoubleTap() returns true.
                if (!AppUtils.isDoubleTap()) {
                    if (!permissionGranted) {
                        requestPermissionsAndShare();
                        return;
                    }
                    captureScreenshot();
                }
                break;
            case R.id.btn_error_retry:
                reloadFans();
                break;
        }
    }

    private void captureScreenshot() {
        Date now = new Date();
        // The formatted text is not kept; the path below builds its name from Date.toString()
        // instead.
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            // Date.toString() contains spaces and colons, so the file name has the form "Mon Jan
            // 01 12:00:00 GMT 2000.jpg".
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is copied with createBitmap before being disabled, since disabling
            // it releases the cached bitmap.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            // Below Android O the file goes to the root of shared external storage; from O on it
            // goes to the app's own Pictures directory via createImageFile.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                imageFile = new File(mPath);
            } else {
                imageFile = createImageFile();
            }

            // createTempFile has already created an empty file, so on the O-and-later path this
            // delete always runs; FileOutputStream then creates the file again.
            if (imageFile.exists())
                imageFile.delete();

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // 100 is the top JPEG quality, so this gives the largest file size and the least loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            if (imageFile != null) {
                AppUtils.shareImage(imageFile, context);
            } else {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

        String imageFileName = "IMG_" + sdf.format(new Date()) + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random digits between prefix and suffix, producing a name like
        // IMG_yyyyMMdd_HHmmss_<digits>.jpg, so two captures in the same second still get distinct
        // files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    private void storeLeaderboard() {
        // Slot 12 is emptied and then refilled from this response: first the fan of the month,
        // flagged with Boolean.TRUE, then each leaderboard user in the order the server sent them.
        CacheManager.getInstance().clearLeaderboard(12);
        if(response.fan_of_the_month!=null){
            // The fan of the month must carry a badge, because badge.icon is read without a null
            // check.
            CacheManager.getInstance().saveLeaderboard(12,new TopFansLeaderboard(response.fan_of_the_month.first_name,response.fan_of_the_month.last_name,response.fan_of_the_month.identity, response.fan_of_the_month.picture, response.fan_of_the_month.badge.icon, Boolean.TRUE));
        }
        if(response.leader_board_users.size()>0){
            leaderboardUsers = new ArrayList<>();
            for(FansList topFansLeaderboard : response.leader_board_users){
                TopFansLeaderboard topFansLeaderboard1 = new TopFansLeaderboard();
                topFansLeaderboard1.setFirst_name(topFansLeaderboard.first_name);
                topFansLeaderboard1.setLast_name(topFansLeaderboard.last_name);
                topFansLeaderboard1.setIdentity(topFansLeaderboard.identity);
                topFansLeaderboard1.setPicture(topFansLeaderboard.picture);
                // Every leaderboard user is likewise expected to have a badge.
                topFansLeaderboard1.setIcon(topFansLeaderboard.badge.icon);
                leaderboardUsers.add(topFansLeaderboard1);
                CacheManager.getInstance().saveLeaderboard(12,topFansLeaderboard1);
            }
            // Views are rebound only when there is at least one leaderboard user; with an empty
            // list the screen keeps whatever it showed before.
            bindTopFanViews();
        }
    }


    private void requestPermissionsAndShare() {
        // Runtime permissions exist from API 23, which is the first version greater than 22; older
        // devices capture straight away.
        if (Build.VERSION.SDK_INT > 22) {
            List<String> permissionsNeeded = new ArrayList<String>();

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.CAMERA);

            if (!permissionsNeeded.isEmpty()) {
                // Request code 777 is passed with the request. After asking, the method returns
                // without capturing, so this tap produces no screenshot.
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        777);
                return;
            }
            captureScreenshot();
        } else {
            captureScreenshot();
        }
    }

}
