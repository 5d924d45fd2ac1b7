/*
 * Tracks four separate connection states of an external camera (device, network, service and
 * stream) and reacts to each change by reconnecting, restarting the stream, ending the call or
 * prompting the user. Every real change is also forwarded to the camera. Callers report changes
 * through the status methods; the network, service and stream handlers ignore a state equal to the
 * stored one. Reconnects are bounded by 10-second timers on a single-thread scheduler: if the
 * network has not come back when the timer fires, the user is asked whether to fall back to the
 * phone camera. Dialogs and toasts are posted to the UI thread or to the task runner rather than
 * shown directly.
 */
package com.fenmezo.mcvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import obfuscated.APIAgent;
import obfuscated.DisconnectReason;
import obfuscated.DroidApiManager;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.TaskRunner;
import obfuscated.UIController;
import obfuscated.VideoCallHandler;

public class ExternalCameraConnectivityManager {
    private static final String TAG = "ExternalCameraConnectivityManager";
    /**
     * Ids passed through showToast: connection lost, camera not detected in time, and camera ready
     * after the detection timer was armed.
     */
    private static final int BWC_DISCONNECTED = 1011;
    private static final int BWC_NOT_DETECTED = 1012;
    private static final int BWC_READY = 1013;
    /**
     * One thread runs both 10-second timers, so their actions never run concurrently with each
     * other.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final ExternalCamera camera;
    /**
     * Package-private so BluetoothPromptTask can store the dialog it creates; it is cleared by
     * dismissBluetoothDisabledDialog.
     */
    AlertDialog bluetoothDisabledAlertDialog;

    /**
     * Set by setRunning. While it is false, a lost network or stream during a connected call is
     * not recovered.
     */
    private boolean isRunning;
    private AlertDialog cameraDisconnectedAlertDialog;
    private ExternalCamera.ConnectionState mConnectionState;
    /**
     * Thread handed in by setCallAcceptor; it is started on the next network change to CONNECTED
     * and then dropped, and it is also dropped whenever a dialog ends the call.
     */
    private Thread callAcceptor;
    /**
     * Pending "camera not detected" toast. It is armed when the service connects and is consumed
     * by deviceStatusChanged.
     */
    private ScheduledFuture<?> deviceConnectionFuture;
    /**
     * Pending network-failure timer. Non-null means a reconnect attempt is in progress, so
     * connectNetwork will not start another.
     */
    private ScheduledFuture<?> networkConnectionFuture;
    private ExternalCamera.ConnectionState mNetworkState;
    private ExternalCamera.ConnectionState mStreamState;
    private ExternalCamera.ConnectionState mServiceState;

    /**
     * These overloads serve callers without a reason. Because UNKNOWN matches no special case, a
     * network or stream DISCONNECTED takes the reconnect path instead of ending the call.
     */
    public void networkStatusChanged(ExternalCamera.ConnectionState state) {
        networkStatusChanged(state, ExternalCamera.Reason.UNKNOWN);
    }

    public void serviceStatusChanged(ExternalCamera.ConnectionState state) {
        serviceStatusChanged(state, ExternalCamera.Reason.UNKNOWN);
    }

    public void streamStatusChanged(ExternalCamera.ConnectionState state) {
        streamStatusChanged(state, ExternalCamera.Reason.UNKNOWN);
    }

    /**
     * The state is stored and reported to the camera before the switch, so anything the cases call
     * (startLiveStream, connectNetwork) already sees the new state.
     */
    public void networkStatusChanged(ExternalCamera.ConnectionState state, ExternalCamera.Reason reason) {
        if (state != getNetworkState()) {
            LogHelper.logFormatted(TAG, "networkStatusChanged: " + state);
            setNetworkState(state);
            switch (state) {
                case CONNECTED:
                    clearNetworkConnectionFuture();
                    if (callAcceptor != null) {
                        // Deferred call acceptance runs only once the network is up. The reference
                        // is dropped after starting because a Java Thread cannot be started twice.
                        callAcceptor.start();
                        setCallAcceptor(null);
                    }
                    // Streaming resumes only for a connected call whose stream is down, and only
                    // while running.
                    if (camera.getCallState() == ExternalCamera.CallState.CONNECTED
                            && getStreamState() == ExternalCamera.ConnectionState.DISCONNECTED) {
                        if (isRunning) {
                            camera.startLiveStream();
                        }
                    }
                    break;
                case DISCONNECTED:
                    // Any running reconnect timer is kept here unless Wi-Fi is off or unavailable;
                    // connectNetwork below arms one only if none is pending.
                    // camera call is in progress or initiated
                    if ((camera.getCallState() == ExternalCamera.CallState.CONNECTED
                            && isRunning)
                            || camera.getCallState() == ExternalCamera.CallState.INITIATED) {
                        // Wi-Fi being off, or the camera network being gone, is not retried: the
                        // timer is dropped and the call is cancelled with a matching reason, then
                        // ended.
                        if (reason == ExternalCamera.Reason.WIFI_DISABLED) {
                            LogHelper.logFormatted(TAG, "WiFi Disabled");
                            clearNetworkConnectionFuture();
                            camera.cancelVideoCall(DisconnectReason.DISCONNECT_REASON_WIFI_DISABLED);
                            camera.endVideoCall();
                            return;
                        } else if (reason == ExternalCamera.Reason.WIFI_UNAVAILABLE) {
                            clearNetworkConnectionFuture();
                            camera.cancelVideoCall(DisconnectReason.DISCONNECT_REASON_CAMRERA_UNAVAILABLE);
                            camera.endVideoCall();
                            return;
                        }
                        // Any other reason retries. connectNetwork(true) picks the "body camera
                        // disconnected" wording if the 10 seconds run out.
                        showToast(BWC_DISCONNECTED);
                        connectNetwork(true);
                    }
                    break;
            }
        }
    }

    public void serviceStatusChanged(ExternalCamera.ConnectionState state, ExternalCamera.Reason reason) {
        if (state != getServiceState()) {
            LogHelper.logFormatted(TAG, "serviceStatusChanged: " + state);
            setServiceState(state);
            switch (state) {
                case CONNECTING:
                    // make sure Bluetooth disabled dialog is not shown
                    dismissBluetoothDisabledDialog();
                    break;
                case CONNECTED:
                    dismissBluetoothDisabledDialog();

                    // Warn in 10 seconds if the external camera has not been detected by then
                    deviceConnectionFuture = executor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            showToast(BWC_NOT_DETECTED);
                        }
                    }, 10, TimeUnit.SECONDS);
                    break;
                case DISCONNECTED:
                    // Every service loss shows the disconnected toast; only a Bluetooth-off reason
                    // also offers to turn Bluetooth on.
                    showToast(BWC_DISCONNECTED);

                    if (reason == ExternalCamera.Reason.BLUETOOTH_DISABLED) {
                        showBluetoothDisabledDialog();
                    }
                    break;
            }
        }
    }

    public void streamStatusChanged(ExternalCamera.ConnectionState state, ExternalCamera.Reason reason) {
        if (state != getStreamState()) {
            LogHelper.logFormatted(TAG, "streamStatusChanged: " + state);
            setStreamState(state);
            switch (state) {
                case CONNECTED:
                    clearNetworkConnectionFuture();
                    break;
                case DISCONNECTED:
                    // camera call is in progress
                    if (camera.getCallState() == ExternalCamera.CallState.CONNECTED
                            && isRunning) {
                        // A stream loss caused by Wi-Fi being off is not retried here; only the
                        // network handler acts on that reason, by ending the call.
                        if (reason == ExternalCamera.Reason.WIFI_DISABLED) {
                            return;
                        }
                        LogHelper.logFormatted(TAG, "trying to restore connection");
                        // While the network is still up, only the stream is restarted; otherwise
                        // the whole network is reconnected under a 10-second timer.
                        if (getNetworkState() == ExternalCamera.ConnectionState.CONNECTED) {
                            camera.startLiveStream();
                        } else {
                            showToast(BWC_DISCONNECTED);
                            connectNetwork(true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * All four states start as DISCONNECTED, so a first DISCONNECTED report of network, service or
     * stream is ignored as unchanged.
     */
    public ExternalCameraConnectivityManager(ExternalCamera camera) {
        this.mConnectionState = ExternalCamera.ConnectionState.DISCONNECTED;
        this.mNetworkState = ExternalCamera.ConnectionState.DISCONNECTED;
        this.mStreamState = ExternalCamera.ConnectionState.DISCONNECTED;
        this.mServiceState = ExternalCamera.ConnectionState.DISCONNECTED;

        this.camera = camera;
    }

    /**
     * Cancels with interruption and dismisses the fallback dialog only when a timer was pending.
     * With no timer it does nothing, and any dialog already shown stays up.
     */
    private void clearNetworkConnectionFuture() {
        if (networkConnectionFuture != null) {
            networkConnectionFuture.cancel(true);
            networkConnectionFuture = null;
            dismissCameraDisconnectedAlertDialog();
        }
    }

    /**
     * Synchronized, so concurrent loss reports arm only one timer. The timer is armed first, then
     * CONNECTING is reported through networkStatusChanged (which notifies the camera; CONNECTING
     * has no case), and only then is the camera asked to connect. Example: network DISCONNECTED at
     * t=0 followed by CONNECTED at t=4 s clears the timer, but no CONNECTED by t=10 s fires
     * showCameraDisconnectedAlertDialog.
     */
    private synchronized void connectNetwork(final boolean showDialog) {
        if (networkConnectionFuture == null) {
            LogHelper.logFormatted(TAG, "network connection initiated");
            networkConnectionFuture = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    LogHelper.logFormatted(TAG, "network connection failed");
                    showCameraDisconnectedAlertDialog(showDialog);
                }
            }, 10, TimeUnit.SECONDS);
            networkStatusChanged(ExternalCamera.ConnectionState.CONNECTING);
            camera.connectNetwork(true);
        } else {
            LogHelper.logFormatted(TAG, "network reconnection already started");
        }
    }

    private void dismissBluetoothDisabledDialog() {
        if (bluetoothDisabledAlertDialog != null) {
            bluetoothDisabledAlertDialog.dismiss();
            bluetoothDisabledAlertDialog = null;
        }
    }

    /**
     * Android dialogs must be touched on the UI thread, so the dismiss is posted there; with no
     * live activity nothing is dismissed. The field itself is cleared by the dialog's own dismiss
     * listener.
     */
    private void dismissCameraDisconnectedAlertDialog() {
        Activity activity = APIAgent.getOrCreateInstance().getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameraDisconnectedAlertDialog != null) {
                    cameraDisconnectedAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each setter updates and notifies the camera only on a real change. deviceStatusChanged
     * relies on this, since it does no duplicate check of its own.
     */
    private void setConnectionState(ExternalCamera.ConnectionState state) {
        if (mConnectionState != state) {
            LogHelper.logFormatted(TAG, "setConnectionState: " + state);
            mConnectionState = state;
            camera.onConnectionStateChanged(mConnectionState);
        }
    }

    private void setNetworkState(ExternalCamera.ConnectionState state) {
        if (mNetworkState != state) {
            LogHelper.logFormatted(TAG, "setNetworkState: " + state);
            mNetworkState = state;
            camera.onNetworkStateChanged(mNetworkState);
        }
    }

    private void setServiceState(ExternalCamera.ConnectionState state) {
        if (mServiceState != state) {
            LogHelper.logFormatted(TAG, "setServiceState: " + state);
            mServiceState = state;
            camera.onServiceStateChanged(mServiceState);
        }
    }

    /**
     * Unlike the other setters, it logs even when the state is unchanged.
     */
    private void setStreamState(ExternalCamera.ConnectionState state) {
        LogHelper.logFormatted(TAG, "setStreamState: " + state);
        if (mStreamState != state) {
            mStreamState = state;
            camera.onStreamStateChanged(mStreamState);
        }
    }

    /**
     * Without a live activity the prompt is skipped, so a Bluetooth-off service loss then shows
     * only the toast.
     */
    private void showBluetoothDisabledDialog() {
        Activity activity = APIAgent.getOrCreateInstance().getActivity();

        if (activity == null || activity.isFinishing()) {
            LogHelper.logFormatted(TAG, "Activity not available");
            return;
        }

        activity.runOnUiThread(new BluetoothPromptTask(this));
    }

    /**
     * The flag only chooses the wording. It is true when an established connection was lost, and
     * false when the attempt started by setNetworkConnected(true) timed out.
     */
    private void showCameraDisconnectedAlertDialog(boolean proceedWithPhoneCamera) {
        final String messageText = proceedWithPhoneCamera
                ? "Body camera disconnected. Do you want to use the phone's camera?"
                : "Cannot connect to body camera. Do you want to use the phone's camera?";

        Activity activity = APIAgent.getOrCreateInstance().getActivity();

        // With no activity to ask, the call is ended, just as if the user had picked No.
        if (activity == null || activity.isFinishing()) {
            LogHelper.logFormatted(TAG, "Activity not available, will end call");
            setCallAcceptor(null);
            camera.endVideoCall();
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(DroidApiManager.getInstance().getAgentContext());
                builder.setMessage(messageText)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes switches the live call to the phone camera, using the call
                                // id narrowed to int, and makes it the default camera.
                                VideoCallHandler.getInstance().switchCamera((int) camera.getCallId());
                                camera.setDefaultCamera(ExternalCamera.DefaultCamera.INTERNAL);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setCallAcceptor(null);
                                camera.endVideoCall();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                cameraDisconnectedAlertDialog = null;
                            }
                        });

                cameraDisconnectedAlertDialog = builder.create();
                cameraDisconnectedAlertDialog.show();
            }
        });
    }

    /**
     * Toasts are suppressed while GlobalSettingsAgent.isEnabled is false; otherwise showing them
     * is handed to TaskRunner.
     */
    private void showToast(final int messageId) {
        if (!GlobalSettingsAgent.isEnabled) {
            return;
        }

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                UIController.getInstance().getAlertManager().showToast(messageId);
            }
        });
    }

    /**
     * Every CONNECTED report sets the default camera to EXTERNAL. The ready toast shows once per
     * armed "not detected" timer, whether or not that timer already fired, because the reference
     * is cleared only here.
     */
    public void deviceStatusChanged(ExternalCamera.ConnectionState state) {
        LogHelper.logFormatted(TAG, "deviceStatusChanged: " + state);
        setConnectionState(state);
        if (state == ExternalCamera.ConnectionState.CONNECTED) {
            if (deviceConnectionFuture != null) {
                deviceConnectionFuture.cancel(true);
                deviceConnectionFuture = null;
                showToast(BWC_READY);
            }
            camera.setDefaultCamera(ExternalCamera.DefaultCamera.EXTERNAL);
        }
    }

    public final ExternalCamera.ConnectionState getConnectionState() {
        return mConnectionState;
    }

    public final ExternalCamera.ConnectionState getNetworkState() {
        return mNetworkState;
    }

    public final ExternalCamera.ConnectionState getServiceState() {
        return mServiceState;
    }

    public final ExternalCamera.ConnectionState getStreamState() {
        return mStreamState;
    }

    /**
     * The thread is not started here; networkStatusChanged starts it when the network reaches
     * CONNECTED.
     */
    public void setCallAcceptor(Thread callAcceptor) {
        this.callAcceptor = callAcceptor;
    }

    /**
     * true cancels any pending timer, so that connectNetwork
     * will start a fresh attempt. false tears down the timer, the network and the stream state.
     */
    public void setNetworkConnected(boolean active) {
        LogHelper.logFormatted(TAG, "setNetworkConnected: " + active);

        if (active) {
            clearNetworkConnectionFuture();
            // Passing false picks the "cannot connect" wording if this attempt times out.
            connectNetwork(false);
        } else {
            // This bypasses streamStatusChanged, so marking the stream DISCONNECTED here never
            // triggers a stream restart or a reconnect.
            clearNetworkConnectionFuture();
            camera.connectNetwork(false);
            setStreamState(ExternalCamera.ConnectionState.DISCONNECTED);
        }
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }
}
