package obfuscated;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_ERROR;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Bridges engine callbacks to UI listeners, services and timers.
public class AudioController implements UiEventListener {
    
    public final CountDownTimer alarmCountDownTimer;
    
    public int currentIndex = 0;
    
    public static boolean flag = false;
    
    public int state = 0;
    
    public final int maxRetries2;

    public PowerManager.WakeLock cpuWakeLock;

    public PowerManager.WakeLock cpuWakeLock2;
   
    public CallStatusObserver callStatusObserver = null;
    
    public boolean busy = false;
    
    public boolean alertDisabled = false;
    
    public boolean alertActive = false;
 
    public boolean active3=false;
    
    
    public PowerManager.WakeLock screenWakeLock;
    
    public String activeName;
    
    public Object pendingPayload;
   	
    public Context context;    
    
    public static int retryLimit = 5;  
    
    public GroupListener callManager;
    
    public CallbackDispatcher alertManager;
    
    public DialogHelper alertManager2;
    
    public HashMap contactCache;
    
    public MediaController alertController;
    
    public PdsErrorSink cdeListener;
    
    public AlertListener2 alertListener2;

    public ButtonHandler activationHelper;    

    public DataSender uiCallback;

    public TokenStore configListener2;
    
    public PowerManager powerManager;

    public PowerManager.WakeLock wakeLock;
 
    public TimerTask timerTask1;
    
    public Timer timer;
    
    public Handler uiHandler;
    
    public final Vector listeners;    
    
    public void setPresenceListener(DialogHelper listener__) {
        try {
            alertManager2 = listener__;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public  void stopMedia() {
        alertController.stop();

    }
    
    public void setManualLogout(boolean state) {
        busy = state;
    }
    
    /**
     * Falls back to offline presence when the CDE service is missing.
     */
    public  void updatePresence(){
        PresenceState state = PresenceState.ENUM_PRESENCE_OFFLINE;
        CdeInterface cdeService = (CdeInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
        if(cdeService != null)
            state = cdeService.getPresenceState();
        if((LifecycleApiBridge.InstanceHolder.getInstance() != null) && (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null))
            LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().setPresence(context, state, false);

    }
    
    public  void setGroupListener(GroupListener groupListener_) {
        try {
           callManager =groupListener_;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The lock is created once and reused. acquire() takes no timeout, and it is skipped when it
     * is already held or when AlarmScheduler.geoFenceActive is set.
     */
    public void acquireGeoFenceWakeLock() {
        try {
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.LOG_PLUGIN_PLT, LogHelper.PLT_SYSTEM_TAG, "Called GeoFence acquireWakeLock()");

            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (screenWakeLock == null) {
                screenWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "demoapp:GeoFence wakelock");
            }

            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.LOG_PLUGIN_PLT, LogHelper.SYSTEM_PLT_TAG, "GeoFence Wake Lock Status Before acquiring = " + screenWakeLock.isHeld());

            if (!AlarmScheduler.geoFenceActive && (!screenWakeLock.isHeld())) {
                screenWakeLock.acquire();
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG demoapp:demoapp:GeoFence wakelock: ACQUIRED Wakelock held state: " + screenWakeLock.isHeld());
            }
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.LOG_PLUGIN_PLT, LogHelper.SYSTEM_PLT_TAG, "returned GeoFence acquireWakeLock() with status = " + screenWakeLock.isHeld());

        } catch(Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception in GeoFence acquiring wake lock" + ex.toString());
        }
    }

    public TokenStore getTokenStore() {
        return configListener2;
    }

    public String getActiveName() {
        return activeName;
    }
    
    public  void setContactListener(CallbackDispatcher contactListener_) {
        try {
            alertManager = contactListener_;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
      
    /**
     * The three events are sent in order on one new thread: type 2, then type 1 with a fixed
     * payload over BT, then the message over APP2APP. message must be non-null because its length
     * is read.
     */
    public final void startMobileApiThread(final String message) {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","----- initMobileApi () ---- ");
        try {
            Thread rcvdBtEventThread = new Thread(new Runnable() {
                @Override
                public void run(){
                    KapAccessoryApiManager.getInstance().onReceiveKapEventMobileApi2(2, "", 1, KapAccessoryApiManager.Transport.BT);
                    KapAccessoryApiManager.getInstance().onReceiveKapEventMobileApi2(1, "12345", 1, KapAccessoryApiManager.Transport.BT);
                    KapAccessoryApiManager.getInstance().onReceiveKapEventMobileApi2(4, message, message.length(), KapAccessoryApiManager.Transport.APP2APP);
                }
            });
            rcvdBtEventThread.setName("rcvdKapBtEvent");
            rcvdBtEventThread.start();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- onReceiveKapEvent() >> Error!----" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendRefreshMessage() {
        if(null != uiHandler){
            uiHandler.sendEmptyMessage(26);
        }
    }

    /**
     * Throws NullPointerException if the CDE service is not registered, because that is not
     * checked here.
     */
    public void updateCdeState() {
        if (FeatureFlags3.sessionEnabled || GlobalSettingsAgent.getInstance().isSignedIn()) {
            CdeInterface cdeService = (CdeInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
            cdeService.updateState(null);
        }
    }
    
    /**
     * Operation 1001 creates a group, 1002 updates one and 1003 deletes one from JSON. Any other
     * value throws, and that exception is caught and logged along with service errors, so the
     * caller gets null for every failure.
     */
    public JSONObject reGroupOperation(final JSONObject jObject, int m_operation) {
        try {
            switch (m_operation) {
                case 1001: {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createReGroup ---");
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    return grpService.createGroupFromJson(jObject);
                }

                case 1002: {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- updateReGroup ---");
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    return grpService.updateGroupFromJson(jObject);
        		}

                case 1003: {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- deleteReGroup ---");
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    return grpService.deleteGroupFromJson(jObject);
        		}

                default:
                    throw new IllegalStateException("Unexpected value: " + m_operation);
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- reGroupOperation ---" + e.getMessage());
        }
        return null;
    }
       
    /**
     * Runs on its own thread, so the caller never waits for the remote call. Corporate contacts,
     * corporate subscriptions and unchanged names report success without calling the remote
     * service. A deleted name that still equals the previous one is sent as null. prevName must be
     * non-null or the thread throws.
     */
    public void updateContactDetails(final ContactEntry contact, final String userCdeId,
            final String prevName, final boolean isNameDeleted) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- updateContactDetails  Start ---");

                    Thread.currentThread().setName("updateContactDetails Thread");
                    AudioController.setPendingPayload(AudioController.this, contact);
                    AudioController.setPendingResult(AudioController.this, userCdeId);

                    String nameStr = null;
                    SubscriptionMode subMode = GlobalSettingsAgent.getInstance().getSubscription();

                    // Check for the change in the Contact Name
                    if (!isNameDeleted && (SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION == contact.getSubscriptionType() || 
                            subMode == SubscriptionMode.ENUM_SUBCRIPTION_TYPE_CORPORATE ||
                            prevName.equals(contact.getName()))) {
                        //Do Nothing and return success
                        onOperationStatus(OperationType.ENUM_OPERATION_EDIT_CONTACT, ResultCode.ENUM_SUCCESS);
                        return;
                    } else {
                        String newContactName = contact.getName();
                        if (isNameDeleted && prevName.equals(newContactName)) {
                            nameStr = null;
                        } else {
                            nameStr = newContactName;
                        }
                    }

                    // Update the contacts remotely 
                    ContactsInterface contactService = (ContactsInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CONTACTS_INTERFACE);
                    ResultCode resCode = contactService.updateContact(nameStr, userCdeId, isNameDeleted, contact.getId());
                    // Success from the remote update is not reported here, only failures.
                    if (resCode != ResultCode.ENUM_SUCCESS) {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- updateContactDetails  failed ---");
                        //Send error failure
                        onOperationStatus(OperationType.ENUM_OPERATION_EDIT_CONTACT, resCode);
                    }
                }
            }).start();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- updateContactDetails  Failed ---" + e.getMessage());
            onOperationStatus(OperationType.ENUM_OPERATION_EDIT_CONTACT, ResultCode.ENUM_FAILURE);
        }
    }
    
    /**
     * Reads "state" and "uri" on a background thread. A missing key resets
     * GlobalSettingsAgent.listeningFlag to false. A non-success return from setDiscrete is passed
     * to onSetDiscreteListening.
     */
    public void setDiscreteListening(final JSONObject jObject) {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","------------- Entering setDiscreteListening ------------");
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setName("setDiscreteListening");
                boolean mode = true;
                String uri = null;
                try {
                    mode = jObject.getBoolean("state");
                    uri = jObject.getString("uri");

                    ContactsInterface contactService = (ContactsInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CONTACTS_INTERFACE);
                    int ret = contactService.setDiscrete(uri, mode);
                    if(ret != KN_ERROR.KN_SUCCESS.swigValue()) {
                        onSetDiscreteListening(ret, uri);
                    }
                } catch(JSONException e) {
                    GlobalSettingsAgent.listeningFlag = false; //if the request fails reset to false.
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------setDiscreteListening------------" + e.getMessage());
                }
            }
        }).start();
        // Logged as soon as the thread starts, before the request has finished.
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","------------Exiting setDiscreteListening------------");
    }    
  
    public void upgradeRequest(String downloadUrl__) {

        try {
            if (context != null) {
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "upgradeRequest() Download URL is " + downloadUrl__);
                if (downloadUrl__ != null) {
                    showTutorialScreen(downloadUrl__);

                    // start the app update
                    UpgradeManager.getInstance().startDownload();
                }
                else
                {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Download URL is NULL");
                }
            }
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "upgradeRequest() exception");
        }
    }
    
    public ButtonHandler getActivationHelper() {
        return activationHelper;
    }
    
    /**
     * Deletes only the direct children of the files directory. File.delete() fails on non-empty
     * subdirectories, so those are left in place.
     */
    public final void deleteInternalPttFolder() {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Entering DeleteInternalPTTFolder");
        try {
            File appInternalSpace = new File(context.getFilesDir().getAbsolutePath());
            if (appInternalSpace.isDirectory()) {
                String[] children = appInternalSpace.list();
                if (null != children) {
                    for (int i = 0; i < children.length; i++)
                    {
                        new File(appInternalSpace, children[i]).delete();
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Exception" + e.getMessage());
        }
    }
    
    /**
     * A remote create that returns a null list ID reports the service's last error as an add-group
     * failure. On success the returned ID is written into pocGroup from the worker thread.
     */
    public void createGroup(final GroupModel pocGroup) {
    	try {
    		new Thread(new Runnable() {
    			@Override
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createGroup ---");

                    Thread.currentThread().setName("createGroup Thread");
                    AudioController.setPendingPayload(AudioController.this, pocGroup);
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    String listID = grpService.createGroupRemote(pocGroup);

                    if (listID == null) {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createGroup Failed---");

                        //Send error failure
                        ResultCode resCode = grpService.getLastError();
                        onOperationStatus(OperationType.ENUM_OPERATION_ADD_GROUP, resCode);
                        return;
                    }
                    pocGroup.setGroupId(listID);
                }
    		}).start();
    	}catch(Exception e) {
    		LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createGroup ---" + e.getMessage());
    	}
    }

    /**
     * The radio-on error is reported only when the app is in the background and isOn is true. The
     * UI always gets a one-element array with the state and the manual-logout flag.
     */
    public void notifyRsEventUi(boolean isOn) {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---------- Enter notifyRSEventUI()------"+ isOn);
            
            if(!APIAgent.getOrCreateInstance().isPocAppOnForeground2() && isOn){
                if (LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef() != null)
                    LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef().notifyError(PttErrorType.ENUM_RADIO_ON_MSG);
            }
            boolean manualLogoutState =getInstance().isManualLogout();
            JSONArray jsonArrayRS = new JSONArray();
            JSONObject result = new JSONObject();
            result.put ("state", isOn);
            result.put("manualLogoutState", manualLogoutState);
            jsonArrayRS.put(result);
            uiCallback.sendJsonArray(jsonArrayRS);
        } catch(Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","notifyRSEventUI Exception !!!" + e.getMessage());
        }
    }    
   
    /**
     * Holds this object's monitor for the whole wait, so other synchronized callbacks block
     * meanwhile. If the call activity is launched but no observer is registered yet, it polls up
     * to retryLimit times at 100 ms each. With the default of 5 that is about 500 ms at most. The
     * status is dropped with only a log line if the observer is still null.
     */
    @Override
    public synchronized void onCallStatusChange(long currentTime, ConnectionType connectionType, 
            FloorStatus floorStatus, DisconnectReason disconnectReason, UserState userType,
            KN_CallSupplInfo supplInfo, short errorCode) {
        try {
            // Wait briefly for the call status observer when the call activity has been launched
            if( GlobalSettingsAgent.callActivityLaunched ) {
                if(callStatusObserver == null ) {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------- Call Status Observer = null; Call Activity Launched ------");
                    // state doubles as the retry counter and is reset to 0 afterwards, so each
                    // callback gets the full retry budget.
                    while (state < retryLimit && callStatusObserver == null) {
                        state += 1;
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------- sleeping 100 ms: mObserverNullCheckRetryCount = " + state);
                        Thread.sleep(100);
                    }
                    state = 0;
                }
            }
            if(callStatusObserver != null) {
                callStatusObserver.onCallStatusChange(currentTime, connectionType, floorStatus, disconnectReason, userType, supplInfo, errorCode);
            } else
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","onCallStatusChange; mCallStatusObserver = null ");
        } catch (Exception e) {
            LogHelper.logStackTrace("com.fenmezo.ui.controller.UIController", e);
        }
    }    
    
    @Override
    public void onCallMessage(long int64, 
            String pYourCdeId, String pYourUserName, 
            String pTheirCdeId, int callId, KN_CallSupplInfo supplInfo
            ) {
        /** Call the handler if we have the call status observer */
        if (callStatusObserver != null)
            callStatusObserver.onCallMessage(int64, pYourCdeId, pYourUserName, pTheirCdeId,
                    callId, supplInfo);
    }
    
    /**
     * Runs when the repeat-alert timer fires. A tone plays only when the network is up and
     * CallStatus is 2, and no GSM, video, ringing, PTT-block or emergency condition is present.
     * Mode 0 cancels after the first expiry. Mode 1 cancels once repeatCounter reaches 31. Any
     * other case re-sends the alert so the next repeat gets scheduled.
     */
    public void onAlertRepeatTimerExpired() {
        try {
            LogHelper
                    .logFormatted("com.fenmezo.ui.controller.UIController","------------ onAlertRepeateTimerExpired => Count " + AlertRepeateReceiver.repeatCounter + "------------");
            int mode = GlobalSettingsAgent.getInstance().getAlertMode();
            if (DroidApiManager.getInstance().isNetworkUp() && CallStatus.getInstance().getStatus() == 2) {
                AlertRepeateReceiver.repeatCounter++;
                // The two branches differ only in whether isTransmitEnabled() is required. That
                // check applies only when audio routing is supported. An active call allows the
                // tone only if isAmbientCallActive2() is true.
                if ((AudioUtils.isRoutingSupported() && (CallStateManager.getInstance().isTransmitEnabled()) && (!CallStateManager.getInstance().isDeviceOnGsmCall()) && ((!CallStateManager.getInstance().isActiveCall())
                        || (CallStateManager.getInstance().isActiveCall()) && CallStateManager.getInstance().isAmbientCallActive2()) && !CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.isRinging()) && !GlobalSettingsAgent.pttBlocked && !EmrgCallsManager.emergencyState) {
                    DroidApiManager.getInstance().playIncomingTone(1);
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + " ------------");
                } else if (!AudioUtils.isRoutingSupported() && !CallStateManager.getInstance().isDeviceOnGsmCall() && ((!CallStateManager.getInstance().isActiveCall())
                        || (CallStateManager.getInstance().isActiveCall()) && CallStateManager.getInstance().isAmbientCallActive2()) && !CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.isRinging() && !GlobalSettingsAgent.pttBlocked && !EmrgCallsManager.emergencyState) {
                    DroidApiManager.getInstance().playIncomingTone(1);
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + " ------------");
                } else {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","----------onAlertRepeateTimerExpired : tone not played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + "----------");
                }
                
                // The counter is reset to 0 whenever the repeat is cancelled, so the next alert
                // starts counting from zero.
                if (mode == 0) {
                    //cancel alarm
                    cancelRepeatTimer();
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------MODE_ONCE: Cancel repeat alert ------------");
                    AlertRepeateReceiver.repeatCounter = 0;
               
                } else if ((mode == 1) && (AlertRepeateReceiver.repeatCounter >= 31)) {
                    //cancel alarm
                    cancelRepeatTimer();
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + "------------");
                    AlertRepeateReceiver.repeatCounter = 0;
              
                } else {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------KITKAT or higher: reSheduleAlarm()  ------------");
                    // Preference order: an instant personal alert when ringing with IPA play mode
                    // 1, then a missed-call alert when the stream flag is set with MCA play mode
                    // 1. Otherwise the latest queued alert type is sent.
                    if(CallStateManager.getInstance().isRingingNow() && (AlertSettingsUtils.getInstance().getIpaTonePlayMode()
                        == 1))
                    { 
                      sendAlertOfType(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
                    }
                    else if(CallStateManager.getInstance().isStreamFlagSet()
                        && (AlertSettingsUtils.getInstance().getMcaTonePlayMode() == 1))
                    {
                      sendAlertOfType(AlertType.ENUM_CALL_ALERT_TYPE_MISSED);
                    }
                    else
                      sendAlertOfType(PoCAlertQueue.getInstance().getLatestAlertType());
                }
            } else {
                // If network is down, cancel repeat alarm
                cancelRepeatTimer();
                AlertRepeateReceiver.repeatCounter++;
                if (!EmrgCallsManager.emergencyState) {
                    DroidApiManager.getInstance().playIncomingTone(1);
                }
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :" + AlertRepeateReceiver.repeatCounter + "------------");
            }
        } catch (Exception e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController", "Error!", e);
        }
    }
    
    /**
     * Maps a new state code to UI and app actions. 10 goes to status 9 if CallStatus is 2 or 5,
     * otherwise the app restarts after 1000 ms. 13, 14 and 16 clear the sync call record, tear
     * down the agent session and location timers, and reset the UI. 0, 8, 9, 11, 15 and 17 only
     * refresh the UI, and of those only 9, 15 and 17 are stored in currentIndex. Every other code
     * closes the app. Nothing beyond the first two settings happens when context is null.
     */
    public void handleStateChange(int newState) {
        try {
            GlobalSettingsAgent.getInstance().setAlertFlag(false);
            GlobalSettingsAgent.getInstance().setSpeaker(false);
            // The call state is written even when context is null, before the context check.
            if (newState == 14) {
                GlobalSettingsAgent.getInstance().setCallState(14);
            }

            if (context != null) {
                if (newState == 10) {
                    currentIndex = newState;

                    if (CallStatus.getInstance().getStatus() == 2 || CallStatus.getInstance().getStatus() == 5) {
                        CallStatus.getInstance().setStatus(9);
                        uiHandler.sendEmptyMessage(17);
                    } else {
                        try {
                            AppManager.getInstance().restartApp(GlobalSettingsAgent.restartOnFailure, 1000);
                        } catch (Exception e) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----" + e.getMessage());
                        }
                    }
                } else if ((newState != 0) && (newState != 8)
                        && (newState != 9) && (newState != 11)
                        && (newState != 15) && (newState != 17)) {
                    if ((newState != 13) && (newState != 14) && (newState != 16)) {
                        AppManager.getInstance().closeApp(false);
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            // Stores an array holding one empty array instead of an empty array.
                            jsonArray.put(new JSONArray());
                            GlobalSettingsAgent.setSyncCallRecord(jsonArray);
                        }catch(Exception e) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception while calling setSyncCallRecord");
                        }

                        if (getInstance().getPolicy() != null) {
                            ((PolicyHandler)getInstance().getPolicy()).apply();
                        }
                        DroidApiManager.getInstance().unlockAgent();
                        DroidApiManager.getInstance().closeAgentSession();
                        LocationTriggerManager.InstanceHolder.getInstance().cancelLocationTimers();
                        currentIndex = newState;
                        uiHandler.sendEmptyMessage(17);
                        resetUiState();
                    }
                } else {
                    if ((newState == 9)
                            || (newState == 15)
                            || (newState == 17)) {
                        currentIndex = newState;
                    }
                    uiHandler.sendEmptyMessage(17);
                }
                // Uses currentIndex, so for states that don't update it the previous value is
                // saved as the shutdown code.
                setShutDownCode("" + currentIndex);

                if(CallMonitor.getInstance().getCallId() != -1 && FeatureFlags3.recordingEnabled) {
                    LifecycleApiBridge.InstanceHolder.getInstance().closeInAppCameraOnStop();
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    
    /**
     * Only groups that are not corporate pre-arranged, and only when enableRetry is set, are
     * renamed remotely. Everything else reports success as a UI-only change. A null listObj throws
     * inside the worker thread, after it has already been stored as the pending payload.
     */
    public void updateGroup2(final GroupModel listObj, final String oldName, final boolean enableRetry) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- updateGroup ---");
 
                    Thread.currentThread().setName("updateGroup Thread");
                    AudioController.setPendingPayload(AudioController.this, listObj);
                    if (listObj == null) {
                        throw new NullPointerException("pocGroup is null");
                    }

                    if (GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED != listObj.getFilterType()
                            && enableRetry) {
                        GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                        ResultCode resCode = grpService.updateGroupName(listObj, oldName);
                        if (resCode != ResultCode.ENUM_SUCCESS) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- updateGroup Failed---");

                            //Send error failure
                            onOperationStatus(OperationType.ENUM_OPERATION_UPDATE_GROUP, resCode);
                        }
                    }
                    else {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- updateGroup Only UI change---");
                        onOperationStatus(OperationType.ENUM_OPERATION_UPDATE_GROUP,
                                ResultCode.ENUM_SUCCESS);
                    }
                }
            }).start();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- updateGroup ---" + e.getMessage());
        }
    }

    public SubscriptionMode fetchUserType() {
        SubscriptionMode userType = AppContext.getInstance().getUserSubscription();
        uiCallback.sendUserType(userType.getValue());
        return userType;
    }

    @Override
    public void onPrivacyOptionResult(int pOption) {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---Entering onPrivacyOptResCB()---" + pOption);
            uiCallback.sendPrivacyOption(pOption);
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---Exiting onPrivacyOptResCB()---");
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---Exception in onPrivacyOptResCB()---" + e.getMessage());
        }
    }
    
    public Context getContext() {
        return context;
    }
    
    /**
     * The error is sent even if building the JSON failed, so the object can be partly filled.
     */
    public void notifyPdsError(int pApiId, int pErrorCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiId", pApiId);
            jsonObject.put("errorCode", pErrorCode);
        } catch (JSONException e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exception in notifyPDSError !!!------------");
        }
        cdeListener.sendError(jsonObject);
    }
    
    public void setAlertListener(AlertListener2 listener__) {
        alertListener2 = listener__;
    }

    /**
     * With the CDE alarm flag on, only the scheduled alarm with id 679910 is cancelled, and the
     * local Timer and TimerTask are left alone. Otherwise the Timer and task are cancelled and
     * nulled, so a later schedule makes new ones.
     */
    public void cancelRepeatTimer() {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------------called cancelRepeatTimer() -----------");
        if(FeatureFlags3.cdeAlarmEnabled) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------------called cancelCDEAlarm() for timer id -----------679910");
            AlarmScheduler.getInstance().cancelAlarm(679910L);
            AlarmUtil.cancelTimer(679910L);
        }
        else {
            //If timer is getting canceled; set to null
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask1 != null) {
                timerTask1.cancel();
                timerTask1 = null;
            }
        }
    }

    public void cancelAlertRepeat() {
        try {
           cancelRepeatTimer();

        } catch (Exception e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController", "Error!", e);
        }
    }
}
