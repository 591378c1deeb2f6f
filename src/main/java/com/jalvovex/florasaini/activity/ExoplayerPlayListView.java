/*
 * Plays a list of videos from the launching intent as one ExoPlayer queue and gates paid items
 * behind a purchase flow. The activity reads the list, start position and bucket code in onCreate,
 * then initializePlayer filters the list and builds the media sources. An anonymous HideHost
 * listener reacts to track, state and position changes, deciding per item whether to play, limit
 * to a partial preview, or show the purchase dialog. The fields videoId, coins, videoName and
 * currentIndex are shared between that listener and the lifecycle callbacks, which send viewing
 * analytics. onResult receives purchase outcomes and re-enables playback.
 */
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

import app.live.tasks.HideExoplayerPlayListTask;
import app.live.tasks.SlideTransitionActivity;
import app.common.PrefsManager;
import app.common.UserSession;
import app.bucket.BucketVideosFragment;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.Analytics;
import app.widget.dialog.LoadingDialog;
import app.common.ExpandableText;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;

public class ExoplayerPlayListView extends SlideTransitionActivity implements VideoRendererEventListener, PurchaseResultListener {

	private final String tag = ExoplayerPlayListView.class.getSimpleName();

	private String screenName = "Internal Video PlayList Screen";

	private SimpleExoPlayer player;
	private DefaultTrackSelector trackSelector;
	private PlayerView playerView;
	private ArrayList<VideoBucketContentsData> videoList;
	private ArrayList<VideoBucketContentsData> filteredVideoList;
	/**
	 * Created on the main thread during construction; it delivers the partial-play player messages
	 * and the delayed re-enable after a purchase.
	 */
	private Handler handler = new Handler();
	private DefaultExtractorsFactory extractorFactory;
	private DefaultDataSourceFactory dataSourceFactory;
	private ImageView landscapeButton;
	private ImageView portraitButton;
	private SwitchCompat autoPlaySwitch;
	private Context context;
	private LoadingDialog loadingDialog;
	private ExpandableText castHelper;
	/**
	 * Holds the intent's POSITION as an index into videoList until initializePlayer rewrites it as
	 * an index into filteredVideoList.
	 */
	private int startIndex;
	private TextView loadingView;
	private ImageView qualityButton;
	private String videoName = "NA";
	private TextView titleView;

	/**
	 * Last window index seen by onPositionDiscontinuity, compared with the player's current window
	 * to tell a move to another item from a seek within the same item.
	 */
	private int currentIndex = 0;

	/**
	 * Runs one second after a successful purchase, resuming playback and giving the user the
	 * controls again.
	 */
	private void enablePlayerController() {
		player.setPlayWhenReady(true);
		playerView.setUseController(true);
	}

	private void onBackClicked(View v) {
		onBackPressed();
	}

	private Dialog purchaseDialog;
	/**
	 * Starts as the intent's VIDEO_ID and is overwritten with the current item on each position
	 * discontinuity; the analytics calls read it.
	 */
	private String videoId;
	private String coins;
	private String bucketCode;

	/**
	 * Safe to call repeatedly, because it dismisses only a dialog that exists and is showing.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Must run after onCreate has read videoList and startIndex from the intent, since it filters
	 * the list and remaps the start index. With a null or empty list, no source is prepared, but
	 * the listener is still attached and playWhenReady is set.
	 */
	private void initializePlayer() {
		DefaultLoadControl loadControl = new DefaultLoadControl();
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
				new AdaptiveTrackSelection.Factory();
		trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
		trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder().build());
		player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
		playerView = new PlayerView(this);
		playerView = findViewById(R.id.player_view);
		playerView.setUseController(true);
		playerView.requestFocus();
		playerView.setResizeMode(0);
		playerView.setPlayer(player);
		View backView = (playerView.findViewById(R.id.ivPlayerBack));
		backView.setOnClickListener(v -> onBackClicked(v));
		dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()), bandwidthMeter);
		extractorFactory = new DefaultExtractorsFactory();
		if (videoList != null
				&& videoList.size() > 0) {
			// Drops entries with a null _id or empty video_url, so player window indices match
			// positions in filteredVideoList, not in videoList.
			filteredVideoList = new ArrayList<>();
			for (VideoBucketContentsData data : videoList) {
				if (data._id != null && !TextUtils.isEmpty(data.video_url)) {
					filteredVideoList.add(data);
				}
			}
			final int size1 = filteredVideoList.size();
			final MediaSource[] mediaSource1 = new MediaSource[size1];
			// The start is remembered by id because filtering shifts positions. For example,
			// videoList [a, b(no url), c, d] with POSITION 2 gives filtered [a, c, d], and id c
			// maps to index 1.
			final String startId = videoList.get(startIndex)._id;
			int mappedStartIndex = 0;
			for (int i = 0; i < size1; i++) {
				String path = filteredVideoList.get(i).video_url;
				if (!TextUtils.isEmpty(path)) {
					// Only the URL path is checked, so a query string after .m3u8 still selects
					// HLS; any other path is played as a progressive stream.
					final String urlPath = Uri.parse(path).getPath();
					if (urlPath != null && urlPath.endsWith(".m3u8")) {
						mediaSource1[i] = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path));
					}
					else {
						mediaSource1[i] = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory).createMediaSource(Uri.parse(path));
					}
					if (startId != null && startId.equals(filteredVideoList.get(i)._id)) {
						mappedStartIndex = i;
					}
				}
			}
			startIndex = mappedStartIndex;

			// A single item is prepared directly; otherwise every source is concatenated, so each
			// list entry becomes one window of the timeline.
			MediaSource videoSource = mediaSource1.length == 1 ? mediaSource1[0] : new ConcatenatingMediaSource(mediaSource1);
			player.prepare(videoSource);
			// The ExoPlayer unset-time constant asks for the mapped window's default start
			// position, not a fixed offset.
			player.seekTo(startIndex, -9223372036854775807L);
		}

		player.addListener(new HideHost() {

			@Override
			public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
				// A paid, unpurchased item whose partial_play_duration parses to 0 has no preview,
				// so the purchase dialog opens immediately. Otherwise, while auto-play is on, the
				// partial-play timer is armed.
				if (filteredVideoList.get(player.getCurrentWindowIndex()).coins != null
						&& Integer.parseInt(filteredVideoList.get(player.getCurrentWindowIndex()).coins) > 0
						&& !AppUtils.isContentPurchased(filteredVideoList.get(player.getCurrentWindowIndex())._id)
						&& filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration.length() > 0
						&& Long.parseLong(filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration)
						== 0) {
					playerView.setUseController(true);
					buildPurchaseDialog();
				}
				else if (autoPlaySwitch.isChecked()) {
					startTrialPlayback();
				}
			}

			// Schedules a player message at partial_play_duration milliseconds into the current
			// item, delivered on the activity handler. Because it is not deleted after delivery,
			// it fires again whenever playback passes that position. Controls are hidden during an
			// unpurchased preview so the user cannot seek past the limit. A missing or unparsable
			// duration is caught and no message is sent.
			private void startTrialPlayback() {
				PlayerMessage.Target playbackListener = (index, payload) -> {
					onPartialPlayEnded(index, payload);
				};
				long duration = player.getDuration();
				long trialDuration = duration / 5;
				String tag = "trialDuration -> " + trialDuration;
				try {
					long partialPlayDuration = Long.parseLong(filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration);
					if (partialPlayDuration > 0
							&& !AppUtils.isContentPurchased(filteredVideoList.get(player.getCurrentWindowIndex())._id)) {
						playerView.setUseController(false);
					}
					else {
						playerView.setUseController(true);
					}
					PlayerMessage msg = player.createMessage(playbackListener);
					msg.setHandler(handler);
					msg.setPosition(partialPlayDuration);
					msg.setDeleteAfterDelivery(false);
					msg.send();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Runs when playback reaches the preview limit. It pauses and asks for purchase only
			// if the current item is still unpurchased, costs coins and has a positive preview
			// length; otherwise it just restores the controls.
			private void onPartialPlayEnded(int windowIndex, Object timeline) {
				VideoBucketContentsData data = filteredVideoList.get(player.getCurrentWindowIndex());
				if (!AppUtils.isContentPurchased(data._id) && hasCoins(data)
						&& filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration != null
						&& filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration.length() > 0
						&& Long.parseLong(filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration) > 0) {
					showPurchaseForVideo();
				}
				else {
					playerView.setUseController(true);
				}
			}

			// Pauses before showing the dialog so playback cannot continue behind it.
			// commercial_type is recomputed through getPlayType instead of copied from the item,
			// and any dialog already showing is dismissed first so only one is open.
			private void showPurchaseForVideo() {
				player.setPlayWhenReady(false);
				BucketContentsData data = new BucketContentsData();
				data._id = filteredVideoList.get(player.getCurrentWindowIndex())._id;
				data.name = filteredVideoList.get(player.getCurrentWindowIndex()).name;
				data.caption = filteredVideoList.get(player.getCurrentWindowIndex()).caption;
				data.coins = filteredVideoList.get(player.getCurrentWindowIndex()).coins;
				data.type = filteredVideoList.get(player.getCurrentWindowIndex()).type;
				data.commercial_type = getPlayType(player.getCurrentWindowIndex());
				data.code = bucketCode;
				if (purchaseDialog != null && purchaseDialog.isShowing()) {
					purchaseDialog.dismiss();
				}
				purchaseDialog = AppUtils.showPurchaseVideoDialog(context, data, ExoplayerPlayListView.this);
			}

			// After an error the player is stopped and marked to play when ready; no source is
			// prepared again here.
			@Override
			public void onPlayerError(ExoPlaybackException error) {
				player.stop();
				player.setPlayWhenReady(true);

			}

			@Override
			public void onLoadingChanged(boolean isLoading) {
				String tag1 = "Listener-onLoadingChanged...isLoading:" + isLoading;
			}

			@Override
			public void onSeekProcessed() {
			}

			@Override
			public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
				String tag2 = "Listener-onPlayerStateChanged..." + playbackState;
				// Uses ExoPlayer states: 2 is buffering (show the loading dialog), 3 is ready
				// (hide it, arm the preview timer, record a view for signed-in users), and 4 is
				// ended. Any pause also hides the loading dialog.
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
								AppUtils.reportView(filteredVideoList.get(player.getCurrentWindowIndex())._id, context);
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
			public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
			}

			@Override
			public void onShuffleModeEnabledChanged(boolean b) {
			}

			@Override
			public void onRepeatModeChanged(int mode) {
			}

			@Override
			public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
			}

			// ExoPlayer discontinuity reasons: 0 is an automatic move to the next period, 1 is a
			// seek and 2 is a seek adjustment.
			@Override
			public void onPositionDiscontinuity(int index) {
				int windowIndex = player.getCurrentWindowIndex();

				// This runs before the fields below are refreshed, so videoId, coins and videoName
				// still describe the item that just finished, which is reported as fully watched.
				if (index == 0) {
					String tag2 = getPlayType(currentIndex);
					Analytics.sendViewedVideo(videoId, TextUtils.isEmpty(coins) ? 0L : Long.parseLong(coins), bucketCode, videoName, tag2, 100.0);
					String tag1 = screenName + " Video viewed : " + videoId + ", videoName: " + videoName + ", coins: " + coins + ", bucket code: " + bucketCode + ", commercial type: " + (tag2) + ", percent watched: " + 100;
				}

				// Refreshes the shared fields and the title from the new current item, and hides
				// the controls whenever that item has a nonzero preview length.
				if (filteredVideoList != null && filteredVideoList.size() > 0) {
					videoName = filteredVideoList.get(player.getCurrentWindowIndex()).name;
					videoId = filteredVideoList.get(player.getCurrentPeriodIndex())._id;
					coins = filteredVideoList.get(player.getCurrentPeriodIndex()).coins;

					ViewUtils.setTextOrHideDefault(titleView, videoName);
					try {
						if (filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration != null
								&& filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration.length() > 0
								&& Integer.parseInt(filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration) != 0) {
							playerView.setUseController(false);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				// When the item has changed, auto-play first pauses. A signed-in user who owns the
				// item gets the loading view and HideExoplayerPlayListTask after 1500 ms.
				// Otherwise, preview items play with controls hidden, purchased paid items play,
				// and after a seek, free or purchased items play. Everything else stays paused.
				if (windowIndex != currentIndex) {
					currentIndex = windowIndex;
					if (!autoPlaySwitch.isChecked()) {
						player.setPlayWhenReady(false);
					}
					else {
						int percent = getWatchedPercent();
						String tag2 = screenName + ", Video watching : " + videoId;

						player.setPlayWhenReady(false);
						if (UserSession.getInstance().hasUserDetails() && AppUtils.isContentPurchased(videoId)) {
							loadingView.setVisibility(View.VISIBLE);
							new Handler().postDelayed(new HideExoplayerPlayListTask(this), 1500);
						}
						else {
							try {
								player.setPlayWhenReady(false);

								if (isPartialPlay()) {
									player.setPlayWhenReady(true);
									playerView.setUseController(false);
								}
								else {
									if (hasCoins(filteredVideoList.get(player.getCurrentWindowIndex())) && AppUtils.isContentPurchased(videoId)) {
										player.setPlayWhenReady(true);
									}
									else if (index == 1 || index == 2) {
										if (isPartialPlay()
												|| !hasCoins(filteredVideoList.get(player.getCurrentWindowIndex()))
												|| AppUtils.isContentPurchased(videoId)) {
											player.setPlayWhenReady(true);
										}
										else {
											player.setPlayWhenReady(false);
										}
									}
									else {
										player.setPlayWhenReady(false);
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
					// Same item, such as a seek within it: playback continues only for a purchased
					// paid item or, after a seek, for a preview, free or purchased item; otherwise
					// it is paused.
					if (hasCoins(filteredVideoList.get(player.getCurrentWindowIndex())) && AppUtils.isContentPurchased(videoId)) {
						player.setPlayWhenReady(true);
					}
					else if (index == 1 || index == 2) {
						if (isPartialPlay()
								|| !hasCoins(filteredVideoList.get(player.getCurrentWindowIndex()))
								|| AppUtils.isContentPurchased(videoId)) {
							player.setPlayWhenReady(true);
						}
						else {
							player.setPlayWhenReady(false);
						}
					}
					else {
						player.setPlayWhenReady(false);
					}
				}
				String tag1 = "Index : " + windowIndex;
			}

			// Missing or unparsable coins count as free rather than throwing. For example, "15"
			// gives true, while "0", null and "abc" give false.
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

		player.setPlayWhenReady(true);
		// (ExoPlayer 2.14 has no setVideoDebugListener: this screen's VideoRendererEventListener methods are not called)
	}

	/**
	 * Classifies an item for analytics. Coins "10" with partial "30000" gives partial_play, coins
	 * "10" with "0" gives paid, coins "0" gives free, and any parse failure, such as null coins,
	 * gives unknown.
	 */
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
	public void onVideoDecoderInitialized(String name, long initializedTimestampMs, long initializationDurationMs) {
		String tag = "onVideoDecoderInitialized : " + initializationDurationMs;
	}

	@Override
	public void onVideoInputFormatChanged(Format timeline) {

	}

	@Override
	public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {

	}

	@Override
	public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {

	}

	@Override
	public void onRenderedFirstFrame(Object surface, long renderTimeMs) {

	}

	@Override
	public void onDroppedFrames(int audioSessionId, long initializationDurationMs) {

	}

	@Override
	public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
	}

	/**
	 * Stops and releases the player before finishing so audio does not continue during the exit
	 * transition.
	 */
	@Override
	public void onBackPressed() {

		if (player != null) {
			player.stop();
			player.release();
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate, as Android requires window features to be set before
		// any content is added; value 1 is the no-title feature.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// FLAG_SECURE blocks screenshots and screen recording of the video for everyone except
		// internal users.
		if (!UserSession.getInstance().isInternalUser()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}

		setContentView(R.layout.activity_exoplayer);
		getApplicationContext();
		context = this;

		autoPlaySwitch = findViewById(R.id.autoPlaySwitchButton);
		// Auto-play is forced on and the switch hidden, and its change listener does nothing, so
		// the listener's auto-play branches are what normally run.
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
				castHelper = new ExpandableText.Builder(getApplicationContext()).build();
				castHelper.apply(titleView, videoName);
			}
			videoId = getIntent().getStringExtra("VIDEO_ID");
			coins = getIntent().getStringExtra("COINS");
		}

		// Player setup must follow the intent parsing above; the click listeners are attached
		// after it.
		initializePlayer();

		autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});

		// The two rotation buttons swap visibility so only the one leading to the other
		// orientation is shown.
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

	/**
	 * Does nothing until the track selector has mapped track info, which exists only after tracks
	 * are known. Disabling and adaptive choices are hidden, so the user always picks one fixed
	 * track.
	 */
	private void showQualityDialog() {
		if (trackSelector.getCurrentMappedTrackInfo() != null) {
			TrackSelectionDialogBuilder dialogPair =
					new TrackSelectionDialogBuilder(this, "Video Quality", trackSelector, 0);
			dialogPair.setShowDisableOption(false);
			dialogPair.setAllowAdaptiveSelections(false);
			dialogPair.build().show();
		}

	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (player != null) {
			// A position of 0 means nothing was watched, so the percentage event is skipped; the
			// player is then paused rather than released so playback can resume.
			if (player.getCurrentPosition() != 0) {
				float percent = getWatchedPercent();
				AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Watched : " + (int) percent + "%");
			}
			player.setPlayWhenReady(false);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.trackScreenView(screenName);
		AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Played");
		if (player != null) {
			// A paid current item shown to a user with no stored details triggers the login dialog
			// on every resume.
			if (filteredVideoList != null && filteredVideoList.size() > 0
					&& !TextUtils.isEmpty(filteredVideoList.get(player.getCurrentWindowIndex()).coins)
					&& Integer.parseInt(filteredVideoList.get(player.getCurrentWindowIndex()).coins) > 0
					&& !UserSession.getInstance().hasUserDetails()) {
				AppUtils.showLoginDialog(context);
			}
		}
	}

	/**
	 * True when the current item has a nonzero partial_play_duration; a non-integer string throws
	 * NumberFormatException to the caller.
	 */
	public boolean isPartialPlay() {
		return filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration != null
				&& filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration.length() > 0
				&& Integer.parseInt(filteredVideoList.get(player.getCurrentWindowIndex()).partial_play_duration) != 0;
	}

	/**
	 * Percentage of the current item played, truncated to an int. For example, 30000 ms of 120000
	 * ms gives 25.
	 */
	private int getWatchedPercent() {
		long currentPosition = player.getCurrentPosition();
		long duration = player.getDuration();
		float f = ((float) currentPosition / (float) duration) * 100;
		return (int) f;
	}

	/**
	 * Unlike showPurchaseForVideo, this copies commercial_type straight from the list item and
	 * does not pause the player.
	 */
	private void buildPurchaseDialog() {
		BucketContentsData data = new BucketContentsData();
		data._id = filteredVideoList.get(player.getCurrentWindowIndex())._id;
		data.name = filteredVideoList.get(player.getCurrentWindowIndex()).name;
		data.caption = filteredVideoList.get(player.getCurrentWindowIndex()).caption;
		data.coins = filteredVideoList.get(player.getCurrentWindowIndex()).coins;
		data.type = filteredVideoList.get(player.getCurrentWindowIndex()).type;
		data.commercial_type = filteredVideoList.get(player.getCurrentWindowIndex()).commercial_type;
		data.code = bucketCode;
		purchaseDialog = AppUtils.showPurchaseVideoDialog(context, data, ExoplayerPlayListView.this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Reports the item being watched when the screen stops, using the shared fields and the
		// live watched percentage; "NA" replaces an empty name.
		if (player.getCurrentPosition() != 0) {
			String tag1 = getPlayType(player.getCurrentWindowIndex());
			float tag3 = getWatchedPercent();
			videoName = !TextUtils.isEmpty(videoName) ? videoName : "NA";
			Analytics.sendViewedVideo(videoId, TextUtils.isEmpty(coins) ? 0L : Long.parseLong(coins), bucketCode, videoName, tag1, tag3);
			String tag2 = screenName + " Video viewed : " + videoId + ", videoName: " + videoName + ", coins: " + coins + ", bucket code: " + bucketCode + ", commercial type: " + (tag1) + ", percent watched: " + tag3;
		}
	}

	/**
	 * One LoadingDialog is created lazily and reused for every buffering event.
	 */
	private void showLoadingIndicator() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, "Loading...");
		}
		loadingDialog.show();
	}

	/**
	 * On success, the bucket list is flagged to refresh, the item is stored as a recent purchase,
	 * and playback resumes after one second. Any exception, such as a null purchaseDialog, is
	 * swallowed; failed purchases change nothing.
	 */
	@Override
	public void onResult(boolean isSuccessful, int type) {
		if (isSuccessful) {
			try {
				BucketVideosFragment.refreshOnResume = true;
				PrefsManager.getInstance().addRecentPurchase(filteredVideoList.get(player.getCurrentWindowIndex())._id);
				purchaseDialog.dismiss();
				handler.postDelayed(() -> enablePlayerController(), 1000);
			}
			catch (Exception e) {
			}
		}
	}

	// The player listener; HideExoplayerPlayListTask reaches the screen and its player through it.
	public abstract class HideHost implements Player.EventListener {
		public final ExoplayerPlayListView activity = ExoplayerPlayListView.this;
	}

	/**
	 * Static accessors let HideExoplayerPlayListTask reach these private fields through the
	 * HideHost activity reference.
	 */
	public static TextView getLoadingView(ExoplayerPlayListView activity) {
		return activity.loadingView;
	}

	public static SimpleExoPlayer getPlayer(ExoplayerPlayListView activity) {
		return activity.player;
	}
}
