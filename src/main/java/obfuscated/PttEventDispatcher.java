/*
 * Turns hardware push-to-talk key presses into floor requests, floor releases, direct calls, app
 * launches and secondary-display actions; a press arrives either as a broadcast intent or as a
 * bare KeyEvent. The single instance from getInstance receives each event in handlePttKeyEvent.
 * That method snapshots lock, call and PTT state into fields, drops actions missing from
 * actionMap, and then branches on device profile, client type, OTC mode and key code. Most
 * branches end in handleCallFloor, which builds a one-element JSON array for the activity
 * notifier, or in launchApp, which brings the app to the front. Fields such as keyEvent,
 * selectedIndex and handled are shared with the background handler thread, and handled is cleared
 * after every event.
 */
package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.view.KeyEvent;

import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.fenmezo.platform.IDMValidationMgr;
import com.evtara.ptt.receivers.AlertRepeateReceiver;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PttEventDispatcher {
    /**
     * Used as the log tag for most messages; it is a fixed string set in the constructor, not
     * derived from this class.
     */
    public final String className;
    /**
     * Selected list entry for the background handler path; -1 means none. handlePttKeyEvent resets
     * it on every event, the background handler sets it from EXTRA_PTT_SELECTED_INDEX, and
     * handleCallFloor copies it into the request's "index" field.
     */
    public int selectedIndex;
    /**
     * Action of the event being processed, taken from the intent or from the action argument. Once
     * shouldHandleAction has passed it is non-null, because actionMap never holds a null key, so
     * the later equalsIgnoreCase calls on it never see null.
     */
    public String intentAction;
    /**
     * Key event of the current press, read from an intent extra or passed in directly. It stays
     * null when the intent lacks that extra, and handleCallFloor reads it to choose accessoryType.
     */
    public KeyEvent keyEvent;

    /**
     * Snapshot taken at the start of each event; emergency mode counts as locked here, and some
     * branches re-read the lock state instead of using this value.
     */
    public boolean screenLocked;
    public boolean activeCall;
    /**
     * Copy of GlobalSettingsAgent.pttActive for the current event; several branches treat a press
     * differently when it is false, for example by returning early or launching the app.
     */
    public boolean pttKeyActive;

    public Context context;
    public static PttEventDispatcher instance;
    /**
     * True between a key-down and its matching key-up; the release path compares it with the
     * current action, so a key-up after a recorded key-down sends exactly one floor release.
     */
    public boolean actionDown;
    /**
     * Last PTT_KEY_EVENT extra seen. It starts at -1 and is overwritten only when an intent
     * carries the extra, so a value from an earlier intent stays in effect for later intents
     * without it.
     */
    public int pttKeyEventExtra;
    /**
     * Key code looked up by name once at construction; on a platform that does not know the name,
     * KeyEvent.keyCodeFromString yields KEYCODE_UNKNOWN (0).
     */
    public final int keyCodeUser;
    /**
     * Set on the speed-dial path and read by the floor-request builders to skip "ignoreMakeCall"
     * and FloorHelper.handleCallRequest. The finally block of handlePttKeyEvent clears it, so it
     * never outlives one event.
     */
    public boolean handled;

    /**
     * Used as a set of accepted intent actions: each key maps to itself and only containsKey is
     * ever called. Lookups are case-sensitive, although later comparisons on the same action use
     * equalsIgnoreCase.
     */
    public HashMap actionMap;

    /**
     * Assigned only inside getInstance, not by the constructor, so handlePttKeyEvent and the floor
     * helpers depend on getInstance having run first; before that, callManager is null.
     */
    public static SettingsManager settingsInstance;
    public static CallStateManager callManager;

    /**
     * Singletons cached once when the instance is created; later code mixes these cached
     * references with fresh getInstance calls on the same classes.
     */
    public AmbientManager lockState;
    public GlobalSettingsAgent appState;
    public AppInitManager appManager;
    public DroidApiManager appContext;
    public SettingsManager appSettings;

    public UIController audioController;
    public CallStatus appInitState;

    public AudioFocusPolicy deviceProfile;
    public ServiceRegistry serviceRegistry;

    /**
     * Starts every per-event field in its "no event" state, resolves the user key code, caches
     * collaborator singletons and fills actionMap. It does not set the static settingsInstance and
     * callManager fields; getInstance does that right after construction.
     */
    public PttEventDispatcher() {
        this.className = "com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor";
        this.selectedIndex = -1;
        this.intentAction = null;
        this.keyEvent = null;
        this.screenLocked = false;
        this.activeCall = false;
        this.pttKeyActive = false;
        this.context = null;
        this.actionDown = false;
        this.pttKeyEventExtra = -1;
        this.keyCodeUser = KeyEvent.keyCodeFromString("KEYCODE_USER");
        this.handled = false;
        this.actionMap = new HashMap();
        // handlePttKeyEvent launches the app with this stored context rather than with its own
        // context argument.
        this.context = APIAgent.getOrCreateInstance().getContext();
        this.lockState = AmbientManager.getInstance();
        this.appState = GlobalSettingsAgent.getInstance();
        this.appManager = AppInitManager.getInstance();
        this.appContext = DroidApiManager.getInstance();
        this.appSettings = SettingsManager.getInstance();
        this.audioController = UIController.getInstance();
        this.appInitState = CallStatus.getInstance();
        this.deviceProfile = AudioFocusPolicy.getInstance();
        this.serviceRegistry = ServiceRegistry.getInstance();

        // Accepted actions. An intent or action string not listed here is dropped by
        // shouldHandleAction before any key handling, although the direct-call extras are
        // processed before that check.
        this.actionMap.put(
                "com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY",
                "com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY");
        this.actionMap.put(
                "com.fenmezo.intent.action.PTT_BUTTON",
                "com.fenmezo.intent.action.PTT_BUTTON");
        this.actionMap.put(
                "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN",
                "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN");
        this.actionMap.put(
                "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP",
                "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP");
        this.actionMap.put(
                "com.android.phone.kptt_key",
                "com.android.phone.kptt_key");
        this.actionMap.put(
                "android.intent.action.PTT.down",
                "android.intent.action.PTT.down");
        this.actionMap.put(
                "android.intent.action.PTT.up",
                "android.intent.action.PTT.up");
        this.actionMap.put(
                "com.fenmezo.intent.action.EXTERNAL_FUNC1_KEY_BUTTON",
                "com.fenmezo.intent.action.EXTERNAL_FUNC1_KEY_BUTTON");
        this.actionMap.put(
                "cn.ruggear.customkey.MyAction",
                "cn.ruggear.customkey.MyAction");
        this.actionMap.put(
                "com.fenmezo.intent.action.KEYCODE_HEADSETHOOK_PTT",
                "com.fenmezo.intent.action.KEYCODE_HEADSETHOOK_PTT");
        this.actionMap.put(
                "com.realwear.wearhf.intent.action.ACTION_BUTTON_PRESSED",
                "com.realwear.wearhf.intent.action.ACTION_BUTTON_PRESSED");
    }

    /**
     * Gives the background handler access to the static call manager, which getInstance fills.
     */
    public static CallStateManager getCallManager() {
        return callManager;
    }

    /**
     * Static bridges let the anonymous Runnable in the background handler call the outer
     * instance's launchApp and handleCallFloor.
     */
    public static void launchAppFor(PttEventDispatcher dispatcher, Context context) {
        dispatcher.launchApp(context);
    }

    public static void handleCallFloorFor(PttEventDispatcher dispatcher, boolean keyDown, boolean screenLocked) {
        dispatcher.handleCallFloor(keyDown, screenLocked);
    }

    /**
     * Lazily creates the instance and, only on that first call, fills the static settingsInstance
     * and callManager; later calls return the same object without touching them.
     */
    public static PttEventDispatcher getInstance() {
        if (instance == null) {
            instance = new PttEventDispatcher();
            settingsInstance = SettingsManager.getInstance();
            callManager = CallStateManager.getInstance();
        }
        return instance;
    }

    /**
     * Brings the app to the front through the lifecycle callbacks; when no callbacks are
     * registered it only logs.
     */
    public final void launchApp(Context ptt_key_event_processor) {
        UiLogHelper.logInfo(className, "-----------------Application in Backgroud Launching the app-------------");
        if ((LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks()) != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks().bringToFront(ptt_key_event_processor);
        }
    }

    /**
     * Entry point for each key event. When intent is non-null the action and key event come from
     * it and the action and keyevent arguments are ignored; when intent is null those arguments
     * are used. Each run either returns early, hands off to handleHardKeyAction or the background
     * handler, or ends in handleCallFloor or launchApp. Any exception is logged, and handled is
     * reset in finally.
     */
    public void handlePttKeyEvent(final Context context, final Intent intent, final String action, final KeyEvent keyevent) {
        try {
            UiLogHelper.logInfo(this.className, "handlePTTHardKeyEvent entry");
            // Clients matched by shouldIgnoreIntent skip all handling, before any state is
            // snapshotted.
            if (this.shouldIgnoreIntent(intent)) {
                return;
            }
            // Snapshot of the states used throughout this event; callManager must already have
            // been set by getInstance.
            this.screenLocked = (this.lockState.isLocked() || GlobalSettingsAgent.emergencyMode);
            this.activeCall = callManager.isActiveCall();
            this.pttKeyActive = GlobalSettingsAgent.pttActive;
            // Clears any index left from an earlier selection, so handleCallFloor sends "" unless
            // the background handler sets a new one.
            this.selectedIndex = -1;
            if (intent != null) {
                this.intentAction = intent.getAction();
                UiLogHelper.logInfo(this.className, "Action :=> " + this.intentAction);
                // The extra name for the key event depends on a device-specific check; if that
                // extra is absent, keyEvent becomes null and keyAction below stays 0.
                if (DeviceSpecificConfiguration.isRealwearDevice()) {
                    this.keyEvent = (KeyEvent) intent.getParcelableExtra("com.realwear.wearhf.intent.extra.EXTRA_KEY_EVENT");
                } else {
                    this.keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                }
                // Overwritten only when present, so pttKeyEventExtra otherwise keeps the value
                // from the previous intent.
                if (intent.hasExtra("PTT_KEY_EVENT")) {
                    this.pttKeyEventExtra = intent.getIntExtra("PTT_KEY_EVENT", -1);
                    UiLogHelper.logInfo("PTTKEY", "SMG PTT key intent Val of extra param::PTT_KEY_EVENT is:" + this.pttKeyEventExtra);
                } else {
                    UiLogHelper.logInfo("PTTKEY", "SMG PTT key intent no extra param:PTT_KEY_EVENT");
                }
                // A direct call request needs both EXTRA_PTT_URI and EXTRA_PTT_TYPE. Type 1 fills
                // "teluri", type 2 fills "id", and any other type sends data with only
                // "callScreen". For example, type 2 with uri "g1" gives
                // [{"action":2,"data":{"id":"g1","groupName":"","callScreen":"0"}}]. The array is
                // sent wrapped in a second array, and its first object goes to the safety manager;
                // processing then continues with key handling.
                if (intent.hasExtra("EXTRA_PTT_URI") && intent.hasExtra("EXTRA_PTT_TYPE")) {
                    final String stringExtra = intent.getStringExtra("EXTRA_PTT_URI");
                    final int intExtra = intent.getIntExtra("EXTRA_PTT_TYPE", -1);
                    // -1 is getIntExtra's default here, so a type that cannot be read as an int,
                    // or an explicit -1, ends the whole event.
                    if (intExtra == -1) {
                        UiLogHelper.logInfo(this.className, "EXTRA_PTT_TYPE:" + intExtra + " is not valid");
                        return;
                    }
                    final JSONObject jsonObject = new JSONObject();
                    final JSONObject callData = new JSONObject();
                    if (intExtra == 1) {
                        callData.put("teluri", stringExtra);
                        callData.put("subsName", "");
                    } else if (intExtra == 2) {
                        callData.put("id", stringExtra);
                        callData.put("groupName", "");
                    }
                    callData.put("callScreen", "0");
                    jsonObject.put("action", intExtra);
                    jsonObject.put("data", callData);
                    final JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    UiLogHelper.logInfo(this.className, "Json data sent is " + jsonArray.toString(4));
                    GlobalSettingsAgent.sendPttArray(new JSONArray().put(jsonArray));
                    ((SafetyManager) this.audioController.getSafetyManager()).handleMessage(jsonArray.getJSONObject(0));
                }
            } else {
                // Without an intent the caller supplies the action and key event directly;
                // intent-only extras such as PHONE_NUMBER are then read as null below.
                this.intentAction = action;
                this.keyEvent = keyevent;
            }
            // Stays 0 when there is no key event, so a missing key event is handled like
            // KeyEvent.ACTION_DOWN (0) wherever keyAction is compared; 1 is ACTION_UP.
            int keyAction = 0;
            if (this.keyEvent != null) {
                keyAction = this.keyEvent.getAction();
                UiLogHelper.logInfo(this.className, "------------keyEvent.getAction() ----" + keyAction + "------------keyEvent.getKeyCode ----" + this.keyEvent.toString());
                // actionDown and the global keyState change here only once the app is initialized
                // or on a device-profile match, and keyState becomes 1 on release only when
                // initialized. For example, a release on an uninitialized profile device clears
                // actionDown but leaves keyState as it was.
                if (AppInitManager.initialized || this.deviceProfile.isVailDevice()) {
                    if (keyAction == 0) {
                        this.actionDown = true;
                        GlobalSettingsAgent.keyState = 0;
                    } else {
                        this.actionDown = false;
                        if (AppInitManager.initialized) {
                            GlobalSettingsAgent.keyState = 1;
                        }
                    }
                }
            }
            // Action gate: everything after this runs only for actions listed in actionMap.
            if (!this.shouldHandleAction(this.intentAction)) {
                return;
            }
            // Marked pressed for every accepted action, even when a later branch ignores the
            // press.
            GlobalSettingsAgent.pttKeyPressed = true;
            final boolean isWindowFocused = GlobalSettingsAgent.windowFocused;
            UiLogHelper.logInfo(this.className, "------PTT Key Action ------action " + this.intentAction + " & IS_WINDOW_FOCUSED = " + isWindowFocused);
            ClientType getGlobalClientType = GlobalSettingsAgent.getClientType();
            // Wi-Fi only and cross carrier clients are handled like standard handset clients
            if (getGlobalClientType == ClientType.ENUM_HANDSET_CLIENT || getGlobalClientType == ClientType.ENUM_WIFI_ONLY_CLIENT || getGlobalClientType == ClientType.ENUM_CROSS_CARRIER_CLIENT) {
                getGlobalClientType = ClientType.ENUM_HANDSET_CLIENT;
            }
            // A standard handset with OTC support, no active PTT key, no active call, OTC set to
            // normal, no alert and an initialized state ignores the press with an error tone,
            // unless the intent carries a phone number for a direct dial.
            if (FeatureFlags3.hasOtcSupport && getGlobalClientType == ClientType.ENUM_HANDSET_CLIENT && !this.pttKeyActive && !this.activeCall && GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_NORMAL && !GlobalSettingsAgent.alertActive && this.appInitState.getState() != -1) {
                UiLogHelper.logInfo(this.className, "---Ignoring key pressed : Handling None button action----");
                // Stops a repeating alert tone and resets audio routing when an alert is
                // repeating, a tone play mode is 1 and the screen is locked; handleCallFloor
                // performs the same reset.
                if (AlertRepeateReceiver.repeatCounter != 0 && (this.appSettings.getIpaTonePlayMode() == 1 || this.appSettings.getMcaTonePlayMode() == 1) && this.screenLocked) {
                    APIAgent.resetTonePlay();
                    APIAgent.getOrCreateInstance().resetAudioRouting3();
                    this.audioController.clearCallState();
                }
                String phoneNumber = null;
                // The phone number is looked at only on native-dial or speed-dial builds;
                // otherwise it stays null and the press is always rejected here.
                if (this.deviceProfile.isNativeDialSupported() || FeatureFlags3.hasSpeedDial) {
                    phoneNumber = intent != null ? intent.getStringExtra("android.intent.extra.PHONE_NUMBER") : null;
                }
                if (phoneNumber == null || phoneNumber.equals("")) {
                    UiLogHelper.logInfo(this.className, "---Touch device / Non touch with teluri null---");
                    // The tone plays only on key-down (or a missing key event), so the release
                    // does not play it a second time; the event returns either way.
                    if (keyAction == 0) {
                        DroidApiManager.getInstance().playIncomingTone(3L);
                        UiLogHelper.logInfo(this.className, "ErrorTone played for OTC ACTION: NONE");
                    }
                    return;
                }
            }
            // Full key handling runs only when neither device-profile flag is set; devices with
            // either flag go to handleHardKeyAction instead.
            if (!this.deviceProfile.isHandlePttKeyForLex() && !this.deviceProfile.isMotoLexL11()) {
                final String model = Build.MODEL;
                // On one specific model, a PTT.down intent while the PTT key is inactive only
                // launches the app and marks PTT pressed; none of the other handling runs for that
                // event.
                if (model.contains("RG220") && this.intentAction.equalsIgnoreCase("android.intent.action.PTT.down") && !this.pttKeyActive) {
                    this.launchApp(this.context);
                    callManager.setPttPressed(true);
                } else {
                    final boolean deviceOnGsmCall = CallStateManager.getInstance().isDeviceOnGsmCall();
                    final String phoneNumber = intent != null ? intent.getStringExtra("android.intent.extra.PHONE_NUMBER") : null;
                    UiLogHelper.logInfo(this.className, "...Check for tel_num uri from ptt key intent...." + phoneNumber);
                    // The flip checks run only on flip builds and only when the intent carries no
                    // phone number.
                    if (FeatureFlags3.hasFlipSupport && phoneNumber == null) {
                        UiLogHelper.logInfo(this.className, "IS_FLIP_OPENED : " + GlobalSettingsAgent.flipOpened);
                        // Entered unless the intent is an emergency-call headset-hook press, and
                        // only when flip call mode is off, the flip is open, a GSM call is ongoing
                        // or the action is the headset-hook one. Otherwise the else branch hands
                        // the press to the background handler. For example, with flip call mode
                        // on, the flip closed, no GSM call and a plain PTT.down action, the press
                        // goes to the else branch.
                        if ((!AudioUtils.isEmergencyCallIntent(intent, deviceOnGsmCall) || !this.intentAction.equalsIgnoreCase("com.fenmezo.intent.action.KEYCODE_HEADSETHOOK_PTT")) && (!GlobalSettingsAgent.flipCallMode || GlobalSettingsAgent.flipOpened || deviceOnGsmCall || this.intentAction.equalsIgnoreCase("com.fenmezo.intent.action.KEYCODE_HEADSETHOOK_PTT"))) {
                            // Only two specific models with an initialized state are handled here;
                            // other models fall through to the general handling below.
                            if ((AudioUtils.getDeviceModel().contains("XP3900") || AudioUtils.getDeviceModel().equals("X320")) && this.appInitState.getState() != -1) {
                                UiLogHelper.logInfo(this.className, "isStandardClient " + (getGlobalClientType == ClientType.ENUM_HANDSET_CLIENT));
                                // The app is moved to the foreground only when its agent is not
                                // available, no PTT call is active and the device is unlocked; the
                                // floor call below is sent in every case.
                                if (!DroidApiManager.getInstance().isAgentAvailable() && !CallStateManager.getInstance().isPttCallActive() && !this.lockState.isLocked()) {
                                    // Standard clients follow the OTC mode: landing page marks the
                                    // app foreground and moves to state 1, normal does nothing,
                                    // and any other mode moves to state 1 unless background call
                                    // mode is on. Other clients launch the app unless background
                                    // call mode is on.
                                    if (getGlobalClientType == ClientType.ENUM_HANDSET_CLIENT) {
                                        if (GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_LANDING_PAGE) {
                                            UiLogHelper.logInfo(this.className, "moved the app to FG via bringAppToForeground");
                                            CallStateManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_FOREGROUND);
                                            LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks().moveToState(1);
                                        } else if (GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_NORMAL) {
                                            UiLogHelper.logInfo(this.className, "Since OTC is EnumPTTKeyFeatureAction.ENUM_ACTION_NORMAL doing doing nothing....");
                                        } else if (!settingsInstance.isBackgroundCallMode()) {
                                            UiLogHelper.logInfo(this.className, "moved the app to FG via bringAppToForeground");
                                            LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks().moveToState(1);
                                        }
                                    } else if (!this.appSettings.isBackgroundCallMode()) {
                                        UiLogHelper.logInfo(this.className, "Radio client with BgMode bringUpPTTApp");
                                        this.launchApp(this.context);
                                    }
                                }
                                // Requests the floor on key-down and releases it otherwise, using
                                // the earlier screenLocked snapshot.
                                this.handleCallFloor(this.keyEvent.getAction() == KeyEvent.ACTION_DOWN, this.screenLocked);
                                return;
                            }
                        } else {
                            UiLogHelper.logInfo(this.className, "fetch the lock state");
                            // Re-read without the emergency-mode term, so on this path emergency
                            // mode alone no longer counts as locked.
                            this.screenLocked = this.lockState.isLocked();
                            // Launches first only when the PTT key is inactive, no session is
                            // active and the device is unlocked; the background handler then runs
                            // whether or not the app was launched.
                            if (!this.pttKeyActive && !this.appSettings.isSessionActive2() && !this.screenLocked) {
                                this.launchApp(this.context);
                            }
                            UiLogHelper.logInfo(this.className, "handleKyoceraNonTouchDevice");
                            this.handleKyoceraNonTouchDevice(this.context, intent, this.screenLocked);
                            return;
                        }
                    }
                    UiLogHelper.logInfo(this.className, "isActionDown " + this.actionDown);
                    // A donor radio client always takes the release-or-request branch below.
                    final boolean isDonorRadio = this.appState.getRadioClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO;
                    final String telUri = intent != null ? intent.getStringExtra("android.intent.extra.PHONE_NUMBER") : null;
                    // When the display is on and any regular-handling condition fails, the press
                    // only releases or requests the floor. Those conditions are: no touch screen
                    // and no key event; the wrong package or model and no key event; an active PTT
                    // key without a phone number on a profile that is not intent-only; a GSM call
                    // that is not allowed; or a donor radio. With the display off, the regular
                    // path always runs.
                    final boolean displayOn = ScreenPolicy.getInstance().isDisplayOn();
                    // Key presses that cannot be handled as a regular PTT key only release or request the floor
                    if (displayOn && !((AudioUtils.isTouchScreenDevice() || this.keyEvent != null)
                            && ((context.getPackageName().equals("com.blink.ptt") && (model.contains("Nexus 5X") || model.contains("SM-A515F"))) || this.keyEvent != null)
                            && (this.deviceProfile.isPttKeyIntentOnly() || !this.pttKeyActive || telUri != null)
                            && (this.deviceProfile.isPttKeyIntentOnly() || !deviceOnGsmCall || GlobalSettingsAgent.allowDeviceCall)
                            && !isDonorRadio)) {
                        // A key-up that follows a recorded key-down releases the floor once and
                        // clears actionDown, before the checks below can return.
                        if (this.actionDown && this.keyEvent != null && keyAction == 1) {
                            this.actionDown = false;
                            this.handleCallFloor(false, this.screenLocked);
                        }
                        // Applies whenever PTT_KEY_EVENT is not 0, including the -1 default. With
                        // the PTT key inactive the event always returns here. With it active, the
                        // event returns only when the window is focused without device-call
                        // permission and the device is neither one-touch nor sending the
                        // critical-control action. An extra equal to 0 skips this check.
                        if (this.pttKeyEventExtra != 0) {
                            final boolean pttKeyActive = this.pttKeyActive;
                            if ((!pttKeyActive || isWindowFocused && !GlobalSettingsAgent.allowDeviceCall) && (!pttKeyActive || !DeviceSpecificConfiguration.isOneTouchDevice() && !this.intentAction.equals("com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY"))) {
                                return;
                            }
                        }
                        UiLogHelper.logInfo(this.className, "SMG PTT key intent received:KeyEvent is:" + keyAction);
                        // Key-down requests the floor and key-up releases it; without a key event
                        // nothing is sent.
                        if (this.keyEvent != null) {
                            this.handleCallFloor(keyAction == 0, this.screenLocked);
                        } else {
                            UiLogHelper.logInfo(this.className, "KeyEvent is NULL");
                        }
                        return;
                    }
                    // Profile devices already updated actionDown above; other devices record it
                    // here for the regular path.
                    if (!this.deviceProfile.isVailDevice()) {
                        if (keyAction == 0) {
                            this.actionDown = true;
                            UiLogHelper.logPerf(UiLogHelper.SYSTEM_PLT_TAG, this.className, UiLogHelper.KOD_PERF_TAG, "Set PTT Key Action_Down for Non Vail devices :=> " + keyAction);
                        } else if (keyAction == 1) {
                            this.actionDown = false;
                        }
                    }
                    if (this.deviceProfile.isNativeDialSupported() || FeatureFlags3.hasSpeedDial) {
                        // An uninitialized app is brought forward unless the device is locked, and
                        // handling continues afterwards.
                        if (this.appInitState.getState() == -1) {
                            UiLogHelper.logInfo(this.className, "----Bring app to Foreground if application is not initialized---");
                            if (!this.screenLocked) {
                                this.launchApp(this.context);
                            }
                        }
                        UiLogHelper.logInfo(this.className, ".....Tel uri from ptt key intent...." + telUri + "------------keyEvent.getKeyCode() 1----" + this.keyEvent.getKeyCode());
                        // Only the first key-down (repeat count 0) can start a direct call, so
                        // auto-repeat while the key is held does not dial again.
                        final int repeatCount = this.keyEvent.getRepeatCount();
                        // A direct call needs a non-empty number, no ringing, no PTT call unless
                        // an ambient call is active, a key-down and no repeat.
                        if (telUri != null && !telUri.equals("") && !GlobalSettingsAgent.isRinging() && (!CallStateManager.getInstance().isPttCallActive() || CallStateManager.getInstance().isAmbientCallActive2()) && keyAction == 0 && repeatCount == 0) {
                            JSONArray array = null;
                            try {
                                array = new JSONArray();
                                final JSONObject callEvent = new JSONObject();
                                callEvent.put("telURI", telUri);
                                callEvent.put("isAddrBook", false);
                                callEvent.put("isPhoneScreenLocked", this.screenLocked);
                                // accessoryType is 1 for key code 290 and 3 otherwise, the same
                                // rule handleCallFloor applies apart from its model exclusions.
                                if (this.keyEvent.getKeyCode() == 290) {
                                    callEvent.put("accessoryType", 1);
                                } else {
                                    callEvent.put("accessoryType", 3);
                                }
                                array.put(callEvent);
                                UiLogHelper.logInfo(this.className, " JSON array data = " + array);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            // The call event goes to the contact service first; if building the
                            // object threw, array is still the empty array created before it.
                            final PdsErrorSink getContactService = this.audioController.getContactService();
                            final StringBuilder sb = new StringBuilder();
                            sb.append(array);
                            getContactService.handleCallEvent(array);
                            // Numbers shorter than three characters are treated as speed-dial
                            // indexes when speed dial is enabled. The text is parsed, non-numeric
                            // text counts as 0, and an index at or above the capacity ends the
                            // event: with a capacity of 10, "12" returns while "5" sets handled
                            // and continues. Any other number ends the event after the call event
                            // was sent.
                            if ((FeatureFlags3.hasSpeedDial && (this.appState.isSpeedDialSupported() || DeviceSpecificConfiguration.isLegacyPttKeyDevice())) && telUri.length() < 3) {
                                int speedDialIndex;
                                try {
                                    speedDialIndex = Integer.parseInt(telUri);
                                } catch (Exception ex) {
                                    UiLogHelper.logInfo(this.className, "---Error while parsing tel URI---");
                                    speedDialIndex = 0;
                                }
                                if (speedDialIndex >= this.appState.getSpeedDialCapacity()) {
                                    UiLogHelper.logInfo(this.className, "--- Returning as telURI is not within Speed dial capacity -----" + speedDialIndex);
                                    return;
                                }
                                // handled makes later floor requests in this event skip
                                // ignoreMakeCall and FloorHelper.handleCallRequest; the finally
                                // block clears it.
                                this.handled = true;
                            } else {
                                UiLogHelper.logInfo(this.className, "--- Returning as Speed dial feature is not enabled/Legacy/tel uri more than 3 digits-----");
                                return;
                            }
                        } else if (!CallStateManager.getInstance().isPttCallActive() && keyAction == 1 && repeatCount == 0) {
                            this.handleCallFloor(false, false);
                        }
                    }
                    // Custom-key intents on supported devices are handled here only while the PTT
                    // key is active and the window is unfocused; otherwise the else branch runs.
                    if (DeviceSpecificConfiguration.isRgSupportedDevice() && this.intentAction.equalsIgnoreCase("cn.ruggear.customkey.MyAction") && this.pttKeyActive && !isWindowFocused) {
                        boolean booleanExtra = false;
                        // The pressed state comes from an intent extra only on matching profiles;
                        // elsewhere it stays false, so the floor calls below send releases.
                        if (this.deviceProfile.isRgCustomKeyAction()) {
                            booleanExtra = intent.getBooleanExtra("CUSTOMKEYE_KEYCODE_IS_Down", false);
                            UiLogHelper.logPerf(UiLogHelper.SYSTEM_PLT_TAG, this.className, UiLogHelper.KOD_PERF_TAG, " ------------CUSTOMKEYE_KEYCODE_IS_Down ---------------" + booleanExtra);
                        }
                        UiLogHelper.logInfo(this.className, "Handling cn.ruggear.customkey.MyAction for RG devices");
                        callManager.setPttPressed(true);
                        // During an active call the key only requests or releases the floor.
                        if (this.activeCall) {
                            this.handleCallFloor(booleanExtra, this.screenLocked);
                        } else if (!this.screenLocked && !GlobalSettingsAgent.emergencyMode || !DroidApiManager.getInstance().getHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
                            callManager.setPttPressed(true);
                            UiLogHelper.logInfo(this.className, " POCMisc.getInstance().isPKAModeSet() = " + callManager.isPkaModeSet());
                            // This likewise reads (OTC support on a specific model) or PKA mode;
                            // when neither holds, nothing more is done for this press.
                            if (FeatureFlags3.hasOtcSupport && Build.MODEL.contains("IS520_1") || callManager.isPkaModeSet()) {
                                // An uninitialized, unlocked app is only launched. Otherwise a
                                // backgrounded app in a state other than 2 is brought forward
                                // before the floor call.
                                if (this.appInitState.getState() == -1 && !this.screenLocked) {
                                    this.launchApp(this.context);
                                    return;
                                }
                                if (this.appInitState.getState() != 2 && DroidApiManager.getInstance().isAppInBackground() && !this.screenLocked) {
                                    this.launchApp(this.context);
                                }
                                this.handleCallFloor(booleanExtra, this.screenLocked);
                            }
                        } else {
                            // In the locked-or-emergency case with a wired headset, the floor is
                            // acquired from call history, so an empty history ends the event
                            // without a request.
                            if (((CallsInterface) this.serviceRegistry.getService(ServiceType.ENUM_CALLS_INTERFACE)).getHistoryCount() == 0) {
                                UiLogHelper.logInfo(this.className, "---------mHeadSetPTTPressedReceiver -----------History is NULL");
                                return;
                            }
                            UiLogHelper.logInfo(this.className, "----------Inside acquireFloor()------");
                            JSONArray floorArray = null;
                            try {
                                floorArray = new JSONArray();
                                final JSONObject floorRequest = new JSONObject();
                                // Reports the screen as locked and accessoryType 1 whatever the
                                // actual state is.
                                floorRequest.put("isPhoneScreenLocked", true);
                                floorRequest.put("accessoryType", 1);
                                // With the flip closed in emergency mode, ignoreMakeCall is sent
                                // as false. Otherwise it is sent as true only on key-down when the
                                // press is not handled and shouldIgnoreMakeCall agrees, and it is
                                // left out in all other cases.
                                if (!GlobalSettingsAgent.flipOpened && GlobalSettingsAgent.emergencyMode) {
                                    floorRequest.put("ignoreMakeCall", false);
                                } else if (keyAction == 0 && !this.handled && GlobalSettingsAgent.shouldIgnoreMakeCall(this.lockState.isLocked())) {
                                    floorRequest.put("ignoreMakeCall", true);
                                }
                                // In flip call mode an empty "index" selects no entry.
                                if (FeatureFlags3.hasFlipSupport && GlobalSettingsAgent.flipCallMode) {
                                    floorRequest.put("index", "");
                                }
                                floorArray.put(floorRequest);
                                UiLogHelper.logInfo(this.className, " JSON array data = " + floorArray);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            UiLogHelper.logPerf(UiLogHelper.PERF_CATEGORY, UiLogHelper.PERF_COMPONENT, UiLogHelper.PERF_EVENT, "CALLED acquireFloor");
                            // Triggered only when the press was not already handled as a speed
                            // dial and the global trigger flag is set.
                            if (!this.handled && GlobalSettingsAgent.callTriggerToCde) {
                                FloorHelper.handleCallRequest(null);
                            }
                            // Unlike in handleCallFloor, the list update here runs on the calling
                            // thread, and the app is launched after the request.
                            this.audioController.getActivityNotifier().updateList(floorArray);
                            CallStateManager.getInstance().logPerfIfGroupCall();
                            this.launchApp(this.context);
                        }
                    } else {
                        // On devices that send both intents and key codes, an active call gets a
                        // request on the first down and a release on the first up, and the event
                        // always ends inside this branch.
                        if (this.deviceProfile.isIntentAndKeyCodeBased()) {
                            callManager.setPttPressed(true);
                            final int repeatCount = this.keyEvent.getRepeatCount();
                            if (this.activeCall) {
                                if (keyAction == 0 && repeatCount == 0) {
                                    this.handleCallFloor(true, this.screenLocked);
                                    return;
                                }
                                if (keyAction == 1 && repeatCount == 0) {
                                    this.handleCallFloor(false, this.screenLocked);
                                }
                                return;
                            }
                            // Outside PKA mode, on profiles that act on key-down, a history-based
                            // floor request is built.
                            if (!callManager.isPkaModeSet() && this.deviceProfile.isActionDownOnEventProcessed()) {
                                if (((CallsInterface) this.serviceRegistry.getService(ServiceType.ENUM_CALLS_INTERFACE)).getHistoryCount() == 0) {
                                    UiLogHelper.logInfo(this.className, "---------mHeadSetPTTPressedReceiver -----------History is NULL");
                                    return;
                                }
                                UiLogHelper.logInfo(this.className, "----------Inside acquireFloor()------");
                                JSONArray floorArray = null;
                                try {
                                    floorArray = new JSONArray();
                                    final JSONObject floorRequest = new JSONObject();
                                    floorRequest.put("isPhoneScreenLocked", true);
                                    floorRequest.put("accessoryType", 1);
                                    if (keyAction == 0 && !this.handled && GlobalSettingsAgent.shouldIgnoreMakeCall(this.lockState.isLocked())) {
                                        floorRequest.put("ignoreMakeCall", true);
                                    }
                                    if (FeatureFlags3.hasFlipSupport && GlobalSettingsAgent.flipCallMode) {
                                        floorRequest.put("index", "");
                                    }
                                    floorArray.put(floorRequest);
                                    UiLogHelper.logInfo(this.className, " JSON array data = " + floorArray);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                // The request is sent only on the first key-down, but the app is
                                // launched on every press that reaches here, including releases.
                                if (keyAction == 0 && repeatCount == 0) {
                                    UiLogHelper.logPerf(UiLogHelper.PERF_CATEGORY, UiLogHelper.PERF_COMPONENT, UiLogHelper.PERF_EVENT, "CALLED acquireFloor");
                                    if (!this.handled && GlobalSettingsAgent.callTriggerToCde) {
                                        FloorHelper.handleCallRequest(null);
                                    }
                                    UIController.getInstance().getActivityNotifier().updateList(floorArray);
                                    CallStateManager.getInstance().logPerfIfGroupCall();
                                }
                                this.launchApp(this.context);
                                return;
                            }
                            // In PKA mode, or on profiles that do not act on key-down, the press
                            // only launches the app.
                            this.launchApp(this.context);
                            return;
                        }
                        // A specific package on two specific models uses its own SEND_PTT_DOWN and
                        // SEND_PTT_UP actions with a freshly read lock state; any other action
                        // returns without sending.
                        if ((model.contains("Nexus 5X") || model.contains("SM-A515F")) && context.getPackageName().equals("com.blink.ptt")) {
                            UiLogHelper.logInfo(this.className, "------------PTT Key Action 2---------------");
                            final boolean isPcActive = CallStateManager.getInstance().isActiveCall();
                            final boolean locked = this.lockState.isLocked();
                            UiLogHelper.logInfo(this.className, "---isPCActive---" + isPcActive);
                            if (this.intentAction.equals("SEND_PTT_DOWN")) {
                                this.handleCallFloor(true, locked);
                                return;
                            }
                            if (this.intentAction.equals("SEND_PTT_UP")) {
                                this.handleCallFloor(false, locked);
                            }
                            return;
                        }
                    }
                    // The key-code path below needs a key event.
                    if (this.keyEvent == null) {
                        return;
                    }
                    int keyCode = this.keyEvent.getKeyCode();
                    UiLogHelper.logInfo(this.className, "------------PTT Key code --------------" + keyCode);
                    // When the platform knows KEYCODE_PTT, every key code is treated as KEYCODE_PTT (228)
                    if (KeyEvent.keyCodeFromString("KEYCODE_PTT") != 0) {
                        keyCode = 228;
                    }
                    // Accepts the listed key codes, the user key code or the critical-control
                    // action. Because keyCode was forced to 228 above whenever KEYCODE_PTT exists,
                    // this filter rejects keys only on platforms without that name.
                    if (keyCode != 228 && keyCode != 27 && keyCode != 231 && keyCode != 181 && keyCode != 286 && keyCode != this.keyCodeUser && !this.intentAction.equalsIgnoreCase("com.mcx.intent.action.CRITICAL_COMMUNICATION_CONTROL_KEY")) {
                        return;
                    }
                    UiLogHelper.logInfo(this.className, "------------PTT Key Action 2---------------");
                    final int keyRepeatCount = this.keyEvent.getRepeatCount();
                    // With an active call (except on one specific model), only the first down and
                    // the first up act; repeats are ignored.
                    if (this.activeCall && !Build.MODEL.contains("RG500")) {
                        callManager.setPttPressed(true);
                        if (keyAction == 0 && keyRepeatCount == 0) {
                            UiLogHelper.logPerf(UiLogHelper.SYSTEM_PLT_TAG, this.className, UiLogHelper.KOD_PERF_TAG, " ------------PTT Key Down --------------0");
                            this.handleCallFloor(true, this.screenLocked);
                            return;
                        }
                        if (keyAction == 1 && keyRepeatCount == 0) {
                            this.handleCallFloor(false, this.screenLocked);
                        }
                        return;
                    }
                    // From here on only the first key-down continues; a first key-up releases the
                    // floor only in PKA mode, and repeats do nothing.
                    if (keyAction != 0 || keyRepeatCount != 0) {
                        if (keyAction == 1 && keyRepeatCount == 0) {
                            UiLogHelper.logInfo(this.className, "------------PTT Key Action 4---------------");
                            if (callManager.isPkaModeSet()) {
                                this.handleCallFloor(false, this.screenLocked);
                            }
                        }
                        return;
                    }
                    UiLogHelper.logPerf(UiLogHelper.SYSTEM_PLT_TAG, this.className, UiLogHelper.KOD_PERF_TAG, " ------------PTT Key Action 3---------------0");
                    callManager.setPttPressed(true);
                    final boolean isNonDrxDevice = AppInitManager.getInstance().isNonDrxDevice();
                    final boolean otcRequiredForNonDrx = AudioUtils.isOtcRequiredForNonDrx();
                    final boolean isStandardClient = getGlobalClientType == ClientType.ENUM_HANDSET_CLIENT;
                    UiLogHelper.logInfo(this.className, "PTT Key Action 3\nisNonDRXDevice: " + isNonDrxDevice + "\nisOtcReqForNonDrx: " + otcRequiredForNonDrx + "\nisStandardClient: " + isStandardClient + "\nisPocAppOnForeground(): " + DroidApiManager.getInstance().isAgentAvailable() + "\nIS_PTT_CALL_ACTIVE: " + CallStateManager.getInstance().isPttCallActive() + "\nisDeviceLock: " + this.lockState.isLocked() + "\nOTC set to: " + GlobalSettingsAgent.otcMode + "\ngetBackgroundCallMode(): " + SettingsManager.getInstance().isBackgroundCallMode());
                    // Same foreground rule as in the two-model branch, applied only to standard
                    // clients. Landing page marks the app foreground, normal OTC does nothing, and
                    // other modes move the app forward unless background call mode is on.
                    if (isStandardClient && !DroidApiManager.getInstance().isAgentAvailable() && !CallStateManager.getInstance().isPttCallActive() && !this.lockState.isLocked()) {
                        if (GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_LANDING_PAGE) {
                            UiLogHelper.logInfo(this.className, "On BLE_PTT_KEY_DOWN moved the app to FG via bringAppToForeground");
                            CallStateManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_FOREGROUND);
                            LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks().moveToState(1);
                        } else if (GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_NORMAL) {
                            UiLogHelper.logInfo(this.className, "On BLE_PTT_KEY_DOWN Since OTC is EnumPTTKeyFeatureAction.ENUM_ACTION_NORMAL doing doing nothing....");
                        } else if (!settingsInstance.isBackgroundCallMode()) {
                            UiLogHelper.logInfo(this.className, "On BLE_PTT_KEY_DOWN moved the app to FG via bringAppToForeground");
                            LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks().moveToState(1);
                        }
                    }
                    // Outside PKA mode, intent-only profiles with the agent available request the
                    // floor at once. An unlocked device only launches the app. A locked one
                    // requests the floor only with a wired headset connected, and otherwise
                    // nothing is sent.
                    if (!callManager.isPkaModeSet()) {
                        if (this.deviceProfile.isPttKeyIntentOnly() && this.appContext.isAgentAvailable()) {
                            UiLogHelper.logInfo(this.className, "---------Iniate call for isPTTKeyIntentHandlingOnlyDevice()----------");
                            this.handleCallFloor(true, this.screenLocked);
                            return;
                        }
                        final boolean locked = this.screenLocked;
                        if (!locked) {
                            this.launchApp(this.context);
                            return;
                        }
                        if (locked && this.appContext.getHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
                            this.handleCallFloor(true, this.screenLocked);
                        }
                        return;
                    }
                    // In PKA mode, an initialized or locked app requests the floor. Before that,
                    // it launches an app that is backgrounded, unlocked and in a state other than
                    // 2 or 5. An uninitialized, unlocked app is only launched.
                    if (this.appInitState.getState() != -1 || this.screenLocked) {
                        if (this.appInitState.getState() != 2 && this.appInitState.getState() != 5 && this.appContext.isAppInBackground() && !this.screenLocked) {
                            this.launchApp(this.context);
                        }
                        this.handleCallFloor(true, this.screenLocked);
                        return;
                    }
                    this.launchApp(this.context);
                }
            } else {
                // Devices with either device-profile flag set are handled by action name alone.
                this.handleHardKeyAction();
            }
        } catch (Exception ex) {
            UiLogHelper.logError(this.className, "Error!", ex.getMessage());
            ex.printStackTrace();
        } finally {
            // Ensures that a speed-dial mark never carries over into the next key event.
            if (this.handled) {
                this.handled = false;
            }
        }
    }

    /**
     * Runs on a new thread per call, so it returns at once and several presses can be processed
     * concurrently. It reads the key event and the optional EXTRA_PTT_SELECTED_INDEX from the
     * intent and picks a mode from call, alert, lock and sub-display state. It then acts on that
     * mode through the outer instance and finally sets the secondary display to the mode, unless a
     * branch returned first. Its writes to selectedIndex and GlobalSettingsAgent.speedDialCall are
     * shared with the key handler.
     */
    public final void handleKyoceraNonTouchDevice(final Context context, final Intent intent, final boolean screenLocked) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("handleKyoceraNonTouchDevice Thread");
                try {
                    final KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                    final BaseBundle extras = intent.getExtras();
                    // selectedIndex keeps the -1 set by handlePttKeyEvent when the extra is
                    // absent, which case 3 treats as no selection.
                    if (extras.containsKey("EXTRA_PTT_SELECTED_INDEX")) {
                        PttEventDispatcher.this.selectedIndex = extras.getInt("EXTRA_PTT_SELECTED_INDEX");
                    }
                    // screenLocked is the caller's lock snapshot; the checks below also read
                    // AmbientManager directly.
                    final boolean locked = screenLocked;
                    final int repeatCount = keyEvent.getRepeatCount();
                    final int action = keyEvent.getAction();
                    final AlertInfo peekLatestAlert = AlertManager.getInstance().peekLatestAlert();
                    final int state = CallStatus.getInstance().getState();
                    SecondaryDisplay instanceOfSecondaryDisplay = null;
                    if (LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay() != null) {
                        instanceOfSecondaryDisplay = LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay();
                    }
                    // displayText stays null on builds without a sub display or when none exists.
                    // This rules out mode 4 on the idle path and forces mode 1 on the call path.
                    String displayText = null;
                    if (!FeatureFlags3.hasNoSubLcd && instanceOfSecondaryDisplay != null) {
                        displayText = instanceOfSecondaryDisplay.getDisplayText();
                    }
                    final boolean enabled2 = AppInitManager.getInstance().isEnabled2();
                    int mode;
                    // The idle path needs no PTT call, no emergency call, no call in progress and
                    // an unlocked display; otherwise the else-if below picks mode 1 or 4.
                    if (!CallStateManager.getInstance().isPttCallActive() && !EmrgCallsManager.emergencyCallActive && !GlobalSettingsAgent.callInProgress && !ScreenPolicy.getInstance().isDisplayLocked()) {
                        // Mode 4 is chosen only for an unlocked key-down with text on the sub
                        // display, state 2 and skipHandling off; everything else goes through the
                        // checks inside.
                        if (displayText == null || displayText.length() <= 0 || state != 2 || locked || action != 0 || GlobalSettingsAgent.skipHandling) {
                            // Mode 2 is chosen when a latest alert exists, the state is 2, the IPA
                            // tone mode is not 1 and an alert was posted.
                            if (peekLatestAlert != null && state == 2 && SettingsManager.getInstance().getIpaTonePlayMode() != 1 && GlobalSettingsAgent.alertPosted) {
                                mode = 2;
                            } else {
                                // A locked key-down is refused with an error tone and a display
                                // reset in three cases: lock-screen calls are disabled, OTC is
                                // normal, or OTC is landing page without sub-display call mode.
                                // The event ends without setting a mode.
                                if (AmbientManager.getInstance().isLocked() && action == 0 && (!SettingsManager.getInstance().isLockScreenCallEnabled() || GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_NORMAL || GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_LANDING_PAGE && !FeatureFlags3.hasSubLcdCallMode)) {
                                    if (!FeatureFlags3.hasNoSubLcd) {
                                        DroidApiManager.getInstance().playIncomingTone(3L);
                                        if (instanceOfSecondaryDisplay != null) {
                                            instanceOfSecondaryDisplay.reset();
                                            return;
                                        }
                                    }
                                    return;
                                }
                                // A further refusal without a tone; it returns before any mode is
                                // set.
                                if (action == 0 && (AmbientManager.getInstance().isLocked() && !SettingsManager.getInstance().isLockScreenCallEnabled() || GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_NORMAL && !FeatureFlags3.hasSubLcdCallMode)) {
                                    UiLogHelper.logInfo("[SUB-LCD]com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "...Ignoring PTT key press for Sub LCD Display off...");
                                    return;
                                }
                                // Mode 1 needs state 2, history enabled and OTC support. It also
                                // needs either an OTC mode other than normal and landing page, or
                                // sub-display call mode with display entries, a permitted lock
                                // state, enabled2 and speed-dial support.
                                if (state == 2 && state != 5 && GlobalSettingsAgent.historyEnabled && FeatureFlags3.hasOtcSupport && (GlobalSettingsAgent.otcMode != ActionMode.ENUM_ACTION_NORMAL && GlobalSettingsAgent.otcMode != ActionMode.ENUM_ACTION_LANDING_PAGE || FeatureFlags3.hasSubLcdCallMode && LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay() != null && LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay().getEntries().size() > 0 && (SettingsManager.getInstance().isLockScreenCallEnabled() && locked || !locked) && enabled2 && GlobalSettingsAgent.getInstance().isSpeedDialSupported())) {
                                    UiLogHelper.logInfo("[SUB-LCD]com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "...GlobalSettingsAgent.PTT_KEY_CURRENTMODE...." + GlobalSettingsAgent.otcMode);
                                    mode = 1;
                                } else if (state == 2 && state != 5 && GlobalSettingsAgent.historyEnabled && GlobalSettingsAgent.otcMode != ActionMode.ENUM_ACTION_NORMAL) {
                                    UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "----------------History Notification ::---------------");
                                    mode = 3;
                                } else {
                                    // With state 2 and OTC normal the press is refused; only
                                    // key-down plays the error tone.
                                    if (state == 2 && GlobalSettingsAgent.otcMode == ActionMode.ENUM_ACTION_NORMAL) {
                                        UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "Ignore PTT key press if OTC is set to None");
                                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                            DroidApiManager.getInstance().playIncomingTone(3L);
                                            UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "ErrorTone played for OTC ACTION: NONE");
                                            return;
                                        }
                                        return;
                                    }
                                    // Mode 5 dismisses the sub display when the app is
                                    // initialized. Mode 0 matches no case below, so only
                                    // setMode(0) runs.
                                    if (PttEventDispatcher.getCallManager().isAppInitialized()) {
                                        mode = 5;
                                    } else {
                                        mode = 0;
                                    }
                                }
                            }
                        } else {
                            mode = 4;
                        }
                    } else if (displayText == null || displayText.length() <= 0 || APIAgent.getOrCreateInstance().hasValidNetwork()) {
                        UiLogHelper.logInfo("[SUB-LCD]com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "emergency call from sub lcd||PTT call active||VMF");
                        mode = 1;
                    } else {
                        mode = 4;
                    }
                    // Each case acts only on non-repeated events; cases that break continue to the
                    // speed-dial release and setMode below.
                    switch (mode) {
                        case 5: {
                            if (!FeatureFlags3.hasNoSubLcd && instanceOfSecondaryDisplay != null) {
                                instanceOfSecondaryDisplay.dismiss();
                                break;
                            }
                            break;
                        }
                        // Shows error 4 only on the first key-down of builds that have a sub
                        // display.
                        case 4: {
                            UiLogHelper.logInfo("[SUB-LCD]com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "ERROR_NOTIFICATION");
                            if (action == 0 && repeatCount == 0 && !FeatureFlags3.hasNoSubLcd) {
                                instanceOfSecondaryDisplay.showError(4);
                                break;
                            }
                            break;
                        }
                        case 3: {
                            // Without a selection, a first key-down shows the idle screen,
                            // launches the app if its agent is unavailable and refreshes contacts.
                            // With a selection, it requests the floor and sets speedDialCall so
                            // that the matching key-up releases it.
                            final int selectedIndex = PttEventDispatcher.this.selectedIndex;
                            if (selectedIndex == -1 && action == 0 && repeatCount == 0) {
                                if (!EmrgCallsManager.emergencyCallActive && !FeatureFlags3.hasNoSubLcd && instanceOfSecondaryDisplay != null) {
                                    instanceOfSecondaryDisplay.showIdle();
                                }
                                if (!DroidApiManager.getInstance().isAgentAvailable()) {
                                    PttEventDispatcher.launchAppFor(PttEventDispatcher.this, context);
                                }
                                UIController.getInstance().getContactService().refresh();
                                break;
                            }
                            if (selectedIndex >= 0 && action == 0 && repeatCount == 0) {
                                UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", ".....Intiate PTT call to selected index ...." + PttEventDispatcher.this.selectedIndex);
                                if (action == 0 && repeatCount == 0) {
                                    PttEventDispatcher.handleCallFloorFor(PttEventDispatcher.this, true, locked);
                                    GlobalSettingsAgent.speedDialCall = true;
                                    break;
                                }
                                break;
                            }
                            break;
                        }
                        // An active alert gets a floor request on the first key-down. Otherwise
                        // the pending alert is announced, as an emergency notification carrying
                        // its type when the latest alert is an emergency one. Both notification
                        // paths return before setMode.
                        case 2: {
                            if (GlobalSettingsAgent.alertActive) {
                                if (action == 0 && repeatCount == 0) {
                                    UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", ".....Intiating PTT call to  Posted Alert....");
                                    PttEventDispatcher.handleCallFloorFor(PttEventDispatcher.this, true, locked);
                                    GlobalSettingsAgent.speedDialCall = true;
                                    break;
                                }
                                break;
                            } else {
                                if (AlertManager.getInstance().peekLatestAlert().getAlertType() != AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                                    APIAgent.getOrCreateInstance().notifyPendingAlert();
                                    return;
                                }
                                // The emergency type comes from the alert captured at the start of
                                // the run and is converted with swigToEnum for the notification.
                                APIAgent.getOrCreateInstance().notifySubLcdEmergency(KN_EMERGENCY_ALERT_TYPE.swigToEnum(((EmergencyAlert) peekLatestAlert).getEmergencyType()));
                                return;
                            }
                        }
                        // Mode 1 mirrors the key: the first down requests and the first up
                        // releases, using the caller's lock snapshot.
                        case 1: {
                            UiLogHelper.logInfo("[SUB-LCD]com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "...POC Call Active....");
                            if (action == 0 && repeatCount == 0) {
                                PttEventDispatcher.handleCallFloorFor(PttEventDispatcher.this, true, locked);
                                break;
                            }
                            if (action == 1 && repeatCount == 0) {
                                PttEventDispatcher.handleCallFloorFor(PttEventDispatcher.this, false, locked);
                                break;
                            }
                            break;
                        }
                    }
                    // speedDialCall was set by an earlier key-down in case 2 or 3. The first
                    // key-up of any later run clears it and releases the floor, so one release
                    // follows each such request.
                    if (GlobalSettingsAgent.speedDialCall && action == 1 && repeatCount == 0) {
                        GlobalSettingsAgent.speedDialCall = false;
                        PttEventDispatcher.handleCallFloorFor(PttEventDispatcher.this, false, locked);
                    }
                    // Records the chosen mode on the sub display, including mode 0; branches that
                    // returned earlier skip this.
                    if (!FeatureFlags3.hasNoSubLcd && instanceOfSecondaryDisplay != null) {
                        instanceOfSecondaryDisplay.setMode(mode);
                    }
                } catch (Exception ex) {
                    UiLogHelper.logError("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "...Exception in handling PTT key in flip closed state...." + ex.toString());
                }
            }
        }).start();
    }

    /**
     * Builds a single floor request object and sends it. On key-down, the list update is posted to
     * the UI thread and FloorHelper may be triggered at once; on key-up, the notifier's clearList
     * receives the same array. isPhoneScreenLocked always comes from the live AmbientManager
     * state, while screenLocked only gates the tone reset at the end. For example, a locked
     * key-down with the flip open, no keyEvent, flip call mode off and no ignoreMakeCall gives
     * [{"isPhoneScreenLocked":true,"accessoryType":3}].
     */
    public final void handleCallFloor(final boolean keyDown, final boolean screenLocked) {
        try {
            final AmbientManager instance = AmbientManager.getInstance();
            final UIController audioController = UIController.getInstance();
            final GlobalSettingsAgent globalSettings = GlobalSettingsAgent.getInstance();
            final SettingsManager settings = SettingsManager.getInstance();
            UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "----------Inside handleCallFloor()----------Current call state---" + CallsHandler.getInstance().getCallState());
            JSONArray array = null;
            try {
                array = new JSONArray();
                final JSONObject jsonObject = new JSONObject();
                final boolean locked = instance.isLocked();
                if (!GlobalSettingsAgent.flipOpened && LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay() != null && LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay().isShowing()) {
                    jsonObject.put("isPhoneScreenLocked", instance.isLocked());
                } else {
                    jsonObject.put("isPhoneScreenLocked", locked);
                }
                // ismakeCallToAlert is included only while the flip is closed.
                if (!GlobalSettingsAgent.flipOpened) {
                    jsonObject.put("ismakeCallToAlert", GlobalSettingsAgent.makeCallToAlert);
                    UiLogHelper.logInfo("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "ACTION_SUB_SCREEN_OFF :--handleCallFloor():" + GlobalSettingsAgent.makeCallToAlert);
                }
                // accessoryType is 1 for key code 290 unless the model matches either excluded
                // name, and 3 otherwise, including when no key event is stored.
                if (this.keyEvent != null && this.keyEvent.getKeyCode() == 290 && (!AudioUtils.getDeviceModel().contains("EVOLVE") && !AudioUtils.getDeviceModel().contains("MSLB-MKZ"))) {
                    jsonObject.put("accessoryType", 1);
                } else {
                    jsonObject.put("accessoryType", 3);
                }
                // Only requests carry ignoreMakeCall, and never during a speed-dial press that set
                // handled.
                if (keyDown && (!this.handled && GlobalSettingsAgent.shouldIgnoreMakeCall(instance.isLocked()))) {
                    jsonObject.put("ignoreMakeCall", true);
                }
                if (FeatureFlags3.hasFlipSupport && GlobalSettingsAgent.flipCallMode) {
                    // -1 becomes an empty index string; otherwise the index chosen on the
                    // background handler path is sent as a number.
                    if (this.selectedIndex == -1) {
                        jsonObject.put("index", "");
                    } else {
                        jsonObject.put("index", this.selectedIndex);
                    }
                }
                array.put(jsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise, so the FloorHelper call below can run before the list is updated.
            if (keyDown) {
                final JSONArray requestArray = array;
                final Activity activity = APIAgent.getOrCreateInstance().getActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (audioController.getActivityNotifier() != null) {
                            audioController.getActivityNotifier().updateList(requestArray);
                        }
                        CallStateManager.getInstance().logPerfIfGroupCall();
                    }
                });
                // Skipped when the press was handled as a speed dial or the global trigger flag is
                // off.
                if (!this.handled && GlobalSettingsAgent.callTriggerToCde) {
                    FloorHelper.handleCallRequest(null);
                }
            } else if (audioController.getActivityNotifier() != null) {
                audioController.getActivityNotifier().clearList(array);
            }
            // Same tone reset as in handlePttKeyEvent, gated on the caller's screenLocked value
            // rather than on the live lock state.
            if (AlertRepeateReceiver.repeatCounter != 0 && (settings.getIpaTonePlayMode() == 1 || settings.getMcaTonePlayMode() == 1) && screenLocked) {
                APIAgent.resetTonePlay();
                APIAgent.getOrCreateInstance().resetAudioRouting3();
                audioController.clearCallState();
            }
        } catch (Exception ex) {
            UiLogHelper.logError("com.fenmezo.ui.pttkeyhandler.PTTHardKeyEventProcessor", "Error in handlecallfloor", ex.getMessage());
        }
    }

    /**
     * && binds tighter: this is true when the IDM service is available while
     * isMLockerSupportEnabled is false, or for either MOC client check. The intent argument is not
     * examined.
     */
    public final boolean shouldIgnoreIntent(final Intent intent) {
        if (!SettingsManager.isMLockerSupportEnabled() && IDMValidationMgr.getInstance().isIdmServiceAvailable() || GlobalSettingsAgent.isMocClient || GlobalSettingsAgent.isMOCClientSupported()) {
            UiLogHelper.logInfo(this.className, "For MOTO_LEX_L11 || MOTO_LEX_L11e, IdmService is available but mission locker is not logged in  OR returning without handling OR returning without handling as this is MOC client");
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive membership test; a null action returns false because no null key is
     * stored.
     */
    public final boolean shouldHandleAction(final String action) {
        return this.actionMap.containsKey(action);
    }

    /**
     * In PKA mode, an uninitialized, unlocked app is launched and every other case sends the floor
     * call. Outside PKA mode, an active PTT key launches the app when unlocked and sends the call
     * when locked. An inactive one launches on key-down and sends a release on key-up.
     */
    public final void handleNonTouchFloor(final boolean keyDown, final boolean pttKeyActive) {
        if (callManager.isPkaModeSet()) {
            if (CallStatus.getInstance().getState() == -1) {
                if (!this.screenLocked) {
                    this.launchApp(this.context);
                } else {
                    this.handleCallFloor(keyDown, this.screenLocked);
                }
            } else {
                this.handleCallFloor(keyDown, this.screenLocked);
            }
            return;
        }
        if (pttKeyActive) {
            if (!this.screenLocked) {
                this.launchApp(this.context);
            } else {
                this.handleCallFloor(keyDown, this.screenLocked);
            }
        } else if (keyDown) {
            this.launchApp(this.context);
        } else {
            this.handleCallFloor(keyDown, this.screenLocked);
        }
    }

    /**
     * Maps device-profile actions to a down flag. The button-down action marks PTT pressed and
     * counts as down, and the button-up action counts as up. The PTT_BUTTON action starts the PTT
     * activity when unlocked and not disabled, and also counts as up. A down goes to
     * handleCallFloor during a call and to handleNonTouchFloor otherwise; an up releases only
     * during a call or in PKA mode. For example, PTT_BUTTON while unlocked and in a call opens the
     * activity and sends a release.
     */
    public final void handleHardKeyAction() {
        boolean handleHardKeyAction = false;
        if (this.intentAction.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN")) {
            UiLogHelper.logPerf(UiLogHelper.SYSTEM_PLT_TAG, this.className, UiLogHelper.KOD_PERF_TAG, " --------------  LEX devices -------- PTTPressed");
            PttEventDispatcher.callManager.setPttPressed(true);
            handleHardKeyAction = true;
        } else if (this.intentAction.equalsIgnoreCase("com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP")) {
            handleHardKeyAction = false;
        } else if (this.intentAction.equalsIgnoreCase("com.fenmezo.intent.action.PTT_BUTTON") && !this.screenLocked && !FeatureFlags3.isPttKeyDisabled) {
            // NEW_TASK lets an activity start from this non-activity context, and
            // RESET_TASK_IF_NEEDED brings an existing task forward in its reset state. The intent
            // is started only when lifecycle callbacks exist.
            final Intent intent = new Intent(this.context, GlobalSettingsAgent.getPttActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks() != null) {
                LifecycleApiBridge.InstanceHolder.getInstance().getCallbacks().startIntent(1, intent);
            }
        }
        if (handleHardKeyAction) {
            if (this.activeCall) {
                this.handleCallFloor(handleHardKeyAction, this.screenLocked);
            } else {
                this.handleNonTouchFloor(handleHardKeyAction, this.pttKeyActive);
            }
        } else if (this.activeCall) {
            this.handleCallFloor(handleHardKeyAction, this.screenLocked);
        } else if (callManager.isPkaModeSet()) {
            this.handleCallFloor(handleHardKeyAction, this.screenLocked);
        }
    }
}
