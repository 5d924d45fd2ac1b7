package obfuscated;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives client callbacks for alerts, client mode changes and Bluetooth state, and routes each
 * to tones, queued alerts, notifications or the sub LCD depending on settings and call state.
 */
public class UIController implements ClientCallbacks
{
    public SessionStore uiCallback;

    public Context context;

    public CampInfoListener groupCallback;
    public Handler handler;
    public final Runnable timeoutRunnable;
    public boolean alertDisabled;
    public boolean dialogVisible;

    public CallbackDispatcher alertManager;
    public AlertHolder alertHolder2;
    public AlertDialogHolder alertHolder;
    public TokenStore configListener2;
    public Policy policy;
    public StateListener cachedState;

    public PowerManager.WakeLock cpuWakeLock;
    public PowerManager.WakeLock screenWakeLock;

    public JSONObject alertData;
    public JSONArray alertQueue;
    public int currentIndex;
    public boolean alertActive;

    public final CountDownTimer alarmCountDownTimer;
    public final int maxRetries;

    /**
     * Returns the stored listener as it is; it can be null if nothing has set it.
     */
    public StateListener getCachedState() {
        return this.cachedState;
    }

    /**
     * Synchronized, so alerts are handled one at a time. The 500 ms sleeps in the missed call
     * cases hold this lock, so any other alert arriving then waits at least that long.
     */
    @Override
    public synchronized void handleAlert(AlertInfo alertInfo) {
        // Any exception, including an interrupt during the sleeps or a failed cast, is caught at
        // the bottom and only printed. The alert is then dropped part way, and state set before
        // the failure, such as the tone flag, is kept.
        try {
            // When this flag is set, the alert is only turned into JSON for the button handler.
            // None of the tone, queue or display paths below run.
            if (FeatureFlags.logEnabled) {

                final JSONObject jsonObject = new JSONObject();

                // Personal and missed call alerts share the same six fields. Any other type, apart
                // from emergency and SM, is passed on as an empty object.
                if (alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT
                    || alertInfo.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                    jsonObject.put("teluri", alertInfo.getId());
                    jsonObject.put("name", alertInfo.getSender());
                    jsonObject.put("displayName", alertInfo.getDisplayName());
                    jsonObject.put("alertType", alertInfo.getAlertType().getValue());
                    jsonObject.put("callType", alertInfo.getCallType().getValue());
                    jsonObject.put("timeStamp", alertInfo.getTimeMillis());
                } else if (alertInfo.getAlertType() == AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                    // The cast assumes an emergency type always arrives as an EmergencyAlert. Any
                    // other class throws, and the alert is lost in the outer catch.
                    final EmergencyAlert emerAlert = (EmergencyAlert) alertInfo;
                    jsonObject.put("teluri", emerAlert.getId());
                    jsonObject.put("name", emerAlert.getSender());
                    jsonObject.put("displayName", emerAlert.getDisplayName());
                    jsonObject.put("alertType", emerAlert.getAlertType().getValue());
                    jsonObject.put("callType", emerAlert.getCallType().getValue());
                    jsonObject.put("timeStamp", emerAlert.getTimeMillis());
                    jsonObject.put("emrgAlertType", emerAlert.getEmergencyAlertType());
                    jsonObject.put("emrgStartReason", emerAlert.getStartReason());
                    jsonObject.put("emrgCancelReason", emerAlert.getCancelReason());

                    jsonObject.put("targetType", emerAlert.getTargetType());
                    jsonObject.put("targetId", emerAlert.getTargetId());
                } else if (alertInfo.getAlertType() == AlertType.ENUM_ALERT_TYPE_SM) {
                    // The cast assumes an SM type always arrives as an SmAlert. Only its payload
                    // is sent; the common fields are not included.
                    final SmAlert smAlert = (SmAlert) alertInfo;
                    jsonObject.put("data", smAlert.getPayload());
                }

                LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "displayPocAlert");
                getButtonHandler().processAlertJson(jsonObject);

            } else {
                // Records whether overlay permission is missing each time an alert arrives, so the
                // flag follows the current permission state rather than the state at start up.
                if (Settings.canDrawOverlays(DroidApiManager.getContext())) {
                    FeatureFlags.overlayMissing = false;
                } else if (!Settings.canDrawOverlays(DroidApiManager.getContext())) {
                    FeatureFlags.overlayMissing = true;
                }
                // When UI alerts are supported and transmit is not enabled, alerts are only queued
                // and shown through the event handler. No tones play and no app init state check
                // applies.
                if(DeviceSpecificConfiguration.isUiAlertSupported()
                        && !CallStateManager.getInstance().isTransmitEnabled()) {
                    // In this path the accessory is told about an incoming personal alert even
                    // when personal alerts are not allowed and the alert is not queued.
                    if(alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT ){
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Fenmezo Accessory Cmd Receiver:"+ "ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ");
                        TransportInterface transportInterface = (TransportInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_TRANSPORT_INTERFACE);
                        EventRequest eventRequest = EventRequest.ENUM_EVENT_IPA_RECEIVED_REQ;
                        transportInterface.sendRequest(eventRequest);
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Fenmezo Accessory Cmd Receiver: " + "EnumEventRequests " +eventRequest);
                    }
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- In Force SYNC Add to Queue Only -----");
                    // An alert type that fails its allowed check, or that is not one of these
                    // three, is ignored in this path.
                    if ((alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT) && (GlobalSettingsAgent.getInstance().isIpaAllowed(context)))
                    {
                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                        if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                            APIAgent.Companion.getOrCreateInstance().getEventHandler().showAlert(context,alertInfo.getId(),alertInfo.getSender(),alertInfo.getAlertType(),true,alertInfo.getCallType());
                        }
                    } else if ((alertInfo.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) && (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context))) {
                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                        if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                            APIAgent.Companion.getOrCreateInstance().getEventHandler().showAlert(context,alertInfo.getId(),alertInfo.getSender(),alertInfo.getAlertType(),true,alertInfo.getCallType());
                        }
                    }
                    else if ((alertInfo.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO) && (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context))) {
                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                        if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                            APIAgent.Companion.getOrCreateInstance().getEventHandler().showAlert(context,alertInfo.getId(),alertInfo.getSender(),alertInfo.getAlertType(),true,alertInfo.getCallType());
                        }
                    }
                }
                else {
                    // Alerts are handled only in app init states 2 and 5. In any other state they
                    // are dropped without being queued.
                    if ((AppInitState.getInstance().getState() == 2)
                        || (AppInitState.getInstance().getState() == 5)) {
                        switch (alertInfo.getAlertType()) {
                            case ENUM_INSTANT_PERSONAL_ALERT:
                                // Tone play mode 3 drops the personal alert with no tone, queue
                                // entry or display, and leaves the tone played flag as it was.
                                if (SettingsManager.getInstance().getIpaTonePlayMode() == 3)
                                {
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(false);
                                if (GlobalSettingsAgent.getInstance().isIpaAllowed(context)) {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- Recvd IPA --- URI = " + alertInfo.getId()
                                        + " Name = Tag-NAME:(" + alertInfo.getSender() + ")");

                                    // Both flags are set only while PTT is enabled, to mark a
                                    // personal alert as pending for other code.
                                    if (GlobalSettingsAgent.pttEnabled) {
                                        GlobalSettingsAgent.ipaPendingFlag = true;
                                        GlobalSettingsAgent.ipaUiFlag = true;
                                    }

                                    if (alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Fenmezo Accessory Cmd Receiver: "+ "ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ");
                                        TransportInterface transportInterface = (TransportInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_TRANSPORT_INTERFACE);
                                        EventRequest eventRequest = EventRequest.ENUM_EVENT_IPA_RECEIVED_REQ;
                                        transportInterface.sendRequest(eventRequest);
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Fenmezo Accessory Cmd Receiver: " + "EnumEventRequests " +eventRequest);
                                    }
                                    // The first clause reduces to an active call that is not
                                    // ambient. When the device is busy with any of these, the tone
                                    // is not played; only the alert type is stored so it can be
                                    // handled later.
                                    if ((CallStateManager.getInstance().isActiveCall() &&
                                        (!CallStateManager.getInstance().isActiveCall() || !CallStateManager.getInstance().isAmbientCallActive())) ||
                                        CallStateManager.getInstance().isVideoCallActive() ||
                                        CallStateManager.getInstance().isDeviceOnGsmCall() ||
                                        CallStateManager.getInstance().isPtxRecordingStarted() ||
                                        GlobalSettingsAgent.ptxActive ||
                                        CallMonitor.getInstance().getCallStatus() == 3
                                        || EmrgCallsManager.emergencyActive) {
                                        CallStateManager.getInstance().setAlertType(AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue());
                                    } else {
                                        // Mode 1 means tone only. Breaking here leaves the switch
                                        // before the alert is queued or shown.
                                        playIpaAlertTone();
                                        if (SettingsManager.getInstance().getIpaTonePlayMode() == 1) {
                                            break;
                                        }
                                    }

                                    // This is reached in mode 1 only on the busy path above.
                                    // Setting suppressAlerts and returning also skips the display
                                    // and notification steps.
                                    if (SettingsManager.getInstance().getIpaTonePlayMode() == 1) {
                                        GlobalSettingsAgent.suppressAlerts = true;
                                        return;
                                    }

                                    // Without an alert holder the alert still goes into the queue,
                                    // so it is not lost.
                                    if (alertHolder != null) {
                                        alertHolder.handleAlert(alertInfo);
                                    } else {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "---- mAlertReceiver NULL Add to Queue Only -----");
                                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                    }
                                    if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                                        APIAgent.Companion.getOrCreateInstance().getEventHandler().showAlert(
                                            context, alertInfo.getId(), alertInfo.getSender(),
                                            alertInfo.getAlertType(), true, alertInfo.getCallType());
                                    }

                                    // The device agent is told about the pending alert only while
                                    // PTT calls are enabled and not disabled.
                                    if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled
                                        && !GlobalSettingsAgent.pttDisabled) {
                                        DeviceAgent.getInstance().notifyPendingAlert();
                                    }
                                    break;
                                }
                                // The tone played flag is set to true when personal alerts are not
                                // allowed, so no tone is left pending.
                                CallStateManager.getInstance().setTonePlayed(true);
                                LogHelper
                                    .logFormatted("com.fenmezo.ui.controller.UIController", "---- IPA Rcvd; Notification Disabled -----");
                                break;

                            case ENUM_CALL_ALERT_TYPE_MISSED:
                                // Mode 3 drops missed call alerts in the same way as for personal
                                // alerts.
                                if (SettingsManager.getInstance().getMcaTonePlayMode() == 3)
                                {
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(false);
                                // The sleep runs while the synchronized lock is held and delays
                                // the tone and display by 500 ms.
                                Thread.sleep(500L);

                                // The last clause always holds inside this case, so the branch is
                                // taken whatever the headset state and PTT mode.
                                if ((!FeatureFlags.headsetModeEnabled
                                    && !GlobalSettingsAgent.getInstance().isBtHeadsetActive())
                                    || GlobalSettingsAgent.pttMode != 2
                                    || alertInfo.getAlertType() != AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                                    // If there is no display name, the sender is used instead. The
                                    // name is only used in the event for pre-arranged group calls.
                                    String displayName = alertInfo.getDisplayName();
                                    if (displayName == null) {
                                        displayName = alertInfo.getSender();
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "----------Display Name is " + alertInfo.getSender()
                                                + "----------");
                                    }

                                    if (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context)) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "-- Recvd Missed Call --- URI = " + alertInfo.getId()
                                                + " Name = Tag-NAME:(" + alertInfo.getSender()
                                                + ") DisplayName = Tag-NAME:(" + displayName + ")");
                                        // This uses the same busy test as personal alerts. While
                                        // busy, only the alert type is stored and the tone is
                                        // skipped.
                                        if ((CallStateManager.getInstance().isActiveCall()
                                            && (!CallStateManager.getInstance().isActiveCall()
                                            || !CallStateManager.getInstance().isAmbientCallActive()))
                                            || CallStateManager.getInstance().isDeviceOnGsmCall()
                                            || CallStateManager.getInstance().isVideoCallActive()
                                            || CallStateManager.getInstance().isPtxRecordingStarted()
                                            || GlobalSettingsAgent.ptxActive
                                            || CallMonitor.getInstance().getCallStatus() == 3
                                            || EmrgCallsManager.emergencyActive) {
                                            CallStateManager.getInstance().setAlertType(
                                                AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue());
                                        } else {
                                            // With headset mode on and a Bluetooth headset active,
                                            // a tone plays only when Bluetooth alerts are enabled;
                                            // otherwise there is no tone.
                                            if (FeatureFlags.headsetModeEnabled && GlobalSettingsAgent
                                                .getInstance()
                                                .isBtHeadsetActive()) {
                                                if (FeatureFlags.headsetModeEnabled && GlobalSettingsAgent
                                                    .getInstance()
                                                    .isBtAlertEnabled()) {
                                                    if (context.getPackageName()
                                                        .equals("com.blink.ptt")) {
                                                        // the tone is played later by the timeout runnable
                                                        handler.removeCallbacks(timeoutRunnable);
                                                        handler.postDelayed(timeoutRunnable, 700L);
                                                    } else {
                                                        playMissedAlertTone();
                                                    }
                                                }
                                            } else {
                                                // With no active headset in headset mode, this
                                                // package delays the tone by 2 s when a headset is
                                                // connected and its key is enabled. Otherwise mode 2
                                                // (display only) skips the tone.
                                                BluetoothHeadsetState bluetoothHeadsetState =
                                                    DroidApiManager.getInstance()
                                                        .getBluetoothHeadsetState();
                                                if (context.getPackageName().equals("com.blink.ptt")
                                                        && bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                                                        && GlobalSettingsAgent.getInstance().isBtKeyEnabled()) {
                                                    // the tone is played later by the timeout runnable
                                                    handler.removeCallbacks(timeoutRunnable);
                                                    handler.postDelayed(timeoutRunnable, 2000L);
                                                } else if (SettingsManager.getInstance().getMcaTonePlayMode() != 2)
                                                {
                                                    playMissedAlertTone();
                                                }
                                            }

                                            // Mode 1 is tone only, so it ends here after the tone
                                            // without queueing or display.
                                            if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                                break;
                                            }
                                            LogHelper.logStackTrace(
                                                    "UI should play the missed call tone", null);
                                        }

                                        // This is reached in mode 1 only on the busy path. It
                                        // marks alerts as suppressed and returns before display.
                                        if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                            GlobalSettingsAgent.suppressAlerts = true;
                                            return;
                                        }

                                        if (alertHolder != null) {
                                            alertHolder.handleAlert(alertInfo);
                                        } else {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                                "---- mAlertReceiver NULL Add to Queue Only -----");
                                            PoCAlertQueue.getInstance()
                                                .addPersonalAlert(alertInfo);
                                        }

                                        // Only pre-arranged group calls pass the resolved display
                                        // name. All other call types pass the raw sender.
                                        if (alertInfo.getCallType() ==
                                            CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                            if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                                                APIAgent.Companion.getOrCreateInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(), displayName,
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        } else {
                                            if (APIAgent.Companion.getOrCreateInstance().getEventHandler()
                                                != null) {
                                                APIAgent.Companion.getOrCreateInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(),
                                                        alertInfo.getSender(),
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        }

                                        if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled
                                            && !GlobalSettingsAgent.pttDisabled) {
                                            DeviceAgent.getInstance().notifyPendingAlert();
                                        }
                                        break;
                                    }
                                    // The tone played flag is set to true when missed calls are
                                    // not allowed, so nothing waits for a tone.
                                    CallStateManager.getInstance().setTonePlayed(true);
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---- Missed call Rcvd; Notification Disabled -----");
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(true);
                                return;

                            case ENUM_CALL_ALERT_TYPE_MCVIDEO:
                                // Missed video alerts use the missed call tone mode, so mode 3
                                // drops them as well.
                                if (SettingsManager.getInstance().getMcaTonePlayMode() == 3)
                                {
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(false);
                                Thread.sleep(500L);

                                // Inside this case the last clause always holds, so the branch is
                                // always taken.
                                if ((!FeatureFlags.headsetModeEnabled
                                    && !GlobalSettingsAgent.getInstance().isBtHeadsetActive())
                                    || GlobalSettingsAgent.pttMode != 2
                                    || alertInfo.getAlertType() != AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO) {
                                    String displayName = alertInfo.getDisplayName();
                                    if (displayName == null) {
                                        displayName = alertInfo.getSender();
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "----------Display Name is " + alertInfo.getSender()
                                                + "----------");
                                    }

                                    if (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context)) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "-- Recvd Missed Video Call --- URI = " + alertInfo.getId()
                                                + " Name = Tag-NAME:(" + alertInfo.getSender()
                                                + ") DisplayName = Tag-NAME:(" + displayName + ")");

                                        // This busy test is narrower than the one for voice missed
                                        // calls. PTX recording, PTX activity and call status 3 do
                                        // not suppress the tone here.
                                        if ((CallStateManager.getInstance().isActiveCall()
                                            && (!CallStateManager.getInstance().isActiveCall()
                                            || !CallStateManager.getInstance().isAmbientCallActive()))
                                            || CallStateManager.getInstance().isDeviceOnGsmCall()
                                            || CallStateManager.getInstance().isVideoCallActive()
                                            || EmrgCallsManager.emergencyActive) {
                                            CallStateManager.getInstance().setAlertType(
                                                AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO.getValue());
                                        } else {
                                            // Without headset mode, the delayed tone applies to
                                            // this package when a headset is connected and its key
                                            // is enabled. With headset mode, the tone plays only
                                            // when Bluetooth alerts are enabled.
                                            boolean headsetMode = FeatureFlags.headsetModeEnabled;
                                            if (!headsetMode) {
                                                BluetoothHeadsetState mBluetoothHeadsetState =
                                                    DroidApiManager.getInstance()
                                                        .getBluetoothHeadsetState();
                                                if (context.getPackageName()
                                                    .equals("com.blink.ptt")
                                                    && mBluetoothHeadsetState
                                                    .equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                                                    && GlobalSettingsAgent.getInstance()
                                                    .isBtKeyEnabled()) {
                                                    // the tone is played later by the timeout runnable
                                                    handler.removeCallbacks(timeoutRunnable);
                                                    // Any pending runnable is replaced, so only one
                                                    // delayed tone is outstanding.
                                                    handler.postDelayed(timeoutRunnable, 2000L);
                                                } else if (SettingsManager.getInstance()
                                                    .getMcaTonePlayMode() != 2)
                                                {
                                                    playMissedAlertTone();
                                                }
                                            } else if (headsetMode
                                                && GlobalSettingsAgent.getInstance()
                                                .isBtAlertEnabled()) {
                                                playMissedAlertTone();
                                            }
                                            // Mode 1 is tone only and stops after the tone.
                                            if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                                break;
                                            }
                                            LogHelper.logStackTrace(
                                                    "UI should play the missed call tone", null);
                                        }

                                        // This is reached in mode 1 only when busy. It suppresses
                                        // alerts and skips display.
                                        if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                            GlobalSettingsAgent.suppressAlerts = true;
                                            return;
                                        }

                                        if (alertHolder != null) {
                                            alertHolder.handleAlert(alertInfo);
                                        } else {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                                "---- mAlertReceiver NULL Add to Queue Only -----");
                                            PoCAlertQueue.getInstance()
                                                .addPersonalAlert(alertInfo);
                                        }

                                        // Only pre-arranged group video calls pass the resolved
                                        // display name to the event handler.
                                        if (alertInfo.getCallType() ==
                                            CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL) {
                                            if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                                                APIAgent.Companion.getOrCreateInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(), displayName,
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        } else {
                                            if (APIAgent.Companion.getOrCreateInstance().getEventHandler()
                                                != null) {
                                                APIAgent.Companion.getOrCreateInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(),
                                                        alertInfo.getSender(),
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        }

                                        // Unlike voice missed calls, the pending alert is not
                                        // signalled to the device agent while a video call is
                                        // active.
                                        if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled
                                            && !GlobalSettingsAgent.pttDisabled
                                            && !CallStateManager.getInstance()
                                            .isVideoCallActive()) {
                                            DeviceAgent.getInstance().notifyPendingAlert();
                                        }
                                        break;
                                    }
                                    CallStateManager.getInstance().setTonePlayed(true);
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---- Missed call Rcvd; Notification Disabled -----");
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(true);
                                return;
                            case ENUM_ALERT_TYPE_EMERGENCY:
                                // Emergency tone modes 1 and 3 skip the whole emergency path.
                                // Nothing is queued, shown or signalled.
                                if ((SettingsManager.getInstance()
                                    .getEmergencyTonePlayMode() != 1)
                                    && (SettingsManager.getInstance().getEmergencyTonePlayMode() != 3)) {
                                    // Any running alarm countdown is stopped before the new
                                    // emergency alert is handled.
                                    stopAlarmCountDown();
                                    // In mode 2 the device vibrates for 1000 ms, but only if
                                    // vibration is allowed and there is no GSM call. A vibrate
                                    // failure is logged and does not stop the alert.
                                    if (SettingsManager.getInstance().getEmergencyTonePlayMode() == 2
                                        && GlobalSettingsAgent.getInstance().isVibrateAllowed()
                                        && !CallStateManager.getInstance().isDeviceOnGsmCall()) {
                                        try {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                                "Platform vibrate for emergency alert: Urgent alert: 2");
                                            DeviceAgent.getInstance().vibrateDevice(1000);
                                        } catch (Exception e) {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Platform vibrate for emergency alert: Exception"
                                                + e.getMessage());
                                        }
                                    }
                                    if (alertHolder != null) {
                                        alertHolder.handleAlert(alertInfo);
                                    } else {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "---- mAlertReceiver NULL Add to Queue Only -----");
                                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                    }

                                    // The cast assumes emergency types are always EmergencyAlert.
                                    // A mismatch throws here, after the alert has already been
                                    // queued or handled.
                                    GeneralUtilAccessor.setCallSession((EmergencyAlert) alertInfo);
                                    if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                                        APIAgent.Companion.getOrCreateInstance().getEventHandler().onEmergencyAlertShown(context,true);
                                    }

                                    // While PTT is enabled but disabled, only an emergency cancel
                                    // updates the UI callback with the end call text and status
                                    // indicator 1.
                                    if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled) {
                                        if (!GlobalSettingsAgent.pttDisabled) {
                                            DeviceAgent.getInstance().notifySubLcdEmergency(KN_EMERGENCY_ALERT_TYPE.swigToEnum(((EmergencyAlert) alertInfo).getEmergencyAlertType()));
                                            break;
                                        }
                                        if (KN_EMERGENCY_ALERT_TYPE.swigToEnum(((EmergencyAlert) alertInfo).getEmergencyAlertType()) == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL) {
                                            APIAgent.Companion.getOrCreateInstance().getUiCallback().showMessage(StringResources.getInstance().getString("str_ptt_call"));
                                            APIAgent.Companion.getOrCreateInstance().getUiCallback().setSubtitle(StringResources.getInstance().getString("str_sub_lcd_end_call"));
                                            APIAgent.Companion.getOrCreateInstance().getUiCallback().setStatusIndicator(1);
                                        }
                                    }
                                }
                                break;

                            case ENUM_ALERT_TYPE_SM:

                                // SM tone mode defaults to 0. Modes 0 and 1 play a tone, modes 0
                                // and 2 display, mode 2 may vibrate, and mode 3 does neither.
                                int smAlertToneMode = SettingsManager.getInstance().getIntSetting("smAlertMode", 0);

                                if(smAlertToneMode != 3) {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and alerts are not disabled -----");
                                }

                                // Any value other than 0, 1 or 2 is treated like 3 for the tone.
                                if (smAlertToneMode != 0 && smAlertToneMode != 1) {
                                    if (smAlertToneMode != 2) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and tones are disabled -----");
                                    } else if (GlobalSettingsAgent.getInstance().isVibrateAllowed() && !CallStateManager.getInstance().isDeviceOnGsmCall()) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "When OSM is set to display only, vibrate the device");
                                        // In display-only mode the device vibrates for 1000 ms,
                                        // but only if vibration is allowed and there is no GSM
                                        // call.
                                        DroidApiManager.getInstance().vibrate(1000);
                                    }
                                } else {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and attempting to play tone -----");
                                    CallStateManager.getInstance().setTonePlayed(false);
                                    // When busy, the SM tone is not played; only the alert type is
                                    // stored. In tone-only mode, alerts are also marked as
                                    // suppressed.
                                    if ((CallStateManager.getInstance().isActiveCall()
                                            && (!CallStateManager.getInstance().isActiveCall()
                                            || !CallStateManager.getInstance().isAmbientCallActive()))
                                            || CallStateManager.getInstance().isVideoCallActive()
                                            || CallStateManager.getInstance().isDeviceOnGsmCall()
                                            || CallStateManager.getInstance().isPtxRecordingStarted()
                                            || GlobalSettingsAgent.ptxActive
                                            || CallMonitor.getInstance().getCallStatus() == 3
                                            || EmrgCallsManager.emergencyActive) {
                                        CallStateManager.getInstance().setAlertType(AlertType.ENUM_ALERT_TYPE_SM.getValue());
                                        if (smAlertToneMode == 1) {
                                            GlobalSettingsAgent.suppressAlerts = true;
                                        }
                                    } else {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and attempting to playing tone -----");
                                        CallStateManager.getInstance().setTonePlayed(true);
                                        DroidApiManager.getInstance().playIncomingTone(1L);
                                    }
                                }

                                // Modes 1 and 3, and any unknown value, stop before display.
                                if(smAlertToneMode != 0 && smAlertToneMode != 2) {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and display disabled -----");
                                    break;
                                }
                                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and attempting to display notification -----");
                                if (alertHolder != null) {
                                    alertHolder.handleAlert(alertInfo);

                                    int iconId;
                                    PresenceState presenceState;

                                    // getIdentifier returns 0 if the drawable is not in this
                                    // package. That 0 is then passed on as the icon id.
                                    if (DeviceSpecificConfiguration.isVectorPresenceSupported()) {
                                        iconId = DroidApiManager.getContext().getResources().getIdentifier("presence_sb_pending_vector", "drawable", DroidApiManager.getContext().getPackageName());
                                        presenceState = PresenceState.ENUM_PRESENCE_PENDING_VECTOR;
                                    } else {
                                        iconId = DroidApiManager.getContext().getResources().getIdentifier("presence_sb_pending", "drawable", DroidApiManager.getContext().getPackageName());
                                        presenceState = PresenceState.ENUM_PRESENCE_PENDING;
                                    }

                                    if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                                        // The alert state is replaced with whatever the
                                        // notification call returns. It is only set when an event
                                        // handler exists.
                                        alertInfo.setState(APIAgent.Companion.getOrCreateInstance().getEventHandler().addNotification(iconId, alertInfo.getDetail(),
                                                alertInfo.getSubtitle(), System.currentTimeMillis(), true, null,
                                                1000L, presenceState.toString()));

                                    }

                                    // When PTT is active, the notification goes to the sub LCD
                                    // instead of the queue. When it is not, the alert is queued
                                    // even though it was already handled above.
                                    if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled && !GlobalSettingsAgent.pttDisabled) {
                                        DeviceAgent.getInstance().putNotificationOnSubLcd(alertInfo.getDetail(), alertInfo.getSubtitle(), alertInfo.getSender());
                                        break;
                                    }
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- IS_PTT_CALL_ACTIVE is true, Add to Queue Only -----");
                                    PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                    break;
                                }
                                // Without an alert holder, no notification is shown, but the SM
                                // alert is still queued.
                                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- mAlertReceiver ENUM_ALERT_TYPE_SM NULL Add to Queue Only -----");
                                PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the request through the CDE service. If the submit returns failure, resources are
     * released through uiCallback. Other results need no action.
     */
    public void sendCdeRequest(CdeRequest cdeRequest, boolean compress) {
        final CdeInterface cdeInterface =
                (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (CallResult.ENUM_FAILURE == cdeInterface.submitRequest(cdeRequest, compress))
        {
            uiCallback.releaseResources();
        }

    }

    /**
     * Runs the tone mode change on a new thread, so the caller does not wait and does not see the
     * result. A failure is only logged.
     */
    public void setDynamicTonePlayMode(boolean dynamic) {
        try {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- setDynamicTonePlayMode ---");
                    Thread.currentThread().setName("setDynamicTonePlayMode Thread");
                    try {
                        // The CDE interface service is cast to CdeToneInterface. A class mismatch
                        // is caught inside the thread and printed.
                        final CdeToneInterface toneInterface =
                                (CdeToneInterface) ServiceRegistry
                                        .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                        if (toneInterface.setDynamicTonePlayMode(dynamic) != CallResult.ENUM_SUCCESS) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- setDynamicTonePlayMode Failed---");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(r).start();
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- setDynamicTonePlayMode ---" + ex.getMessage());
        }
    }

    /**
     * Logs the new Bluetooth state and passes it on to the Bluetooth event manager.
     */
    public void onBluetoothConnectionStateChanged(BtConnectionState connState) {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onBTConnectionStateChanged: " + connState);
        BtEventManager.getInstance().updateConnectionState(connState);
    }
    
    /**
     * The mode change work runs on a new thread. The check after the start runs at the same time
     * as that work, not after it.
     */
    @Override
    public void onClientModeChanged(KN_CLIENT_MODE_UPDATE type) {
        try {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_CONFIG_SUB_CLIENT_TYPE_CHANGE  ---");

                    // The call active flag is set before the keyguard is managed, so that step
                    // sees the flag.
                    CallStateManager.getInstance().setCallActiveFlag(true);
                    AppInitManager.getInstance().manageKeyguard();

                    if (APIAgent.Companion.getOrCreateInstance().getEventHandler() != null) {
                        APIAgent.Companion.getOrCreateInstance().getEventHandler().onContextReady(
                            UIController.this.getContext());
                    }

                    // Moving from LMR to hybrid clears all queued SM alerts.
                    if (type.equals(KN_CLIENT_MODE_UPDATE.KN_CLIENT_MODE_UPDATE_FROM_LMR_TO_HYBRID))
                    {
                        PoCAlertQueue.getInstance().clearAllAlertsOfType(AlertType.ENUM_ALERT_TYPE_SM);
                    }

                    try {
                        // The sync call record is replaced with an array that holds one empty
                        // array, not with null.
                        JSONArray dummyJsonArray = new JSONArray();
                        dummyJsonArray.put(new JSONArray());
                        GlobalSettingsAgent.setSyncCallRecord(dummyJsonArray);
                    } catch (Exception ex) {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception while setting null into setSyncCallRecord");
                    }

                    // The client mode is sent as the enum ordinal, so reordering the enum
                    // constants changes the values sent.
                    UIController.this.uiCallback.setClientMode(type.ordinal());
                    // A pending call is restored only when both its JSON and a non-zero flag
                    // exist.
                    if (GlobalSettingsAgent.pendingCallJson != null && GlobalSettingsAgent.pendingCallFlag != 0) {
                        UIController.this.restoreCallState(GlobalSettingsAgent.pendingCallJson, GlobalSettingsAgent.pendingCallFlag);
                    }
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------Calling unregisterPTTRockerIntent on client type change---");
                    DeviceAgent.getInstance().unregisterPttRockerIntent();
                    UIController.this.resetAfterClientChange();
                }
            };
            final Thread t = new Thread(r, "ClientTypeChange");
            t.start();
            // In LMR mode with any call status other than -1, the in-app camera is closed. The
            // thread started above keeps running.
            if(CallMonitor.getInstance().getCallStatus() != -1 &&
                FeatureFlags.lmrModeEnabled){
                APIAgent.Companion.getOrCreateInstance().closeInAppCameraOnStop();
                return;
            }
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------Exception in onClientTypeChanged()" + "---" + ex.getMessage());
        }
    }

    /**
     * Releases the screen wake lock only while it is held, since releasing a wake lock that is not
     * held can throw. Any exception is logged instead.
     */
    public void releaseGeoFenceWakeLock() {
        try {
            if (screenWakeLock != null) {
                LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG,
                        LogHelper.SYSTEM_PLT_TAG,
                        "Wake Lock Status before releasing = "
                                + screenWakeLock.isHeld());

                if (screenWakeLock.isHeld()) {

                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG,
                            LogHelper.PLT_SYSTEM_TAG,
                        "Called releaseGeoFenceWakeLock()");
                    screenWakeLock.release();

                LogHelper.logFormatted(
                        "com.fenmezo.ui.controller.UIController",
                        "WAKE_LOCK_TAG kodiakptt:kodiakptt:GeoFence wakelock: RELEASED Wakelock held state: "
                                + screenWakeLock.isHeld());

                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG,
                            LogHelper.SYSTEM_PLT_TAG,
                        "returned releaseGeoFenceWakeLock() with status = "
                            + screenWakeLock.isHeld());

                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception in releasing wake lock" + e.toString());
        }
    }
}
