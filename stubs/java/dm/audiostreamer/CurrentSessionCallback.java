// Stand-in for DMAudioStreamer (dm.audiostreamer, an app-specific fork, not published): what the player tells its screen.
package dm.audiostreamer;

import data.feed.FeedItem;

public interface CurrentSessionCallback {
    void updatePlaybackState(int state);

    void playSongComplete();

    void currentSeekBarPosition(int progress);

    void playCurrent(int index, FeedItem currentAudio);

    void playNext(int index, FeedItem currentAudio);

    void playPrevious(int index, FeedItem currentAudio);
}
