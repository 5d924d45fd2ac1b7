/*
 * Receives named actions from the Cordova JavaScript bridge and routes each one to notification,
 * media, preference or background work. execute compares the action string against the constant
 * names declared below. Four branches hand their work to Cordova's shared thread pool and return
 * true at once, so any reply to the JavaScript callback comes later from that worker, if at all.
 * cblRequest runs instead on a private pool of daemon threads built in the constructor, while the
 * NTP and database-time actions run on the calling thread. The notification branches read fields
 * from the first JSON object in args and call the event handler obtained from LifecycleApiBridge,
 * choosing which call to make from FeatureFlags and AppPreferences.
 */
package com.fenmezo.couchbase;

import android.text.Html;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import obfuscated.ActivityTracker;
import obfuscated.AlertType;
import obfuscated.AppLogger;
import obfuscated.AppNotificationMgr;
import obfuscated.AppPreferences;
import obfuscated.Constants;
import obfuscated.FeatureFlags;
import obfuscated.GeneralUtilAccessor;
import obfuscated.LifecycleApiBridge;
import obfuscated.MediaDataHelper;
import obfuscated.PtxMessageType;
import obfuscated.StringResources;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTXMgmtPlugin extends CordovaPlugin {
	
    /**
     * Each name is compared with String.equals in execute, so the JavaScript side must send the
     * exact, case-sensitive spelling.
     */
    private final String savePtxMessage       = "savePtxMessage";
    private final String resavePtxMessage     = "resavePtxMessage";
    private final String forwardPtxMessage    = "forwardPtxMessage";
    private final String getPtxAttachment     = "getPtxAttachment";
    private final String deletePtxMessage     = "deletePtxMessage";
    private final String saveToGallery        = "saveToGallery";
    private final String pushNotify        = "pushNotify";
    private final String clearNotifications        = "clearNotifications";
    private final String setMapsStatsData        = "setMapsStatsData";
    private final String setNtpDiff        = "setNtpDiff";
    private final String getNtpDiff        = "getNtpDiff";
    private final String cblRequest        = "cblRequest";
    private final String GLSS        = "getLastSequenceSeed";
    private final String getDbCreateTime        = "getDbCreateTime";
    /**
     * Kept apart from Cordova's shared pool and used only by the cblRequest branch; a cached pool
     * starts threads on demand and reuses idle ones.
     */
    ExecutorService cacheExecutorService;
    private String TAG = "Sync";

	public PTXMgmtPlugin() {
        // Workers are marked daemon so an idle pool does not keep the process alive, and they all
        // share the name WSWorker, which sets them apart in thread listings.
        cacheExecutorService = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                thread.setDaemon(true);
                thread.setName("WSWorker");
                return thread;
            }
        });
	}

    private void takeActionOnWSMessage(JSONObject tempCbl) {
    }
	
	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		// Wraps args as the single element of a new array; only the pushNotify log line reads it.
		final JSONArray array = new JSONArray();
		array.put(args);
		AppLogger.log("PTXMgmtPlugin", "---- execute. Action:"+action);
		// The whole args array is passed on, and this branch never calls callbackContext, so the
		// JavaScript side gets no completion signal from here.
		if(action.equals(saveToGallery)){
			cordova.getThreadPool().execute(new Runnable() {
	            @Override
	            public void run() {
	            	MediaDataHelper.getInstance().saveToGallery(args);
	            }
	        });
			return true;
		}else if(action.equals(pushNotify)){
			cordova.getThreadPool().execute(new Runnable() {
	            @Override
	            public void run() {
	                try {
	                	AppLogger.log("PTXMgmtPlugin", "---- pushNotify ------" +GeneralUtilAccessor.copyJsonArray(array));
	                	JSONObject obj = args.getJSONObject(0);
		        	    String type = obj.getString("type");
                        AppLogger.log(TAG, "type" + type);
                        // The type field selects one of four notification kinds; any other type
                        // shows nothing and still reaches the success call.
                        if(type.equals("geo_fence_cross_notify_req")){
		        	    	AppLogger.log("PTXMgmtPlugin", "---- geo_fence_cross_notify_req ------");
		        	    	String msgId = obj.getString("msg_id");
		        	    	// Html.fromHtml with flag 0 turns markup into plain text. Inside run,
		        	    	// the local named action holds the subtitle and hides the execute
		        	    	// parameter of the same name.
		        	    	String instruction = Html.fromHtml(obj.getString("text"), 0).toString();
		        	    	String action = Html.fromHtml(obj.getString("subtitle"), 0).toString();
		        	    	String appName = obj.getString("title");
		        	    	// Only the first entry of fence_crossed is read. An empty array makes
		        	    	// getJSONObject throw, and the catch below ends the task without a
		        	    	// callback.
		        	    	JSONArray jArr = obj.getJSONArray("fence_crossed");
		        	    	JSONObject childObj = jArr.getJSONObject(0);
		        	    	String crossedMDN = childObj.getString("mdn");
		        	    	String crossedContactName = childObj.getString("contact_name");
		        	    	String geoFenceName = childObj.getString("group");
                            // grpId is read before the mode check, so a missing grpId throws even
                            // when the non-secure call, which doesn't take it, would be used.
                            String groupId = obj.getString("grpId");
		        	    	AppLogger.log("PTXMgmtPlugin", "member:"+crossedMDN+"name:Tag-NAME:("+crossedContactName+")group:Tag-NAME:("+geoFenceName+")");
		        	    	if(FeatureFlags.isSecureMode()){
                                LifecycleApiBridge.Companion.get().getEventHandler().showGroupGeoFenceNotification(ActivityTracker
                                        .getContext(), crossedMDN, crossedContactName,
                                        geoFenceName, msgId, instruction,
                                        action, appName, groupId);
		        	    	}else{
                                LifecycleApiBridge.Companion.get().getEventHandler()
                                        .showGeoFenceNotification(ActivityTracker.getContext(), crossedMDN,
                                                crossedContactName, geoFenceName,
                                                msgId, instruction, action, appName);
		        	    	}
                            // The extra message-handler notice is sent only when the feature flag
                            // is on, PTX is enabled and PTX is not suppressed.
                            if(FeatureFlags.isAppFeatureEnabled() && AppPreferences.isPtxEnabled() && !AppPreferences.isPtxSuppressed())
                                ActivityTracker.getMessageHandler().notifyGeoFenceCrossed(action);
		        	    	
                        }else if(type.equals("video_call_notify")){
		        	    	AppLogger.log("PTXMgmtPlugin", "---- video_call_notify------");
		        	    	// getLong and getInt throw JSONException when the key is missing or
		        	    	// not numeric, which skips the notification and the callback.
		        	    	long videoCallId = obj.getLong("videoCallId");
		        	    	int callType = obj.getInt("callType");

                            JSONObject key = obj.getJSONObject("stringToDisplay");
        	    			String callTypeString = key.getString("callTypeString");
        	    			String accept = key.getString("accept");
        	    			String decline = key.getString("decline");
        	    			String title = key.getString("title");
        	    			String displayStr = key.getString("subtitle");
		        		    AppLogger.log("PTXMgmtPlugin", "videoCallId:"+videoCallId+"callType:Tag-NAME:("+displayStr+")");
                            LifecycleApiBridge.Companion.get().getEventHandler()
                                    .showVideoCallNotification(ActivityTracker.getContext(), title, displayStr,
                                            videoCallId, callType, callTypeString, accept,
                                            decline);
                            JSONArray videoCallData = new JSONArray();
                            // Replaces the shared pending list with a fresh one that holds only
                            // this call, so a second video call notice discards the first one's
                            // details.
                            AppPreferences.pendingVideoCallData = new JSONArray();
                            JSONObject callDetailData = new JSONObject();
                            callDetailData.put("videoCallId", videoCallId);
                            callDetailData.put("callType", callType);
                            callDetailData.put("title", title);
                            callDetailData.put("subtitle", displayStr);
                            callDetailData.put("type", type);
                            callDetailData.put("callTypeString", callTypeString);
                            callDetailData.put("accept", accept);
                            callDetailData.put("decline", decline);
                            AppPreferences.pendingVideoCallData.put(callDetailData);
                            videoCallData.put(AppPreferences.pendingVideoCallData);
                        }else if(type.equals("ptx_notify_req")){
                                // When meta_sync_required is true, only text and ptx_msg_ref_id
                                // are read; the title becomes the app name and the thread id is
                                // empty.
                                boolean isMetaSyncRequired = obj.getBoolean("meta_sync_required");

                                AppLogger.log("PTXMgmtPlugin", "isMetaSyncRequired:=> " + isMetaSyncRequired);

                                String textMessage = obj.getString("text");
                                String ptxMsgRefId = obj.getString("ptx_msg_ref_id");
                                String title = null;
                                String threadId =null;
                                PtxMessageType ptxMessageType = PtxMessageType.PTX_TEXT;
                                if(!isMetaSyncRequired) {
                                    threadId = obj.getString("thread_id");
                                    title = obj.has("title") ? obj.getString("title")
                                            : null;
                                    textMessage = obj.getString("text");
                                    String contentType = obj.getString("content_type");
                                    boolean unreadStatus = obj.has("unReadStatus") ?
                                            obj.getBoolean("unReadStatus") : false;
                                    // An empty text is replaced by the content type so the notice
                                    // shows something. For example, text "" with content_type
                                    // "video" displays "video".
                                    if (textMessage.equals("")) {
                                        textMessage = contentType;
                                    }
                                    // Content types are matched ignoring case; a type not listed
                                    // here keeps the default PTX_TEXT.
                                    if (contentType.equalsIgnoreCase("image")) {
                                        ptxMessageType = PtxMessageType.PTX_IMAGE;
                                        if (textMessage.equals("")) {
                                            textMessage = contentType;
                                        }
                                    } else if (contentType.equalsIgnoreCase("Voice Message")) {
                                        ptxMessageType = PtxMessageType.PTX_AUDIO;
                                        if (textMessage.equals("")) {
                                            textMessage = contentType;
                                        }
                                    } else if (contentType.equalsIgnoreCase("video")) {
                                        ptxMessageType = PtxMessageType.PTX_VIDEO;
                                        if (textMessage.equals("")) {
                                            textMessage = contentType;
                                        }
                                    } else if (contentType.equalsIgnoreCase("location")) {
                                        ptxMessageType = PtxMessageType.PTX_LOCATION;
                                        if (textMessage.equals("")) {
                                            textMessage = contentType;
                                        }
                                    } else if (contentType.equalsIgnoreCase("file")) {
                                        ptxMessageType = PtxMessageType.PTX_FILE;
                                        if (textMessage.equals("")) {
                                            textMessage = contentType;
                                        }
                                    }
                                    LifecycleApiBridge.Companion.get().getEventHandler().setPtxState(
                                            ActivityTracker.getContext(), true);
                                }else{
                                    title = ActivityTracker.getContext().getString(StringResources.str_app_name);
                                    LifecycleApiBridge.Companion.get().getEventHandler().setPtxState(ActivityTracker.getContext(), true);
                                    threadId = "";
                                }
                                if(FeatureFlags.isSecureMode()) {
                                    // ptx_msg_ref_id is parsed as hexadecimal, so "1a" gives 26,
                                    // which then serves as the notification id. intValue keeps
                                    // only the low 32 bits, so references that differ only above
                                    // the eighth hex digit give the same id. A non-hex string
                                    // throws NumberFormatException and is caught below.
                                    BigInteger bi = new BigInteger(ptxMsgRefId, 16);
                                    AppLogger.log(TAG, "ptxID id-------" + ptxMsgRefId
                                            + " hex id-------- " + bi + " int id-------- " + bi
                                            .intValue());
                                    // A notice whose id matches the one the user dismissed is
                                    // dropped, and the task returns without calling success.
                                    if (AppPreferences.getPtxCounter().getDismissedPtxId() == bi
                                            .intValue()) {
                                        AppLogger.log(TAG, "returning as user has dismissed this " +
                                                "notification");
                                        return;
                                    }

                                    // The map pairs each integer notification id with its hex
                                    // reference string, and containsValue checks the strings.
                                    HashMap<Integer, String> notificationTags = AppNotificationMgr
                                            .getNotificationTags();
                                    if(notificationTags!=null)
                                        AppLogger.log(TAG, "Is this an update for previous notification? " +
                                            notificationTags.containsValue(ptxMsgRefId));

                                    // if the tag exists then remove it from the map, else record it
                                    if (!notificationTags.containsValue(ptxMsgRefId)) {
                                        // A reference seen for the first time is stored under its
                                        // integer id. The next arrival of the same reference
                                        // removes that entry, and a third arrival stores it again.
                                        AppNotificationMgr.putNotificationTag(bi.intValue(),
                                                ptxMsgRefId);
                                    } else {
                                        if (notificationTags.containsValue(ptxMsgRefId))
                                            AppNotificationMgr.getNotificationTags().remove(bi
                                                    .intValue());
                                    }
                                    // The count goes up for every notice that passes the dismissed
                                    // check, repeat references included.
                                    AppPreferences.getPtxCounter().incrementPtxCount();
                                    AppLogger.log(TAG, "ptx_notify_req Ptx Messages count is:=== "
                                            + AppPreferences.getPtxCounter().getPtxCount());
                                    LifecycleApiBridge.Companion.get().getEventHandler()
                                            .showPtxNotification(ActivityTracker.getContext(),
                                                    title, isMetaSyncRequired,
                                                    AlertType.ENUM_PTX_MSG, true,
                                                    textMessage, threadId, ptxMessageType,
                                                    bi.intValue(), ptxMsgRefId);
                                    if(FeatureFlags.isAppFeatureEnabled() && AppPreferences.isPtxEnabled() && !AppPreferences.isPtxSuppressed())
                                        ActivityTracker.getMessageHandler().notifyPtxMessage(ptxMessageType, title, textMessage);
                                }else {
                                    // Outside secure mode, a message that needs meta sync shows
                                    // nothing and returns without calling success.
                                    if (isMetaSyncRequired == true) {
                                        AppLogger.log("PTXMgmtPlugin", "Dont post the notification as Macro is disabled");
                                        return;
                                    }
                                    LifecycleApiBridge.Companion.get().getEventHandler().
                                            showIpaNotification(ActivityTracker.getContext(), title
                                                    , "Sample Messenger", AlertType.ENUM_PTX_MSG, true,
                                                    textMessage);
                                }
                            }else if(type.equalsIgnoreCase("preAlarm_notify")){
                                // The stringToDisplay object is passed to the handler as it is,
                                // and only when pre-alarms are not suppressed.
                                if(!AppPreferences.isPreAlarmSuppressed()) {
                                    JSONObject key = obj.getJSONObject("stringToDisplay");
                                    LifecycleApiBridge.Companion.get().getEventHandler()
                                            .showPreAlarmNotification(key);
                                }
		        	       }
                        // Reached only when no exception was thrown and no branch returned early,
                        // so JavaScript hears success only after the notice work has finished.
                        callbackContext.success();
                    	} catch (Exception e) {
                    		// Failures are only logged. The callback is never completed here, so
                    		// the JavaScript error handler is not called.
                    		AppLogger.log("PTXMgmtPlugin. Exception", e.getMessage());
                    		e.printStackTrace();
                    	}
	            }
	        });
			return true;
		}else if(action.equals(clearNotifications)){
			cordova.getThreadPool().execute(new Runnable() {
	            @Override
	            public void run() {
                    // Clear all the existing ptx notifications
                    try {
                        // In secure mode the PTX state is set to false and then back to true
                        // before the count notification is cleared. Other modes clear the PTX
                        // notification directly.
                        if (FeatureFlags.isSecureMode()) {
                            LifecycleApiBridge.Companion.get().getEventHandler()
                                    .setPtxState(ActivityTracker.getContext(), false);
                            LifecycleApiBridge.Companion.get().getEventHandler()
                                    .setPtxState(ActivityTracker.getContext(), true);
                            // clearing the Messages notifications
                            LifecycleApiBridge.Companion.get().getEventHandler()
                                    .clearPtxCountNotification(ActivityTracker.getContext());
                        } else {
                            LifecycleApiBridge.Companion.get().getEventHandler()
                                    .clearPtxNotification(ActivityTracker.getContext());
                        }
                        // Only in test mode does this action also read arguments, marking the
                        // given thread read or unread. A missing field throws after the
                        // notifications were already cleared, and success is then skipped.
                        if(FeatureFlags.isTestMode()) {
                            JSONObject jsonObj = args.getJSONObject(0);
                            boolean unReadStatus = jsonObj.getBoolean("unReadStatus");
                            String threadID = jsonObj.getString("threadId");
                            ActivityTracker.getMessageHandler()
                                    .updateThreadRead(threadID, unReadStatus);
                        }
                        callbackContext.success();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
	            }
	        });
			return true;
		}else if(action.equals(this.setMapsStatsData)){
			cordova.getThreadPool().execute(new Runnable() {
	            @Override
	            public void run() {
	            	try {
	            		// The first argument must be a JSON object; otherwise getJSONObject throws
	            		// and only the log entry records it.
	            		AppLogger.log("PTXMgmtPlugin", "---- setMapsStatsData ------"+args.toString());
	            		JSONObject jObj = args.getJSONObject(0);
	            		MediaDataHelper.getInstance().setMapsStatsData(jObj);
					} catch (Exception e) {
						AppLogger.log("PTXMgmtPlugin", "---- Exception in  setMapsStatsData------"+e.getMessage());
						e.printStackTrace();
					}
	            }
	        });
			return true;
		}else if(action.equals(this.setNtpDiff)){
			// Runs on the calling thread. The integer in args[0] is stored under the NTP key in
			// the preference file named after the package with "_preferences_new" appended. apply
			// writes asynchronously, so the value is visible in memory at once but saved to disk
			// later.
			try{
				AppLogger.log("PTXMgmtPlugin", "NTP_DIFF > "+args.getInt(0));
				GeneralUtilAccessor.getSharedPreferences(ActivityTracker.getContext(),  ActivityTracker.getContext().getPackageName() + "_preferences_new").edit().putInt(Constants.getNtpDiffKey(), args.getInt(0)).apply();
			}catch(Exception e){
				AppLogger.log("PTXMgmtPlugin", "Exception! while setting NTP_DIFF > "+e.getMessage());
				// A missing or non-integer argument returns false, which Cordova reports to
				// JavaScript as a failure. A successful store sends no callback.
				return false;
			}
			return true;
		}else if(action.equals(this.getNtpDiff)){
			// The args are handed over unchanged, and this method sends no result itself.
			MediaDataHelper.getInstance().getNtpDiff(args);
			return true;
		}
        else if (action.equals(this.cblRequest)){
            // The first argument is read on the calling thread before the handoff, so a missing or
            // non-object value throws JSONException out of execute instead of inside the worker.
            final JSONObject tempCbl = args.getJSONObject(0);
            cacheExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions from the worker are logged here and never reach the
                        // JavaScript callback.
                        takeActionOnWSMessage(tempCbl);
                    }catch (Exception e) {
                        AppLogger.log("PTXMgmtPlugin", "---- Exception in  cblRequest------"+e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }
        else if(action.equals(this.getDbCreateTime))
		{
			AppLogger.log("PTXMgmtPlugin", "getDbCreateTime > ");
			long dbCreateTime = 0;
			// Reads from the same preference file as setNtpDiff, and gives 0 when no creation time
			// was ever stored.
			dbCreateTime = GeneralUtilAccessor.getSharedPreferences(ActivityTracker.getContext(),  ActivityTracker.getContext().getPackageName() + "_preferences_new").getLong(Constants.getDbCreateTimeKey(), 0L);
			AppLogger.log("PTXMgmtPlugin", "getDbCreateTime: " +dbCreateTime);
			// The time is sent as a numeric OK result; Cordova keeps the callback open only when
			// keepCallback is set, which it isn't here.
			PluginResult result = new PluginResult(PluginResult.Status.OK, dbCreateTime);
			callbackContext.sendPluginResult(result);
		}
		// Any action not matched above ends here, and Cordova reports it as invalid.
		return false;
	}
}
