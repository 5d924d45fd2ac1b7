/*
 * Plays one tone, chosen by a numeric id, on the MediaPlayer that APIAgent shares through static
 * accessors, on whichever thread runs the task. run() pushes the id onto the agent's state list,
 * resets the player and opens the bundled asset, alert tone or device ringtone for the id. It then
 * sets the data source, volume and stream type and routes audio according to recording and headset
 * state. Finally it attaches error and completion listeners and calls prepare() and start(). On
 * success it pops the state list and closes the asset; an exception instead clears the shared
 * playing flags, may replace the shared player and pops the list.
 */
package obfuscated;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PlayToneTask implements Runnable {
   /**
    * Holds the asset opened for this tone. It stays null for a call-tone id not matched by the
    * inner call-tone checks. On the success path it is closed once the player has taken its file
    * descriptor.
    */
   public AssetFileDescriptor toneDescriptor;
   /**
    * Holds the alert setting split on ';'. For a "99;title;uri" setting, index 1 is the title and
    * index 2 is the URI string. A "99" setting with fewer than three parts throws when index 2 is
    * read, and the outer catch handles it.
    */
   public String[] toneParts;
   /**
    * The title and the parsed URI of a device ringtone. Both are set only for a "99" setting while
    * custom alerts are enabled. They are used only if the agent's ringtone map still has a
    * matching entry.
    */
   public String customToneTitle;
   public Uri customToneUri;
   /**
    * Picks the asset, the volume adjustment argument, whether the call-tone rules apply, and the
    * routing, wait and microphone rules below.
    */
   public final long toneId;
   public final APIAgent apiAgent;

   /**
    * Stores the agent and the id only; opening the asset and every later step happen in run().
    */
   public PlayToneTask(APIAgent apiAgent, long toneId) {
      this.apiAgent = apiAgent;
      this.toneId = toneId;
      this.toneDescriptor = null;
   }

   public void run() {
      try {
         UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "---Playing Tone PlayTonetask-------" + this.toneId);
         // Pushes the id onto the agent's list. Both the success path and the catch block remove
         // the last element afterwards, which keeps one entry per run in progress. The removed
         // entry is whichever is last, not necessarily this id.
         if(APIAgent.getStateList(this.apiAgent) != null) {
            APIAgent.getStateList(this.apiAgent).add(this.toneId);
         }

         UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "playToneTask thread isGCMTonePlayInprogress : " + APIAgent.gcmTonePlaying);
         UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "playToneTask. ThreadID:" + Thread.currentThread().getId());
         AudioManager audioManager = (AudioManager)APIAgent.getContext(this.apiAgent).getSystemService(Context.AUDIO_SERVICE);
         // The ringer mode is read once. It is reused for the stream-type choice, the ambient and
         // default routing branches and the completion listener, so a change during the run is not
         // seen.
         int ringerMode = audioManager.getRingerMode();
         // This per-id stream type is applied to the player and passed to adjustAudioVolume.
         int streamType = AudioUtils.getStreamTypeForTone(this.toneId);
         UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- lStreamType -----" + streamType);
         // Every task shares this player, so it is created lazily. reset() then returns it to the
         // idle state, and MediaPlayer needs that state before setDataSource can be called again.
         if(APIAgent.getMediaPlayer() == null) {
            APIAgent.setMediaPlayer(new MediaPlayer());
         }

         if(APIAgent.getMediaPlayer() != null) {
            APIAgent.getMediaPlayer().reset();
            // Fixed ids map straight to bundled assets, and several share a file. Ids 4 and 8 both
            // open CallSuspend.wav, 3 and 37 both open error.wav, 67 and 68 both open
            // ReGroup-UnGroup.wav, and 52 and 9 both open FloorAcquired.wav.
            if(this.toneId == 3L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("error.wav");
            } else if(this.toneId == 2L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("success.wav");
            } else if(this.toneId == 4L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("CallSuspend.wav");
            } else if(this.toneId == 6L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("first.wav");
            } else if(this.toneId == 7L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("mid.wav");
            } else if(this.toneId == 35L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("mid_channel.wav");
            } else if(this.toneId == 36L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("last_channel.wav");
            } else if(this.toneId == 34L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("first_channel.wav");
            } else if(this.toneId == 23L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("BTLE_Connected.wav");
            } else if(this.toneId == 24L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("BTLE_Disconnected.wav");
            } else if(this.toneId == 38L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("emrgAlert.wav");
            } else if(this.toneId == 70L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("Emergency_Alert_Cancel.wav");
            } else if(this.toneId == 66L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("emrgAlertShort.wav");
            } else if(this.toneId == 8L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("CallSuspend.wav");
            } else if(this.toneId == 53L) {
               // Ids 53 and 22 each choose between two assets, depending on whether the app's
               // package name equals the literal checked here.
               if(this.apiAgent.getAppContext().getPackageName().equals("com.blink.ptt")) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("last.wav");
               } else {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("Network_Up.wav");
               }
            } else if(this.toneId == 22L) {
               if(this.apiAgent.getAppContext().getPackageName().equals("com.blink.ptt")) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("networkErrorCallFail.wav");
               } else {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("Network_Down.wav");
               }
            } else if(this.toneId == 55L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("pvtCallRingTone.wav");
            } else if(this.toneId == 57L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("phoneCallRingTone.wav");
            } else if(this.toneId == 56L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("pvtCallDialTone.wav");
            } else if(this.toneId == 64L) {
               this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("phoneCallDialTone.wav");
            } else {
               // A setting of the form "99;title;uri" selects a device ringtone; the bundled alert 0 stays as fallback
               String toneIndex = "0";
               // Id 18 reads the message alert setting, id 19 the geofence setting, and any other
               // non-call id the general alert selection. A setting of "3" keeps toneIndex "3", so
               // entry 3 of the alert-tone list is opened under alert_tones/ by its alertName. A
               // setting of "99;Chime;" followed by a URI stores the URI and the title "Chime" but
               // still opens entry 0. With custom alerts disabled, the whole setting is parsed as
               // an index, so a "99;..." value makes Integer.parseInt throw into the outer catch.
               if(this.toneId == 18L) {
                  String alertSetting = AppSettings.getInstance().getUserSelectedGcmTone(SettingType.ENUM_SETTINGS_MESSAGE_ALERT);
                  if(FeatureFlags2.customAlertsEnabled) {
                     this.toneParts = alertSetting.split(";");
                     if(alertSetting.contains(";") && this.toneParts[0].equals("99")) {
                        if(this.toneParts[0] != null) {
                           String toneUri = this.toneParts[2];
                           if(toneUri != null) {
                              this.customToneUri = Uri.parse(toneUri);
                              this.customToneTitle = this.toneParts[1];
                           }
                        }
                     } else {
                        toneIndex = alertSetting;
                     }
                  } else {
                     toneIndex = alertSetting;
                  }

                  // Each list entry is cast to a JSONObject and must carry an alertName key. An
                  // index outside the list, or a missing key, throws into the outer catch.
                  JSONObject alertTone = (JSONObject)AppState.getInstance().getAlertTones().get(Integer.parseInt(toneIndex));
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("alert_tones/" + alertTone.getString("alertName"));
               } else if(this.toneId == 19L) {
                  String alertSetting = AppSettings.getInstance().getUserSelectedGcmTone(SettingType.ENUM_SETTINGS_GEOFENCE_ALERT);
                  if(FeatureFlags2.customAlertsEnabled) {
                     this.toneParts = alertSetting.split(";");
                     if(alertSetting.contains(";") && this.toneParts[0].equals("99")) {
                        if(this.toneParts[0] != null) {
                           String toneUri = this.toneParts[2];
                           if(toneUri != null) {
                              this.customToneUri = Uri.parse(toneUri);
                              this.customToneTitle = this.toneParts[1];
                           }
                        }
                     } else {
                        toneIndex = alertSetting;
                     }
                  } else {
                     toneIndex = alertSetting;
                  }

                  JSONObject alertTone = (JSONObject)AppState.getInstance().getAlertTones().get(Integer.parseInt(toneIndex));
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("alert_tones/" + alertTone.getString("alertName"));
               } else if(this.toneId == 21L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("vm_permit.wav");
               } else if(this.toneId == 32L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("alert_sent.wav");
               } else if(this.toneId == 33L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("sendAlertFailure.wav");
               } else if(this.toneId == 37L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("error.wav");
               } else if(this.toneId == 40L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("Video_success_tone.wav");
               } else if(this.toneId == 41L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("IncomingVideoTone.wav");
               } else if(this.toneId == 51L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("IncomingConfirmPullVideoTone.wav");
               } else if(this.toneId == 52L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("FloorAcquired.wav");
               } else if(this.toneId == 48L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("AmbientStart.wav");
               } else if(this.toneId == 49L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("MessageSendSuccess.wav");
               } else if(this.toneId == 50L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("MessageSendFailure.wav");
               } else if(this.toneId == 54L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("emrgError.wav");
               } else if(this.toneId == 67L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("ReGroup-UnGroup.wav");
               } else if(this.toneId == 68L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("ReGroup-UnGroup.wav");
               } else if(this.toneId == 81L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("good_key_tone.wav");
               } else if(this.toneId == 82L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("bad_key_tone.wav");
               } else if(this.toneId == 83L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("positive_indication_tone.wav");
               } else if(this.toneId == 84L) {
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("negative_indication_tone.wav");
               } else if(this.apiAgent.isCallTone(this.toneId)) {
                  if(this.toneId == 17L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("IncomingCall.wav");
                  } else if(this.toneId == 39L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("emrgIncomingCall.wav");
                  } else if(this.toneId == 9L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("FloorAcquired.wav");
                  } else if(this.toneId == 5L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("floorbusy.wav");
                  } else if(this.toneId == 16L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("FloorFree.wav");
                  } else if(this.toneId == 20L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("IncomingCall-Pri1.wav");
                  } else if(this.toneId == 25L) {
                     this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("endcall.wav");
                  }
               } else {
                  // Any remaining id falls back to the general alert selection. It is parsed the
                  // same way as the id 18 and 19 settings.
                  String alertSetting = AppSettings.getInstance().getAlertToneSelection();
                  if(FeatureFlags2.customAlertsEnabled) {
                     this.toneParts = alertSetting.split(";");
                     if(alertSetting.contains(";") && this.toneParts[0].equals("99")) {
                        if(this.toneParts[0] != null) {
                           String toneUri = this.toneParts[2];
                           if(toneUri != null) {
                              this.customToneUri = Uri.parse(toneUri);
                              this.customToneTitle = this.toneParts[1];
                           }
                        }
                     } else {
                        toneIndex = alertSetting;
                     }
                  } else {
                     toneIndex = alertSetting;
                  }

                  JSONObject alertTone = (JSONObject)AppState.getInstance().getAlertTones().get(Integer.parseInt(toneIndex));
                  this.toneDescriptor = APIAgent.getContext(this.apiAgent).getAssets().openFd("alert_tones/" + alertTone.getString("alertName"));
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- alert_tones being selected-----" + alertTone.getString("alertName"));
               }
            }

            float volume;
            if(FeatureFlags2.customAlertsEnabled) {
               // Play the selected device ringtone only while it is still known; otherwise fall back to the bundled asset
               Map ringtoneMap = this.apiAgent.getRingtoneMap();
               boolean customToneFound = false;
               // A stored URI matches a map entry when its string contains the entry's key and the
               // entry's value contains the stored title. For example, a key that appears inside
               // the URI, with a value containing "Chime", matches the title "Chime". With no
               // stored URI the scan is skipped and the bundled asset becomes the source.
               if(this.customToneUri != null) {
                  Iterator iterator = ringtoneMap.entrySet().iterator();

                  while(iterator.hasNext()) {
                     Map.Entry entry = (Map.Entry)iterator.next();
                     if(this.customToneUri.toString().contains((CharSequence)entry.getKey()) && ((String)entry.getValue()).contains(this.customToneTitle)) {
                        customToneFound = true;
                        break;
                     }
                  }
               }

               try {
                  if(customToneFound) {
                     APIAgent.getMediaPlayer().setDataSource(APIAgent.getContext(this.apiAgent), this.customToneUri);
                  } else {
                     long startOffset = this.toneDescriptor.getStartOffset();
                     long length = this.toneDescriptor.getLength();
                     if(this.toneDescriptor != null) {
                        APIAgent.getMediaPlayer().setDataSource(this.toneDescriptor.getFileDescriptor(), startOffset, length);
                     }
                  }
               } catch (Exception e) {
                  // If the device ringtone cannot be set as the source, the bundled asset is used
                  // instead, so a removed ringtone still produces a tone. A failure here
                  // propagates to the outer catch.
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", e.getMessage() + "Selected Native tone has been deleted to handel that,Need to play application default Alert-1.");
                  long startOffset = this.toneDescriptor.getStartOffset();
                  long length = this.toneDescriptor.getLength();
                  if(this.toneDescriptor != null) {
                     APIAgent.getMediaPlayer().setDataSource(this.toneDescriptor.getFileDescriptor(), startOffset, length);
                  }
               }
            } else {
               // With custom alerts disabled, the bundled asset is always the data source.
               long startOffset = this.toneDescriptor.getStartOffset();
               long length = this.toneDescriptor.getLength();
               if(this.toneDescriptor != null) {
                  APIAgent.getMediaPlayer().setDataSource(this.toneDescriptor.getFileDescriptor(), startOffset, length);
               }
            }

            // Either way the final volume is the stored tone level, with a level of 0 raised to
            // full volume 1.0. For example, 0.4 stays 0.4 and 0.0 becomes 1.0. When the override
            // is on, 0.0 is only a placeholder here, and the level is read after routing and the
            // waits below.
            if(AudioUtils.isToneVolumeOverridden()) {
               volume = 0.0F;
            } else {
               volume = AppState.getInstance().getToneVolumeLevel();
               UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- toneVolumeLevel-----" + volume);
               if(volume == 0.0D) {
                  volume = 1.0F;
               }
            }

            // The headset states are read once for the routing choice. The Bluetooth state is also
            // handed to the completion listener.
            BluetoothHeadsetState btHeadsetState = AppContext2.getInstance().getBluetoothHeadsetState2();
            WiredHeadsetState wiredHeadsetState = AppContext2.getInstance().getWiredHeadsetState();
            UsbHeadsetState usbHeadsetState = AppContext2.getInstance().getUsbHeadsetState();
            // In silent or vibrate ringer modes call
            // tones keep the player's default stream type.
            if(ringerMode == AudioManager.RINGER_MODE_NORMAL) {
               // In a normal ringer mode every tone gets the per-id stream type. In the other
               // modes only non-call tones do.
               APIAgent.getMediaPlayer().setAudioStreamType(streamType);
            } else if(!this.apiAgent.isCallTone(this.toneId)) {
               APIAgent.getMediaPlayer().setAudioStreamType(streamType);
            }

            // Ids 38, 66 and 54 pass 4 to adjustAudioVolume, and every other id passes 3.
            if(this.toneId != 38L && this.toneId != 66L && this.toneId != 54L) {
               APIAgent.adjustAudioVolume(this.apiAgent, audioManager, streamType, 3);
            } else {
               APIAgent.adjustAudioVolume(this.apiAgent, audioManager, streamType, 4);
            }

            // Routing takes the first case that matches, in this order: recording in progress,
            // Bluetooth already routed, USB headset, wired headset, Bluetooth headset connected,
            // ambient call, and finally the default speaker logic.
            if(RecordingManager.getInstance().isRecording()) {
               if(this.apiAgent.isCallTone(this.toneId)) {
                  // While recording, call tones get no routing change, only an optional per-id
                  // delay. A delay of 0 skips the sleep, and an interrupt is logged before
                  // playback continues.
                  if(AudioUtils.isToneDelayEnabled()) {
                     UiLogHelper.logMessage(this.getClass().getName(), "---playToneTask 2-------" + this.toneId);

                     try {
                        long toneDelay = AudioUtils.getToneDelay(this.toneId);
                        if(toneDelay != 0L) {
                           Thread.sleep(toneDelay);
                        }
                     } catch (InterruptedException e) {
                        UiLogHelper.logStackTrace("com.fenmezo.platform.APIAgent", e);
                     }
                  }
               } else if(AudioUtils.getDeviceModel().contains("XP3900") && AppSettings.getInstance().isBluetoothControlEnabled() && btHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
                  this.apiAgent.toneRouter.resetRouting();
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "DEVICE_MODEL_SONIM_XP3900 BT Routing");
               } else {
                  this.apiAgent.toneRouter.setSpeakerRouting(true);
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "DEVICE_MODEL_SONIM_XP3900 NOT BT Routing");
               }
            } else if(AudioUtils.isBluetoothRouted() && btHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && AppState.getInstance().isBtTonePlaybackAllowed()) {
               this.apiAgent.toneRouter.resetRouting();
               // The Bluetooth wait is skipped only when shortToneBypass is set and the id is 66,
               // 38 or 70, because && binds before ||. With the bypass on, id 38 skips the wait
               // but id 2 still waits; with the bypass off, every id waits.
               if(!AppState.shortToneBypass || this.toneId != 66L && this.toneId != 38L && this.toneId != 70L) {
                  try {
                     if(!AudioUtils.isAlwaysBtRoutingRequired()) {
                        // The thread sleeps one SCO wait period and checks the Bluetooth audio
                        // state. If the state is not connected, it sleeps once more.
                        Thread.sleep(AudioUtils.getScoWaitMs());
                        if(RecordingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED) {
                           try {
                              UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "SCO_CONNECTED not recevied in 700ms ,again waiting for 700ms");
                              if(!AudioUtils.isAlwaysBtRoutingRequired()) {
                                 Thread.sleep(AudioUtils.getScoWaitMs());
                              }

                              UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "Extra waiting for SCO_CONNECT Completed ");
                           } catch (InterruptedException e) {
                              e.printStackTrace();
                           }
                        }

                        // If audio is still not connected after the sleeps and a routing latch
                        // exists, the thread blocks in await() until the latch releases it, and
                        // only then does playback continue.
                        if(RecordingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED && this.apiAgent.toneRouter.getRoutingLatch() != null) {
                           this.apiAgent.toneRouter.getRoutingLatch().await();
                        }
                     }
                  } catch (Exception e) {
                     UiLogHelper.logStackTrace("com.fenmezo.platform.APIAgent", e);
                  }
               } else {
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "Short tone play in progress while PTT call is active, so avoid delay");
               }
            } else if(usbHeadsetState.equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)) {
               UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "Inside USB connected state");
               // A USB headset switches to normal mode and USB routing, then pauses 100 ms before
               // the player is prepared.
               this.apiAgent.toneRouter.setRoutingMode(AudioManager.MODE_NORMAL);
               this.apiAgent.toneRouter.enableUsbRouting();

               try {
                  Thread.sleep(100L);
               } catch (InterruptedException e) {
                  UiLogHelper.logStackTrace("com.fenmezo.platform.APIAgent", e);
               }
            } else if(wiredHeadsetState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
               // A wired headset enables wired routing, then pauses 300 ms before the player is
               // prepared.
               this.apiAgent.toneRouter.enableWiredRouting();

               try {
                  Thread.sleep(300L);
               } catch (InterruptedException e) {
                  UiLogHelper.logStackTrace("com.fenmezo.platform.APIAgent", e);
               }
            } else if(btHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && AppState.getInstance().isBtTonePlaybackAllowed()) {
               this.apiAgent.toneRouter.resetRouting();
               if(!AppState.shortToneBypass || this.toneId != 66L && this.toneId != 38L && this.toneId != 70L) {
                  try {
                     if(!AudioUtils.isAlwaysBtRoutingRequired()) {
                        Thread.sleep(AudioUtils.getScoWaitMs());
                        if(RecordingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED) {
                           try {
                              UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "SCO_CONNECTED not recevied in 700ms ,again waiting for 700ms");
                              Thread.sleep(AudioUtils.getScoWaitMs());
                              UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "Extra waiting for SCO_CONNECT Completed ");
                           } catch (InterruptedException e) {
                              e.printStackTrace();
                           }
                        }

                        if(RecordingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED && this.apiAgent.toneRouter.getRoutingLatch() != null) {
                           this.apiAgent.toneRouter.getRoutingLatch().await();
                        }
                     }
                  } catch (Exception e) {
                     UiLogHelper.logStackTrace("com.fenmezo.platform.APIAgent", e);
                  }
               } else {
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "Short tone play in progress while PTT call is active, so avoid delay");
               }
            } else if(CallStateManager.getInstance().isAmbientCallActive2() && ringerMode == AudioManager.RINGER_MODE_NORMAL && !this.apiAgent.isCallTone(this.toneId)) {
               APIAgent.setLocationPending(this.apiAgent, true);
               this.apiAgent.toneRouter.setSpeakerRouting(true);
            } else {
               // The default case clears pendingToneReset. It forces the speaker for every tone
               // unless routingOverride is set.
               if(AppState.pendingToneReset) {
                  AppState.pendingToneReset = false;
               }

               if(AppState.routingOverride) {
                  // With routingOverride set, only ids 1, 38, 70, 66 and 54 are moved to the
                  // speaker, and only when not recording and the ringer mode is normal. For
                  // example, id 38 in normal mode goes to the speaker, while id 2 keeps the
                  // current routing.
                  if((this.toneId == 1L || this.toneId == 38L || this.toneId == 70L || this.toneId == 66L || this.toneId == 54L) && !RecordingManager.getInstance().isRecording() && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                     this.apiAgent.toneRouter.setSpeakerRouting(true);
                  }
               } else {
                  this.apiAgent.toneRouter.setSpeakerRouting(true);
               }
            }

            // Both listeners are attached before prepare() and start() so they observe this
            // playback. They receive the audio manager, the ringer mode and the Bluetooth state
            // captured earlier.
            APIAgent.getMediaPlayer().setOnErrorListener(new ToneErrorListener(this, audioManager));
            APIAgent.getMediaPlayer().setOnCompletionListener(new ToneCompletionListener(this, audioManager, ringerMode, btHeadsetState));
            // Ids 9, 21, 38, 70, 40 and 66 mute the microphone unless AudioUtils says to skip that
            // step. setMicrophoneMute is called only when the microphone is not already muted.
            if(this.toneId == 9L || this.toneId == 21L || this.toneId == 38L || this.toneId == 70L || this.toneId == 40L || this.toneId == 66L) {
               if(!AudioUtils.isMicrophoneMuteSkipped()) {
                  if(!audioManager.isMicrophoneMute()) {
                     audioManager.setMicrophoneMute(true);
                     UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- MuteMicrophone() >> Microphone muted -----");
                     UiLogHelper.logAlaIfEnabled(UiLogHelper.ALA_CATEGORY, "com.fenmezo.platform.APIAgent", UiLogHelper.ALA_SUBCATEGORY, "----- MuteMicrophone() >> Microphone muted -----");
                  }
               } else {
                  UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- MuteMicrophone() >> Microphone not muted -----");
                  UiLogHelper.logAlaIfEnabled(UiLogHelper.ALA_CATEGORY, "com.fenmezo.platform.APIAgent", UiLogHelper.ALA_SUBCATEGORY, "----- MuteMicrophone() >> Microphone not muted -----");
               }
            }

            // Here the override path reads the deferred volume level, so its value reflects any
            // change made during the routing waits.
            if(AudioUtils.isToneVolumeOverridden()) {
               volume = AppState.getInstance().getToneVolumeLevel();
               UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- toneVolumeLevel-----" + volume);
               if(volume == 0.0D) {
                  volume = 1.0F;
               }
            }

            UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "----- toneVolumeLevel after-----" + volume);
            APIAgent.getMediaPlayer().setVolume(volume, volume);
            // prepare() is the synchronous MediaPlayer call, so this thread blocks until the
            // source is ready, and start() follows only after it returns.
            APIAgent.getMediaPlayer().prepare();
            APIAgent.getMediaPlayer().start();
            // Pops the entry pushed at the start, so an in-progress tone leaves the list once
            // playback has started.
            if(APIAgent.getStateList(this.apiAgent) != null && APIAgent.getStateList(this.apiAgent).size() > 0) {
               APIAgent.getStateList(this.apiAgent).remove(APIAgent.getStateList(this.apiAgent).size() - 1);
            }

            // When the device needs a restart and the player is not playing right after start(),
            // APIAgent.playTone is asked to start it again.
            if(AudioUtils.isPlayerRestartNeeded() && !APIAgent.getMediaPlayer().isPlaying()) {
               APIAgent.playTone(this.apiAgent, APIAgent.getMediaPlayer());
            }

            UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "---playToneTask thread Played Tone-------" + this.toneId);
            UiLogHelper.logAlaIfEnabled(UiLogHelper.ALA_CATEGORY, "com.fenmezo.platform.APIAgent", UiLogHelper.ALA_SUBCATEGORY, "Played Tone------ id = " + this.toneId);
            UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "---Played Tone------- ThreadID: " + Thread.currentThread().getId());
            UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "Tone Length is: " + APIAgent.getMediaPlayer().getDuration());
            // The descriptor is closed only after prepare() and start() have used it as the
            // player's source.
            if(this.toneDescriptor != null) {
               this.toneDescriptor.close();
            }
         }

      } catch (Exception e) {
         // On any exception, the emergency, channel-change and GCM playing flags are cleared so
         // later tones are not blocked.
         e.printStackTrace();
         APIAgent.emergencyTonePlaying = false;
         APIAgent.channelChangeTonePlaying = false;
         // The shared player is replaced when player reuse is disallowed or the id is not 38, 70,
         // 66 or 54. For example, with reuse allowed, id 38 keeps the old player while id 2 gets a
         // new one.
         if(!AudioUtils.isMediaPlayerReuseAllowed() || this.toneId != 38L && this.toneId != 70L && this.toneId != 66L && this.toneId != 54L) {
            APIAgent.setMediaPlayer((MediaPlayer)null);
            APIAgent.setMediaPlayer(new MediaPlayer());
         }

         APIAgent.gcmTonePlaying = false;
         // Pops the last state-list entry, matching the removal on the success path.
         if(APIAgent.getStateList(this.apiAgent) != null && APIAgent.getStateList(this.apiAgent).size() > 0) {
            APIAgent.getStateList(this.apiAgent).remove(APIAgent.getStateList(this.apiAgent).size() - 1);
         }

         UiLogHelper.logMessage("com.fenmezo.platform.APIAgent", "playToneTask thread Exception isGCMTonePlayInprogress: " + APIAgent.gcmTonePlaying);
      }
   }
}
