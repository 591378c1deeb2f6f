// Stand-in for the Agora RTC SDK (its engine is native and can't start on the JVM): the constants the app names.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0, CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1, CLIENT_ROLE_AUDIENCE = 2;
    public static final int RENDER_MODE_HIDDEN = 1, RENDER_MODE_FIT = 2;
    public static final int AUDIO_PROFILE_DEFAULT = 0, AUDIO_SCENARIO_DEFAULT = 0;
    public static final int USER_OFFLINE_QUIT = 0;
}
