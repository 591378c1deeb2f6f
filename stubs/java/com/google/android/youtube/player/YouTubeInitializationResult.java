// Stand-in for the YouTube Android Player API (not published to Maven): why a player could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * Only two of the real API's many initialization results exist here.
     */
    SUCCESS, SERVICE_MISSING
}
