/*
 * Binds to a remote Android service and talks to it through Messenger objects, sending Message
 * objects that carry Bundles. Incoming status pushes are turned into listener callbacks posted on
 * the main thread. Requests carry a generated id, and the reply's callback is looked up by that id
 * in a shared map. Connecting first binds, then sends a CONNECT request on onServiceConnected; the
 * reply's session token is attached to every later message. Network status pushes create or drop
 * the web client used for live streaming, and a 30-second timer on the single-thread executor can
 * drop network status while the device reports disconnected.
 */
package com.fenmezo.mcvideo.edesix.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import obfuscated.BundleKey;
import obfuscated.MessageType;
import obfuscated.NetworkStatus;

public class CompanionAppClient {

    private static final String REMOTE_SERVICE_CLASS   = "com.edesix.android.companion.AppInterfaceService";
    private static final String REMOTE_SERVICE_PACKAGE = "com.edesix.android.companion";
    private static final String TAG                    = "EdesixClient";

    private static final ComponentName REMOTE_SERVICE_COMPONENT
            = new ComponentName(REMOTE_SERVICE_PACKAGE, REMOTE_SERVICE_CLASS);

    private final ScheduledExecutorService executor;
    /**
     * Pending reply callbacks keyed by request id, guarded by locking the map itself. An entry is
     * removed when its reply arrives, so each callback runs at most once, and an entry whose reply
     * never comes stays in the map.
     */
    private final Map<Integer, Consumer<Bundle>> requests = new HashMap<>();
    /**
     * Set as replyTo on every outgoing message, so both replies and unsolicited pushes from the
     * service arrive in ClientMessageHandler.
     */
    private final Messenger serviceMessageHandler = new Messenger(new ClientMessageHandler(this));
    /**
     * Flipped with compareAndSet so that setup and teardown each run once per binding, even when
     * several callbacks report the same change.
     */
    private final AtomicBoolean serviceConnected = new AtomicBoolean();
    private final Handler mainThreadHandler;
    private final List<CompanionAppClientListener> listeners = new ArrayList<>();
    private final ServiceConnection serviceConnection = new BoundServiceConnection();
    private final CompanionAppLogger logger;
    private final Context context;

    /**
     * Replaced as a whole object by updateNetworkStatus rather than changed field by field.
     */
    private NetworkStatus networkStatus = new NetworkStatus();
    private ScheduledFuture<?> unifiedStatusFuture;
    /**
     * Null until the first onServiceConnected; sendCompanionMessage drops any message while this
     * is null.
     */
    private Messenger messenger;
    private CompanionAppWebClient webClient;
    /**
     * Filled from the CONNECT reply and cleared on disconnect; before that reply, outgoing
     * messages carry a null token.
     */
    private String sessionToken;
    /**
     * Holds the last issued id; generateRequestId advances it before returning.
     */
    private int requestId = 1;
    private boolean deviceConnected;

    private void log(String format, Object... args) {
        logger.log(Log.INFO, TAG, String.format(format, args));
    }

    private void log(Throwable exception, String format, Object... args) {
        logger.log(Log.ERROR, TAG, String.format(format, args), exception);
    }

    public CompanionAppClient(Context context, CompanionAppLogger logger) {
        this.context = context;
        this.logger = logger;
        // The one thread runs the 30-second status timer and is also handed to each
        // CompanionAppWebClient.
        executor = Executors.newSingleThreadScheduledExecutor();
        // Listener callbacks are all posted through this handler, so listeners run on the main
        // thread.
        mainThreadHandler = new Handler(context.getMainLooper());
    }

    private void disconnectFromService(String reason) {
        log("disconnecting service: %s", reason);
        // Binding died, service disconnected, a failed send and an explicit request can all land
        // here; only the first call after a connect unbinds and notifies listeners, and later ones
        // just log.
        if (serviceConnected.compareAndSet(true, false)) {
            log("unbinding service");
            context.unbindService(serviceConnection);
            sessionToken = null;
            notifyServiceStatusChanged(false);
        }
    }

    private synchronized int generateRequestId() {
        // Ids wrap modulo 256: starting from 1 the first id is 2, and after 255 comes 0, so an id
        // is reused after 256 requests.
        requestId = (requestId + 1) % 256;
        return requestId;
    }

    /**
     * The callback runs when the REQUEST_HTTP_TOKEN reply arrives. If the service is not bound,
     * the message is dropped and the callback is never called.
     */
    private void getHttpToken(Consumer<String> callback) {
        final Consumer<Bundle> tokenConsumer = new Consumer<Bundle>() {

            @Override
            public void accept(Bundle bundle) {
                var token = bundle.getString(BundleKey.NETWORK_HTTP_TOKEN.name());
                callback.accept(token);
            }
        };
        sendRequestMessage(MessageType.REQUEST_HTTP_TOKEN, tokenConsumer);
    }

    private void handleBatteryStatusChanged(Bundle bundle) {
        boolean charging = bundle.getBoolean(BundleKey.BATTERY_STATUS_CHARGING.name());
        int level = bundle.getInt(BundleKey.BATTERY_STATUS_LEVEL.name());
        // A level of 0xFF (255) is not forwarded; every other level reaches listeners with the
        // charging flag.
        if (level !=  0xFF) {
            notifyBatteryStatusChanged(new CompanionAppBatteryStatus(charging, level));
        }
    }

    private void handleDeviceStatusChanged(Bundle bundle) {
        // Stored before updateUnifiedStatus runs, so the timer decision sees the new device state.
        deviceConnected = bundle.getBoolean(BundleKey.DEVICE_CONNECTION_STATUS.name());
        notifyDeviceStatusChanged(deviceConnected);
        updateUnifiedStatus();
    }

    private void handleNetworkStatusChanged(Bundle bundle) {
        var status = new NetworkStatus();
        status.connected = bundle.getBoolean(BundleKey.NETWORK_CONNECTION_STATUS.name());
        // Base URL and token are read only when connected; a disconnected status keeps the
        // NetworkStatus defaults.
        if (status.connected) {
            status.baseUrl = bundle.getString(BundleKey.NETWORK_BASE_URL.name());
            status.httpToken = bundle.getString(BundleKey.NETWORK_HTTP_TOKEN.name());
        }
        updateNetworkStatus(status);
    }

    private void handleOperatorChanged(Bundle bundle) {
        notifyOperatorChanged(bundle.getString(BundleKey.OPERATOR_NAME.name()));
    }

    private void handleRecordingStatusChanged(Bundle bundle) {
        notifyRecordingStatusChanged(CompanionAppRecordingStatus.fromId(bundle.getInt(BundleKey.RECORDING_STATUS.name())));
    }

    private void handleResponseMessage(Bundle bundle) {
        var messageId = bundle.getInt(BundleKey.SERVICE_MESSAGE_ID.name());
        Consumer<Bundle> consumer;
        synchronized (requests) {
            // Removed under the map lock; an unknown or repeated id gives null and is only logged.
            consumer = requests.remove(messageId);
        }
        log("received response message %s %s", messageId, consumer != null);
        if (consumer != null) {
            consumer.accept(bundle);
        }
    }

    private void notifyBatteryStatusChanged(CompanionAppBatteryStatus status) {
        final int level = status.getLevel();
        log("battery level %d", level);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy, so a listener that adds or removes listeners during
                // dispatch does not disturb this round.
                for (CompanionAppClientListener listener : new ArrayList<>(listeners)) {
                    listener.batteryStatusChanged(level);
                }
            }
        });
    }

    private void notifyDeviceStatusChanged(final boolean connected) {
        Log.i(TAG, String.format("device status %s", connected ? "connected" : "disconnected"));
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CompanionAppClientListener listener : new ArrayList<>(listeners)) {
                    listener.deviceStatusChanged(connected);
                }
            }
        });
    }

    private void notifyNetworkStatusChanged(final boolean connected) {
        log("network status %s", connected);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CompanionAppClientListener listener : new ArrayList<>(listeners)) {
                    listener.networkStatusChanged(connected);
                }
            }
        });
    }

    private void notifyOperatorChanged(String operator) {
        log("operator %s", operator == null ? "unassigned" : operator);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CompanionAppClientListener listener : new ArrayList<>(listeners)) {
                    listener.operatorChanged(operator);
                }
            }
        });
    }

    private void notifyRecordingStatusChanged(CompanionAppRecordingStatus status) {
        // Any status other than NOT_RECORDING, including one fromId produced for an unrecognised
        // number, is reported as recording.
        final boolean isRecording = status != CompanionAppRecordingStatus.NOT_RECORDING ? true : false;
        log("recording status %s", isRecording);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CompanionAppClientListener listener : new ArrayList<>(listeners)) {
                    listener.recordingStatusChanged(isRecording);
                }
            }
        });
    }

    private void notifyServiceStatusChanged(final boolean connected) {
        log("service status %s", connected ? "connected" : "disconnected");
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CompanionAppClientListener listener : new ArrayList<>(listeners)) {
                    listener.serviceStatusChanged(connected);
                }
            }
        });
    }

    private void sendCompanionMessage(MessageType messageType, Bundle data) {
        try {
            // The message code becomes Message.what, which ClientMessageHandler maps back with
            // MessageType.fromCode.
            Message message = Message.obtain(null, messageType.code);
            message.replyTo = serviceMessageHandler;
            if (data == null) {
                data = new Bundle();
            }
            // The token is added even while it is still null, as for the CONNECT request itself.
            data.putString(BundleKey.SERVICE_SESSION_TOKEN.name(), sessionToken);
            message.setData(data);
            log("sending message %s", messageType);
            // The bound check comes after the message is built; a dropped request leaves its
            // callback registered in requests.
            if (messenger == null) {
                log("service not connected, dropping message %s", messageType);
                return;
            }
            messenger.send(message);
        } catch (RemoteException e) {
            log(e, "failed to send message");
            // A RemoteException on send is treated like losing the binding.
            disconnectFromService("failed to send message");
        }
    }

    private void sendRequestMessage(MessageType messageType, Consumer<Bundle> consumer) {
        final int requestId = generateRequestId();
        final Bundle bundle = new Bundle();
        bundle.putInt(BundleKey.SERVICE_MESSAGE_ID.name(), requestId);
        // Registered before sending, so a reply that comes back quickly still finds its callback.
        synchronized (requests) {
            requests.put(requestId, consumer);
        }
        log("sending request message %s %s", messageType, requestId);
        sendCompanionMessage(messageType, bundle);
    }

    private void serviceConnected(IBinder binder) {
        log("service connected");
        // Only the first connect per binding creates the messenger and sends CONNECT. Listeners
        // hear serviceStatusChanged(true) only when the reply with the session token arrives, not
        // at bind time.
        if (serviceConnected.compareAndSet(false, true)) {
            log("assigning service messenger");
            messenger = new Messenger(binder);
            Consumer<Bundle> connectRequest = new Consumer<Bundle>() {

                @Override
                public void accept(Bundle bundle) {
                    log("setting service session token");
                    sessionToken = bundle.getString(BundleKey.SERVICE_SESSION_TOKEN.name());
                    notifyServiceStatusChanged(true);
                }
            };
            sendRequestMessage(MessageType.CONNECT, connectRequest);
        }
    }

    private void updateNetworkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
        if (this.networkStatus.connected) {
            log("network connected %s", networkStatus.baseUrl);
            // A new web client is built for each connected status, using the pushed base URL and
            // token. If it has no token, connectToLiveStream fetches one first.
            webClient = new CompanionAppWebClient(logger, executor, networkStatus.baseUrl, networkStatus.httpToken, context);
        } else {
            log("network disconnected");
            webClient = null;
        }
        // Listeners are notified before the timer is re-evaluated, which may start or cancel the
        // 30-second drop.
        notifyNetworkStatusChanged(this.networkStatus.connected);
        updateUnifiedStatus();
    }

    // Drops the network status if the device stays disconnected for 30 seconds.
    private void updateUnifiedStatus() {
        // Any pending drop is cancelled first, so at most one timer is scheduled. Example: the
        // device disconnects while the network is connected, so a drop is scheduled for 30s. If
        // the device reconnects within that time, this call cancels the drop. Otherwise the drop
        // runs updateNetworkStatus, which comes back here with the network disconnected and
        // schedules nothing.
        synchronized (this) {
            if (unifiedStatusFuture != null) {
                unifiedStatusFuture.cancel(true);
                unifiedStatusFuture = null;
            }
            if (!this.deviceConnected && this.networkStatus.connected) {
                unifiedStatusFuture = executor.schedule(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (this) {
                            unifiedStatusFuture = null;
                        }
                        // Replaces the status with a new default NetworkStatus and goes through
                        // the same path as a pushed status, including listener notification.
                        updateNetworkStatus(new NetworkStatus());
                    }
                }, 30, TimeUnit.SECONDS);
            }
        }
    }

    public void addListener(CompanionAppClientListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Stops the executor, which cancels any pending status timer. It does not unbind the service;
     * setServiceConnected(false) does that.
     */
    public void close() {
        executor.shutdownNow();
    }

    public void connectToLiveStream(CompanionAppLiveStreamListener listener, Consumer<CompanionAppError> errorConsumer) {
        // Read once into a local so a status change on another thread cannot swap the client
        // partway through this call.
        final CompanionAppWebClient client = this.webClient;
        if (client == null) {
            errorConsumer.accept(CompanionAppError.NOT_CONNECTED);
            return;
        }
        // A token received with the network status is used directly; otherwise one is requested
        // from the service, and the stream connects when the reply arrives.
        if (client.hasToken()) {
            client.connect(mainThreadHandler, listener, errorConsumer);
            return;
        }
        getHttpToken(new Consumer<String>() {

            @Override
            public void accept(String token) {
                client.setToken(token);
                client.connect(mainThreadHandler, listener, errorConsumer);
            }
        });
    }

    public void removeListener(CompanionAppClientListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setNetworkConnected(boolean connected) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BundleKey.NETWORK_CONNECTION_STATUS.name(), connected);
        // Sent without a request id, so no reply is matched; it is dropped if the service is not
        // bound.
        sendCompanionMessage(MessageType.SET_NETWORK_CONNECTION_STATUS, bundle);
    }

    public void setServiceConnected(boolean connected) throws IOException {
        log("setting service %s", connected ? "connected" : "disconnected");
        if (connected) {
            Intent intent = new Intent();
            intent.setComponent(REMOTE_SERVICE_COMPONENT);
            // bindService returning false is reported as an IOException. A successful bind
            // completes later through BoundServiceConnection.onServiceConnected.
            if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                throw new IOException("failed to bind companion app service");
            }
        } else {
            disconnectFromService("requested");
        }
    }

    /**
     * Every loss callback leads to disconnectFromService, whose compareAndSet makes repeated
     * losses harmless.
     */
    public class BoundServiceConnection implements ServiceConnection {

        public BoundServiceConnection() {
        }

        @Override
        public void onBindingDied(ComponentName name) {
            disconnectFromService("binding died");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            disconnectFromService("null binding");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            log("service connected");
            serviceConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            disconnectFromService("service disconnected");
        }
    }

    public static class ClientMessageHandler extends Handler {

        /**
         * Held weakly so that queued messages in this handler do not keep the client object alive.
         */
        public final WeakReference clientRef;

        public ClientMessageHandler(CompanionAppClient client) {
            clientRef = new WeakReference(client);
        }

        @Override
        public void handleMessage(Message msg) {
            var client = (CompanionAppClient)clientRef.get();
            client.log("message received %s", msg.what);
            // CONNECTED and REQUEST_HTTP_TOKEN are replies and are routed by request id; the other
            // types are status pushes handled directly.
            switch (MessageType.fromCode(msg.what)) {
            case BATTERY_STATUS_CHANGED:
                client.handleBatteryStatusChanged(msg.getData());
                break;

            case CONNECTED:
            case REQUEST_HTTP_TOKEN:
                client.handleResponseMessage(msg.getData());
                break;

            case DEVICE_STATUS_CHANGED:
                client.handleDeviceStatusChanged(msg.getData());
                break;

            case NETWORK_STATUS_CHANGED:
                client.handleNetworkStatusChanged(msg.getData());
                break;

            case OPERATOR_CHANGED:
                client.handleOperatorChanged(msg.getData());
                break;

            case RECORDING_STATUS_CHANGED:
                client.handleRecordingStatusChanged(msg.getData());
                break;

            case UNKNOWN:
                client.log("Unknown message %s", msg.what);
                break;
            }
        }
    }
}
