/*
 * Shows one podcast album and plays its tracks through a shared audio streaming player. In
 * onCreate, bindViews reads the album details and bucket ids from the launching intent, binds the
 * player, and wires the list, toolbar and mini player. Each onResume attaches listeners and, when
 * online, reloadPodcasts fetches page one and replaces the list; scrolling then calls
 * loadMoreItems, which bumps currentPage so loadPodcasts can append the next page. Items that
 * carry an audio URL become FeedItems that fill both the adapter and the playlist field, and
 * bindPlaybackService then pushes the whole playlist to the player again. Player callbacks,
 * subscribed in onStart and dropped in onStop, update the play buttons, time texts, slider and the
 * adapter row of currentTrack, while locked items go through a purchase dialog whose result comes
 * back in onResult.
 */
package com.jalvovex.florasaini.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.Notification;
import com.jalvovex.florasaini.slidinguppanel.SlidingUpPanelLayout;
import com.jalvovex.florasaini.widget.LineProgress;
import com.jalvovex.florasaini.widget.PlayPauseView;
import com.jalvovex.florasaini.widget.Slider;
import com.fans.shivangiverma.R;
import com.gelitenight.waveview.library.WaveView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.live.tasks.SlideTransitionActivity;
import app.ui.adapters.MusicListAdapter;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.WaveAnimator;
import api.ApiClient;
import api.ApiCallback;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.ImageLoader;
import app.ui.PaginationScrollListener;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import com.jalvovex.florasaini.app.callback.FeedCallback;

import dm.audiostreamer.AudioStreamingManager;
import dm.audiostreamer.CurrentSessionCallback;
import dm.audiostreamer.Logger;
import data.feed.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own listener for view clicks, slider changes, purchase results and player session
 * events, so the views, the purchase dialog and the player all call back into this one instance.
 */
public class PodcastDetailViewActivity extends SlideTransitionActivity implements FeedCallback, PurchaseResultListener, CurrentSessionCallback, View.OnClickListener, Slider.OnValueChangedListener {

    /**
     * Set to the activity itself in onCreate; the toasts and API callbacks below use it.
     */
    public Context context;
    public ProgressBar progressBar, playPauseProgressBar;
    public RelativeLayout dragView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Raw items of the most recently received page, replaced on each successful response; null
     * until the first one arrives.
     */
    public ArrayList<BucketInnerContent> contentList = null;
    public MusicListAdapter adapter;

    /**
     * Read by the scroll listener in setupListeners. isLoading is set before a page request and
     * cleared by both loadPodcasts callbacks; endReached is set once currentPage reaches last_page
     * or a page comes back empty.
     */
    public boolean isLoading = false;
    public boolean endReached = false;

    /**
     * Five items per request; currentPage is 1-based, incremented by loadMoreItems and reset to 1
     * by reloadPodcasts.
     */
    public int pageSize = 5;
    public int currentPage = 1;
    public String bucketId, parentId, bucketCode;
    /**
     * Replaced in bindViews by the ALBUM_NAME extra, or by the parent id when that extra is
     * absent.
     */
    public String albumName = "No ALbum Name";
    public String albumCaption = "";
    public String albumTitle = "";
    public String albumDate = "";
    public String albumCover = "";
    /**
     * Parsed with Integer.parseInt in bindViews to choose between "Track" and "Tracks" in the
     * caption.
     */
    public String albumTrackCount = "0";
    public String contentId = "";
    public String heading = "";
    public String contentOwner;
    /**
     * Handed to the purchase dialog so that its outcome returns to onResult here.
     */
    public PurchaseResultListener playerListener = this;
    /**
     * Tracks the slide panel state and decides whether Back collapses the panel or closes the
     * screen.
     */
    public boolean panelExpanded = false;

    /**
     * Playable items accumulated across pages; bindPlaybackService hands this list to the player.
     */
    public List<FeedItem> playlist = new ArrayList<>();

    /**
     * Holds bucket_id and parent_id for getChildContents; setBucketArgs fills it.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Each load overwrites this with the call it has just enqueued.
     */
    public retrofit2.Call<MenuBucket> menuBucketCall;

    public LinearLayout timerLayout;
    public TextView albumTitleText, captionText, dateText;
    public TextView progressTimeText, totalTimeText;
    public TextView bottomProgressTimeText, bottomTotalTimeText;
    public TextView songNameText, songAlbumText;
    public TextView bottomSongNameText, bottomSongAlbumText;
    public ImageView albumArtImage, bottomAlbumArtImage, backwardButton, forwardButton;
    public ImageView albumCoverView;
    public CollapsingToolbarLayout collapsingToolbar;

    public PlayPauseView playButton, mainPlayButton;
    public Slider seekSlider;
    public LineProgress lineProgress;
    public SlidingUpPanelLayout slidingLayout;
    public RelativeLayout slideBottomView;
    public Toolbar toolbar;
    public WaveAnimator waveHelper;

    /**
     * The item shown in the player views; setCurrentTrack sets it, and syncPlayer and
     * updateProgress replace it with the player's current audio.
     */
    public FeedItem currentTrack;
    /**
     * Null until bindPlaybackService runs; bindViews calls that in onCreate, so it is set by the
     * time onStart runs.
     */
    public AudioStreamingManager playbackService;

    /**
     * Built from the default albumName when the activity is created; bindViews rebuilds it with
     * bucketCode and the real album name. It is used for screen tracking and analytics events.
     */
    public String screenTitle = "Podcast Album Screen : " + albumName;
    /**
     * Border colour and width for the wave view; bindViews applies them with setBorder.
     */
    public int waveColor = Color.parseColor("#44FFFFFF");
    public int waveAmplitude = 10;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content view is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be in place before bindViews looks up its views.
        setContentView(R.layout.activity_music);
        context = this;

        PrefsManager.getInstance().getPreferences().getString("auth_token", "");

        // Binds views and reads the intent only; the track list is fetched in onResume.
        bindViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        // Listeners use the adapter and layoutManager created by bindViews, so they can only be
        // attached after onCreate.
        setupListeners();
        // Page one is fetched again on every resume, and the list is replaced whenever the
        // response has items.
        refreshIfOnline();
        AppUtils.trackScreenView(screenTitle); // Track screen view (for analytics)
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (playbackService != null) {
                // Lets player events reach this screen while it is visible; onStop removes the
                // subscription. Any exception is printed and ignored.
                playbackService.subscribesCallBack(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playbackService != null) {
            // Stops player callbacks from updating views while the screen is not visible.
            playbackService.unSubscribeCallBack();
        }
    }

    @Override
    public void onResult(boolean success, int position) {
        if (success) {
            adapter.getItem(position).locked = "false";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSeek(int position) {
        // The slider's range is set in milliseconds by setCurrentTrack. The value goes to the
        // player, and then the player's periodic seek bar updates are scheduled again.
        playbackService.onSeekTo(position);
        playbackService.scheduleSeekBarUpdate();
    }

    // Position update from the player
    @Override
    public void currentSeekBarPosition(int position) {
        // Keeps the slider and the text and line progress in step with the player's position.
        seekSlider.setValue(position);
        updateProgress(position);
    }

    @Override
    public void retry() {
        // Requests currentPage again. After a failed scroll load that is the same page number,
        // because currentPage is not rolled back.
        loadIfOnline();
    }

    @Override
    public void playCurrent(int position, FeedItem currentItem) {
        // setCurrentTrack refreshes every player view. Of the three track callbacks, only playNext
        // also refreshes the adapter row.
        setCurrentTrack(currentItem);
    }

    @Override
    public void playNext(int position, FeedItem item) {
        setCurrentTrack(item);
        refreshAdapterItem(item);
    }

    @Override
    public void playPrevious(int position, FeedItem item) {
        setCurrentTrack(item);
    }

    // Resets the time and progress views
    @Override
    public void playSongComplete() {
        // Puts both time pairs, the line progress and the slider back to zero when a track ends.
        bottomTotalTimeText.setText("00.00");
        totalTimeText.setText("00.00");

        bottomProgressTimeText.setText("00.00");
        progressTimeText.setText("00.00");

        lineProgress.setLineProgress(0);
        seekSlider.setValue(0);
    }

    // Playback state change from the player
    @Override
    public void updatePlaybackState(int state) {
        Logger.d("updatePlaybackState: ", "" + state);
        // NONE, STOPPED and BUFFERING all show the row as NONE, while PAUSED and PLAYING store
        // their own state. Every branch redraws the adapter row of currentTrack when it exists,
        // and any other state is ignored.
        switch (state) {
            case PlaybackState.STATE_NONE: {
                if (currentTrack != null) {
                    currentTrack.setPlayState(PlaybackState.STATE_NONE);
                    refreshAdapterItem(currentTrack);
                }
                break;
            }

            // Stopped shows the play icon on both buttons but leaves the buffering spinner as it
            // was.
            case PlaybackState.STATE_STOPPED: {
                playButton.setVisibility(View.VISIBLE);
                playButton.showPlay();
                mainPlayButton.showPlay();
                if (currentTrack != null) {
                    currentTrack.setPlayState(PlaybackState.STATE_NONE);
                    refreshAdapterItem(currentTrack);

                }
                break;
            }

            case PlaybackState.STATE_PAUSED: {
                // Paused and playing both hide the spinner and bring back the play button that
                // buffering removed.
                playPauseProgressBar.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playButton.showPlay();
                mainPlayButton.showPlay();
                if (currentTrack != null) {
                    currentTrack.setPlayState(PlaybackState.STATE_PAUSED);
                    refreshAdapterItem(currentTrack);
                }

                break;
            }

            case PlaybackState.STATE_PLAYING: {
                playPauseProgressBar.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playButton.showPause();
                mainPlayButton.showPause();
                if (currentTrack != null) {
                    currentTrack.setPlayState(PlaybackState.STATE_PLAYING);
                    refreshAdapterItem(currentTrack);
                }
                break;
            }

            // While buffering, the spinner takes the place of the play button until a paused or
            // playing state arrives. This is the last case, so no break follows.
            case PlaybackState.STATE_BUFFERING: {
                playPauseProgressBar.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                if (currentTrack != null) {
                    currentTrack.setPlayState(PlaybackState.STATE_NONE);
                    refreshAdapterItem(currentTrack);
                }
            }
        }
    }

    /**
     * Fetches currentPage and appends it to the list. The caller sets isLoading and increments
     * currentPage first, as loadMoreItems does.
     */
    public final void loadPodcasts(){
        // Arguments are the artist id, the platform, the bucket and parent ids from requestParams,
        // then the page number and page size.
        menuBucketCall = ApiClient.getApiService().getChildContents(
                AppUtils.ARTIST_ID,
                "android",
                requestParams.get("bucket_id"),requestParams.get("parent_id"),
                currentPage, pageSize,
                "1.0.5");

        menuBucketCall.enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onSuccess(Response<MenuBucket> response) {
                // Cleared before any check so that every success branch, including the failure
                // toasts, lets the scroll listener request again.
                isLoading = false;
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        // A page with no items ends pagination in the else branch below.
                        if (response.body().data.list.size() > 0) {
                            contentList = response.body().data.list;
                            // This local list shadows the field and holds only this page's
                            // playable items; it is appended to the field after the loop.
                            List<FeedItem> playlist = new ArrayList<>();
                            for (int j = 0; j < contentList.size(); j++) {

                                FeedItem feedItem = new FeedItem();

                                feedItem.mediaArtist = contentOwner;
                                feedItem.id = contentList.get(j)._id;
                                // parentId is fixed to "1" for every list item.
                                feedItem.parentId = "1";
                                feedItem.artistId = contentList.get(j).artist_id;
                                feedItem.bucketId = contentList.get(j).bucket_id;
                                String key_level = contentList.get(j).type;
                                feedItem.level = contentList.get(j).level;
                                feedItem.title = contentList.get(j).name;
                                feedItem.caption = contentList.get(j).caption;
                                feedItem.mediaDuration = contentList.get(j).duration;

                                feedItem.mediaAlbum = contentList.get(j).caption;
                                feedItem.mediaTitle = contentList.get(j).name;

                                feedItem.commentCount = contentList.get(j).stats.comments;
                                feedItem.likeCount = contentList.get(j).stats.likes;

                                feedItem.dateTime = contentList.get(j).date_diff_for_human;

                                // The cover and URL are copied only when the item has an audio
                                // object.
                                if(contentList.get(j).audio != null && contentList.get(j).audio.cover != null) {
                                    feedItem.thumbnail = contentList.get(j).audio.cover;
                                }

                                if(contentList.get(j).audio != null && contentList.get(j).audio.url != null) {
                                    feedItem.mediaUrl = contentList.get(j).audio.url;
                                }

                                // Missing values fall back to defaults: coins become "0" and
                                // locked becomes "false", which makes the item free to play.
                                if(contentList.get(j).coins != null && contentList.get(j).coins != "") {
                                    feedItem.coins = contentList.get(j).coins;
                                } else {
                                    feedItem.coins = "0";
                                }

                                if(contentList.get(j).locked != null && contentList.get(j).locked != "") {
                                    feedItem.locked = contentList.get(j).locked;
                                } else {
                                    feedItem.locked = "false";
                                }

                                // Items without an audio URL are kept in contentList but never
                                // reach the adapter or the player.
                                if(contentList.get(j).audio != null && contentList.get(j).audio.url != null) {
                                    playlist.add(feedItem);
                                }
                            }
                            if (playlist.size() > 0) {
                                // The page goes to the adapter and the shared playlist.
                                // bindPlaybackService then resends the whole accumulated playlist
                                // to the player, and syncPlayer picks up whatever is already
                                // playing.
                                adapter.addItems(playlist);
                                PodcastDetailViewActivity.this.playlist.addAll(playlist);
                                bindPlaybackService();
                                syncPlayer();
                            }

                            // Visibility depends on how many playable items this page has, not on
                            // the size of the accumulated playlist.
                            if (playlist.size() > 1) {
                                backwardButton.setVisibility(View.VISIBLE);
                                forwardButton.setVisibility(View.VISIBLE);
                            } else {
                                backwardButton.setVisibility(View.GONE);
                                forwardButton.setVisibility(View.GONE);
                            }

                            // Example: if last_page is 3 and currentPage is 3, endReached becomes
                            // true and the scroll listener stops asking for pages.
                            if (currentPage >= response.body().data.paginate_data.last_page) {
                                endReached = true;
                            }

                            //API response tracking (for analytics)
                            AppUtils.sendAnalyticsEvent(
                                    screenTitle,
                                    "API Pagination Number " + currentPage,
                                    "Success");

                            String apiExtra = " CurrentPage: " + currentPage + " TOTAL_PAGES : " + response.body().data.paginate_data.total;
                        } else {
                            endReached = true;
                        }

                    } else {
                        // Status other than 200: the server's own message is shown.
                        Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // No body at all: a generic error toast is shown.
                    Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                //API response tracking (for analytics)
                AppUtils.sendAnalyticsEvent(
                        screenTitle,
                        "API Pagination Number " + currentPage,
                        message);
                // Clearing isLoading lets scrolling or retry ask again. currentPage keeps the
                // number that just failed.
                isLoading = false;
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one content item by id, taken from the content_id extra in bindViews, and starts
     * playing it straight away without adding it to the playlist.
     */
    public final void loadNotification(String notify_content_id) {
        ApiClient.getApiService().getContentDetail(notify_content_id, AppUtils.ARTIST_ID,"android","1.0.5").enqueue(new ApiCallback<Notification>() {
            @Override
            public void onSuccess(Response<Notification> response) {
                if (response.body() != null) {
                    // The cache is cleared for any non-null body, before the status code is
                    // checked.
                    clearAlbumCache(); //Clear cache on success
                    if (response.body().status_code == 200) {
                        if (response.body().data !=null) {

                            FeedItem feedItem = new FeedItem();
                            feedItem.mediaArtist = contentOwner;
                            // Only the fields the player views need are filled in; mediaDuration
                            // is left unset, so setCurrentTrack hides the timer for this item.
                            feedItem.id = response.body().data.content._id;
                            feedItem.title = response.body().data.content.name;
                            feedItem.caption = response.body().data.content.caption;

                            feedItem.mediaAlbum = response.body().data.content.caption;
                            feedItem.mediaTitle = response.body().data.content.name;

                            if (response.body().data.content.audio != null) {
                                feedItem.thumbnail = response.body().data.content.audio.cover;
                                feedItem.mediaUrl = response.body().data.content.audio.url;
                            }

                            // playItem does nothing unless playbackService is bound; bindViews
                            // binds it before calling this method.
                            playItem(feedItem);
                            // A lone item has nothing to skip to, so the previous and next buttons
                            // are hidden.
                            backwardButton.setVisibility(View.GONE);
                            forwardButton.setVisibility(View.GONE);

                        }
                    } else {
                        Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests page one again and replaces the list. The progress bar stays visible until one of
     * the callbacks hides it.
     */
    public final void reloadPodcasts() {
        currentPage = 1;
        progressBar.setVisibility(View.VISIBLE);

        menuBucketCall = ApiClient.getApiService().getChildContents(
                AppUtils.ARTIST_ID,
                "android",
                requestParams.get("bucket_id"),requestParams.get("parent_id"),
                currentPage, pageSize,
                "1.0.5");

        menuBucketCall.enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onSuccess(Response<MenuBucket> response) {
                if (response.body() != null) {
                    // The cache is cleared for any non-null body, before the status code is
                    // checked.
                    clearAlbumCache(); //Clear cache on success
                    if (response.body().status_code == 200) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body().data.list != null) {
                            if (response.body().data.list.size() > 0) {
                                // Existing rows, the playlist and endReached are reset only when
                                // the adapter already has items. Pagination therefore starts over
                                // from page one.
                                if (adapter.getItemCount() > 0) {
                                    contentList.clear();
                                    adapter.clearItems();
                                    adapter.notifyDataSetChanged();
                                    endReached = false;
                                    playlist.clear();
                                }
                                contentList = response.body().data.list;
                                // Taken before the loop and used below both to end pagination and
                                // to build the log string.
                                int totalPages = response.body().data.paginate_data.last_page;
                                for (int i = 0; i < contentList.size(); i++) {

                                    FeedItem feedItem = new FeedItem();

                                    feedItem.mediaArtist = contentOwner;
                                    feedItem.id = contentList.get(i)._id;
                                    feedItem.parentId = "1";
                                    feedItem.artistId = contentList.get(i).artist_id;
                                    feedItem.bucketId = contentList.get(i).bucket_id;
                                    String key_level = contentList.get(i).type;
                                    feedItem.level = contentList.get(i).level;
                                    feedItem.title = contentList.get(i).name;
                                    feedItem.caption = contentList.get(i).caption;
                                    feedItem.mediaDuration = contentList.get(i).duration;

                                    feedItem.mediaAlbum = contentList.get(i).caption;
                                    feedItem.mediaTitle = contentList.get(i).name;

                                    feedItem.commentCount = contentList.get(i).stats.comments;
                                    feedItem.likeCount = contentList.get(i).stats.likes;

                                    feedItem.dateTime = contentList.get(i).date_diff_for_human;

                                    if(contentList.get(i).audio != null && contentList.get(i).audio.cover != null) {
                                        feedItem.thumbnail = contentList.get(i).audio.cover;
                                    }

                                    if(contentList.get(i).audio != null && contentList.get(i).audio.url != null) {
                                        feedItem.mediaUrl = contentList.get(i).audio.url;
                                    }

                                    if(contentList.get(i).coins != null && contentList.get(i).coins != "") {
                                        feedItem.coins = contentList.get(i).coins;
                                    } else {
                                        feedItem.coins = "0";
                                    }

                                    if(contentList.get(i).locked != null && contentList.get(i).locked != "") {
                                        feedItem.locked = contentList.get(i).locked;
                                    } else {
                                        feedItem.locked = "false";
                                    }

                                    if(contentList.get(i).audio != null && contentList.get(i).audio.url != null) {
                                        // Unlike loadPodcasts, items are appended straight to the
                                        // playlist field; it was cleared above, so the field now
                                        // holds page one.
                                        playlist.add(feedItem);
                                    }
                                }

                                if (playlist.size() > 0) {
                                    // Passes the whole playlist field to the adapter, then rebinds
                                    // the player with that list and resyncs with it.
                                    adapter.addItems(playlist);
                                    bindPlaybackService();
                                    syncPlayer();
                                }

                                if (playlist.size() > 1) {
                                    backwardButton.setVisibility(View.VISIBLE);
                                    forwardButton.setVisibility(View.VISIBLE);
                                } else {
                                    backwardButton.setVisibility(View.GONE);
                                    forwardButton.setVisibility(View.GONE);
                                }

                                // Here currentPage is 1, so pagination ends when last_page is 1 or
                                // less.
                                if (currentPage >= totalPages) {
                                    endReached = true;
                                }

                                String apiExtra = " CurrentPage: " + currentPage + " TOTAL_PAGES : " + totalPages;
                            } else {
                                // An empty list shows a toast and leaves endReached unchanged.
                                Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                        //API response tracking (for analytics)
                        AppUtils.sendAnalyticsEvent(
                                screenTitle,
                                "API Pagination Number " + currentPage,
                                "Success");
                    } else {
                        // A non-200 status or a missing body only hides the spinner, with no
                        // message to the user.
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                //API response tracking (for analytics)
                AppUtils.sendAnalyticsEvent(
                        screenTitle,
                        "API Pagination Number " + currentPage,
                        message);
                // A network failure hides the spinner without showing a message.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies a fixed colour filter to the skip icons. Any exception is printed and ignored.
     */
    public final void tintIcon(ImageView btnIcon) {
        try {
            btnIcon.setColorFilter(0xffffffff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the shared player is already playing, the expanded player is shown and the screen takes
     * on the player's current audio and its last playback state. playbackService must already be
     * bound; every caller runs bindPlaybackService first.
     */
    public final void syncPlayer() {
        if (playbackService.isPlaying()) {
            dragView.setVisibility(View.VISIBLE);
            currentTrack = playbackService.getCurrentAudio();
            if (currentTrack != null) {
                currentTrack.setPlayState(playbackService.mLastPlaybackState);
                setCurrentTrack(currentTrack);
                refreshAdapterItem(currentTrack);
            }
        }
    }

    /**
     * Resets global pending fields in AppConstants to empty strings, and the platform and network
     * defaults to "NA". Any other code that reads these static fields sees the reset.
     */
    public void clearAlbumCache() {
        //Reset shared values after server hit
        AppConstants.pendingEmail = "";
        AppConstants.pendingPhone = "";
        AppConstants.pendingName = "";
        AppConstants.pendingAddress = "";
        AppConstants.pendingCity = "";
        AppConstants.pendingPin = "";
        AppConstants.pendingValue = "";
        AppConstants.pendingState = "";
        AppConstants.pendingCountry = "";

        AppConstants.defaultPlatform = "NA";
        AppConstants.defaultNetwork = "NA";
    }

    /**
     * Called once from bindViews while the playlist is still empty, and again after each page with
     * the larger list. Each call applies every player setting again.
     */
    public final void bindPlaybackService() {

        // Shared player instance, configured with the playlist and a content intent
        playbackService = AudioStreamingManager.getInstance(context);

        // Tells the player to treat the list as a sequence rather than a single track.
        playbackService.setPlayMultiple(true);

        playbackService.setMediaList(playlist);

        // The player shows its own notification, and that notification opens the PendingIntent set
        // below.
        playbackService.setShowPlayerNotification(true);

        playbackService.setPendingIntentAct(createPendingIntent(playlist));
    }

    /**
     * Builds the intent that the player notification opens: this screen with the same album
     * extras. ALBUM_NAME and content_id are not included, so a reopened screen uses the parent id
     * as the album name and does not fetch a single item.
     */
    public final PendingIntent createPendingIntent(List<FeedItem> playlist) {

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        Intent intent = new Intent(context, PodcastDetailViewActivity.class);
        intent.putExtra("TITLE_ALBUM", albumTitle);
        intent.putExtra("CAPTION_ALBUM", albumCaption);
        intent.putExtra("DATE_ALBUM", albumDate);
        intent.putExtra("COVER_ALBUM", albumCover);
        intent.putExtra("COUNT_ALBUM", albumTrackCount);
        intent.putExtra("BUCKET_ID", bucketId);
        intent.putExtra("BUCKET_CODE", bucketCode);
        intent.putExtra("PARENT_ID", parentId);
        // A timestamp action makes this intent differ, under Intent.filterEquals, from those built
        // earlier, so each call gets its own PendingIntent even though the request code is always
        // 0.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // SINGLE_TOP reuses this activity when it is already on top instead of stacking a new
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    /**
     * Both load methods read requestParams. The mirrored fields feed the pending intent and the
     * map passed to the adapter.
     */
    public final void setBucketArgs(String bucketId, String parentId, String bucketCode) {
        requestParams.clear();
        requestParams.put("bucket_id", bucketId);
        requestParams.put("parent_id", parentId);
        this.bucketCode = bucketCode;
        this.parentId = parentId;
        this.bucketId = bucketId;
    }

    /**
     * Runs once from onCreate. It reads the intent before binding the player and building the
     * adapter, because both use the values read from the extras.
     */
    public final void bindViews() {
        timerLayout = findViewById(R.id.ll_timer);
        albumTitleText = findViewById(R.id.tv_album_title);
        progressBar = findViewById(R.id.progress_bar);
        dragView = findViewById(R.id.dragViewBelow);
        recyclerView = findViewById(R.id.rcv_list);
        TextView albumCountText = findViewById(R.id.tv_album_count);
        albumCoverView = findViewById(R.id.iv_album_cover);
        captionText = findViewById(R.id.tv_caption);
        dateText = findViewById(R.id.tv_date);

        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator_layout);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);

        playPauseProgressBar = findViewById(R.id.pgPlayPause);
        playButton = findViewById(R.id.btn_play);
        mainPlayButton = findViewById(R.id.btn_play_main);

        albumArtImage = findViewById(R.id.image_songAlbumArt);
        bottomAlbumArtImage = findViewById(R.id.img_bottom_albArt);
        backwardButton = findViewById(R.id.btn_backward);
        forwardButton = findViewById(R.id.btn_forward);

        seekSlider = findViewById(R.id.audio_progress_control);
        lineProgress = findViewById(R.id.lineProgress);

        progressTimeText = findViewById(R.id.slidepanel_time_progress);
        totalTimeText = findViewById(R.id.slidepanel_time_total);
        bottomProgressTimeText = findViewById(R.id.slidepanel_time_progress_bottom);
        bottomTotalTimeText = findViewById(R.id.slidepanel_time_total_bottom);

        songNameText = findViewById(R.id.text_songName);
        songAlbumText = findViewById(R.id.text_songAlb);
        bottomSongNameText = findViewById(R.id.txt_bottom_SongName);
        bottomSongAlbumText = findViewById(R.id.txt_bottom_SongAlb);

        slidingLayout = findViewById(R.id.sliding_layout);
        slideBottomView = findViewById(R.id.slideBottomView);

        // The mini bar starts visible and the expanded player hidden; onItemClick and syncPlayer
        // show the expanded player once a track plays.
        slideBottomView.setVisibility(View.VISIBLE);
        dragView.setVisibility(View.GONE);
        Intent intent = getIntent();

        if (intent != null) {
            // Missing extras become empty strings, so requestParams never holds null.
            setBucketArgs(
                    getIntent().getStringExtra("BUCKET_ID") != null ? getIntent().getStringExtra("BUCKET_ID") : "",
                    getIntent().getStringExtra("PARENT_ID") != null ? getIntent().getStringExtra("PARENT_ID") : "",
                    getIntent().getStringExtra("BUCKET_CODE") != null ? getIntent().getStringExtra("BUCKET_CODE") : "");

            // ALBUM_NAME falls back to the parent id; the screen title is rebuilt only when the
            // resulting name is not empty.
            albumName = getIntent().getStringExtra("ALBUM_NAME") != null ? getIntent().getStringExtra("ALBUM_NAME") : requestParams.get("parent_id");
            // These extras may be null; the title, date and cover are null-checked before they are
            // displayed below.
            albumCaption =  getIntent().getStringExtra("CAPTION_ALBUM");
            albumTitle =  getIntent().getStringExtra("TITLE_ALBUM");
            albumDate =  getIntent().getStringExtra("DATE_ALBUM");
            albumCover =  getIntent().getStringExtra("COVER_ALBUM");
            albumTrackCount =  getIntent().getStringExtra("COUNT_ALBUM");
            contentId =  getIntent().getStringExtra("content_id");
            heading =  getIntent().getStringExtra("HEADING");

            if (albumName.length() > 0) {
                screenTitle = "Podcast Album Screen : " + bucketCode + " : " + albumName;
            }

        } else {
            AppUtils.showAlert(context, getString(R.string.str_oops), getString(R.string.str_something_went_wrong), true);
        }

        // Binding here, with an empty playlist, makes playbackService available to onStart and to
        // loadNotification before any page has loaded.
        bindPlaybackService();

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setContentScrimColor(R.color.black);
        collapsingToolbar.setStatusBarScrimColor(R.color.black);


        // The up arrow goes through onSupportNavigateUp, which calls onBackPressed.
        setSupportActionBar(toolbar);
        //Initialize the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        albumTitleText.setText(heading);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // This local list shadows the field. The adapter starts with one map of the album extras,
        // and tracks arrive later through addItems.
        ArrayList<HashMap<String, String>> contentList = new ArrayList<>();
        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("TITLE_ALBUM", albumTitle);
        contentMap.put("CAPTION_ALBUM", albumCaption);
        contentMap.put("DATE_ALBUM", albumDate);
        contentMap.put("COVER_ALBUM", albumCover);
        contentMap.put("COUNT_ALBUM", albumTrackCount);
        contentMap.put("BUCKET_ID", bucketId);
        contentMap.put("BUCKET_CODE", bucketCode);
        contentMap.put("PARENT_ID", parentId);
        contentList.add(contentMap);
        adapter = new MusicListAdapter(this, context, contentList);

        recyclerView.setAdapter(adapter);

        //Mini player Views
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        mainPlayButton.setOnClickListener(this);
        slideBottomView.setOnClickListener(this);

        WaveView waveView = findViewById(R.id.wave);

        // The border is applied before and after the colour change, both times with the same
        // amplitude and colour fields.
        waveView.setBorder(waveAmplitude, waveColor);
        waveHelper = new WaveAnimator(waveView);

        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        waveView.setWaveColor(R.color.black, R.color.black);
        waveColor = Color.parseColor("#44FFFFFF");
        waveView.setBorder(waveAmplitude, waveColor);

        // togglePlay stops and restarts this animation as playback pauses and resumes.
        waveHelper.start();

        tintIcon(backwardButton);
        tintIcon(forwardButton);

        // The slider has no range until setCurrentTrack sets it from a track's duration.
        seekSlider.setMax(0);
        seekSlider.setOnValueChangedListener(this);
        // A no-op click listener makes the spinner clickable, so taps on it are consumed and do
        // not fall through to the view underneath.
        playPauseProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });

        // Example: a count of "3" gives "caption | 3 Tracks", while "1" gives "caption | 1 Track".
        if(Integer.parseInt(albumTrackCount) > 1 ) {
            ViewUtils.setTextOrHideDefault(captionText, albumCaption + " | " + albumTrackCount + " Tracks");
        } else {
            ViewUtils.setTextOrHideDefault(captionText, albumCaption + " | " + albumTrackCount + " Track");
        }

        collapsingToolbar.setTitle(albumTitle != null ? albumTitle : "");


        ViewUtils.setTextOrHideDefault(dateText,
                albumDate != null ? albumDate : "");

        ImageLoader.loadOffline(albumCoverView, albumCover != null ? albumCover : "");

        // A content_id extra means the screen was opened for one specific item, which is fetched
        // and played.
        if (contentId != null) {
            loadNotification(contentId);
        }
    }

    /**
     * When offline, nothing happens and the current list stays.
     */
    public final void refreshIfOnline(){
        if (AppUtils.isNetworkAvailable(context)) {
            reloadPodcasts();
        }
    }

    /**
     * When offline, both flags are reset so that a later scroll can try again; currentPage keeps
     * its increased value.
     */
    public final void loadIfOnline(){
        if (AppUtils.isNetworkAvailable(context)) {
            loadPodcasts();
        } else {
            isLoading = false;
            endReached = false;
        }
    }

    public final void setupListeners() {
        // These overrides tell the shared pagination listener whether a request is running and
        // whether the last page has arrived.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public boolean isLoading() {
                return PodcastDetailViewActivity.this.isLoading;
            }

            @Override
            public void loadMoreItems() {
                // isLoading is set before the request so that further scrolling cannot enqueue the
                // same page twice.
                PodcastDetailViewActivity.this.isLoading = true;
                currentPage++;
                loadIfOnline();
            }
        });

        slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // An offset of 0 means collapsed and brings the mini bar back; 1 means expanded
                // and hides it. Offsets in between change nothing.
                if (slideOffset == 0) {
                    panelExpanded = false;
                    slideBottomView.setVisibility(View.VISIBLE);
                } else if (slideOffset > 0 && slideOffset < 1) {

                } else {
                    panelExpanded = true;
                    slideBottomView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPanelCollapsed(View panel) {
                panelExpanded = false;
            }

            @Override
            public void onPanelExpanded(View panel) {
                panelExpanded = true;
            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelHidden(View panel) {

            }
        });

        // Locked items open the purchase dialog with their position, and the result returns to
        // onResult. Other items show the expanded player and start playback.
        adapter.setOnItemClickListener(new MusicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeedItem item, int position) {
                if(item.locked != null && item.locked.equals("true") ) {
                    AppUtils.showPurchaseContentDialog(context, item, position, playerListener);
                } else {
                    dragView.setVisibility(View.VISIBLE);
                    playItem(item);
                }
            }
        });
    }

    /**
     * The title goes to songAlbumText and bottomSongNameText, and the artist to songNameText and
     * bottomSongAlbumText. onClick reads bottomSongNameText to decide whether the panel may be
     * expanded.
     */
    public final void showTrack(final FeedItem item) {

        mainPlayButton.setVisibility(View.VISIBLE);
        ViewUtils.setTextOrHideDefault(songAlbumText, item.getMediaTitle() != null ? item.getMediaTitle() : "");
        ViewUtils.setTextOrHideDefault(bottomSongNameText, item.getMediaTitle() != null ? item.getMediaTitle() : "");

        // The artist texts are set through post, so they change on a later pass of the UI thread's
        // message queue.
        bottomSongAlbumText.post(new Runnable() {
            @Override
            public void run() {
                bottomSongAlbumText.setText(item.getMediaArtist() != null ? item.getMediaArtist() : "");
            }
        });

        songNameText.post(new Runnable() {
            @Override
            public void run() {
                songNameText.setText(item.getMediaArtist() != null ? item.getMediaArtist() : "");
            }
        });

        // Both album art views load the same image through a default placeholder loader.
        ImageLoader.loadDefaultPlaceholder(bottomAlbumArtImage, item.getMediaArt() != null ? item.getMediaArt() : "");
        ImageLoader.loadDefaultPlaceholder(albumArtImage, item.getMediaArt() != null ? item.getMediaArt() : "");
    }

    public final void refreshAdapterItem(FeedItem item) {
        // The adapter decides which row matches item and how it is redrawn.
        adapter.updateItem(item);
    }

    /**
     * progress is in milliseconds and the track duration is a string of seconds. Example: progress
     * 90000 with duration "300" gives 90 seconds, shown as "01:30", and 90*100/300 = 30 percent.
     * Integer division truncates both steps.
     */
    public final void updateProgress(int progress) {
        try {
            String progressDuration = "00.00";
            int progressPercent = 0;
            // Re-reads the track from the player, so a track change made by the player shows up
            // here.
            currentTrack = playbackService.getCurrentAudio();

            if (currentTrack.getMediaDuration() != null) {
                // When progress equals the duration value, the defaults "00.00" and 0 are shown.
                if (currentTrack != null && progress != Long.parseLong(currentTrack.getMediaDuration())) {
                    progressDuration = DateUtils.formatElapsedTime(progress / 1000);
                    progressPercent = (int) (((progress / 1000) * 100) / Long.parseLong(currentTrack.getMediaDuration()));
                }

                bottomProgressTimeText.setText(progressDuration);
                progressTimeText.setText(progressDuration);
                lineProgress.setLineProgress(progressPercent);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: a duration of "300" seconds is shown as "05:00" in both total-time views. A
     * duration that is not numeric is printed and ignored.
     */
    public final void updateTotalTime() {
        try {
            String totalDuration = DateUtils.formatElapsedTime(Long.parseLong(currentTrack.getMediaDuration()));
            bottomTotalTimeText.setText(totalDuration);
            totalTimeText.setText(totalDuration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the player is bound.
     */
    public final void playItem(FeedItem item) {
        if (playbackService != null) {
            playbackService.onPlay(item);
            setCurrentTrack(item);
        }
    }

    public final void setCurrentTrack(FeedItem item) {
        currentTrack = item;
        // The slider restarts at zero for the new track.
        seekSlider.setValue(0);
        seekSlider.setMin(0);

        if (item.getMediaDuration() != null) {
            try {
                // The range is in milliseconds. Example: a duration of "300" gives a maximum of
                // 300000, the same unit the player sends to currentSeekBarPosition.
                seekSlider.setMax(Integer.valueOf(item.getMediaDuration()) * 1000);
                timerLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                timerLayout.setVisibility(View.INVISIBLE);
            }
            // Still runs when parsing failed; both helpers catch a non-numeric duration
            // themselves.
            updateProgress(0);
            updateTotalTime();
        } else {
            timerLayout.setVisibility(View.INVISIBLE);
        }
        showTrack(item);
    }

    /**
     * Chooses pause or play from the player's own isPlaying state. The argument must be a
     * PlayPauseView; only the clicked button changes here, and updatePlaybackState sets both
     * buttons when the player reports pause or play.
     */
    public final void togglePlay(View view) {
        if (playbackService.isPlaying()) {
            playbackService.onPause();
            ((PlayPauseView) view).showPlay();
            waveHelper.stop();
        } else {
            playbackService.onPlay(currentTrack);
            ((PlayPauseView) view).showPause();
            waveHelper.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back collapses an expanded panel first, and only closes the screen when the panel is not
        // expanded.
        if (panelExpanded) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                if (panelExpanded) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    super.onBackPressed();
                    finish();
                }
                break;

            case R.id.btn_play:
                // Ignored until a track has been chosen, because togglePlay would otherwise hand a
                // null track to the player.
                if (currentTrack != null) {
                    togglePlay(v);
                }
                break;

            case R.id.btn_play_main:
                if (currentTrack != null) {
                    togglePlay(v);
                }
                break;

            case R.id.btn_forward:
                playbackService.onSkipToNext();
                break;

            case R.id.btn_backward:
                playbackService.onSkipToPrevious();
                break;

            case R.id.slideBottomView:

                // The panel can only be expanded once showTrack has written a title to the mini
                // bar. Before that the panel is disabled and a toast is shown; the next tap after
                // a track is set enables it again.
                if (bottomSongNameText.getText().toString().length() > 0) {
                    slidingLayout.setEnabled(true);
                    slidingLayout.setClickable(true);
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    Toast.makeText(context, "Please Select Song First", Toast.LENGTH_SHORT).show();
                    slidingLayout.setEnabled(false);
                    slidingLayout.setClickable(false);
                }
                break;
        }
    }
}
