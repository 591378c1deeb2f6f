// Stand-in for DMAudioStreamer's AudioStreamingManager (dm.audiostreamer, an app-specific fork, not published; its
// streaming service and notification need a device): it keeps the play list, the current track and the play state and
// tells the subscribed screen, but plays no sound: while "playing", the position runs with the clock and is told to
// the screen every second, as the library's seek bar updates do.
package dm.audiostreamer;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import data.feed.FeedItem;

/**
 * Only stores the notification flag and pending intent and never posts a notification, unlike the
 * library, which shows a player notification when it is turned on; getInstance also ignores its
 * context.
 */
public class AudioStreamingManager {
    private static AudioStreamingManager instance;

    public int mLastPlaybackState = PlaybackState.STATE_NONE;
    private final List<FeedItem> mediaList = new ArrayList<>();
    private FeedItem currentAudio;
    private CurrentSessionCallback callback;
    private boolean playMultiple;
    private boolean showPlayerNotification;
    private PendingIntent pendingIntent;
    private long position, since; // the position when it last stopped moving or moved on, and the clock then
    private Handler handler;
    private final Runnable seekBarTask = new Runnable() {
        @Override
        public void run() {
            scheduleSeekBarUpdate();
            if (isPlaying()) handler.postDelayed(this, 1000);
        }
    };

    public static synchronized AudioStreamingManager getInstance(Context context) {
        if (instance == null) instance = new AudioStreamingManager();
        return instance;
    }

    public void subscribesCallBack(CurrentSessionCallback callback) {
        this.callback = callback;
    }

    public void unSubscribeCallBack() {
        callback = null;
    }

    public void setMediaList(List<FeedItem> list) {
        mediaList.clear();
        if (list != null) mediaList.addAll(list);
    }

    public void setPlayMultiple(boolean playMultiple) {
        this.playMultiple = playMultiple;
    }

    public void setShowPlayerNotification(boolean show) {
        this.showPlayerNotification = show;
    }

    public void setPendingIntentAct(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public boolean isPlaying() {
        return mLastPlaybackState == PlaybackState.STATE_PLAYING;
    }

    public FeedItem getCurrentAudio() {
        return currentAudio;
    }

    public void onPlay(FeedItem audio) {
        if (audio == null) return;
        if (audio != currentAudio) {
            position = 0;
            since = SystemClock.elapsedRealtime();
        }
        currentAudio = audio;
        setState(PlaybackState.STATE_PLAYING);
        if (callback != null) callback.playCurrent(mediaList.indexOf(audio), audio);
    }

    public void onPause() {
        setState(PlaybackState.STATE_PAUSED);
    }

    public void onSkipToNext() {
        int index = mediaList.indexOf(currentAudio) + 1;
        if (!playMultiple || index <= 0 || index >= mediaList.size()) return;
        onPlay(mediaList.get(index));
        if (callback != null) callback.playNext(index, currentAudio);
    }

    public void onSkipToPrevious() {
        int index = mediaList.indexOf(currentAudio) - 1;
        if (!playMultiple || index < 0) return;
        onPlay(mediaList.get(index));
        if (callback != null) callback.playPrevious(index, currentAudio);
    }

    public void onSeekTo(long position) {
        this.position = position;
        since = SystemClock.elapsedRealtime();
    }

    public void scheduleSeekBarUpdate() {
        if (callback != null) callback.currentSeekBarPosition((int) currentPosition());
    }

    private long currentPosition() {
        return isPlaying() ? position + SystemClock.elapsedRealtime() - since : position;
    }

    private void setState(int state) {
        position = currentPosition();
        since = SystemClock.elapsedRealtime();
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(seekBarTask);
        if (state == PlaybackState.STATE_PLAYING) handler.postDelayed(seekBarTask, 1000);
        mLastPlaybackState = state;
        if (currentAudio != null) currentAudio.setPlayState(state);
        if (callback != null) callback.updatePlaybackState(state);
    }
}
