/*
 * Connects the app's emergency features to the native CdeApi layer. Outgoing alerts start as JSON
 * and pass through processSendEmergencyAlert, sendEmergencyAlert2 and sendEmergencyAlertApi, and a
 * failed send is reported back as a delivery status. Native callbacks for delivery status,
 * received alerts and acks, rejoin info and config are turned into JSON for the emergency listener
 * reached through AudioController, and they drive location tracking, person-down services, the
 * secondary display and camped groups. Emergency state sits in static fields shared by every
 * instance. The location task and the location update timer belong to the instance, and several
 * paths reach them through InstanceHolder's shared instance. Cancellation clears that state, stops
 * the location request and, where settings allow, starts PersonDownDetectionService again.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;

import com.fenmezo.persondownloneworker.DownloadWorker;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_DeviceStatusInfo;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.KN_EMERGENCY_CANCEL_REASON;
import com.kn.jni.KN_EMERGENCY_START_REASON;
import com.kn.jni.KN_EMERGENCY_TARGET_TYPE;
import com.kn.jni.KN_EMERGENCY_UPDATE_REASON;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_EmergencyAlertInfo;
import com.kn.jni.KN_EmergencyRejoinInfo;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;
import com.kn.jni.KN_LocationInfo;
import com.kn.jni.KN_STATUSMESSAGE_PARTICIPANT_TYPE;
import com.kn.jni.KN_STATUSMESSAGE_TYPE;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields describe the one device-wide emergency and are shared by all instances.
 * locationTask, locUpdateTime and locUpdateTimeSet are per instance, so only the InstanceHolder
 * instance that the callbacks and helpers use keeps a consistent location state.
 */
public class EmrgCallsManager {
   /**
    * Static, so every constructor call overwrites it with DroidApiManager's context.
    * fillLocationInfo reads it for the airplane mode check.
    */
   public static Context appContext;
   /**
    * True while this user's own emergency is active. It is set by a delivered start and by rejoin
    * info, and cleared by a delivered cancel ack or by a remote cancel naming this user's number.
    */
   public static boolean emergencyState;
   /**
    * Holds the last alert sendEmergencyAlert2 sent that was not an update, whether or not the send
    * succeeded. The delivery-status and rejoin paths hand it to specialHandlingForNonMcpttUser,
    * which sets it to null after handling a cancel.
    */
   public static JSONObject lastAlertInfo;
   /**
    * The selfEmrgInitFlag from the last config loadEmrgConfig read. It stays -1 until a config
    * carrying that flag arrives.
    */
   public static int state = -1;
   public static boolean pendingEmergency;
   /**
    * True while an emergency call is running. updateAPICall sets it, and so does
    * sendEmergencyAlertApi when an alert goes out during an active call. It decides whether the
    * secondary display shows or clears the emergency, and whether an update alert may cancel the
    * location request.
    */
   public static boolean emergencyCallActive;
   /**
    * Set to true by requestLocation's thread only after the task is started or updated. The next
    * update alert, the next emergency call, or cancelLocationRequest with a task present sets it
    * back to false.
    */
   public static boolean locationRequested;
   /**
    * Kept in step with locUpdateTime by setLocUpdateTime: true for a nonzero time, false for zero,
    * but only while selfEmergencyInfo is null. When false, an update alert or emergency call
    * cancels the location request instead of leaving it running.
    */
   public boolean locUpdateTimeSet;
   public long locUpdateTime;
   /**
    * Starts true, so sendEmergencyAlert2(null) sends nothing before a start alert.
    * processSendEmergencyAlert sets it to false for a start, and sendEmergencyAlert2 sets it to
    * true again when it sends the single location update.
    */
   public static boolean locUpdateAlertSent = true;
   /**
    * Created lazily by requestLocation's background thread. Outside the constructor it is only
    * ever assigned there, so after cancelLocationRequest stops it, the stopped task is kept,
    * getLastLocation still reads from it, and the next request calls update on it.
    */
   public LocationFixRequest locationTask;
   /**
    * Describes this user's own emergency. It is either the start alert from
    * processSendEmergencyAlert or the rejoin JSON. While it is non-null, setLocUpdateTime leaves
    * locUpdateTimeSet unchanged and sendEmergencyAlert2(null) may send the pending update.
    */
   public static JSONObject selfEmergencyInfo;
   /**
    * Set only after a delivered start on a client that is not ENUM_HANDSET_CLIENT. It gates every
    * call to specialHandlingForNonMcpttUser, and that method clears it once a cancel has been
    * handled.
    */
   public static boolean specialHandlingActive;
   public final String notAvailable;

   public static boolean isEmergencyState() {
      return emergencyState;
   }

   public static void setState(int st) {
      state = st;
   }

   public static void setEmergencyState(boolean emergencyState) {
      EmrgCallsManager.emergencyState = emergencyState;
   }

   public static int getState() {
      return state;
   }

   public EmrgCallsManager() {
      this.locationTask = null;
      this.notAvailable = "NA";
      this.locUpdateTime = 0L;
      this.locUpdateTimeSet = false;
      // appContext is static, so creating any instance replaces the context every method sees.
      appContext = DroidApiManager.getContext();
   }

   public boolean isLocationEnabled() {
      // Asks the system LocationManager. "gps" and "network" are the platform's GPS and network
      // provider names.
      LocationManager locationManager = (LocationManager)DroidApiManager.getContext().getSystemService(Context.LOCATION_SERVICE);
      boolean isGPSProviderEnabled = locationManager.isProviderEnabled("gps");
      boolean isNetworkProviderEnabled = locationManager.isProviderEnabled("network");
      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "isLocationEnabled :isGPSProviderEnabled: " + isGPSProviderEnabled + "isNetworkProviderEnabled: " + isNetworkProviderEnabled);
      // Either provider alone is enough. Example: GPS off and network on gives true.
      return isGPSProviderEnabled || isNetworkProviderEnabled;
   }

   public void requestLocation() {
      // The try only guards creating and starting the thread. An exception inside run() is not
      // caught by this block.
      try {
         (new Thread(new Runnable() {
            @Override
            public void run() {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "----Entering requestLocationForEmrg()---" + EmrgCallsManager.this.locationTask);
               // The first request creates an INSTANCE_EMERGENCY fix request and starts it. Later
               // requests, including those after cancelLocationRequest stopped the task, call
               // update(30L) on the same task.
               if (EmrgCallsManager.this.locationTask == null) {
                  EmrgCallsManager.this.locationTask = new LocationFixRequest(LocationFixRequest.LocationRequestType.INSTANCE_EMERGENCY);
                  EmrgCallsManager.this.locationTask.start();
               } else {
                  EmrgCallsManager.this.locationTask.update(30L);
               }

               // Set only after start or update has returned, so readers on other threads can see
               // false briefly after requestLocation was called.
               EmrgCallsManager.locationRequested = true;
            }
         }, "Thread-RegEmrgLoc")).start();
      } catch (Exception e) {
         e.printStackTrace();
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "----Error while requestLocationForEmrg()---");
      }

   }

   /**
    * Only the first array element is read. Its "smValue" object becomes a StatusMessageValue, and
    * "smParticipantType" plus "groupId" become a single Participant. The return value is whatever
    * StatusMessageSender.send gives, or -1 when a part is missing or parsing throws.
    */
   public long sendStatusMessage(JSONArray smData) {
      long result = 0L;

      try {
         // Setting -1 before parsing means an exception anywhere before send returns -1 from the
         // catch block.
         result = -1L;
         JSONObject smJsonObj = smData.getJSONObject(0);
         KN_STATUSMESSAGE_PARTICIPANT_TYPE smParticipantsType = KN_STATUSMESSAGE_PARTICIPANT_TYPE.KN_STATUSMESSAGE_PARTICIPANT_TYPE_INVALID;
         // Keys are handled in any order. Keys other than the three checked are ignored.
         Iterator<String> smjObjItr = smJsonObj.keys();
         String grpId = null;
         StatusMessageValue statusMsgValue = null;

         while(smjObjItr.hasNext()) {
            String key = smjObjItr.next();
            if (key.equals("smValue")) {
               JSONObject smValJson = smJsonObj.getJSONObject(key);
               statusMsgValue = new StatusMessageValue();
               Iterator<String> valObjItr = smValJson.keys();

               while(valObjItr.hasNext()) {
                  String valKey = valObjItr.next();
                  // Unknown keys inside smValue fall through the switch with no effect, so the
                  // value keeps only the fields present.
                  switch(valKey) {
                  case "orderID":
                     statusMsgValue.setOrderId(smValJson.getInt(valKey));
                     break;
                  case "statusMsgID":
                     statusMsgValue.setStatusMsgId(smValJson.getInt(valKey));
                     break;
                  case "statusMsgType":
                     // The integer goes through swigToEnum, which maps it to the native status
                     // message type.
                     statusMsgValue.setStatusMsgType(KN_STATUSMESSAGE_TYPE.swigToEnum(smValJson.getInt(valKey)));
                     break;
                  case "longDescText":
                     statusMsgValue.setLongDescText(smValJson.getString(valKey));
                     break;
                  case "shortDescText":
                     statusMsgValue.setShortDescText(smValJson.getString(valKey));
                     break;
                  case "formText":
                     statusMsgValue.setFormText(smValJson.getString(valKey));
                  }
               }
            } else if (key.equals("smParticipantType")) {
               smParticipantsType = KN_STATUSMESSAGE_PARTICIPANT_TYPE.swigToEnum(smJsonObj.getInt(key));
            } else if (key.equals("groupId")) {
               grpId = smJsonObj.getString(key);
            }
         }

         LinkedList<Participant> participants = null;
         // Both a valid participant type and a group id are needed. Example:
         // {"smParticipantType":2} without "groupId" leaves participants null, so the method
         // returns -1 below.
         if (smParticipantsType != KN_STATUSMESSAGE_PARTICIPANT_TYPE.KN_STATUSMESSAGE_PARTICIPANT_TYPE_INVALID && grpId != null) {
            participants = new LinkedList<>();
            participants.add(new Participant(grpId, smParticipantsType));
         }

         if (participants != null && statusMsgValue != null) {
            StatusMessage statusMessage = new StatusMessage(participants, statusMsgValue);
            // The sender's result is returned either way. Only a value other than -1 is logged as
            // success.
            result = StatusMessageSender.getInstance().send(statusMessage);
            if (result != -1L) {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "PoCAlertPlugin ------sendStatusMessage success Exit");
               return result;
            } else {
               return result;
            }
         }

         return -1L;
      } catch (Exception e) {
         LogHelper.logFormatted(LogHelper.CUI_TAG, LogHelper.CSK2_TAG, new Object[]{LogHelper.UI_PLT_TAG, "SEND_STATUS_MESSAGE Exception: " + e.getMessage()});
         return result;
      }
   }

   /**
    * Builds the native location record. fromCache true uses the fix cached in GlobalSettingsAgent,
    * which is quick for a start alert or emergency call. false uses getLastLocation, which reads
    * the live task or saved preferences. Any field with no source stays "NA".
    */
   public KN_LocationInfo fillLocationInfo(boolean fromCache) {
      KN_LocationInfo emrgLocationInfo = new KN_LocationInfo();

      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering fillEmrgLocationInfo()---");
         // Defaults used when there is no location: every text field is "NA" and the timestamp is
         // 0, which becomes "NA" below.
         String strLat = "NA";
         String strLng = "NA";
         String strAccuracy = "NA";
         String strVAccuracy = "NA";
         String strAltitude = "NA";
         long strTimeStamp = 0L;
         JSONObject lastLocation = null;
         if (fromCache) {
            // A cached latitude of exactly 0.0 counts as no cache, so every field stays "NA".
            if (GlobalSettingsAgent.getInstance().getLatitude() != 0.0D) {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Reading Cache data");
               JSONObject httpData = new JSONObject();
               httpData.put("strLat", GlobalSettingsAgent.getInstance().getLatitude());
               httpData.put("strLong", GlobalSettingsAgent.getInstance().getLongitude());
               httpData.put("accuracy", GlobalSettingsAgent.getInstance().getAccuracy());
               httpData.put("verticalAccuracy", GlobalSettingsAgent.getInstance().getVerticalAccuracy());
               httpData.put("altitude", GlobalSettingsAgent.getInstance().getAltitude());
               httpData.put("timeStamp", GlobalSettingsAgent.getInstance().getTimeStamp());
               lastLocation = httpData;
            } else {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Cache data is empty.");
            }
         } else {
            lastLocation = this.getLastLocation();
         }

         if (lastLocation != null) {
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Emergency location info" + lastLocation);
            // Android's org.json getString converts the numbers stored from the cache to text, so
            // cached and preference values take the same path. A missing key throws and lands in
            // the catch.
            strLat = lastLocation.getString("strLat");
            strLng = lastLocation.getString("strLong");
            strAccuracy = lastLocation.getString("accuracy");
            strVAccuracy = lastLocation.getString("verticalAccuracy");
            strAltitude = lastLocation.getString("altitude");
            strTimeStamp = lastLocation.getLong("timeStamp");
         }

         emrgLocationInfo.setLatitude(strLat);
         emrgLocationInfo.setLongitude(strLng);
         emrgLocationInfo.setHoriztlAccuracy(strAccuracy);
         emrgLocationInfo.setVerticalAccuracy(strVAccuracy);
         emrgLocationInfo.setAltitude(strAltitude);
         // Cell id and LAC are always sent empty. MCC and MNC are filled only when airplane mode
         // is off.
         emrgLocationInfo.setCellId("");
         boolean airplaneMode = GlobalSettingsAgent.isAirplaneModeOn(appContext);
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "isAirplaneModeON : " + airplaneMode);
         if (!airplaneMode) {
            emrgLocationInfo.setMcc(APIAgent.getOrCreateInstance().getCurrentMcc());
            emrgLocationInfo.setMnc(APIAgent.getOrCreateInstance().getCurrentMNC2());
         } else {
            emrgLocationInfo.setMcc("");
            emrgLocationInfo.setMnc("");
         }

         emrgLocationInfo.setLac("");
         // A timestamp of 0 means there is no fix time, so the text "NA" is sent instead of "0".
         if (strTimeStamp == 0L) {
            emrgLocationInfo.setTimeStamp("NA");
         } else {
            emrgLocationInfo.setTimeStamp(String.valueOf(strTimeStamp));
         }

         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Emergency location info to CDE: lat: " + strLat + " longitude: " + strLng + " accuracy: " + strAccuracy + " verticalAccuracy: " + strVAccuracy + " altitude: " + strAltitude + " time: " + strTimeStamp);
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Emrg alert / call timestamp" + emrgLocationInfo.getTimeStamp());
         return emrgLocationInfo;
      } catch (Exception e) {
         e.printStackTrace();
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Error while fillEmrgLocationInfo()---" + e.getMessage());
         // On an exception the partly filled record is still returned. Fields set before the
         // failure keep their values, and the rest keep whatever a fresh KN_LocationInfo holds.
         return emrgLocationInfo;
      }
   }

   /**
    * Passes a failed update-call error code to the emergency listener. If there is no listener,
    * the exception is only logged.
    */
   public void onUpdateCallResult(int errorCode) {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "-------Entering onUpdateEmrgCallResCB()------");
         AudioController.getInstance().getEmergencyListener().onUpdateEmrgCallResult(errorCode);
      } catch (Exception e) {
         LogHelper.logError("com.fenmezo.calls.EmrgCallsManager", "Error in onUpdateEmrgCallResCB: " + e.getMessage());
      }

   }

   /**
    * A negative value is ignored entirely. Zero or more is stored, but the flag changes only while
    * selfEmergencyInfo is null. Example: with no self emergency, 60 sets the flag true and 0 sets
    * it false. During a self emergency, 0 is stored but the flag stays as it was.
    */
   public void setLocUpdateTime(long locUpdateTime) {
      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "-------Entering setLocUpdateTime() ------" + locUpdateTime + " " + this.locUpdateTimeSet);
      if (locUpdateTime >= 0L) {
         this.locUpdateTime = locUpdateTime;
         if (selfEmergencyInfo == null) {
            if (locUpdateTime == 0L) {
               this.locUpdateTimeSet = false;
            } else {
               this.locUpdateTimeSet = true;
            }
         }
      }

      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "-------Exiting setLocUpdateTime()------" + this.locUpdateTimeSet);
   }

   /**
    * Handles the native report of whether an alert this user sent was delivered. A deliveryStatus
    * of 1 is treated as delivered and any other value as not delivered. A start delivery turns
    * emergency handling on or off, and a cancel delivery can dismiss screens. Every report is then
    * forwarded to the UI.
    */
   public void onAlertDeliveryStatus(KN_EMERGENCY_ALERT_TYPE alertType, long alertId, short deliveryStatus, SWIGTYPE_p_void data, KN_ERROR errorCode) {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering onEmrgAlertDeliveryStatusCB()---");
         JSONObject emergencyAlertObj = new JSONObject();
         emergencyAlertObj.put("emrgAlertType", alertType.swigValue());
         emergencyAlertObj.put("emrgAlertId", alertId);
         emergencyAlertObj.put("deliveryStatus", deliveryStatus);
         emergencyAlertObj.put("errorCode", errorCode.swigValue());
         if (alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START) {
            // For a start alert, data points to an int holding the start reason. It is read
            // through the SWIG intp wrapper with ownership false, so the wrapper does not free the
            // native memory.
            int emrgId = (new intp(SWIGTYPE_p_void.getCPtr(data), false)).value();
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---onEmrgAlertDeliveryStatusCB() receivedValue : ---" + emrgId);
            KN_EMERGENCY_START_REASON startReason = KN_EMERGENCY_START_REASON.swigToEnum(emrgId);
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---onEmrgAlertDeliveryStatusCB() start_reason : ---" + startReason);
            // A delivered start switches on the full emergency mode: login flow, emergency state,
            // location tracking, the location trigger, person-down pre-alarm notification and
            // stopping the person-down detector. Special handling is armed only for clients that
            // are not handsets.
            if (deliveryStatus == 1) {
               // Explicit login is requested only when emergency login is supported and the call
               // widget is off. The login flow itself starts in every delivered case.
               if (FeatureFlags3.supportsEmergencyLogin && !SettingsManager.getInstance().isCallWidgetEnabled()) {
                  AppContext.getInstance().setExplicitLogin(true);
               }

               AppContext.getInstance().startLoginFlow();
               setEmergencyState(true);
               this.requestLocation();
               LocationTriggerManager.InstanceHolder.getInstance().onEmergencyStateChange(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_ACTIVATED);
               if (GlobalSettingsAgent.getMocClientSupported() != ClientType.ENUM_HANDSET_CLIENT) {
                  specialHandlingActive = true;
               }

               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().onEmergStateChanged(true);
               }

               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
                  Intent serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().stopService(serviceIntent);
               }
            } else {
               // A start that was not delivered leaves no self emergency. Special handling is
               // disarmed, and person-down detection is started again where enabled.
               selfEmergencyInfo = null;
               specialHandlingActive = false;
               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().onEmergStateChanged(false);
               }

               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
                  Intent serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().startService(serviceIntent);
               }
            }

            // When the app is in the background, the camera view mode depends on whether the
            // device is locked. The two numbers are passed through as they stand.
            if (!APIAgent.getOrCreateInstance().isPocAppOnForeground()) {
               if (LockState.getInstance().isLocked()) {
                  if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null) {
                     LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().setMode(1);
                  }
               } else if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null) {
                  LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().setMode(21);
               }
            }
         } else if (alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL) {
            // The emergency screen is dismissed only when CallMonitor reports state 4, emergency
            // login is supported, and no call is active.
            if (CallMonitor.getInstance().getState() == 4 && FeatureFlags3.supportsEmergencyLogin && !CallStateManager.getInstance().isActiveCall()) {
               LifecycleApiBridge.InstanceHolder.getInstance().dismissEmergencyScreen();
            }

            // Cancel delivery during a call ends this call's emergency status. With a secondary
            // display, it switches to the PTT call title and the end-call status.
            if (CallStateManager.getInstance().isActiveCall()) {
               emergencyCallActive = false;
               if (GlobalSettingsAgent.subLcdEnabled && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
                  LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().setTitleText(DroidApiManager.getContext().getString(StringResources.str_ptt_call));
                  LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().setStatusText(DroidApiManager.getContext().getString(StringResources.str_sub_lcd_end_call));
                  LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().showCallScreen(1);
               }
            }
         }

         // The UI gets the delivery report only after the state changes above, so listeners see
         // the updated emergencyState and flags.
         this.notifyDeliveryStatusToUi(emergencyAlertObj);
         // Camp changes follow only delivered, non-update alerts, while special handling is armed
         // and no emergency alert is active. lastAlertInfo supplies the targetType, alert type and
         // target that specialHandlingForNonMcpttUser reads.
         if (alertType != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE && specialHandlingActive && !GlobalSettingsAgent.getInstance().isEmergencyAlertActive() && deliveryStatus == 1) {
            this.specialHandlingForNonMcpttUser(lastAlertInfo);
         }

         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exiting onEmrgAlertDeliveryStatusCB()---");
      } catch (Exception e) {
         LogHelper.logError("com.fenmezo.calls.EmrgCallsManager", "Error in onEmrgAlertDeliveryStatusCB: " + e.getMessage());
      }

   }

   /**
    * Processes an alert received from the network. The JSON is the one onEmergencyAlertReceived
    * builds, and for start and update it also carries the originator's location and device status.
    * Non-update alerts are recorded in AudioController. The listener sees every alert, and
    * PoCAlertQueue and the secondary display are updated as the type requires.
    */
   public void handleAlertFrom(KN_EMERGENCY_ALERT_TYPE alertType, JSONObject emergencyAlertObj, KN_LocationInfo emrgLocation, KN_DeviceStatusInfo jdeviceStatus) {
      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering emergencyAlertFrom()---");

      try {
         // userInEmrg and targetId are required for every type. If either is missing, getString
         // throws and the rest of the handling is skipped.
         String userInEmrg = emergencyAlertObj.getString("userInEmrg");
         String targetId = emergencyAlertObj.getString("targetId");
         if (alertType != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE) {
            int emrgStartReason = emergencyAlertObj.getInt("emrgStartReason");
            int emrgCancelReason = emergencyAlertObj.getInt("emrgCancelReason");
            int emergencyTarget = emergencyAlertObj.getInt("targetType");
            KN_EMERGENCY_ALERT_TYPE emrgCancelAlertType = KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL;
            String auId;
            // For remote start and remote cancel, the acting user comes from "auId". For the other
            // types it is the user in emergency.
            if (alertType != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_START && alertType != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL) {
               auId = emergencyAlertObj.getString("userInEmrg");
            } else {
               auId = emergencyAlertObj.getString("auId");
            }

            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "--- TargetType---" + emergencyTarget);
            // Display name fallback chain: contacts by id, then the target group's member list,
            // then the name the alert carried, then the id itself. Example: an id of "tel:+100"
            // with no name anywhere shows as "100".
            String name = ContactsManager.getInstance().getParticipantName(auId);
            if (name == null || name.equals("")) {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Name is null, use below API...");
               name = ContactsManager.getInstance().getNameFromGroup(targetId, auId);
            }

            if (name == null || name.equals("")) {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Name is null from getParticipantNameFromGrpId, Need to pass CDE sent data if it is not null");
               name = emergencyAlertObj.getString("userNameInEmrg");
            }

            if (name == null || name.equals("")) {
               name = auId.replace("tel:+", "");
            }

            // Only remote start and remote cancel get an "auName" for the UI.
            if (alertType == emrgCancelAlertType || alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_START) {
               emergencyAlertObj.put("auName", name);
            }

            String targetName = "";
            // Only a corporate group target has a looked-up name. Other target types keep "" as
            // targetName.
            if (emergencyTarget == KN_EMERGENCY_TARGET_TYPE.KN_ET_TYPE_CORP_GROUP.swigValue()) {
               targetName = GroupsManager.getInstance().getParticipantName(targetId);
               emergencyAlertObj.put("targetName", targetName);
            }

            EmergencyAlert emergencyAlertInfo;
            if (FeatureFlags3.suppressSubLcdEmergency && alertType == emrgCancelAlertType) {
               // On this path the name of the user in emergency replaces the acting user's name,
               // both in the JSON's userNameInEmrg and in the EmergencyAlert built next. A raw id
               // is used when contacts have no name.
               name = ContactsManager.getInstance().getParticipantName(userInEmrg);
               if (name != null && !name.equals("")) {
                  emergencyAlertObj.remove("userNameInEmrg");
                  emergencyAlertObj.put("userNameInEmrg", name);
               } else {
                  emergencyAlertObj.remove("userNameInEmrg");
                  emergencyAlertObj.put("userNameInEmrg", userInEmrg);
               }

               emergencyAlertInfo = new EmergencyAlert(targetName, userInEmrg, name, AlertType.ENUM_ALERT_TYPE_EMERGENCY, CallType.ENUM_ANY_CALL_TYPE, alertType.swigValue(), emrgStartReason, emrgCancelReason, emergencyTarget, targetId, System.currentTimeMillis());
            } else {
               emergencyAlertInfo = new EmergencyAlert(targetName, userInEmrg, name, AlertType.ENUM_ALERT_TYPE_EMERGENCY, CallType.ENUM_ANY_CALL_TYPE, alertType.swigValue(), emrgStartReason, emrgCancelReason, emergencyTarget, targetId, System.currentTimeMillis());
            }

            AudioController.getInstance().addEmergencyAlert(emergencyAlertInfo);
         }

         // Every alert type reaches the listener, including updates that are not recorded in
         // AudioController.
         AudioController.getInstance().getEmergencyListener().onEmergencyAlert(emergencyAlertObj);
         // A remote start updates no queue entry here. A location-reason update changes only the
         // stored location. Every other type goes to updateLocationData along with its target and
         // device status.
         if (alertType != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_START) {
            int emrgUpdateReason = emergencyAlertObj.getInt("emrgUpdateReason");
            if (alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE && emrgUpdateReason == KN_EMERGENCY_UPDATE_REASON.KN_EU_REASON_LOCATION.swigValue()) {
               PoCAlertQueue.getInstance().updateLocation(userInEmrg, emrgLocation);
            } else {
               PoCAlertQueue.getInstance().updateLocationData(alertType, userInEmrg, targetId, emrgLocation, jdeviceStatus);
            }
         }

         // A remote cancel naming this user's own number clears the local emergency the same way a
         // delivered cancel ack does.
         if (alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL && userInEmrg.equals("tel:+" + GlobalSettingsAgent.getInstance().getUserNumber())) {
            selfEmergencyInfo = null;
            setEmergencyState(false);
            GlobalSettingsAgent.getInstance().setEmergencyFlag(false);
            this.cancelLocationRequest();
            LocationTriggerManager.InstanceHolder.getInstance().removeLocationUpdatesForPeriodic();
            LocationTriggerManager.InstanceHolder.getInstance().onEmergencyStateChange(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_CLEARED);
            if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
               DownloadWorker.PreAlarmWorkerHolder.getInstance().onEmergStateChanged(false);
            }

            if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
               Intent serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
               DroidApiManager.getContext().startService(serviceIntent);
            }
         }

         // The secondary display shows the emergency on a start only while an emergency call is
         // active, and clears it on a cancel only when none is active.
         if (alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_START || alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START) {
            if (GlobalSettingsAgent.emergencyDisplayEnabled && emergencyCallActive && !FeatureFlags3.suppressSubLcdEmergency && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
               LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().showEmergency(1);
            }
         } else if ((alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL || alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL) && GlobalSettingsAgent.emergencyDisplayEnabled && !emergencyCallActive && !FeatureFlags3.suppressSubLcdEmergency && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().clearEmergency(1);
         }
      } catch (Exception e) {
         // Errors are only logged, and the exit log below still runs.
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Error in emergencyAlertFrom()" + e.getMessage());
      }

      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "--------Exiting emergencyAlertFrom()------------");
   }

   /**
    * Native callback for emergency alerts. A nonzero isAlertAck means an acknowledgement of an
    * alert this user sent. Otherwise it is an alert from the network, which is turned into JSON
    * and handed to handleAlertFrom.
    */
   public void onEmergencyAlertReceived(KN_EmergencyAlertInfo emrgAlertInfo) {
      try {
         boolean isAlertAck = emrgAlertInfo.getIsAlertAck() != 0;
         JSONObject emergencyAlertObj = new JSONObject();
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering onEmergencyAlertRecievedCB()---isAlertAck ?" + isAlertAck);
         if (isAlertAck) {
            // Only a cancel ack with delivery indication 1 ends the own emergency: state, flag,
            // ack state, location request, self info, periodic updates and the person-down
            // services.
            if (emrgAlertInfo.getAlertType() == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL && emrgAlertInfo.getAlertDeliveryInd() == 1) {
               setEmergencyState(false);
               GlobalSettingsAgent.getInstance().setEmergencyFlag(false);
               GlobalSettingsAgent.emergencyAckState = -1;
               // Cancels on the shared instance, which owns the location task the callbacks
               // started.
               InstanceHolder.getInstance().cancelLocationRequest();
               selfEmergencyInfo = null;
               LocationTriggerManager.InstanceHolder.getInstance().removeLocationUpdatesForPeriodic();
               LocationTriggerManager.InstanceHolder.getInstance().onEmergencyStateChange(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_CLEARED);
               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().onEmergStateChanged(false);
               }

               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
                  Intent serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().startService(serviceIntent);
               }
            }

            emergencyAlertObj.put("emrgAlertType", emrgAlertInfo.getAlertType().swigValue());
            emergencyAlertObj.put("emrgStartReason", emrgAlertInfo.getStartReason().swigValue());
            emergencyAlertObj.put("alertDeliveryInd", emrgAlertInfo.getAlertDeliveryInd());
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Received Ack for ---" + emrgAlertInfo.getAlertType() + "Delivery indication :" + emrgAlertInfo.getAlertDeliveryInd());
            // For any cancel ack, local or remote, the flag and ack state are reset and the user's
            // queue entry is updated with no target or location. On matching LED models the saved
            // display options are cleared.
            if (emrgAlertInfo.getAlertType() == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL || emrgAlertInfo.getAlertType() == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL) {
               GlobalSettingsAgent.getInstance().setEmergencyFlag(false);
               GlobalSettingsAgent.emergencyAckState = -1;
               PoCAlertQueue.getInstance().updateLocationData(emrgAlertInfo.getAlertType(), emrgAlertInfo.getUserInEmrg(), null, null, null);
               if (Build.MODEL.contains(Constants.getLedDeviceModel()) || Build.MODEL.contains(Constants.getLedDeviceModelAlt())) {
                  LedDisplayController.getInstance().setOptions(null);
                  LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "on EMERGENCY_CANCEL cleared the saveEmrgCampedInfo " + LedDisplayController.getInstance().getOptions());
               }
            }

            // Ack state 2 sets the emergency flag. A cancel ack has just reset the state to -1
            // above, so this applies only to other ack types when the state was already 2.
            if (GlobalSettingsAgent.emergencyDisplayEnabled && GlobalSettingsAgent.emergencyAckState == 2) {
               GlobalSettingsAgent.getInstance().setEmergencyFlag(true);
            }

            AudioController.getInstance().getEmergencyListener().onEmergencyAlertAck(emergencyAlertObj);
         } else {
            // The keys written here are exactly the ones handleAlertFrom and
            // specialHandlingForNonMcpttUser read.
            KN_EMERGENCY_ALERT_TYPE alertType = emrgAlertInfo.getAlertType();
            int emrgCancelReason = emrgAlertInfo.getCancelReason().swigValue();
            String userInEmrg = emrgAlertInfo.getUserInEmrg();
            emergencyAlertObj.put("emrgAlertType", alertType.swigValue());
            emergencyAlertObj.put("emrgStartReason", emrgAlertInfo.getStartReason().swigValue());
            emergencyAlertObj.put("emrgCancelReason", emrgCancelReason);
            emergencyAlertObj.put("userInEmrg", userInEmrg);
            emergencyAlertObj.put("targetId", emrgAlertInfo.getEmrgTarget());
            emergencyAlertObj.put("targetType", emrgAlertInfo.getEmrgTargetType().swigValue());
            emergencyAlertObj.put("auId", emrgAlertInfo.getAuId());
            emergencyAlertObj.put("emrgUpdateReason", emrgAlertInfo.getUpdateReason().swigValue());
            emergencyAlertObj.put("userNameInEmrg", emrgAlertInfo.getUserNameInEmrg());
            KN_LocationInfo emrgLocation = null;
            KN_DeviceStatusInfo deviceStatusInfo = null;
            // Only start and update alerts carry the originator's location and device status. For
            // other types both stay null when passed on.
            if (alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START || alertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE) {
               emrgLocation = emrgAlertInfo.getSEmrgOrgLocation();
               deviceStatusInfo = emrgAlertInfo.getSDeviceStatusInfo();
               // Copies the native location and status into a LocationEntry, which JsonObjectData
               // adds to the alert JSON for the UI.
               LocationEntry sLoc = new LocationEntry();
               sLoc.setTelUri(userInEmrg);
               sLoc.setTargetId(emrgAlertInfo.getEmrgTarget());
               sLoc.setBatteryAvailability(deviceStatusInfo.getBatteryAvailability());
               sLoc.setCellSignalStrength(deviceStatusInfo.getCellSignalStrength());
               sLoc.setWifiSignalStrength(deviceStatusInfo.getWifiSignalStrength());
               sLoc.setBatteryCharging(deviceStatusInfo.getBatteryCharging() != 0);
               sLoc.setCellId(emrgLocation.getCellId());
               sLoc.setHorizontalAccuracy(emrgLocation.getHoriztlAccuracy());
               sLoc.setLac(emrgLocation.getLac());
               sLoc.setLatitude(emrgLocation.getLatitude());
               sLoc.setLongitude(emrgLocation.getLongitude());
               sLoc.setMcc(emrgLocation.getMcc());
               sLoc.setMnc(emrgLocation.getMnc());
               sLoc.setTimeStamp(emrgLocation.getTimeStamp());
               sLoc.setVerticalAccuracy(emrgLocation.getVerticalAccuracy());
               sLoc.setAltitude(emrgLocation.getAltitude());
               JsonObjectData.putEmergencyOrgInfo(emergencyAlertObj, sLoc, null);
            }

            this.handleAlertFrom(emrgAlertInfo.getAlertType(), emergencyAlertObj, emrgLocation, deviceStatusInfo);
            // After a cancel has been handled, a pending alert on the secondary display that is
            // not an emergency alert is shown again.
            if (emrgAlertInfo.getAlertType() == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL || emrgAlertInfo.getAlertType() == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL) {
               if (FeatureFlags3.subLcdAlertsEnabled && GlobalSettingsAgent.subLcdEnabled) {
                  AlertInfo alertInfo = PoCAlertQueue.getInstance().peekLatestAlert();
                  if (alertInfo != null && alertInfo.getAlertType() != AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                     LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---calling notifyAlertIfExistsToSubLcd()---");
                     APIAgent.getOrCreateInstance().notifyPendingAlert();
                     PoCAlertQueue.getInstance().notifyLatestAlert();
                  }
               }

               // The received cancel JSON carries targetType and userInEmrg, so special handling
               // can move the camp back when the cancelled emergency is this user's.
               if (specialHandlingActive && !GlobalSettingsAgent.getInstance().isEmergencyAlertActive()) {
                  this.specialHandlingForNonMcpttUser(emergencyAlertObj);
               }
            }

            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exiting onEmergencyAlertRecievedCB()---");
         }
      } catch (Exception e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Error in onEmergencyAlertRecievedCB()---" + e.getMessage());
      }

   }

   /**
    * Native rejoin report saying whether this user is still in emergency on a target. The report
    * is stored as selfEmergencyInfo and sent to the UI. Local emergency state is then brought in
    * line with it.
    */
   public void onEmergencyRejoin(KN_EmergencyRejoinInfo emrgRejoinInfo) {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering onEmergencyRejoinCB()---");
         JSONObject callbackInfoObj = new JSONObject();
         new JSONObject();
         boolean isEmrgEnabled = emrgRejoinInfo.getIsUserInEmrg() != 0;
         callbackInfoObj.put("targetId", emrgRejoinInfo.getEmrgTarget());
         callbackInfoObj.put("targetType", emrgRejoinInfo.getEmrgTargetType().swigValue());
         callbackInfoObj.put("isUserInEmrg", isEmrgEnabled);
         // Once stored, a non-null selfEmergencyInfo keeps setLocUpdateTime from changing
         // locUpdateTimeSet.
         selfEmergencyInfo = callbackInfoObj;
         InstanceHolder.getInstance().notifyRejoinInfoToUi(selfEmergencyInfo);
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "onEmergencyRejoinCB() isEmrgState: " + isEmergencyState() + "isEmrgEnabled: " + isEmrgEnabled);
         // Already in emergency and still in emergency: nothing changes. Every other combination
         // sets the state from the report.
         if (isEmergencyState() && isEmrgEnabled) {
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "isEmrgState on do nothing");
         } else {
            setEmergencyState(isEmrgEnabled);
            // Rejoining an active emergency restarts tracking as a delivered start does, but
            // without the login flow and without arming special handling.
            if (isEmrgEnabled) {
               this.requestLocation();
               LocationTriggerManager.InstanceHolder.getInstance().onEmergencyStateChange(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_ACTIVATED);
               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().onEmergStateChanged(true);
               }

               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
                  Intent serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().stopService(serviceIntent);
               }
            } else {
               // Leaving the emergency stops location and rewrites lastAlertInfo as a cancel, so
               // special handling can return to the group that was camped before.
               this.cancelLocationRequest();
               if (lastAlertInfo != null) {
                  LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "--- onEmergencyRejoinCB()---emrgAlertInfo" + lastAlertInfo);
                  lastAlertInfo.put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL.swigValue());
                  if (specialHandlingActive && !GlobalSettingsAgent.getInstance().isEmergencyAlertActive()) {
                     this.specialHandlingForNonMcpttUser(lastAlertInfo);
                  }
               }
            }

            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exiting onEmergencyRejoinCB()---");
         }
      } catch (Exception e) {
         LogHelper.logError("com.fenmezo.calls.EmrgCallsManager", "Error in onEmergencyRejoinCB: " + e.getMessage());
      }

   }

   /**
    * Forwards a delivery report, from the native callback or from a failed send, to the emergency
    * listener. Failures are only logged.
    */
   public void notifyDeliveryStatusToUi(JSONObject deliveryStatusInfo) {
      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering emergencyAlertDeliveryStatusToUI()---");

      try {
         AudioController.getInstance().getEmergencyListener().onAlertDeliveryStatus(deliveryStatusInfo);
      } catch (Exception e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "--Error in emergencyAlertDeliveryStatusToUI()--" + e.getMessage());
      }

   }

   /**
    * Stops the task but keeps it. locationRequested is cleared only when a task exists.
    */
   public void cancelLocationRequest() {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "----Entering cancelLocationForEmrg()---" + this.locationTask);
         if (this.locationTask != null) {
            this.locationTask.stop();
            locationRequested = false;
         }

         // Passing the current value again recomputes locUpdateTimeSet. With no self emergency, it
         // becomes true exactly when locUpdateTime is nonzero.
         this.setLocUpdateTime(this.locUpdateTime);
      } catch (Exception e) {
         e.printStackTrace();
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "----Error while cancelLocationForEmrg()---");
      }

      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "----Exiting cancelLocationForEmrg()---");
   }

   public void notifyRejoinInfoToUi(JSONObject emrgRejoinInfo) {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering emrgRejoinInfoToUI()---");
         AudioController.getInstance().getEmergencyListener().onEmergencyRejoinInfo(emrgRejoinInfo);
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exiting emrgRejoinInfoToUI()---");
      } catch (Exception e) {
         LogHelper.logError("com.fenmezo.calls.EmrgCallsManager", "Error in emrgRejoinInfoToUI: " + e.getMessage());
      }

   }

   /**
    * Sends the queue's whole location list to the listener. An empty list is not sent.
    */
   public void notifyAllAlertInfoToUi() {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering emrgAllAlertInfoToUI()---");
         JSONArray alertInfoList = PoCAlertQueue.getInstance().getLocationsJson();
         if (alertInfoList.length() > 0) {
            AudioController.getInstance().getEmergencyListener().onAllAlertInfo(alertInfoList);
         }

         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exiting emrgAllAlertInfoToUI()---");
      } catch (Exception e) {
         LogHelper.logError("com.fenmezo.calls.EmrgCallsManager", "Error in emrgAllAlertInfoToUI: " + e.getMessage());
      }

   }

   /**
    * Entry point for an alert the app sends. A start alert becomes the self emergency and arms the
    * single location update. Then the shared instance sends the alert. A missing emrgAlertType
    * throws JSONException, so nothing is sent.
    */
   public void processSendEmergencyAlert(JSONObject emergencyAlertObj) {
      try {
         int emergencyAlertType = emergencyAlertObj.getInt("emrgAlertType");
         if (emergencyAlertType == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.ordinal()) {
            selfEmergencyInfo = emergencyAlertObj;
            locUpdateAlertSent = false;
         }

         // Goes through the shared instance, so its locationTask and update timer are the ones
         // used.
         InstanceHolder.getInstance().sendEmergencyAlert2(emergencyAlertObj);
      } catch (JSONException e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "-------Exception in processSendEmergencyAlert------");
      }

   }

   public void sendEmergencyAlert2(JSONObject emergencyAlertObj) {
      try {
         JSONObject smJsonObj = null;
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering sendEmergencyAlert()---Self Emrg data :" + selfEmergencyInfo + "--isLocUpdateAlertSent :" + locUpdateAlertSent);
         int errorCode;
         // Without an explicit alert, send one location update for the own pending emergency
         if (emergencyAlertObj == null && selfEmergencyInfo != null && !locUpdateAlertSent) {
            // Marked as sent before sending, so a second null call cannot repeat the update even
            // if this send fails.
            locUpdateAlertSent = true;
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Making location update alert sent as true");
            emergencyAlertObj = new JSONObject();
            // selfEmergencyInfo must hold "targetId". Without it getString throws and no update is
            // sent.
            emergencyAlertObj.put("targetId", selfEmergencyInfo.getString("targetId"));
            if (selfEmergencyInfo.has("userInEmrg")) {
               emergencyAlertObj.put("userInEmrg", selfEmergencyInfo.getString("userInEmrg"));
            }

            emergencyAlertObj.put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE.swigValue());
         }

         if (emergencyAlertObj != null) {
            // sendEmergencyAlertApi always returns an object. errorCode stays 0 only if that
            // object has no "errorCode" key.
            smJsonObj = this.sendEmergencyAlertApi(emergencyAlertObj);
            errorCode = 0;
            if (smJsonObj.has("errorCode")) {
               errorCode = smJsonObj.getInt("errorCode");
            }

            // A failed send is reported to the UI as delivery status 0, with the error code and
            // the alert type. A failed start also drops the self emergency and starts person-down
            // detection again.
            if (errorCode != KN_ERROR.KN_SUCCESS.swigValue()) {
               JSONObject locationObj = new JSONObject();
               if (smJsonObj.has("alertId")) {
                  locationObj.put("emrgAlertId", smJsonObj.getInt("alertId"));
               }

               locationObj.put("deliveryStatus", 0);
               locationObj.put("errorCode", errorCode);
               locationObj.put("emrgAlertType", emergencyAlertObj.getInt("emrgAlertType"));
               this.notifyDeliveryStatusToUi(locationObj);
               if (emergencyAlertObj.getInt("emrgAlertType") == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue()) {
                  selfEmergencyInfo = null;
               }

               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().onEmergStateChanged(false);
               }

               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
                  Intent serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().startService(serviceIntent);
               }
            }

            // Every alert except an update is remembered, failed sends included, so later delivery
            // or rejoin handling can use its target.
            if (emergencyAlertObj.getInt("emrgAlertType") != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE.swigValue()) {
               lastAlertInfo = emergencyAlertObj;
            }
         }
      } catch (Exception e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Error in sendEmergencyAlert()" + e.getMessage());
      }

      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exiting sendEmergencyAlert()---");
   }

   /**
    * Text from the location task, or "" when no task exists yet.
    */
   public String getLocationText() {
      return this.locationTask != null ? this.locationTask.getData() : "";
   }

   /**
    * Fills a native KN_EmergencyAlertInfo from the JSON and calls KN_SendEmergencyAlert. The
    * result comes back as JSON with errorCode and alertId. Start and update alerts also carry
    * device status and location, and update alerts may end the location request. synchronized lets
    * only one send run at a time on this instance.
    */
   public synchronized JSONObject sendEmergencyAlertApi(JSONObject emergencyAlertObj) {
      String targetId = "";
      String userInEmrg = "";
      JSONObject responseJsonObject = new JSONObject();

      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering sendEmergencyAlertAPI()---");
         // Before the native call, the secondary display shows "emergency declared" (mode 2) when
         // no call is active, or "emergency" (mode 1) during a call, which also marks the
         // emergency call active. Tone play modes 1 and 3 skip this step.
         if (GlobalSettingsAgent.subLcdEnabled && !FeatureFlags3.suppressSubLcdEmergency) {
            SecondaryDisplay secondaryDisplay = null;
            if (LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
               secondaryDisplay = LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback();
            }

            if (LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null && SettingsManager.getInstance().getEmergencyTonePlayMode() != 1 && SettingsManager.getInstance().getEmergencyTonePlayMode() != 3) {
               if (!CallStateManager.getInstance().isActiveCall()) {
                  secondaryDisplay.setTitleText(DroidApiManager.getContext().getString(StringResources.str_emerg_declared));
                  secondaryDisplay.setSubText("");
                  secondaryDisplay.setStatusText("");
                  secondaryDisplay.setInfoText("");
                  LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().showEmergency(2);
               } else {
                  emergencyCallActive = true;
                  secondaryDisplay.setTitleText(DroidApiManager.getContext().getString(StringResources.str_emergency));
                  secondaryDisplay.setSubText("");
                  secondaryDisplay.setStatusText("");
                  LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().showEmergency(1);
               }
            }
         }

         // The native call reports its outcome through receivedError and writes the new alert id
         // into alertId.
         SWIGTYPE_p__KN_ERROR receivedError = CdeApi.new_KN_ERROR();
         unsigned_intp alertId = new unsigned_intp();
         LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED sendEmergencyAlert");
         KN_EmergencyAlertInfo emrgAlertInfo = new KN_EmergencyAlertInfo();
         // targetId, targetType, userInEmrg, auId and the reasons are optional. emrgAlertType is
         // required, and if it is missing, getInt throws and the result is KN_FAILURE.
         if (emergencyAlertObj.has("targetId")) {
            targetId = emergencyAlertObj.getString("targetId");
            emrgAlertInfo.setEmrgTarget(targetId);
         }

         if (emergencyAlertObj.has("targetType")) {
            emrgAlertInfo.setEmrgTargetType(KN_EMERGENCY_TARGET_TYPE.swigToEnum(emergencyAlertObj.getInt("targetType")));
         }

         if (emergencyAlertObj.has("userInEmrg")) {
            userInEmrg = emergencyAlertObj.getString("userInEmrg");
         }

         int emrgAlertTypeValue = emergencyAlertObj.getInt("emrgAlertType");
         emrgAlertInfo.setAlertType(KN_EMERGENCY_ALERT_TYPE.swigToEnum(emrgAlertTypeValue));
         if (emergencyAlertObj.has("auId")) {
            emrgAlertInfo.setAuId(emergencyAlertObj.getString("auId"));
         }

         if (emergencyAlertObj.has("emrgStartReason")) {
            emrgAlertInfo.setStartReason(KN_EMERGENCY_START_REASON.swigToEnum(emergencyAlertObj.getInt("emrgStartReason")));
         }

         if (emergencyAlertObj.has("emrgCancelReason")) {
            emrgAlertInfo.setCancelReason(KN_EMERGENCY_CANCEL_REASON.swigToEnum(emergencyAlertObj.getInt("emrgCancelReason")));
         }

         // Only start and update alerts send the device status: battery level, cell and Wi-Fi
         // signal levels, and charging as 1 or 0.
         if (emrgAlertTypeValue == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue() || emrgAlertTypeValue == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE.swigValue()) {
            KN_DeviceStatusInfo deviceStatusInfo = new KN_DeviceStatusInfo();
            deviceStatusInfo.setBatteryAvailability(APIAgent.getOrCreateInstance().getBatteryStatus2());
            deviceStatusInfo.setCellSignalStrength(APIAgent.getOrCreateInstance().getCellSignalLevel());
            deviceStatusInfo.setWifiSignalStrength(APIAgent.getOrCreateInstance().getWifiStrengthLevel());
            deviceStatusInfo.setBatteryCharging((short)(APIAgent.getOrCreateInstance().isBatteryCharging() ? 1 : 0));
            emrgAlertInfo.setSDeviceStatusInfo(deviceStatusInfo);
            if (emrgAlertTypeValue == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue()) {
               // A start uses the cached fix so it does not wait for a new one. An update uses the
               // live task or saved preferences.
               KN_LocationInfo kns_position = this.fillLocationInfo(true);
               emrgAlertInfo.setSEmrgOrgLocation(kns_position);
            } else if (emrgAlertTypeValue == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE.swigValue()) {
               KN_LocationInfo kns_position = this.fillLocationInfo(false);
               emrgAlertInfo.setSEmrgOrgLocation(kns_position);
               // After an update alert, a pending request is consumed. The task is cancelled only
               // during an emergency call with no periodic timer. With no pending request, the
               // task is cancelled whenever no periodic timer is set. Example: locationRequested
               // false and locUpdateTimeSet false cancels the task.
               if (locationRequested) {
                  if (emergencyCallActive && !this.isLocUpdateTimeSet()) {
                     this.cancelLocationRequest();
                  }

                  locationRequested = false;
               } else if (!this.isLocUpdateTimeSet()) {
                  this.cancelLocationRequest();
               }
            }
         }

         emrgAlertInfo.setUserInEmrg(userInEmrg);
         CdeApi.KN_SendEmergencyAlert(targetId, alertId.cast(), emrgAlertInfo, receivedError);
         int emrgErrorcode = CdeApi.get_enum_KN_ERROR(receivedError);
         responseJsonObject.put("errorCode", emrgErrorcode);
         // A successful send returns the native alert id. A failed send returns -1 as alertId.
         if (emrgErrorcode == KN_ERROR.KN_SUCCESS.swigValue()) {
            responseJsonObject.put("alertId", alertId);
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_CDE_TAG, LogHelper.CDE_PLT_TAG, "RETURNED sendEmergencyAlert--> errorCode:" + emrgErrorcode);
         } else {
            responseJsonObject.put("alertId", -1);
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED sendEmergencyAlert--> errorCode:" + emrgErrorcode);
         }

         LogHelper.logError("com.fenmezo.calls.EmrgCallsManager", "--- KN_SendEmergencyAlert Error Code: " + emrgErrorcode + "EMR Alert Sent ID : " + alertId);
      } catch (Exception e) {
         e.printStackTrace();
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Exception in sendEmergencyAlertAPI()" + e.getMessage());
         // Keeps any error code already received from the native call. Otherwise it records
         // KN_FAILURE so callers always find an errorCode.
         if (!responseJsonObject.has("errorCode")) {
            try {
               responseJsonObject.put("errorCode", KN_ERROR.KN_FAILURE.swigValue());
            } catch (JSONException ignored) {
            }
         }
      }

      // An exception before the native result is known returns KN_FAILURE as the error code.
      return responseJsonObject;
   }

   /**
    * The emergency config's selfEmrgInitFlag: 1 when the user may declare a self emergency (as
    * loadEmrgConfig starts person-down detection on it), 0 when not or when there is no config.
    */
   public static int canDeclareSelfEmrg() {
      // A missing CDE service or config yields 0 instead of throwing.
      CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
      JSONObject emrgConfigInfo = cde != null ? cde.getEmrgConfigInfo() : null;
      if (emrgConfigInfo == null || emrgConfigInfo.isNull("selfEmrgInitFlag")) {
         return 0;
      }
      // optInt returns 0 when the value cannot be read as a number.
      return emrgConfigInfo.optInt("selfEmrgInitFlag", 0);
   }

   /**
    * Reads the emergency config and forwards it to the AT service on matching models and to the
    * listener, even when it is null. selfEmrgInitFlag then turns the person-down features off (0)
    * or on (1). synchronized lets only one config load run at a time on this instance.
    */
   public synchronized void loadEmrgConfig() {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering getEmrgConfigInfo---");
         // A missing CDE service throws here. The catch only logs it, so nothing is forwarded and
         // state is unchanged.
         JSONObject emrgConfigInfo = ((CdeInterface)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getEmrgConfigInfo();
         LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.PLUGIN_UI_TAG, LogHelper.PLT_UI_TAG, "OnEmrgConfigCB Callback");
         if (Build.MODEL.contains(Constants.getAtServiceModel())) {
            AudioController.getInstance().forwardToAtService(emrgConfigInfo);
         }

         AudioController.getInstance().getEmergencyListener().onEmergencyConfig(emrgConfigInfo);
         if (emrgConfigInfo != null && emrgConfigInfo.has("selfEmrgInitFlag") && !emrgConfigInfo.isNull("selfEmrgInitFlag")) {
            Intent serviceIntent;
            // Any present flag value is stored. Values other than 0 and 1 are stored without other
            // effects.
            setState(emrgConfigInfo.getInt("selfEmrgInitFlag"));
            if (emrgConfigInfo.getInt("selfEmrgInitFlag") == 0) {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering getEmrgConfigInfo selfEmrgInitFlag = 0---");
               // Flag 0 cancels the person-down pre-alarm and stops the detection service where
               // those features are on.
               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() && SettingsManager.getInstance().isLoanWorkerModeEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().cancelLocalAlarm();
               }

               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled()) {
                  serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().stopService(serviceIntent);
               }
            } else if (emrgConfigInfo.getInt("selfEmrgInitFlag") == 1) {
               LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering getEmrgConfigInfo selfEmrgInitFlag = 1---");
               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() && SettingsManager.getInstance().isLoanWorkerModeEnabled()) {
                  DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
               }

               // Flag 1 starts detection only when display state is not 37 or call state is 2, and
               // person-down is not suspended. The pre-alarm reset above does not depend on these.
               if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled() && SettingsManager.getInstance().isPersonDownModeEnabled() && (DisplayStatus.getInstance().getDisplayState() != 37 || CallStatus.getInstance().getCallState() == 2) && !GlobalSettingsAgent.getInstance().isPersonDownSuspended()) {
                  serviceIntent = new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class);
                  DroidApiManager.getContext().startService(serviceIntent);
               }
            }
         } else {
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering getEmrgConfigInfo selfEmrgInitFlag is null---");
         }
      } catch (Exception e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Exception in getEmrgConfigInfo()---" + e.getMessage());
      }

   }

   // Camps on the emergency group when an emergency starts and returns to the previous group when it ends
   public final void specialHandlingForNonMcpttUser(JSONObject emergAlertInfo) {
      // MCPTT users are left as they are. For others, only corporate group targets are handled.
      if (!GlobalSettingsAgent.getInstance().isMcpttUser()) {
         try {
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering specialHandlingForNonMCPTTUser()---target type :" + emergAlertInfo.getInt("targetType"));
            if (emergAlertInfo.getInt("targetType") == KN_EMERGENCY_TARGET_TYPE.KN_ET_TYPE_CORP_GROUP.swigValue()) {
               if (emergAlertInfo.getInt("emrgAlertType") == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue() || emergAlertInfo.getInt("emrgAlertType") == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_START.swigValue()) {
                  // Only the first camp info entry is read. Its default group and mode decide
                  // whether a camp change is needed.
                  JSONArray defaultChannelInfo = GroupsManager.getInstance().getCampInfo();
                  JSONObject jsonObject = defaultChannelInfo.getJSONObject(0);
                  boolean mode = jsonObject.getBoolean("mode");
                  String defaultGrp = jsonObject.getString("defaultgrpId");
                  String emrgDestnId = emergAlertInfo.getString("targetId");
                  // The comparison ignores case, so "G1" and "g1" count as the same group.
                  if (defaultGrp.equalsIgnoreCase(emrgDestnId)) {
                     LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Already on camped group, so no need to camp");
                  } else {
                     // The group camped before is saved even on handset clients, though only other
                     // clients change the camp. The saved group is what the cancel branch returns
                     // to.
                     GlobalSettingsAgent.previousCampedGroup = defaultGrp;
                     if (GlobalSettingsAgent.getMocClientSupported() != ClientType.ENUM_HANDSET_CLIENT) {
                        // Camps on the emergency target while keeping the current mode. Only the
                        // result is logged; no state depends on it.
                        JSONObject retObject = GroupsManager.getInstance().setCampInfo(emrgDestnId, mode, false);
                        int errorCode = retObject.getInt("errorCode");
                        if (retObject.getBoolean("statusCode")) {
                           LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "API success save the previous camped grp:" + errorCode);
                        } else {
                           LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "API failed :error code:" + errorCode);
                        }
                     }
                  }
               } else if (emergAlertInfo.getInt("emrgAlertType") == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL.swigValue() || emergAlertInfo.getInt("emrgAlertType") == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL.swigValue()) {
                  String userInEmrg = emergAlertInfo.getString("userInEmrg");
                  // Only this user's own emergency restores the camp. Another user's cancel
                  // returns early and leaves special handling armed.
                  if (!userInEmrg.equals("tel:+" + GlobalSettingsAgent.getInstance().getUserNumber())) {
                     LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Returning without changing the camped group as the user is in emergency");
                     return;
                  }

                  // During an active call the camp is left alone and previousCampedGroup is kept.
                  // The flags below are still cleared.
                  if (CallStateManager.getInstance().isActiveCall()) {
                     LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Call in progress, camp to previous after emrg call ends");
                  } else {
                     JSONArray defaultChannelInfo = GroupsManager.getInstance().getCampInfo();
                     JSONObject jsonObject = defaultChannelInfo.getJSONObject(0);
                     String defaultGrp = jsonObject.getString("defaultgrpId");
                     boolean mode = jsonObject.getBoolean("mode");
                     // Example: previousCampedGroup "g7" while camped on emergency group "g9"
                     // camps back on "g7". If the saved group is already the default, or the saved
                     // value is "", the camp stays.
                     if (defaultGrp.equalsIgnoreCase(GlobalSettingsAgent.previousCampedGroup)) {
                        LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Already on camped group, so no need to camp");
                     } else if (GlobalSettingsAgent.previousCampedGroup.length() > 0) {
                        if (GlobalSettingsAgent.getMocClientSupported() != ClientType.ENUM_HANDSET_CLIENT) {
                           LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "GlobalSettingsAgent.chnnlB4Emrg  --" + GlobalSettingsAgent.previousCampedGroup);
                           JSONObject retObject = GroupsManager.getInstance().setCampInfo(GlobalSettingsAgent.previousCampedGroup, mode, false);
                           int errorCode = retObject.getInt("errorCode");
                           if (retObject.getBoolean("statusCode")) {
                              LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Fallback to previous camped grp:" + errorCode);
                           } else {
                              LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "API failed :error code:" + errorCode);
                           }
                        }
                     } else {
                        LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Looks like channel stored before emergency camped is removed or the emergency destination is same as the previously camped group, hence staying on the emergency camped group");
                     }

                     // The saved group is cleared whether or not the camp was changed.
                     GlobalSettingsAgent.previousCampedGroup = "";
                  }

                  // The cancel has been handled, so special handling is disarmed and the alert it
                  // used is dropped.
                  specialHandlingActive = false;
                  lastAlertInfo = null;
                  return;
               }
            }
         } catch (Exception e) {
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "Error in specialHandlingForNonMCPTTUser()" + e.getMessage());
         }
      }

   }

   /**
    * Sends KN_UpdateCall for an existing call and returns the native error code. An emergency
    * supplementary type attaches the cached location and marks the emergency call active; any
    * other type clears that status. Any exception, such as a missing key or an unparsable callId,
    * returns KN_FAILURE.
    */
   public final int updateAPICall(JSONObject objData) {
      try {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Entering updateAPICall()---");
         SWIGTYPE_p__KN_ERROR receivedError = CdeApi.new_KN_ERROR();
         // callId, userInEmrg, suppServCallType and auId are required. isHotMic is optional and is
         // sent as 1 or 0.
         String callId = objData.getString("callId");
         String userInEmrg = objData.getString("userInEmrg");
         int suppCallType = objData.getInt("suppServCallType");
         String auId = objData.getString("auId");
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "callId : " + callId + ", userInEmrg : " + userInEmrg + ", suppCallType : " + suppCallType + ", auId : " + auId);
         KN_CallSupplInfo supplInfo = new KN_CallSupplInfo();
         supplInfo.setUserInEmrg(userInEmrg);
         supplInfo.setESuppServCallType(KN_SUPPL_SERV_CALL_TYPE.swigToEnum(suppCallType));
         supplInfo.setEmrgCancelledBy(auId);
         if (objData.has("isHotMic")) {
            short isHotMicReq = (short)(objData.getBoolean("isHotMic") ? 1 : 0);
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "isHotMic in updateAPICall--" + isHotMicReq);
            supplInfo.setIsHotMicReq(isHotMicReq);
         }

         // An emergency call uses the cached fix. A pending request is only consumed, so the task
         // keeps running. With none pending, the task is cancelled when no periodic timer is set.
         if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY) {
            KN_LocationInfo kns_position = this.fillLocationInfo(true);
            supplInfo.setSEmrgOrgLocation(kns_position);
            if (locationRequested) {
               locationRequested = false;
            } else if (!this.isLocUpdateTimeSet()) {
               InstanceHolder.getInstance().cancelLocationRequest();
            }

            emergencyCallActive = true;
            if (GlobalSettingsAgent.subLcdEnabled && !FeatureFlags3.suppressSubLcdEmergency && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
               LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().showEmergency(1);
            }
         } else {
            emergencyCallActive = false;
            if (GlobalSettingsAgent.subLcdEnabled && !FeatureFlags3.suppressSubLcdEmergency && LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
               LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().clearEmergency(1);
            }
         }

         LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.PLUGIN_UI_TAG, LogHelper.UI_CDE_TAG, "CALLED KN_UpdateCall");
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", ", supplInfo.getUserInEmrg() : " + supplInfo.getUserInEmrg() + ", supplInfo.getEmrgCancelledBy() : " + supplInfo.getEmrgCancelledBy() + ", supplInfo.getESuppServCallType()" + supplInfo.getESuppServCallType().swigValue());
         // Long.decode accepts hex with "0x" or "#" and octal with a leading 0. Example: "010"
         // becomes 8, and "abc" throws, giving KN_FAILURE.
         CdeApi.KN_UpdateCall(Long.decode(callId), supplInfo, receivedError);
         int errorCode = CdeApi.get_enum_KN_ERROR(receivedError);
         if (errorCode != KN_ERROR.KN_SUCCESS.swigValue()) {
            LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG, LogHelper.ERR_TAG, LogHelper.CDE_UI_TAG, "RETURNED ->KN_UpdateCall " + errorCode);
            return errorCode;
         }

         LogHelper.logAlaIfEnabled(LogHelper.CCDE_TAG, LogHelper.PLUGIN_CDE_TAG, LogHelper.CDE_UI_TAG, "RETURNED ->KN_UpdateCall " + errorCode);
         return errorCode;
      } catch (Exception e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "-- Error in updateAPICall() --" + e.getMessage());
         return KN_ERROR.KN_FAILURE.swigValue();
      }
   }

   /**
    * Returns the task's location JSON when a task exists, even if it has been stopped. Otherwise
    * it builds one from saved preferences using the keys fillLocationInfo reads.
    */
   public JSONObject getLastLocation() {
      LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---getLocationForEmrg()---" + this.locationTask);
      if (this.locationTask != null) {
         return this.locationTask.getLocationJson();
      } else {
         JSONObject locationObj = new JSONObject();

         try {
            // Preferences file name is the package name followed by "_preferences_new".
            SharedPreferences pref = PrefsHelper.getPreferences(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new");
            locationObj.put("strLat", pref.getString("last_latitude", "NA"));
            locationObj.put("strLong", pref.getString("last_longitude", "NA"));
            // Accuracy is stored as a float and turned into text, so a missing value becomes "0.0"
            // rather than "NA".
            locationObj.put("accuracy", "" + pref.getFloat("last_accuracy", 0.0F));
            locationObj.put("verticalAccuracy", "" + pref.getString("last_vaccuracy", "NA"));
            locationObj.put("altitude", "" + pref.getString("last_altitude", "NA"));
            // A missing time stays 0, which fillLocationInfo sends as "NA".
            locationObj.put("timeStamp", pref.getLong("last_latlng_time", 0L));
            return locationObj;
         } catch (Exception e) {
            LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", e.getMessage());
            // null tells fillLocationInfo there is no location, so every field stays "NA".
            return null;
         }
      }
   }

   /**
    * Only a failed update is passed to onUpdateCallResult. Success is just logged.
    */
   public void updateCallApi(JSONObject objData) {
      try {
         int errorCode = this.updateAPICall(objData);
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---updateCall returned with ErrorCode---" + errorCode);
         if (errorCode != KN_ERROR.KN_SUCCESS.swigValue()) {
            this.onUpdateCallResult(errorCode);
         }
      } catch (Exception e) {
         LogHelper.enqueueLog("com.fenmezo.calls.EmrgCallsManager", "---Error in updateCall()---" + e.getMessage());
      }

   }

   public boolean isLocUpdateTimeSet() {
      return this.locUpdateTimeSet;
   }

   // Holds the shared instance
   /** An emergency call has come in for the pending alert: the alert is no longer pending. */
   public void clearEmergencyAlert() {
      // With no self emergency, sendEmergencyAlert2(null) sends no pending update, and
      // setLocUpdateTime can change locUpdateTimeSet again.
      selfEmergencyInfo = null;
      GlobalSettingsAgent.emergencyAlertPending = false;
   }

   /**
    * Class initialization creates the shared instance once, the first time InstanceHolder is used,
    * and the JVM keeps that safe across threads. The callbacks and helpers in this class reach the
    * location state through it.
    */
   public abstract static class InstanceHolder {
      public static final EmrgCallsManager instance = new EmrgCallsManager();

      public static EmrgCallsManager getInstance() {
         return instance;
      }
   }
}
