// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk; its engine is native and can't start on the JVM): no media.
// Joining a channel reports the join to the app's handler; another user's arrival (with its first video frame) and
// leaving are reported when a test's own call says so (remoteUserJoined / remoteUserLeft).
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    private static final List<RtcEngine> engines = new CopyOnWriteArrayList<>();
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid, role = Constants.CLIENT_ROLE_BROADCASTER;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("invalid app id");
        RtcEngine engine = new RtcEngine(handler);
        engines.add(engine);
        return engine;
    }

    public static synchronized void destroy() {
        engines.clear();
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1000 + engines.indexOf(this);
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        return 0;
    }

    public int setClientRole(int role) {
        int old = this.role;
        this.role = role;
        if (channel != null && old != role) handler.onClientRoleChanged(old, role);
        return 0;
    }

    /** Another user (the artist's broadcast, the other side of a call) joins a channel: engines in it are told. */
    public static void remoteUserJoined(String channelName, int remoteUid) {
        for (RtcEngine e : engines)
            if (channelName.equals(e.channel)) {
                e.handler.onUserJoined(remoteUid, 0);
                e.handler.onFirstRemoteVideoDecoded(remoteUid, 320, 240, 0);
            }
    }

    /** That user leaves the channel. */
    public static void remoteUserLeft(String channelName, int remoteUid) {
        for (RtcEngine e : engines)
            if (channelName.equals(e.channel)) e.handler.onUserOffline(remoteUid, Constants.USER_OFFLINE_QUIT);
    }

    public int enableVideo() { return 0; }

    public int setChannelProfile(int profile) { return 0; }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }

    public int setAudioProfile(int profile, int scenario) { return 0; }

    public int setupLocalVideo(VideoCanvas canvas) { return 0; }

    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }

    public int muteLocalAudioStream(boolean muted) { return 0; }

    public int muteLocalVideoStream(boolean muted) { return 0; }

    public int switchCamera() { return 0; }
}
