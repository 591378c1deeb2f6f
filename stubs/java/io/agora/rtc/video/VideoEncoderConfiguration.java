// Stand-in for the Agora RTC SDK: the video encoder's settings (kept, nothing is encoded).
package io.agora.rtc.video;

/**
 * Holds four settings and two preset sizes; the library's class has more, such as mirror mode.
 */
public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public final int width, height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum FRAME_RATE { FRAME_RATE_FPS_15, FRAME_RATE_FPS_24 }

    public enum ORIENTATION_MODE { ORIENTATION_MODE_ADAPTIVE, ORIENTATION_MODE_FIXED_PORTRAIT }

    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240), VD_640x360 = new VideoDimensions(640, 360);
    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
