/*
 * Handles broadcasts from a Bluetooth LE push-to-talk accessory, telling connect, disconnect, PTT
 * button and SOS button events apart by their action string. Connect and disconnect update the
 * connection flags in GlobalSettingsAgent and add or remove BLE as a PTT key source in KeyManager.
 * PTT key codes (1 down, 0 up, -1 when the extra is missing) are routed by app agent availability,
 * GSM or POC call state, client type, login state and key assignment settings. Floor acquire and
 * release go through handleCallFloor; in the background, a key down with no active call may
 * instead launch the launcher activity through launchAppInBackground. SOS codes are forwarded to
 * the repeat alarm handler.
 */
package com.fenmezo.ble;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kn.jni.KN_APP_STATE;
import com.fenmezo.platform.MotoLexPTTDevices;
import com.evtara.ptt.receivers.AlertRepeateReceiver;

import obfuscated.ActionMode;
import obfuscated.AmbientManager;
import obfuscated.APIAgent;
import obfuscated.AppBgState;
import obfuscated.CallStateManager;
import obfuscated.CallStatus;
import obfuscated.CarrierType;
import obfuscated.CdeInterface;
import obfuscated.ClientType;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DroidApiManager;
import obfuscated.EmergencyEvent;
import obfuscated.EmrgCallsManager;
import obfuscated.FeatureFlags3;
import obfuscated.FloorHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KeyManager;
import obfuscated.LifecycleApiBridge;
import obfuscated.LogHelper;
import obfuscated.PttKeySource;
import obfuscated.SettingsManager;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.UIController;
import obfuscated.AppInitManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver for BLE PTT and SOS button broadcasts.
 */
public class BLEPTTEventReceiver extends BroadcastReceiver {

    /**
     * Uses the fully qualified class name as the log tag for every debug and trace call in this
     * receiver.
     */
    public static final String TAG = "com.fenmezo.ble.BLEPTTEventReceiver";

    /**
     * Builds a launcher intent for the activity class given by GlobalSettingsAgent and fires it
     * through a PendingIntent instead of calling startActivity directly. The whole method does
     * nothing when FeatureFlags3.skipAppLaunch is set. onReceive calls it only for background
     * key-down paths, passing DroidApiManager.getContext().
     */
    public final void launchAppInBackground(Context context) {
        LogHelper.debug(TAG, "-----------------Application in Backgroud Launching the app-------------");

        if (!FeatureFlags3.skipAppLaunch) {
            Intent launchIntent = new Intent(context, GlobalSettingsAgent.getLauncherActivityClass());
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed because the context may not be an activity. CLEAR_TOP brings an
            // existing instance of the launcher activity forward and clears any activities above
            // it.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                PendingIntent launchPendingIntent;
                // From Android 12 (S) onward a PendingIntent must state whether it is mutable, and
                // creating one without that flag fails, so FLAG_MUTABLE is added only on those
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Request code 0 with the same intent returns the same PendingIntent on every
                    // call. FLAG_UPDATE_CURRENT refreshes its contents instead of keeping the old
                    // ones.
                    launchPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                } else {
                    launchPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // send() throws CanceledException if the PendingIntent has been cancelled. That is
                // caught and logged below, and the method still goes on to the view-restore step.
                launchPendingIntent.send();
                LogHelper.debug(TAG, "-----Launch app using pendingIntent.send() in XP5S-----");

            } catch (PendingIntent.CanceledException e) {
                LogHelper.debug(TAG, "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
            }

            // After the launch attempt, if restoreViewAfterLaunch is set and APIAgent still
            // reports the app as not on the foreground, the camera view (when present) is notified
            // with state 1.
            if (FeatureFlags3.restoreViewAfterLaunch) {
                if (!(APIAgent.getOrCreateInstance().isPocAppOnForeground())) {
                    if (LifecycleApiBridge.PttManager.getInstance().getCameraView() != null)
                        LifecycleApiBridge.PttManager.getInstance().getCameraView().notifyAppState(1);
                }
            }
        }
    }

    /**
     * Turns one key edge into a floor request: requestTalkPermit true acquires the floor and false
     * releases it. isPhoneScreenLocked is sent to the UI in the JSON argument and also controls
     * whether a repeating alert tone is stopped. MOC clients return at once. Every exception is
     * logged and swallowed, so callers never see a failure.
     */
    public final void handleCallFloor(boolean requestTalkPermit, boolean isPhoneScreenLocked) {
        final GlobalSettingsAgent globalSettings = GlobalSettingsAgent.getInstance();
        final UIController uiController = UIController.getInstance();
        final SettingsManager settings = SettingsManager.getInstance();
        try {
            if (GlobalSettingsAgent.isMocClient()) {
                LogHelper.debug(TAG, "returning without handling as this is MOC client");
                return;
            }

            LogHelper.debug(TAG, "----------Inside handleCallFloor()------");
            // Sets the BLE service manager's connected flag to the key state on every call. After
            // a key up it therefore reads false, even while the accessory link is up.
            BLEServiceManager.getInstance().setConnected(requestTalkPermit);

            JSONArray args = null;

            try {
                args = new JSONArray();
                final JSONObject json = new JSONObject();
                json.put("isPhoneScreenLocked", isPhoneScreenLocked);
                // Every event from this receiver sends the fixed value 4 as accessoryType.
                json.put("accessoryType", 4);

                // On key down, tell the UI not to start a call when configured so for the lock state
                if (requestTalkPermit) {
                    // Added only on key down, and only when shouldIgnoreMakeCall approves the
                    // current keyguard state. This check uses the keyguard alone, not the
                    // isPhoneScreenLocked argument, which also counts a display that is off.
                    if (GlobalSettingsAgent.shouldIgnoreMakeCall(AmbientManager.getInstance().isKeyguardLocked())) {
                        json.put("ignoreMakeCall", true);
                    }
                }

                // Report the selected group index when enabled
                if (FeatureFlags3.groupIndexFeature) {
                    if (GlobalSettingsAgent.sendGroupIndexEnabled) {
                        // The index is 0 when groupIndexDisabled is set or no UI callback is
                        // registered; otherwise it is the callback's display index. For example, a
                        // callback reporting 3 gives "index":3.
                        int groupListItemPosition = FeatureFlags3.groupIndexDisabled ? 0 :
                                (LifecycleApiBridge.PttManager.getInstance().getUiCallback() != null ? LifecycleApiBridge.PttManager.getInstance().getUiCallback().getDisplayIndex() : 0);
                        LogHelper.debug(TAG, "Selected Index Value is " + groupListItemPosition);
                        json.put("index", groupListItemPosition);
                    }
                }

                // Example: a key down on a locked screen with ignore enabled and group index off
                // gives [{"isPhoneScreenLocked":true,"accessoryType":4,"ignoreMakeCall":true}].
                args.put(json);
            } catch (final JSONException ex) {
                // The array is created before any put, so if building the object fails, args is an
                // empty array rather than null, and the floor call below still runs with it.
                LogHelper.debug(TAG,
                        "handleCallFloor-> PTT_KEY_PRESSED_PHONE Exception while making Json data to send it to UI ex="
                                + ex.toString());
            }
            // HandleCallFloor is a function handling up & down events now
            if (requestTalkPermit) {
                LogHelper.trace(LogHelper.API_TRACE_MODULE, LogHelper.API_TRACE_TAG, LogHelper.API_TRACE_MARKER, "CALLED acquireFloor");
                // When notifyFloorRequest is set, FloorHelper is told about the request before the
                // floor is acquired.
                if (GlobalSettingsAgent.notifyFloorRequest) {
                    FloorHelper.handleCallRequest(null);
                }
                uiController.getFloorControl().acquireFloor(args);
                // The performance log is written only after acquireFloor has been called.
                CallStateManager.getInstance().logPerfIfGroupCall();
            } else {
                LogHelper.trace(LogHelper.API_TRACE_MODULE, LogHelper.API_TRACE_TAG, LogHelper.API_TRACE_MARKER, "CALLED releaseFloor");
                uiController.getFloorControl().releaseFloor(args);
            }
            // Skipped entirely when skipAppStateUpdates is set. Otherwise the CDE interface is
            // looked up in ServiceRegistry and is used only when it is registered and the carrier
            // type is off-carrier.
            if (!GlobalSettingsAgent.skipAppStateUpdates) {
                final CdeInterface cdeInterface =
                        (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                if (cdeInterface != null && globalSettings.getCarrierType() == CarrierType.ENUM_OFF_CARRIER) {
                    cdeInterface.setAppState(KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND);
                }

                if (cdeInterface != null && globalSettings.getCarrierType() == CarrierType.ENUM_OFF_CARRIER) {
                    cdeInterface.setAppState(KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND);
                }
            }

            // With PTT key assignment on, a key event on a locked screen while an alert is still
            // repeating (repeatCounter not zero) and either tone play mode is 1 stops the tone,
            // resets audio routing and dismisses the alert. This applies to both key down and key
            // up.
            if (FeatureFlags3.pttKeyAssignmentEnabled) {
                // Stop Emergency/Alert Tone if playing
                if (AlertRepeateReceiver.repeatCounter != 0) {
                    if ((settings.getIpaTonePlayMode() == 1) ||
                            (settings.getMcaTonePlayMode() == 1)) {
                        if (isPhoneScreenLocked) {
                            APIAgent.resetTonePlay();
                            APIAgent.getOrCreateInstance().resetAudioRouting3();
                            uiController.dismissAlert();
                        }
                    }
                }
            }
        } catch (final Exception e) {
            // Catches exceptions from floor control, the JSON build and the service lookups alike,
            // so a failure here only produces a log line.
            LogHelper.debug(TAG, "handleCallFloor() -> " + e.toString());
        }
    }

    /**
     * Dispatches on the intent action, compared without regard to case; unknown actions fall
     * through with no effect. A null action makes the first equalsIgnoreCase call throw, and the
     * outer catch logs it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            final String action = intent.getAction();
            if (action.equalsIgnoreCase("com.fenmezo.ui.action.ble_ptt_connected")) {
                LogHelper.debug(TAG, "------------ACTION_BLE_PTT_CONNECTED---------------");

                // Connect sets the instance flag, sets bleConnectionState to 2 and registers BLE
                // as an active PTT key source.
                GlobalSettingsAgent.getInstance().isBLEDeviceConnected = true;
                LogHelper.debug(TAG, "isBLEDeviceConnected: " + GlobalSettingsAgent.getInstance().isBLEDeviceConnected);

                GlobalSettingsAgent.bleConnectionState = 2;

                KeyManager.getInstance().addPttKeyType(PttKeySource.ENUM_PTT_KEY_BLE, true);
            } else if (action.equalsIgnoreCase(
                    "com.fenmezo.ui.action.ble_ptt_disconnected")) {
                LogHelper.debug(TAG, "------------ACTION_BLE_PTT_DISCONNECTED ---------------");
                LogHelper.debug(TAG, "isBLEDeviceConnected: " + GlobalSettingsAgent.getInstance().isBLEDeviceConnected);
                // Disconnect always sets the state to 0 and removes the BLE key source, even if no
                // connect was seen before.
                GlobalSettingsAgent.bleConnectionState = 0;

                KeyManager.getInstance().removePttKeyType(PttKeySource.ENUM_PTT_KEY_BLE, false);
                // The floor is released only if the device was flagged as connected or forced
                // handling is on. The flag is cleared first, so a second disconnect does not
                // release again unless forced.
                if (GlobalSettingsAgent.forceBleDisconnectHandling || GlobalSettingsAgent.getInstance().isBLEDeviceConnected) {
                    LogHelper.debug(TAG, "setting the isBLEDeviceConnected as false");
                    GlobalSettingsAgent.getInstance().isBLEDeviceConnected = false;
                    // HandleCallFloor is a function handling up & down events now
                    handleCallFloor(false,
                            AmbientManager.getInstance().isKeyguardLocked());
                }
            } else if (action.equalsIgnoreCase("com.fenmezo.ui.action.ble_ptt_button")) {
                LogHelper.debug(TAG, "------------BLE PTT  Key Action ---------------");
                // Read the PTT key Code
                final int keyCode = intent.getIntExtra(
                        "com.fenmezo.ui.extra.ble_ptt_data", -1);
                // The extra defaults to -1 when it is missing. -1 matches neither the down nor the
                // up branch in the foreground, and the background path excludes it explicitly.
                LogHelper.debug(TAG, "Key Received ====" + keyCode);

                // On L11 devices with the radio active, the key is dropped and onReceive returns
                // before any state below is read or changed.
                if (DeviceSpecificConfiguration.isMotoLexL11Device() && MotoLexPTTDevices.getInstance().
                        isRadioActive()) {
                    LogHelper.debug(TAG, "MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
                    return;
                }
                // The agent's availability stands in for the app being in the foreground
                // throughout this method.
                final boolean isForeground = DroidApiManager.getInstance().isAgentAvailable();
                final boolean isOnGSMCall = CallStateManager.getInstance().isDeviceOnGsmCall();
                final boolean isPDRClient =
                        (GlobalSettingsAgent.getInstance().getClientType() ==
                                ClientType.ENUM_INTER_OP_DONOR_RADIO);

                LogHelper.debug(TAG, "is in Foreground=" + isForeground + " is GSM Call active " + isOnGSMCall + " Is PDR client " + isPDRClient);
                LogHelper.debug(TAG, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 1-----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);

                // if keyguard is locked or if display is turned off by user
                if (!GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                    // IS_SCREEN_DISPLAY_OFF is only ever set here, never cleared. Once true it
                    // stays true for later events, because it is recomputed only while false.
                    // Example: flag false and screen not interactive → flag becomes true.
                    GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = !AppInitManager.getInstance().
                            isScreenInteractive();
                }
                // The screen counts as locked if the keyguard is up or the display is flagged off.
                final boolean isPhoneScreenLocked = (AmbientManager.getInstance().isKeyguardLocked() || (GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF));
                LogHelper.debug(TAG, "is LockScreen state=" + isPhoneScreenLocked);

                // In the foreground, PDR clients are skipped. Code 1 records the key down with
                // CallStateManager before acquiring the floor, code 0 releases it, and any other
                // code is ignored.
                if (isForeground) {
                    LogHelper.debug(TAG, "App is in Foreground");
                    if (!isPDRClient) {  // Donot involve BLE PTT Keys for PDR clients
                        LogHelper.debug(TAG, "----- key code is: " + keyCode);
                        if (keyCode == 1) {
                            LogHelper.debug(TAG, LogHelper.KEY_TRACE_MARKER + " Key DOWN Code: " + keyCode);
                            LogHelper.trace(LogHelper.KEY_TRACE_MODULE, TAG, LogHelper.KEY_TRACE_MARKER, " Key DOWN Code: " + keyCode);
                            CallStateManager.onPttKeyDown();
                            handleCallFloor(true, isPhoneScreenLocked);
                        } else if (keyCode == 0) {
                            LogHelper.debug(TAG, "Key UP Code: " + keyCode);
                            handleCallFloor(false, isPhoneScreenLocked);
                        }
                    }

                } else {
                    LogHelper.debug(TAG, "App is in Background");
                    // Background keys are handled only for a real key code, with no GSM call
                    // active and a non-PDR client.
                    if ((keyCode != -1) && (!isOnGSMCall) && !isPDRClient) {
                        // During an active POC call the floor is acquired or released directly.
                        // Unlike the foreground path, onPttKeyDown is not called here.
                        if (CallStateManager.getInstance().isActiveCall()) {
                            LogHelper.debug(TAG, "POC call is active Key action is " + keyCode);
                            if (keyCode == 1) {
                                handleCallFloor(true, isPhoneScreenLocked);
                                LogHelper.debug(TAG, "Floor acquired from BLE");
                            } else if (keyCode == 0) {
                                handleCallFloor(false, isPhoneScreenLocked);
                                LogHelper.debug(TAG, "Floor released from BLE");
                            }
                        } else if (keyCode == 1) {
                            LogHelper.debug(TAG, LogHelper.KEY_TRACE_MARKER + " POC call is not active  and PTT key down Key action is " + keyCode);
                            LogHelper.trace(LogHelper.KEY_TRACE_MODULE, TAG, LogHelper.KEY_TRACE_MARKER, " POC call is not active  and PTT key down Key action is " + keyCode);
                            CallStateManager.onPttKeyDown();
                            // The key assignment path applies only when the configured key action
                            // is not NORMAL and either PKA mode is set or key assignment is
                            // enabled.
                            if ((CallStateManager.getInstance().isPkaModeSet() && GlobalSettingsAgent.pttKeyFeatureAction != ActionMode.ENUM_ACTION_NORMAL) ||
                                    (FeatureFlags3.pttKeyAssignmentEnabled && GlobalSettingsAgent.pttKeyFeatureAction != ActionMode.ENUM_ACTION_NORMAL)) {
                                LogHelper.debug(TAG, "----- pttKeyAssignmentSupported ---");
                                // A login state other than -1 counts as logged in. When it is -1,
                                // the app is launched instead, but only if the screen is not
                                // locked.
                                if (CallStatus.getInstance().getLoginState() != -1) {
                                    ClientType clientType = GlobalSettingsAgent.getClientType();
                                    boolean isHandsetClient = (clientType == ClientType.ENUM_HANDSET_CLIENT ||
                                            clientType == ClientType.ENUM_WIFI_ONLY_CLIENT ||
                                            clientType == ClientType.ENUM_CROSS_CARRIER_CLIENT);
                                    // The view is brought forward only for handset, Wi-Fi-only or
                                    // cross-carrier clients, with the agent unavailable, app state
                                    // updates allowed and the keyguard down. LANDING_PAGE also
                                    // marks CallStateManager as foreground; the other modes notify
                                    // the camera view only when not in background call mode.
                                    if (!DroidApiManager.getInstance().isAgentAvailable() &&
                                            (isHandsetClient) && !GlobalSettingsAgent.skipAppStateUpdates) {
                                        if (!AmbientManager.getInstance().isKeyguardLocked()) {
                                            if (GlobalSettingsAgent.pttKeyFeatureAction == ActionMode.ENUM_ACTION_LANDING_PAGE) {
                                                LogHelper.debug(TAG, "On BLE_PTT_KEY_DOWN moved the app to FG via bringAppToForeground");
                                                CallStateManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_FOREGROUND);
                                                if (LifecycleApiBridge.PttManager.getInstance().getCameraView() != null)
                                                    LifecycleApiBridge.PttManager.getInstance().getCameraView().notifyAppState(1);
                                            } else if (GlobalSettingsAgent.pttKeyFeatureAction == ActionMode.ENUM_ACTION_NORMAL) {
                                                LogHelper.debug(TAG, "On BLE_PTT_KEY_DOWN Since OTC is " +
                                                        "EnumPTTKeyFeatureAction.ENUM_ACTION_NORMAL doing doing nothing....");
                                            } else if (!SettingsManager.getInstance().isBackgroundCallMode()) {
                                                LogHelper.debug(TAG, "On BLE_PTT_KEY_DOWN moved the app " +
                                                        "to FG via bringAppToForeground");
                                                if (LifecycleApiBridge.PttManager.getInstance().getCameraView() != null)
                                                    LifecycleApiBridge.PttManager.getInstance().getCameraView().notifyAppState(1);
                                            }
                                        }
                                    }
                                    // The floor is acquired whether or not the view was notified
                                    // above.
                                    handleCallFloor(true, isPhoneScreenLocked);
                                } else {
                                    LogHelper.debug(TAG, "----- BLE Logged out state bring app to foreground ---");
                                    if (!isPhoneScreenLocked) {
                                        launchAppInBackground(DroidApiManager.getContext());
                                    }
                                }

                            } else {
                                // Reached when the key action is NORMAL or neither PKA mode nor
                                // key assignment applies.
                                ClientType clientType = GlobalSettingsAgent.getInstance().getClientType();
                                boolean isHandsetClient = (clientType == ClientType.ENUM_HANDSET_CLIENT ||
                                        clientType == ClientType.ENUM_WIFI_ONLY_CLIENT ||
                                        clientType == ClientType.ENUM_CROSS_CARRIER_CLIENT);
                                // For a logged-in handset client with key assignment and the
                                // NORMAL action, a key down with no call stops any repeating alert
                                // on a locked screen. It then plays the incoming tone with
                                // argument 3 instead of requesting the floor or launching the app.
                                if (FeatureFlags3.pttKeyAssignmentEnabled &&
                                        (isHandsetClient) &&
                                        (GlobalSettingsAgent.pttKeyFeatureAction == ActionMode.ENUM_ACTION_NORMAL) &&
                                        (CallStatus.getInstance().getLoginState() != -1)) {

                                    if (AlertRepeateReceiver.repeatCounter != 0) {
                                        if ((SettingsManager.getInstance().getIpaTonePlayMode() == 1) ||
                                                (SettingsManager.getInstance().getMcaTonePlayMode() == 1)) {
                                            if (isPhoneScreenLocked) {
                                                APIAgent.resetTonePlay();
                                                APIAgent.getOrCreateInstance().resetAudioRouting3();
                                                UIController.getInstance().dismissAlert();
                                            }
                                        }
                                    }

                                    DroidApiManager.getInstance().playIncomingTone(3L);

                                } else {
                                    LogHelper.debug(TAG, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 2-----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);

                                    // Otherwise the floor is requested here only when the screen
                                    // is locked or the display is off; an unlocked screen relies
                                    // on the app launch below.
                                    if (isPhoneScreenLocked || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                                        // HandleCallFloor is a function handling up &down events now
                                        handleCallFloor(true, isPhoneScreenLocked);
                                    }

                                    // Marks the PTX as busy before the launch decision, so the
                                    // flag is set even when no launch follows.
                                    CallStateManager.getInstance().setPtxBusy(true);

                                    // The launch is skipped only when background call mode is on,
                                    // background calls are supported and no emergency call is
                                    // active. An active emergency call always forces the launch.
                                    if (SettingsManager.getInstance().isBackgroundCallMode() && GlobalSettingsAgent.backgroundCallSupported && !EmrgCallsManager.emergencyCallActive) {
                                        // No need to bring app to FG in case of BackgroundCallMode
                                    } else {
                                        launchAppInBackground(DroidApiManager.getContext());
                                        LogHelper.debug(TAG, "App brings to foreground ");
                                    }
                                }
                            }
                        } else if (keyCode == 0) {
                            LogHelper.debug(TAG, "POC call is not active  and PTT key up Key action is " + keyCode);
                            // A key up with no active call releases the floor whenever PKA mode or
                            // key assignment is on. Otherwise it releases only on a locked or dark
                            // screen, matching the case where key down requested the floor.
                            if (CallStateManager.getInstance().isPkaModeSet() || FeatureFlags3.pttKeyAssignmentEnabled) {
                                LogHelper.debug(TAG, "----- pttKeyAssignmentSupported ---");
                                // HandleCallFloor is a function handling up &down events now
                                handleCallFloor(false, isPhoneScreenLocked);
                            } else if (isPhoneScreenLocked || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                                // HandleCallFloor is a function handling up &down events now
                                handleCallFloor(false, isPhoneScreenLocked);
                            }
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("com.fenmezo.ui.action.ble_sos_button")) {
                // SOS events read the same extra as PTT keys and use the same codes: 1 down, 0 up,
                // -1 when missing. A code of -1 is logged and otherwise ignored.
                final int keyCode = intent.getIntExtra(
                        "com.fenmezo.ui.extra.ble_ptt_data", -1);

                LogHelper.debug(TAG, "----- ACTION_BLE_SOS_BUTTON --entry @-" + keyCode);
                if (keyCode == 0) {
                    // On SOS key up, sosKeyReleased is set only when background call mode is both
                    // on and supported. The key-up event is then passed to the repeat alarm
                    // handler in every case.
                    if (SettingsManager.getInstance().isBackgroundCallMode() &&
                            GlobalSettingsAgent.backgroundCallSupported) {
                        GlobalSettingsAgent.sosKeyReleased = true;
                    }

                    LogHelper.debug(TAG, "----- ACTION_BLE_SOS_BUTTON --entry 1@ =>" + keyCode);
                    LogHelper.trace(LogHelper.API_TRACE_MODULE, LogHelper.API_TRACE_TAG, LogHelper.API_TRACE_MARKER, "CALLED onEmrgKeyPresssed");
                    UIController.getInstance().getRepeatAlarmHandler().onEmrgKeyPressed(EmergencyEvent.ENUM_EVENT_KEYUP.getValue());
                } else if (keyCode == 1) {
                    LogHelper.debug(TAG, "----- ACTION_BLE_SOS_BUTTON --entry 2@ =>" + keyCode);
                    LogHelper.trace(LogHelper.API_TRACE_MODULE, LogHelper.API_TRACE_TAG, LogHelper.API_TRACE_MARKER, "CALLED onEmrgKeyPresssed");
                    UIController.getInstance().getRepeatAlarmHandler().onEmrgKeyPressed(
                            EmergencyEvent.ENUM_EVENT_KEYDOWN.getValue());

                }
            }
        } catch (final Exception ex) {
            // A catch-all for the whole receiver, so a bad intent or a failing manager call never
            // escapes onReceive.
            LogHelper.debug(TAG, "Exception on BLEPTTEventReceiver ex=" + ex.toString());
        }
    }
}
