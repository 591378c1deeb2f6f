/*
 * Shows a fan leaderboard: the featured fan of the month, two runner-up slots and a scrolling list
 * of the rest, with pull-to-refresh, retry and a share button that sends a screenshot of the
 * screen. On creation the views are filled only from what CacheManager already holds; the network
 * is called only from a swipe or the retry button. A successful fetch clears the cache, refills it
 * with the new response and rebuilds the views from the cache, so the cache is the one source the
 * screen draws from. Sharing asks for storage and camera permissions first, then captures the
 * window to a JPEG and passes the file to AppUtils.shareImage.
 */
package com.jalvovex.florasaini.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.razrcorp.customui.CircleImageView;
import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;
import app.ui.adapters.TopFansLeaderboardAdapter;
import api.ApiClient;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.ImageLoader;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TopFanActivity extends SlideTransitionActivity implements View.OnClickListener {


    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on callbacks
     * carrying this value and hands all others to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 777;
    public TopFansLeaderboardAdapter adapter;
    public LinearLayout contentLayout, noInternetLayout;
    public Context context;
    public Button retryButton;
    public ProgressBar errorProgressBar;
    public ProgressBar loadingProgressBar;
    public RecyclerView leaderboardList;
    public LinearLayoutManager layoutManager;
    public CircleImageView topFanImage, dieHardFanImage, loyalFanImage;
    public TextView topFanName, dieHardFanName, loyalFanName, toolbarTitle, fanOfMonthText, headingText;
    public ProgressBar topFanProgress, dieHardFanProgress, loyalFanProgress;
    public String screenName = "Top Fan Leader Board Screen";
    public ImageView shareButton, backArrow;
    /**
     * Set only in onRequestPermissionsResult. When both permissions were already held, sharing
     * goes through requestStoragePermissions, which captures without setting this flag, so each
     * later tap checks permissions again.
     */
    public boolean permissionGranted;
    public File screenshotFile = null;
    public Typeface typeface;
    public FansListResponse fansListResponse;
    public ArrayList<TopFansLeaderboard> leaderboardUsers;
    public SwipeRefreshLayout swipeRefreshLayout;

    //region #OnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept before initViews because initViews loads the typeface from this context's assets.
        context = this;

        AppUtils.setStatusBarColor2(TopFanActivity.this);
        // Must come before initViews, since every findViewById there needs this layout in place.
        setContentView(R.layout.activity_top_fan_new);
        initViews();
    }

    /**
     * Entry point for both swipe-to-refresh and the retry button: hides the content, shows both
     * spinners, then starts the request whose callbacks set the views back.
     */
    public final void showLoadingState() {
        contentLayout.setVisibility(View.GONE);
        errorProgressBar.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        fetchTopFans();
    }

    public final void fetchTopFans() {
        // The response takes one of three paths: a body with status 200 shows the content and
        // stores the data; a body with any other status shows the error layout; a missing body
        // shows the error layout and an alert.
        ApiClient.getApiService().getLeaderboard(AppUtils.ARTIST_ID, "android", "1.0.5").enqueue(new ApiCallback<TopFanBean>() {
            @Override
            public void onSuccess(Response<TopFanBean> response) {
                loadingProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        noInternetLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        errorProgressBar.setVisibility(View.GONE);
                        // The refresh spinner is stopped on every path so a swipe never leaves it
                        // spinning.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.body().data != null) {
                            fansListResponse = response.body().data;
                            // Only reached with a non-null data object; storeLeaderboardData reads
                            // fields from fansListResponse without checking it again.
                            storeLeaderboardData();
                        } else {
                            Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        noInternetLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Server error", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    loadingProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    AppUtils.showAlert(context, getString(R.string.str_info), getString(R.string.str_something_wrong), true);

                }
            }

            @Override
            public void onError(int code, String message) {
                swipeRefreshLayout.setRefreshing(false);
                errorProgressBar.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // On failure, rows already on screen from the cache stay visible; the error layout
                // appears only when there is no adapter or it has no items.
                if (leaderboardList.getAdapter() == null || leaderboardList.getAdapter().getItemCount() == 0) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a unique JPEG in the app's external Pictures directory. createTempFile places a
     * generated number between the prefix and ".jpg", so two captures in the same second still get
     * different names. If getExternalFilesDir returns null, createTempFile falls back to the
     * default temporary directory.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    //endregion
    public final void initViews() {
        retryButton = findViewById(R.id.btn_error_retry);
        errorProgressBar = findViewById(R.id.errorProgressBar);
        errorProgressBar.setVisibility(View.GONE);
        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        noInternetLayout = findViewById(R.id.layoutNoInternet);
        noInternetLayout.setVisibility(View.GONE);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_text));
        headingText = findViewById(R.id.txtHeading);
        contentLayout = findViewById(R.id.ll_layout);
        typeface = Typeface.createFromAsset(context.getAssets(), "poppins.ttf");
        headingText.setTypeface(typeface);
        shareButton = findViewById(R.id.ivShare);
        backArrow = findViewById(R.id.iv_back_arrow);
        leaderboardList = findViewById(R.id.rv_leaderboard_list);
        leaderboardList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        leaderboardList.setLayoutManager(layoutManager);
        topFanImage = findViewById(R.id.iv_top_fan);
        dieHardFanImage = findViewById(R.id.iv_die_hard_fan);
        loyalFanImage = findViewById(R.id.iv_loyal_fan);
        topFanName = findViewById(R.id.tv_top_fan);
        dieHardFanName = findViewById(R.id.tv_die_hard_fan);
        loyalFanName = findViewById(R.id.tv_loyal_fan);
        topFanProgress = findViewById(R.id.pb_top_fan);
        dieHardFanProgress = findViewById(R.id.pb_die_hard_fan);
        loyalFanProgress = findViewById(R.id.pb_loyal_fan);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        fanOfMonthText = findViewById(R.id.ivFanOfTheMonth);
        Calendar c = Calendar.getInstance();
        // "MMMM" gives the full month name in the default locale, shown as the fan-of-the-month
        // label.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM");
        String monthName = simpleDateformat.format(c.getTime());
        fanOfMonthText.setText(monthName);


        // The toolbar title is replaced only when the launching intent carries a non-blank "title"
        // extra; otherwise the layout's own title stays.
        if (getIntent().hasExtra("title") && !getIntent().getStringExtra("title").trim().isEmpty()) {

            toolbarTitle.setText(getIntent().getStringExtra("title"));
        }

        setListeners();
        // Draws from the cache only; no request is made at this point.
        populateLeaderboard();

    }

    public final void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoadingState();
            }
        });
        retryButton.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Reads the cached fan of the month and leaderboard list into the views. If getTopFan returns
     * null, the dereference throws and the catch leaves the top slot as it was, so a missing
     * featured fan doesn't stop the list from loading.
     */
    public final void populateLeaderboard() {

        try {
            TopFansLeaderboard topFan = CacheManager.getInstance().getTopFan();
            if (topFan.picture != null) {
                ImageLoader.loadProfileWithCallback(topFanImage, topFan.picture, topFanProgress, null);
            }
            // Only when both names are null does the placeholder appear; otherwise the two parts
            // are joined with a space.
            if (topFan.first_name == null && topFan.last_name == null) {
                ViewUtils.setTextOrHideDefault(topFanName, "UserName");
            } else {
                ViewUtils.setTextOrHideDefault(topFanName, topFan.first_name + " " + topFan.last_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A fresh adapter is built on every call, so a refresh replaces the old list instead of
        // appending to it.
        if (CacheManager.getInstance().getLeaderboardList().size() > 0) {
            adapter = new TopFansLeaderboardAdapter(context, CacheManager.getInstance().getLeaderboardList());
            leaderboardList.setAdapter(adapter);
            bindTopThreeFans();
        } else {
            loadingProgressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the first two cached entries out of the list into the runner-up slots. The order
     * matters: removing index 1 before index 0 keeps index 0 pointing at the original first entry.
     * With [A, B, C, D], B goes to the loyal slot, A to the die-hard slot and the list shows [C,
     * D]; removing index 0 first would have shifted C into index 1.
     */
    public final void bindTopThreeFans() {
        if (adapter.getFan(1) != null) {
            TopFansLeaderboard loyalFan = adapter.getFan(1);
            adapter.removeFan(1);

            if (loyalFan.picture != null) {
                ImageLoader.loadProfileWithCallback(loyalFanImage, loyalFan.picture, loyalFanProgress, null);
            }
            if (loyalFan.first_name == null && loyalFan.last_name == null) {
                ViewUtils.setTextOrHideDefault(loyalFanName, "NA");
            } else {
                String loyalFanDisplayName = loyalFan.first_name + " " + loyalFan.last_name;
                // trim drops the stray space when one of the two names is empty.
                ViewUtils.setTextOrHideDefault(loyalFanName, loyalFanDisplayName.trim());
            }
        }


        if (adapter.getFan(0) != null) {
            TopFansLeaderboard dieHardFan = adapter.getFan(0);
            adapter.removeFan(0);

            if (dieHardFan.picture != null) {
                ImageLoader.loadProfileWithCallback(dieHardFanImage, dieHardFan.picture, dieHardFanProgress, null);
            }
            if (dieHardFan.first_name == null && dieHardFan.last_name == null) {
                ViewUtils.setTextOrHideDefault(dieHardFanName, "NA");
            } else {
                String dieHardFanDisplayName = dieHardFan.first_name + " " + dieHardFan.last_name;
                ViewUtils.setTextOrHideDefault(dieHardFanName, dieHardFanDisplayName.trim());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the missing permissions were requested, so one or two results come back. A
                // denial of either sends the user to the app settings instead of capturing; any
                // other length, including zero, falls through to the grant branch.
                if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
                    AppUtils.openAppSettings(context);
                } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    AppUtils.openAppSettings(context);
                } else {
                    permissionGranted = true;
                    captureScreenshot();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void requestStoragePermissions() {
        // Runtime permissions exist only from API 23; below that, install-time grants apply and
        // the capture runs straight away.
        if (Build.VERSION.SDK_INT > 22) {
            List<String> permissionsNeeded = new ArrayList<String>();
            int sotragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (sotragePermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }

            // Requests just the permissions not yet held; the capture then continues from
            // onRequestPermissionsResult.
            if (!permissionsNeeded.isEmpty()) {
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        PERMISSION_REQUEST_CODE);


            } else {
                captureScreenshot();
            }
        } else {
            captureScreenshot();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_error_retry:
                showLoadingState();
                break;

            case R.id.ivShare:

                //create screen shot
                if (AppUtils.isDoubleTap()) {
                    return;
                }
                if (!permissionGranted) {
                    requestStoragePermissions();
                    return;
                }
                captureScreenshot();
                break;
            case R.id.iv_back_arrow:
                onBackPressed();

                break;
        }
    }

    /**
     * Renders the whole window into a bitmap and writes it as a JPEG at full quality. Any failure,
     * including I/O and out-of-memory errors, is caught as a Throwable and shown as a toast.
     */
    public final void captureScreenshot() {

        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";
            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // createBitmap copies the cached image, so the bitmap stays usable after the drawing
            // cache is turned off on the next line.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            // From API 26 the file goes in the app's own Pictures directory via createImageFile;
            // older versions write to the root of external storage under a name taken from the
            // current Date's text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                screenshotFile = createImageFile();
            } else {
                screenshotFile = new File(mPath);
            }


            // An earlier file at the same path is removed so the new stream starts from an empty
            // file.
            if (screenshotFile.exists()) {
                screenshotFile.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(screenshotFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            if (screenshotFile != null) {
                AppUtils.shareImage(screenshotFile, context);
            } else {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cache from the latest response and then redraws. Everything under key 12 is
     * cleared first, then the fan of the month is stored with the TRUE flag, followed by each
     * leaderboard user in the order the server sent them. Each user's badge is read for its icon,
     * so a user without a badge throws out of this loop.
     */
    public final void storeLeaderboardData() {

        CacheManager.getInstance().clearLeaderboard(12);
        if (fansListResponse.fan_of_the_month != null) {
            FansList topFan = fansListResponse.fan_of_the_month;
            CacheManager.getInstance().saveLeaderboard(12, new TopFansLeaderboard(topFan.first_name, topFan.last_name, topFan.identity, topFan.picture, topFan.badge.icon, Boolean.TRUE));
        }

        // With an empty user list, populateLeaderboard is not called, so the screen keeps its
        // previous rows even though the cache was just cleared.
        if (fansListResponse.leader_board_users.size() > 0) {
            TopFansLeaderboard fan2;
            leaderboardUsers = new ArrayList<>();
            for (FansList fan : fansListResponse.leader_board_users) {
                fan2 = new TopFansLeaderboard();
                fan2.setFirst_name(fan.first_name);
                fan2.setLast_name(fan.last_name);
                fan2.setIdentity(fan.identity);
                fan2.setPicture(fan.picture);
                fan2.setIcon(fan.badge.icon);
                leaderboardUsers.add(fan2);
                CacheManager.getInstance().saveLeaderboard(12, fan2);
            }
            // Runs once after all users are saved, so the list and the two runner-up slots are
            // built from the complete new data.
            populateLeaderboard();
        }

    }
}
