package com.fenmezo.mcvideo.wgv300;

import obfuscated.LogHelper;

/**
 * The V-300 body camera's state shared by wgv300 and its handlers: the listener that hears the
 * camera's detail updates (see wgv300EventListener), whether a live stream is running, and when
 * the camera's Wi-Fi link was last kept alive while streaming (wgv300 asks for that at most once a
 * minute while frames arrive).
 */
public final class wgv300CameraDetails {
    private static final String TAG = "wgv300CameraDetails";

    private static wgv300CameraDetails sInstance;

    private wgv300EventListener mEventListener;
    private boolean mLiveStreaming;
    private long mLastKeepAlive;

    private wgv300CameraDetails() {
    }

    public static synchronized wgv300CameraDetails getInstance() {
        if (sInstance == null) {
            sInstance = new wgv300CameraDetails();
        }
        return sInstance;
    }

    public synchronized void setWgv300EventListener(wgv300EventListener eventListener) {
        mEventListener = eventListener;
    }

    /** A stream start also starts the keep-alive interval. */
    public synchronized void startLiveStream() {
        LogHelper.logMessage(TAG, "startLiveStream");
        mLiveStreaming = true;
        mLastKeepAlive = System.currentTimeMillis();
    }

    public synchronized void stopLiveStream() {
        LogHelper.logMessage(TAG, "stopLiveStream");
        mLiveStreaming = false;
    }

    /** Only a running stream keeps the Wi-Fi link alive; after a stop the request is ignored. */
    public synchronized void keepWifiConnected() {
        if (!mLiveStreaming) {
            LogHelper.logMessage(TAG, "keepWifiConnected: no live stream");
            return;
        }
        long now = System.currentTimeMillis();
        LogHelper.logMessage(TAG, "keepWifiConnected: " + (now - mLastKeepAlive) + " ms since the last one");
        mLastKeepAlive = now;
    }
}
