package com.fenmezo.mcvideo.rtsplibrary;

/**
 * STAND-IN for the native RTSP client library (an RTSP/RTSPS player on a JNI library that can't
 * be had here), with only the members the V-300 camera (wgv300) calls. It opens no connection and
 * makes up no media: play() reports to its NativeCallback that the connection was started and that
 * no stream could be opened, so the caller takes its connection-failed path. bindToNetwork keeps
 * the network the stream would have been bound to.
 */
public class RtspClient {

    private static long sNetworkHandle;

    private final NativeCallback mCallback;
    private volatile boolean mStopped;

    public RtspClient(NativeCallback callback) {
        mCallback = callback;
    }

    /** Binds the client's sockets to the network with this handle (Network.getNetworkHandle()). */
    public static synchronized void bindToNetwork(long networkHandle, int flags) {
        sNetworkHandle = networkHandle;
    }

    /** Plays the stream at url on the calling thread; here it ends at once, having failed. */
    public void play(String url) {
        mStopped = false;
        mCallback.onConnectionInitiated();
        if (!mStopped) {
            mCallback.onConnectionFailed();
        }
    }

    /** Ends a play() in progress. */
    public void stop() {
        mStopped = true;
    }
}
