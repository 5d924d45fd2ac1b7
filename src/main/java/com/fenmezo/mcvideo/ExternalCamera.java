/*
 * Abstract base for an external camera used as the video source of calls. A connectivity manager
 * created per instance reports service, network, connection and stream state back through the
 * on*StateChanged methods, which keep the video source registry in step, publish presence and
 * forward to one listener; media callbacks are only forwarded. Call setup runs through a small
 * state machine in changeCallState, guarded by a timer that forces failure when a step is too
 * slow. initiateVideoCall picks the external camera when it is connected, otherwise asks the user
 * through DisconnectedDialogTask or falls back to the internal camera. The newest constructed
 * instance is kept in a static field.
 */
package com.fenmezo.mcvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.util.Size;

import com.fenmezo.mcvideo.videosource.VideoSource;
import com.fenmezo.mcvideo.videosource.VideoSourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;
import java.util.function.Predicate;

import obfuscated.APIAgent;
import obfuscated.AudioController;
import obfuscated.CallManager;
import obfuscated.CallsService;
import obfuscated.CallStatus;
import obfuscated.ComponentKey;
import obfuscated.ConnectionType;
import obfuscated.DisconnectReason;
import obfuscated.LogHelper;
import obfuscated.ServiceLocator;
import obfuscated.VideoCallHandler;

/**
 * Subclasses supply the camera name, which keys the video source registry, and the network and
 * live stream start/stop operations.
 */
public abstract class ExternalCamera {

    public enum Reason {
        UNKNOWN,
        BLUETOOTH_DISABLED,
        WIFI_UNAVAILABLE,
        WIFI_DISABLED
    }

    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    public enum DefaultCamera {
        INTERNAL,
        EXTERNAL
    }

    public interface Listener {
        void onConnectionStateChanged(ConnectionState state);
        void onNetworkStateChanged(ConnectionState state);
        void onServiceStateChanged(ConnectionState state);
        void onStreamStateChanged(ConnectionState state);
        void onVideoMetadataReceived(Size size, String frameRate);
        void onVideoFrameReceived(byte[] packet, boolean codecConfig);
        void onAudioMetadataReceived(String Codec, int AudioSampleRate, int AudioSampleSize);
        void onAudioCsdReceived(byte[] csd);
        void onAudioFrameReceived(byte[] packet);
        void onSpsPpsReceived(ByteBuffer sps, ByteBuffer pps);
    }

    /**
     * FAILED is only an input to changeCallState: that case stores DISCONNECTED, so getCallState
     * never returns FAILED.
     */
    public enum CallState {
        DISCONNECTED,
        TRYING,
        INITIATED,
        CONNECTED,
        FAILED
    }

    private final ExternalCameraConnectivityManager mConnectivityManager;
    private final BWCPresenceAndTelemetryManager mBwcPresenceAndTelemetryManager;

    /**
     * Set by start and cleared by stop; onCallConnected starts the live stream only while it is
     * true.
     */
    private boolean isRunning;

    private Listener mListener;
    /**
     * Null until a call is initiated, adopted on CONNECTED or taken from an incoming call; status
     * events for other ids are rejected.
     */
    private Long mCallId;
    private CallState mCallState = CallState.DISCONNECTED;
    /**
     * With EXTERNAL, a call placed while the camera is not connected asks the user; once the user
     * falls back, it becomes INTERNAL and later calls go straight to the phone's camera.
     */
    private DefaultCamera mDefaultCamera = DefaultCamera.EXTERNAL;

    final String TAG = "ExternalCamera";

    String cameraDisconnectedAlertDialogMessage = "No body camera detected. Do you want to use the phone's camera?";
    private String cameraReconnectedAlertDialogMessage = "Camera re-connected. Do you still want to place the call?";

    /**
     * Assigned on the UI thread by DisconnectedDialogTask; while non-null, connection changes
     * update its text and dismissPendingVideoCall acts on it.
     */
    AlertDialog cameraDisconnectedAlertDialog;

    /**
     * Constructing a new camera retires the previous one: its release() clears the static field,
     * the new presence manager's cache is cleared, and then this object becomes the instance.
     */
    public ExternalCamera() {
        mConnectivityManager = new ExternalCameraConnectivityManager(this);
        mBwcPresenceAndTelemetryManager = new BWCPresenceAndTelemetryManager();

        if (instance != null) {
            instance.release();
            mBwcPresenceAndTelemetryManager.clearCache();
        }

        instance = this;
    }

    static ExternalCamera instance;

    public static ExternalCamera getInstance() {
        return instance;
    }

    /**
     * Single timer guarding call setup; every reset cancels whatever timeout is pending.
     */
    final CallTimer mTimeoutTimer = new CallTimer();

    public final class CallTimer {
        public Timer timer = new Timer();

        /**
         * A cancelled java.util.Timer cannot take new tasks, so a fresh one replaces it; this also
         * drops any pending timeout.
         */
        public void resetTimer() {
            timer.cancel();
            timer = new Timer();
        }

        public void restartTimer(int timeout) {
            resetTimer();
            scheduleTimeout(timeout);
        }

        /**
         * The timeout is in milliseconds and fires on the Timer's own thread, forcing FAILED,
         * which resets the call to DISCONNECTED and calls onCallDisconnected.
         */
        public void scheduleTimeout(int timeout) {
            try {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        changeCallState(CallState.FAILED, null);
                    }
                }, timeout);
                LogHelper.info(TAG, "Timer scheduled, timeout - " + timeout);
            } catch (IllegalStateException e) {
                LogHelper.warn(TAG, "Timer already scheduled, ignore");
            }
        }
    }

    public final ConnectionState getServiceState() {
        return mConnectivityManager.getServiceState();
    }

    public final ConnectionState getNetworkState() {
        return mConnectivityManager.getNetworkState();
    }

    public final ConnectionState getStreamState() {
        return mConnectivityManager.getStreamState();
    }

    public final ConnectionState getConnectionState() {
        return mConnectivityManager.getConnectionState();
    }

    public final CallState getCallState() {
        return mCallState;
    }

    public long getCallId() {
        return mCallId;
    }

    public DefaultCamera getDefaultCamera() {
        return mDefaultCamera;
    }

    public void setDefaultCamera(DefaultCamera mDefaultCamera) {
        this.mDefaultCamera = mDefaultCamera;
    }

    public Listener getListener() {
        return mListener;
    }

    /**
     * If the network is not up, the thread is handed to the connectivity manager instead of being
     * started here; otherwise any parked thread is cleared and this one starts at once.
     */
    public void acceptIncomingPullRequest(Thread thread) {
        if (getNetworkState() != ConnectionState.CONNECTED) {
            mConnectivityManager.setCallAcceptor(thread);
        } else {
            mConnectivityManager.setCallAcceptor(null);
            thread.start();
        }
    }

    public abstract String getCameraName();
    public abstract void connectNetwork(boolean forgetDefaultDevice);

    public synchronized void onConnectionStateChanged(ConnectionState connectionState) {
        // Only CONNECTED maps to a connected source; CONNECTING counts as disconnected for the
        // registry.
        VideoSource.ConnectionState sourceState = connectionState == ConnectionState.CONNECTED ?
                VideoSource.ConnectionState.CONNECTED : VideoSource.ConnectionState.DISCONNECTED;
        VideoSourceManager.getInstance().updateVideoSourceConnectionState(getCameraName(), sourceState);
        // Presence depends on getConnectionState, so every connection change republishes it.
        publishPresence();

        if (mListener != null) {
            mListener.onConnectionStateChanged(connectionState);
        }

        // Keep the pending dialog's text in line with the camera's connection
        if (cameraDisconnectedAlertDialog != null) {
            // Only the dialog's text changes; the field cameraDisconnectedAlertDialogMessage keeps
            // its value, so a dialog created later still starts with the disconnected wording.
            setCameraDisconnectedAlertDialogMessage(connectionState == ConnectionState.CONNECTED ?
                    cameraReconnectedAlertDialogMessage : cameraDisconnectedAlertDialogMessage);
        }
    }

    public synchronized void onServiceStateChanged(ConnectionState serviceState) {
        String cameraName = getCameraName();
        if (serviceState == ConnectionState.CONNECTED) {
            // The source is registered as disconnected; onConnectionStateChanged later marks it
            // connected. Any other service state, including CONNECTING, removes it.
            VideoSource source = new VideoSource(cameraName, VideoSource.ConnectionState.DISCONNECTED);
            VideoSourceManager.getInstance().registerSource(source);
        } else {
            VideoSourceManager.getInstance().removeSource(cameraName);
        }

        if (mListener != null) {
            mListener.onServiceStateChanged(serviceState);
        }
    }

    public synchronized void onNetworkStateChanged(ConnectionState networkState) {
        if (mListener != null) {
            mListener.onNetworkStateChanged(networkState);
        }
    }

    public synchronized void onStreamStateChanged(ConnectionState streamState) {
        if (mListener != null) {
            mListener.onStreamStateChanged(streamState);
        }
    }

    public synchronized void onAudioMetadataReceived(String Codec, int AudioSampleRate, int AudioSampleSize) {
        if (mListener != null) {
            mListener.onAudioMetadataReceived(Codec, AudioSampleRate, AudioSampleSize);
        }
    }

    public synchronized void onAudioCsdReceived(byte[] csd) {
        if (mListener != null) {
            mListener.onAudioCsdReceived(csd);
        }
    }

    public synchronized void onAudioFrameReceived(byte[] packet) {
        if (mListener != null) {
            mListener.onAudioFrameReceived(packet);
        }
    }

    public synchronized void onVideoMetadataReceived(Size size, String frameRate) {
        if (mListener != null) {
            mListener.onVideoMetadataReceived(size, frameRate);
        }
        // Locale.US keeps ASCII digits, so a 1280 by 720 size gives "1280x720".
        onVideoStreamDetailsUpdated(String.format(Locale.US, "%dx%d", size.getWidth(), size.getHeight()), frameRate);
    }

    public synchronized void onVideoFrameReceived(byte[] packet, boolean codecConfig) {
        if (mListener != null) {
            mListener.onVideoFrameReceived(packet, codecConfig);
        }
    }

    public synchronized void onSpsPpsReceived(ByteBuffer sps, ByteBuffer pps) {
        if (mListener != null) {
            mListener.onSpsPpsReceived(sps, pps);
        }
    }

    /**
     * Without a live activity there is no UI to ask, so the consumer gets false at once and the
     * internal-camera branch of initiateVideoCall runs; the default camera is not changed here.
     */
    private void showCameraDisconnectedAlertDialog(final Consumer<Boolean> resultConsumer) {
        Activity activity = APIAgent.getOrCreateInstance().getActivity();
        if ((activity != null) && !activity.isFinishing()) {
            activity.runOnUiThread(new DisconnectedDialogTask(this, resultConsumer));
        } else {
            LogHelper.info(TAG, "Activity not available, will use internal camera");
            resultConsumer.accept(false);
        }
    }

    /**
     * Does nothing when no live activity exists. The null check sits inside the runnable because
     * it runs later on the UI thread.
     */
    public void setCameraDisconnectedAlertDialogMessage(final String message) {
        Activity activity = APIAgent.getOrCreateInstance().getActivity();
        if ((activity != null) && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cameraDisconnectedAlertDialog != null) {
                        cameraDisconnectedAlertDialog.setMessage(message);
                    }
                }
            });
        }
    }

    /**
     * Sets the device id and name for presence.
     *
     * @param deviceId   device id
     * @param deviceName device name
     */
    public synchronized void onDeviceInfoReceived(String deviceId, String deviceName) {
        LogHelper.info(TAG, String.format("onDeviceInfoReceived: deviceId %s, deviceName %s", deviceId, deviceName));
        mBwcPresenceAndTelemetryManager.updateDeviceId(deviceId);
        mBwcPresenceAndTelemetryManager.setDeviceName(deviceName);
    }

    /**
     * Sets the make + model for BWC Presence.
     *
     * @param makeModel single string containing make and model
     */
    public synchronized void onMakeModelReceived(String makeModel) {
        LogHelper.info(TAG, "onMakeModelReceived: " + makeModel);
        mBwcPresenceAndTelemetryManager.setMakeModel(makeModel);
    }

    /**
     * Sets the officer details such as id and name
     */
    public synchronized void onOfficerInfoReceived(String officerId, String officerName) {
        LogHelper.info(TAG, String.format("onOfficerInfoReceived: officerId %s, officerName %s", officerId, officerName));
        mBwcPresenceAndTelemetryManager.setOfficerName(officerName);
        mBwcPresenceAndTelemetryManager.setOfficerId(officerId);
    }

    /**
     * Sets the agency id for presence
     *
     * @param agencyId single string with agency id
     */
    public synchronized void onAgencyInfoReceived(String agencyId) {
        LogHelper.info(TAG, "onAgencyInfoReceived: " + agencyId);
        mBwcPresenceAndTelemetryManager.setAgencyId(agencyId);
    }

    /**
     * Sets the battery status for telemetery
     *
     * @param batteryStatusScore Integer on what the total available battery is at
     */
    public synchronized void onBatteryStatusChanged(int batteryStatusScore) {
        LogHelper.info(TAG, "onBatteryStatusChanged: " + batteryStatusScore);
        mBwcPresenceAndTelemetryManager.setBatteryLevel(batteryStatusScore);
    }

    /**
     * Sets the remaining recording time for telemetry
     *
     * @param remainingRecordingTimePctg a string that indicates the remaining recording
     *                                   time as a percentage
     */
    public synchronized void onMemoryStatusChanged(String remainingRecordingTimePctg) {
        LogHelper.info(TAG, "onMemoryStatusChanged: " + remainingRecordingTimePctg);
        mBwcPresenceAndTelemetryManager.setRemainingAvailableMemory(remainingRecordingTimePctg);
    }

    /**
     * Sets the recording status for telemetry
     * @param isRecording is recording, true, else false
     */
    public synchronized void onRecordingStatusChanged(boolean isRecording) {
        LogHelper.info(TAG, "onRecordingStatusChanged: " + isRecording);
        if (isRecording) {
            mBwcPresenceAndTelemetryManager.setRecordingStatus(BWCTelemetryInfo.RecordingState.RECORDING);
        } else {
            mBwcPresenceAndTelemetryManager.setRecordingStatus(BWCTelemetryInfo.RecordingState.NOT_RECORDING);
        }
    }

    /**
     * Sets video stream details for telemetry
     *
     * @param resolution video resolution as width x height
     * @param codec      single string containing codec value
     */
    public synchronized void onVideoStreamDetailsUpdated(String resolution, String codec) {
        LogHelper.info(TAG, "onVideoStreamDetailsUpdated: " + resolution + " " + codec);
        mBwcPresenceAndTelemetryManager.setVideoDetails(resolution, codec);
        publishPresence();
    }

    /**
     * Publishes presence on demand for BWC.
     */
    public synchronized void publishPresence() {
        // Only CONNECTED counts as ONLINE; CONNECTING and DISCONNECTED publish OFFLINE.
        BWCPresenceAndCapabilityInfo.PresenceStatus status = getConnectionState() == ConnectionState.CONNECTED ?
                BWCPresenceAndCapabilityInfo.PresenceStatus.ONLINE : BWCPresenceAndCapabilityInfo.PresenceStatus.OFFLINE;
        mBwcPresenceAndTelemetryManager.setPresenceState(status);
        mBwcPresenceAndTelemetryManager.publishPresence();

    }

    /**
     * Publishes telemetry on demand for BWC.
     */
    public synchronized void publishTelemetry() {
        // A failed presence publish is retried before telemetry, so telemetry does not go out
        // while the last presence attempt failed.
        if (mBwcPresenceAndTelemetryManager.lastPresencePublishState ==
                BWCPresenceAndTelemetryManager.PublishState.Failed) {
            publishPresence();
        }
        mBwcPresenceAndTelemetryManager.publishTelemetry();
    }

    /**
     * Example: TRYING arms a 2000 ms timeout; INITIATED with id 7 stores the id and rearms 30000
     * ms; CONNECTED with id 7 clears the timer and calls onCallConnected. If INITIATED does not
     * arrive within 2000 ms, the timer forces FAILED. Transitions not listed fall through to the
     * warning at the end. This method is not synchronized and can run on the timer thread.
     */
    public final void changeCallState(CallState state, Long callId) {
        LogHelper.info(TAG, String.format(Locale.US, "Call state update: %s -> %s, callId %d",
                mCallState.toString(), state.toString(), callId));

        switch (state) {
            // TRYING is accepted from any state and restarts setup from scratch.
            case TRYING: {
                mCallState = state;
                mTimeoutTimer.resetTimer();
                mTimeoutTimer.scheduleTimeout(2 * 1000);
                return;
            }
            case INITIATED: {
                // INITIATED counts only after TRYING; otherwise it is logged and ignored.
                if (mCallState == CallState.TRYING) {
                    mCallState = state;
                    mCallId = callId;

                    mTimeoutTimer.restartTimer(30 * 1000);

                    onCallInitiated();
                    return;
                }
                break;
            }
            case CONNECTED: {
                // CONNECTED and DISCONNECTED compare callId with equals, so callers must pass a
                // non-null id there; TRYING and FAILED ignore it and are called with null.
                if ((mCallState == CallState.INITIATED) && callId.equals(mCallId)) {
                    mCallState = state;
                    mTimeoutTimer.resetTimer();

                    onCallConnected();
                    return;
                } else if (mCallState == CallState.CONNECTED) {
                    // Ignore
                    return;
                } else if (mCallState == CallState.DISCONNECTED) {
                    // Coming from DISCONNECTED, for example after the internal-camera path, the
                    // state and id are adopted without touching the timer or calling
                    // onCallConnected.
                    mCallState = state;
                    mCallId = callId;
                    return;
                }
                break;
            }
            case DISCONNECTED: {
                // Any active state ends only for the same call id; a stale id from an earlier call
                // is logged and ignored.
                if ((mCallState != CallState.DISCONNECTED) && callId.equals(mCallId)) {
                    mCallState = state;
                    mTimeoutTimer.resetTimer();

                    onCallDisconnected();
                    return;
                }
                break;
            }
            case FAILED: {
                // Failure always lands on DISCONNECTED, whatever the current state.
                mCallState = CallState.DISCONNECTED;
                mTimeoutTimer.resetTimer();

                onCallDisconnected();
                return;
            }
        }

        LogHelper.warn(TAG, String.format(Locale.US,"Unexpected state %s for callId %d",
                state.toString(), callId));
    }

    /**
     * Jumps straight to INITIATED without TRYING or a timer, so only status events move this call
     * on. When subscribeToVideoSession is false, the network is not requested here.
     */
    public void handleIncomingVideoCall(Long callId, boolean subscribeToVideoSession) {
        if (getConnectionState() == ConnectionState.CONNECTED) {
            mCallState = CallState.INITIATED;
            mCallId = callId;

            subscribeOnVideoCallStatus();
            VideoSourceManager.getInstance().setActiveSource(getCameraName());

            if (subscribeToVideoSession) {
                onCallInitiated();
            }
        } else {
            LogHelper.info(TAG, "External camera is not connected");
        }
    }

    /**
     * Cancels the video call with a reason based on the camera connection state.
     */
    void cancelVideoCall() {
        cancelVideoCall((getConnectionState() == ConnectionState.CONNECTED) ?
                    DisconnectReason.DISCONNECT_REASON_NORMAL :
                    DisconnectReason.DISCONNECT_REASON_CAMRERA_UNAVAILABLE);
        }

    /**
     * Cancels the current video call on a background thread.
     *
     * @param reason disconnect reason
     */
    public final void cancelVideoCall(final DisconnectReason reason) {
        // The notification runs on a new thread, so the caller returns without waiting for it.
        Runnable disconnectRunnable = new Runnable() {
            @Override
            public void run() {
                VideoCallHandler.getInstance().notifyVideoCallDisconnectToUI2(
                        VideoCallHandler.getInstance().getCallId(),
                        reason.getValue());
            }
        };
        Thread disconnectThread = new Thread(disconnectRunnable);
        disconnectThread.start();
    }

    public void subscribeOnVideoCallStatus() {
        VideoCallHandler.getInstance().setCallStatusListener(
                new VideoCallHandler.CallStatusListener() {
                    @Override
                    public void onCallStatusChanged(final Long callId, ConnectionType status) {
                        LogHelper.info(TAG, "onCallStatusChanged: " + status);
                        switch (status) {
                            // A floor change is handled like a connect, so it can complete setup
                            // or adopt a call in the same way.
                            case ENUM_CONNECTED:
                            case ENUM_FLOOR_CHANGE:
                                changeCallState(CallState.CONNECTED, callId);
                                return;
                            case ENUM_DISCONNECTED:
                                changeCallState(CallState.DISCONNECTED, callId);
                                // After a disconnect the listener is removed, so further statuses
                                // are ignored until the next subscribe.
                                VideoCallHandler.getInstance().setCallStatusListener(null);
                                return;
                            default:
                                return;
                        }
                    }
                });
    }

    /**
     * The consumer runs either at once (camera connected or default INTERNAL) or later on the UI
     * thread after the dialog. callback.test(true) must place the call and return whether it
     * worked; the handler's call id is read only after it returns.
     */
    public final void initiateVideoCall(final Predicate<Boolean> callback) {
        LogHelper.info(TAG, "Initiating video call");

        final Consumer<Boolean> resultConsumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean cameraConnected) {
                if (cameraConnected) {
                    // Arms the 2000 ms guard before placing the call; the INITIATED step then
                    // rearms it for 30000 ms.
                    changeCallState(CallState.TRYING, null);

                    if (callback.test(true)) {
                        Long callId = VideoCallHandler.getInstance().getCallId();
                        changeCallState(CallState.INITIATED, callId);
                        subscribeOnVideoCallStatus();
                        VideoSourceManager.getInstance().setActiveSource(getCameraName());
                    } else {
                        changeCallState(CallState.FAILED, null);
                    }
                } else {
                    // The internal-camera path leaves the state at DISCONNECTED; the subscribed
                    // listener later adopts the call through the DISCONNECTED to CONNECTED branch.
                    if (callback.test(false)) {
                        subscribeOnVideoCallStatus();
                    }
                }
            }
        };

        if (getConnectionState() == ConnectionState.CONNECTED) {
            initiateVideoCallUsingExternalCamera(resultConsumer);
        } else {
            // The user is asked only while the default is EXTERNAL; with INTERNAL the call falls
            // back without a dialog.
            initiateVideoCallUsingInternalCamera(resultConsumer, (mDefaultCamera == DefaultCamera.EXTERNAL));
        }
    }

    public void dismissPendingVideoCall() {
        // Acts only when a dialog has been created; the call is cancelled with a reason picked
        // from the current connection state.
        if (cameraDisconnectedAlertDialog != null) {
            cameraDisconnectedAlertDialog.dismiss();
            cancelVideoCall();
        }
    }

    public final void endVideoCall() {
        LogHelper.info(TAG, "End video call requested");
        CallsService callsService = (CallsService) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CALLS_INTERFACE);
        long callId = VideoCallHandler.getInstance().getCallId();
        // A call id of -1 is treated as no active call, and nothing is ended.
        if (callsService != null && callId != -1) {
            callsService.endCall(Long.toString(callId));
        }
    }

    /**
     * The listener is set first so state callbacks caused by the network request below reach it.
     */
    public void start(Listener listener) {
        mListener = listener;
        isRunning = true;
        getConnectivityManager().setRunning(true);

        switch (getNetworkState()) {
        case DISCONNECTED:
            // Only a disconnected network is asked to connect; while CONNECTING, the stream is
            // left for later callbacks.
            getConnectivityManager().setNetworkConnected(true);
            break;

        case CONNECTING:
            LogHelper.info(TAG, "Network is being connected");
            break;

        case CONNECTED:
            startLiveStream();
            break;
        }
    }

    public void stop() {
        isRunning = false;
        getConnectivityManager().setRunning(false);
        // Clears isRunning, so a call that connects afterwards does not restart the stream.
        stopLiveStream();
    }

    public void release() {
        // Clears the static field even if it now points to another instance.
        instance = null;
    }

    public void onCallInitiated() {
        LogHelper.info(TAG, "On call initiated");
        // Drops any parked pull-request thread before asking the connectivity manager for the
        // network.
        getConnectivityManager().setCallAcceptor(null);
        getConnectivityManager().setNetworkConnected(true);
    }

    public void onCallConnected() {
        LogHelper.info(TAG, "On call connected");
        // The stream starts only if the network is up, no stream is running yet and start() was
        // called without a later stop().
        if ((getNetworkState() == ConnectionState.CONNECTED) &&
                (getStreamState() == ConnectionState.DISCONNECTED) &&
                isRunning) {
            startLiveStream();
        }
    }

    public void onCallDisconnected() {
        LogHelper.info(TAG, "On call disconnected");
        // Network teardown is requested for every disconnect or failure, including timeouts.
        getConnectivityManager().setNetworkConnected(false);
    }

    public ExternalCameraConnectivityManager getConnectivityManager() {
        return mConnectivityManager;
    }

    public BWCPresenceAndTelemetryManager getBwcPresenceAndTelemetryManager() {
        return mBwcPresenceAndTelemetryManager;
    }

    public abstract void startLiveStream();
    public abstract void stopLiveStream();

    public final void startVideoCall() {
        // A new call may start only from DISCONNECTED; otherwise a warning is logged and nothing
        // changes.
        if (mCallState == CallState.DISCONNECTED) {
            LogHelper.info(TAG, "Starting video call");

            String filePath = Environment.getExternalStorageDirectory().getPath() + "/PTT/bodycamtarget.txt";
            try {
                //Reading target from file
                String targetValue = new Scanner(new File(filePath)).useDelimiter("\\Z").next();
                // The file's contents are appended as-is after the fixed prefix.
                String videoCallCommand = "ET=113;CT=3;UR=" + targetValue;
                CallManager.getInstance().setMultiMediaEnabled(true);
                CallManager.getInstance().setCallerId(videoCallCommand);
                AudioController.getInstance().sendAppToAppStatus();
                // Arms the 2000 ms timeout; if INITIATED does not follow in time, the call fails.
                changeCallState(CallState.TRYING, null);
            } catch(FileNotFoundException e){
                LogHelper.warn(TAG, "File not found: " + filePath);
                changeCallState(CallState.FAILED, null);
            } catch(NoSuchElementException e){
                LogHelper.warn(TAG, "Target file is empty: " + filePath);
                changeCallState(CallState.FAILED, null);
            }
        } else {
            LogHelper.warn(TAG, "Wrong call state: " + mCallState.toString());
        }
    }

    public void initiateVideoCallUsingExternalCamera(Consumer<Boolean> resultConsumer) {
        LogHelper.info(TAG, "Camera connected, starting now");
        // Choosing the external camera resets the default, so a later disconnect asks the user
        // again.
        setDefaultCamera(DefaultCamera.EXTERNAL);
        resultConsumer.accept(true);
    }

    public void initiateVideoCallUsingInternalCamera(Consumer<Boolean> resultConsumer, Boolean askForPermission) {
        if (askForPermission){
            LogHelper.info(TAG, "Camera disconnected, asking user");
            showCameraDisconnectedAlertDialog(resultConsumer);
        } else {
            LogHelper.info(TAG, "Camera disconnected, using internal one");
            // Fixes the default to INTERNAL, so later calls skip the dialog until the external
            // camera is used again.
            setDefaultCamera(DefaultCamera.INTERNAL);
            resultConsumer.accept(false);
        }
    }
}
