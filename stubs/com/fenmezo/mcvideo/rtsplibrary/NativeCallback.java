package com.fenmezo.mcvideo.rtsplibrary;

/**
 * STAND-IN for the callback interface of the native RTSP client library (a JNI library that can't
 * be had here; see RtspClient): what the client reports about one play() - the connection's
 * progress and end, the stream's metadata, H.264 SPS/PPS, and each video and audio frame.
 */
public interface NativeCallback {

    void onAudioFrameReceived(byte[] audio);

    void onConnectionClosed();

    void onConnectionFailed();

    void onConnectionInitiated();

    void onConnectionOpened();

    void onMetadataReceived(int width, int height, String format);

    void onSpsPpsReceived(byte[] sps, byte[] pps);

    void onVideoFrameReceived(byte[] frame, boolean isKeyFrame);
}
