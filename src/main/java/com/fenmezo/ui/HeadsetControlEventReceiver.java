/*
 * Turns headset and hardware PTT key broadcasts into floor request or release events for the UI.
 * onReceive filters the broadcast and stores the key event and press state in fields. It then does
 * one of four things: calls acquireOrReleaseFloor directly, forwards a down or up action to
 * AppManager, plays a tone, or hands off to handleKyoceraNonTouchDevice. That method picks an
 * action mode on a new thread and then calls handleCallFloor. Both floor paths build a one-element
 * JSON array with lock state, accessory type and an optional index, and pass it to the activity
 * notifier. The keyEvent field must be set by onReceive before either helper runs.
 */
package com.fenmezo.ui;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.view.KeyEvent;

import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.fenmezo.platform.MotoLexPTTDevices;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;

import obfuscated.ActionMode;
import obfuscated.ClientType;
import obfuscated.SettingsManager;
import obfuscated.APIAgent;
import obfuscated.AlertType;
import obfuscated.AmbientManager;
import obfuscated.LogHelper;
import obfuscated.FloorHelper;
import obfuscated.ServiceType;
import obfuscated.GlobalSettingsAgent;
import obfuscated.EmrgCallsManager;
import obfuscated.DroidApiManager;
import obfuscated.AppManager;
import obfuscated.AlertInfo;
import obfuscated.CallHistory;
import obfuscated.CallStateManager;
import obfuscated.PoCAlertQueue;
import obfuscated.ServiceRegistry;
import obfuscated.FeatureFlags3;
import obfuscated.TonePlayer;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.EmergencyAlert;
import obfuscated.UIController;
import obfuscated.PttManager;
import obfuscated.CallStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadsetControlEventReceiver extends BroadcastReceiver {
   /**
    * Last key event read from a media-button intent in onReceive. handleKyoceraNonTouchDevice
    * takes the key action from this field, so it must be non-null before that method is called.
    */
   public KeyEvent keyEvent = null;
   /**
    * Set true on ACTION_DOWN and false on ACTION_UP in onReceive. acquireOrReleaseFloor reads it
    * instead of taking a press flag as a parameter.
    */
   public boolean pttPressed = false;
   /**
    * Index taken from the EXTRA_PTT_SELECTED_INDEX intent extra, or -1 until one arrives. This
    * class never sets it back to -1, so a value from an earlier intent carries over to later keys.
    */
   public int selectedIndex = -1;

   /**
    * Sends floor events for the current key state taken from pttPressed. When the calls interface
    * reports zero history entries, it only logs and sends nothing.
    */
   public final void acquireOrReleaseFloor() {
      UIController ui = UIController.getInstance();
      GlobalSettingsAgent.initializeIfNeeded();
      CallHistory callHistory = (CallHistory)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
      if (callHistory.getCount() == 0) {
         LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "---------accuqireOrRelaseFloor -----------History is NULL");
      } else {
         LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "---------accuqireOrRelaseFloor PTT press or release events to UI -----------");

         try {
            // The lock state is read once and used for both the JSON field and the ignoreMakeCall
            // check, so both describe the same moment.
            boolean currentLockState = AmbientManager.getInstance().isAmbientLocked();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("isPhoneScreenLocked", currentLockState);
            jsonObj.put("accessoryType", 1);
            // ignoreMakeCall is only added for a press. On a release the key is absent rather than
            // false.
            if (this.pttPressed && GlobalSettingsAgent.ignoreMakeCallEnabled && GlobalSettingsAgent.shouldIgnoreMakeCall(currentLockState)) {
               jsonObj.put("ignoreMakeCall", true);
            }

            // The index here is the UI callback's display index. It defaults to 0 when selection
            // is blocked or no callback is registered, unlike handleCallFloor, which uses
            // selectedIndex and sends an empty string for none.
            if (FeatureFlags3.pttKeyFeature && GlobalSettingsAgent.indexedPttEnabled) {
               int index = 0;
               if (!FeatureFlags3.selectionBlocked && PttManager.Companion.getInstance().getUiCallback() != null) {
                  index = PttManager.Companion.getInstance().getUiCallback().getDisplayIndex();
               }

               LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "Selected Index Value is " + index);
               jsonObj.put("index", index);
            }

            jsonArray.put(jsonObj);
            LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", " JSON array data = " + jsonArray);
            // With callTriggerToCde on, a press fires triggerCallAlert with no alert info before
            // the floor request is sent.
            if (this.pttPressed && GlobalSettingsAgent.ignoreMakeCallEnabled && GlobalSettingsAgent.callTriggerToCde) {
               FloorHelper.triggerCallAlert((AlertInfo)null);
            }

            if (this.pttPressed) {
               ui.getActivityNotifier().requestFloorEvent(jsonArray);
               CallStateManager.getInstance().logPerfIfGroupCall();
            }

            // This check does not depend on pttPressed. In dual-key mode with ptx floor enabled, a
            // press sends a request and then a release with the same array, and a release sends
            // only the release.
            if (GlobalSettingsAgent.dualKeyMode && GlobalSettingsAgent.ptxFloorEnabled) {
               ui.getActivityNotifier().releaseFloorEvent(jsonArray);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         LogHelper.logAlaIfEnabled(LogHelper.PUSH_PLATFORM, LogHelper.PERF_TAG, LogHelper.PLATFORM_UI, "CALLED acquireFloor");
      }
   }

   /**
    * Brings the launch activity to the front through a PendingIntent. It runs only when background
    * launching is not blocked and at least one holds: background call mode is off, app launch is
    * not allowed, or an emergency call is active.
    */
   public final void launchAppInBackground(Context context) {
      LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------------Application in Backgroud Launching the app-------------");
      if (!FeatureFlags3.backgroundLaunchBlocked && (!SettingsManager.getInstance().isBackgroundCallMode() || !GlobalSettingsAgent.appLaunchAllowed || EmrgCallsManager.emergencyCallActive)) {
         Intent launchIntent = new Intent(context, GlobalSettingsAgent.getLaunchActivityClass());
         // setFlags replaces rather than adds, so the branch below decides the final flags; the
         // MAIN action stays.
         launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         launchIntent.setAction("android.intent.action.MAIN");
         // With call state -1 and permissions still missing, the intent is built as a launcher
         // start that resets the task if needed. Otherwise it starts a new task and clears
         // activities above the target.
         if (CallStatus.getInstance().getState() == -1 && !AppManager.getInstance().isAllPermissionGranted()) {
            LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "perm length is not 0");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
         } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         }

         // Devices that need it get a flag_activity extra, with one value when the ambient screen
         // is locked and another when it is not.
         if (DeviceSpecificConfiguration.requiresFlagActivity()) {
            if (AmbientManager.getInstance().isAmbientLocked()) {
               launchIntent.putExtra("flag_activity", 1);
            } else {
               launchIntent.putExtra("flag_activity", 21);
            }
         }

         PendingIntent pendingIntent;
         try {
            // Request code 0 with the same intent is used each time. On Android S and later a
            // different flag value is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, 167772160);
            } else {
               pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, 134217728);
            }

            // A cancelled PendingIntent is only logged; the camera view check below still runs.
            pendingIntent.send();
            LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "------Launch app using pendingIntent.send() in XP5S-------");
         } catch (PendingIntent.CanceledException e) {
            LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
         }

         // If the app is still not in the foreground after the send, the camera view, when one
         // exists, is told PTT state 1.
         if (FeatureFlags3.refreshUiOnLaunch && !APIAgent.getOrCreateInstance().isPocAppOnForeground()) {
            PttManager pttm = PttManager.Companion.getInstance();
            if (pttm.getCameraView() != null) {
               pttm.getCameraView().notifyPttState(1);
            }
         }
      }

   }

   /**
    * Handles a PTT key off the broadcast thread. The new thread rereads the key event and optional
    * selected index from the intent and picks an action mode from dual-key or emergency state,
    * network, UI selection text, lock-screen settings, pending alerts and call state. It acts on
    * that mode, then reports the mode to the UI callback. keyEvent must be non-null, since it is
    * dereferenced both here and inside the thread.
    */
   public final void handleKyoceraNonTouchDevice(final Context context, final Intent intent) {
      LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "------handleKyoceraNonTouchDevice-------" + this.keyEvent.getAction());
      (new Thread(new Runnable() {
         @Override
         public void run() {
            LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "------Start Thread handleKyoceraNonTouchDevice-------");
            int actionMode;
            Thread.currentThread().setName("handleKyoceraNonTouchDevice Thread");

            try {
               // The repeat count comes from the intent's key event and the action from the
               // keyEvent field. A missing extras bundle or key event throws, and the catch below
               // then drops the key.
               KeyEvent event = (KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
               BaseBundle bundle = intent.getExtras();
               // selectedIndex changes only when the extra is present; otherwise the earlier value
               // is kept.
               if (bundle.containsKey("EXTRA_PTT_SELECTED_INDEX")) {
                  HeadsetControlEventReceiver.this.selectedIndex = bundle.getInt("EXTRA_PTT_SELECTED_INDEX");
               }

               boolean currentLockState = AmbientManager.getInstance().isAmbientLocked();
               int repeatcount = event.getRepeatCount();
               int actionInt = HeadsetControlEventReceiver.this.keyEvent.getAction();
               AlertInfo latest = PoCAlertQueue.getInstance().peekLatestAlert();
               int state = CallStatus.getInstance().getState();
               String leaderAlias = null;
               if (!FeatureFlags3.selectionBlocked && PttManager.Companion.getInstance().getUiCallback() != null) {
                  leaderAlias = PttManager.Companion.getInstance().getUiCallback().getDisplayText();
               }

               // Modes are chosen in order. Dual-key or emergency gives 4 when the UI shows
               // selection text and there is no valid network, else 1. Otherwise non-empty
               // selection text with state 2 and an unlocked screen gives 4. Otherwise, with no
               // pending alert or a state other than 2, the checks below give 1, 3, 5 or 0. What
               // remains (an alert pending in state 2) gives 2.
               if (GlobalSettingsAgent.dualKeyMode || EmrgCallsManager.emergencyState) {
                  if (leaderAlias != null && leaderAlias.length() > 0 && !APIAgent.getOrCreateInstance().hasValidNetwork()) {
                     actionMode = 4;
                  } else {
                     actionMode = 1;
                  }
               } else if (leaderAlias != null && leaderAlias.length() > 0 && state == 2 && !currentLockState) {
                  actionMode = 4;
               } else if (latest == null || state != 2) {
                  // On a locked screen the key is dropped, with no mode reported to the UI, in any
                  // of three cases: the lock screen is disabled, the action mode is normal, or it
                  // is the landing page and that page was not skipped.
                  if (currentLockState && (!SettingsManager.getInstance().isLockScreenEnabled() || GlobalSettingsAgent.currentActionMode == ActionMode.ENUM_ACTION_NORMAL || GlobalSettingsAgent.currentActionMode == ActionMode.ENUM_ACTION_LANDING_PAGE && !FeatureFlags3.landingPageSkipped)) {
                     return;
                  }

                  // Example: state 2 with sub-LCD notifications on and an action mode other than
                  // normal or landing page gives mode 1 when the floor UI is enabled. With the
                  // floor UI off, or in landing-page mode, it falls through to mode 3.
                  if (state == 2 && state != 5 && GlobalSettingsAgent.subLcdNotificationEnabled && FeatureFlags3.floorUiEnabled && GlobalSettingsAgent.currentActionMode != ActionMode.ENUM_ACTION_NORMAL && GlobalSettingsAgent.currentActionMode != ActionMode.ENUM_ACTION_LANDING_PAGE) {
                     LogHelper.logFormatted("[SUB-LCD]com.fenmezo.demo.HeadsetControlEventReceiver", "...GlobalSettingsAgent.PTT_KEY_CURRENTMODE...." + GlobalSettingsAgent.currentActionMode);
                     actionMode = 1;
                  } else if (state == 2 && state != 5 && GlobalSettingsAgent.subLcdNotificationEnabled && GlobalSettingsAgent.currentActionMode != ActionMode.ENUM_ACTION_NORMAL) {
                     actionMode = 3;
                     LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "----------------History Notification ::---------------");
                  } else if (CallStateManager.getInstance().isAppInitialized()) {
                     actionMode = 5;
                  } else {
                     actionMode = 0;
                  }
               } else {
                  actionMode = 2;
               }

               switch (actionMode) {
                  case 1:
                     LogHelper.logFormatted("[SUB-LCD]com.fenmezo.demo.HeadsetControlEventReceiver", "...POC Call Active....");
                     // Only the first down or up event (repeat count 0) requests or releases the
                     // floor; repeats from a held key are ignored.
                     if (actionInt == 0 && repeatcount == 0) {
                        HeadsetControlEventReceiver.this.handleCallFloor(true, currentLockState);
                     } else if (actionInt == 1 && repeatcount == 0) {
                        HeadsetControlEventReceiver.this.handleCallFloor(false, currentLockState);
                     }
                     break;
                  case 2:
                     // With a posted alert pending, a press goes straight to acquireOrReleaseFloor
                     // and marks the key as held, so the release is handled by the check after the
                     // switch.
                     if (GlobalSettingsAgent.postedAlertPending) {
                        if (actionInt == 0 && repeatcount == 0) {
                           LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", ".....Intiating PTT call to  Posted Alert....");
                           HeadsetControlEventReceiver.this.acquireOrReleaseFloor();
                           GlobalSettingsAgent.pttHeldByHeadset = true;
                        }
                     } else {
                        // Without a posted alert, the latest alert is announced on the sub-LCD
                        // instead: emergency alerts by their emergency type, others as pending.
                        // The return skips the held-key release and the final UI notification.
                        AlertType alertType = PoCAlertQueue.getInstance().peekLatestAlert().getAlertType();
                        if (alertType == AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                           EmergencyAlert eAlert = (EmergencyAlert)latest;
                           APIAgent.getOrCreateInstance().notifySubLcdEmergency(KN_EMERGENCY_ALERT_TYPE.swigToEnum(eAlert.getEmergencyType()));
                        } else {
                           APIAgent.getOrCreateInstance().notifyPendingAlert();
                        }
                        return;
                     }
                     break;
                  case 3:
                     // With no selected index, a press stops PTT capture when allowed, launches
                     // the app if the agent is unavailable, and refreshes contacts. With an index
                     // of 0 or more, a press requests the floor with that index and marks the key
                     // held.
                     int selectedIndex = HeadsetControlEventReceiver.this.selectedIndex;
                     if (selectedIndex == -1 && actionInt == 0 && repeatcount == 0) {
                        if (!EmrgCallsManager.emergencyState && !FeatureFlags3.selectionBlocked && PttManager.Companion.getInstance().getUiCallback() != null) {
                           PttManager.Companion.getInstance().getUiCallback().stopPttCapture();
                        }

                        if (!DroidApiManager.getInstance().isAgentAvailable()) {
                           HeadsetControlEventReceiver.this.launchAppInBackground(context);
                        }

                        UIController.getInstance().getContactService().refreshContacts();
                     } else if (selectedIndex >= 0 && actionInt == 0 && repeatcount == 0) {
                        LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", ".....Intiate PTT call to selected index ...." + HeadsetControlEventReceiver.this.selectedIndex);
                        if (actionInt == 0 && repeatcount == 0) {
                           HeadsetControlEventReceiver.this.handleCallFloor(true, currentLockState);
                           GlobalSettingsAgent.pttHeldByHeadset = true;
                        }
                     }
                     break;
                  case 4:
                     // Mode 4 only passes PTT action 4 to the UI, and only on the first press.
                     if (actionInt == 0 && repeatcount == 0) {
                        if (!FeatureFlags3.selectionBlocked && PttManager.Companion.getInstance().getUiCallback() != null) {
                           PttManager.Companion.getInstance().getUiCallback().setPttAction(4);
                        }
                     }
                     break;
                  case 5:
                     // Mode 5 shows queued alerts for any key action, press or release, with no
                     // repeat check.
                     if (!FeatureFlags3.selectionBlocked && PttManager.Companion.getInstance().getUiCallback() != null) {
                        PttManager.Companion.getInstance().getUiCallback().showQueuedAlerts();
                     }
               }

               // pttHeldByHeadset is a global set on a press in modes 2 and 3. The next
               // first-release event clears it and releases the floor, whatever mode that release
               // is given.
               if (GlobalSettingsAgent.pttHeldByHeadset) {
                  if (actionInt == 1 && repeatcount == 0) {
                     GlobalSettingsAgent.pttHeldByHeadset = false;
                     HeadsetControlEventReceiver.this.handleCallFloor(false, currentLockState);
                  }
               }

               // Every key that gets this far reports its mode to the UI, including mode 0.
               if (!FeatureFlags3.selectionBlocked && PttManager.Companion.getInstance().getUiCallback() != null) {
                  PttManager.Companion.getInstance().getUiCallback().notifyPttAction(actionMode);
               }
            } catch (Exception e) {
               LogHelper.logFormattedP3("com.fenmezo.demo.HeadsetControlEventReceiver", "...Exception in handling PTT key in flip closed state...." + e.toString());
            }

         }
      })).start();
   }

   /**
    * Builds the floor JSON from the given press flag and lock state, then sends a request when
    * callrequest is true or a release otherwise. Unlike acquireOrReleaseFloor, it rereads the
    * ambient lock for ignoreMakeCall and fires the call alert on both press and release when
    * enabled.
    */
   public final void handleCallFloor(boolean callrequest, boolean currentLockState) {
      try {
         GlobalSettingsAgent.initializeIfNeeded();
         UIController ui = UIController.getInstance();
         SettingsManager settings = SettingsManager.getInstance();
         LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "----------Inside handleCallFloor()------");
         JSONArray jsonArray = null;

         try {
            jsonArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("isPhoneScreenLocked", currentLockState);
            jsonObj.put("accessoryType", 1);
            if (callrequest && GlobalSettingsAgent.ignoreMakeCallEnabled && GlobalSettingsAgent.shouldIgnoreMakeCall(AmbientManager.getInstance().isAmbientLocked())) {
               jsonObj.put("ignoreMakeCall", true);
            }

            if (FeatureFlags3.pttKeyFeature && GlobalSettingsAgent.indexedPttEnabled) {
               if (this.selectedIndex == -1) {
                  // An unset index (-1) is sent as an empty string; for example, selectedIndex 2
                  // is sent as the number 2.
                  jsonObj.put("index", "");
               } else {
                  jsonObj.put("index", this.selectedIndex);
               }
            }

            jsonArray.put(jsonObj);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         // The call alert is fired before the request or release whenever callTriggerToCde is on,
         // whatever the key action.
         if (GlobalSettingsAgent.callTriggerToCde) {
            FloorHelper.triggerCallAlert((AlertInfo)null);
         }

         if (callrequest) {
            ui.getActivityNotifier().requestFloorEvent(jsonArray);
            CallStateManager.getInstance().logPerfIfGroupCall();
         } else {
            ui.getActivityNotifier().releaseFloorEvent(jsonArray);
         }

         // When an alert tone is still repeating in tone play mode 1 and the screen is locked, a
         // floor action stops the tone and resets audio routing and the alarm countdown.
         if (AlertRepeateReceiver.repeatCounter != 0 && (settings.getIpaTonePlayMode() == 1 || settings.getMcaTonePlayMode() == 1) && currentLockState) {
            APIAgent.resetTonePlay();
            APIAgent.getOrCreateInstance().resetAudioRouting3();
            ui.resetAlarmCountdown();
         }
      } catch (Exception e) {
         // Any other failure here is logged with its stack trace, and the key is not retried.
         LogHelper.logStackTrace("com.fenmezo.demo.HeadsetControlEventReceiver", e);
      }

   }

   /**
    * Entry point for media-button broadcasts. It ignores other actions and returns early when
    * headset handling is disabled or the client is a MOC client.
    */
   @Override
   public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("android.intent.action.MEDIA_BUTTON")) {
         if (GlobalSettingsAgent.headsetHandlingDisabled) {
            LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "returning without handling");
         } else {
            GlobalSettingsAgent.initializeIfNeeded();
            if (GlobalSettingsAgent.isMOCClientSupported()) {
               LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "returning without handling as this is MOC client");
            } else {
               try {
                  LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------HeadsetControlEventReceiver--------------- " + intent.getAction());
                  // The timestamp is updated for each media-button broadcast that gets past those
                  // checks, before any filtering by key.
                  CallStateManager.updateTimeStamp();
                  // Stored in the field so the helpers and the worker thread can read it.
                  this.keyEvent = (KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                  if (this.keyEvent != null) {
                     LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "---------------event.getKeyCode()----------- " + this.keyEvent.getKeyCode());
                  }

                  // On MotoLex devices every key is ignored while the radio is active.
                  if (DeviceSpecificConfiguration.isMotoLexDevice() && MotoLexPTTDevices.getInstance().isRadioActive()) {
                     LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
                     return;
                  }

                  // A headset-hook event with device id -1 and scan code 0 on these devices is
                  // treated as fake and dropped.
                  if (this.keyEvent != null && this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && DeviceSpecificConfiguration.isMotoLexDevice() && this.keyEvent.getDeviceId() == -1 && this.keyEvent.getScanCode() == 0) {
                     LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "Fake event received in LEX L11e device.");
                     return;
                  }

                  // Only headset hook, play/pause, media next and key code 290 are handled. Any
                  // other key, or no key event at all, only launches the app when the agent is
                  // unavailable.
                  if (this.keyEvent != null && (this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK || this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT || this.keyEvent.getKeyCode() == 290)) {
                     LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------HeadsetControlEventReceiver-------2-------- ");
                     if (this.keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        this.pttPressed = true;
                        LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", LogHelper.PERF_PREFIX + " -----------HeadsetControlEventReceiver------ACTION_DOWN-------- ");
                        LogHelper.logAlaIfEnabled(LogHelper.PUSH_PLATFORM_ALA, "com.fenmezo.demo.HeadsetControlEventReceiver", LogHelper.PERF_PREFIX, " -----------HeadsetControlEventReceiver------ACTION_DOWN-------- ");
                        // On legacy rugged models with the PTT key feature, key 290 or 79 goes
                        // either to the worker thread or, in dual-key mode, straight to
                        // acquireOrReleaseFloor. This applies when side keys are allowed or in
                        // dual-key mode without the agent.
                        if (FeatureFlags3.pttKeyFeature && DeviceSpecificConfiguration.isLegacyRugged2Model() && (DroidApiManager.getInstance().isAgentAvailable() || GlobalSettingsAgent.dualKeyMode && !DroidApiManager.getInstance().isAgentAvailable() || this.keyEvent.getKeyCode() == 290 || this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && !GlobalSettingsAgent.sideKeyBlocked)) {
                           if ((this.keyEvent.getKeyCode() == 290 || this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) && (GlobalSettingsAgent.dualKeyMode && !DroidApiManager.getInstance().isAgentAvailable() || !GlobalSettingsAgent.sideKeyBlocked)) {
                              LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------HeadsetControlEventReceiver-------3-------- ");
                              if (!GlobalSettingsAgent.dualKeyMode) {
                                 this.handleKyoceraNonTouchDevice(context, intent);
                                 return;
                              }

                              this.acquireOrReleaseFloor();
                           }

                           // This returns whenever the agent is available or dual-key mode is on;
                           // only the remaining cases fall through to the generic press handling.
                           if (DroidApiManager.getInstance().isAgentAvailable() || GlobalSettingsAgent.dualKeyMode && !DroidApiManager.getInstance().isAgentAvailable()) {
                              return;
                           }
                        }

                        // supportedClient is true only for handset, wifi-only and cross-carrier
                        // clients.
                        boolean supportedClient = false;
                        GlobalSettingsAgent.initializeIfNeeded();
                        ClientType clientType = GlobalSettingsAgent.getClientType();
                        if (clientType == ClientType.ENUM_HANDSET_CLIENT || clientType == ClientType.ENUM_WIFI_ONLY_CLIENT || clientType == ClientType.ENUM_CROSS_CARRIER_CLIENT) {
                           supportedClient = true;
                        }

                        // In any of these cases the press is not treated as a no-action key: floor
                        // UI off, unsupported client, agent available, a call active, OTC blocked,
                        // a non-normal action mode, or call state -1. Otherwise the else branch
                        // plays only a none-action or error tone.
                        if (!FeatureFlags3.floorUiEnabled || !supportedClient || DroidApiManager.getInstance().isAgentAvailable() || CallStateManager.getInstance().isActiveCall() || GlobalSettingsAgent.otcBlocked || GlobalSettingsAgent.currentActionMode != ActionMode.ENUM_ACTION_NORMAL || CallStatus.getInstance().getState() == -1) {
                           // The key tone is skipped only when PKA mode is set and the floor UI is
                           // off.
                           if (!CallStateManager.getInstance().isPkaModeSet() || FeatureFlags3.floorUiEnabled) {
                              TonePlayer.getInstance().playKeyTone(context, 1);
                           }

                           // With the floor UI on or call state 2, the press goes to AppManager as
                           // a headset-down action. In every other case it is only logged.
                           if (FeatureFlags3.floorUiEnabled || CallStatus.getInstance().getState() == 2) {
                              Intent modifyIntent = new Intent();
                              modifyIntent.setAction("com.fenmezo.ui.action.headset_down_key_pressed");
                              LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------sendLocalBroadcast ACTION_HEADSET_DOWN_KEYPRESSED--------------- ");
                              // Forwarding needs an agent context. Without one the press is
                              // dropped, but the method still returns.
                              if (DroidApiManager.getInstance().getAgentContext() != null) {
                                 AppManager.getInstance().handleMediaButtonEvent(modifyIntent);
                              }

                              return;
                           }

                           LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------UIEventStateMachine getState()--------------- " + CallStatus.getInstance().getState());
                        } else {
                           boolean currentLockState = false;
                           // Keep-awake-when-locked counts as locked for the tone reset below.
                           if (AmbientManager.getInstance().isAmbientLocked() || GlobalSettingsAgent.keepAwakeWhenLocked) {
                              currentLockState = true;
                           }

                           if (FeatureFlags3.floorUiEnabled && AlertRepeateReceiver.repeatCounter != 0 && (SettingsManager.getInstance().getIpaTonePlayMode() == 1 || SettingsManager.getInstance().getMcaTonePlayMode() == 1) && currentLockState) {
                              APIAgent.resetTonePlay();
                              APIAgent.getOrCreateInstance().resetAudioRouting3();
                              UIController.getInstance().resetAlarmCountdown();
                           }

                           // Devices without DRX support play the none-action tone; the others
                           // play incoming tone 3 as an error tone.
                           if (AppManager.getInstance().isDrxUnsupported()) {
                              TonePlayer.getInstance().playNoneActionTone();
                              LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "---Non DRX device: Handling None button action----");
                           } else {
                              LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "---Ignoring key pressed : Handling None button action----");
                              DroidApiManager.getInstance().playIncomingTone(3L);
                              LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "ErrorTone played for OTC ACTION: NONE");
                           }
                        }
                     } else if (this.keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        this.pttPressed = false;
                        // The up event of key 79 on legacy rugged models with the side key enabled
                        // outside dual-key mode goes to the worker thread, like its press.
                        if ((FeatureFlags3.floorUiEnabled || CallStatus.getInstance().getState() == 2) && FeatureFlags3.pttKeyFeature && DeviceSpecificConfiguration.isLegacyRugged2Model() && this.keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && !GlobalSettingsAgent.sideKeyBlocked && !GlobalSettingsAgent.dualKeyMode) {
                           this.handleKyoceraNonTouchDevice(context, intent);
                           return;
                        }
                        // The other releases with the floor UI on or state 2 are handled here. On
                        // legacy rugged models with the PTT feature, the first up event releases
                        // the floor directly: key 290 only in dual-key mode, other keys always.
                        if ((FeatureFlags3.floorUiEnabled || CallStatus.getInstance().getState() == 2) && (!FeatureFlags3.pttKeyFeature || !DeviceSpecificConfiguration.isLegacyRugged2Model() || this.keyEvent.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK || GlobalSettingsAgent.sideKeyBlocked || GlobalSettingsAgent.dualKeyMode)) {
                           if (FeatureFlags3.pttKeyFeature && DeviceSpecificConfiguration.isLegacyRugged2Model() && (GlobalSettingsAgent.dualKeyMode && !DroidApiManager.getInstance().isAgentAvailable() || !GlobalSettingsAgent.sideKeyBlocked) && this.keyEvent.getRepeatCount() == 0) {
                              if (this.keyEvent.getKeyCode() == 290 && GlobalSettingsAgent.dualKeyMode) {
                                 this.acquireOrReleaseFloor();
                                 return;
                              }

                              if (this.keyEvent.getKeyCode() != 290) {
                                 this.acquireOrReleaseFloor();
                                 return;
                              }
                           }

                           // Remaining releases are forwarded to AppManager as headset-up actions
                           // when an agent context exists; without one they are dropped.
                           Intent modifyIntent = new Intent();
                           modifyIntent.setAction("com.fenmezo.ui.action.headset_up_key_pressed");
                           LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------sendLocalBroadcast ACTION_HEADSET_UP_KEYPRESSED--------------- ");
                           if (DroidApiManager.getInstance().getAgentContext() != null) {
                              AppManager.getInstance().handleMediaButtonEvent(modifyIntent);
                           }
                        }
                     } else {
                        // Key actions other than down or up are only logged with the call state.
                        LogHelper.logFormatted("com.fenmezo.demo.HeadsetControlEventReceiver", "-----------UIEventStateMachine getState()--------------- " + CallStatus.getInstance().getState());
                     }
                  } else if (!DroidApiManager.getInstance().isAgentAvailable()) {
                     // Reached for a null key event or an unhandled key code; the app is launched
                     // only when the agent is unavailable.
                     this.launchAppInBackground(context);
                  }
               } catch (Exception e) {
                  // Any exception while routing the key is logged with its stack trace and the
                  // broadcast ends there.
                  LogHelper.logStackTrace("com.fenmezo.demo.HeadsetControlEventReceiver", e);
               }

            }
         }
      }
   }
}
