package com.evtara.ptt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evtara.ptt.receivers.AlertRepeateReceiver;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.evtara.ptt.PocApplication;
import com.fenmezo.platform.MotoLexPTTDevices;

import java.util.ArrayList;
import java.util.List;

import obfuscated.AlertManager;
import obfuscated.EmergencyAlert;
import obfuscated.AlertInfo;
import obfuscated.AppFlags;
import obfuscated.PttKeyHandler;
import obfuscated.AppSettings;
import obfuscated.BleManager;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.AlertRepository;
import obfuscated.FlipStateManager;
import obfuscated.LanguageSettings;
import obfuscated.AppStateManager;
import obfuscated.WebViewBridge;
import obfuscated.ServiceLocator;
import obfuscated.AlertType;
import obfuscated.InterfaceId;
import obfuscated.PttKeyAction;
import obfuscated.CallsInterface;
import obfuscated.SessionState;
import obfuscated.AlertController;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives media-button key broadcasts and turns headset or PTT key presses into PTT actions,
 * alert handling and UI broadcasts. Per-press state lives in fields, so a later broadcast
 * overwrites them while a background thread may still read them.
 */
public class HeadsetControlEventReceiver extends BroadcastReceiver
{
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; acquireOrReleaseFloor reads it to choose
     * between the pressed and released command, so it must be updated before that call.
     */
    boolean pttKeyDown = false;
    /**
     * Holds the event of the latest broadcast. handleKyoceraNonTouchDevice reads its action from
     * this field on another thread, so a newer broadcast arriving first changes the action it
     * sees.
     */
    KeyEvent keyEvent = null;
    /**
     * Set only when the intent carries EXTRA_PTT_SELECTED_INDEX; -1 means no index and is sent as
     * an empty string. It keeps its last value across presses, since nothing here resets it.
     */
    int selectedIndex = -1;
    /**
     * Filters out ignored or fake events first, then handles down and up separately. Any
     * exception, including a missing key event, is caught and logged so the broadcast never
     * crashes the app.
     */
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        try{
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------HeadsetControlEventReceiver--------------- " + intent.getAction());
            keyEvent = (KeyEvent)intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // keyEvent is dereferenced here before the null checks below; a broadcast without
            // EXTRA_KEY_EVENT throws and lands in the catch block.
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "---------------event.getKeyCode()----------- " + keyEvent.getKeyCode());
            // On MotoLex L11 devices every key is dropped while the radio service is on, before
            // any state is touched.
            if (Capabilities.isMotoLexL11() && MotoLexPTTDevices.getInstance().isRadioActive())
            {                                       
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
                return;
            }

            // On L11, a HEADSETHOOK event with device id -1 and scan code 0 is treated as fake and
            // ignored; a real press keeps its hardware source.
            if(null != keyEvent && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && Capabilities.isMotoLexL11() && keyEvent.getDeviceId() == -1 && keyEvent.getScanCode() == 0))
            {
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "Fake event received in LEX L11e device.");
                return;
            }

            // Only HEADSETHOOK, MEDIA_PLAY_PAUSE, MEDIA_NEXT and raw key code 290 are handled;
            // every other key falls through with no effect.
            if(null != keyEvent && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT || keyEvent.getKeyCode() == 290))
            {
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------HeadsetControlEventReceiver-------2-------- ");
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    pttKeyDown = true;
                    // Flip-device path. It is entered when the app is visible, when accessory mode
                    // is on with the app hidden, or for key 290 or an unhandled HEADSETHOOK.
                    if(AppFlags.flipDeviceEnabled && Capabilities.isFlipDevice() &&  (BluetoothHeadsetManager.getInstance().isAppVisible() || AppSettings.pttAccessoryMode && !BluetoothHeadsetManager.getInstance().isAppVisible() || (keyEvent.getKeyCode() == 290 || (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && !AppSettings.headsetKeyHandled))))
                    {
                        if(keyEvent.getKeyCode() == 290 || keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK)
                        {
                            // Without accessory mode the press goes to the background flip handler
                            // and nothing below runs; with accessory mode the floor is toggled
                            // directly.
                            if( AppSettings.pttAccessoryMode && ! BluetoothHeadsetManager.getInstance().isAppVisible() || !AppSettings.headsetKeyHandled)
                            {
                                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------HeadsetControlEventReceiver-------3-------- ");
                                if(!AppSettings.pttAccessoryMode){
                                    handleKyoceraNonTouchDevice(context,intent);
                                    return;
                                }else{
                                    acquireOrReleaseFloor();
                                }
                            }
                        }
                        // Once the flip path has run, a visible app or hidden app in accessory
                        // mode stops here, so the generic handling below does not run a second
                        // time.
                        if(BluetoothHeadsetManager.getInstance().isAppVisible() || AppSettings.pttAccessoryMode && ! BluetoothHeadsetManager.getInstance().isAppVisible())
                        {
                            return;
                        }
                    }
                    // Headset PTT with the app hidden, no active call, keys not blocked, normal
                    // key mode and a known app state: the press is consumed here and the key
                    // handler below is never reached.
                    if (AppFlags.headsetPttEnabled && !BluetoothHeadsetManager.getInstance().isAppVisible() && !AppForegroundState.getInstance().isCallActive() && !AppSettings.keyActionBlocked && AppSettings.pttKeyCurrentMode == PttKeyAction.ENUM_ACTION_NORMAL && AppStateManager.getInstance().getState() != -1)
                    {

                        boolean isScreenLocked = false;
                        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
                        boolean phoneLock = keyguardManager.isKeyguardLocked() ;
                        // The screen counts as locked when either the system keyguard or the app's
                        // own lock flag says so.
                        if(phoneLock || AppSettings.screenLocked){
                            isScreenLocked = true;
                        }
                        // A press on a locked screen silences a repeating alert, but only when
                        // alerts are active and custom notification or history is set to 1.
                        if((AppFlags.headsetPttEnabled) && AlertRepeateReceiver.repeatCounter != 0 && (LanguageSettings.getInstance().getCustomNotificationSetting() == 1 || LanguageSettings.getInstance().getHistorySetting() == 1) && isScreenLocked)
                        {
                            AlertController.clearAlertRepeat();
                            AlertManager.getInstance().stopAlert();
                        }
                        // Only devices where DRX is unavailable run the "none" button action;
                        // other devices just log and ignore the press.
                        if (PocApplication.isDrxUnavailable())
                        {
                            PttKeyHandler.getInstance().handleNoneButtonAction();
                            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "---Non DRX device: Handling None button action----");
                        }
                        else
                        {
                            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "---Ignoring key pressed : Handling None button action----");
                        }
                        return;
                    }
                    // Background presses always reach the key handler; in the foreground they do
                    // so only when headset PTT is enabled.
                    if(!AppForegroundState.getInstance().isInForeground() || AppFlags.headsetPttEnabled)
                    {
                        PttKeyHandler.getInstance().handleKeyPress(context, 1);
                    }

                    // The down broadcast goes out only when headset PTT is on or the app state is
                    // 2. The cast assumes the current activity is a StartupActivity; anything else
                    // throws and is caught above.
                    if (AppFlags.headsetPttEnabled || AppStateManager.getInstance().getState() == 2)
                    {
                        // Notify StartupActivity of the key press.
                        Intent keyDownIntent = new Intent();
                        keyDownIntent.setAction("com.evtara.ptt.action.headset_down_key_pressed");
                        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------sendLocalBroadcast ACTION_HEADSET_DOWN_KEYPRESSED--------------- ");
                        ((StartupActivity) BluetoothHeadsetManager.getInstance().getCurrentActivity()).sendLocalBroadcast(keyDownIntent);
                    }
                    else
                    {
                        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver","-----------UIEventStateMachine getState()--------------- " + AppStateManager.getInstance().getState());
                    }
                    
                }
                else if (keyEvent.getAction() == KeyEvent.ACTION_UP)
                {
                    // Cleared before any floor call so acquireOrReleaseFloor sees a release.
                    pttKeyDown = false;
                    if (AppFlags.headsetPttEnabled || AppStateManager.getInstance().getState() == 2)
                    {
                        // A flip-device HEADSETHOOK release outside accessory mode is handed to
                        // the background flip handler, like its press, and ends here.
                        if(AppFlags.flipDeviceEnabled && Capabilities.isFlipDevice() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK &&  !AppSettings.headsetKeyHandled && !AppSettings.pttAccessoryMode) {
                            handleKyoceraNonTouchDevice(context,intent);
                            return;
                        }

                        if (AppFlags.flipDeviceEnabled && Capabilities.isFlipDevice() && ( (AppSettings.pttAccessoryMode && ! BluetoothHeadsetManager.getInstance().isAppVisible()) || !AppSettings.headsetKeyHandled)){
                            // Only the first release event toggles the floor. Key 290 does so only
                            // in accessory mode; other keys always do. In every other case the up
                            // broadcast is sent instead.
                            if(keyEvent.getRepeatCount() == 0) {
                                if(keyEvent.getKeyCode() == 290 && AppSettings.pttAccessoryMode){
                                    acquireOrReleaseFloor();
                                    return;
                                }
                                if(keyEvent.getKeyCode() !=  290) {
                                    acquireOrReleaseFloor();
                                    return;
                                }
                            }
                        }
                        // Notify StartupActivity of the key release.
                        Intent keyUpIntent = new Intent();
                        keyUpIntent.setAction("com.evtara.ptt.action.headset_up_key_pressed");
                        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------sendLocalBroadcast ACTION_HEADSET_UP_KEYPRESSED--------------- ");
                        ((StartupActivity) BluetoothHeadsetManager.getInstance().getCurrentActivity()).sendLocalBroadcast(keyUpIntent);
                    }
                }
                else
                {
                    DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver","-----------UIEventStateMachine getState()--------------- " + AppStateManager.getInstance().getState());
                }
            }
        } catch (Exception e)
        {
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", e);
        }
    }
    /**
     * Reports only the system keyguard state, unlike the press path, which also checks the app's
     * own lock flag.
     */
    private boolean isDeviceLocked(Context context)
    {

        boolean isLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();

        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver","----------------isDeviceLock ::---------------"+isLocked);

        return isLocked;
    }

    /**
     * Sends a PTT pressed (state true) or released (state false) call to the web layer, with a
     * one-element JSON array such as [{"isPhoneScreenLocked":true,"accessoryType":1,"index":3}].
     */
    private void handleCallFloor(boolean state, boolean isDeviceLocked) {
        try{
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver","----------Inside handleCallFloor()------");

            String commandString = null;

            JSONArray array = null;
            try{
                array = new JSONArray();
                JSONObject jo = new JSONObject();
                jo.put("isPhoneScreenLocked", isDeviceLocked);
                jo.put("accessoryType",1);

                // "index" is added only when flip devices and PTT index are both enabled, and is
                // an empty string when no index was selected.
                if(AppFlags.flipDeviceEnabled && AppSettings.pttIndexEnabled){
                    if(selectedIndex == -1){
                        jo.put("index", "");
                    }else{
                        jo.put("index", selectedIndex);
                    }

                }
                array.put(jo);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            if(state == true){
                commandString = "javascript: PlatformSpec.pttKeyPressed("+array+")";

            }else{
                commandString = "javascript: PlatformSpec.pttKeyReleased("+array+")";

            }
            AppSettings.getProvisionPreferences().isDestructionOrder();
            WebViewBridge.getInstance().executeJavascript(commandString);

            // As on the main press path, a press on a locked screen silences a repeating alert
            // when alerts are active and the notification settings allow it.
            if(AlertRepeateReceiver.repeatCounter != 0 && (LanguageSettings.getInstance().getCustomNotificationSetting() == 1 || LanguageSettings.getInstance().getHistorySetting() == 1) && isDeviceLocked)
            {
                AlertController.clearAlertRepeat();
                AlertManager.getInstance().stopAlert();
            }
        }catch(Exception e) {
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", e);
        }
    }

    /**
     * Brings StartupActivity to the front from the background, unless background launch is
     * restricted, blocked and not allowed for this session.
     */
    @SuppressLint("WrongConstant")
    private void launchAppInBackground(Context context)
    {
        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------------Application in Backgroud Launching the app-------------");
        if(LanguageSettings.getInstance().isBackgroundLaunchRestricted() && AppSettings.backgroundLaunchBlocked && SessionState.launchAllowed == false){
            return;
        }

        Intent i = new Intent(context, StartupActivity.class);
        // This flag is replaced below in both branches; it has no effect on its own.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setAction(Intent.ACTION_MAIN);

        // When the app state is unknown (-1) and permissions are missing, the activity starts as a
        // launcher entry in a reset task so the permission flow can run. Otherwise an existing
        // instance is reused through CLEAR_TOP.
        if(AppStateManager.getInstance().getState() == -1 && !hasAllPermissions()){
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "perm length is not 0");
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }else{
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // These models get a "flag_activity" extra: 1 when the keyguard is locked and 21 when it
        // is not.
        if(Build.MODEL.contains("RG500") || Build.MODEL.contains("RG310") || Build.MODEL.contains("RG160") ||  Build.MODEL.contains("DH-B310K") || Build.MODEL.contains("XP5800") || Build.MODEL.contains("XP3800") || Build.MODEL.contains("XP7700")){
            if(isDeviceLocked(context)){
                i.putExtra("flag_activity", 1);
            }else{
                i.putExtra("flag_activity", 21);
            }
        }

        try {
            // The launch goes through PendingIntent.send() instead of startActivity.
            // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of any earlier pending
            // intent.
            PendingIntent.getActivity(context.getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT).send();
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "------Launch app using pendingIntent.send() in XP5S-------");
        } catch (PendingIntent.CanceledException e)
        {
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
        }

        // An alert is shown after launch only when the flag is set and no alert is already
        // visible.
        if(AppFlags.showAlertOnLaunch  && !AlertController.getInstance().isAlertVisible())
            AlertManager.getInstance().showAlert(1);

    }

    /**
     * Handles flip-device PTT keys on a new thread, one per broadcast. Selects a handling state
     * from 0 to 5 and stores it in FlipStateManager at the end.
     */
    private void handleKyoceraNonTouchDevice(final Context context, final Intent intent) {
        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver","------handleKyoceraNonTouchDevice-------"+keyEvent.getAction());
        Thread processThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver","------Start Thread handleKyoceraNonTouchDevice-------");
                Thread.currentThread().setName("handleKyoceraNonTouchDevice Thread");
                try {
                    KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    Bundle extras = intent.getExtras();
                    // Throws if the intent has no extras; the catch block logs it as a flip-state
                    // exception.
                    if (extras.containsKey("EXTRA_PTT_SELECTED_INDEX")) {
                        selectedIndex = extras.getInt("EXTRA_PTT_SELECTED_INDEX");
                    }
                    boolean isScreenLocked = isDeviceLocked(context);
                    int repeatCount = event.getRepeatCount();
                    // Takes the action from the shared field and the repeat count from this
                    // intent's own event, so the two can come from different broadcasts.
                    int action = keyEvent.getAction();

                    int state = 0;

                    AlertInfo alertInfo = AlertRepository.getInstance().getNextAlert();
                    int isAppState = AppStateManager.getInstance().getState();
                    String alertMessage = FlipStateManager.getInstance().getAlertMessage();
                    // Choose how the key is handled from the current UI and alert state.
                    if (!AppSettings.pttAccessoryMode && !SessionState.pttSessionActive) {
                        if (alertMessage != null && alertMessage.length() > 0 && isAppState == 2 && !isScreenLocked) {
                            state = 4;
                        } else if (alertInfo != null && isAppState == 2) {
                            state = 2;
                        } else if (isScreenLocked && !(LanguageSettings.getInstance().isPttOnLockScreenEnabled() && (AppSettings.pttKeyCurrentMode != PttKeyAction.ENUM_ACTION_NORMAL && (AppSettings.pttKeyCurrentMode != PttKeyAction.ENUM_ACTION_LANDING_PAGE || AppFlags.landingPageEnabled)))) {
                            return;
                        } else if (isAppState == 2 && isAppState != 5 && AppSettings.historyNotificationEnabled && AppFlags.headsetPttEnabled && AppSettings.pttKeyCurrentMode != PttKeyAction.ENUM_ACTION_NORMAL && AppSettings.pttKeyCurrentMode != PttKeyAction.ENUM_ACTION_LANDING_PAGE) {
                            DebugLog.log("[SUB-LCD]com.fenmezo.demo.HeadsetControlEventReceiver", "...GlobalSettingsAgent.PTT_KEY_CURRENTMODE...." + AppSettings.pttKeyCurrentMode);
                            state = 1;
                        } else if (isAppState == 2 && isAppState != 5 && AppSettings.historyNotificationEnabled && AppSettings.pttKeyCurrentMode != PttKeyAction.ENUM_ACTION_NORMAL) {
                            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "----------------History Notification ::---------------");
                            state = 3;
                        } else if (AppForegroundState.getInstance().isHomeScreenActive()) {
                            state = 5;
                        } else {
                            state = 0;
                        }
                    } else if (alertMessage == null || alertMessage.length() <= 0 ||AlertController.getInstance().isResponsePending() ){
                        state = 1;
                    } else {
                        state = 4;
                    }

                    switch (state) {
                        case 1:
                            DebugLog.log("[SUB-LCD]com.fenmezo.demo.HeadsetControlEventReceiver", "...POC Call Active....");
                            // Only the first down or up event of a press reaches the web layer;
                            // auto-repeat events are skipped.
                            if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                handleCallFloor(true, isScreenLocked);
                            } else if (action == KeyEvent.ACTION_UP && repeatCount == 0) {
                                handleCallFloor(false, isScreenLocked);
                            }
                            break;

                        case 2:
                            // When alert calls are enabled, a first press starts a PTT call to the
                            // alert's sender, and pttCallInitiated makes the later release send
                            // pttKeyReleased. Otherwise the alert is handled once, and the early
                            // return skips setState.
                            if(AppSettings.alertCallEnabled) {
                                if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                    DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", ".....Intiating PTT call to  Posted Alert....");
                                    acquireOrReleaseFloor();
                                    AppSettings.pttCallInitiated = true;
                                }
                            }else {
                                if (AlertRepository.getInstance().getNextAlert().getAlertType() != AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                                    AlertController.getInstance().handleAlert();
                                } else {
                                    // Emergency alerts carry their own type; this cast assumes a
                                    // current alert of emergency type is an EmergencyAlert.
                                    AlertController.getInstance().handleEmergencyAlert(KN_EMERGENCY_ALERT_TYPE.swigToEnum(((EmergencyAlert) alertInfo).getEmergencyType()));
                                }
                                return;
                            }
                            break;

                        case 3:

                            // A stored selected index starts a call to that entry. Without one, a
                            // press dismisses the alert outside a session, launches the app if
                            // hidden and sends the web UI home.
                            if (selectedIndex != -1) {
                                if (selectedIndex >= 0 && action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                    DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", ".....Intiate PTT call to selected index ...." + selectedIndex);
                                    if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                        handleCallFloor(true, isScreenLocked);
                                        AppSettings.pttCallInitiated = true;
                                    }
                                }
                            } else {
                                if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                    if (!SessionState.pttSessionActive) {
                                        FlipStateManager.getInstance().dismissAlert();
                                    }
                                    if (!BluetoothHeadsetManager.getInstance().isAppVisible()) {
                                        launchAppInBackground(context);
                                    }
                                    WebViewBridge.getInstance().executeJavascript("javascript: PlatformSpec.moveToHomeScreen()");
                                }
                            }
                            break;

                        case 4:
                            if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                                FlipStateManager.getInstance().handleKey(4);
                            }
                            break;

                        // Runs for every event, down or up, including repeats.
                        case 5:
                            FlipStateManager.getInstance().handleHomeScreenKey();
                            break;

                        default:
                            break;
                    }

                    // Closes a call started in states 2 or 3 on the first release, so
                    // pttKeyReleased is sent exactly once.
                    if (AppSettings.pttCallInitiated && action == KeyEvent.ACTION_UP && repeatCount == 0) {
                        AppSettings.pttCallInitiated = false;
                        handleCallFloor(false, isScreenLocked);
                    }
                    FlipStateManager.getInstance().setState(state);
                }catch (final Exception e) {
                    DebugLog.logError("com.fenmezo.demo.HeadsetControlEventReceiver",
                            "...Exception in handling PTT key in flip closed state...." + e.toString());
                }
            }
        });
        processThread.start();
    }

    /**
     * Sends the PTT command to the web layer, but does nothing when call history is empty.
     */
    private void acquireOrReleaseFloor(){

        CallsInterface calls = (CallsInterface) ServiceLocator.getInstance().getInterface(InterfaceId.ENUM_CALLS_INTERFACE);
        if( calls.getHistoryCount() == 0){
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "---------accuqireOrRelaseFloor -----------History is NULL");
            return;
        }
        DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "---------accuqireOrRelaseFloor PTT press or release events to UI -----------" );
        try
        {
            JSONArray array = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("isPhoneScreenLocked", BleManager.getInstance().isPhoneScreenLocked());
            jo.put("accessoryType",1);

            if(AppFlags.flipDeviceEnabled && AppSettings.pttIndexEnabled){
                int index = FlipStateManager.getInstance().getSelectedIndex();
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "Selected Index Value is " + index);
                jo.put("index", index);
            }

            array.put(jo);


            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", " JSON array data = " + array);

            String commandString = null;
            // In accessory mode with release sending on, the released command is sent when the
            // key is not down. With neither condition, commandString stays null
            // and null is passed to executeJavascript.
            if(pttKeyDown) {
                commandString = "javascript: PlatformSpec.pttKeyPressed("+array+")";
            }
            else if(AppSettings.pttAccessoryMode && AppSettings.sendPttReleaseEnabled) {
                commandString = "javascript: PlatformSpec.pttKeyReleased("+array+")";
            }

            AppSettings.getProvisionPreferences().isDestructionOrder();

            WebViewBridge.getInstance().executeJavascript(commandString);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        DebugLog.log(DebugLog.defaultTarget,DebugLog.defaultModule,DebugLog.defaultLevel,"CALLED acquireFloor");
    }

    /**
     * Returns true only when every permission needed for this configuration is granted. SMS and
     * storage depend on flags; contacts-write, call and coarse location are checked from O on, and
     * background location from Q on. Any exception counts as all granted.
     */
    @SuppressLint("NewApi")
    public boolean hasAllPermissions() {
        try {
            List<String> missingPermissions = new ArrayList<>();
            if (!AppFlags.smsPermissionDisabled && PocApplication.appContext.checkSelfPermission( Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.SEND_SMS);
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "SEND_SMS PERMISSION not GRANTED");
            }

            if (PocApplication.appContext.checkSelfPermission( Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.RECORD_AUDIO);
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "RECORD_AUDIO PERMISSION not GRANTED");
            }
            if (PocApplication.appContext.checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "ACCESS_FINE_LOCATION PERMISSION not GRANTED");
            }
            if (PocApplication.appContext.checkSelfPermission( Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
                DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "READ_PHONE_STATE  PERMISSION not GRANTED");
            }
            if (AppFlags.storagePermissionRequired){
                if (PocApplication.appContext.checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", "WRITE_EXTERNAL_STORAGE PERMISSION not GRANTED");
                }
            }

            if (PocApplication.appContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_CONTACTS);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if (PocApplication.appContext.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(Manifest.permission.WRITE_CONTACTS);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if (PocApplication.appContext.checkSelfPermission( Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    missingPermissions.add(Manifest.permission.CALL_PHONE);

                }
                if ((PocApplication.appContext.checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)){

                    missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

                }
            }



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                if ((PocApplication.appContext.checkSelfPermission( Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)){

                    missingPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }

            return missingPermissions.toArray(new String[missingPermissions.size()]).length == 0;

        } catch (Exception pe) {
            DebugLog.log("com.fenmezo.demo.HeadsetControlEventReceiver", pe.getMessage());
            return true;
        }
    }
}
