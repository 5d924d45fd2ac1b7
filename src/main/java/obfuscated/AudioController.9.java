package obfuscated;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import com.kn.jni.KN_CALL_COMMENCEMNT_MODE;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;
import java.util.Set;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements ClientCallbacks {
    public static int callStateCode;
    public final int maxRetries2;
    public boolean alertDisabled;
    public boolean active;
    public boolean active3;
    public Context context;
    public ClientListener clientListener;
    public ActivityHandler activityHandler;
    public PowerManager.WakeLock screenWakeLock;
    public SessionStore uiCallback;
    public CallController alertSender;
    public GroupDbHandler groupCallback;
    public CallEventListener callStatusObserver;
    public CallMediaController alertControllerInterface;
    public UserInterface userInterface;
    public AlertHandler configListener;
    public AlertTypeHolder activityNotifier;
    public TeamManager alertHolder2;
    public VideoController errorHandler;
    public MediaController alertController;

    public synchronized void playMissedAlertTone2() {
        // Nothing plays while a voice or video call is ringing, so the missed-call tone cannot
        // overlap a ring tone. The method is synchronized so two callers cannot both pass the
        // isAlertTonePlayed check and play twice.
        if (!SessionManager.isRinging() && !SessionManager.IS_VIDEO_CALL_RINGING) {
            // In call alert state 1, emergency mode is cleared and the emergency alert is marked
            // as shown before any tone decision is made.
            if (AlertStateManager.getInstance().getCallAlertState() == 1) {
                if (CallStatus.getInstance().isEmergencyMode()) {
                    CallStatus.getInstance().setEmergencyMode(false);
                }
                CallStatus.getInstance().setEmergencyAlertShown(true);
            }

            // Call alert states 2 and 3 take the IPA branch and never reach the missed-call tone
            // path below. State 2 plays the IPA tone only when IPA alerts are enabled, no GSM call
            // is active and no tone has played yet.
            if (AlertStateManager.getInstance().getCallAlertState() == 2 || AlertStateManager.getInstance().getCallAlertState() == 3) { // for ipa state
                if (AlertStateManager.getInstance().getCallAlertState() == 2 && SessionManager.getInstance().isIpaAlertEnabled()
                        && !CallStatus.getInstance().isOnGsmCall() && !CallStatus.getInstance().isAlertTonePlayed()) {
                    try {
                        GroupManager.getInstance().playIpaTone(1000);
                        CallStatus.getInstance().setAlertTonePlayed(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (!SessionManager.getInstance().isAlertToneEnabled(context) || CallStatus.getInstance().isAlertTonePlayed()) {
                AppLog.debug("com.fenmezo.ui.controller.UIController", "----------playMissedAlertTone(): tone not played----------");
            } else {
                AppLog.debug("com.fenmezo.ui.controller.UIController", "-------------playMissedAlertTone(): Playing Tone ------------");
                CallStatus.getInstance().setAlertTonePlayed(true);
                AlertRepeateReceiver.repeatCount = 0;

                // On the R5 model the tone is played one second later. The sleep blocks the
                // calling thread while it holds this object's lock.
                if (DeviceConfig.getDeviceModel().equals("R5")) {
                    AppLog.debug("com.fenmezo.ui.controller.UIController", "playMissedAlertTone() dealy required for R5 device:");
                    try {

                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                AppContext.getInstance().playAlertTone(1);
                // A repeat is raised only when a nonzero repeat count is configured, and not when
                // an emergency group is active while the call alert state is 1.
                if (SessionManager.getInstance().getAlertRepeatCount() != 0 && !(GroupManager.getInstance().isEmergencyGroupActive() && AlertStateManager.getInstance().getCallAlertState() == 1)) {
                    AlertRepeateReceiver.repeatCount++;
                    raiseAlert(AlertType.ENUM_CALL_ALERT_TYPE_MISSED);
                }
            }
        } else {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "playMissedAlertTone() isRinging:" + SessionManager.isRinging() + "IS_VIDEO_CALL_RINGING " + SessionManager.IS_VIDEO_CALL_RINGING);
        }
    }

    /**
     * The work runs on a new thread so the contacts engine call does not block the caller. Errors
     * are reported through onOperationStatus rather than returned.
     */
    public void addContacts(final Vector contacts) {
        Thread contactsThread = new Thread(new Runnable() {
            public void run() {
                try {

                    AppLog.debug("com.fenmezo.ui.controller.UIController", "--- addContacts  Start ---");
                    Thread.currentThread().setName("addContacts Thread");
                    addContactsAsync(AudioController.this, contacts);
                    ResultCode u1;
                    // An empty vector is reported as ENUM_ENTRY_ALREADY_EXISTS, and the engine is
                    // never called for it.
                    if (contacts.isEmpty()) {
                        u1 = ResultCode.ENUM_ENTRY_ALREADY_EXISTS;
                        onOperationStatus(OperationType.ENUM_OPERATION_ADD_CONTACTS, u1);
                        return;
                    }
                    contacts.size();
                    ResultCode u2;

                    ContactsEngine cengine2 = (ContactsEngine) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
                    u2 = cengine2.addContactsList(contacts);

                    // Only failures are reported here; a successful add produces no status
                    // callback from this method.
                    if (u2 != ResultCode.ENUM_SUCCESS) {
                        onOperationStatus(OperationType.ENUM_OPERATION_ADD_CONTACTS, u2);
                    }

                    return;
                } catch (Exception e) {
                    AppLog.debug("com.fenmezo.ui.controller.UIController", "--- addContacts  Failed ---" + e.getMessage());
                }
            }
        });
        contactsThread.start();

    }

    /**
     * The policy is cleared first, then preferences, history, color tables and the custom file.
     * deleteAllKeys decides whether the listed keys in the encrypted store survive.
     */
    public void deleteAppData(boolean deleteAllKeys) {
        AppLog.debug("com.fenmezo.ui.controller.UIController", "Entering deleteAppData");
        if (AudioController.getInstance().getPolicy() != null) {
            PolicyController policyCtrlObj = (PolicyController) AudioController.getInstance().getPolicy();
            policyCtrlObj.clear();
        }

        // When keepPreferences is set, all three preference stores are left untouched and only the
        // later steps run.
        if (!AppFlags.keepPreferences) {
            String SHARED_PREFERNCES_WEBKIT = "WebViewChromiumPrefs";
            String SHARED_PREFERENCES_NAME = AppContext.getAppContext().getPackageName() + "_preferences";
            AppContext.getAppContext().getSharedPreferences(SHARED_PREFERNCES_WEBKIT, Context.MODE_PRIVATE).edit().clear().apply();
            AppContext.getAppContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
            SharedPreferences sp = EncryptedPreferences.open(AppContext.getAppContext(), AppContext.getAppContext().getPackageName() + "_preferences_new");
            // Keys are removed one at a time with apply() while iterating this set. When
            // deleteAllKeys is false, the six keys listed are kept.
            Set<String> keyset = sp.getAll().keySet();
            for (String key : keyset) {
                if (deleteAllKeys || (!key.equals("com.fenmezo.couch.db.key") &&
                        !key.equals("com.fenmezo.use.asym.key") &&
                        !key.equals("com.fenmezo.encrypted.db.key") &&
                        !key.equals("com.fenmezo.use.asym.key.status") &&
                        !key.equals("com.fenmezo.sso.idmType") &&
                        !key.equals("logger_profile_data"))) {
                    sp.edit().remove(key).apply();
                } else {
                    AppLog.debug("com.fenmezo.ui.controller.UIController", "key which is not deleted: " + key);
                }
            }
        }
        // History is cleared only when the history feature is enabled for this device.
        if (DeviceConfig.isHistoryEnabled()) {
            HistoryStore.getInstance().clear();
        }

        ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
        // The color helper may be absent from the registry, so a null result is checked before
        // dropping the table.
        if (colorDbHelper != null) {
            colorDbHelper.dropImagesColorsTable();
        }
        //deleting the custom file also
        FileHelper.getInstance().deleteFile(context, "kn_up_custom_fenmezo.xml", context.getFilesDir().getAbsolutePath()
                + "/kn_up_custom_fenmezo.xml");
    }

    public void sendLogCollectionState(boolean state) {
        // The broadcast is sent only when the device manager is enabled. It is an explicit intent
        // to the receiver class named below, and it is guarded by the permission string passed to
        // sendBroadcast.
        if (DeviceConfig.isDeviceManagerEnabled()) {
            String FENMEZO = "com.fenmezo";
            AppLog.debug("com.fenmezo.ui.controller.UIController", "sendLogCollecionState: " + state);
            String new_receiver = FENMEZO + ".service.dm";
            String new_action = "com.mcx.intent.action.COLLECT_PTT_LOGS_STATE";
            String action_receiver = new_receiver + ".MyReceiver";
            Intent intent = new Intent(new_action);
            intent.setComponent(new ComponentName(new_receiver, action_receiver));
            intent.putExtra("EXTRA_LOG_COLLECT_STATE", state); // whether log collection in progress or complete
            getContext().sendBroadcast(intent, "awsiot.permission.broadcast");
        }
    }

    public final void sendCdeInfo() {

        // No null check is made here, so a missing CDE service raises an exception to the caller.
        CdeEngine cdeEngineObj = (CdeEngine) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        JSONObject info = cdeEngineObj.getCdeInfo();
        onTgsListOperationSuccess(info);
    }

    @Override
    public void onGroupChannelUpdate() {
        AppLog.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onGroupChannelUpdate ------------");
        GroupChannelProvider groupEngineObj = (GroupChannelProvider) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        JSONArray channelInfo = groupEngineObj.getChannelGroupList();
        groupCallback.updateGroupList(channelInfo);
        boolean enrolled = AppFlags.ENROLLMENT;
        AppLog.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onGroupChannelUpdate------------");

    }

    public VideoController getSafetyManager() {

        return errorHandler;
    }

    public void setAlertListener(AlertTypeHolder h01) {
        activityNotifier = h01;

    }

    /**
     * The array always holds two entries in this order: type 0 for the person-down state and type
     * 1 for the lone-worker state. Each entry carries its own remote flag.
     */
    public void sendPublicSafetyMode(boolean isPDFromRemote, boolean isLFFromRemote) {

        try {
            JSONArray statusArray = new JSONArray();
            JSONObject pdSateObj = new JSONObject();
            pdSateObj.put("type", 0);
            pdSateObj.put("data", AlertStateManager.getInstance().getPersonDownState());
            pdSateObj.put("isPDFromRemote", isPDFromRemote);

            JSONObject lfStObj = new JSONObject();
            lfStObj.put("type", 1);
            lfStObj.put("data", AlertStateManager.getInstance().getLoneWorkerState());
            lfStObj.put("isLWFromRemote", isLFFromRemote);

            statusArray.put(pdSateObj);
            statusArray.put(lfStObj);
            getInstance().getCallHelper().sendPublicSafetyStatus(statusArray);
        } catch (Exception e) {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "sendPublicSafetyMode " + e.getMessage());
        }
    }

    public void clearOptNotification2() {

        try {

            AppLog.debug("com.fenmezo.ui.controller.UIController", "---Entering clearOptNotification()---");
            if (ViewRegistry.Companion.getInstance().getNotificationView() != null) {
                ViewRegistry.Companion.getInstance().getNotificationView().clearNotification(callStateCode);
            }
        } catch (Exception e) {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "---Exception while clearOptNotification()---");
        }


    }

    @Override
    public void onHookSignalingUpdate() {
        AppLog.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onHookSignalingUpdate ------------");
        try {

            CdeEngine obs = (CdeEngine) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            // The integer mode is stored on the session as an enum and also persisted as JSON, so
            // both copies hold the same value.
            int commencementMode = obs.getCdeIntValue(CdeConfigType.ENUM_HOOK_SIGNALING_CONFIG_INFO);
            SessionManager.getInstance().setCallCommencementMode(KN_CALL_COMMENCEMNT_MODE.swigToEnum(commencementMode));
            JSONObject callmodeJSON = new JSONObject();
            callmodeJSON.put("commencementMode", commencementMode);
            uiCallback.saveSessionData(callmodeJSON);


        } catch (Exception e) {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "------------Exception onHookSignalingUpdate !!!------------" + e.getMessage());
        }
        AppLog.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onHookSignalingUpdate------------");
    }

    public void handleAlert() {
        // The current alert is dereferenced without a null check, so this must only be called when
        // the queue holds an alert.
        final Alert alert = AlertQueue.getInstance().getCurrentAlert();
        if (ViewRegistry.Companion.getInstance().getAlertView() != null) {
            ViewRegistry.Companion.getInstance().getAlertView().refreshView();
        }
        AppLog.debug("com.fenmezo.ui.controller.UIController", "---------alert.getType().getInt() ---" + alert.getType().getInt());
        // The method returns early unless the alert's own state is 1 or 3. Missed-call and MCVideo
        // alerts use the call alert state, instant personal alerts use the personal alert state,
        // and emergency alerts use the emergency alert state.
        if (!((alert.getType().getInt() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getInt()
                ? AlertStateManager.getInstance().getCallAlertState() != 3 && AlertStateManager.getInstance().getCallAlertState() != 1
                : alert.getType().getInt() == AlertType.ENUM_INSTANT_PERSONAL_ALERT.getInt()
                ? AlertStateManager.getInstance().getPersonalAlertState() != 3 && AlertStateManager.getInstance().getPersonalAlertState() != 1
                : alert.getType().getInt() != AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO.getInt()
                || AlertStateManager.getInstance().getCallAlertState() != 3 && AlertStateManager.getInstance().getCallAlertState() != 1)
                && (alert.getType().getInt() != AlertType.ENUM_ALERT_TYPE_EMERGENCY.getInt()
                || AlertStateManager.getInstance().getEmergencyAlertState() != 3 && AlertStateManager.getInstance().getEmergencyAlertState() != 1))) {
            return;
        } else {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "---------KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode() ---" + KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode());
            try {

                // On a radio device the keyguard is dismissed only when the app is in the
                // background, the screen is off and the alert screen is not yet visible.
                if (DeviceConfig.isRadioDevice() && !SessionManager.isAppInForeground && SessionManager.isScreenOff
                        && !AlertScreen.isVisible) {
                    // To avoid keyguard displaying while we launch alert activity
                    RadioInterface.getInstance().dismissKeyguard();
                }
            } catch (Exception ex) {
                AppLog.debug("com.fenmezo.ui.controller.UIController", "---" + ex.getMessage());
            }

            boolean is5xDevice = DeviceConfig.is5xDevice();
            // On 5x devices the alert view delay is 1000 ms while the presence-update wait is
            // still pending and 1 ms once it is over. This is applied only when the keyguard is up
            // and no GSM call is active.
            if (is5xDevice && !CallStatus.getInstance().isOnGsmCall()) {
                if (KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode()) {
                    if (!SessionManager.IS_PRESENCE_UPDATE_WAIT_OVER) {
                        if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                            ViewRegistry.Companion.getInstance().getAlertView().setDelay(1000);
                        }
                    } else {
                        if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                            ViewRegistry.Companion.getInstance().getAlertView().setDelay(1);
                        }
                    }

                }
            }

            // Without the lock-screen flag, or when the call screen is already showing, the IPA or
            // missed-call handler runs instead of the lock-screen path.
            if (!AppFlags.showAlertOverLockScreen) {
                handleIpaOrMissedCallAlert();
            } else if (!CallScreen.getInstance().isShowing()) {
                boolean lockState;
                // A secure keyguard always counts as locked. Otherwise the device counts as locked
                // if the keyguard restricts input or the screen is off.
                if (!KeyGaurdManager.getInstance().isKeyguardSecure()) {
                    lockState = KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode() | SessionManager.isScreenOff;
                } else {
                    lockState = true;
                }

                AppLog.debug("com.fenmezo.ui.controller.UIController", "---------Lock state is lockState ---" + lockState);
                // During a GSM call the lock-screen window and flags are never applied.
                if (!CallStatus.getInstance().isOnGsmCall()) {
                    if (lockState) {
                        applyLockScreenWindow();
                        // Non-5x devices get the same presence-based delay here, but only inside
                        // the lock-screen path; 5x devices already had theirs set above.
                        if (!is5xDevice) {
                            if (!SessionManager.IS_PRESENCE_UPDATE_WAIT_OVER) {
                                if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                                    ViewRegistry.Companion.getInstance().getAlertView().setDelay(1000);
                                }
                                AppLog.debug("com.fenmezo.ui.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER FALSE ---");
                            } else {
                                if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                                    ViewRegistry.Companion.getInstance().getAlertView().setDelay(1);
                                }
                                AppLog.debug("com.fenmezo.ui.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER TRUE---");
                            }
                        }

                        KeyGaurdManager.getInstance().setShownOverLockScreen(true);
                    }
                } else {
                    AppLog.debug("com.fenmezo.ui.controller.UIController", " ---- Device on GSM call so no flag setting for display over lock screem -----");
                }
            } else {
                handleIpaOrMissedCallAlert();
            }

        }

    }

    public void setContactListener(AlertHandler o01) {
        this.configListener = o01;
    }

    public void deleteContacts(final String[] contacts) {


        try {

            Thread delContacts = new Thread(new Runnable() {
                public void run() {
                    AppLog.debug("com.fenmezo.ui.controller.UIController", "--- deleteContacts  Start ---");
                    Thread.currentThread().setName("deleteContacts Thread");
                    removeContactsAsync(AudioController.this, contacts);
                    ContactsEngine cengine1 = (ContactsEngine) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
                    ResultCode u1 = cengine1.deleteContactsList(contacts);
                    if (u1 != ResultCode.ENUM_SUCCESS) {
                        AppLog.debug("com.fenmezo.ui.controller.UIController", "--- deleteContacts  failed ---");
                        onOperationStatus(OperationType.ENUM_OPERATION_DELETE_CONTACTS, u1);
                    }

                }

            });

            delContacts.start();
        } catch (Exception ex) {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "--- deleteContacts  Failed ---" + ex.getMessage());
        }
    }


    @Override
    public void onSetUserService(int errorcode, String userId) {

        AppLog.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onSetUserService ------------");
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", userId);
            obj.put("error", errorcode);
            // Both the server success code and the generic success code are treated as success.
            // Every other code goes to sendFailure with the same id and error payload.
            if (errorcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue() || errorcode == KN_ERROR.KN_SUCCESS.swigValue()) {
                alertSender.sendSuccess(obj);
            } else {
                alertSender.sendFailure(obj);
            }
        } catch (JSONException e) {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "-------------onSetUserService------------" + e.getMessage());
        }
        AppLog.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onSetUserService------------");
    }

    public SessionStore getPresenceManager() {
        return uiCallback;
    }

    public void setScanModeListener(MediaController ga1) {
        this.alertController = ga1;
    }

    public TeamManager getTeamManager() {
        return alertHolder2;
    }


    /**
     * A JSON error is only printed, and the object is still sent to groupCallback, possibly with
     * fields missing.
     */
    public final void sendScanModeStatus() {
        GroupEngine groupEngineObj1 = (GroupEngine) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        boolean tgscScanMode = groupEngineObj1.isScanModeEnabled();
        JSONObject tgsMode = new JSONObject();
        try {
            tgsMode.put("opStatus", "SUCCESS");
            tgsMode.put("opType", "TGSC_MODE");
            tgsMode.put("scanModeStatus", tgscScanMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        groupCallback.updateGroupStatus(tgsMode);
    }

    /**
     * When the timer fires, the alert repeat state is reset through resetAlertRepeat.
     */
    public class AlertRepeatTask extends TimerTask {
        @Override
        public void run() {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "-------------On AlertRepeatTask Expired------------");
            resetAlertRepeat();

        }
    }

    /**
     * The wait timer task.
     */
    public class WaitTask extends TimerTask {
        public JSONArray partJsonArray = null;

        public WaitTask() {
        }

        @Override
        public void run() {
            AppLog.debug("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");

        }
    }

}
