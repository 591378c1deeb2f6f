package com.jalvovex.florasaini.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import app.live.tasks.HideExoplayerPlayListTask;
import app.live.tasks.SlideTransitionActivity;
import app.common.PrefsManager;
import app.common.UserSession;
import app.bucket.BucketVideosFragment;
import com.jalvovex.florasaini.app.callback.ItemClickListener2;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.Analytics;
import app.widget.dialog.LoadingDialog;
import app.ui.ImageLoader;
import e.j.a.c.b1.m_2;
import e.j.a.c.d0;
import e.j.a.c.f1.a0;
import e.j.a.c.f1.l0;
import e.j.a.c.f1.r1;
import e.j.a.c.f1.w0;
import e.j.a.c.f_2;
import e.j.a.c.g0;
import e.j.a.c.h1.a;
import e.j.a.c.h1.i_2;
import e.j.a.c.i0;
import e.j.a.c.j0;
import e.j.a.c.j1.p_2;
import e.j.a.c.j1.r_2;
import e.j.a.c.k1.n0;
import e.j.a.c.k_2;
import e.j.a.c.l1.z;
import e.j.a.c.s0;
import e.j.a.c.w;

import java.util.ArrayList;

public class ExoplayerPlayListView extends SlideTransitionActivity implements z, ItemClickListener2 {

	private final String tag = ExoplayerPlayListView.class.getSimpleName();

	private String screenName = "Internal Video PlayList Screen";

	private s0 player;
	private i_2 trackSelector;
	private SimpleExoPlayerView playerView;
	private ArrayList<VideoBucketContentsData> videoList;
	private ArrayList<VideoBucketContentsData> filteredVideoList;
	private Handler handler = new Handler();
	private m_2 extractorFactory;
	private r_2 dataSourceFactory;
	private ImageView landscapeButton;
	private ImageView portraitButton;
	private SwitchCompat autoPlaySwitch;
	private Context context;
	private LoadingDialog loadingDialog;
	private ImageLoader castHelper;
	private int startIndex;
	private TextView loadingView;
	private ImageView qualityButton;
	private String videoName = "NA";
	private TextView titleView;

	private int currentIndex = 0;

	private void enablePlayerController() {
		player.v(true);
		playerView.setUseController(true);
	}

	private void onBackClicked(View v) {
		onBackPressed();
	}

	private Dialog purchaseDialog;
	private String videoId;
	private String coins;
	private String bucketCode;

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void initializePlayer() {
		f_2 loadControl = new f_2();
		p_2 bandwidthMeter = new p_2();
		a.a_2 videoTrackSelectionFactory =
				new a.a_2(bandwidthMeter);
		trackSelector = new i_2(videoTrackSelectionFactory);
		trackSelector.K(new i_2.b().a());
		player = k_2.f(this, trackSelector, loadControl);
		playerView = new SimpleExoPlayerView(this);
		playerView = findViewById(R.id.player_view);
		playerView.setUseController(true);
		playerView.requestFocus();
		playerView.setResizeMode(0);
		playerView.setPlayer(player);
		View backView = (playerView.findViewById(R.id.ivPlayerBack));
		backView.setOnClickListener(v -> onBackClicked(v));
		dataSourceFactory = new r_2(this, n0.H(this, getPackageName()), bandwidthMeter);
		extractorFactory = new m_2();
		if (videoList != null
				&& videoList.size() > 0) {
			filteredVideoList = new ArrayList<>();
			for (VideoBucketContentsData data : videoList) {
				if (data._id != null && !TextUtils.isEmpty(data.video_url)) {
					filteredVideoList.add(data);
				}
			}
			final int size1 = filteredVideoList.size();
			final w0[] mediaSource1 = new w0[size1];
			for (int i = 0; i < size1; i++) {
				String path = filteredVideoList.get(i).video_url;
				if (!TextUtils.isEmpty(path)) {
					final String ext = path.substring(path.lastIndexOf("."));
					if (ext.equals(".m3u8")) {
						mediaSource1[i] = new e.j.a.c.f1.u1.r_2(Uri.parse(path), dataSourceFactory, handler, null);
					}
					else {
						mediaSource1[i] = new l0(Uri.parse(path), dataSourceFactory, extractorFactory, null, null);
					}
					if (videoList.get(startIndex)._id.equals(filteredVideoList.get(i)._id)) {
						startIndex = i;
					}
				}
			}

			w0 videoSource = mediaSource1.length == 1 ? mediaSource1[0] : new a0(mediaSource1);
			player.s0(videoSource);
			player.f(startIndex, -9223372036854775807L);
		}

		player.n(new g0.a() {

			@Override
			public void G(r1 trackGroupArray, e.j.a.c.h1.n_2 trackSelectionArray) {
				if (filteredVideoList.get(player.s()).coins != null
						&& Integer.parseInt(filteredVideoList.get(player.s()).coins) > 0
						&& !AppUtils.isNullOrEmpty(filteredVideoList.get(player.s())._id)
						&& filteredVideoList.get(player.s()).partial_play_duration.length() > 0
						&& Long.parseLong(filteredVideoList.get(player.s()).partial_play_duration)
						== 0) {
					playerView.setUseController(true);
					buildPurchaseDialog();
				}
				else if (autoPlaySwitch.isChecked()) {
					startTrialPlayback();
				}
			}

			private void startTrialPlayback() {
				i0 playbackListener = (index, payload) -> {
					onPartialPlayEnded(index, payload);
				};
				long duration = player.getDuration();
				long trialDuration = duration / 5;
				String tag = "trialDuration -> " + trialDuration;
				try {
					long partialPlayDuration = Long.parseLong(filteredVideoList.get(player.s()).partial_play_duration);
					if (partialPlayDuration > 0
							&& !AppUtils.isNullOrEmpty(filteredVideoList.get(player.s())._id)) {
						playerView.setUseController(false);
					}
					else {
						playerView.setUseController(true);
					}
					j0 msg = player.J(playbackListener);
					msg.n(handler);
					msg.p(partialPlayDuration);
					msg.m(false);
					msg.l();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void onPartialPlayEnded(int windowIndex, Object timeline) {
				VideoBucketContentsData data = filteredVideoList.get(player.s());
				if (!AppUtils.isNullOrEmpty(data._id) && hasCoins(data)
						&& filteredVideoList.get(player.s()).partial_play_duration != null
						&& filteredVideoList.get(player.s()).partial_play_duration.length() > 0
						&& Long.parseLong(filteredVideoList.get(player.s()).partial_play_duration) > 0) {
					showPurchaseForVideo();
				}
				else {
					playerView.setUseController(true);
				}
			}

			private void showPurchaseForVideo() {
				player.v(false);
				BucketContentsData data = new BucketContentsData();
				data._id = filteredVideoList.get(player.s())._id;
				data.name = filteredVideoList.get(player.s()).name;
				data.caption = filteredVideoList.get(player.s()).caption;
				data.coins = filteredVideoList.get(player.s()).coins;
				data.type = filteredVideoList.get(player.s()).type;
				data.commercial_type = getPlayType(player.s());
				data.code = bucketCode;
				if (purchaseDialog != null && purchaseDialog.isShowing()) {
					purchaseDialog.dismiss();
				}
				purchaseDialog = AppUtils.showPurchaseVideoDialog(context, data, ExoplayerPlayListView.this);
			}

			@Override
			public void i(ExoPlaybackException error) {
				player.E0();
				player.v(true);

			}

			@Override
			public void c(boolean isLoading) {
				String tag1 = "Listener-onLoadingChanged...isLoading:" + isLoading;
			}

			@Override
			public void k() {
			}

			@Override
			public void u(boolean playWhenReady, int playbackState) {
				String tag2 = "Listener-onPlayerStateChanged..." + playbackState;
				if (playWhenReady) {
					switch (playbackState) {
						case 2:
							showLoadingIndicator();
							break;
						case 4:
							dismissLoadingDialog();
							break;
						case 3:
							dismissLoadingDialog();
							startTrialPlayback();
							if (UserSession.getInstance().hasUserDetails()) {
								AppUtils.reportView(filteredVideoList.get(player.s())._id, context);
							}
							break;
						default:
							break;
					}
				}
				else {
					dismissLoadingDialog();
				}
			}

			@Override
			public void y(e.j.a.c.w0 timeline, Object manifest, int reason) {
			}

			@Override
			public void r(boolean b) {
			}

			@Override
			public void v(int mode) {
			}

			@Override
			public void d(d0 playbackParameters) {
			}

			@Override
			public void e(int index) {
				int windowIndex = player.s();

				if (index == 0) {
					String tag2 = getPlayType(currentIndex);
					Analytics.sendViewedVideo(videoId, Long.parseLong(coins), bucketCode, videoName, tag2, 100.0);
					String tag1 = screenName + " Video viewed : " + videoId + ", videoName: " + videoName + ", coins: " + coins + ", bucket code: " + bucketCode + ", commercial type: " + (tag2) + ", percent watched: " + 100;
				}

				if (filteredVideoList != null && filteredVideoList.size() > 0) {
					videoName = filteredVideoList.get(player.s()).name;
					videoId = filteredVideoList.get(player.p0())._id;
					coins = filteredVideoList.get(player.p0()).coins;

					ViewUtils.setTextOrHideDefault(titleView, videoName);
					try {
						if (filteredVideoList.get(player.s()).partial_play_duration != null
								&& filteredVideoList.get(player.s()).partial_play_duration.length() > 0
								&& Integer.parseInt(filteredVideoList.get(player.s()).partial_play_duration) != 0) {
							playerView.setUseController(false);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (windowIndex != currentIndex) {
					currentIndex = windowIndex;
					if (!autoPlaySwitch.isChecked()) {
						player.v(false);
					}
					else {
						int percent = getWatchedPercent();
						String tag2 = screenName + ", Video watching : " + videoId;

						player.v(false);
						if (UserSession.getInstance().hasUserDetails() && AppUtils.isNullOrEmpty(videoId)) {
							loadingView.setVisibility(View.VISIBLE);
							new Handler().postDelayed(new HideExoplayerPlayListTask(this), 1500);
						}
						else {
							try {
								player.v(false);

								if (isPartialPlay()) {
									player.v(true);
									playerView.setUseController(false);
								}
								else {
									if (hasCoins(filteredVideoList.get(player.s())) && AppUtils.isNullOrEmpty(videoId)) {
										player.v(true);
									}
									else if (index == 1 || index == 2) {
										if (isPartialPlay()
												|| !hasCoins(filteredVideoList.get(player.s()))
												|| AppUtils.isNullOrEmpty(videoId)) {
											player.v(true);
										}
										else {
											player.v(false);
										}
									}
									else {
										player.v(false);
									}
									playerView.setUseController(true);
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}
				else {
					if (hasCoins(filteredVideoList.get(player.s())) && AppUtils.isNullOrEmpty(videoId)) {
						player.v(true);
					}
					else if (index == 1 || index == 2) {
						if (isPartialPlay()
								|| !hasCoins(filteredVideoList.get(player.s()))
								|| AppUtils.isNullOrEmpty(videoId)) {
							player.v(true);
						}
						else {
							player.v(false);
						}
					}
					else {
						player.v(false);
					}
				}
				String tag1 = "Index : " + windowIndex;
			}

			private boolean hasCoins(VideoBucketContentsData data) {
				boolean hasCoins = false;
				try {
					String c = data.coins;
					if (c != null) {
						hasCoins = Long.parseLong(c) > 0;
					}
				}
				catch (Exception e) {
				}
				return hasCoins;
			}

		});

		player.v(true);
		player.z0(this);
	}

	private String getPlayType(int index) {
		String tag2;
		VideoBucketContentsData data = filteredVideoList.get(index);
		try {
			tag2 = "free";
			if (Long.parseLong(data.coins) > 0) {
				tag2 = "paid";
				if (Long.parseLong(data.partial_play_duration) > 0) {
					tag2 = "partial_play";
				}
			}
		}
		catch (Exception e1) {
			System.out.print(e1.getLocalizedMessage());
			tag2 = "unknown";
		}
		return tag2;
	}

	@Override
	public void h(String name, long initializedTimestampMs, long initializationDurationMs) {
		String tag = "onVideoDecoderInitialized : " + initializationDurationMs;
	}

	@Override
	public void A(w timeline) {

	}

	@Override
	public void B(e.j.a.c.z0.f_2 counters) {

	}

	@Override
	public void b(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

	}

	@Override
	public void o(Surface surface) {

	}

	@Override
	public void t(int audioSessionId, long initializationDurationMs) {

	}

	@Override
	public void H(e.j.a.c.z0.f_2 counters) {
	}

	@Override
	public void onBackPressed() {

		if (player != null) {
			player.E0();
			player.u0();
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (!UserSession.getInstance().isInternalUser()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}

		setContentView(R.layout.activity_exoplayer);
		getApplicationContext();
		context = this;

		autoPlaySwitch = findViewById(R.id.autoPlaySwitchButton);
		autoPlaySwitch.setChecked(true);
		autoPlaySwitch.setVisibility(View.GONE);
		titleView = findViewById(R.id.tvVideoTitle);
		landscapeButton = findViewById(R.id.imgRotateLand);
		portraitButton = findViewById(R.id.imgRotatePotrait);
		loadingView = findViewById(R.id.tvLoading);
		qualityButton = findViewById(R.id.ivQuality);

		if (getIntent() != null) {
			String videoUrl = getIntent().getStringExtra("VIDEO_URL");
			String coverImage = getIntent().getStringExtra("COVER_IMG");
			videoName = getIntent().getStringExtra("VIDEO_NAME");
			startIndex = getIntent().getIntExtra("POSITION", 0);
			videoList = getIntent().getParcelableArrayListExtra("VIDEO_LIST");
			bucketCode = getIntent().getStringExtra("BUCKET_CODE");
			if (videoName != null && videoName.length() > 0) {
				ViewUtils.setTextOrHideDefault(titleView, videoName);
				castHelper = new ImageLoader.LoadingIndicatorBuilder(getApplicationContext()).build();
				castHelper.apply(titleView, videoName);
			}
			videoId = getIntent().getStringExtra("VIDEO_ID");
			coins = getIntent().getStringExtra("COINS");
		}

		initializePlayer();

		autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});

		landscapeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				portraitButton.setVisibility(View.VISIBLE);
				landscapeButton.setVisibility(View.GONE);
			}
		});

		portraitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				landscapeButton.setVisibility(View.VISIBLE);
				portraitButton.setVisibility(View.GONE);
			}
		});

		qualityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showQualityDialog();
			}
		});
	}

	private void showQualityDialog() {
		if (trackSelector.g() != null) {
			Pair<AlertDialog, TrackSelectionView> dialogPair =
					TrackSelectionView.c(this, "Video Quality", trackSelector, 0);
			dialogPair.second.setShowDisableOption(false);
			dialogPair.second.setAllowAdaptiveSelections(false);
			dialogPair.first.show();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (player != null) {
			if (player.getCurrentPosition() != 0) {
				float percent = getWatchedPercent();
				AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Watched : " + (int) percent + "%");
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
		if (player != null) {
			if (filteredVideoList != null && filteredVideoList.size() > 0
					&& Integer.parseInt(filteredVideoList.get(player.s()).coins) > 0
					&& !UserSession.getInstance().hasUserDetails()) {
				AppUtils.showLoginDialog(context);
			}
		}
	}

	public boolean isPartialPlay() {
		return filteredVideoList.get(player.s()).partial_play_duration != null
				&& filteredVideoList.get(player.s()).partial_play_duration.length() > 0
				&& Integer.parseInt(filteredVideoList.get(player.s()).partial_play_duration) != 0;
	}

	private int getWatchedPercent() {
		long currentPosition = player.getCurrentPosition();
		long duration = player.getDuration();
		float f = ((float) currentPosition / (float) duration) * 100;
		return (int) f;
	}

	private void buildPurchaseDialog() {
		BucketContentsData data = new BucketContentsData();
		data._id = filteredVideoList.get(player.s())._id;
		data.name = filteredVideoList.get(player.s()).name;
		data.caption = filteredVideoList.get(player.s()).caption;
		data.coins = filteredVideoList.get(player.s()).coins;
		data.type = filteredVideoList.get(player.s()).type;
		data.commercial_type = filteredVideoList.get(player.s()).commercial_type;
		data.code = bucketCode;
		purchaseDialog = AppUtils.showPurchaseVideoDialog(context, data, ExoplayerPlayListView.this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (player.getCurrentPosition() != 0) {
			String tag1 = getPlayType(player.s());
			float tag3 = getWatchedPercent();
			videoName = !TextUtils.isEmpty(videoName) ? videoName : "NA";
			Analytics.sendViewedVideo(videoId, Long.parseLong(coins), bucketCode, videoName, tag1, tag3);
			String tag2 = screenName + " Video viewed : " + videoId + ", videoName: " + videoName + ", coins: " + coins + ", bucket code: " + bucketCode + ", commercial type: " + (tag1) + ", percent watched: " + tag3;
		}
	}

	private void showLoadingIndicator() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, "Loading...");
		}
		loadingDialog.show();
	}

	@Override
	public void onResult(boolean isSuccessful, int type) {
		if (isSuccessful) {
			try {
				BucketVideosFragment.refreshOnResume = true;
				PrefsManager.getInstance().addRecentPurchase(filteredVideoList.get(player.s())._id);
				purchaseDialog.dismiss();
				handler.postDelayed(() -> enablePlayerController(), 1000);
			}
			catch (Exception e) {
			}
		}
	}
}
