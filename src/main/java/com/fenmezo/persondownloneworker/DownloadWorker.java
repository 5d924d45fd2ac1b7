/*
 * Runs an inactivity countdown and, when it runs out, a pre-alarm. A background thread counts one
 * tick per second, and at the configured limit it asks the shared holder instance to show the
 * pre-alarm. That request checks emergency, floor and call state before telling the UI listener.
 * resetLocalAlarm loads the limit from the lone-worker JSON config and starts the thread, while
 * cancelLocalAlarm, onEmergStateChanged and cancelOnPreAlarmDialog stop or rearm it. The siren
 * plays on a one-thread daemon executor under the instance lock, with audio routed before
 * playback. The counter, the limit and the in-progress flag are static, so every instance shares
 * them.
 */
package com.fenmezo.persondownloneworker;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;

import com.evtara.ptt.receivers.BluetoothHeadsetStateReceiver;
import com.evtara.ptt.receivers.WiredHeadsetplugReciever;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import obfuscated.AmbientManager;
import obfuscated.APIAgent;
import obfuscated.AppBgState;
import obfuscated.AppContext;
import obfuscated.AppInitManager;
import obfuscated.AudioController;
import obfuscated.AudioRoutingManager;
import obfuscated.AudioUtils;
import obfuscated.BluetoothHeadsetState;
import obfuscated.BtAudioState;
import obfuscated.CallStateManager;
import obfuscated.CallStatus;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DetectionEvent;
import obfuscated.DisplayStatus;
import obfuscated.DroidApiManager;
import obfuscated.EmrgCallsManager;
import obfuscated.FloorStatus;
import obfuscated.GlobalSettingsAgent;
import obfuscated.InstanceHolder;
import obfuscated.LogHelper;
import obfuscated.PocCallAudioRouting;
import obfuscated.SettingsManager;
import obfuscated.StateHandler;
import obfuscated.UsbHeadsetState;
import obfuscated.WiredHeadsetState;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadWorker {
  /**
   * Limit in one-second ticks of InactivityThread; the default 60 is replaced by
   * "noActivityAlarmTime" each time resetLocalAlarm gets past its guards.
   */
  public static long inactivityAlarmTime = 60;
  /**
   * Ticks since the last reset; the thread increments it, and resetInactivityCount,
   * cancelLocalAlarm and resetLocalAlarm set it back to 0.
   */
  public static long inactivityCount = 0;
  /**
   * Set by displayPreAlarmDialog so later showPreAlarmDialog calls return early; cleared by
   * onEmergStateChanged, cancelLocalAlarm and cancelOnPreAlarmDialog when the dialog may show
   * again.
   */
  public static boolean preAlarmInProgress = false;
  /** Cleared by PersonDownDetectionService when it is destroyed. */
  public static boolean personDownServiceRunning = false;
  /** Set when a fallback to contacting the server stopped the inactivity monitoring. */
  public static boolean pendingRestart = false;
  /**
   * Cached in the constructor; setStateHandler forwards to it.
   */
  public AudioController audioController = null;
  public Timer timer = null;
  public TimerTask timerTask = null;
  /**
   * A new player is created on every playSireanTone; stopSireanTone stops, releases and nulls it
   * only while it is playing.
   */
  public MediaPlayer sireanPlayer;
  /**
   * Second stop flag read by the thread loop; cancel() sets it, and resetLocalAlarm clears it
   * before starting a new thread.
   */
  public boolean inactivityCancelled = false;
  public Context appContext;
  /**
   * Records the event of the pre-alarm most recently passed to the UI.
   */
  public DetectionEvent preAlarmEvent;
  /**
   * Lazily created by startPreAlarmTone; stopSireanTone(false) shuts it down and sets it to null,
   * so the next tone builds a fresh one.
   */
  public ExecutorService executorService = null;
  /**
   * Non-null while monitoring runs: resetLocalAlarm starts a thread only when this is null, and
   * onServerFallback reads it to decide on pendingRestart.
   */
  public InactivityThread inactivityThread;

  public DownloadWorker() {
    audioController = AudioController.getInstance();
  }

  public static long getInactivityCount() {
    return inactivityCount;
  }

  // Holds the shared instance used by the inactivity thread.
  public abstract static class PreAlarmWorkerHolder {
    /**
     * Built when the holder class is first used; InactivityThread always reports to this instance,
     * not to the instance that started it.
     */
    public static final DownloadWorker instance = new DownloadWorker();

    public static DownloadWorker getInstance() {
      return instance;
    }
  }

  /**
   * Queues a playSireanTone call on the single executor thread, so the caller never blocks on
   * routing sleeps or player preparation.
   */
  public void startPreAlarmTone(final long alarmType) {
    if (executorService == null) {
      createExecutor();
    }

    // Captures this executor so the task can tell whether it was shut down, even after
    // stopSireanTone(false) has set the field to null.
    final ExecutorService service = executorService;
    executorService.execute(
        new Runnable() {
          @Override
          public void run() {
            Thread.currentThread().setName("Thread_PlayPreAlarmTones");
            LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "----executorService.execute():PlayPreAlarmTones----");
            // Same monitor as the synchronized playSireanTone and stopSireanTone, so a full stop
            // that takes the lock first makes a queued task return without starting the siren.
            synchronized (DownloadWorker.this) {
              if (service.isShutdown()) {
                return;
              }
              playSireanTone(alarmType);
            }
          }
        }
    );
  }

  // Counts seconds without activity and raises the lone worker pre-alarm when the limit is reached.
  public class InactivityThread extends Thread {
    /**
     * Volatile so a cancel() from another thread is seen by the loop.
     */
    private volatile boolean cancelled = false;

    public void cancel() {
      cancelled = true;
      inactivityCancelled = true;
    }

    @Override
    public void run() {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "LWInActivityThread called isCancel " + !inactivityCancelled);

      // The loop reads its own flag and one on the enclosing instance, so cancel() stops this
      // thread only after its current one-second sleep ends. It never stops by interruption.
      while (!cancelled && !inactivityCancelled) {
        try {
          Thread.sleep(1000);
          // Example: with a limit of 60, the 60th tick calls showPreAlarmDialog and the count
          // returns to 0, so the thread keeps running and can fire again 60 ticks later.
          inactivityCount++;

          if (inactivityCount >= inactivityAlarmTime) {
            PreAlarmWorkerHolder.getInstance().showPreAlarmDialog(DetectionEvent.ENUM_EVENT_LONE_WORKER_INACTIVITY);

            resetInactivityCount();
          }
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "mInActivityCount " + inactivityCount);
        } catch (Exception e) {
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "LWInActivityThread " + e.getMessage());
        }
      }
    }
  }

  /**
   * Both listeners only log. Returning true from onError marks the error as handled, so the
   * completion listener is not called for it. Because the player loops, completion is not reported
   * during normal play.
   */
  public final void attachPlayerListeners(final MediaPlayer pPlayer) {
    pPlayer.setOnCompletionListener(
        new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mp) {
            LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "onCompletion()...");
          }
        }
    );

    pPlayer.setOnErrorListener(
        new MediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(MediaPlayer mp, int what, int extra) {
            LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "onError()...");

            return true;
          }
        }
    );
  }

  /**
   * Marks the pre-alarm active in AppContext and sets preAlarmInProgress before notifying the UI,
   * so a further tick cannot show a second dialog. It then sends the event ordinal as JSON to the
   * UI listener and starts the camera preview if a camera view exists.
   */
  public final void displayPreAlarmDialog(DetectionEvent detectionEvent) {
    JSONObject pJsonObject = new JSONObject();

    try {
      AppContext.getInstance().setPreAlarmActive(true);
      pJsonObject.put("detectionEvent", detectionEvent.ordinal());
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", " displayPreAlarmDialog jsonObject " + pJsonObject.toString());
      LogHelper.logAlaIfEnabled(
          LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "showPreAlarmDialog called for " + detectionEvent
      );

      preAlarmInProgress = true;
      preAlarmEvent = detectionEvent;

      // While the app is in the background, the camera zoom is set to 0 only when the overlay
      // permission is granted.
      if (!APIAgent.getOrCreateInstance().isPocAppOnForeground()) {
        if (InstanceHolder.Companion.getInstance().getCameraView() != null) {
          if (Settings.canDrawOverlays(DroidApiManager.getContext())) {
            InstanceHolder.Companion.getInstance().getCameraView().setZoomLevel(0);
          }
        }
      }

      // Only put can raise JSONException, and by then the active flag is already set in
      // AppContext.
      AudioController.getInstance().getUiListener().showPreAlarm(pJsonObject);

      if (InstanceHolder.Companion.getInstance().getCameraView() != null) {
        InstanceHolder.Companion.getInstance().getCameraView().startVideoPreview();
      }
    } catch (JSONException jsonException) {
      LogHelper.log(
          "com.fenmezo.platform.LoneWorkerHandler",
          " displayPreAlarmDialog jsonObject exception : " + jsonException.getMessage()
      );
    }
  }

  public void setStateHandler(StateHandler pStateHandler) {
    audioController.setStateHandler(pStateHandler);
  }

  /**
   * Clears the in-progress flag. True stops the countdown thread; false rearms it through
   * resetLocalAlarm, which returns early while EmrgCallsManager.emergencyState is set.
   */
  public void onEmergStateChanged(boolean emergStateChanged) {
    try {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "--Entering in onEmergStateChanged()--" + emergStateChanged);
      preAlarmInProgress = false;

      if (emergStateChanged) {
        cancelLocalAlarm();
      } else {
        resetLocalAlarm();
      }
    } catch (Exception e) {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "--Exception in onEmrgStateChanged()--" + e.getMessage());
    }
  }

  /**
   * Handles the dismissed pre-alarm dialog. It may first send the app to the back. Then, unless
   * CallStatus reports 8 and only when pDisplayAgain is true, it clears the in-progress flag and
   * restarts the counter matching the event, but only if that feature is enabled. With
   * pDisplayAgain false, the flag stays set and the dialog stays blocked.
   */
  public void cancelOnPreAlarmDialog(boolean pDisplayAgain, int detectionEvent) {
    try {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "-- Entering cancelOnPreAlarmDialog-- detectionEvent " + detectionEvent);

      // && binds tighter than ||, so this is background-to-foreground, or foreground together with
      // active ambient.
      if (CallStateManager.getInstance().getAppBgState().getValue() == AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND.getValue()
          || CallStateManager.getInstance().getAppBgState().getValue() == AppBgState.APP_STATE_FOREGROUND.getValue() &&
          AmbientManager.getInstance().isAmbientActive()) {
        AppInitManager.getInstance().moveToBack();
      }

      if (CallStatus.getInstance().getStatus() != 8) {
        if (pDisplayAgain) {
          preAlarmInProgress = false;

          if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()
              && detectionEvent == DetectionEvent.ENUM_EVENT_LONE_WORKER_INACTIVITY.ordinal()
          ) {
            resetLocalAlarm();
            LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "cancelOnPreAlarmDialog-- resetLocalAlarm called");
          } else if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()
              && detectionEvent == DetectionEvent.ENUM_EVENT_PERSON_DOWN_INACTIVITY.ordinal()
          ) {
            LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "cancelOnPreAlarmDialog-- resetPersonDownNoMotionCount called");
            resetPersonDownNoMotionCount();
          } else if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()
              && detectionEvent == DetectionEvent.ENUM_EVENT_ANGLE_ALERT.ordinal()
          ) {
            LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "cancelOnPreAlarmDialog-- resetPersonDownAngleAlertCount called");

            // The person-down service reference is null when that service is not running, so the
            // angle count is reset only when one exists.
            if (GlobalSettingsAgent.getInstance().getPersonDownService() != null) {
              GlobalSettingsAgent.getInstance().getPersonDownService().resetAngleAlertCount();
            }
          }
        } else {
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "pre alarm dialog not reset, again display after cal");
        }
      }
    } catch (Exception e) {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Exception in cancelOnPreAlarmDialog:" + e.getMessage());
    }
  }

  /**
   * The previous player is stopped with true, so the executor, headset listeners and current
   * routing stay in place for the new tone.
   */
  public synchronized void playSireanTone(long alarmType) {
    stopSireanTone(true);

    if (appContext == null) {
      appContext = APIAgent.getOrCreateInstance().getAppContext();
    }

    PocCallAudioRouting pocAR = PocCallAudioRouting.getInstance(appContext);
    // Headset plug and Bluetooth events go to the routing object while the tone plays;
    // stopSireanTone(false) clears both listeners.
    BluetoothHeadsetStateReceiver.setListener(pocAR);
    WiredHeadsetplugReciever.getInstance().setListener(pocAR.earPieceObserver);
    sireanPlayer = new MediaPlayer();

    try {
      // The descriptor comes from the DroidApiManager context. For alarm types 71, 72, 73 and 80
      // it is reopened from appContext with the same asset name.
      AssetFileDescriptor assets = DroidApiManager.getContext().getAssets().openFd("pre_alarm_tone.wav");

      if (alarmType == 71L) {
        assets = appContext.getAssets().openFd("pre_alarm_tone.wav");
      } else if (alarmType == 72L) {
        assets = appContext.getAssets().openFd("pre_alarm_tone.wav");
      } else if (alarmType == 73L) {
        assets = appContext.getAssets().openFd("pre_alarm_tone.wav");
      } else if (alarmType == 80L) {
        assets = appContext.getAssets().openFd("pre_alarm_tone.wav");
      }

      long startOffset = assets.getStartOffset();
      long length = assets.getLength();
      // An AssetFileDescriptor refers to a region of the package file, so the offset and length
      // restrict playback to this asset.
      sireanPlayer.setDataSource(assets.getFileDescriptor(), startOffset, length);
      AudioManager myAudio = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
      int ringerMode = myAudio.getRingerMode();
      // The stream type is chosen per alarm type but applied only in normal ringer mode; in silent
      // or vibrate mode the player keeps its default stream.
      int lStreamType = DeviceSpecificConfiguration.getStreamType(alarmType);
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "----- lStreamType -----" + lStreamType);
      float volumeLevel = GlobalSettingsAgent.getInstance().getToneVolumeLevel();
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "playSireanTone() toneVolumeLevel " + volumeLevel);

      // Example: a stored level of 0.0 plays at 0.5 when the device supports the volume booster.
      // Without the booster, the level is read again and 0.0 becomes 1.0, while 0.3 stays 0.3.
      if (volumeLevel == 0.0F) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "playSireanTone() toneVolumeLevel set from 0.0f to " + 0.5F);
        volumeLevel = 0.5F;
      }

      if (!DeviceSpecificConfiguration.isDeviceSupportVolumeBooster()) {
        volumeLevel = GlobalSettingsAgent.getInstance().getToneVolumeLevel();
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "----- toneVolumeLevel-----" + volumeLevel);

        if (volumeLevel == 0.0 || volumeLevel == 0.0F) {
          volumeLevel = 1.0F;
        }
      }

      if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
        sireanPlayer.setAudioStreamType(lStreamType);
      }

      // Routing runs before prepare and start so the first sound reaches the chosen output. Its
      // sleeps run on the executor thread while the instance lock is held.
      routeAlertAudio();
      attachPlayerListeners(sireanPlayer);
      sireanPlayer.setVolume(volumeLevel, volumeLevel);
      // Loops until stopSireanTone stops it; the tone does not end by itself.
      sireanPlayer.setLooping(true);
      sireanPlayer.prepare();
      sireanPlayer.start();
    } catch (IOException e) {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "playSireanTone " + e.getMessage());
    }
  }

  /**
   * Returns at once during an emergency or while a pre-alarm is shown. It acts only when
   * EmrgCallsManager.getState() is 1, and otherwise does nothing.
   */
  public void showPreAlarmDialog(DetectionEvent detectionEvent) {
    try {
      if (EmrgCallsManager.emergencyState) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "already in Emergency state");
        return;
      }

      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "showPreAlarmDialog called for " + detectionEvent);

      if (preAlarmInProgress) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "returning from showPreAlarmDialog as pre alarm is in progress");
        return;
      }

      int canDeclareSelfEmrg = EmrgCallsManager.getState();
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "showPreAlarmDialog canDeclareSelfEmrg : " + canDeclareSelfEmrg);
      LogHelper.log(
          "com.fenmezo.platform.LoneWorkerHandler",
          "On LocalAlarmTask Expired POCMisc.getInstance().getFloorStatus() : " + CallStateManager.getInstance().getFloorStatus()
      );

      // Order matters: recording is checked first, then floor not granted, then granted with an
      // ambient call, then granted per event type. Example: a lone-worker event while the floor is
      // granted and no ambient call is active restarts the countdown instead of showing the
      // dialog.
      if (canDeclareSelfEmrg == 1) {
        if (CallStateManager.getInstance().isPtxRecordingStarted()) {
          LogHelper.log(
              "com.fenmezo.platform.LoneWorkerHandler",
              " displayPreAlarmDialog device in GSM call or PTX Audio Recording started"
          );
          // Restarts both the lone-worker count and the person-down no-motion count instead of
          // alerting.
          resetLocalAlarm();
          resetPersonDownNoMotionCount();
          return;
        }

        if (CallStateManager.getInstance().getFloorStatus() != FloorStatus.ENUM_FLOOR_GRANTED) {
          LogHelper.log(
              "com.fenmezo.platform.LoneWorkerHandler",
              " displayPreAlarmDialog floor is not granted, LW and PD events occured"
          );
          displayPreAlarmDialog(detectionEvent);
          return;
        }

        if (CallStateManager.getInstance().getFloorStatus() == FloorStatus.ENUM_FLOOR_GRANTED &&
            (CallStateManager.getInstance().isRemoteAmbientCallActive2() || CallStateManager.getInstance()
                .isAmbientCallActive2())
        ) {
          LogHelper.log(
              "com.fenmezo.platform.LoneWorkerHandler",
              " displayPreAlarmDialog floor is granted, ambient call is active and PD events occurred"
          );
          displayPreAlarmDialog(detectionEvent);
          return;
        }

        if (CallStateManager.getInstance().getFloorStatus() == FloorStatus.ENUM_FLOOR_GRANTED
            && detectionEvent == DetectionEvent.ENUM_EVENT_LONE_WORKER_INACTIVITY
        ) {
          LogHelper.log(
              "com.fenmezo.platform.LoneWorkerHandler",
              " displayPreAlarmDialog floor is granted and LW IA events occured"
          );
          resetLocalAlarm();
          return;
        }

        if (CallStateManager.getInstance().getFloorStatus() == FloorStatus.ENUM_FLOOR_GRANTED
            && detectionEvent == DetectionEvent.ENUM_EVENT_PERSON_DOWN_INACTIVITY
        ) {
          LogHelper.log(
              "com.fenmezo.platform.LoneWorkerHandler",
              " displayPreAlarmDialog floor is granted and PD IA events occured"
          );
          resetPersonDownNoMotionCount();
          return;
        }

        // Reached for other event types, such as an angle alert, while the floor is granted and no
        // ambient call is active; nothing is shown or reset.
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", " displayPreAlarmDialog else part");
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Exception in showPreAlarmDialog:" + e.getMessage());
    }
  }

  /**
   * Picks the first matching output in this order: the speaker if enabled, then Bluetooth already
   * routed, then USB, then wired, then a connected Bluetooth headset with Bluetooth audio enabled,
   * and finally the speaker. Each headset branch sleeps so the route can settle before playback.
   */
  public void routeAlertAudio() {
    BluetoothHeadsetState bluetoothHeadsetState = DroidApiManager.getInstance().getBluetoothHeadsetState2();
    WiredHeadsetState wiredHeadsetState = DroidApiManager.getInstance().getWiredHeadsetState();
    UsbHeadsetState usbHeadsetState = DroidApiManager.getInstance().getUsbHeadsetState();
    AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
    int ringerMode = audioManager.getRingerMode();

    if (AudioRoutingManager.getInstance().isSpeakerEnabled()) {
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToSpeaker(true);
    } else if (AudioUtils.isBluetoothRouted() && bluetoothHeadsetState.equals(
        BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED
    ) && GlobalSettingsAgent.getInstance().isBluetoothAudioEnabled()) {
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToBtHeadset();

      try {
        // Waits one SCO interval, and a second one if the device needs Bluetooth optimisation and
        // SCO is still not connected; if interrupted, routing continues without the rest of the
        // wait.
        Thread.sleep(AudioUtils.getScoWaitMs());

        if (DeviceSpecificConfiguration.isBtOptimisationNeeded() &&
            AudioRoutingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED
        ) {
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "SCO_CONNECTED not recevied in 700ms ,again waiting for 700ms");
          Thread.sleep(AudioUtils.getScoWaitMs());
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Extra waiting for SCO_CONNECT Completed ");
        }
      } catch (InterruptedException e) {
        LogHelper.logStackTrace("com.fenmezo.platform.LoneWorkerHandler", e);
      }
    } else if (usbHeadsetState.equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)) {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Inside USB connected state");
      // The audio mode is set to normal before routing to the USB headset, followed by a 100 ms
      // settle, where a wired headset gets 300 ms.
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).setAudioMode(AudioManager.MODE_NORMAL);
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToWiredHeadset();

      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        LogHelper.logStackTrace("com.fenmezo.platform.LoneWorkerHandler", e);
      }
    } else if (wiredHeadsetState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToWiredHeadset();

      try {
        Thread.sleep(300L);
      } catch (InterruptedException e) {
        LogHelper.logStackTrace("com.fenmezo.platform.LoneWorkerHandler", e);
      }
    } else if (bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance()
        .isBluetoothAudioEnabled()) {
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToBtHeadset();

      try {
        Thread.sleep(AudioUtils.getScoWaitMs());

        if (DeviceSpecificConfiguration.isBtOptimisationNeeded() &&
            AudioRoutingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED
        ) {
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "SCO_CONNECTED not recevied in 700ms ,again waiting for 700ms");
          Thread.sleep(AudioUtils.getScoWaitMs());
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Extra waiting for SCO_CONNECT Completed ");
        }
      } catch (InterruptedException e) {
        LogHelper.logStackTrace("com.fenmezo.platform.LoneWorkerHandler", e);
      }
    } else if (CallStateManager.getInstance().isAmbientCallActive2() && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToSpeaker(true);
    } else {
      PocCallAudioRouting.getInstance(DroidApiManager.getContext()).routeAlertAudioToSpeaker(true);
    }
  }

  /**
   * Writes the static limit shared by every instance; the next resetLocalAlarm that passes its
   * guards replaces it from the config.
   */
  public void setInactivityAlarmTime(long inactivityAlarmTime) {
    DownloadWorker.inactivityAlarmTime = inactivityAlarmTime;
  }

  /**
   * Passing false also shuts down the executor, so queued tone tasks see isShutdown and return. It
   * then clears the headset listeners and restores routing: call routing if a PTT, GSM or video
   * call is active, otherwise reset routing.
   */
  public synchronized void stopSireanTone(boolean isRestartAmbient) {
    LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "stopSireanTone() called " + sireanPlayer);

    if (sireanPlayer != null && sireanPlayer.isPlaying()) {
      sireanPlayer.stop();
      sireanPlayer.reset();
      sireanPlayer.release();
      sireanPlayer = null;
    }

    if (!isRestartAmbient) {
      if (executorService != null) {
        executorService.shutdown();
        executorService = null;
      }

      BluetoothHeadsetStateReceiver.clearListener();
      WiredHeadsetplugReciever.getInstance().clearListener();
      PocCallAudioRouting pocAR = PocCallAudioRouting.getInstance(APIAgent.getOrCreateInstance().getAppContext());
      GlobalSettingsAgent.getInstance();

      if (CallStateManager.getInstance().isPttCallActive() || GlobalSettingsAgent.gsmCallActive || CallStateManager.getInstance()
          .isVideoCallActive()) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "stopSirenTone :: Reroute audio if PTT call is active.");
        pocAR.requestRouteAudio();
      } else {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "stopSirenTone :: Reroute audio if none of the call is active.");
        pocAR.resetAudioRouting();
      }
    }
  }

  /** The pre-alarm siren is playing; audio routing waits until it is released. */
  public boolean isActive() {
    return sireanPlayer != null && sireanPlayer.isPlaying();
  }

  /** Stops the siren; stopSireanTone then routes audio again for the call state. */
  public void release() {
    stopSireanTone(false);
  }

  public void cancelLocalAlarm() {
    try {
      if (inactivityThread != null) {
        inactivityThread.cancel();
        inactivityThread = null;
      }

      inactivityCount = 0;
      preAlarmInProgress = false;
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "---Exiting cancelLocalAlarm---");
    } catch (Exception e) {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Exception in cancelLocalAlarm :" + e.getMessage());
    }
  }

  /**
   * The client fell back to contacting the server: inactivity monitoring stops, and is marked to
   * restart once the client is back, if it was running.
   */
  public void onServerFallback() {
    // Checked before cancelLocalAlarm because that call sets inactivityThread to null.
    if (inactivityThread != null) {
      pendingRestart = true;
    }
    cancelLocalAlarm();
  }

  public long getInactivityAlarmTime() {
    return inactivityAlarmTime;
  }

  /**
   * One worker thread runs tone tasks one after another in submission order. Daemon threads do not
   * keep the process alive on exit.
   */
  public void createExecutor() {
    this.executorService = Executors.newFixedThreadPool(
        1, new ThreadFactory() {
          @Override
          public Thread newThread(Runnable tempRunnable) {
            Thread thread = Executors.defaultThreadFactory().newThread(tempRunnable);
            thread.setDaemon(true);

            return thread;
          }
        }
    );
  }

  /**
   * Gives the same result as isActive, with false when no player exists.
   */
  public boolean isSireanPlaying() {
    boolean isPlaying = false;
    if (sireanPlayer != null) {
      isPlaying = sireanPlayer.isPlaying();
    }

    return isPlaying;
  }

  /**
   * Rearms the countdown. It returns early if the app is logged out or deactivated, or if the
   * display-status check with 37 and call status not 2 is met, and also in an emergency, with
   * lone-worker mode off, or when the emergency state is not 1. Otherwise it reloads the limit and
   * zeroes the count.
   */
  public void resetLocalAlarm() {
    try {
      // && binds tighter than ||, so logged out or deactivated alone is enough to return.
      if (DisplayStatus.getInstance().getStatus() == 37 && CallStatus.getInstance().getStatus() != 2 ||
          GlobalSettingsAgent.getInstance().isLoggedOutOrDeactivated()
      ) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "App is not logged in or deactivated.");
        return;
      }

      if (EmrgCallsManager.emergencyState) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "Already in emergency state");
        return;
      }

      if (!SettingsManager.getInstance().isLoanWorkerModeEnabled()) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "LoanWorkerMode is disabled");
        return;
      }

      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "resetLocalAlarm called");

      try {
        int canDeclareSelfEmrg = EmrgCallsManager.getState();
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "resetLocalAlarm called canDeclareSelfEmrg : " + canDeclareSelfEmrg);

        if (canDeclareSelfEmrg != 1) {
          LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "resetLocalAlarm called cannot DeclareSelfEmrg");
          return;
        }

        String loneWorkerConfig = SettingsManager.getInstance().getLoanWorkerConfig();
        // A malformed config or a missing key throws here and is caught below, leaving the limit,
        // count and thread unchanged. Example: {"noActivityAlarmTime":120} gives a pre-alarm after
        // 120 ticks.
        JSONObject jsonObject = new JSONObject(loneWorkerConfig);
        inactivityAlarmTime = jsonObject.getLong("noActivityAlarmTime");
        inactivityCount = 0;

        // A running thread is kept and only sees the new limit and the zeroed count; a new thread
        // starts only when none exists.
        if (inactivityThread == null) {
          inactivityThread = new InactivityThread();
          // Cleared before start so a flag left by an earlier cancel() does not stop the new loop
          // at once.
          inactivityCancelled = false;
          inactivityThread.start();
        }
      } catch (Exception e) {
        LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "exception in resetLocalAlarm e " + e.getMessage());
      }
    } catch (Exception e) {
      LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "exception in resetLocalAlarm ex " + e.getMessage());
    }
  }

  public void resetInactivityCount() {
    LogHelper.log("com.fenmezo.platform.LoneWorkerHandler", "reset mInActivityCount");
    inactivityCount = 0;
  }

  /**
   * Does nothing when the person-down service is not running.
   */
  public final void resetPersonDownNoMotionCount() {
    PersonDownDetectionService pdDetectionService = GlobalSettingsAgent.getInstance().getPersonDownService();

    if (pdDetectionService != null) {
      pdDetectionService.resetNoMotionCount();
    }
  }
}
