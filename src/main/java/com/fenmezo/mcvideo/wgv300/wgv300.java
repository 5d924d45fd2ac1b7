/*
 * Connects the app to one external camera over BLE and plays its audio and video from an RTSP
 * stream on the Wi-Fi network, feeding both into the ExternalCamera base class. The constructor
 * starts a BLE scan and routes BLE and camera-detail events through eventListener to the base
 * class's update methods. startLiveStream tells the wgv300CameraDetails singleton to start and
 * runs an RtspClient on its own thread. That client's nativeCallback turns stream events into
 * connection-state changes and forwards AAC audio and video frames. When Wi-Fi is off, the call
 * path shows a dialog whose listener classes share wifiDisabledAlertDialog and broadcastReceiver
 * with this class.
 */
package com.fenmezo.mcvideo.wgv300;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Size;
import android.widget.Button;

import com.fenmezo.mcvideo.ExternalCamera;
import com.fenmezo.mcvideo.ExternalCameraConnectivityManager;
import com.fenmezo.mcvideo.rtsplibrary.NativeCallback;
import com.fenmezo.mcvideo.rtsplibrary.RtspClient;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.function.Consumer;

import obfuscated.APIAgent;
import obfuscated.DisconnectReason;
import obfuscated.LogHelper;

public class wgv300 extends ExternalCamera {

  private static final String TAG = "wgv300";
  private static final String Name = "V-300";
  /**
   * A stream larger than 1280x720 in either dimension ends the call in onMetadataReceived.
   */
  private static final int MAX_VIDEO_WIDTH = 1280;
  private static final int MAX_VIDEO_HEIGHT = 720;

  private final wgv300BleHandler mCameraBLEHandler;
  /**
   * Client of the latest startLiveStream that opened a connection; stopLiveStream stops it.
   */
  private RtspClient rtspClient;
  /**
   * Runs RtspClient.play. While it is alive, startLiveStream opens no second connection, and
   * stopLiveStream waits for it to end.
   */
  private Thread rtspThread;
  /**
   * Set by WifiDisabledDialogTask.run and cleared by DismissListener, so a non-null value means
   * the Wi-Fi-off dialog is up; the receiver and dismissPendingVideoCall both check it.
   */
  AlertDialog wifiDisabledAlertDialog;
  /**
   * Time in milliseconds when the connection opened or when the last keep-alive was sent from
   * onVideoFrameReceived.
   */
  private long timestamp;
  /**
   * True once the audio format and codec config of the current stream have been sent to the base
   * class.
   */
  private boolean mAudioSet;
  /**
   * True once an accepted resolution has been reported; video frames are forwarded only while it
   * is set.
   */
  private boolean mVideoSet;

  /** Creates a new instance. */
  public wgv300() {
    // The field initializers, including eventListener, run right after this call and before the
    // statements below, so the listener handed to the BLE handler and the details singleton is
    // never null.
    super();

    // create BLE handler
    mCameraBLEHandler = new wgv300BleHandler(getConnectivityManager());

    // subscribe for wgv300BleHandler events
    mCameraBLEHandler.setWgv300EventListener(eventListener);

    // start scanning for device
    mCameraBLEHandler.scanForDevices();

    // subscribe for wgv300CameraDetails update events
    wgv300CameraDetails details = wgv300CameraDetails.getInstance();
    // release detaches this listener and the BLE handler's listener again.
    details.setWgv300EventListener(eventListener);
  }

  /**
   * Despite the parameter name, this is called with the two-byte config from GetCsdFromADTS. Bits
   * 6 to 3 of the second byte hold the channel configuration, and the mask keeps its two low bits,
   * so 0x90 gives 2.
   */
  private int GetChannels(byte[] adtsHeader) {

    byte channel_configuration = (byte)((adtsHeader[1] >> 3) & 3);
    return channel_configuration;
  }

  private int GetSampleRate (byte[] adtsHeader) {
    // 0: 96000 Hz // 1: 88200 Hz // 2: 64000 Hz // 3: 48000 Hz // 4: 44100 Hz // 5: 32000 Hz
    // 6: 24000 Hz // 7: 22050 Hz // 8: 16000 Hz // 9: 12000 Hz // 10: 11025 Hz // 11: 8000 Hz
    byte sample_frequency_index = (byte)(((adtsHeader[0] & 0x07) << 1) | ((adtsHeader[1] & 0x80) >>> 7));
    // The index is rebuilt from the low three bits of the first config byte and the top bit of the
    // second, so 0x11, 0x90 gives (1 << 1) | 1 = 3, which maps to 48000. Any index other than 3,
    // 5, 6 or 8 returns 0.
    switch (sample_frequency_index) {
      case 3:
        return 48000;
      case 5:
        return 32000;
      case 6:
        return 24000;
      case 8:
        return 16000;
    }
    return 0;
  }

  private byte[] GetCsdFromADTS(byte[] adtsHeader) {
    // Reads the ADTS profile, sampling index and channel configuration from header bytes 2 and 3,
    // with the object type being the profile plus one. For example, byte 2 = 0x4C gives type 2 and
    // index 3, and with byte 3 = 0x80 the channel configuration is 2.
    byte audio_object_type = (byte)((adtsHeader[2] >>> 6) + 1);
    byte sample_frequency_index = (byte)((adtsHeader[2] & 0x3c) >> 2);
    byte channel_configuration = (byte)(((adtsHeader[3] & 0xc0) >>> 6) | ((adtsHeader[2] & 0x01) << 2));

    // Packs the values into the two-byte MPEG-4 audio config (5 bits type, 4 bits index, 4 bits
    // channels, 3 zero bits); the example above yields 0x11 0x90.
    byte[] csd = {
            (byte)((audio_object_type << 3) | (sample_frequency_index >> 1)),
            (byte)(
                    ((sample_frequency_index & 0x01) << 7)
                            | (channel_configuration << 3)),
    };
    return csd;
  }

  private boolean ValidateAdtsHeader(byte[] adtsHeader) {
    // A frame must be longer than the seven-byte header and start with 0xFF 0xF1, the ADTS sync
    // word with the protection-absent bit set, so no CRC follows the header.
    if (adtsHeader.length > 7 && adtsHeader[0] == (byte)0xFF && adtsHeader[1] == (byte)0xF1)
      return true;
    return false;
  }

  /**
   * Receives events from the RtspClient thread. Media goes to the instance from
   * ExternalCamera.getInstance(), cast to wgv300, while state changes go through this object's
   * connectivity manager.
   */
  NativeCallback nativeCallback = new NativeCallback() {

    @Override
    public void onAudioFrameReceived(byte[] audio) {
      LogHelper.logMessage(TAG, "onAudioFrameReceived: size = " + audio.length);
      // Audio that fails the check is dropped without being forwarded.
      if (ValidateAdtsHeader(audio)) {
        // Format and config go out once per stream, ahead of the first audio payload.
        if(mAudioSet == false) {
          byte[] csd = GetCsdFromADTS(audio);
          int channels = GetChannels(csd);
          int sampleRate = GetSampleRate(csd);
          ((wgv300) ExternalCamera.getInstance()).onAudioMetadataReceived("AAC", channels, sampleRate);
          ((wgv300) ExternalCamera.getInstance()).onAudioCsdReceived(csd);
          mAudioSet = true;
        }
        // skip ADTS header
        ((wgv300) ExternalCamera.getInstance()).onAudioFrameReceived(Arrays.copyOfRange(audio, 7, audio.length));
      }
    }

    @Override
    public void onConnectionClosed() {
      LogHelper.logMessage(TAG, "onConnectionClosed");
      boolean wifiEnabled = wgv300WifiHandler.isWiFiEnabled();
      // A closed stream is blamed on Wi-Fi only when Wi-Fi is off at that moment; otherwise the
      // reason is UNKNOWN.
      Reason reason = wifiEnabled ? Reason.UNKNOWN : Reason.WIFI_DISABLED;

      getConnectivityManager()
          .streamStatusChanged(ExternalCamera.ConnectionState.DISCONNECTED, reason);
    }

    @Override
    public void onConnectionFailed() {
      LogHelper.logMessage(TAG, "onConnectionFailed");

      boolean wifiEnabled = wgv300WifiHandler.isWiFiEnabled();
      // Same reason choice as for a closed connection.
      Reason reason = wifiEnabled ? Reason.UNKNOWN : Reason.WIFI_DISABLED;

      getConnectivityManager()
          .streamStatusChanged(ExternalCamera.ConnectionState.DISCONNECTED, reason);
    }

    @Override
    public void onConnectionInitiated() {
      LogHelper.logMessage(TAG, "onConnectionInitiated");
      // Only CONNECTING is reported here; CONNECTED is reported by each video frame.
      getConnectivityManager().streamStatusChanged(ExternalCamera.ConnectionState.CONNECTING);
    }

    @Override
    public void onConnectionOpened() {
      LogHelper.logMessage(TAG, "onConnectionOpened");
      // Starts the keep-alive clock, so the first keep-alive goes out on a frame more than 60
      // seconds after the connection opened.
      timestamp = System.currentTimeMillis();
    }

    @Override
    public void onMetadataReceived(int width, int height, String format) {
      LogHelper.logMessage(TAG, "onMetadataReceived: " + format + ", " + width + "x" + height);
      // For example, 1920x1080 fails the width test, so the call is cancelled with a
      // temporary-failure reason and ended. mVideoSet stays false, so no frames of that stream are
      // forwarded.
      if (width <= MAX_VIDEO_WIDTH && height <= MAX_VIDEO_HEIGHT) {
        mVideoSet = true;
        ((wgv300) ExternalCamera.getInstance()).onVideoMetadataReceived(new Size(width, height), format);
      } else {
        LogHelper.logMessage(TAG, "Unsupported video resolution");
        cancelVideoCall(DisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE);
        endVideoCall();
      }
    }

    @Override
    public void onSpsPpsReceived (byte[] sps, byte[] pps) {
      LogHelper.logMessage(TAG,
              "onSpsPps received: sps size = " + sps.length + "; pps size = " + pps.length);
      ByteBuffer wrappedSps = ByteBuffer.wrap(sps);
      ByteBuffer wrappedPps = ByteBuffer.wrap(pps);
      ((wgv300) ExternalCamera.getInstance()).onSpsPpsReceived(wrappedSps, wrappedPps);
    }

    @Override
    public void onVideoFrameReceived(byte[] frame, boolean isKeyFrame) {
      LogHelper.logMessage(TAG, "onFrameReceived: size = " + frame.length + "; isKeyFrame = " + isKeyFrame);
      // Frames of four bytes or fewer skip the byte log and the keep-alive check, but still mark
      // the stream connected.
      if (frame.length > 4) {
        LogHelper.logMessage(TAG,
                String.format("onFrameReceived: %02x %02x %02x %02x %02x",
                        frame[0], frame[1], frame[2], frame[3], frame[4]));

        // keep WiFi connection alive
        long now = System.currentTimeMillis();
        // If the connection opened at time t, a frame at t + 61 s sends a keep-alive and resets
        // the clock, so keep-alives go out at most once a minute and only while frames arrive.
        if (now > timestamp + 60 * 1000) {
          LogHelper.logMessageP3(TAG, "keeping wifi connected");
          wgv300CameraDetails details = wgv300CameraDetails.getInstance();
          details.keepWifiConnected();
          timestamp = System.currentTimeMillis();
        }
      }
      // Reported on every frame, not only the first.
      getConnectivityManager().streamStatusChanged(ExternalCamera.ConnectionState.CONNECTED);
      // Frames that arrive before accepted metadata are dropped.
      if (mVideoSet) {
        ((wgv300) ExternalCamera.getInstance()).onVideoFrameReceived(frame, isKeyFrame);
      }
    }
  };

  /**
   * Relays BLE and camera-detail updates to the matching base-class methods.
   */
  wgv300EventListener eventListener =
      new wgv300EventListener() {

        @Override
        public void agencyUpdated(String agencyInfo) {
          onAgencyInfoReceived(agencyInfo);
        }

        @Override
        public void availableMemoryUpdated(String availableMemory) {
          onMemoryStatusChanged(availableMemory);
        }

        @Override
        public void batteryStatusUpdated(int batteryLevel) {
          onBatteryStatusChanged(batteryLevel);
        }

        @Override
        public void deviceDetailsUpdated(String serialNumber, String firmwareVersion) {
          onDeviceInfoReceived(serialNumber, firmwareVersion);
        }

        @Override
        public void officerInfoUpdated(String officerInfo, String officerInfoDetail) {
          // The base method receives the detail first and the info second, the reverse of this
          // callback's order.
          onOfficerInfoReceived(officerInfoDetail, officerInfo);
        }

        @Override
        public void onTelemetryUpdateCompleted() {
          // Telemetry is published only when the handler signals completion, not on each single
          // update.
          publishTelemetry();
        }

        @Override
        public void recordingStatusUpdated(boolean recordingStatus) {
          onRecordingStatusChanged(recordingStatus);
        }

        @Override
        public void updateMakeAndModel(String makeAndModel) {
          onMakeModelReceived(makeAndModel);
        }
      };

  @Override
  public String getCameraName() {
    return Name;
  }

  /**
   * Registered while the Wi-Fi-off dialog is shown and unregistered when it is dismissed; it
   * rewrites the dialog as Wi-Fi is switched on or off.
   */
  final BroadcastReceiver broadcastReceiver =
      new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          // Ignores any broadcast other than a Wi-Fi state change.
          if (action == null || !action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            return;
          }

          // A missing state extra counts as disabled, and intermediate states such as enabling or
          // disabling fall through the switch with no change.
          int wifi_state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
          LogHelper.logMessage(TAG, "WiFi state changed: " + wifi_state);

          switch (wifi_state) {
            case WifiManager.WIFI_STATE_ENABLED:
              LogHelper.logMessage(TAG, "WiFi enabled");
              if (wifiDisabledAlertDialog != null) {

                wifiDisabledAlertDialog.setMessage(
                    "Wi-Fi has been turned on. Do you still want to place the call?");
                Button button = wifiDisabledAlertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // Once Wi-Fi is on, the Enable Wi-Fi button is disabled; it is enabled again when
                // Wi-Fi goes off.
                button.setEnabled(false);
              }
              break;
            case WifiManager.WIFI_STATE_DISABLED:
              LogHelper.logMessage(TAG, "WiFi disabled");
              if (wifiDisabledAlertDialog != null) {
                wifiDisabledAlertDialog.setMessage(
                    "Wi-Fi has been turned off. Do you want to use the phone's camera?");
                Button button = wifiDisabledAlertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                button.setEnabled(true);
              }
              break;
          }
        }
      };

  @Override
  public void initiateVideoCallUsingExternalCamera(Consumer<Boolean> callback) {
    LogHelper.logMessage(TAG, "initiateVideoCallUsingExternalCamera");
    // With Wi-Fi on, the base class places the call. With it off, the dialog is shown only when
    // the external camera is the default; otherwise the callback gets false at once, the internal
    // camera path.
    if (wgv300WifiHandler.isWiFiEnabled()) {
      super.initiateVideoCallUsingExternalCamera(callback);
    } else {
      if (getDefaultCamera() == DefaultCamera.EXTERNAL) {
        LogHelper.logMessage(TAG, "WiFi turned off, asking user");

        showWiFiDisabledDialog(callback);
      } else {
        LogHelper.logMessage(TAG, "WiFi turned off, using internal camera");
        callback.accept(false);
      }
    }
  }

  public void showWiFiDisabledDialog(Consumer<Boolean> callback) {
    LogHelper.logMessage(TAG, "showWiFiDisabledDialog");
    Activity activity = APIAgent.getOrCreateInstance().getActivity();
    // With no activity, or one that is finishing, no dialog can be shown, so the callback gets
    // false.
    if (activity != null && !activity.isFinishing()) {
      Runnable task = new WifiDisabledDialogTask(this, callback);
      // The dialog is built and shown on the UI thread, as Android requires for views, and the
      // callback is handed on to the dialog's listeners.
      activity.runOnUiThread(task);
    } else {
      LogHelper.logMessage(TAG, "Activity not available, will use internal camera");
      callback.accept(false);
    }
  }

  final void cancelVideoCall() {
    // Called from CancelListener and dismissPendingVideoCall; the cancel goes through
    // ExternalCamera.getInstance() rather than this.
    DisconnectReason reaseon =
        wgv300WifiHandler.isWiFiEnabled()
            ? DisconnectReason.DISCONNECT_REASON_NORMAL
            : DisconnectReason.DISCONNECT_REASON_WIFI_DISABLED;
    ExternalCamera.getInstance().cancelVideoCall(reaseon);
  }

  @Override
  public void dismissPendingVideoCall() {
    // Dismissing leads DismissListener to clear this field and unregister the receiver, and the
    // pending call is cancelled here instead of by the base class.
    if (wifiDisabledAlertDialog != null) {
      wifiDisabledAlertDialog.dismiss();
      cancelVideoCall();
    } else {
      super.dismissPendingVideoCall();
    }
  }

  @Override
  public void release() {
    ExternalCameraConnectivityManager manager = this.getConnectivityManager();
    // The stream is stopped first, which waits for the RTSP thread. Then both event listeners are
    // detached so updates are no longer relayed.
    stopLiveStream();
    if (mCameraBLEHandler != null) {
      mCameraBLEHandler.stopScanForDevices();
      mCameraBLEHandler.setWgv300EventListener(null);
    }
    wgv300CameraDetails.getInstance().setWgv300EventListener(null);
    ExternalCamera.ConnectionState serviceState = manager.getServiceState();
    // Service and device states are set to DISCONNECTED only when not already there, so no
    // duplicate notifications go out before super.release.
    if (serviceState != ExternalCamera.ConnectionState.DISCONNECTED) {
      manager.serviceStatusChanged(ExternalCamera.ConnectionState.DISCONNECTED);
    }
    ExternalCamera.ConnectionState connectionState = manager.getConnectionState();
    if (connectionState != ExternalCamera.ConnectionState.DISCONNECTED) {
      this.getConnectivityManager()
          .deviceStatusChanged(ExternalCamera.ConnectionState.DISCONNECTED);
    }
    super.release();
  }

  @Override
  public void connectNetwork(boolean isConnect) {
    LogHelper.logMessage(TAG, "connectNetwork: " + isConnect);
    // From API level R on, the hotspot request follows isConnect both ways. Below R only switching
    // on is passed to the BLE handler, and a request to switch off is just logged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      mCameraBLEHandler.turnOnHotspot(isConnect);
    } else if (isConnect) {
      mCameraBLEHandler.turnOnHotspot(true);
    } else {
      LogHelper.logMessage(TAG, "Bypassing WiFi hotstop turning off");
    }
  }

  @Override
  public void startLiveStream() {
    LogHelper.logMessage(TAG, "startLiveStream");
    wgv300CameraDetails details = wgv300CameraDetails.getInstance();
    details.startLiveStream();
    // Clears the audio flag so the next stream sends audio metadata and codec config again.
    mAudioSet = false;
    // Runs on every call, including when an existing connection is kept.
    RtspClient.bindToNetwork(wgv300WifiHandler.getNetwork().getNetworkHandle(), 0);
    // A new client and thread are made only when none is running. A repeated call during a live
    // stream keeps the existing connection and only restarts the details stream and clears the
    // audio flag.
    if (rtspThread == null || !rtspThread.isAlive()) {
      // Only a new connection resends video metadata, so the video flag is cleared here.
      mVideoSet = false;
      final RtspClient client = new RtspClient(nativeCallback);
      // Kept in a field so stopLiveStream can stop it from another thread.
      rtspClient = client;
      rtspThread =
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  LogHelper.logMessage(TAG, "RTSPClient play");
                  // play runs on this worker thread, and the thread ends when play returns, which
                  // is what the isAlive checks test.
                  client.play("rtsps://192.168.98.1:5554/*,video=video0,audio=aac");
                }
              });
      rtspThread.start();
    } else {
      LogHelper.logMessage(TAG, "RTSPClient nothing here");
    }
  }

  @Override
  public void stopLiveStream() {
    LogHelper.logMessage(TAG, "stopLiveStream");
    // The client is stopped before the join below waits for its thread.
    if (rtspClient != null) {
      rtspClient.stop();
    }
    wgv300CameraDetails details = wgv300CameraDetails.getInstance();
    details.stopLiveStream();
    try {
      if (rtspThread != null && rtspThread.isAlive()) {
        rtspThread.join();
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  // lets the dialog listeners call the base class implementation, bypassing the override above
  void superInitiateVideoCallUsingExternalCamera(Consumer callback) {
    // Skips this class's Wi-Fi check and dialog, so a dialog listener calling it does not reopen
    // the dialog.
    super.initiateVideoCallUsingExternalCamera(callback);
  }

  // lets the dialog listeners call the base class implementation
  void superInitiateVideoCallUsingInternalCamera(Consumer callback, Boolean wifiEnabled) {
    super.initiateVideoCallUsingInternalCamera(callback, wifiEnabled);
  }
}
