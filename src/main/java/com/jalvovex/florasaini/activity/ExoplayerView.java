package com.jalvovex.florasaini.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fans.shivangiverma.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import app.live.tasks.SlideTransitionActivity;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.widget.dialog.LoadingDialog;
import e.j.a.c.b1.m_2;
import e.j.a.c.d0;
import e.j.a.c.f0;
import e.j.a.c.f1.l0;
import e.j.a.c.f1.r0;
import e.j.a.c.f1.r1;
import e.j.a.c.f1.w0;
import e.j.a.c.f_2;
import e.j.a.c.g0;
import e.j.a.c.h1.a;
import e.j.a.c.h1.i_2;
import e.j.a.c.h1.l_2;
import e.j.a.c.j1.p_2;
import e.j.a.c.j1.r_2;
import e.j.a.c.k1.n0;
import e.j.a.c.l1.z;
import e.j.a.c.s0;
import e.j.a.c.w;
import e.q.a.n_2;

public class ExoplayerView extends SlideTransitionActivity implements z{

    public final String TAG = ExoplayerView.class.getSimpleName();

    public Context context;
    public String videoUrl;
    public String videoId;


    public LoadingDialog loadingDialog;


    public SimpleExoPlayerView playerView;
    public SwitchCompat autoPlaySwitch;
    public s0 player;

    public w0 mediaSource;

    public i_2 trackSelector;

    public m_2 extractorsFactory;
    public r_2 dataSourceFactory;

    public TextView titleView;
    public ImageView landscapeButton;
    public ImageView portraitButton;
    public ImageView qualityButton;

    public String screenName = "Internal Video Screen";
    public String videoName = "NA";
    public n_2 bannerAd;

    @Override
    public void onBackPressed() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (player != null) {
            player.E0();
            player.u0();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (!UserSession.getInstance().isInternalUser()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_exoplayer);
        getApplicationContext();
        context = this;

        autoPlaySwitch = findViewById(R.id.autoPlaySwitchButton);
        autoPlaySwitch.setVisibility(View.GONE);
        landscapeButton = findViewById(R.id.imgRotateLand);
        portraitButton = findViewById(R.id.imgRotatePotrait);
        qualityButton = findViewById(R.id.ivQuality);
        titleView = findViewById(R.id.tvVideoTitle);

        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("VIDEO_URL");
            String coverUrl = getIntent().getStringExtra("COVER_IMG");
            String title = getIntent().getStringExtra("VIDEO_NAME");
            videoId = getIntent().getStringExtra("VIDEO_ID");
            if (getIntent().getStringExtra("VIDEO_NAME") != null && getIntent().getStringExtra("VIDEO_NAME").length() > 0) {
                videoName = getIntent().getStringExtra("VIDEO_NAME");
                ViewUtils.setTextOrHideDefault(titleView, videoName);
                bannerAd = new n_2.a(getApplicationContext()).h();
                bannerAd.f(titleView, videoName);
            } else if (getIntent().getStringExtra("VIDEO_ID") != null && getIntent().getStringExtra("VIDEO_ID").length() > 0) {
                videoName = getIntent().getStringExtra("VIDEO_NAME");
            }
        }
        if (videoUrl != null) {
            initPlayer();
        }
        landscapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                portraitButton.setVisibility(View.VISIBLE);
                landscapeButton.setVisibility(View.GONE);

            }
        });
        portraitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                landscapeButton.setVisibility(View.VISIBLE);
                portraitButton.setVisibility(View.GONE);

            }
        });
        qualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQualityDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (player != null) {
            if (player.getCurrentPosition() != 0) {
                float seek = ((float) player.getCurrentPosition() / (float) player.getDuration()) * 100;
                AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Watched : " + (int) seek + "%");
            }
            player.v(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
        AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Played");

    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void initPlayer() {

        p_2 bandwidthMeter = new p_2();
        a.a_2 trackFactory = new a.a_2(bandwidthMeter);
        trackSelector = new i_2(trackFactory);

        f_2 loadControl = new f_2();

        // Create the player
        trackSelector.K(new i_2.b().a());
        player = e.j.a.c.k_2.f(this, trackSelector, loadControl);
        playerView = new SimpleExoPlayerView(this);
        playerView = findViewById(R.id.player_view);
        playerView.setUseController(true);

        // Give focus to the view
        playerView.requestFocus();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.w0(player.getCurrentPosition() + 1);
        // Bind the player to the view.
        playerView.setPlayer(player);
        playerView.findViewById(R.id.ivPlayerBack).setOnClickListener(view -> onBackClicked(view));
        dataSourceFactory = new r_2(this, n0.H(this, ""), bandwidthMeter);
        extractorsFactory = new m_2();
        // Check for if the url is HLS or not
        String genre = videoUrl.substring(videoUrl.lastIndexOf("."));
        if(genre.equals(".m3u8")) {
            mediaSource = new e.j.a.c.f1.u1.r_2(Uri.parse(videoUrl),
                    dataSourceFactory, new Handler(), null);
        }
        else {
            mediaSource = new l0(Uri.parse(videoUrl),
                    dataSourceFactory, extractorsFactory, null, null);
        }

        final r0 source = new r0( mediaSource);
        player.s0(source);
        player.n(new g0.a() {
            @Override
            public void G(r1 groups, e.j.a.c.h1.n_2 selections) {

            }

            @Override
            public void c(boolean isLoading) {
                String message = "Listener-onLoadingChanged...isLoading:"
                        + isLoading;
            }

            @Override
            public void d(d0 parameters) {

            }

            @Override
            public void e(int i) {

            }

            @Override
            public void i(ExoPlaybackException e) {
                player.E0();
                // restart the player with the same source
                player.s0(source);
                player.v(true);
            }

            @Override
            public void u(boolean playWhenReady, int playBackState) {

                hideNextPrevButtons();

                switch (playBackState) {
                    case 2:
                        if (playWhenReady) {
                            showLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    case 4:
                        if (playWhenReady) {
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    case 1:
                        if (playWhenReady) {
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    case 3:
                        if (playWhenReady) {
                            dismissLoadingDialog();
                            if (UserSession.getInstance().hasUserDetails()) {
                                AppUtils.reportView(videoId, context);
                            }
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    default:
                        if (!playWhenReady) {
                            dismissLoadingDialog();
                        }
                        break;
                }
            }

            @Override
            public void y(e.j.a.c.w0 timeline, Object o, int i) {
                hideNextPrevButtons();

            }

            @Override
            public void k() {
                f0.f(this);
            }

            @Override
            public void r(boolean enabled) {
                f0.g(this, enabled);
            }

            @Override
            public void v(int i) {
                f0.e(this, i);
            }


        });
        player.v(true);
        player.z0(this);
    }


    public final void showQualityDialog() {

        l_2.a mappedTrackInfo = trackSelector.g();
        if (mappedTrackInfo != null) {
            int rendererType = mappedTrackInfo.e(0);
            if (rendererType != 2 && rendererType == 1) {
                mappedTrackInfo.h(2);
            }
            Pair<AlertDialog, TrackSelectionView> dialogPair =
                    TrackSelectionView.c(
                            this, " Video Quality", trackSelector, 0);
            dialogPair.second.setShowDisableOption(false);
            dialogPair.second.setAllowAdaptiveSelections(false);
            dialogPair.first.show();

        }
    }

    public final void hideNextPrevButtons() {
        playerView.findViewById(R.id.exo_next)
                .setVisibility(View.GONE);
        playerView.findViewById(R.id.exo_prev)
                .setVisibility(View.GONE);

    }

    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, "Loading...");
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }


    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    @Override
    public void t(int i, long l) {

    }

    @Override
    public void b(int i, int j, int k, float v) {

    }

    @Override
    public void o(Surface surface) {

    }

    @Override
    public void A(w format) {

    }

    @Override
    public void H(e.j.a.c.z0.f_2 counters) {

    }

    @Override
    public void B(e.j.a.c.z0.f_2 counters) {

    }

    @Override
    public void h(String s, long l, long m) {

    }
}
