/*
 * Turns channel rocker, zone and channel broadcasts into key events or zone and channel selections
 * for the call layer. onReceive first drops the broadcast when any of four gates fails: MOC client
 * support, an active MotoLex radio, the radio-client flag being off, or the main tab not being
 * shown. It then branches on the device type. MotoLex devices forward each key phase as it
 * arrives. Rocker devices may first end the current call through handleIncomingCallEnd, which
 * reads the static call arrays and scan flag on GlobalSettingsAgent, and then forward the key
 * phase, sending a repeat count for held keys. Other devices turn each broadcast into a full
 * press, or select a zone or channel by its "id" extra. After any non-null action passes the
 * gates, the loan-worker alarm and the person-down no-motion count are reset.
 */
package com.fenmezo.ui.receivers;

import static obfuscated.LogHelper.CPLT_TAG;
import static obfuscated.LogHelper.PLT_UI_TAG;
import static obfuscated.LogHelper.PLUGIN_PLT_TAG;
import static obfuscated.LogHelper.logAlaIfEnabled;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import com.fenmezo.persondownloneworker.DownloadWorker;
import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.AudioController;
import obfuscated.AppManager;
import obfuscated.CallBridgeBase;
import obfuscated.CallStateManager;
import obfuscated.CallType;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.EndCallReason;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.SettingsManager;
import obfuscated.SupplServCallType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This receiver will receive intents about button Next/Prev actions and channel/zone selection.
 */
public class PTTRockerIntentReceiver extends BroadcastReceiver {

    public boolean rockerBusy = false;
    /**
     * Overwritten with the receiver context at the start of every onReceive call.
     */
    public Context context = null;
    
    /**
     * Check if there is call to be ended and end the call before switching the channel
     * SQ80X devices.
     */
    public void handleIncomingCallEnd() {
        // The incoming array takes precedence: the outgoing array is consulted only when the
        // incoming array is null. In both cases only the entry at index 0 is inspected.
        if (GlobalSettingsAgent.incomingCallArray != null) {
            // Check if there is a Ambient/Incoming call to be ended. If Yes, then
            // end it and then change the channel consistently for SQ80X

            try {
                JSONObject activeCall = null;
                int  callType;
                int suppServCallType;
                int callID;

                // On an empty array org.json throws JSONException here. The catch below swallows
                // it, so no call is ended and the caller still goes on to send the key event.
                activeCall = GlobalSettingsAgent.incomingCallArray.getJSONObject(0) ;
                if(activeCall == null) {
                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "No Private/Group with scan Incoming call data");
                    return;
                }

                // All three fields are read before any end request is built. A record missing any
                // one of them throws JSONException, and no call is ended.
                suppServCallType = activeCall.getInt("suppServCallType");
                callType =  activeCall.getInt("callType");
                callID = activeCall.getInt("callId");

                // The end-call request carries the call id and defaults to the
                // disconnected-by-user reason; the emergency/broadcast branch below swaps in the
                // normal reason instead.
                JSONObject epp = new JSONObject();
                epp.put("callId", callID);
                epp.put("endCallReason", EndCallReason.ENUM_DISCONNECTED_BY_USER.getValue());

                // Branches are tested in order, and each returns once it has matched. An active
                // private call is checked first, so an active private emergency call takes this
                // branch and is not handled by the emergency case below.
                if(CallStateManager.getInstance().isActiveCall() &&
                        callType == CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.getValue()) {
                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "Private call, end call and then change channel");
                    // Ambient and Incoming Private call will always be through the incoming call array
                    if(suppServCallType != SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_AMBIENT.getValue() &&
                            suppServCallType != SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT.getValue() &&
                            suppServCallType != SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN.getValue() &&
                            suppServCallType != SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT.getValue() &&
                            suppServCallType != SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN.getValue()) {
                        CallBridgeBase.getInstance().endCall(epp);
                    }
                    else {
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "Ambient call, do not end call change channel");

                    }
                    return;
                }
                else if(CallStateManager.getInstance().isActiveCall() && !GlobalSettingsAgent.scanModeEnabled &&
                        callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL.getValue()) {
                    // Next/Prev , handle intent only with out scan mode
                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "scan mode on, end call and then change channel");
                    // An active pre-arranged group call is ended only while scan mode is off. With
                    // scan mode on, control falls through to the emergency/broadcast test, which
                    // does not match a pre-arranged group call unless the call is also of the
                    // emergency supplementary type.
                    CallBridgeBase.getInstance().endCall(epp);
                    return;
                }
                else if(suppServCallType == SupplServCallType.ENUM_SUPPL_SERV_CALL_TYPE_EMERGENCY.getValue() ||
                        callType == CallType.ENUM_BROADCAST_GROUP_CALL.getValue()) {
                    // End the call and then change the channel
                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "Incoming emergency/BGC call, end and then change channel");
                    // Emergency and broadcast group calls are ended even when CallStateManager
                    // reports no active call. The reason in the same request object is replaced by
                    // ENUM_NORMAL before it is sent.
                    epp.remove("endCallReason");
                    epp.put("endCallReason", EndCallReason.ENUM_NORMAL.getValue());
                    CallBridgeBase.getInstance().endCall(epp);
                    return;
                }
            } catch (JSONException e) {
                // Parse errors are only printed. The method returns normally, so the channel
                // change still follows.
                e.printStackTrace();
            }
        }
        else {
            // The outgoing path uses the same first-entry parsing with two differences: private
            // calls are ended whatever their supplementary type, and there is no emergency or
            // broadcast case.
            JSONArray forwordCallArray = GlobalSettingsAgent.outgoingCallArray;
            if (forwordCallArray != null) {
                // Check if there is a Ambient/Incoming call to be ended. If Yes, then
                // end it and then change the channel consistently for SQ80X

                try {
                    JSONObject activeCall = null;
                    int callType;
                    int suppServCallType;
                    int callID;

                    activeCall = forwordCallArray.getJSONObject(0);
                    if (activeCall == null) {
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "No private/group with scan on  with outgoing call data");
                        return;
                    }

                    suppServCallType = activeCall.getInt("suppServCallType");
                    callType = activeCall.getInt("callType");
                    callID = activeCall.getInt("callId");

                    JSONObject epp = new JSONObject();
                    epp.put("callId", callID);
                    epp.put("endCallReason", EndCallReason.ENUM_DISCONNECTED_BY_USER.getValue());

                    // Unlike the incoming path, ambient supplementary types are not exempted here.
                    if (CallStateManager.getInstance().isActiveCall() &&
                            callType == CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL.getValue()) {
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "Private call, end call and then change channel");
                        CallBridgeBase.getInstance().endCall(epp);
                        return;
                    } else if (CallStateManager.getInstance().isActiveCall() && !GlobalSettingsAgent.scanModeEnabled &&
                            callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL.getValue()) {
                        // Next/Prev , handle intent only with out scan mode
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "scan mode on, end call and then change channel");
                        CallBridgeBase.getInstance().endCall(epp);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                // With neither array set there is nothing to end, and the key event is still sent
                // afterwards.
                LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "Taurus - Next/Prev No incoming/ out going call object");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "-------PTTRockerIntentReceiver " + intent.getAction());

        // Each gate returns before any call is ended, any key event is sent or any activity timer
        // is reset. A rejected broadcast therefore has no side effects beyond logging.
        if (GlobalSettingsAgent.getInstance().isMOCClientSupported()) {
            LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "returning without handling as this is MOC client");
            return;
        }

        // On a MotoLex device with its radio service active, rocker broadcasts are dropped.
        if (DeviceSpecificConfiguration.isMotoLexDevice() && MotoLexPTTDevices.getInstance().isRadioActive()) {
            LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
            return;
        }

        if (!FeatureFlags3.radioClientEnabled) {
            LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "------- isRadioClient"
                    + FeatureFlags3.radioClientEnabled + " Hence not handling");
            return;
        }

        // Rocker input is acted on only while the main tab is shown.
        if (AudioController.getInstance().isMainTabShown() == false) {
            LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "------- App is not in Main screen so Returing---");
            return;
        }
        // Any exception in the handling below, such as a missing extras bundle, is printed and
        // swallowed.
        try {
            // A null action skips all handling, including the activity-timer resets at the end.
            if (intent.getAction() != null) {
                // On the MotoLex path, any action other than the NEXT action is treated as PREV.
                if (DeviceSpecificConfiguration.isMotoLexDevice()) {

                    KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "------- onReceive inent.getAction="  + intent.toString() );
                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "---KeyCode:" +   keyEvent.getAction()  );

                    // The second sendKeyEvent argument is "true" for ACTION_UP and "false" for
                    // every other key action, so a press and its release arrive as two separate
                    // broadcasts.
                    if (intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_NEXT")) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for Next : Action UP");

                            AudioController.getInstance().getCampListener().sendKeyEvent("NEXT", "true");
                        } else {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for Next : Action Down");

                            AudioController.getInstance().getCampListener().sendKeyEvent("NEXT", "false");
                        }
                    } else {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for PREV : Action UP");

                            AudioController.getInstance().getCampListener().sendKeyEvent("PREV", "true");
                        } else {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for PREV : Action Down");

                            AudioController.getInstance().getCampListener().sendKeyEvent("PREV", "false");
                        }
                    }
                } else if(DeviceSpecificConfiguration.isRockerDevice()){
                    // A rocker broadcast without a key event returns at once, before any call is
                    // ended and before the activity timers are reset.
                    KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                    if(keyEvent == null ) {
                        return;
                    }

                    LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "---KeyCode for device:" +   keyEvent.getAction()  );

                    // The model string is compared ignoring case. Only on that model is any
                    // current call ended before the channel key is forwarded, so the end request
                    // is issued before the key event is sent.
                    if(DeviceSpecificConfiguration.getDeviceModel().equalsIgnoreCase("sq80x")) {

                        /* If there is an ambient or any other call end that first and
                         then perform the Next/Prev Channel action
                        */
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "Checking if there is ambient or any other call,during Next/Prev events");
                        handleIncomingCallEnd();
                    }

                    // Unlike the MotoLex path, an action that is neither NEXT nor PREVIOUS sends
                    // no key event here, although the activity resets below still run.
                    if (intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_NEXT")) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for Next : Action UP");

                            AudioController.getInstance().getCampListener().sendKeyEvent("NEXT", "true");
                        } else {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for Next : Action Down");
                            // A held key delivers further down events with a rising repeat count.
                            // Once AppManager is initialized these are sent as repeats. For
                            // example, a down event with repeat count 3 sends
                            // sendKeyEventRepeat("NEXT", 3), while the first down, with count 0,
                            // sends sendKeyEvent("NEXT", "false").
                            if(AppManager.initialized && keyEvent.getRepeatCount() > 0) {
                                AudioController.getInstance().getCampListener().sendKeyEventRepeat("NEXT", keyEvent.getRepeatCount());
                            }
                            else {
                                AudioController.getInstance().getCampListener().sendKeyEvent("NEXT", "false");
                            }
                        }
                    } else if (intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_PREVIOUS")) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for PREV : Action UP");
                            AudioController.getInstance().getCampListener().sendKeyEvent("PREV", "true");
                        } else {
                            logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                    "CALLED rockerFunctionKeyPress for PREV : Action Down");

                            // The same repeat rule applies as for NEXT: a repeat count above zero,
                            // with AppManager initialized, sends the count instead of another
                            // press.
                            if(AppManager.initialized && keyEvent.getRepeatCount() > 0) {
                                AudioController.getInstance().getCampListener().sendKeyEventRepeat("PREV", keyEvent.getRepeatCount());
                            }
                            else {
                                AudioController.getInstance().getCampListener().sendKeyEvent("PREV", "false");
                            }
                        }
                    }

                } else {
                    //HANDLE GeneralEventIntents for TAURUS and Lex

                    // if "android.intent.action.PTT.CHANNEL.next" action is received then call rockerFunctionKeyPress
                    // with false value and then with true value to behave as a complete action of button press
                    if (intent.getAction().equalsIgnoreCase("android.intent.action.PTT.CHANNEL.next") ||
                            intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_NEXT")) {
                        // These broadcasts carry no key phase, so a complete press is synthesized:
                        // "false" is sent first and "true" second, matching the down-then-up order
                        // of a real key.
                        logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                "CALLED rockerFunctionKeyPress for Next : false");
                        AudioController.getInstance().getCampListener().sendKeyEvent("NEXT", "false");
                        logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                "CALLED rockerFunctionKeyPress for Next : true");
                        AudioController.getInstance().getCampListener().sendKeyEvent("NEXT", "true");
                    } else if (intent.getAction().equalsIgnoreCase("android.intent.action.PTT.CHANNEL.prev") ||
                            intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_PREVIOUS")) {
                        logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                "CALLED rockerFunctionKeyPress for PREV : false");
                        AudioController.getInstance().getCampListener().sendKeyEvent("PREV", "false");
                        logAlaIfEnabled(CPLT_TAG, PLUGIN_PLT_TAG, PLT_UI_TAG,
                                "CALLED rockerFunctionKeyPress for PREV : true");
                        AudioController.getInstance().getCampListener().sendKeyEvent("PREV", "true");
                    } else if (intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.PTT.ZONE")) {
                        // The zone comes from the "id" extra; Bundle.getInt yields 0 when the key
                        // is absent. A null extras bundle throws, and the outer catch handles it.
                        int zoneNumber = intent.getExtras().getInt("id");
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "zoneNumber: " + zoneNumber);
                        AudioController.getInstance().getRepeatAlarmHandler().selectZone(zoneNumber);
                    } else if (intent.getAction().equalsIgnoreCase("android.intent.action.PTT.CHANNEL") ||
                            intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.PTT.CHANNEL")) {
                        int channnelNumber = intent.getExtras().getInt("id");
                        LogHelper.log("com.fenmezo.ui.receivers.PTTRockerIntentReceiver", "channnelNumber: " + channnelNumber);
                        // Channel selection reads the same "id" extra as zone selection, with the
                        // same default of 0.
                        AudioController.getInstance().getRepeatAlarmHandler().selectChannel(channnelNumber);
                    }
                }

                // Any handled rocker action counts as user activity. It resets the loan-worker
                // alarm only when that worker is active and its mode is enabled in settings.
                if (GlobalSettingsAgent.getInstance().isLoanWorkerActive() &&
                        SettingsManager.getInstance().isLoanWorkerModeEnabled()) {
                    DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
                }
                if (GlobalSettingsAgent.getInstance().isPersonDownActive() &&
                        SettingsManager.getInstance().isPersonDownModeEnabled()) {
                    // The person-down service may be null even while person-down is reported
                    // active, so the no-motion count is reset only when the service is present.
                    PersonDownDetectionService tempService = GlobalSettingsAgent.getInstance().getPersonDownService();
                    if (tempService != null) {
                        tempService.resetNoMotionCount();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
