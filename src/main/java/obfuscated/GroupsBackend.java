/*
 * Exposes group operations and spoken group announcements by forwarding to two singletons fetched
 * in the constructor: GroupsManager (audioHelper) for cached group lists, permissions and status,
 * and AudioController (api) for create, delete, update and regroup calls. speakGroupNames updates
 * the LED display from the first JSON entry. It then starts a thread that picks an audio route,
 * installs an utterance listener that restores routing when speech ends, and speaks through the
 * shared engine in GlobalSettingsAgent.ttobj. updateGroupSpeech speaks on the calling thread
 * without routing. Both methods share that engine and the static routeToBluetooth flag.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fenmezo.persondownloneworker.DownloadWorker;

public class GroupsBackend {

	/**
	 * Extra key names that sendTtsBroadcast uses for the text and for the recognizer-pause flag.
	 */
	public String textKey = "text_to_speak";
	public String pauseRecognizerKey = "pause_speech_recognizer";
	/**
	 * Static and rewritten by every speakGroupNames run. The Bluetooth utterance listener reads it
	 * again when speech ends, so it sees the value from the latest run, not necessarily from the
	 * run that installed the listener.
	 */
	public static boolean routeToBluetooth;

	public abstract static class Builder {

		/**
		 * Created eagerly. Because the constructor fetches the AudioController and GroupsManager
		 * singletons, both must be obtainable when this holder class is first loaded.
		 */
		public static final GroupsBackend INSTANCE = new GroupsBackend();

		public static GroupsBackend getInstance() {
			return INSTANCE;
		}
	}

	/**
	 * Created on the first speakGroupNames run that reaches the speak step and reused afterwards;
	 * each run overwrites its three entries.
	 */
	public HashMap utteranceParams = null;

	/**
	 * Both collaborators are fetched once here, so this instance keeps those references for its
	 * whole life.
	 */
	public GroupsBackend() {
		api = AudioController.getInstance();
		audioHelper = GroupsManager.getInstance();
	}

	public AudioController api = null;
	public GroupsManager audioHelper = null;


	public ResultCode addGroupToCache(JSONArray jsonArray) {
		return audioHelper.updateTgscList(jsonArray);
	}

	public ResultCode updateGroupInCache(JSONObject jsonObject) {
		return audioHelper.updateGroupsInTgscList(jsonObject);
	}

	public ResultCode removeGroupFromCache(String name) {
		return audioHelper.deleteTgscList(name);
	}

	public JSONArray getAllGroups() {
		return audioHelper.getCampInfo();
	}

	public JSONArray getUserPermissionsForGroup(String name) {
		return audioHelper.getCallPermission(name);
	}

	/**
	 * The text is stored through SettingsManager.setScanModeGroupId; nothing is spoken here.
	 */
	public void setTextMessageToSpeak(String textToSpeak) {
		SettingsManager.getInstance().setScanModeGroupId(textToSpeak);
	}

	public JSONObject requestGroupUpdate(String httpUrl, boolean appAddedRequesetType, boolean necessaryForRequester) {
		return audioHelper.setCampInfo(httpUrl, appAddedRequesetType, necessaryForRequester);
	}

	public ResultCode setAlarmModeState(boolean state) {
		return audioHelper.setTgscMode(state);
	}

	public void storeAlarmModeState(String action){
		audioHelper.storeTgscModeState(action);
	}

	public JSONObject getGroupStatusObj(String message) {
		return audioHelper.getGroupStatusMessageValues2(message);
	}

	/**
	 * PttManager's event handler is looked up twice. If it is null, the event is dropped without
	 * notice.
	 */
	public void notifyGroupEvent(JSONObject eventData) {
		if (PttManager.Companion.getInstance().getEventHandler() != null) {
			PttManager.Companion.getInstance().getEventHandler().onGroupEvent(eventData);
		}
	}

	public ResultCode removeGroupsForPermissionChange(JSONObject jsonObject) {
		return audioHelper.removeGroupsFromTgscList(jsonObject);
	}

	public ResultCode addGroupsForPermissionChange(JSONObject jsonObject) {
		return audioHelper.addGroupsToTgscList(jsonObject);
	}

	public String updateGroupAck(JSONArray jsonArray) {
		return audioHelper.createTgscList(jsonArray);
	}

	public void forwardGroupRequest(JSONObject jsonObject){
		api.createGroup(jsonObject);
	}

	public JSONObject performGroupAction(JSONObject jsonObject) {
		// Passes the fixed operation code 1001, together with the JSON, to
		// AudioController.reGroupOperation and returns its result.
		return api.reGroupOperation(jsonObject,1001);
	}

	public void registerOemEventListener(GroupCallbackListener listener) {
		api.setControllerListener(listener);
	}

	/**
	 * Only calls GroupsManager.getGroupInfo2 with both arguments and discards the result; no
	 * listener is touched.
	 */
	public void removeOemEventListener(String string, boolean state) {
		audioHelper.getGroupInfo2(string, state);
	}

	public JSONObject sendGroupInfoRequest(String message) {
		return audioHelper.getRegroupInfo2(message);
	}

	/**
	 * Forwards the string unchanged to AudioController.deleteGroup.
	 */
	public void sendGroupMessage(String jsonObject) {
		api.deleteGroup(jsonObject);
	}

	public void sendDeleteGroupResponse(JSONObject jsonObject) {
		api.deleteGroupResponse(jsonObject);
	}

	public void registerGroupListener(JSONObject groupobj){
		api.updateGroup3(groupobj);
	}

	/**
	 * Runs in two stages. On the caller's thread it returns early during a GSM call, otherwise it
	 * updates the LED display from jsonArray's first object. It then starts a background thread
	 * for routing and speech. An exception before that thread starts, such as an empty array or a
	 * first element that is not a JSONObject, is caught by the outer handler and only printed, so
	 * nothing is spoken.
	 */
	public void speakGroupNames(JSONArray jsonArray) {
		try {
			//Not required during GSM call
			if (CallStateManager.getInstance().isGsmCallActive()) {
				LogHelper.log("com.sylenor.apis.GroupAPIImpls", "catoToSpeakGroupName  returned due to active GSM. ");
				return;
			}
			// This wrapper only feeds the log line: the array is nested as a single element and
			// not sent anywhere.
			final JSONArray jsonArrayToSend = new JSONArray();
			jsonArrayToSend.put(jsonArray);
			LogHelper.log("com.sylenor.apis.GroupAPIImpls", " catoToSpeakGroupName jsonArray = " + JsonUtil.toLogString(jsonArrayToSend));

			// The display update is skipped until AppInitManager reports initialization, and also
			// when the first object lacks any of line1, line2, grptype or eventtype. Speech below
			// proceeds either way.
			if (AppInitManager.initialized) {
				final JSONObject val = jsonArray.getJSONObject(0);
				if (val.has("line1") && val.has("line2") && val.has("grptype") && val.has("eventtype")) {
					// For user names containing either marker, the HTML entity text in line1 is
					// replaced by its rendered character followed by a space. The object is
					// changed in place, so the speech thread later reads the same modified
					// JSONObject.
					if ((GeneralUtilAccessor.getUserName().contains("tenant_alpha") || GeneralUtilAccessor.getUserName().contains("TenantBeta")) && val.has("line1")) {
						String line2 = val.getString("line1").replace("&#9906;", Html.fromHtml("&#9906;", Html.FROM_HTML_MODE_LEGACY).toString() + " ");
						val.put("line1", line2);
					}
					// Outside a PTT call and emergency state, the display handles the whole event.
					// During one, handleEvent is still used if the call is on hold; otherwise only
					// setDeviceStatus is applied.
					if (!CallStateManager.getInstance().isPttCallActive() && !EmrgCallsManager.emergencyState) {
						LedDisplayController.getInstance().handleEvent(val);
					} else {
						if (CallStateManager.getInstance().isCallOnHold()) {
							LedDisplayController.getInstance().handleEvent(val);
						} else {
							LedDisplayController.getInstance().setDeviceStatus(val);
						}
					}
				}
			}

			final JSONObject firstObject = jsonArray.getJSONObject(0);

			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// A missing or non-boolean play value leaves forcePlayParam false and is only
					// logged.
					boolean forcePlayParam = false;
					try {
						forcePlayParam = firstObject.getBoolean("play");
					} catch (Exception e) {
						LogHelper.log("com.sylenor.apis.GroupAPIImpls", "TTS API called without forcePlayParam");
					}
					final AccessibilityManager manager = (AccessibilityManager) DroidApiManager.getContext()
							.getSystemService(Context.ACCESSIBILITY_SERVICE);
					// Speech proceeds when forced by play or when touch exploration is on; with
					// neither, the thread ends without speaking.
					if ((manager != null || forcePlayParam) && (manager.isTouchExplorationEnabled() || forcePlayParam)) {
						try {
							// Marks a speech run as in progress. The finally block below clears
							// the flag on every exit, including the path where the engine is still
							// null.
							CallStateManager.getInstance().setCatoCalled(true);
							// The engine is shared through GlobalSettingsAgent and created only
							// when absent. Its onInit callback only logs, so the initialization
							// status is never checked.
							if (GlobalSettingsAgent.ttobj == null) {
								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "CATO_TO_SPEAK_GROUP_NAME Plugin tts init");
								GlobalSettingsAgent.ttobj = new TextToSpeech(
										DroidApiManager.getContext(), new TextToSpeech.OnInitListener() {

									@Override
									public void onInit(int status) {
										LogHelper.log("com.sylenor.apis.GroupAPIImpls", "CATO_TO_SPEAK_GROUP_NAME Plugin tts onInit");
									}
								});
							}
							// TextToSpeech initializes asynchronously; this short pause gives a
							// newly created engine time before the listener is set and speak is
							// called.
							Thread.sleep(100);
							LogHelper.log("com.sylenor.apis.GroupAPIImpls", "");
							if (GlobalSettingsAgent.ttobj != null) {
								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "CATO_TO_SPEAK_GROUP_NAME Plugin speak");
								final BluetoothHeadsetState btState = DroidApiManager.getInstance().getBluetoothHeadsetState2();
								//Route to BT if Audio Routing Enable button is in On State
								final PocCallAudioRouting routing = PocCallAudioRouting.getInstance(APIAgent.getOrCreateInstance().getAppContext());
								// Bluetooth is chosen only when all five conditions hold: the
								// speaker is not enabled, audio routing is enabled in settings, a
								// Bluetooth headset is connected, the wired headset is
								// disconnected, and the rotary knob headset is disconnected. For
								// example, a connected Bluetooth headset with the speaker enabled
								// gives false, so the non-Bluetooth listener and the music stream
								// are used.
								routeToBluetooth = !AudioRoutingManager.getInstance().isSpeakerEnabled() &&
										GlobalSettingsAgent.getInstance().isAudioRoutingEnabled() && btState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) &&
										DroidApiManager.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED) &&
										APIAgent.getOrCreateInstance().getRotaryKnobState().equals(RotaryKnobState.ENUM_ROTARY_KNOB_HEADSET_DISCONNECTED);
								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "CATO_TO_SPEAK_GROUP_NAME Plugin speak = " + routeToBluetooth);
								final DownloadWorker downloadWorker = DownloadWorker.PreAlarmWorkerHolder.getInstance();



									// Each run replaces the engine's single progress listener, so
									// only the listener from the latest run handles later onDone
									// calls.
									if (routeToBluetooth) {
										LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Entering setOnUtteranceProgressListener...");
										GlobalSettingsAgent.ttobj.setOnUtteranceProgressListener(new UtteranceProgressListener() {

											@Override
											public void onDone(String utteranceId) {
												GlobalSettingsAgent.getInstance(); LogHelper.log("com.sylenor.apis.GroupAPIImpls", "setOnUtteranceProgressListener : onDone " + utteranceId
														+ " ttobj.isSpeaking():" + GlobalSettingsAgent.ttobj.isSpeaking());
												GlobalSettingsAgent.getInstance();
												// isSpeaking is checked because more utterances may
												// still be queued. Routing is reset only once the
												// engine is quiet, and this is checked again after
												// the optional 1500 ms delay.
												if (GlobalSettingsAgent.ttobj.isSpeaking() == false) {
													if(routeToBluetooth && DeviceSpecificConfiguration.needsRoutingDelay() && btState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
														LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Delay added for safe routing...");
														try {
															Thread.sleep(1500);
														} catch (InterruptedException e) {
															e.printStackTrace();
														}
													}
													GlobalSettingsAgent.getInstance();
													// Routing is restored only when nothing else owns
													// the audio: no speech, announcement, speaker route,
													// call setup, hold, GSM call or active download
													// worker. btState is the value captured when the run
													// started, not a fresh reading. If it shows
													// Bluetooth connected, Bluetooth routing is reset
													// unless the device configuration skips that step;
													// otherwise alert audio is taken off the speaker.
													if (GlobalSettingsAgent.ttobj.isSpeaking() == false && CallStateManager.getInstance().isAnnouncementInProgress() == false
															&& GlobalSettingsAgent.speakerRouteActive == false && CallStateManager.getInstance().isCallInitiating() == false
															&& CallStateManager.getInstance().isCallOnHold() == false && CallStateManager.getInstance().isGsmCallActive() == false && downloadWorker.isActive()==false) {
														if (btState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
															if (DeviceSpecificConfiguration.isAndroidP() || DeviceSpecificConfiguration.isAndroidQ()) {
																routing.disableSpeakerForAndroidP();
															}
															if (DeviceSpecificConfiguration.skipsBtRoutingReset() == false) {
																routing.stopBtRoutingForChannelChange();
																routing.resetAudioRouting();
															}
														} else {
															routing.routeAlertAudioToSpeaker(false);
														}
													}
												}
											}

											@Override
											public void onError(String utteranceId) {
												LogHelper.log("com.sylenor.apis.GroupAPIImpls", "setOnUtteranceProgressListener : onError " + utteranceId);
											}

											@Override
											public void onStart(String utteranceId) {
												LogHelper.log("com.sylenor.apis.GroupAPIImpls", "setOnUtteranceProgressListener : onStart " + utteranceId);
											}

											@Override
											public void onStop(String utteranceId, boolean interrupted) {
												GlobalSettingsAgent.getInstance();
												LogHelper.log("com.sylenor.apis.GroupAPIImpls", "setOnUtteranceProgressListener: onStop interrupted: "
														+ interrupted + " ttobj.isSpeaking():" + GlobalSettingsAgent.ttobj.isSpeaking());
											}
										});
									} else {
										LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Entering setOnUtteranceProgressListener for other than BT...");
										GlobalSettingsAgent.getInstance();
										// Used when Bluetooth is not chosen. When speech ends, it
										// undoes the speaker, earpiece or hold routing that was
										// set up before speaking.
										GlobalSettingsAgent.ttobj.setOnUtteranceProgressListener(new UtteranceProgressListener() {

											@Override
											public void onDone(String utteranceId) {
												LogHelper.log("com.sylenor.apis.GroupAPIImpls",
														"setOnUtteranceProgressListener other than BT: onDone " + utteranceId);
												// Reverses the USB branch below. If a USB headset is
												// connected and the speaker route was active for
												// speaker or alert audio, the end of speech restores
												// the default audio mode and routes alerts back to
												// the speaker, unless speech or an announcement is
												// still running.
												if(DroidApiManager.getInstance().getUsbHeadsetState().equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)
														&& routing.getActiveRoutingDevice() == PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_SPEAKER
														&&  (GlobalSettingsAgent.speakerRouteActive || CallStateManager.getInstance().isAlertActive()) && downloadWorker.isActive() == false){
													GlobalSettingsAgent.getInstance(); if(GlobalSettingsAgent.ttobj.isSpeaking() == false && CallStateManager.getInstance().isAnnouncementInProgress() == false)
													{
														routing.setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
														routing.routeAlertAudioToSpeaker(true);
													}
													else
													{
														LogHelper.log("com.sylenor.apis.GroupAPIImpls","CATO announcement is going on, hence no need of audio routing..");
													}
												}
												// After speech on the earpiece route,
												// disableSpeakerPhone(true) runs once speech and
												// announcements are idle.
												if(routing.getActiveRoutingDevice() == PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_EARPICE && downloadWorker.isActive()==false) {
													GlobalSettingsAgent.getInstance(); if(GlobalSettingsAgent.ttobj.isSpeaking() == false && CallStateManager.getInstance().isAnnouncementInProgress() == false)
													{
														routing.disableSpeakerPhone(true);
													}
													else
													{
														LogHelper.log("com.sylenor.apis.GroupAPIImpls","CATO announcement is going on, hence no need of audio routing..");
													}
												}
												// During a held call, only the audio mode is
												// restored, undoing the earpiece-to-speaker switch
												// made before speaking.
												if(CallStateManager.getInstance().isCallOnHold()) {
													GlobalSettingsAgent.getInstance(); if(GlobalSettingsAgent.ttobj.isSpeaking() == false)
													{
														routing.setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
													}
												}
											}

											@Override
											public void onError(String utteranceId) {
												LogHelper.log("com.sylenor.apis.GroupAPIImpls",
														"setOnUtteranceProgressListener other than BT: onError " + utteranceId);
												// On an engine error, the shared engine is replaced
												// by a new TextToSpeech. The new engine has no
												// progress listener until the next run installs one.
												GlobalSettingsAgent.ttobj = new TextToSpeech(
														DroidApiManager.getContext(), new TextToSpeech.OnInitListener() {

															@Override
															public void onInit(int status) {
																LogHelper.log("com.sylenor.apis.GroupAPIImpls", "onError Handled CATO_TO_SPEAK_GROUP_NAME Plugin tts onInit");
															}
														});
											}

											@Override
											public void onStart(String utteranceId) {
												LogHelper.log("com.sylenor.apis.GroupAPIImpls",
														"setOnUtteranceProgressListener other than BT: onStart " + utteranceId);
											}

											@Override
											public void onStop(String utteranceId, boolean interrupted) {
												LogHelper.log("com.sylenor.apis.GroupAPIImpls", "setOnUtteranceProgressListener: onStop interrupted: ");
											}
										});
									}

								DroidApiManager.getInstance();
								AudioManager am = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "isBluetoothScoStateOn ====" + routing.isBluetoothScoStateOn());
								// Audio is moved to the Bluetooth headset before speaking. The
								// thread then waits 800 ms, plus 1500 ms more on devices that need
								// a routing delay, so the route is in place when speech starts.
								if (routeToBluetooth) {
									routing.routeAlertAudioToBtHeadset();
									LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Delay added for proper CATO Speech routing...");
									Thread.sleep(800);
								}
								if (routeToBluetooth && DeviceSpecificConfiguration.needsRoutingDelay()) {
									LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Delay added for proper CATO Speech routing...");
									Thread.sleep(1500);
								}
								// With a USB headset connected and the speaker route active, audio
								// mode goes to MODE_NORMAL, alert audio moves to the USB headset,
								// and a 100 ms pause follows. An interrupt during that pause is
								// logged and speech continues.
								if (DroidApiManager.getInstance().getUsbHeadsetState().equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)&&
										routing.getActiveRoutingDevice() == PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_SPEAKER && (GlobalSettingsAgent.speakerRouteActive || CallStateManager.getInstance().isAlertActive())) {
									LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Inside USB connected state");
									// MODE_NORMAL is set before switching
									// alert audio to the USB headset.
									routing.setAudioMode(AudioManager.MODE_NORMAL);
									routing.routeAlertAudioToUsbHeadset();
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										LogHelper.logException("com.sylenor.apis.GroupAPIImpls", e);
									}
								}
								// On hold with audio on the earpiece, the speakerphone is enabled
								// so the speech is heard; the listener's hold branch restores the
								// mode afterwards.
								if (CallStateManager.getInstance().isCallOnHold()
										&& (routing.getActiveRoutingDevice() == PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_EARPICE)) {
									routing.enableSpeakerPhone();
								}

								// Speech plays on the music stream by default and on the
								// voice-call stream when routed to Bluetooth.
								String streamParam = String.valueOf(AudioManager.STREAM_MUSIC);
								if (true == routeToBluetooth) {
									streamParam = String.valueOf(AudioManager.STREAM_VOICE_CALL);

								}

								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "streamParam is: " + streamParam);

								if (utteranceParams==null) {

									utteranceParams = new HashMap();

								}

								if (utteranceParams != null) {

									// These keys match TextToSpeech engine parameters. The
									// utterance id is the same on every run, which lets the
									// progress listener get callbacks, and volume 1 is the top of
									// the engine's range.
									utteranceParams.put("utteranceId", "messageID");
									utteranceParams.put("streamType", streamParam);
									utteranceParams.put("volume", String.valueOf(1));

								}

								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "isForceTTSNeeded : "
										+ forcePlayParam);

								GlobalSettingsAgent.getInstance();
								GlobalSettingsAgent.ttobj.setPitch(1.0f);
								// Forced speech flushes the queue (queue mode 0) but plays only if
								// forced announcements are enabled or privacy mode equals 2;
								// otherwise nothing is spoken. Unforced speech is appended (queue
								// mode 1) without these checks. On devices flagged by
								// isRealwearDevice, the text goes to sendTtsBroadcast instead of
								// the engine. Models whose name contains the marker string wait
								// 500 ms first.
								if (forcePlayParam) {
									String mText = firstObject.getString("str");
									if (GlobalSettingsAgent.getInstance().isForceAnnouncementEnabled()) {
										if (DeviceSpecificConfiguration.isRealwearDevice()) {
											speakWithTts(GroupsBackend.this, mText);
										} else {
											if (Build.MODEL.contains("MSLB-MKZ")) {
												Thread.sleep(500);
											}
											GlobalSettingsAgent.getInstance();
											GlobalSettingsAgent.ttobj.speak(mText, 0, utteranceParams);
											LogHelper.log("com.sylenor.apis.GroupAPIImpls", "PsetOnUtteranceProgressListener : onStart:"
													+ utteranceParams);
										}
									} else if (GlobalSettingsAgent.getInstance().getPrivacyMode() == 2) {
										if (DeviceSpecificConfiguration.isRealwearDevice()) {
											speakWithTts(GroupsBackend.this, mText);
										} else {
											if (Build.MODEL.contains("MSLB-MKZ")) {
												Thread.sleep(500);
											}
											GlobalSettingsAgent.getInstance();
											GlobalSettingsAgent.ttobj.speak(mText, 0, utteranceParams);
											LogHelper.log("com.sylenor.apis.GroupAPIImpls",
													"Played announcement while privacy mode off Str is :"
															+ mText);
										}
									}
								} else {
									if (DeviceSpecificConfiguration.isRealwearDevice()) {
										speakWithTts(GroupsBackend.this, firstObject.getString("str"));
									} else {
										if (Build.MODEL.contains("MSLB-MKZ")) {
											Thread.sleep(500);
										}
										GlobalSettingsAgent.getInstance();
										GlobalSettingsAgent.ttobj.speak(firstObject.getString("str"), 1, utteranceParams);
									}
								}
								CallStateManager.getInstance().setCatoCalled(false);
							}
						} catch (JSONException e) {
							LogHelper.log("com.sylenor.apis.GroupAPIImpls",
									"Exception while playing TTS :" + e.getMessage());
							e.printStackTrace();
						} catch (InterruptedException e) {
							LogHelper.log("com.sylenor.apis.GroupAPIImpls",
									"InterruptedException while playing TTS :" + e.getMessage());
							e.printStackTrace();
						} finally {
							CallStateManager.getInstance().setCatoCalled(false);
						}
					}
				}

			});
			thread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static entry point that the anonymous thread uses to reach the instance broadcast method.
	 */
	public static void speakWithTts(GroupsBackend groupsBackend, String pStringToSpeak) {
		groupsBackend.sendTtsBroadcast(pStringToSpeak);
	}

	/**
	 * Sends a broadcast with a fixed action carrying the text, the fixed id 34 and a false pause
	 * flag, under the keys held in textKey and pauseRecognizerKey. It bypasses the shared engine,
	 * so no progress listener or routing applies.
	 */
	public final void sendTtsBroadcast(String pStringToSpeak) {
		LogHelper.log("com.sylenor.apis.GroupAPIImpls",
				"catoToSpeakGroupName sendTTSBroadcast for Realwear");

		Intent broadcastIntent = new Intent("com.realwear.ttsservice.intent.action.TTS");

		broadcastIntent.putExtra(textKey, pStringToSpeak);
		broadcastIntent.putExtra("tts_id", 34);
		broadcastIntent.putExtra(pauseRecognizerKey, false);
		DroidApiManager.getContext().sendBroadcast(broadcastIntent);
	}

	/**
	 * Synchronous counterpart of the speech thread. It uses the same play and accessibility gate
	 * and the same force rules, but does no routing, sets no listener, skips the display update
	 * and passes null speak parameters.
	 */
	public void updateGroupSpeech(JSONObject dataObject) {
		boolean isForceTTSNeeded = false;
		try {
			isForceTTSNeeded = dataObject.getBoolean("play");
		} catch (Exception e) {
			LogHelper.log("com.sylenor.apis.GroupAPIImpls", "TTS API called without forcePlayParam");
			isForceTTSNeeded = false;
		}
		try {
			final AccessibilityManager manager = (AccessibilityManager) DroidApiManager.getContext()
					.getSystemService(Context.ACCESSIBILITY_SERVICE);
			if ((manager != null || isForceTTSNeeded) && (manager.isTouchExplorationEnabled() || isForceTTSNeeded)) {
				try {
					// Unlike the thread path, there is no pause after creating the engine, so
					// speak may run before initialization finishes. The 200 ms sleep inside onInit
					// delays only the callback.
					if (GlobalSettingsAgent.ttobj == null) {
						LogHelper.log("com.sylenor.apis.GroupAPIImpls", "UPDATE_GROUP Plugin tts init");
						GlobalSettingsAgent.ttobj = new TextToSpeech(DroidApiManager.getContext(),
								new TextToSpeech.OnInitListener() {

									@Override
									public void onInit(int status) {
										if (status == TextToSpeech.SUCCESS) {
											LogHelper.log("com.sylenor.apis.GroupAPIImpls", "UPDATE_GROUP Plugin tts onInit");
										} else {
											LogHelper.log("TAG", "Initilization Failed!");
										}
										try {
											Thread.sleep(200);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								});
					}
					GlobalSettingsAgent.getInstance();
					if (GlobalSettingsAgent.ttobj != null) {
						LogHelper.log("com.sylenor.apis.GroupAPIImpls", "UPDATE_GROUP Plugin speak");
						if (isForceTTSNeeded) {
							String mText = dataObject.getString("str");
							if (GlobalSettingsAgent.getInstance().isForceAnnouncementEnabled()) {
								GlobalSettingsAgent.getInstance();
								GlobalSettingsAgent.ttobj.speak(mText, 0, null);
								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Played announcement for :" + mText);
							} else if (GlobalSettingsAgent.getInstance().getPrivacyMode() == 2) {
								GlobalSettingsAgent.getInstance();
								GlobalSettingsAgent.ttobj.speak(mText, 0, null);
								LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Played announcement while privacy mode off Str is :"
										+ mText);
							}
						} else {
							String mText = dataObject.getString("str");
							// If prEmptonGoing is present and true, current speech is stopped
							// before the text is queued. Without the key, already queued speech is
							// kept.
							if (dataObject.has("prEmptonGoing")) {
								if (dataObject.getBoolean("prEmptonGoing")) {
									GlobalSettingsAgent.getInstance();
									GlobalSettingsAgent.ttobj.stop();
								}
							}
							GlobalSettingsAgent.getInstance();
							GlobalSettingsAgent.ttobj.speak(mText, 1, null);
						}
					}
				} catch (JSONException e) {
					LogHelper.log("com.sylenor.apis.GroupAPIImpls", "Exception while playing TTS :" + e.getMessage());
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
