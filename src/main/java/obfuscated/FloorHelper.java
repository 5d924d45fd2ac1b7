/*
 * Starts an outgoing call from a JSON request. It picks the request to act on, may forward the
 * stored sync record to the safety manager, and clears stale lock-screen call details. It then
 * switches on the record's action code, 1 to 5, to start one of five call kinds through
 * CallsHandler's startGroupCall, startAdhocCall or handleCallSupplService. After a start it either
 * adds window flags through AppManager or shows the call screen, depending on screen lock, stealth
 * and background-call settings. It reads and writes shared static state in GlobalSettingsAgent and
 * FeatureFlags3, and a failure inside the main block is printed and swallowed rather than thrown.
 */
package obfuscated;

import android.media.AudioManager;
import android.os.Build;

import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance state; its single method is static.
 */
public abstract class FloorHelper {
  private static final String TAG = "com.fenmezo.ui.util.CallManagerUtil";

  /**
   * The data argument may be null or empty, in which case the stored sync record is used instead.
   * The action code comes from the record's "action" key and the call details from its "data" key:
   * an object for codes 1, 2, 4 and 5, and an array of participants for code 3.
   */
  public static void handleCallRequest(JSONObject data) {
    GlobalSettingsAgent globalSettings = GlobalSettingsAgent.getInstance();

    // A MOC client exits before any state below is touched, so call-in-progress is not set and the
    // trigger flag is left as it was.
    if (GlobalSettingsAgent.mocClientSupported) {
      LogHelper.logFormatted(TAG, "returning without handling as this is MOC client");
      return;
    }

    String model = Build.MODEL;
    // On devices whose model string contains this marker, the audio mode is switched to
    // in-communication before anything else, unless FeatureFlags3.modeSetDone is already true;
    // nothing in this method sets that flag.
    if (model.contains("MSLB-MKZ") && !FeatureFlags3.modeSetDone) {
      LogHelper.logFormatted(TAG, "Calling setMode for MKNZ /ION at the very beginning");
      PocCallAudioRouting.getAudioManager(APIAgent
              .getOrCreateInstance()
              .getAppContext()).setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    // Read-and-clear: the trigger flag is consumed here even if the call later fails or throws, so
    // it acts once per request.
    boolean callTriggerToCde = GlobalSettingsAgent.callTriggerToCde;
    GlobalSettingsAgent.callTriggerToCde = false;

    // Set before the request is checked, so it is set even when no record is found and a failure
    // is reported below.
    GlobalSettingsAgent.setCallInProgress(true);

    JSONArray callData = new JSONArray();
    // Stays 0 when no record is found, and 0 matches no case in the switch, so nothing further is
    // started.
    int callAction = 0;

    try {
      LogHelper.logFormatted(TAG, "makeCallToCde() ===> Inside MakeCallToCde.");
      // JSONObject.length counts keys, so an empty object {} is treated like null and falls
      // through to the stored record.
      if (data != null && data.length() > 0) {
        JSONObject callObject = data;
        // getInt throws if "action" is missing or not numeric; the outer catch then ends the
        // method, skipping the trigger and UI steps below.
        callAction = callObject.getInt("action");
        callData.put(callObject);
      } else {
        JSONObject syncCallData = GlobalSettingsAgent.getSyncCallRecord();
        // The CallManager fallback is tried only on devices whose model contains this marker, and
        // only when no sync record is stored.
        if (model.contains("sq80x") && syncCallData == null){
          syncCallData =  CallManager.getInstance().getCallData();
        }
        if (syncCallData != null) {
          callAction = syncCallData.getInt("action");
          callData.put(syncCallData);
        } else {
          LogHelper.logFormatted(TAG, "makeCallToCde() ===> data is null, returning without making call.");
          // Reports the failure but does not return; execution continues with callAction still 0.
          CallsHandler.getInstance().sendCallFailure(KN_ERROR.KN_FAILURE, KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE);
        }
      }

      // The trigger path sends the stored sync record, when one is stored, tagged with
      // callFromPLT, to the safety manager, whatever data was passed in.
      if (callTriggerToCde) {
        JSONArray sendData = new JSONArray();
        JSONObject dataObject = GlobalSettingsAgent.getSyncCallRecord();
        if (dataObject != null) {
          dataObject.put("callFromPLT", true);
          sendData.put(dataObject);
          PltCallHandler pltHandler = (PltCallHandler) UIController.getInstance().getSafetyManager();
          pltHandler.handlePltCall(sendData.getJSONObject(0));
        }
      }

      // The lock-screen caller details are reset and the call UI refreshed only under three
      // conditions. Call waiting must be enabled and a previous call record must exist. In
      // addition, the app must be off the foreground or CallStatus must not be initialized.
      if (FeatureFlags3.callWaitEnabled && GlobalSettingsAgent.lastCallRecord != null
              && (!APIAgent.getOrCreateInstance().isPocAppOnForeground() || !CallStatus.getInstance().isInitialized())) {
        UIController.lock.setCallerName(null);
        UIController.lock.setCallType(CallType.ENUM_INVALID_CALL_TYPE);
        UIController.lock.setDirection(CallEvent.ENUM_DIR_UNKNOWN);

        if (LifecycleApiBridge.InstanceHolder.getInstance().getCallUiHandler() != null) {
          (LifecycleApiBridge.InstanceHolder.getInstance().getCallUiHandler()).refreshCallUi();
        }
      }

      // Stays null when no call UI handler is registered; each showCallScreen call below checks
      // for that.
      CallUiHandler callScreen = null;

      if (LifecycleApiBridge.InstanceHolder.getInstance().getCallUiHandler() != null) {
        callScreen = LifecycleApiBridge.InstanceHolder.getInstance().getCallUiHandler();
      }

      // Codes outside 1 to 5, including the 0 left when no record was found, fall through with
      // nothing done.
      switch (callAction) {
        case 1:
          LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.CSK2_TAG, LogHelper.UI_PLT_TAG, "CALLED CALL_TYPE_PRIVATE CallManagerUtil");
          LogHelper.logFormatted("[KOD_PERF]", "KOD PERF: Type:" + 11 + " Status:" + 1 + " TS:" + CallManager.getInstance().getTimeStamp());

          // Each case reads only the first element of callData, the single record placed there
          // above.
          JSONObject groupData = callData.getJSONObject(0).getJSONObject("data");
          String callGroupTeluri = groupData.getString("teluri");
          String callGroupName = groupData.getString("subsName");
          // callScreen is required; a missing key throws here, before the call is started.
          int callScreenFlag = groupData.getInt("callScreen");
          boolean isFullDuplex = false;

          // The request's duplex flag is used only when full duplex or hot mic is enabled;
          // otherwise, or when the key is absent, false is passed.
          if (globalSettings.isFullDuplexSupported() || GlobalSettingsAgent.getInstance().isHotMicEnabled()) {
            isFullDuplex = (groupData.has("isFullDuplexCall") ? groupData.getBoolean("isFullDuplexCall") : false);
          }

          // A null or empty teluri skips the start, but unlike codes 2 and 4 the foreground step
          // below still runs.
          if (callGroupTeluri != null && !callGroupTeluri.equals("") ) {
            CallsHandler.getInstance().startGroupCall(1, null, callGroupTeluri, callGroupName, callScreenFlag, isFullDuplex, -1);
          }

          // This foreground rule is shared by the cases. With an agent available or the screen
          // unlocked, window flags are added, and any exception from that is only logged. On a
          // locked screen with no agent, the call screen is shown with argument 1, unless stealth
          // mode and background call mode are both on.
          if (DroidApiManager.getInstance().isAgentAvailable() || !AmbientManager.getInstance().isScreenLocked()) {
            try {
              AppManager.getInstance().addWindowFlags();
            }
            catch (Exception ex) {
              LogHelper.logFormatted(TAG, "---" + ex.getMessage());
            }
          } else {
            LogHelper.logFormatted(TAG, "Not Bringning App to Foreground here.");
            if (!FeatureFlags3.stealthModeEnabled) {
              if (null != callScreen) {
                callScreen.showCallScreen(1);
              }
            }
            else {
              if (!SettingsManager.getInstance().isBackgroundCallMode()) {
                if (null != callScreen) {
                  callScreen.showCallScreen(1);
                }
              }
              else {
                LogHelper.logFormatted(TAG, "Not launching app on lock screen as Stealth mode is on and BG mode is on");
              }
            }
          }
          break;

        case 2:
          LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.CSK2_TAG, LogHelper.UI_PLT_TAG, "CALLED CALL_TYPE_PRE_ARRANGED_GROUP CallManagerUtil");
          LogHelper.logFormatted("[KOD_PERF]", "KOD PERF: Type:" + 11 + " Status:" + 2+ " TS:" + CallManager.getInstance().getTimeStamp());

          JSONObject preArrangedGroupData = callData.getJSONObject(0).getJSONObject("data");
          String preArrangedGroupId = preArrangedGroupData.getString("id");
          String preArrangedGroupName = preArrangedGroupData.getString("groupName");
          int preArrangeCallScreenFlag = preArrangedGroupData.getInt("callScreen");
          // freqId is optional and defaults to -1, the value code 1 always passes.
          int freqId = preArrangedGroupData.has("freqId") ? (preArrangedGroupData.getInt("freqId")) : (-1);

          if (preArrangedGroupId != null && !preArrangedGroupId.equals("")) {
            // For an empty group id, both the start and the foreground step are skipped.
            CallsHandler.getInstance().startGroupCall(2, null, preArrangedGroupId, preArrangedGroupName, preArrangeCallScreenFlag, false, freqId);

            if (DroidApiManager.getInstance().isAgentAvailable() || !AmbientManager.getInstance().isScreenLocked()) {
              try {
                AppManager.getInstance().addWindowFlags();
              }
              catch (Exception ex) {
                LogHelper.logFormatted(TAG, "---" + ex.getMessage());
              }
            } else {
              LogHelper.logFormatted(TAG, "Not Bringning App to Foreground here.");
              if(!FeatureFlags3.stealthModeEnabled) {
                if(null != callScreen) {
                  callScreen.showCallScreen(1);
                }
              }
              else {
                if(!SettingsManager.getInstance().isBackgroundCallMode()) {
                  if(null != callScreen) {
                    callScreen.showCallScreen(1);
                  }
                } else {
                  LogHelper.logFormatted("com.fenmezo.ui.util.CallManagerUtil","Not launching app on lock screen as Stealth mode is on and BG mode is on");
                }
              }
            }
          }
          break;

        case 3:
          LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.CSK2_TAG, LogHelper.UI_PLT_TAG, "CALLED CALL_TYPE_ADHOC CallManagerUtil");

          JSONArray adhocGroupJsonArray = callData.getJSONObject(0).getJSONArray("data");
          int adhocParticipantCount = adhocGroupJsonArray.length();

          String[] adhocGroupData = new String[adhocParticipantCount];
          String displayName = null;
          int callScreenValue = -1;
          int freqCallScreen = -1;

          // callScreen and displayName are overwritten on each pass, and freqId on each pass that
          // has it, so the last participant's values win. For example, with two participants whose
          // callScreen is 1 then 2, startAdhocCall receives 2.
          for (int index = 0; index < adhocParticipantCount; index++) {
            JSONObject adhocParticipantJson = adhocGroupJsonArray.getJSONObject(index);
            adhocGroupData[index] = adhocParticipantJson.getString("teluri");
            callScreenValue = adhocParticipantJson.getInt("callScreen");
            displayName = adhocParticipantJson.getString("displayName");
            if (adhocParticipantJson.has("freqId")) {
              freqCallScreen = adhocParticipantJson.getInt("freqId");
            }
          }

          // An empty participant array starts nothing. Unlike the other cases, a locked screen
          // with no agent only logs and never shows the call screen.
          if (adhocParticipantCount > 0) {
            CallsHandler.getInstance().startAdhocCall(3, adhocGroupData, null, displayName, callScreenValue, adhocGroupJsonArray, freqCallScreen);

            if (DroidApiManager.getInstance().isAgentAvailable() || !AmbientManager.getInstance().isScreenLocked()) {
              try {
                AppManager.getInstance().addWindowFlags();
              }
              catch (Exception ex) {
                LogHelper.logFormatted(TAG, "---" + ex.getMessage());
              }
            } else {
              LogHelper.logFormatted(TAG, "Not Bringning App to Foreground here.");
            }
          }
          break;

        case 4:
          LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.CSK2_TAG, LogHelper.UI_PLT_TAG, "CALLED CALL_TYPE_BROADCAST_GROUP CallManagerUtil");

          JSONObject broadCastGroupData = callData.getJSONObject(0).getJSONObject("data");
          String broadCastGroupId = broadCastGroupData.getString("id");
          String broadCastGroupName = broadCastGroupData.getString("groupName");
          int broadCastCallScreenFlag = broadCastGroupData.getInt("callScreen");
          int frequencyId = broadCastGroupData.has("freqId") ? (broadCastGroupData.getInt("freqId")) : (-1);

          if (broadCastGroupId != null && !broadCastGroupId.equals("")) {
            // Same flow as code 2, except that call type 4 is passed to startGroupCall.
            CallsHandler.getInstance().startGroupCall(4, null, broadCastGroupId, broadCastGroupName, broadCastCallScreenFlag, false, frequencyId);

            if (DroidApiManager.getInstance().isAgentAvailable() || !AmbientManager.getInstance().isScreenLocked()) {
              try {
                AppManager.getInstance().addWindowFlags();
              }
              catch (Exception ex) {
                LogHelper.logFormatted(TAG, "---" + ex.getMessage());
              }
            } else {
              LogHelper.logFormatted(TAG, "Not Bringning App to Foreground here.");
              if (!FeatureFlags3.stealthModeEnabled) {
                if (null != callScreen) {
                  callScreen.showCallScreen(1);
                }
              }
              else {
                if (!SettingsManager.getInstance().isBackgroundCallMode()) {
                  if (null != callScreen) {
                    callScreen.showCallScreen(1);
                  }
                }
                else {
                  LogHelper.logFormatted("com.fenmezo.ui.util.CallManagerUtil","Not launching app on lock screen as Stealth mode is on and BG mode is on");
                }
              }
            }
          }
          break;

        case 5:
          LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.CSK2_TAG, LogHelper.UI_PLT_TAG, "CALLED CALL_SUPPL_SRVC CallManagerUtil");

          JSONObject callSuppServObj = callData.getJSONObject(0).getJSONObject("data");
          KN_SUPPL_SERV_CALL_TYPE callType = KN_SUPPL_SERV_CALL_TYPE.swigToEnum(callSuppServObj.getInt("suppServCallType"));
          // Only emergency calls write the perf log, using the request's callType string as the
          // status.
          if (callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY)) {
            LogHelper.logFormatted("[KOD_PERF]", "KOD PERF: Type:" + 11 + " Status:" + callSuppServObj.getString("callType") + " TS:" + CallManager.getInstance().getTimeStamp());
          }
          String callTeluri = callSuppServObj.getString("uri");

          // A null or empty uri skips both the foreground step and handleCallSupplService.
          if (callTeluri != null && !callTeluri.equals("")) {
            // Local ambient, local ambient rejoin and remote ambient rejoin calls skip the
            // foreground and call-screen step, but still reach handleCallSupplService.
            if (callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT) || callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN) || callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN))  {
              //Do not need to bring app to foreground for AMBIENT_LOCAL
            } else if (DroidApiManager.getInstance().isAgentAvailable() || !AmbientManager.getInstance().isScreenLocked()) {
              try {
                AppManager.getInstance().addWindowFlags();
              }
              catch (Exception ex) {
                LogHelper.logFormatted(TAG, "---" + ex.getMessage());
              }
            } else {
              if (!FeatureFlags3.stealthModeEnabled) {
                if (null != callScreen) {
                  callScreen.showCallScreen(1);
                }
              } else {
                if (!SettingsManager.getInstance().isBackgroundCallMode()) {
                  if (null != callScreen) {
                    callScreen.showCallScreen(1);
                  }
                } else {
                  LogHelper.logFormatted("com.fenmezo.ui.util.CallManagerUtil","Not launching app on lock screen as Stealth mode is on and BG mode is on");
                }
              }
            }
            // Runs after the UI step, for every supplementary type with a non-empty uri.
            CallsHandler.getInstance().handleCallSupplService(callSuppServObj);
          }
          break;
      }
    } catch (Exception e) {
      // Prints and swallows any failure from the try block, including JSON key errors. State set
      // earlier, such as call-in-progress and the cleared trigger flag, stays as it is.
      e.printStackTrace();
    }

    LogHelper.logFormatted(TAG, "makeCallToCde() ===> END of MakeCallToCde.");
  }
}
