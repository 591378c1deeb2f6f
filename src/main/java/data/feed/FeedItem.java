package data.feed;

/**
 * A track of a podcast album as its list and the audio player hold it: the player's media data (url, title, artist,
 * album, duration, art, play state) with the content's own fields (id, bucket, coins, lock, counts).
 */
public class FeedItem {
    public String id, parentId, artistId, bucketId, level, code;
    public String title, caption, dateTime, thumbnail, coins, locked;
    public String mediaUrl, mediaTitle, mediaArtist, mediaAlbum, mediaDuration;
    public int likeCount, commentCount;
    public int playState;

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getMediaArtist() {
        return mediaArtist;
    }

    /** The cover shown for the track. */
    public String getMediaArt() {
        return thumbnail;
    }

    /** Its length as the server gives it (seconds). */
    public String getMediaDuration() {
        return mediaDuration;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
