/*
 * Connects a body-worn camera, reached through a companion app client, to the ExternalCamera base
 * class. The constructor builds the client on a background task, registers a device listener that
 * forwards battery, recording, operator and connection changes, and asks the client to connect to
 * the service. startLiveStream sets a started flag and requests a live stream. Metadata then sets
 * the video and audio stream indexes and a frame format version. Incoming frames are routed by
 * index, either to an IsoStreamParser for video or passed on whole as audio. stopLiveStream clears
 * the flag and closes the controller that the stream connection opened.
 */
package com.fenmezo.mcvideo.edesix;

import android.content.Context;
import android.util.Log;
import android.util.Size;

import com.fenmezo.mcvideo.ExternalCamera;
import com.fenmezo.mcvideo.IsoStreamParser;
import com.fenmezo.mcvideo.edesix.client.CompanionAppClient;
import com.fenmezo.mcvideo.edesix.client.CompanionAppClientListener;
import com.fenmezo.mcvideo.edesix.client.CompanionAppError;
import com.fenmezo.mcvideo.edesix.client.CompanionAppLiveStreamController;
import com.fenmezo.mcvideo.edesix.client.CompanionAppLiveStreamListener;
import com.fenmezo.mcvideo.edesix.client.CompanionAppLogger;
import com.fenmezo.mcvideo.edesix.client.data.CompanionAppLiveStreamMeta;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

import obfuscated.TaskRunner;

public class EdesixCamera extends ExternalCamera {

    private static final String TAG = "EdesixCamera";

    private static final String Name = "VB-400";

    /* Client to connect to companion app */
    private CompanionAppClient client;
    /**
     * Set in connectionOpened and cleared in connectionClosed, so non-null means a stream
     * connection is open; stopLiveStream uses this to choose between closing it and reporting
     * DISCONNECTED itself.
     */
    private CompanionAppLiveStreamController cameraController;
    /**
     * A new parser is created for each opened connection, so partial video data is not carried
     * over from an earlier connection; while it is null, frameReceived skips video data.
     */
    private IsoStreamParser mIsoStreamParser;
    /**
     * Zero means frames carry no header, so every frame is given index mVideoIdx and handled as
     * video.
     */
    private int mVersion = 0;
    /**
     * Both indexes start at 0 until metadata sets them; while they are equal, the video check runs
     * first and wins.
     */
    private int mVideoIdx = 0;
    private int mAudioIdx = 0;
    private boolean mIsSpsPpsReported;
    /**
     * Gates both frame and metadata handling, so stream callbacks do nothing unless a live stream
     * has been requested and not stopped.
     */
    private boolean mIsLiveStreamStarted;

    final CompanionAppClientListener deviceListener = new CompanionAppClientListener() {

        @Override
        public void batteryStatusChanged(int level) {
            onBatteryStatusChanged(level);
        }

        @Override
        public void deviceStatusChanged(boolean isConnected) {
            getConnectivityManager().deviceStatusChanged(isConnected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
        }

        @Override
        public void networkStatusChanged(boolean isConnected) {
            getConnectivityManager().networkStatusChanged(isConnected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
        }

        @Override
        public void operatorChanged(String operatorId) {
            onAgencyInfoReceived(operatorId);
            // Each operator change also reports device info with a fixed identifier and the model
            // name.
            onDeviceInfoReceived("000-000", Name);
        }

        @Override
        public void recordingStatusChanged(boolean isRecording) {
            onRecordingStatusChanged(isRecording);
            // Telemetry is published after the recording state is updated, so it carries the new
            // state.
            publishTelemetry();
        }

        @Override
        public void serviceStatusChanged(boolean isConnected) {
            getConnectivityManager().serviceStatusChanged(isConnected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
        }
    };

    final CompanionAppLiveStreamListener liveStreamListener = new CompanionAppLiveStreamListener() {

        @Override
        public void connectionClosed() {
            Log.d(TAG, "connectionClosed");
            // With these cleared, a later stopLiveStream reports DISCONNECTED directly, and
            // frameReceived skips video until a new connection opens.
            cameraController = null;
            mIsoStreamParser = null;
            getConnectivityManager().streamStatusChanged(ConnectionState.DISCONNECTED);
        }

        @Override
        public void connectionInitiated() {
            getConnectivityManager().streamStatusChanged(ConnectionState.CONNECTING);
        }

        @Override
        public void connectionOpened(CompanionAppLiveStreamController controller) {
            Log.d(TAG, "connectionOpened");
            cameraController = controller;
            mIsoStreamParser = new IsoStreamParser();
        }

        @Override
        public void frameReceived(ByteBuffer buffer) {
            if(mIsLiveStreamStarted) {
                // Get frame index
                int idx = mVideoIdx;
                Log.d(TAG, "frameReceived: size " + buffer.remaining());
                // Reported on every frame, so the stream shows CONNECTED only once data actually
                // arrives, not when the connection opens.
                getConnectivityManager().streamStatusChanged(ConnectionState.CONNECTED);
                // A versioned frame starts with a 12-byte header: 2 skipped bytes, a one-byte
                // stream index, one skipped byte, a 4-byte timestamp and a 4-byte sequence number.
                // The buffer is left positioned at the payload. For example, an index byte of 1
                // with mAudioIdx 1 sends the frame to the audio branch.
                if (mVersion > 0) {
                    buffer.getShort();
                    idx = buffer.get();
                    buffer.get();
                    int timeStamp = buffer.getInt();
                    int sequenceNumber = buffer.getInt();
                    Log.d(TAG, String.format("frameReceived: idx=%d, ts=%d, sn=%d", idx, timeStamp, sequenceNumber));
                }
                if (idx == mVideoIdx) {
                    if (mIsoStreamParser != null) {
                        mIsoStreamParser.setData(buffer);
                        // Checked after setData so that SPS and PPS found in this very buffer are
                        // reported at once; the flag limits the report to the first time both are
                        // available.
                        if (!mIsSpsPpsReported && mIsoStreamParser.isSpsAndPpsAvailable()) {
                            onSpsPpsReceived(mIsoStreamParser.getSPS(), mIsoStreamParser.getPPS());
                            mIsSpsPpsReported = true;
                        }
                        // One buffer can yield zero, one or several complete frames, so the loop
                        // drains the parser until getFrame returns null.
                        while (true) {
                            IsoStreamParser.Frame frame = mIsoStreamParser.getFrame();
                            if (frame == null) break;
                            onVideoFrameReceived(frame.mData.array(), frame.mIsKey);
                        }
                    }
                } else if (idx == mAudioIdx) {
                    // Copies only the bytes after the header, if one was read, into a new array.
                    int size = buffer.remaining();
                    byte[] data = new byte[size];
                    for (int i = 0; i < size; i++) {
                        data[i] = buffer.get();
                    }
                    // Payloads of up to 2 bytes are passed on as codec setup data, and longer ones
                    // as audio frames; a 2-byte payload goes to onAudioCsdReceived.
                    if (size > 2) {
                        onAudioFrameReceived(data);
                    } else {
                        onAudioCsdReceived(data);
                    }
                } else {
                    Log.d(TAG, String.format("frameReceived: Unexpected idx %d", idx));
                }
            }
        }

        @Override
        public void metadataReceived(CompanionAppLiveStreamMeta meta) {
            if(mIsLiveStreamStarted) {
                // The version applies to frames parsed after this metadata arrives.
                mVersion = meta.version;

                if (meta.audioSet) {
                    mAudioIdx = meta.audioIdx;
                    Log.d(TAG, String.format("metadataReceived: Audio: idx %d, codec %s(%dx%dHz)",
                            meta.audioIdx, meta.audioCodec, meta.audioChannels, meta.audioSampleRate));
                    onAudioMetadataReceived(meta.audioCodec + "-LEFT", meta.audioChannels, meta.audioSampleRate);
                }

                if (meta.videoSet) {
                    mVideoIdx = meta.videoIdx;

                    Log.d(TAG, String.format("metadataReceived: Video: idx %d, codec %s(%dx%d)",
                            meta.videoIdx, meta.videoCodec, meta.videoWidth, meta.videoHeight));

                    onVideoMetadataReceived(new Size(meta.videoWidth, meta.videoHeight), meta.videoCodec);
                }
            }
        }

    };

    public EdesixCamera(Context context) {

        // The client is created and connected on a task, so the constructor returns before client
        // is set; connectNetwork and startLiveStream call client directly and rely on this task
        // having run.
        TaskRunner.execute(new Runnable(){

            @Override
            public void run(){
                client = new CompanionAppClient(context, new CompanionAppLogger() {
                    @Override
                    public void log(int i, String s, String s1) {
                        Log.d(TAG, s1);
                    }

                    @Override
                    public void log(int i, String s, String s1, Throwable throwable) {
                        Log.d(TAG, s1);
                        Log.d(TAG, throwable.toString());
                    }
                });
                client.addListener(deviceListener);
                try {
                    // CONNECTING is reported before the connect attempt; if setServiceConnected
                    // throws IOException, the failure is only logged.
                    getConnectivityManager().serviceStatusChanged(ConnectionState.CONNECTING);
                    client.setServiceConnected(true);
                    return;
                } catch (IOException e) {
                    Log.d(TAG, "Failed connect to Companion App: "+ e);
                    return;
                }
            }

        });

    }

    @Override
    public void connectNetwork(boolean shouldConnect) {
        client.setNetworkConnected(shouldConnect);
    }

    @Override
    public String getCameraName(){
        return Name;
    }

    @Override
    public void release() {
        try {
            Log.d(TAG, String.format("Releasing Edesix cam"));
            // The stream is stopped before the service is disconnected and the listener removed.
            // An IOException from that sequence is logged, and super.release still runs.
            stopLiveStream();
            if (client != null) {
                client.setServiceConnected(false);
                client.removeListener(deviceListener);
            }
        } catch (IOException e) {
            Log.d(TAG, String.format("Error in Edesix Cam release: " + e));
        }
        super.release();
    }

    @Override
    public void startLiveStream() {
        Log.d(TAG, "Starting live stream..");
        // Any result other than NONE ends the video call; telemetry is published whatever the
        // result.
        Consumer < CompanionAppError > resultConsumer = new Consumer < CompanionAppError > () {
            @Override
            public void accept(CompanionAppError result) {
                Log.d(TAG, "connectToLiveStream: result = " + result);
                if(result != CompanionAppError.NONE) {
                    endVideoCall();
                }
                publishTelemetry();
            }
        };
        getConnectivityManager().streamStatusChanged(ConnectionState.CONNECTING);
        client.connectToLiveStream(liveStreamListener, resultConsumer);
        mIsLiveStreamStarted = true;
    }

    @Override
    public void stopLiveStream() {
        // Cleared first so that frames and metadata arriving while the controller closes are
        // ignored.
        mIsLiveStreamStarted = false;
        if(cameraController != null) {
            Log.d(TAG, "Stopping live stream..");
            cameraController.close();
        } else {
            // With no open controller, DISCONNECTED is reported here directly instead of through
            // connectionClosed.
            getConnectivityManager().streamStatusChanged(ConnectionState.DISCONNECTED);
        }
    }
}
