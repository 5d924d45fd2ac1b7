/*
 * Turns vendor-specific headset events from a Bluetooth remote speaker mic into push-to-talk
 * actions. onReceive ignores MOC clients, unpacks an event name and value, and dispatches by name.
 * TALK acquires or releases the floor through handleCallFloor, depending on foreground state, call
 * state, client type and key-action settings, and sometimes brings the app forward through
 * launchAppInBackground. SOS sends an end-call action through sendEventActionBroadcast, and CHAN
 * steps the channel rocker. pttIndex feeds the index in floor requests, and the static
 * lastChanPressMillis holds the debounce time for CHAN on sq80x models.
 */
package com.fenmezo.ui.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import obfuscated.ActionMode;
import obfuscated.AmbientManager;
import obfuscated.APIAgent;
import obfuscated.AppInitManager;
import obfuscated.AudioController;
import obfuscated.BroadcastUtil;
import obfuscated.CallManager;
import obfuscated.CallStatus;
import obfuscated.ClientType;
import obfuscated.DroidApiManager;
import obfuscated.EmrgCallsManager;
import obfuscated.FeatureFlags3;
import obfuscated.FloorHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LifecycleApiBridge;
import obfuscated.LogHelper;
import obfuscated.SettingsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTRSMKeyReceiver extends BroadcastReceiver
{
    private static final String TAG = "BluetoothDKPTTReceiver";
    /**
     * A value of -1 means no index; handleCallFloor then sends an empty string instead of a
     * number.
     */
    public int pttIndex = -1;

    /**
     * Brings the main activity forward through a PendingIntent. Nothing happens when
     * launchDisabled is set. With launchDisabled false, it also stops when launch suppression is
     * enabled, suppressForegroundLaunch is true and no emergency is active; an emergency overrides
     * suppression.
     */
    public final void launchAppInBackground(Context context) {
        LogHelper.debug("BluetoothDKPTTReceiver", "-----------------Application in Backgroud Launching the app-------------");

        if (!FeatureFlags3.launchDisabled && (!SettingsManager.getInstance().isLaunchSuppressionEnabled() || !GlobalSettingsAgent.suppressForegroundLaunch || EmrgCallsManager.emergencyState))
        {
            Intent intent = new Intent(context, GlobalSettingsAgent.getMainActivityClass( ));
            intent.setAction("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // On models whose name contains RG500, the intent carries flag_activity 1 when the
            // screen is locked and 21 otherwise.
            if (Build.MODEL.contains("RG500")) {
                if (AmbientManager.getInstance().isScreenLocked()) {
                    intent.putExtra("flag_activity", 1);
                } else {
                    intent.putExtra("flag_activity", 21);
                }
            }

            try {
                PendingIntent pendingIntent =  null;
                // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_MUTABLE
                // is added there. Older versions get only FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    pendingIntent = PendingIntent.getActivity( context.getApplicationContext( ), 0, intent,  PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }
                else
                {
                    pendingIntent = PendingIntent.getActivity( context.getApplicationContext( ), 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Request code 0 with FLAG_UPDATE_CURRENT makes every launch reuse and refresh the
                // same pending intent. A CanceledException is only logged.
                pendingIntent.send();
                LogHelper.debug("BluetoothDKPTTReceiver", "-------Launch app using pendingIntent.send() in XP5S------");
            } catch (PendingIntent.CanceledException e) {
                LogHelper.debug("BluetoothDKPTTReceiver", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
            }
            // After the launch, if the camera feature is on, the camera is not in use and a camera
            // view exists, that view is set to display mode 1.
            if (FeatureFlags3.cameraFeatureEnabled && (!APIAgent.getInstance().isCameraInUse()) && (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null)) {
                LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().setDisplayMode(1);
            }
        }
    }

    /**
     * Sends the intent as a local broadcast on the current activity's application context. It goes
     * out only when an activity exists, its context is not null, the intent is not null, the API
     * manager is initialized and the call status is 2. In any other case the intent is dropped
     * after a log line, and any exception is logged rather than thrown.
     */
    public final void sendEventActionBroadcast(Intent intent) {
        try {
            if (DroidApiManager.getInstance().getCurrentActivity() == null) {
                LogHelper.debug("BluetoothDKPTTReceiver", "-----sendEventActionBroadcast() >> Activity is Null; Aborting! -----");
                return;
            }
            if (DroidApiManager.getInstance().getCurrentActivity().getApplicationContext() == null) {
                LogHelper.debug("BluetoothDKPTTReceiver", "-----sendEventActionBroadcast() >> Context is Null; Aborting! -----");
                return;
            }
            if (intent == null) {
                LogHelper.debug("BluetoothDKPTTReceiver", "----- sendEventActionBroadcast() >> Warning! intent = NULL -----");
                return;
            }
            if ((DroidApiManager.getInstance().isInitialized()) && (CallStatus.getInstance().getStatus() == 2)) {
                BroadcastUtil.sendLocalBroadcast(DroidApiManager.getInstance().getCurrentActivity().getApplicationContext(), intent);
                return;
            }
        } catch (Exception e) {
            LogHelper.debug("BluetoothDKPTTReceiver", "---" + e.getMessage());
        }
    }

    /**
     * Builds one JSON object with the lock flag, accessory type 2 and an optional ignoreMakeCall
     * and index, then acquires or releases the floor with it. onPttKeyHandled runs after both
     * paths. Any exception is logged and not rethrown.
     */
    public final void handleCallFloor(boolean isAcquire, boolean isLockscreenState) {
        try {
            LogHelper.debug(TAG, "----------Inside handleCallFloor()------");
            JSONArray json_array = null;
            try {
                json_array = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isPhoneScreenLocked", isLockscreenState);
                jsonObject.put("accessoryType", 2);
                // This reads the live lock state, not the isLockscreenState argument, and
                // ignoreMakeCall is only ever added on an acquire.
                if (isAcquire && GlobalSettingsAgent.shouldIgnoreMakeCall(AmbientManager.getInstance().isScreenLocked())) {
                    jsonObject.put("ignoreMakeCall", true);
                }
                // Example: with both flags on, pttIndex 3 gives "index":3, and pttIndex -1 gives
                // "index":"".
                if ((FeatureFlags3.multiChannelPttEnabled) && (GlobalSettingsAgent.pttIndexSupported)) {
                    if (pttIndex == -1) {
                        jsonObject.put("index","");
                    }else {
                        jsonObject.put("index", pttIndex);
                    }
                }
                json_array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // On acquire, the floor helper is told first, then acquireFloor runs, then
            // onFloorRequested.
            if ((isAcquire) && (GlobalSettingsAgent.isFloorHelperEnabled())) {
                FloorHelper.handleCallRequest(null);
            }
            if (isAcquire) {
                LogHelper.trace(LogHelper.API_LOG_CATEGORY, LogHelper.API_LOG_TAG, LogHelper.API_LOG_PREFIX, "CALLED acquireFloor");
                AudioController.getInstance().getFloorController().acquireFloor(json_array);
                CallManager.getInstance().onFloorRequested();
            } else {
                LogHelper.trace(LogHelper.API_LOG_CATEGORY, LogHelper.API_LOG_TAG, LogHelper.API_LOG_PREFIX, "CALLED releaseFloor");
                AudioController.getInstance().getFloorController().releaseFloor(json_array);
            }
            GlobalSettingsAgent.getInstance().onPttKeyHandled();
        } catch (Exception e) {
            LogHelper.error(TAG, e);
        }
    }

    /**
     * Static, so the last CHAN time outlives any single receiver instance. It starts at 0, so the
     * first press always passes the debounce.
     */
    public static long lastChanPressMillis;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        GlobalSettingsAgent.getInstance();
        // MOC clients ignore every broadcast this receiver gets.
        if (GlobalSettingsAgent.isMocClient()) {
            LogHelper.debug("BluetoothDKPTTReceiver", "returning without handling as this is MOC client");
        } else if ("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT".equals(action))
        {
            boolean isLockscreenState;
            boolean isForegroundState;
            try
            {
                // Element 0 must be the event name String and element 1 an Integer value. Missing
                // extras or other types throw, the catch at the end takes the exception, and the
                // event is dropped.
                Object[] eventArgs = (Object[])intent.getExtras().get("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_ARGS");
                String eventName = (String)eventArgs[0];
                Integer eventValue = (Integer)eventArgs[1];
                LogHelper.debug(TAG, "-----------------BT RSM Event Name-------------" + eventName);
                LogHelper.debug(TAG, "-----------------BT RSM Event Value-------------" + eventValue);
                // CallManager is initialized before any of its getInstance calls below.
                CallManager.ensureInitialized();
                if (eventName.equals("TALK"))
                {
                    isLockscreenState = AmbientManager.getInstance().isScreenLocked();
                    isForegroundState = DroidApiManager.getInstance().isAppInForeground();
                    boolean is_GsmCall_Active = CallManager.getInstance().isGsmCallActive();
                    GlobalSettingsAgent.getInstance();
                    // PDR clients never reach a floor action from TALK, either in the foreground
                    // or in the background.
                    boolean isPdrClient = GlobalSettingsAgent.getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO;

                    LogHelper.debug(TAG, "is in Foreground=" + isForegroundState + " is GSM Call active " + is_GsmCall_Active + " Is PDR client " + isPdrClient);
                    LogHelper.debug(TAG, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);
                    // Here the display-off flag can only change from false to true, based on
                    // whether the screen is interactive; it is never cleared in this method.
                    if (!GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
                        GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = !AppInitManager.getInstance().isScreenInteractive();
                    }
                    LogHelper.debug(TAG, "is LockScreen state=" + isLockscreenState);

                    // In the foreground, value 1 acquires and 0 releases; any other value does
                    // nothing.
                    if (isForegroundState)
                    {
                        LogHelper.debug(TAG, "App is in Foreground");
                        if (!isPdrClient) {
                            if (eventValue == 1) {
                                LogHelper.debug(TAG, LogHelper.KEY_LOG_PREFIX + " Action_Down " + eventValue);
                                LogHelper.trace(LogHelper.KEY_LOG_CATEGORY, TAG, LogHelper.KEY_LOG_PREFIX, " Action_Down " + eventValue);
                                handleCallFloor(true,  isLockscreenState);
                            }else if (eventValue == 0)
                                handleCallFloor(false, isLockscreenState);
                        }
                    }
                    else
                    {
                        LogHelper.debug(TAG, "App is in Background");
                        // In the background, value -1, an active GSM call or a PDR client makes
                        // the press do nothing.
                        if ((eventValue != -1) && (!is_GsmCall_Active) && (!isPdrClient))
                        {
                            if (CallManager.getInstance().isPocCallActive())
                            {
                                LogHelper.debug(TAG, "POC call is active Key action is " + eventValue);
                                if (eventValue == 1)
                                {
                                    LogHelper.debug(TAG, LogHelper.KEY_LOG_PREFIX + " Action_Down " + eventValue);
                                    LogHelper.trace(LogHelper.KEY_LOG_CATEGORY, TAG, LogHelper.KEY_LOG_PREFIX, " Action_Down " + eventValue);
                                    handleCallFloor(true, isLockscreenState);
                                    LogHelper.debug(TAG, "Floor acquired from RGRSM");
                                }
                                else if (eventValue == 0)
                                {
                                    handleCallFloor(false, isLockscreenState);
                                    LogHelper.debug(TAG, "Floor released from RGRSM");
                                }
                            }
                            else
                            {
                                // With no PoC call, any value other than 1, including 0, releases
                                // the floor and ends handling.
                                if (eventValue != 1)
                                {
                                    handleCallFloor(false,  isLockscreenState);
                                    return;
                                }
                                LogHelper.debug(TAG, LogHelper.KEY_LOG_PREFIX + " POC call is not active  and PTT key down Key action is " + eventValue);
                                LogHelper.trace(LogHelper.KEY_LOG_CATEGORY, TAG, LogHelper.KEY_LOG_PREFIX, " POC call is not active  and PTT key down Key action is " + eventValue);
                                // The key-action path is taken when the action mode is not NORMAL
                                // and either PTT key assignment is supported or the key-action
                                // feature is on.
                                if (((CallManager.getInstance().isPttKeyAssignmentSupported()) && (GlobalSettingsAgent.pttKeyFeatureAction != ActionMode.ENUM_ACTION_NORMAL)) || ((FeatureFlags3.keyActionFeatureEnabled) && (GlobalSettingsAgent.pttKeyFeatureAction != ActionMode.ENUM_ACTION_NORMAL)))
                                {
                                    LogHelper.debug(TAG, "----- pttKeyAssignmentSupported ---");
                                    // A call status of -1 does not acquire. Instead the app is
                                    // launched, and only when the screen is unlocked.
                                    if (CallStatus.getInstance().getStatus() != -1)
                                        handleCallFloor(true,  isLockscreenState);
                                    else {
                                        LogHelper.debug(TAG, "----- RGRSM Logged out state bring app to foreground ---");
                                        if (!isLockscreenState) {
                                            launchAppInBackground(DroidApiManager.getAppContext());
                                        }
                                    }
                                }
                                else
                                {
                                    GlobalSettingsAgent.getInstance();
                                    ClientType clientType = GlobalSettingsAgent.getClientType();
                                    // True for handset, WiFi-only and cross-carrier clients.
                                    boolean isCrossCarrier = (clientType == ClientType.ENUM_HANDSET_CLIENT)
                                            || (clientType == ClientType.ENUM_WIFI_ONLY_CLIENT)
                                            || (clientType == ClientType.ENUM_CROSS_CARRIER_CLIENT);
                                    if ((FeatureFlags3.keyActionFeatureEnabled) &&
                                            (isCrossCarrier ) && (!GlobalSettingsAgent.isPttKeyDisabled) &&
                                            (GlobalSettingsAgent.pttKeyFeatureAction == ActionMode.ENUM_ACTION_NORMAL) &&
                                            (CallStatus.getInstance().getStatus() != -1))
                                    {
                                        // If an alert repeat is running, either alert tone type is
                                        // 1 and the screen is locked, the press first stops the
                                        // alert sound, its repeat and the alert tone.
                                        if ((AlertRepeateReceiver.repeatCounter != 0) &&
                                                ((SettingsManager.getInstance().getAlertToneType() == 1)
                                                        || (SettingsManager.getInstance().getMissedCallAlertToneType() == 1)) &&
                                                (isLockscreenState)
                                        ) {
                                            APIAgent.stopAlertSound();
                                            APIAgent.getInstance().cancelAlertRepeat();
                                            AudioController.getInstance().stopAlertTone();
                                        }
                                        // On this path, a press with the screen on and unlocked
                                        // plays error tone 3 and returns without acquiring the
                                        // floor.
                                        if ((isLockscreenState) || (GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF))
                                        {
                                            handleCallFloor(true,  isLockscreenState);
                                        }
                                        else
                                        {
                                            LogHelper.debug(TAG, "---Ignoring key pressed : Handling None button action----");
                                            DroidApiManager.getInstance().playTone(3L);
                                            LogHelper.debug(TAG, "ErrorTone played for OTC ACTION: NONE");
                                            return;
                                        }
                                    }
                                    else
                                    {
                                        LogHelper.debug(TAG, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);
                                        // The floor is acquired only when locked or display-off,
                                        // but a pending PTT call is marked in every case before
                                        // the launch decision.
                                        if ((isLockscreenState)
                                                || (GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF))
                                            handleCallFloor(true,  isLockscreenState);
                                        CallManager.getInstance().setPendingPttCall(true);
                                        // The empty statement means no launch when suppression is
                                        // enabled, suppressForegroundLaunch is on and no emergency
                                        // is active. launchAppInBackground applies its own checks
                                        // again, including launchDisabled.
                                        if (SettingsManager.getInstance().isLaunchSuppressionEnabled()
                                                &&
                                                (GlobalSettingsAgent.suppressForegroundLaunch) && (!EmrgCallsManager.emergencyState));
                                        else
                                        {
                                            launchAppInBackground(DroidApiManager.getAppContext());
                                            LogHelper.debug(TAG, "App brings to foreground ");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if (eventName.equals("SOS"))
                {
                    // The event value is ignored. The end-call action goes through
                    // sendEventActionBroadcast, so its activity and call-status checks still
                    // apply.
                    if (GlobalSettingsAgent.sosEndCallEnabled)
                    {
                        Intent endCallIntent = new Intent();
                        endCallIntent.setAction("poc.kap.action.ptt_end_call");
                        sendEventActionBroadcast(endCallIntent);
                    }
                }
                else if (eventName.equals("CHAN"))
                {

                    // Debounce rapid rocker presses on sq80x devices
                    if ((Build.MODEL.contains("sq80x"))) {
                        // Example: presses at 1000 and 1300 ms differ by 300 < 400, so the second
                        // plays tone 3 and the stored time moves to 1300. A press at 1650 is 350
                        // ms later and is also rejected, so a steady run of presses less than 400
                        // ms apart keeps being rejected.
                        long currentMillis = System.currentTimeMillis();
                        if (currentMillis - lastChanPressMillis < 400) {
                            lastChanPressMillis = currentMillis;
                            DroidApiManager.getInstance().playTone(3L);
                            return;
                        }
                        lastChanPressMillis = currentMillis;
                    }
                    // Value 0 steps NEXT and 1 steps PREV. Each sends two calls, first with
                    // "false" and then with "true", and other values do nothing.
                    if (eventValue == 0)
                    {
                        LogHelper.trace(LogHelper.API_LOG_CATEGORY, LogHelper.API_LOG_TAG, LogHelper.API_LOG_PREFIX, "CALLED rockerFunctionKeyPress for Next");
                        AudioController.getInstance().getRockerController().rockerFunctionKeyPress("NEXT", "false");
                        LogHelper.trace(LogHelper.API_LOG_CATEGORY, LogHelper.API_LOG_TAG, LogHelper.API_LOG_PREFIX, "CALLED rockerFunctionKeyPress for Next");
                        AudioController.getInstance().getRockerController().rockerFunctionKeyPress("NEXT", "true");
                    }
                    else if (eventValue == 1)
                    {
                        LogHelper.trace(LogHelper.API_LOG_CATEGORY, LogHelper.API_LOG_TAG, LogHelper.API_LOG_PREFIX, "CALLED rockerFunctionKeyPress for PREV");
                        AudioController.getInstance().getRockerController().rockerFunctionKeyPress("PREV", "false");
                        LogHelper.trace(LogHelper.API_LOG_CATEGORY, LogHelper.API_LOG_TAG, LogHelper.API_LOG_PREFIX, "CALLED rockerFunctionKeyPress for PREV");
                        AudioController.getInstance().getRockerController().rockerFunctionKeyPress("PREV", "true");
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure in parsing or dispatch is printed, and the event is lost.
                e.printStackTrace();
            }
        }
    }
}
