package obfuscated;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import com.kn.jni.KN_APP_STATE;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.persondownloneworker.LoneWorkerManager;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives client callbacks and pushes registration, call, video-call and alert state out to the
 * registered UI listeners. The TAG string names a different class and is used as the log tag by
 * every method here, including the anonymous threads.
 */
public class AudioController implements ClientCallbacks {

   private static final String TAG = "com.fenmezo.ui.controller.UIController";
   public static AudioController m_this;
   public static int RetryLimit = 5;
   public static ControllerLock lock = new ControllerLock();
   public String[] contactUris;
   public JSONArray contactsJson;
   public final int stateIdle;
   public Object m_currentData;
   public boolean m_bIntialized;
   public Context m_context;
   public CallStatusObserver callStatusObserver;
   public AlertApi m_alertApi;
   public boolean m_bMapAvail;
   public QueryApi m_queryAPI;
   public JSONArray alertQueue;
   public JSONObject alertData;
   public JSONArray alertsArray;
   public boolean alertActive;
   public boolean alarmActive;
   public Timer timer;
   public TimerTask m_aTimerTask;
   public final Vector listeners;
   public final Vector pendingCallbacks;
   public HashMap cache;
   public String m_strValue;
   public boolean active;
   public boolean alarmScheduled;
   public boolean active2;
   public final int maxRetries2;
   public int currentIndex;
   public ExternalLog externalLogger;
   public HandlerThread m_eventThread;
   public final CountDownTimer alarmCountDownTimer;
   public Handler m_messageHandler;
   public final Runnable timeoutRunnable;
   public final PoCAlertQueue.AlertTypeListener alertObserver;
   public Timer waitTimer;
   public WaitTask waitTask;
   public HashMap contactCache;
   public PowerManager powerManager;
   public PowerManager.WakeLock cpuWakeLock;
   public PowerManager.WakeLock screenWakeLock;
   public final CountDownTimer bringToFrontTimer;
   public DataSender cb;
   public CallListStore alertSender;
   public CallbackDispatcher alertManager;
   public CdeListener cdeListener;
   public CampInfoListener m_groupCallback;
   public StatusMessageListener configListener;
   public UserProfileListener m_contactListener;
   public ClientHandler eventListener;
   public RegistrationPolicy policy;
   public AlertProfileObserver observer;
   public AlertDialogHolder alertHolder;
   public SessionListener m_uiCallback;
   public AnnouncementListener mAnnouncementListener;
   public MediaController audioController;
   public StatusListener m_client;
   public VideoCallStatusCallback m_callBack;
   public AlertHandler m_alertHandler;
   public AlertListener alertListener;

   /**
    * Acts only when the given id matches the stored TGS group. It then clears the stored id, marks
    * the TGS group inactive and pushes group map 0 to the group listener. Any other id leaves
    * everything unchanged.
    */
   public final void takeActionTGSGroup(String persistGroupId) {
      if (persistGroupId.equals(GlobalSettingsAgent.getInstance().getTgsGroupId())) {
         LogHelper.debug(TAG, "-------takeActionTGSGroup callled----");
         GlobalSettingsAgent.getInstance().setTgsGroupId("");
         CallStateManager.getInstance().setTgsGroupActive(false);
         JSONArray groupMap = JsonObjectData.getGroupMap(0);
         this.m_groupCallback.onGroupsUpdated(groupMap);
      }

   }

   public UserProfileListener getContactListener() {
      return this.m_contactListener;
   }

   /**
    * Builds a JSON array of key states. ENUM_ALL_KEYS returns one entry per cached key; any other
    * type returns a single entry. Entries carry state and keyCode only when the cached object has
    * them. Returns null if any exception occurs.
    */
   public JSONArray getBTKeyStateData2(KeyType keyType) {
      try {
         LogHelper.debug(TAG, "Entering getBTKeyStateData");
         JSONArray arrayBTKeyStateData = new JSONArray();
         JSONObject jObj;
         if (keyType == KeyType.ENUM_ALL_KEYS) {
            Iterator iterator = ((HashMap)cache).entrySet().iterator();
            while(iterator.hasNext()) {
               Map.Entry mapEntry = (Map.Entry)iterator.next();
               jObj = new JSONObject();
               jObj.put("key", mapEntry.getKey());
               if (((JSONObject)mapEntry.getValue()).has("state")) {
                  jObj.put("state", ((JSONObject)mapEntry.getValue()).get("state"));
               }

               if (((JSONObject)mapEntry.getValue()).has("keyCode")) {
                  jObj.put("keyCode", ((JSONObject)mapEntry.getValue()).get("keyCode"));
               }

               arrayBTKeyStateData.put(jObj);
            }
         } else {
            jObj = new JSONObject();
            jObj.put("key", keyType);
            int keyCode = -1;
            // An uncached key is first stored as released, so the cache reads below find an entry.
            // The keyCode is 1 for the programmable key and -1 for the others.
            if (!((HashMap)cache).containsKey(keyType)) {
               if (keyType == KeyType.ENUM_PROGRAMMABLE_KEY) {
                  keyCode = 1;
               }

               AudioController.getInstance().setBtKeyStateData(keyType, KeyState.ENUM_KEY_RELEASED, keyCode);
            }

            if (((JSONObject)((HashMap)cache).get(keyType)).has("state")) {
               jObj.put("state", ((JSONObject)((HashMap)cache).get(keyType)).get("state"));
            }

            if (((JSONObject)((HashMap)cache).get(keyType)).has("keyCode")) {
               jObj.put("keyCode", ((JSONObject)((HashMap)cache).get(keyType)).get("keyCode"));
            }

            arrayBTKeyStateData.put(jObj);
         }

         LogHelper.debug(TAG, "Returning json: " + arrayBTKeyStateData.toString());
         return arrayBTKeyStateData;
      } catch (Exception e) {
         LogHelper.debug(TAG, "Exception in getBTKeyStateData(): " + e.getMessage());
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Timer task whose expiry is only logged; mPersistedData is never read here.
    */
   public class WaitTask extends TimerTask {
      public JSONArray mPersistedData = null;

      public WaitTask() {}

      @Override
      public void run() {
         LogHelper.debug(TAG, "-----WaitTask expired ---------");
      }
   }

   public void setStatusListener(StatusListener m_client) {
      this.m_client = m_client;
   }

   public void setSessionListener(SessionListener sessionListener) {
      this.m_uiCallback = sessionListener;
   }

   public RegistrationPolicy getPolicy() {
      return this.policy;
   }

   /**
    * Replays the current call state to the listeners, for example after the app is restarted from
    * recents. Incoming call data wins over outgoing. Each payload gets the elapsed call time added
    * before it is sent, and any exception stops the replay silently.
    */
   public final void callStatusToUI2() {
      try {
         LogHelper.debug(TAG, "callStatusToUI():App restart after recents GlobalSettingsAgent.IS_PTT_CALL_ACTIVE :-" + GlobalSettingsAgent.IS_PTT_CALL_ACTIVE);
         JSONArray msgArray;
         JSONObject jObj;
         long callId;
         if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE) {
            if (GlobalSettingsAgent.incomingCallData != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED RECEIVER_CALL_INCOMING");
               msgArray = new JSONArray();
               jObj = GlobalSettingsAgent.incomingCallData.getJSONObject(0);
               jObj.put("elapsedcallTime", GlobalSettingsAgent.elapsedCallTime);
               msgArray.put(jObj);
               this.alertSender.onCallStatus(msgArray);
            } else if (GlobalSettingsAgent.outgoingCallData != null) {
               msgArray = new JSONArray();
               jObj = GlobalSettingsAgent.outgoingCallData.getJSONObject(0);
               jObj.put("elapsedcallTime", GlobalSettingsAgent.elapsedCallTime);
               msgArray.put(jObj);
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED outgoingCallData");
               this.alertSender.onCallStatus(msgArray);
            }

            if (GlobalSettingsAgent.callInfoData != null) {
               this.alertSender.onCallInfo(GlobalSettingsAgent.callInfoData);
            }

            if (GlobalSettingsAgent.callMemberData != null) {
               this.alertSender.onCallMembers(GlobalSettingsAgent.callMemberData);
            }

            jObj = CallStateManager.getInstance().getFloorStatus();
            if (jObj != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK2_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED updateFloorStatus : " + jObj.toString());
               this.alertSender.updateFloorStatus(jObj);
            }

            PocCallAudioRouting.getInstance(this.m_context).informSpeakerStateToUi();
            // A pending reconnect or floor-change event is replayed once, then reset to unknown so
            // the next replay does not send it again.
            if (CallStateManager.getInstance().getConnectionType().getValue() != ConnectionType.ENUM_UNKNOWN.getValue()) {
               if (CallStateManager.getInstance().getConnectionType().getValue() == ConnectionType.ENUM_RECONNECTING_CALL_PARTICIPANT.getValue()) {
                  this.alertSender.onReconnectingParticipant(null);
               } else if (CallStateManager.getInstance().getConnectionType().getValue() == ConnectionType.ENUM_RECONNECTING_CALL.getValue()) {
                  this.alertSender.onReconnectingCall(null);
               } else if (CallStateManager.getInstance().getConnectionType().getValue() == ConnectionType.ENUM_FLOOR_CHANGE.getValue()) {
                  this.alertSender.onFloorChange(null);
               }

               CallStateManager.getInstance().setConnectionType(ConnectionType.ENUM_UNKNOWN);
            }
         } else if ((GlobalSettingsAgent.getInstance().m3() || GlobalSettingsAgent.getInstance().isGroupCall() || GlobalSettingsAgent.getInstance().isAdhocCall()) && GlobalSettingsAgent.ringingCallData != null) {
            jObj = CallStateManager.getInstance().getRingingCallData();
            LogHelper.debug(TAG, "onCallRinging JSON data :: " + jObj);
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED onCallRinging");
            this.callStatusObserver.onCallRinging(jObj);
         } else if ((GlobalSettingsAgent.getInstance().m3() || GlobalSettingsAgent.getInstance().isGroupCall() || GlobalSettingsAgent.getInstance().isAdhocCall()) && GlobalSettingsAgent.isRinging() && GlobalSettingsAgent.outgoingCallData != null) {
            LogHelper.debug(TAG, "callStatusToUI()==>isRinging: " + GlobalSettingsAgent.isRinging());
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED outgoingCallData");
            callId = CallsHandler.getInstance().getCurrentCallId();
            // A callId of -1 means no current call, and in that case nothing is sent. A failed
            // dialing notice is logged and does not undo the status already sent.
            if (callId != -1L) {
               JSONArray msgArray2 = new JSONArray();
               JSONObject jObj2 = GlobalSettingsAgent.outgoingCallData.getJSONObject(0);
               jObj2.put("elapsedcallTime", GlobalSettingsAgent.elapsedCallTime);
               jObj2.put("callId", callId);
               msgArray2.put(jObj2);
               this.alertSender.onCallStatus(msgArray2);

               try {
                  JSONObject jObj1 = new JSONObject();
                  jObj1.put("callId", callId);
                  this.alertSender.onCallDialing(jObj1);
               } catch (Exception e) {
                  LogHelper.debug(TAG, "Exception in callDialing " + e.getMessage());
               }
            }
         }

         // While a video call is active, the stored call data is enriched in place with the
         // current layout and audio state before the whole array is sent. Incoming data wins over
         // outgoing.
         if (CallStateManager.getInstance().isVideoCallActive()) {
            VideoCallHandler.getInstance().resumeVideoCall();
            if (GlobalSettingsAgent.incomingVideoCallData != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED RECEIVER_VIDEO_CALL_INCOMING");
               CallStateManager callStateVideoContainer = CallStateManager.getInstance();
               jObj = GlobalSettingsAgent.incomingVideoCallData.getJSONObject(0);
               jObj.put("elapsedVideoCallTime", GlobalSettingsAgent.elapsedVideoCallTime);
               jObj.put("transmissionStatus", callStateVideoContainer.getTransmissionStatus().swigValue());
               jObj.put("width", callStateVideoContainer.getVideoWidth());
               jObj.put("height", callStateVideoContainer.getVideoHeight());
               jObj.put("left", callStateVideoContainer.getVideoLeft());
               jObj.put("top", callStateVideoContainer.getVideoTop());
               jObj.put("muteStatus", CallStateManager.getInstance().isMuted());
               jObj.put("speakerStatus", CallStateManager.getInstance().isSpeakerOn());
               jObj.put("isPTTCallActive", CallStateManager.getInstance().isPttCallActive());
               jObj.put("minimizedView", CallStateManager.getInstance().isMinimizedView());
               this.m_callBack.onVideoCallStatus(GlobalSettingsAgent.incomingVideoCallData);
               LogHelper.debug(TAG,
                  "VideoCallStatusCB:" + GlobalSettingsAgent.incomingVideoCallData.toString());
            } else if (GlobalSettingsAgent.outgoingVideoCallData != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED RECEIVER_VIDEO_CALL_OUTGOING");
               CallStateManager callStateVideoContainer = CallStateManager.getInstance();
               jObj = GlobalSettingsAgent.outgoingVideoCallData.getJSONObject(0);
               jObj.put("elapsedVideoCallTime", GlobalSettingsAgent.elapsedVideoCallTime);
               jObj.put("transmissionStatus", callStateVideoContainer.getTransmissionStatus().swigValue());
               jObj.put("width", callStateVideoContainer.getVideoWidth());
               jObj.put("height", callStateVideoContainer.getVideoHeight());
               jObj.put("left", callStateVideoContainer.getVideoLeft());
               jObj.put("top", callStateVideoContainer.getVideoTop());
               jObj.put("muteStatus", CallStateManager.getInstance().isMuted());
               jObj.put("speakerStatus", CallStateManager.getInstance().isSpeakerOn());
               jObj.put("isPTTCallActive", CallStateManager.getInstance().isPttCallActive());
               jObj.put("minimizedView", CallStateManager.getInstance().isMinimizedView());
               this.m_callBack.onVideoCallStatus(GlobalSettingsAgent.outgoingVideoCallData);
               VideoCallHandler.getInstance().showOutgoingVideoCall();
               LogHelper.debug(TAG,
                  "VideoCallStatusCB:" + GlobalSettingsAgent.outgoingVideoCallData.toString());
            }
         } else if (GlobalSettingsAgent.incomingVideoCallData != null) {
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED RECEIVER_VIDEO_CALL_INCOMING");
            APIAgent.getInstance().logEvent(679927L);
            // Incoming video data that has videoPullAnswerMode is routed as a pull call instead of
            // a normal incoming video call.
            if (GlobalSettingsAgent.incomingVideoCallData.getJSONObject(0).has("videoPullAnswerMode")) {
               this.m_callBack.onVideoPullCall(GlobalSettingsAgent.incomingVideoCallData);
            } else {
               this.m_callBack.onIncomingVideoCall(GlobalSettingsAgent.incomingVideoCallData);
            }

            LogHelper.debug(TAG,
               "VideoCallStatusCB:" + GlobalSettingsAgent.incomingVideoCallData.toString());
         } else if (GlobalSettingsAgent.outgoingVideoCallData != null) {
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED RECEIVER_VIDEO_CALL_OUTGOING");
            CallStateManager callStateVideoContainer = CallStateManager.getInstance();
            jObj = GlobalSettingsAgent.outgoingVideoCallData.getJSONObject(0);
            jObj.put("elapsedVideoCallTime", GlobalSettingsAgent.elapsedVideoCallTime);
            jObj.put("transmissionStatus", callStateVideoContainer.getTransmissionStatus().swigValue());
            jObj.put("width", callStateVideoContainer.getVideoWidth());
            jObj.put("height", callStateVideoContainer.getVideoHeight());
            jObj.put("left", callStateVideoContainer.getVideoLeft());
            jObj.put("top", callStateVideoContainer.getVideoTop());
            jObj.put("isPTTCallActive", CallStateManager.getInstance().isPttCallActive());
            this.m_callBack.onVideoCallStatus(GlobalSettingsAgent.outgoingVideoCallData);
            LogHelper.debug(TAG,
               "VideoCallStatusCB:" + GlobalSettingsAgent.outgoingVideoCallData.toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Runs once all registrations succeed. It checks location access, fires the startup action,
    * then starts worker threads that push configuration to the listeners. It then reports
    * registration to the UI, replays any queued alert and call state, and starts person-down and
    * lone-worker monitoring. The worker threads run alongside the rest of this method, so their
    * listener updates can arrive before or after onRegistrationComplete.
    */
   public final void onRegistrationSuccess() {
      GeolocationService geolocationService = (GeolocationService) ServiceRegistry.getInstance()
              .getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);

      // From API 31 on, either fine or coarse location permission is enough
      if (Build.VERSION.SDK_INT >= 31) {
         // checkPermission returning -1 is treated as denied and any other value as granted. A
         // null geolocation service counts as location enabled, so a missing service never raises
         // the prompt.
         if ((PermissionHelper.checkPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") != -1
                 || PermissionHelper.checkPermission(this.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != -1)
                 && (geolocationService == null || geolocationService.isLocationEnabled())) {
            // Permission granted and GPS enabled
         } else {
            LogHelper.debug(TAG, "Location Permission or gps not enabled, check for isReturningUser");
            // The missing-permission callback fires only for a new user, and clearing the flag
            // right after means a user is told at most once.
            if (GlobalSettingsAgent.getInstance().isNewUser()) {
               LogHelper.debug(TAG, "Location Permission, gps not enable and not returning user");
               this.m_client.onLocationPermissionMissing();
               GlobalSettingsAgent.getInstance().setNewUser(false);
            } else {
               LogHelper.debug(TAG, "Location Permission not granted and is returning user.");
            }
         }
      } else {
         // Below API 31, fine location permission is required
         if (PermissionHelper.checkPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") != -1
                 && (geolocationService == null || geolocationService.isLocationEnabled())) {
            // Permission granted and GPS enabled
         } else {
            LogHelper.debug(TAG, "Location Permission or gps not enabled, check for isReturningUser");
            if (GlobalSettingsAgent.getInstance().isNewUser()) {
               LogHelper.debug(TAG, "Location Permission, gps not enable and not returning user");
               this.m_client.onLocationPermissionMissing();
               GlobalSettingsAgent.getInstance().setNewUser(false);
            } else {
               LogHelper.debug(TAG, "Location Permission not granted and is returning user.");
            }
         }
      }

      GlobalSettingsAgent.getInstance().setServerState(AppContext.getInstance().getServerState());
      // The startup action runs only when every condition holds. Clearing startupActionPending
      // afterwards stops a second successful registration from repeating it.
      if (!CallStateManager.getInstance().isEmergencyMode() && this.active && !CallStateManager.getInstance().isCallPending()
              && GlobalSettingsAgent.getInstance().isStartupActionEnabled() && GlobalSettingsAgent.startupActionPending) {
         DroidApiManager.getInstance().performAction(53L);
         GlobalSettingsAgent.startupActionPending = false;
      }

      if (!GlobalSettingsAgent.locationPublishEnabled) {
         LogHelper.debug(TAG, "-------ENUM_OPERATION_ALL_REG_SUCCESS:Calling stopLocationListening() as Location publish is disabled-------");
         DroidApiManager.getInstance().stopLocationListening();
         DroidApiManager.getInstance().stopLocationPublish();
      }

      CallStatus.getInstance().setState(2);
      DisplayStatus.getInstance().setState(9);
      this.active2 = true;
      // Fetching the public-safety config runs on its own thread, so a slow fetch does not hold up
      // registration.
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            Thread.currentThread().setName("EVENT get PUBLIC_SAFETY_CONFIG_INFO Thread");
            AppContext.getInstance().fetchPublicSafetyConfig();
         }
      });
      thread.start();

      // The outgoing-call event is sent only when no outgoing call exists yet, so it cannot
      // disturb a call already in progress.
      if (DeviceSpecificConfiguration.isOutgoingCallEventEnabled() && !CallStateManager.getInstance().hasOutgoingCall()) {
         Thread eventThread = new Thread(new Runnable() {
            @Override
            public void run() {
               Thread.currentThread().setName("EVENT OUTGOING CALL Thread");
               JNIBridge.receivedEvent(1, -1L);
            }
         });
         eventThread.start();
      }

      // All the listener setup below runs on one thread in a fixed order: audio first, then the
      // SIP URI, groups, display name, alerts, and finally the sync and announcement settings. Any
      // exception stops the rest of the sequence and is only logged.
      Thread uicThread = new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               Thread.currentThread().setName("UIC Thread");
               DroidApiManager.getInstance().initialize();
               if (FeatureFlags3.audioEnabled) {
                  AudioController.this.audioController.setAudioProfile(DeviceSpecificConfiguration.getAudioProfile());
                  AudioStateNotifier.getInstance(AudioController.getAppContext(AudioController.this)).notifyState();
               }

               GlobalSettingsAgent.getInstance().setPendingData(null);
               ManagerInterface cbManager;
               if (FeatureFlags3.cbliteEnabled && !AudioController.isActive(AudioController.this)) {
                  cbManager = (ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
                  GlobalSettingsAgent.getInstance().isDataSynced();
               }

               if (FeatureFlags3.cbliteEnabled) {
                  ((ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE)).takeActionInCbManager(3);
               }

               GlobalSettingsAgent.getInstance();
               if (GlobalSettingsAgent.getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                  DroidApiManager.getInstance().setupDonorRadio();
               }

               JSONObject object = new JSONObject();

               // If a country field fails to serialise, it is left out and the other fields are
               // still sent.
               try {
                  object.put("countryCode", ContactResolver.getInstance().getCountryCode());
                  object.put("countryIDD", ContactResolver.getInstance().getCountryIdd());
                  object.put("countryNDD", ContactResolver.getInstance().getCountryNdd());
               } catch (JSONException e) {
               }

               AudioController.this.cdeListener.setCountryInfo(object);
               String returnSipUri = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getSipUri();

               // The URI is trimmed for the global copy, but the listener gets the untrimmed
               // value. A null URI from the CDE service throws here and skips every later step on
               // this thread.
               GlobalSettingsAgent.sipUri = returnSipUri.trim();
               AudioController.this.cdeListener.setSipUri(returnSipUri);
               AudioController.onSipUriReady(AudioController.this);

               JSONArray groupsList = GlobalSettingsAgent.getInstance().getGroupsList();
               AudioController.this.configListener.setGroups(groupsList);

               if (FeatureFlags3.cbliteEnabled || GlobalSettingsAgent.getInstance().isLocalGroupsEnabled()) {
                  groupsList = GlobalSettingsAgent.getInstance().getGroupsList();
                  AudioController.this.configListener.setSyncedGroups(groupsList);
                  AudioController.this.configListener.setLocalGroups(groupsList);
               }

               returnSipUri = GlobalSettingsAgent.getInstance().getDisplayName();

               AudioController.this.cb.setDisplayName(returnSipUri);

               if (FeatureFlags3.cbliteEnabled) {
                  GlobalSettingsAgent.getInstance().isDataSynced();
               }

               if (!GlobalSettingsAgent.getInstance().isLocalGroupsEnabled()) {
                  final JSONArray alertList = JsonObjectData.getAlertList();
                  AudioController.this.cb.setAlertList(alertList);
               }

               if (FeatureFlags3.alertProfilesEnabled) {
                  JSONArray alertProfileList = SettingsManager.getInstance().getAlertProfiles();
                  AudioController.this.getObserver().setAlertProfiles(alertProfileList);
               }

               if (FeatureFlags3.ipaEnabled) {
                  int alertTimerConfig = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getConfigValue(ConfigInfoType.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                  AudioController.this.setAlertTimerConfig(alertTimerConfig);

                  // The pending alerts and camp-info push happen only while isActive reports false
                  // for this instance.
                  if (!AudioController.isActive(AudioController.this)) {
                     AudioController.sendPendingAlerts(AudioController.this);
                     AudioController.this.processAlertConfig();
                     AudioController.this.onGroupChannelUpdate();
                     AudioController.this.onSetCampInfo(true, 1000, 0);
                  }
               }

               if (CallStateManager.getInstance().isUadEnabled()) {
                  AudioController.this.onUadConfigUpdate();
               }

               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() || GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()) {
                  AudioController.this.sendPublicSafetyMode(false, false);
               }

               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() || GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()) {
                  AudioController.triggerPersonDownSend(AudioController.this);
               }

               AudioController.this.onPdsConfigUpdate();
               if (GlobalSettingsAgent.getInstance().m3()) {
                  AudioController.this.onHookSignalingUpdate();
               }

               JSONArray alertType = SettingsManager.getInstance().getAlertTypes();
               AudioController.this.cb.setAlertTypes(alertType);

               DeviceStatusNotifier.getInstance().update(DroidApiManager.getInstance().getDeviceStatus());

               JSONObject versionInfo = new JSONObject();

               try {
                  versionInfo.put("platform", APIAgent.getInstance().getPlatform());
                  versionInfo.put("cblversion", APIAgent.getInstance().getCblVersion());
                  versionInfo.put("engine", APIAgent.getInstance().getEngine());
                  versionInfo.put("version", APIAgent.getInstance().getVersion());
               } catch (JSONException e) {
               }

               AudioController.this.cb.setVersionInfo(versionInfo);
               ServerState serverState = AppContext.getInstance().getServerState();
               AudioController.this.cb.setServerStateValue(serverState.getValue());
               if (CallStateManager.getInstance().isEmergencyMode()) {
                  AudioController.this.audioController.setEmergencyMode(true);
               }

               // Pending data is synced the same way whether or not cblite is enabled; with
               // cblite, isDataSynced is queried first. Pending alerts are re-sent only when a
               // sync was pending.
               if (GlobalSettingsAgent.syncPending) {
                  if (!FeatureFlags3.cbliteEnabled) {
                     AudioController.syncPendingData(AudioController.this);
                  } else if (FeatureFlags3.cbliteEnabled) {
                     GlobalSettingsAgent.getInstance().isDataSynced();
                     AudioController.syncPendingData(AudioController.this);
                  }

                  AudioController.sendPendingAlerts(AudioController.this);
               }

               if (DeviceSpecificConfiguration.isAnnouncementModeSupported()) {
                  int val = GlobalSettingsAgent.getInstance().getAnnouncementMode();
                  LogHelper.info(AudioController.TAG, "Announcement mode:" + val);
                  LogHelper.info(AudioController.TAG, "AppSettingsCB.setAnnouncementModeCB");
                  AudioController.this.audioController.setAnnouncementMode(val);
                  LogHelper.info(AudioController.TAG, "AppSettingsCB.setAnnouncementModeCB done");
               }

               if (GlobalSettingsAgent.primaryOptionEnabled || GlobalSettingsAgent.secondaryOptionEnabled) {
                  AudioController.applyOptionalSettings(AudioController.this);
               }
            } catch (Exception e) {
               e.printStackTrace();
               LogHelper.debug(AudioController.TAG, "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----");
            }

         }
      });
      uicThread.start();
      // This thread tells the CDE service whether the app is in the foreground or background, and
      // does nothing if the service is not registered.
      Thread cdeTgsThread = new Thread() {
         @Override
         public void run() {
            Thread.currentThread().setName("PocStateToCDE Thread");
            KN_APP_STATE app_status = KN_APP_STATE.KN_APP_STATE_INVALID;
            app_status = !DroidApiManager.getInstance().isAppInForeground() ? KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND : KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
            CdeInterface cdeInterface = (CdeInterface)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            if (cdeInterface != null) {
               cdeInterface.setAppState(app_status);
            }

         }
      };

      cdeTgsThread.start();
      GlobalSettingsAgent.registrationDone = true;

      try {
         // The first time through, while active is still false, a sync is marked pending unless
         // the sync timer is already running. Setting active just below means later calls skip
         // this block.
         if (!this.active) {
            LogHelper.debug(TAG, "If there is a Pending Sync End, Start the sync timer " + this.alarmScheduled);

            if (!GlobalSettingsAgent.getInstance().isSyncTimerRunning()) {
               GlobalSettingsAgent.getInstance().setSyncPending(true);
               GlobalSettingsAgent.getInstance().setSyncEnded(false);
            }
         }

         this.active = true;
         JSONObject registrationInfo = new JSONObject();
         // isFirstTimeActivation is true only on the first successful registration, because the
         // activated flag is persisted right after.
         if (!GlobalSettingsAgent.getInstance().isActivated()) {
            registrationInfo.put("isFirstTimeActivation", true);
            GlobalSettingsAgent.getInstance().setActivated(true);
         } else {
            registrationInfo.put("isFirstTimeActivation", false);
         }

         // Display states 6, 7 and 18 are reported to the UI as network down; every other state is
         // reported as network up.
         if (DisplayStatus.getInstance().getState() != 6
                 && DisplayStatus.getInstance().getState() != 7
                 && DisplayStatus.getInstance().getState() != 18) {
            LogHelper.debug(TAG, "---------------------- (isNetworkDown, false) --------------");
            registrationInfo.put("isNetworkDown", false);
         } else {
            LogHelper.debug(TAG, "---------------------- (isNetworkDown, true) --------------");
            registrationInfo.put("isNetworkDown", true);
         }

         registrationInfo.put("isActivityRestarted", GlobalSettingsAgent.activityRestarted);
         GlobalSettingsAgent.getInstance().setUiReady(true);
         this.cb.onRegistrationComplete(registrationInfo);
         GeofenceManager.getInstance().onTransition(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue());
         GlobalSettingsAgent.defaultScreenShown = true;
         LogHelper.debug(TAG, "calltoDeaultScreen_OnNotifyDatatoUI---->"
                 + GlobalSettingsAgent.defaultScreenShown);
         SettingsManager.getInstance().setRestoreDefaultScreen(false);
         GlobalSettingsAgent.getInstance().setRegistered(true);
         // Call state is replayed after onRegistrationComplete only when the activity restarted
         // during an active call.
         if (GlobalSettingsAgent.activityRestarted && CallStatus.getInstance().isCallActive()) {
            this.onActivityRestarted();
         }

         if (FeatureFlags3.cbliteEnabled) {
            if (GlobalSettingsAgent.getInstance().isDataSynced()) {
               geolocationService = (GeolocationService) ServiceRegistry.getInstance()
                       .getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
               APIAgent.getInstance().initializeSync();
               DroidApiManager.getInstance().startSyncService();
            }
         }
      } catch (JSONException e) {
         LogHelper.error(TAG, "JSONException", e);
      }

      // The alert queue is set up and its listener attached before alert-queue-ready is set, so
      // nothing is notified without a listener.
      PoCAlertQueue alertQueueInstance = PoCAlertQueue.getInstance();
      alertQueueInstance.init(this.m_context);
      alertQueueInstance.setListener(this.alertObserver);

      getInstance().setAlertQueue(alertQueueInstance);

      this.setAlertQueueReady(true);

      if (PoCAlertQueue.getInstance().getQueueSize() > 0) {
         PoCAlertQueue.getInstance().notifyLatestAlert();
         // A queued alert is re-announced when the repeat option is 2. It is also re-announced
         // when the option is 1 and the repeat counter has not reached 0.
         if (PoCAlertQueue.getInstance().getQueueSize() > 0 && (GlobalSettingsAgent.getInstance().getAlertRepeatOption() == 2
                 || ((1 == GlobalSettingsAgent.getInstance().getAlertRepeatOption()) && (0 != AlertRepeateReceiver.repeatCounter)))) {
            getInstance().notifyAlert(PoCAlertQueue.getInstance().getLatestAlertType());
         }
      }

      PttOptionManager.getInstance().setLauncherApkEnabled(false);
      if (!DeviceSpecificConfiguration.isStandaloneMode()) {
         // The policy hears of success only outside standalone mode, and only when a policy has
         // been set.
         if (getInstance().getPolicy() != null) {

            ((RegistrationPolicyCallback) getInstance().getPolicy()).onOperationResult(OperationType.ENUM_OPERATION_ALL_REG_SUCCESS,
                    ContactsManager.getInstance().getCache());
         }
      }

      this.callStatusToUI2();
      GlobalSettingsAgent.getInstance().setRestartPending(false);
      if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()) {
         LoneWorkerManager.Companion.getInstance().startMonitoring();
      }

      if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
         // Person-down detection starts or stops to match the current setting, so a setting turned
         // off earlier also stops a running service.
         if (SettingsManager.getInstance().isPersonDownDetectionOn()) {
            DroidApiManager.getAppContext().startService(new Intent(
                    DroidApiManager.getAppContext(), PersonDownDetectionService.class));
         } else {
            DroidApiManager.getAppContext().stopService(new Intent(
                    DroidApiManager.getAppContext(), PersonDownDetectionService.class));
         }
      }
   }

}
