package obfuscated;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges call-control callbacks to the UI. The static lock carries caller name, type and state to
 * the call service and notifications, so all instances share one pending call.
 */
public class AudioController implements ClientCallbacks {
  public static CallDataHolder lock = new CallDataHolder();

  public static boolean flag;
  public JSONArray alarmSInfo;
  public JSONArray contactsJson;
  public Handler uiHandler;
  public CallHandler callHandler;
  public BtConnectionState btConnectionState;
  public CallController alertSender;
  public GroupCallbackListener controllerListener;
  public PdsErrorSink cdeListener;
  public String activeName;
  public Object pendingPayload;

  public VideoController ucCallHandler;

  public String[] contactUris;

  public static String mode = "Silent";
  public WaitTask waitTask;
  public Timer waitTimer;
  public TimerTask timerTask;

  public static int callStateCode;

  public CallHelper callHelper;
  public boolean alertActive;
  public SessionStore uiCallback;
  public SessionManager presenceHandler;

  public PocAlertDispatcher addressBook;

  public AlertDialogHolder alertHolder;
  public BtConnectionManager mWidget;
  public PowerManager.WakeLock screenWakeLock;
  public PowerManager.WakeLock cpuWakeLock;
  public Context context;
  public Handler secondaryHandler = null;
  public boolean alertPending;

  public final CountDownTimer alarmCountDownTimer;

  public final CountDownTimer bringToFrontTimer;

  public final String defaultMessage;

  public final Runnable timeoutRunnable;

  public boolean allowed;
  public HashMap cache;
  public AppStateHelper appListener;
  public boolean busy;
  public boolean forceSync;
  public ButtonHandler activationHelper;

  public final int maxRetries2;

  public JSONArray alarmArray;

  public boolean active;

  /**
   * Handles a PoC call in two phases. With isRingingState true it records ringing data. With it
   * false it records an incoming call. Several blocks run only for "ringing, or incoming with no
   * earlier ringing", so UI setup is not repeated for a call that already rang.
   */
  public void handlePocCall2(final String tagNameofCallOrig, String origCalliD,
          final String gpCallidStr, long uniqueCallId, final CallType eCallType, String groupName,
          KN_CallSupplInfo callsupinfo, final boolean isRingingState,
          final short mPttPriority) {
    // Captures the earlier ringing data for the log before it is overwritten further down.
    JSONArray ringingArray = new JSONArray();
    ringingArray.put(AppState.ringingCallData);
    Logger2.log("com.fenmezo.ui.controller.UIController", " handlePocCall()=>> isRingingState=> "
            + isRingingState + "  ringingCallData=>" + JsonFormatter.format(ringingArray));
    // Emergency calls reaching a background app clear the lock state, so later locked-screen
    // handling does not apply.
    if (isRingingState == true) {
      AppState.setRinging(true);
      if (false == APIAgent.getOrCreateInstance().isPocAppOnForeground2()
              && EmrgCallsManager.emergencyState) {
        LockState.getInstance().setLocked(false);
      }
    }
    // Without supplementary info the call is treated as a plain PTT call.
    if (callsupinfo != null) {
      CallManager.getInstance().setActiveCallTypeFromInfo(callsupinfo, true);
    } else {
      CallManager.getInstance().setActiveCallType(CallTypeCode.CALL_TYPE_PTT, true);
    }
    // Stops any local recording before the call's audio starts, and resets the cancel marker that
    // the delay below checks.
    if (AppState.isRinging()) {
      stopAudioRecorder();
      AppState.isPttCallCancelledRecording = false;
      if (AppState.uiResetPending) {
        AppManager.getInstance().closeOpenDialogs();
      }

      if (AudioEffects.AudioEffectsHolder.getInstance().isEffectEnabled()
              || AudioUtils.isBluetoothAudioActive()) {
        AudioEffects.AudioEffectsHolder.getInstance().setPttCallStatus(AudioEffects.PTT_CALL_MODE);
      }
    }

    boolean isBackgroundCallMode = AppSettings.getInstance().isBackgroundCallMode();

    // Same test as the later blocks. On a ringing call, ringingCallData is only replaced further
    // down, so at this point it still holds the previous call's data.
    if (isRingingState || (!isRingingState && AppState.ringingCallData == null)) {
      boolean isOverlayPermissionGranted = Settings.canDrawOverlays(AppContext2.getContext());
      FeatureFlags2.overlayPermissionMissing = !isOverlayPermissionGranted;
      // Caller data goes into the shared lock only when no overlay can be drawn, or when
      // background mode is ringing with no call screen. The service and notification paths read it
      // from there.
      if (!isOverlayPermissionGranted
              || (isBackgroundCallMode && !AppState.callScreenActive
              && AppState.isRinging())) {
        lock.setCallType(eCallType);
        lock.setCallerName(tagNameofCallOrig);
        lock.setCallState(CallState.ENUM_RECEIVED);
        AppState.isBackgroundCallPending = false;
      }

      // Reports foreground or background to the CDE on its own thread, so the calling thread does
      // not wait on it.
      new Thread() {
        @Override
        public void run() {
          Thread.currentThread().setName("appStateToCDE Thread");

          KN_APP_STATE currentAppState = KN_APP_STATE.KN_APP_STATE_INVALID;

          if (!AppContext2.getInstance().isAgentAvailable()) {
            currentAppState = KN_APP_STATE.KN_APP_STATE_BACKGROUND;
          } else {
            currentAppState = KN_APP_STATE.KN_APP_STATE_FOREGROUND;
          }

          CdeInterface cdeInterface = (CdeInterface) ServiceLocator.getInstance().getService(
                  ComponentKey.ENUM_CDE_INTERFACE);

          if (cdeInterface != null) {
            cdeInterface.setAppState(currentAppState);
          }
        }
      }.start();

      try {
        Logger2.log("com.fenmezo.ui.controller.UIController", "IS_PTTCALL_CANCELLED_RECORDING:="
                + AppState.isPttCallCancelledRecording);
        // Blocks the calling thread for 400 ms on devices that release the recorder late. The
        // marker is cleared afterwards, so the wait happens once per cancelled recording.
        if (AppState.isPttCallCancelledRecording
                && AudioUtils.isDelayedRecordingDevice()) {
          Thread.sleep(400L);
          AppState.isPttCallCancelledRecording = false;
        }
      } catch (InterruptedException e) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "Exception !!!" + AppState.isPttCallCancelledRecording);
      }

      AlarmScheduler2.getInstance().resetAlarms();
    }

    // Only the incoming phase notifies the accessory transport. A ringing call sends nothing here.
    if (isRingingState == false) {
      Logger2.log("com.fenmezo.ui.controller.UIController", "Nimbus Accessory Cmd Receiver: ENUM_EVENT_INCOMING_CALL_REQ send Requst ---  ");

      ((TransportInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_TRANSPORT_INTERFACE)).sendEventRequest(EventRequest.ENUM_EVENT_INCOMING_CALL_REQ);

      Logger2.log("com.fenmezo.ui.controller.UIController", "Nimbus Accessory Cmd Receiver: EnumEventRequests " + EventRequest.ENUM_EVENT_INCOMING_CALL_REQ);
    }
    if (isRingingState || (!isRingingState && AppState.ringingCallData == null)) {
      Logger2.log("com.fenmezo.ui.controller.UIController", "handlePocCall ---  " + AppState.pocCallState);

      try {
        if (false == CallManager.getInstance().isInBackgroundCall()) {
          AppManager.getInstance().closeOpenDialogs();
        }
      } catch (Exception e1) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "---" + e1.getMessage());
      }
    }

    // The incoming phase timestamps the call. The ringing phase zeroes the timestamp and replaces
    // ringingCallData. From here on, every ringing call passes the later "ringing or no ringing
    // data" tests.
    if (isRingingState == false) {
      AppState.isIncomingCallStarted = true;
      AppState.incomingCallTimestamp = System.currentTimeMillis();
      AppState.incomingCallData = CallEventLogger.getIncomingCallJson(tagNameofCallOrig,
              origCalliD, gpCallidStr, uniqueCallId, eCallType.getValue(), groupName, callsupinfo,
              mPttPriority);
      CallManager.getInstance().setIncomingCallObject(AppState.incomingCallData);
    } else {
      AppState.incomingCallTimestamp = 0L;
      AppState.ringingCallData = CallEventLogger.getRingingCallJson(uniqueCallId, tagNameofCallOrig,
              origCalliD, eCallType.getValue(), mPttPriority);
      CallManager.getInstance().setRingingCallObject(AppState.ringingCallData);
    }

    if (isRingingState || (!isRingingState && AppState.ringingCallData == null)) {
      try {
        if (AudioUtils.isSmallScreenDevice()
                && false == CallManager.getInstance().isInCall()) {
          AppManager.getInstance().prepareForIncomingCall();
        }
      } catch (Exception e1) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "---" + e1.getMessage());
      }

      if (AudioUtils.isWatchDevice()
              && (false == CallManager.getInstance().isInBackgroundCall())
              && ((false == CallManager.getInstance().isInCall()) || (false == AppState.callScreenActive))) {
        if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
          PttManager.Companion.getInstance().getCallScreenListener().onEvent(20);
        }
      }

      // Covers the case with no overlay permission and an uninitialised app: vibrate if enabled,
      // then hand off to the call service. Both returns skip the UI-thread work below.
      if (false == FeatureFlags2.suppressCallScreen
              && FeatureFlags2.overlayPermissionMissing
              && (false == AppInitState.getInstance().isInitialized())) {
        // Vibrates unless the ringer mode name equals the silent name, or when the ringer mode is
        // 2.
        if (AppSettings.getInstance().isVibrateCallEnabled()
                && ((false
                == APIAgent.getOrCreateInstance().getRingerModeName()
                .equals(mode)) || (AppState.getInstance().getRingerMode()
                == 2))) {
          AppContext2.getInstance().vibrate(1000);
        }
        // A pending background call only moves the task back. Unless an emergency call is active,
        // processing ends here.
        if (AppSettings.getInstance().isBackgroundCallMode() && AppState.isBackgroundCallPending) {
          if (APIAgent.getOrCreateInstance().isPocAppOnForeground2()) {
            AppManager.getInstance().moveTaskToBack();
          }
          if (EmrgCallsManager.emergencyCallActive == false) {
            return;
          }
        }
        AppState.setCallCameAfterSwipekill(true);
        if (!CallManager.getInstance().isInBackgroundCall()) {
          Context mContext = getAppContext();
          Class<?> pttCallService;
          try {
            // The service class is looked up by name under the app package. If it is missing, this
            // is logged and the method still returns.
            pttCallService = Class.forName(mContext.getPackageName() + ".PttCallService");
            Intent pttService = new Intent(mContext, pttCallService);
            pttService.putExtra("flag_activity", 0);
            pttService.putExtra("callData", lock);
            Logger2.log("com.fenmezo.ui.controller.UIController", "Starting PTT call service.");
            mContext.startService(pttService);
          } catch (ClassNotFoundException e) {
            Logger2.log("com.fenmezo.ui.controller.UIController", "Exception in starting PTT call service");
            e.printStackTrace();
          }

          return;
        }
      }

      // Background mode with no call screen shows a notification built from the shared lock
      // instead of the screen.
      if (AppState.isRinging() && isBackgroundCallMode && AppState.callScreenActive == false) {
        NotificationUtil.setCallData(lock);
        if (PttManager.Companion.getInstance().getNotificationHelper() != null) {
          PttManager.Companion.getInstance().getNotificationHelper().showCallNotification(AppContext2.getContext(),
                  isBackgroundCallMode);
        }
      }
    }
    KN_SUPPL_SERV_CALL_TYPE cType = KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_INVALID;

    final Activity mHostActivity = (Activity) AppContext2.getInstance()
            .getAgentContext();

    if (null != callsupinfo) {
      cType = callsupinfo.getESuppServCallType();
    }

    Logger2.log("com.fenmezo.ui.controller.UIController", "handlePocCall() cType = " + cType);
    final KN_SUPPL_SERV_CALL_TYPE finalCType = cType;

    // Everything below runs later on the UI thread. It reads AppState at that time, not at the
    // time of the call.
    TaskRunner.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if ((isRingingState || (!isRingingState && AppState.ringingCallData == null))
                && !CallManager.getInstance().isInBackgroundCall()) {
          AudioController.this.bringAppToForeground();
        }

        if (false == isRingingState) {
          if (null != AppState.incomingCallData) {
            JSONArray inCall = CallManager.getInstance().getIncomingCallArray();
            Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.CSK1_TAG,
                    Logger2.PLT_UI_TAG, "CALLED RECEIVER_CALL_INCOMING");
            alertSender.onIncomingCall(inCall);
            AppState.isIncomingCallShown = true;
            CallManager.getInstance().setActiveCall(true);
            // While a PTT call is active, an ambient incoming call only raises or requests the
            // call screen and stops. A non-ambient call stops here if a background call is in
            // progress.
            if (AppState.pttCallActive) {
              if (finalCType.equals(
                      KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_AMBIENT)) {
                if (AppState.callScreenActive) {
                  AppManager.getInstance().showCallScreen();
                  return;
                } else if (AppState.callScreenActive == false
                        && !AppSettings.getInstance().isBackgroundCallMode()) {
                  if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
                    PttManager.Companion.getInstance().getCallScreenListener().onEvent(0);
                  }
                  CallManager.getInstance().setAppBgFgStatus(
                          AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
                  return;
                }
                return;
              } else {
                if (CallManager.getInstance().isInBackgroundCall()) {
                  return;
                }
              }
            }

            // Uses the same ringer rule as the vibration above, comparing against
            // getSilentModeName().
            if (AppSettings.getInstance().isVibrateCallEnabled() &&
                    ((false == APIAgent.getOrCreateInstance().getRingerModeName().
                            equals(AudioController.getSilentModeName())) || (AppState.getInstance().getRingerMode() ==
                            2))) {
              {
                AppContext2.getInstance().vibrate(1000);
              }
            }

            if (FeatureFlags2.consoleNotifyEnabled && AppState.externalDisplayEnabled
                    && null != PttManager.Companion.getInstance().getConsoleListener()) {
              PttManager.Companion
                      .getInstance()
                      .getConsoleListener()
                      .onIncomingCall(CallTypeMapper.toCallType(finalCType), gpCallidStr,
                              tagNameofCallOrig, eCallType, EmrgCallsManager.emergencyState);
            }
          }
        } else {
          Logger2.log("com.fenmezo.ui.controller.UIController", "callRinging after callToDefaultScreen----->" + AppState.callToDefaultScreenDone);
          // Ringing data reaches the listener only after the switch to the default screen is done.
          // Otherwise the ringing phase shows nothing here.
          if ((null != AppState.ringingCallData) && (AppState.callToDefaultScreenDone)) {
            JSONObject ringingCallData =
                    CallManager.getInstance().getRingingCallObject();
            JSONArray mArray = new JSONArray();
            mArray.put(ringingCallData);
            Logger2.log("com.fenmezo.ui.controller.UIController", "onCallRinging JSON data :: "
                    + JsonFormatter.format(mArray));
            Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.CSK1_TAG,
                    Logger2.PLT_UI_TAG, "CALLED onCallRinging");
            AudioController.getConnection(AudioController.this).onCallRinging(
                    ringingCallData);
            if (FeatureFlags2.consoleNotifyEnabled && AppState.externalDisplayEnabled && !FeatureFlags2.suppressCallScreen &&
                    null != PttManager.Companion.getInstance().getConsoleListener()) {
              PttManager.Companion
                      .getInstance()
                      .getConsoleListener()
                      .onRingingCall(eCallType, tagNameofCallOrig);
            }
          }
        }

        if (isRingingState == true
                || (false == isRingingState && AppState.ringingCallData == null)) {
          if (false == AudioUtils.isWatchDevice()
                  && ((false == CallManager.getInstance().isInCall())
                  || (false == AppState.callScreenActive))) {
            // In background mode the screen auto-launches only for emergency calls. Otherwise an
            // already-active call screen is just refreshed.
            if (!FeatureFlags2.disableAutoLaunch &&
                    (!(AppSettings.getInstance().isBackgroundCallMode()) ||
                            (AppSettings.getInstance().isBackgroundCallMode() &&
                                    finalCType ==
                                            KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY))) {
              if (AppState.callScreenActive) {
                AppManager.getInstance().showCallScreen();
              } else {
                if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
                  PttManager.Companion.getInstance().getCallScreenListener().onEvent(0);
                }
              }
            } else if (AppState.callScreenActive
                    && AppSettings.getInstance().isBackgroundCallMode()) {
              AppManager.getInstance().showCallScreen();
            }

            // On supporting devices that are locked and non-interactive, a timer brings the app to
            // front later.
            if (AudioUtils.supportsBringToFront()
                    && LockState.getInstance().isLocked()
                    && (!AppContext2.getInstance().isInteractive())) {
              bringToFrontTimer.start();
            }
          }

          // Ambient and discrete calls leave the orientation unchanged.
          if (!finalCType
                  .equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_AMBIENT)
                  && !finalCType
                  .equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_DISCRETE)) {
            if (AudioUtils.isTablet(getAppContext()) &&
                    !AudioUtils.isRealwearDevice() &&
                    AppContext2.getInstance().isAgentAvailable()) {
              AppManager.getInstance().lockOrientation();
            }

            if (LockState.getInstance().isLocked()
                    && AudioUtils.isSmallScreenDevice()) {
              AppManager.getInstance().setPortraitOrientation();
            }
          }
        }

        // Once an incoming call has active call data, the ringing data is dropped. A later
        // incoming event then passes the "no ringing data" tests again.
        if ((!isRingingState)
                && (null != AppState.activeCallData)) {
          AppState.ringingCallData = null;
        }
      }
    });
  }

  /**
   * Marks state 1, then shows a pending denial first. Only codes 501 and 503 with a ready service
   * take that path. Otherwise the CDE's denied-reason code picks the message. Nothing is sent when
   * uiHandler is null. Unknown codes are ignored.
   */
  public void checkAndDisplayPttDeniedAlert() {
    try {
      AppInitState.getInstance().setState(1);
      if (AppState.isServiceReady) {
        if (null != AppState.pendingErrorJson) {
          if (AppState.pendingErrorCode == 501
                  || AppState.pendingErrorCode == 503) {
            onPttDeniedError(AppState.pendingErrorJson, AppState.pendingErrorCode);
            return;
          }
        }
      }
      if (uiHandler != null) {
        // A null CDE interface throws here. The catch below absorbs it.
        int iCallId = ((CdeInterface) ServiceLocator.getInstance().getService(
                ComponentKey.ENUM_CDE_INTERFACE)).getCallDeniedReason();
        switch (iCallId) {
          case 2:
            uiHandler.sendEmptyMessage(3);
            break;
          case 3:
            AppInitState.getInstance().setState(2);
            dispatchAppState();
            break;
          case 4:
            uiHandler.sendEmptyMessage(12);
            break;
          case 5:
            if (FeatureFlags2.suppressCallScreen) {
              uiHandler.sendEmptyMessage(3);
            }
            break;
          case 8:
            uiHandler.sendEmptyMessage(7);
            break;
          case 9:
          case 14:
          case 15:
            // Sets the static flag before posting message 4, so the handler can see it.
            flag = true;
            uiHandler.sendEmptyMessage(4);
            break;
          case 18:
            if (false == AppState.isServiceReady) {
              uiHandler.sendEmptyMessage(1);
            } else {
              AppState.pttDeniedFlag = true;
              dispatchAppState();
            }
            break;
          case 23:
          case 24:
            // With the ambient filter on and a pending group id, 23 and 24 are silently dropped.
            // Otherwise they fall through to reason 1.
            if (FeatureFlags2.ambientFilterEnabled
                    && !AppState.pendingGroupId.equals("")) {
              break;
            }
            // Otherwise handled like reason 1.
          case 1:
          case 50:
          case 51:
          case 52:
            if (false == AppState.isServiceReady) {
              uiHandler.sendEmptyMessage(1);
            } else {
              dispatchAppState();
            }
            break;
          case 25:
            dispatchAppState();
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only logs its expiry.
   */
  public class WaitTask extends TimerTask {
    public JSONArray tmpInfo = null;

    public WaitTask() {
    }

    @Override
    public void run() {
      Logger2.log("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");
    }
  }

  public CallHelper getCallHelper() {
    return callHelper;
  }

  @Override
  public void onPdsConfigUpdate() {
    Logger2.log("com.fenmezo.ui.controller.UIController", "------------- Entering onPDSConfigUpdate ------------");

    final CdeInterface cdeInterface = (CdeInterface) ServiceLocator.getInstance().getService(
            ComponentKey.ENUM_CDE_INTERFACE);

    // A null CDE interface throws a NullPointerException here. This method has no catch.
    JSONObject t = cdeInterface.getPdsConfig();
    uiCallback.updatePdsConfig(t);
    Logger2.log("com.fenmezo.ui.controller.UIController", "------------Exiting onPDSConfigUpdate------------");
  }

  public PocAlertDispatcher getPdsHelper() {
    return addressBook;
  }

  /**
   * Sends only on models whose name contains "sq80x". The switch keys on operation ordinals, so
   * reordering OperationType changes the mapping. Example: ordinal 6 sends state 1 with no reason.
   * An unmapped operation still broadcasts, but with neither extra.
   */
  public final void sendAppStateBroadcast(OperationType operation, CallResult result) {

    Logger2.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast:EnumOperation" + operation +
            " error:" + result);
    if (Build.MODEL.contains("sq80x")) {
      String receiverClassName = "com.fenmezo.service.dm" + ".MyReceiver";
      final Intent appStateIntent = new Intent("com.mcx.intent.action.waveappstate");
      appStateIntent.setComponent(new ComponentName("com.fenmezo.service.dm", receiverClassName));
      int appState;
      int reason;
      // Cases are ordinals of the operation.
      switch (operation.ordinal()) {
        case 39:
          appState = 3;
          reason = -1;
          break;

        case 6:
          appState = 1;
          reason = -1;
          break;

        case 8:
          appState = 2;
          reason = -1;
          break;

        case 1:
          // Activation failures use state 4 plus a reason. Success uses state 0 with no reason. An
          // unlisted result clears both values.
          appState = 4;
          switch (result) {
            case ENUM_SUCCESS:
              appState = 0;
              reason = -1;
              break;

            case ENUM_ACTIVATION_SMS_DELIVERY_FAILED:
              reason = 1;
              break;

            case ENUM_INVALID_PTT_SUBSCRIBER:
              reason = 16;
              break;

            case ENUM_VERSION_NOT_SUPPORTED:
              reason = 9;
              break;

            case ENUM_FAILURE:
              reason = 0;
              break;

            case ENUM_DEVICE_NOT_SUPPORTED:
              reason = 15;
              break;

            default:
              appState = -1;
              reason = -1;
              break;
          }
          break;

        case 11:
          // Same pattern for ordinal 11, with its own reason codes. Here ENUM_FAILURE maps to 17,
          // not 0.
          appState = 4;
          switch (result) {
            case ENUM_VERSION_NOT_SUPPORTED:
              reason = 9;
              break;

            case ENUM_FAILURE:
              reason = 17;
              break;

            case ENUM_SERV_FEATURE_NOT_SUPPORTED:
              reason = 12;
              break;

            default:
              appState = -1;
              reason = -1;
              break;
          }
          break;

        case 30:
          appState = 5;
          reason = -1;
          break;

        case 49:
          appState = 4;
          reason = 2;
          break;

        case 3:
          appState = 4;
          reason = 10;
          break;

        case 4:
          appState = 4;
          reason = 11;
          break;

        case 80:
          appState = 4;
          reason = 14;
          break;

        default:
          appState = -1;
          reason = -1;
          break;
      }
      // A value of -1 means the extra is left out. The intent is still sent below.
      if (appState != -1) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast:sending Broadcast with state as"
                + " " + appState);
        appStateIntent.putExtra("EXTRA_APP_STATE", appState);
      }
      if (reason != -1) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast:sending Broadcast with exit state " +
                "as" + " " + reason);
        appStateIntent.putExtra("EXTRA_REASON_CODE", reason);
      } else {
        if ((appState == -1) && (reason == -1)) {
          Logger2.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast: Not sending Broadcast with state " +
                  "as" + " " + appState);
        }
      }
      // Only receivers holding this permission get the broadcast.
      getAppContext().sendBroadcast(appStateIntent,
              "awsiot.permission.broadcast");
    }
  }

  public void setBtConnectionState(BtConnectionState state) {
    Logger2.log("com.fenmezo.ui.controller.UIController", "setBTConnectionState: " + state);
    this.btConnectionState = state;
  }

  public void sendActivationCode(String activationCode)
          throws JSONException {
    JSONObject obje = new JSONObject();
    obje.put("code", activationCode);
    uiCallback.submitActivationCode(obje);
  }


  public void setActivationType() {
    // The generic API call with code 31 runs off the calling thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        Logger2.log("com.fenmezo.ui.controller.UIController", "setActivationType ==> callingSetCDEGenericAPI");
        CallManager.getInstance().sendGenericApiAsync(31);
      }
    }).start();

  }

  /**
   * Handles an incoming video call. Any exception is logged rather than thrown.
   */
  @Override
  public void onIncomingVideoCall(final String tagNameofCallOrigInVideo,
          final String origCalliD,
          final String originatorName, final long uniqueCallId,
          final CallType eCallType, final String gpCallidStr,
          KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
    try {
      if (Settings.canDrawOverlays(AppContext2.getContext())) {
        FeatureFlags2.overlayPermissionMissing = false;
      } else if (!Settings.canDrawOverlays(AppContext2.getContext())) {
        FeatureFlags2.overlayPermissionMissing = true;
      }
      Logger2.log("com.fenmezo.ui.controller.UIController", "incomingVideoCall callId: " + uniqueCallId);
      Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_CDE_TAG, Logger2
              .CDE_PLT_TAG, "incomingVideoCall" + uniqueCallId);
      // With a call already active or ringing, the lock update is delayed 20 ms on the main
      // thread. Without an overlay and no other call, it is set immediately.
      if (FeatureFlags2.overlayPermissionMissing == true && (CallManager.getInstance().hasActiveCall() || AppState.isRinging())) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            lock.setCallType(eCallType);
            lock.setCallerName(tagNameofCallOrigInVideo);
            lock.setCallState(CallState.ENUM_RECEIVED);
          }
        }, 20L);
      } else if (FeatureFlags2.overlayPermissionMissing == true) {
        lock.setCallType(eCallType);
        lock.setCallerName(tagNameofCallOrigInVideo);
        lock.setCallState(CallState.ENUM_RECEIVED);
      }
      try {
        AppManager.getInstance().closeOpenDialogs();
        if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
          PttManager.Companion.getInstance().getCallScreenListener().onVideoCallIncoming();
        }
      } catch (Exception e1) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "---" + e1.getMessage());
      }

      if (false == APIAgent.getOrCreateInstance().isPocAppOnForeground2()
              && EmrgCallsManager.emergencyState) {
        LockState.getInstance().setLocked(false);
      }

      Logger2.log("com.fenmezo.ui.controller.UIController", "displayName: %s, number:  %s, callType: %d, groupdId: %s ",
              "Tag-NAME:(" + tagNameofCallOrigInVideo + ")", origCalliD, eCallType.getValue(), gpCallidStr);
      if (null != originatorName) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "---- originatorName: Tag-NAME:(" + originatorName + ") --------");
      } else {
        Logger2.log("com.fenmezo.ui.controller.UIController", "------ originatorName = null -----------");
      }
      // Without a callHandler, the call is neither prepared nor handed on.
      if (callHandler != null) {
        VideoCallHandler.getInstance().prepareIncomingCall();
        Logger2.log("com.fenmezo.ui.controller.UIController", "bringAppToForeground on incoming video call");
        bringAppToForeground();
        if (FeatureFlags2.overlayPermissionMissing &&
                (!APIAgent.getOrCreateInstance().isPocAppOnForeground2()
                        || AppInitState.getInstance().isInitialized()
                        == false)) {
          // An uninitialised app starts the call service and returns. handleIncomingVideoCall then
          // does not run for this call. If the class is missing, it falls through to the video
          // screen.
          if (AppInitState.getInstance().isInitialized() == false) {
            final Context context = getAppContext();
            Class<?> AndroidServiceClass;
            try {
              AndroidServiceClass = Class.forName(context.getPackageName() + ".PttCallService");
              Intent serviceIntent = new Intent(context, AndroidServiceClass);
              serviceIntent.putExtra("flag_activity", 0);
              serviceIntent.putExtra("callData", lock);
              Logger2.log("com.fenmezo.ui.controller.UIController", "Starting PTT call service.");
              context.startService(serviceIntent);
              return;
            } catch (ClassNotFoundException e) {
              Logger2.log("com.fenmezo.ui.controller.UIController", "Exception in starting PTT call service");
              e.printStackTrace();
            }
          }
          if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
            PttManager.Companion.getInstance().getCallScreenListener().showVideoCallScreen();
          }
        } else {
          if (!FeatureFlags2.disableAutoLaunch) {
            Intent intent = new Intent(context, AppState.getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_MAIN);
            intent.putExtra("flag_activity", 0);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent;
            // Android S and later require a mutability flag on PendingIntent, so FLAG_IMMUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              pendingIntent = PendingIntent.getActivity(
                      context, 0,
                      intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
              pendingIntent = PendingIntent.getActivity(
                      context, 0,
                      intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            try {
              pendingIntent.send();
              CallManager.getInstance().setAppBgFgStatus(
                      AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
              Logger2.log("com.fenmezo.ui.controller.UIController",
                      "-------Launch app using pendingIntent.send()-------");
            } catch (PendingIntent.CanceledException e) {
              Logger2.log("com.fenmezo.ui.controller.UIController", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
            }
          }
        }
        callHandler.handleIncomingVideoCall(tagNameofCallOrigInVideo, origCalliD, originatorName,
                uniqueCallId, eCallType, gpCallidStr, answerMode);
      }
    } catch (Exception ex) {
      Logger2.logException("com.fenmezo.ui.controller.UIController", ex);
    }
  }

  public void startPttTimeout() {
    try {
      // Restarts the app, passing true and 3000. Failures are only logged.
      AppManager.getInstance().restartApp(true, 3000);
    } catch (Exception e) {
      Logger2.log("com.fenmezo.ui.controller.UIController", "----" + e.getMessage());
    }
  }

  public void setPttListenerSafely(PdsErrorSink pttListener) {
    try {
      this.cdeListener = pttListener;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setPttListener(PdsErrorSink pttListener) {
    this.cdeListener = pttListener;
  }
}
