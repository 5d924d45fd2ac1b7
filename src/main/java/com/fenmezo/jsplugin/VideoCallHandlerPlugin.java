/*
 * Receives video-call actions from the Cordova JavaScript layer and forwards each to the
 * CallBridge singleton, passing the raw argument array through. The call-placing branches send OK
 * to JavaScript before the bridge is asked to place the call. Ending or resetting a call is handed
 * to the Cordova thread pool. Most other actions call the bridge and return true without sending a
 * result. A null args, a disallowed platform view, an unknown action or any caught exception ends
 * in an ERROR result and a false return.
 */
package com.fenmezo.jsplugin;

import com.evtara.ptt.PocApplication;

import obfuscated.AppLogger;
import obfuscated.AppNotificationMgr;
import obfuscated.AppPreferences;
import obfuscated.CallBridge;
import obfuscated.CallMode;
import obfuscated.VideoCallRequestType;
import obfuscated.LifeCycleDelegator;
import obfuscated.NotificationHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCallHandlerPlugin extends CordovaPlugin {
	/**
	 * Action names are instance constants compared with String.equals, so the JavaScript side must
	 * send them exactly.
	 */
	private final String TAG = "com.fenmezo.jsplugin.VideoCallHandlerPlugin";

	private final String VIDEO_CALL_TYPE_PRIVATE = "makePrivateVideoCall";
	private final String VIDEO_CALL_TYPE_ADHOC = "makeAdhocVideoCall";
	private final String VIDEO_CALL_TYPE_GROUP = "makeGroupVideoCall";
	private final String END_VIDEO_CALL = "endVideoCall";
	private final String RESET_VIDEO_CALL_INSTANCE = "resetVideoCallInstance";
	private final String TOGGLE_SPEAKER = "toggleSpeaker";
	private final String SET_VIDEO_CALL_PARAMS = "setVideoCallParams";
	private final String VIDEO_CAMERA_FLIP = "videoCallCameraFlip";
	private final String INCOMING_VIDEO_CALL_ACCEPTED = "videoCallAccepted";
	private final String INCOMING_VIDEO_CALL_DECLINED = "videoCallDeclined";
	private final String REQUEST_MEDIA_TRANSMISSION = "requestMediaTransmission";
	private final String SHOW_HIDE_SURFACE_VIEW = "setPlatformView";
	private final String RESET_TONE_PLAY = "resetTonePlay";
	private final String START_STOP_STREAM = "startStopStream";
	private final String MUTE_UNMUTE_MIC = "muteUnmuteVideoMic";
	private final String MUTE_UNMUTE_SPEAKER = "onOffVideoSpeaker";

	
	
	/*
	 * (non-Javadoc)
	 *
	 * @see org.apache.cordova.CordovaPlugin#execute(java.lang.String,
	 * org.json.JSONArray, org.apache.cordova.CallbackContext)
	 */
	@Override
	public boolean execute(final String action, final JSONArray args,
			final CallbackContext callbackContext) {
			try {
				// Fetched before the branches and captured by the Runnables below, which compiles
				// only because it is never reassigned after this line.
				CallBridge bridge = CallBridge.getInstance();
				// Only a fixed text is logged; the argument contents are not written out.
				if (args != null) {
					AppLogger.log(TAG, "VideoCallHandlerPlugin UI -> Platform "
							+ "JSON" );
				}
				if (action.equals(VIDEO_CALL_TYPE_PRIVATE)) {
					AppLogger.logEvent(AppLogger.CATEGORY,
							AppLogger.PRIORITY, AppLogger.LEVEL,
							"CALLED VIDEO_CALL_TYPE_PRIVATE Plugin");
					// The three call-placing branches share this shape and differ only in
					// VideoCallRequestType: PRIVATE, GROUP or ADHOC_GROUP.
					if (args == null) {
						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.ERROR));
						return false;
					} else {
						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.OK));

						bridge.makeCall(CallMode.ENUM_CALL_MODE_VIDEO,
								VideoCallRequestType.ENUM_CALL_PRIVATE, args);

						return true;
					}

				} else if (action.equals(VIDEO_CALL_TYPE_GROUP)) {
					AppLogger.logEvent(AppLogger.CATEGORY,
							AppLogger.PRIORITY, AppLogger.LEVEL,
							"CALLED " + "CALL_TYPE_PRE_ARRANGED_GROUP"
									+ " Plugin");
					if (args == null) {
						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.ERROR));
						return false;
					} else {

						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.OK));
						bridge.makeCall(CallMode.ENUM_CALL_MODE_VIDEO,
								VideoCallRequestType.ENUM_CALL_GROUP, args);
						return true;
					}

				} else if (action.equals(VIDEO_CALL_TYPE_ADHOC)) {
					AppLogger.logEvent(AppLogger.CATEGORY,
							AppLogger.PRIORITY, AppLogger.LEVEL,
							"CALLED VIDEO_CALL_TYPE_ADHOC Plugin");

					if (args == null) {
						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.ERROR));
						return false;

					} else {
						// The result is discarded. The call only checks that the first element is
						// a JSON array, so a malformed ad hoc request throws and ends in ERROR
						// before OK is sent.
						args.getJSONArray(0);
						callbackContext.sendPluginResult(new PluginResult(
								PluginResult.Status.OK));
						bridge.makeCall(CallMode.ENUM_CALL_MODE_VIDEO,
								VideoCallRequestType.ENUM_CALL_ADHOC_GROUP, args);
						return true;
					}

				} else if (action.equals(END_VIDEO_CALL)) {
					// Parsed on the calling thread, so a missing or non-object first argument
					// fails here with ERROR. The end itself runs later on the pool, and no result
					// is sent.
					final JSONObject callParams = args.getJSONObject(0);
					cordova.getThreadPool().execute(new Runnable() {
					    public void run() {
							bridge.endCall(CallMode.ENUM_CALL_MODE_VIDEO,
									callParams);
					    }
					});
					 return true;
				} else if (action.equals(RESET_VIDEO_CALL_INSTANCE)) {
					AppLogger.logEvent(AppLogger.CATEGORY,
							AppLogger.PRIORITY, AppLogger.LEVEL,
							"CALLED RESET_VIDEO_CALL_INSTANCE Plugin");
					// Runs on the thread pool like the end branch. It does not read args, so it
					// proceeds even when args is null.
					cordova.getThreadPool().execute(new Runnable() {
						public void run() {
							bridge.resetVideoCallInstance();
						}
					});
					return true;
				} else if (action.equals(TOGGLE_SPEAKER)) {
					// From here on, a branch with null args skips its return and falls through to
					// the ERROR result. With args present, most of these return true without
					// sending a result.
					if (args != null) {
						bridge.setToggleSpeakerState(
								CallMode.ENUM_CALL_MODE_VIDEO, args);
						return true;
					}
				}else if (action.equals(SET_VIDEO_CALL_PARAMS)) {
					if (args != null) {
						bridge.setVideoCallParams(args);
						return true;
					}
				}else if (action.equals(VIDEO_CAMERA_FLIP)) {
					if (args != null) {
						bridge.flipCamera(args);
						return true;
					}
				}else if(action.equals(INCOMING_VIDEO_CALL_ACCEPTED)){
					if(args != null){
						bridge.acceptVideoCall(args);
						// The incoming-call notification is cleared only after the bridge accepts.
						// If acceptVideoCall throws, the notification stays and ERROR is sent.
						AppNotificationMgr.clearIncomingVideoCallAlertNotification(PocApplication.applicationContext,NotificationHelper.VIDEO_CALL_NOTIFY_ID);
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
						return true;
					}
				}else if(action.equals(INCOMING_VIDEO_CALL_DECLINED)){
					if(args != null){
						// Here the notification is cleared first and the call is declined second.
						// If a video call is still flagged active afterwards, the lifecycle
						// delegate stops it.
						AppNotificationMgr.clearIncomingVideoCallAlertNotification(PocApplication.applicationContext,NotificationHelper.VIDEO_CALL_NOTIFY_ID);
						bridge.declineVideoCall(args);
						if(AppPreferences.getInstance().isVideoCallActive()){
							LifeCycleDelegator.getInstance().stopCall();
						}
						return true;
					}
				}else if(action.equals(SHOW_HIDE_SURFACE_VIEW)){
					if(args != null){
						// When the preference forbids the platform view, nothing is done and the
						// branch ends in ERROR with false.
						if(AppPreferences.getInstance().isPlatformViewAllowed()){
							bridge.setPlatformView(args);
							return true;
						}
					}
				}else if (action.equals(REQUEST_MEDIA_TRANSMISSION)) {
					if (args != null) {
						bridge.requestMediaTransmission(args);
						return true;
					}
				} else if(action.equals(RESET_TONE_PLAY)){
					if(args != null){
						bridge.resetTonePlay(args);
						return true;
					}
				}else if(action.equals(START_STOP_STREAM)){
					if(args != null){
						bridge.startStopStream(args);
						return true;
					}
				}else if(action.equals(MUTE_UNMUTE_MIC)){
					if(args != null){
						bridge.muteUnmuteMic(args);
						return true;
					}
				}else if(action.equals(MUTE_UNMUTE_SPEAKER)){
					if(args != null){
						bridge.onOffSpeaker(args);
						return true;
					}
				}
			} catch (Exception e) {
				AppLogger.log(TAG,
						"Exception in VideoCallHandlerPlugin execute() : "
								+ e.getMessage());
			}
			// Shared exit for every unmatched or refused action and for caught exceptions. False
			// tells Cordova the action was not handled.
			callbackContext.sendPluginResult(new PluginResult(
					PluginResult.Status.ERROR));
			return false;
	}
}
