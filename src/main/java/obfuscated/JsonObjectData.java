/*
 * Builds the org.json arrays and objects that the UI layer receives for call history, incoming,
 * ringing and video calls, contacts, groups, favourites, talk groups, status messages, user checks
 * and alerts, reading from services in ServiceRegistry, singletons and engine structs. Each
 * builder makes a fresh object, logs it through LogHelper and returns it, usually catching
 * JSONException so the caller gets a partly filled or empty result instead of an exception. Both
 * history builders call clearHistory on the calls service after converting everything.
 * getVideoCallJsonStored installs GlobalSettingsAgent.primaryVideoCallArray, and the set methods
 * later edit the first object of that and other shared arrays in place, so they only take effect
 * once those arrays exist.
 */
package obfuscated;

import android.app.NotificationManager;
import android.content.Context;
import android.text.BidiFormatter;

import androidx.core.app.NotificationManagerCompat;

import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_GRP_FILTER_TYPE;
import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.kn.jni.KN_StatusMessageText;
import com.kn.jni.KN_StatusMessageValue;
import com.kn.jni.KN_UserCheckInfo;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract with only static members, so it is used through its static methods and is
 * never instantiated directly.
 */
public abstract class JsonObjectData {

    /**
     * Numbers the UI uses for video call types; the history, incoming-video and alert builders
     * translate CallType video constants to these values instead of sending CallType.getValue().
     */
    public static enum VideoCallType {

		ENUM_VIDEO_CALL_TYPE_UNKNOWN(-1),
		ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO(12),
		ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO(13),
		ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO(14);
		/**
		 * Read directly or through getValue, and put into JSON as a plain int.
		 */
		public int value;

		private VideoCallType(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}

		/**
		 * Returns a new array of the four constants in declaration order on each call, so one
		 * caller changing it does not affect another.
		 */
		public static VideoCallType[] allValues() {
			return new VideoCallType[]{ENUM_VIDEO_CALL_TYPE_UNKNOWN,ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO,ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO,ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO};
		}
	}

    /**
     * Converts every call record into a JSON object with its per-thread detail list and returns
     * them in the order the service yields them, or an empty array when history is unsupported. A
     * JSONException stops the loop and returns what was built so far, without clearing history.
     */
    public static JSONArray getHistoryJson(){
    	JSONArray history = new JSONArray();
    	JSONArray grandTotalHistory = new JSONArray();
    	try{
    		// When history is unsupported nothing is read or cleared and the empty array is
    		// returned.
    		if(AudioFocusPolicy.getInstance().supportsHistory()){
	        	final CallsService callsService = (CallsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
	        	MemberList callRecords = callsService.getCallRecords();
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "History records collection size() : " + callRecords.size());
				for (MemberIterator iterator = callRecords.iterator(); iterator.hasNext();) {
					// A null record is skipped; the empty JSONObject made for it is never added.
					CallRecord callRecord = (CallRecord) iterator.getNext();
					JSONObject callRecordObject = new JSONObject();
					if(callRecord != null){
						// The timestamp goes out as a decimal string, not a JSON number, e.g.
						// 12345 becomes "12345".
						callRecordObject.put("timeStamp", Long.toString(callRecord.getTimestamp()));
					    CallType callType = callRecord.getCallType();
					    // Looked up once per record; when it is null or the colour/avatar flag is
					    // off, no color or avatar keys are written in any branch below.
					    final ColorDatabase colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
						// Chooses the record's id by call type: adhoc groups use the session id,
						// except a received adhoc video call which uses the thread id; one-to-one
						// kinds use the originator id; pre-arranged, status-message and broadcast
						// calls use the session id. Any other type gets no id key and no colour.
						switch(callType){
							case ENUM_ADHOC_GROUP_CALL:
							case ENUM_ADHOC_GROUP_VIDOE_CALL:
								if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
									callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
									callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
								}
			                    if(callType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL && callRecord.getDirection() == CallEvent.ENUM_RECEIVED ){
			                    	 callRecordObject.put("id", callRecord.getThreadId());
			                    }else{
                                    callRecordObject.put("id", callRecord.getSessionId());
                                }
				                break;
							case ENUM_INSTANT_PERSONAL_ALERT:
							case ENUM_ONE_TO_ONE_PRIVATE_CALL:
							case ENUM_PRIVATE_VIDEO_CALL:
								if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
									callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
									callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
								}
								callRecordObject.put("id", callRecord.getOriginatorId());
				                break;
							case ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL:
							case ENUM_PRE_ARRANGED_GROUP_CALL:
							case ENUM_STATUS_MESSAGE_ALERT:
							case ENUM_BROADCAST_GROUP_CALL:
								if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
									callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
									callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
								}
								callRecordObject.put("id", callRecord.getSessionId());
				                break;
							default:
								break;
						}

						// Maps CallType to the UI calltype number: private video 12, pre-arranged
						// group video 13, adhoc group video 14, anything else CallType.getValue().
						if(callType == CallType.ENUM_PRIVATE_VIDEO_CALL){
							callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
						}else if(callType == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL){
							callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
						}else if(callType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL){
                            // A received adhoc group video call is reported with the private-video
                            // number (12) rather than the adhoc value (14). This branch writes the
                            // same "calltype" key as every other branch.
                            if(callRecord.getDirection() == CallEvent.ENUM_RECEIVED ){
                                callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
                            }else{
                                callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
                            }
						}else{
							callRecordObject.put("calltype", callType.getValue());
						}


						// Direction is written as its numeric value, and these fields are copied
						// for every type, including types the switch gave no id.
						callRecordObject.put("callDirection", callRecord.getDirection().getValue());
						callRecordObject.put("calledParty", callRecord.getCalledParty());
						callRecordObject.put("groupName", callRecord.getGroupName());
						callRecordObject.put("calledPartyId", callRecord.getCalledPartyId());
						callRecordObject.put("callId", callRecord.getCallId());
						callRecordObject.put("originator", callRecord.getOriginator());
						callRecordObject.put("originatorId", callRecord.getOriginatorId());
						callRecordObject.put("phoneNumber", callRecord.getPhoneNumber());
						callRecordObject.put("threadId", callRecord.getThreadId());
				        // smValue is added for every record here, whereas
				        // getHistoryRecordsJsonInitial adds it only when a detail is a
				        // status-message alert.
				        callRecordObject.put("smValue", callRecord.getSmValue());
						// The two arrays are paired by index; the loop runs over
						// participantIds.length and reads participantNames at the same position,
						// so names must have at least that many entries.
						String[] participantNames = callRecord.getParticipantNames();
						String[] participantIds = callRecord.getParticipantIds();

						// If either array is null, participants is an empty array, so in this
						// method the key is always present.
						if(participantNames != null && participantIds !=null){
							LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "History Participants Not NULL!!");
							int arrSize = participantIds.length;
							JSONArray participants = new JSONArray();
							for (int i = 0; i < arrSize; i++) {
								JSONObject participantObject = new JSONObject();
								participantObject.put("name", participantNames[i]);
								participantObject.put("id", participantIds[i]);
								participants.put(participantObject);
							}
							callRecordObject.put("participants", participants);
						}else{
							callRecordObject.put("participants", new JSONArray());
						}

						// Details are fetched per thread, so each record receives only its own
						// detail list. Id, colour and call type are still taken from the enclosing
						// record.
						MemberList callDetails = callsService.getCallDetailsByThread(callRecord.getThreadId());
						JSONArray details = new JSONArray();
						MemberIterator recordDetails = callDetails.iterator();
						LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "History-detail records collection size() : " + callDetails.size());
						// Each detail produces one entry; a null detail still adds an empty
						// object, so details has one entry per item the iterator returns.
						while (recordDetails.hasNext()) {
                            CallDetail callDetail = (CallDetail) recordDetails.getNext();
                            JSONObject detailObject = new JSONObject();
                            if(callDetail != null){
                            	// Repeats the record-level id and colour choice for every detail,
                            	// using the enclosing record's type, direction and thread id; the
                            	// broadcast case is split out only to add a delivery report.
                            	switch(callType){
								case ENUM_ADHOC_GROUP_CALL:
								case ENUM_ADHOC_GROUP_VIDOE_CALL:
									if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
										detailObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										detailObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
									}
				                    if(callType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL && callRecord.getDirection() == CallEvent.ENUM_RECEIVED ){
				                    	detailObject.put("id", callRecord.getThreadId());
				                    }else{
                                        detailObject.put("id", callRecord.getSessionId());
                                    }
									break;
								case ENUM_INSTANT_PERSONAL_ALERT:
								case ENUM_ONE_TO_ONE_PRIVATE_CALL:
								case ENUM_PRIVATE_VIDEO_CALL:
									if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
										detailObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										detailObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
									}
									detailObject.put("id", callRecord.getOriginatorId());
									break;
								case ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL:
								case ENUM_PRE_ARRANGED_GROUP_CALL:
								case ENUM_STATUS_MESSAGE_ALERT:
									if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
										detailObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										detailObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
									}
									detailObject.put("id", callRecord.getSessionId());
									break;
			                    case ENUM_BROADCAST_GROUP_CALL:
			                        if(FeatureFlags3.colorAvatarEnabled && colorDbHelper != null){
										detailObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										detailObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
									}
									detailObject.put("id", callRecord.getSessionId());
		                            // delivery_report is added only when the global setting is on,
		                            // the detail says it has one and getDeliveryReport returns
		                            // non-null; otherwise the key is absent.
		                            if(GlobalSettingsAgent.deliveryReportsEnabled && callDetail.hasDeliveryReport()){
    			                        DeliveryReport deliveryReport = callDetail.getDeliveryReport();
                                        if(deliveryReport!=null){
	                                        JSONObject deliveryReportObj = new JSONObject();
                                            deliveryReportObj.put("success",deliveryReport.getSuccess());
                                            deliveryReportObj.put("failure",deliveryReport.getFailure());
                                            deliveryReportObj.put("total",deliveryReport.getTotal());
                                            detailObject.put("delivery_report",deliveryReportObj);
    			                        }
		                            }
		                            break;

		                         default :
			                    	break;
		                    	}

		                    	// Duration and both timestamp keys are strings; timeStampOne and
		                    	// timeStampTwo carry the same value, and timeStampOrig below
		                    	// repeats it as a number.
		                    	detailObject.put("callDuration", Long.toString(callDetail.getDuration()));
		            			detailObject.put("timeStampOne", Long.toString(callDetail.getTimestamp()));
		            			detailObject.put("timeStampTwo", Long.toString(callDetail.getTimestamp()));
		                        detailObject.put("threadId", callDetail.getThreadId());
		                        detailObject.put("callDirection", callDetail.getDirection().getValue());

		                        // The first two tests read the detail's own type while the adhoc
		                        // test reads the record's type and direction; e.g. a received
		                        // adhoc group video record gives each detail callType 12 unless
		                        // the detail itself is a private or pre-arranged group video call,
		                        // which give 12 or 13.
		                        if(callDetail.getCallType() == CallType.ENUM_PRIVATE_VIDEO_CALL){
									detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
								}else if(callDetail.getCallType() == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL){
									detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
								}else if(callType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL){
                                    if(callRecord.getDirection() == CallEvent.ENUM_RECEIVED){
                                        detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
                                    }else{
                                        detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
                                    }
                                }else{
								// Fallback sends the detail's own CallType value.
								detailObject.put("callType", callDetail.getCallType().getValue());
		                        }

		                        detailObject.put("originator", callDetail.getOriginator());
		                        detailObject.put("timeStampOrig", callDetail.getTimestamp());

                            }
							details.put(detailObject);
						}

						callRecordObject.put("details", details);
						// Records are appended in iterator order, so the returned array follows
						// the order of getCallRecords.
						history.put(callRecordObject);
						// grandTotalHistory only feeds the log line below; each pass appends
						// another reference to the same history array.
						grandTotalHistory.put(history);
					}
				}

				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "History Threads = "+ JsonUtil.toJsonString(grandTotalHistory) +" Array length="+history.length());
				CallsService mCallsService = (CallsService)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
				// Reached only after every record was converted; a JSONException thrown earlier
				// jumps to the catch and history is not cleared. The service comes from the same
				// registry entry used at the start.
				mCallsService.clearHistory();
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "------------Clear History objects-----------");
			}else{
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "-----No need to process History. Since this device not supports History ----");
			}
    	}catch (JSONException e) {
    		// Only JSONException is caught here; any other exception from the services leaves the
    		// method.
    		LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
		}
    	return history;
    }

    /**
     * Returns a one-element array holding talk group state and id; errorCode 0 adds no errorCode
     * key, while e.g. errorCode 7 adds "errorCode": 7.
     */
    public static JSONArray getTalkGroupStatusJson(int errorCode){

    	JSONObject tgsObject;
    	JSONArray tgsArray = null;

    	try {
    		tgsArray = new JSONArray();
    		tgsObject = new JSONObject();
    		// tgs_enabled comes from CallStateManager and the id from GlobalSettingsAgent, unlike
    		// getTalkGroupJson, which reads both from the groups service.
    		tgsObject.put("tgs_enabled", CallStateManager.getInstance().isTalkGroupsEnabled());
    		tgsObject.put("talk_group_id", GlobalSettingsAgent.getInstance().getTalkGroupId());
    		if(errorCode != 0){
    			tgsObject.put("errorCode", errorCode);
    		}
    		tgsArray.put(tgsObject);
    	}catch (JSONException e) {
    		// The array is created before any put, so on JSONException it is returned without the
    		// object.
    		e.printStackTrace();
         }
    	return tgsArray;
    }

    /**
     * Every parameter is copied whatever the call type; only an emergency supplementary call type
     * adds userInEmrg and emrgOrgInfo.
     */
    public static JSONArray getIncomingCallJson(String emergencyDispName, String emergencyMdn, String emergencyOriginatorName,
    		long emergencyCallId, int emergencyCallType, String emergencyGroupId, KN_CallSupplInfo suppInf, short isFullDuplex){

    	JSONObject incomingCallObject;
    	JSONArray incomingCallArray = null;
    	JSONArray mainIncomingCallArray = new JSONArray();

    	try {
			incomingCallArray = new JSONArray();
			incomingCallObject = new JSONObject();
			incomingCallObject.put("displayName", emergencyDispName);
			incomingCallObject.put("mdn", emergencyMdn);
			incomingCallObject.put("originatorName", emergencyOriginatorName);
			incomingCallObject.put("callId", emergencyCallId);
			incomingCallObject.put("callType", emergencyCallType);
			incomingCallObject.put("groupId", emergencyGroupId);
			// suppServCallType is the SWIG enum's numeric value; isFullDuplex, a short, widens to
			// int when passed to JSONObject.put.
			incomingCallObject.put("suppServCallType", suppInf.getESuppServCallType().swigValue());
			incomingCallObject.put("isFullDuplexCall", isFullDuplex);
			if(suppInf.getESuppServCallType()==KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY){
				incomingCallObject.put("userInEmrg", suppInf.getUserInEmrg());
				// Passing null for the location makes putEmergencyOrgInfo look it up in the alert
				// queue by the user's URI.
				putEmergencyOrgInfo(incomingCallObject, null,suppInf.getUserInEmrg());
			}

			incomingCallArray.put(incomingCallObject);
			// mainIncomingCallArray only wraps the result for the log; the caller gets the inner
			// one-element array.
			mainIncomingCallArray.put(incomingCallArray);
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "getInComingCallData JSON array :: " + JsonUtil.toJsonString(mainIncomingCallArray));
			return incomingCallArray;

		} catch (JSONException e) {
			 // The object is added to the array last, so after a JSONException the returned inner
			 // array is empty.
			 LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
		}
    	return incomingCallArray;

    }

    /**
     * Builds the incoming video call payload as a one-element array, mapping CallType to the UI
     * video numbers and adding whether notifications count as blocked.
     */
    public static JSONArray getIncomingVideoCallJson(String videoDisplayName, String videoMdn, String videoOriginatorName,
    		long videoCallId, CallType videoCallType, String videoGroupId, KN_MCVDEO_PRIV_ANSWER_MODE autoAnswerMode){
    	JSONObject incomingCallObject;
    	JSONArray incomingCallArray = null;
    	JSONArray mainIncomingCallArray = new JSONArray();
		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(DroidApiManager.getContext());
		// Starts false, so if the compat manager is null or its check throws,
		// isNotificationBlocked ends up true.
		boolean areNotificationsEnabled = false;
    	try {
			incomingCallArray = new JSONArray();
			incomingCallObject = new JSONObject();
			incomingCallObject.put("displayName", videoDisplayName);
			incomingCallObject.put("mdn", videoMdn);
			incomingCallObject.put("originatorName", videoOriginatorName);
			incomingCallObject.put("videoCallId", videoCallId);
			// Only the AUTO pull answer mode gives true; every other mode, null included, gives
			// false.
			if(autoAnswerMode == KN_MCVDEO_PRIV_ANSWER_MODE.KN_MC_VIDEO_PULL_ANSWER_MODE_AUTO){
				incomingCallObject.put("videoAutoAnswerMode", true);
			}else{
				incomingCallObject.put("videoAutoAnswerMode", false);
			}

			// Private video 12, pre-arranged or plain group video 13, adhoc group video 14;
			// anything else -1, the same number as ENUM_VIDEO_CALL_TYPE_UNKNOWN.
			int callType = 0;
			if(videoCallType == CallType.ENUM_PRIVATE_VIDEO_CALL){
				callType = VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue();
			}else if(videoCallType == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL){
				callType = VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue();
			}else if(videoCallType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL){
				callType = VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue();
			}else if(videoCallType == CallType.ENUM__GROUP_VIDEO_CALL){
				callType = VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue();
			}else{
				callType = -1;
			}
			incomingCallObject.put("callType", callType);

			incomingCallObject.put("groupId", videoGroupId);

			// cameraId is always 0 when the payload is built.
			incomingCallObject.put("cameraId",0);

			try{
				if(notificationManagerCompat != null){
					areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
					// Treat notifications as blocked once 20 of them are already active.
					if(areNotificationsEnabled) {
						// Uses the application context from APIAgent; e.g. with 25 active
						// notifications the flag flips to false and isNotificationBlocked becomes
						// true, while 19 leaves it enabled.
						NotificationManager notificationManager = (NotificationManager) APIAgent.getOrCreateInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
						if(notificationManager.getActiveNotifications().length >= 20) {
							areNotificationsEnabled = false;
						}
					}
				}
			}catch (Exception e){
				// The flag keeps its last value, so an exception thrown after
				// areNotificationsEnabled returned true leaves notifications counted as enabled.
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "getInComingVideoCallData: notificationManagerCompat.areNotificationsEnabled() " + "Exception: " + e.getMessage());
			}
			// Stored inverted: true when notifications are off, unavailable, or at or over the
			// active-notification limit.
			incomingCallObject.put("isNotificationBlocked", !areNotificationsEnabled);
			incomingCallArray.put(incomingCallObject);
			mainIncomingCallArray.put(incomingCallArray);
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "getInComingVideoCallData JSON array :: " + JsonUtil.toJsonString(mainIncomingCallArray));
			return incomingCallArray;
		} catch (JSONException e) {
		  LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
		}
    	return incomingCallArray;
    }

   /**
    * Wraps each id from the two vectors as {"id": value} and returns
    * [{"success":[...]},{"failure":[...]}]; e.g. successIds ["a"] and empty failedIds give
    * [{"success":[{"id":"a"}]},{"failure":[]}]. Any exception, a null vector included, is logged
    * and null is returned.
    */
   public static JSONArray getFavoriteJson(Vector successIds, Vector failedIds){

    	try{
	    	JSONArray successIdArray = new JSONArray();
			for(int i = 0;i < successIds.size(); i++){
				JSONObject successIdObject = new JSONObject();
				successIdObject.put("id", successIds.get(i));
				successIdArray.put(successIdObject);
			}
			//failedIds
			JSONArray failedIdArray = new JSONArray();
			for(int i = 0;i < failedIds.size(); i++){
				JSONObject failedIdObject = new JSONObject();
				failedIdObject.put("id", failedIds.get(i));
				failedIdArray.put(failedIdObject);
			}

			JSONArray returnArray = new JSONArray();
			JSONObject successObj = new JSONObject();
			// putOpt behaves like put here because both arrays are non-null.
			successObj.putOpt("success", successIdArray);
			JSONObject failureObj = new JSONObject();
			failureObj.putOpt("failure", failedIdArray);

			returnArray.put(successObj);
			returnArray.put(failureObj);
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Favorite JSON from Platform to UI = "+returnArray);
			return returnArray;
	    }catch (Exception e) {
	    	LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Error in getFavoriteJsonArray() :: "+e);
		}
    	return null;
    }

    //Sends only the individual contact entries
   public static JSONArray getContactJsonArray(ContactEntry contact){
	   // Builds a single contact as a one-element array; the keys match getContactJson, which
	   // returns the object without the array.
	   String tel_uri = contact.getTelUri();
       JSONObject data;
       JSONArray contactArray = null;
       JSONArray contactList = new JSONArray();
       try {
	       contactArray = new JSONArray();
           data = new JSONObject();
           data.put("subsName", contact.getName());
           if(tel_uri.startsWith("tel:")){
        	   tel_uri = tel_uri.substring(5);
           }
           String id = contact.getId();
           // An id containing "*" or a PBX contact sends the raw id as mdn; otherwise mdn is the
           // tel URI after the prefix check above, while teluri below always carries the
           // unmodified getTelUri value.
           if((id != null && id.contains("*")) || contact.isPbxContact()){
        	   data.put("mdn", id); // PBX Number
           }else{
        	   data.put("mdn", tel_uri);
           }
           data.put("presence", contact.getPresence().getValue());
           data.put("subscriptionType", contact.getSubscriptionType().getValue());
           data.put("favorite", contact.isFavorite());
           data.put("privilegeType", contact.getPrivilegeType().getValue());
           // color and avatar are sent as strings and only when the colour/avatar flag is on.
           if(FeatureFlags3.colorAvatarEnabled){
        	   data.put("color", Integer.toString(contact.getColor())); //Contact color
        	   data.put("avatar", Long.toString(contact.getAvatar())); // Contact avatar
           }
           // PBX keys appear only when PBX is enabled in global settings, whether or not this
           // contact is a PBX contact.
           if(GlobalSettingsAgent.getInstance().isPbxEnabled()){
        	   data.put("isPBXContact", contact.isPbxContact());
        	   data.put("dtmf", contact.getDtmf()); // DTMF string
           }
           data.put("teluri",contact.getTelUri());
           contactArray.put(data);
           // contactList only wraps the result for the log line.
           contactList.put(contactArray);
           LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Contact JSON array = "+JsonUtil.toJsonString(contactList));
           return contactArray;

      } catch (JSONException e) {
    	  LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
      }

	   return contactArray;
	}

	/**
	 * Returns a one-element array for a non-null group and an empty array for null. Because the
	 * object is added last, a JSONException returns the array without the group.
	 */
	public static JSONArray getGroupJson(GroupModel group){
		JSONArray groups = new JSONArray();
		JSONArray membArray = null;
		try {
			JSONObject grpObj = new JSONObject();
			if (group != null) {
				grpObj.put("groupName", group.getName());
				grpObj.put("id", group.getId());
				grpObj.put("favorite", group.isFavorite());
				grpObj.put("subscriptionType", group.getFilterType().getValue());
				// privilegeType is the string CallStateManager.getReversedBinaryString makes from
				// the group's privilege bits, not an enum value as for contacts and members.
				grpObj.put("privilegeType", CallStateManager.getInstance().getReversedBinaryString(group.getPrivilegeBits()));
				if(FeatureFlags3.colorAvatarEnabled){
					grpObj.put("color", Integer.toString(group.getColor())); //Contact color
					grpObj.put("avatar", Long.toString(group.getAvatar()));
					grpObj.put("avatar", Long.toString(group.getAvatar()));
				}
				grpObj.put("ABDGOwnerUri", group.getAbdgOwnerUri());
				grpObj.put("largeGroup", group.isLargeGroup());
				grpObj.put("isLocationWatcher", group.isLocationWatcher());
				grpObj.put("isStatusMessageAllowed", group.isStatusMessageAllowed());
				MemberList groupMembList = group.getMembers();
				// With a null member list membArray stays null, and org.json's put with a null
				// value removes the key, so members is then absent rather than empty.
				if (groupMembList != null) {
					membArray = new JSONArray();
					// memb uses the group's reported member count for broadcast and corporate
					// pre-arranged groups and the size of the loaded member list otherwise; e.g. a
					// broadcast group with count 40 but 5 loaded members sends 40.
					if (group.getAttrType().getValue() == GroupAttrType.ENUM_GRP_ATTR_BROADCAST.ordinal()) {
						grpObj.put("memb", group.getMemberCount());
					} else {
						if (group.getFilterType().getValue() == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED.ordinal() || group.getFilterType() == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED) {
							grpObj.put("memb", group.getMemberCount());
						} else {
							grpObj.put("memb", groupMembList.size());
						}
					}
					for (MemberIterator mIt = groupMembList.iterator(); mIt.hasNext();) {
						MemberModel model = (MemberModel) mIt.getNext();
						// Null members are skipped, so members can hold fewer entries than memb.
						if(model != null){
							JSONObject mdlObj = new JSONObject();
							mdlObj.put("subsName", model.getName());
							mdlObj.put("mdn", model.getId());
							mdlObj.put("presence", model.getPresence().getValue());
							mdlObj.put("privilegeType", model.getPrivilegeType().getValue());
							// avatar defaults to an empty string and is replaced by the numeric
							// string when the flag is on.
							mdlObj.put("avatar", "");
							mdlObj.put("teluri", model.getTelUri());
							if(FeatureFlags3.colorAvatarEnabled){
								mdlObj.put("color", Integer.toString(model.getColor())); //Contact color
								mdlObj.put("avatar", Long.toString(model.getAvatar()));
							}
							mdlObj.put("clientType", model.getClientType());
							membArray.put(mdlObj);
						}
					}
				}
				grpObj.put("members", membArray);
				grpObj.put("call_permissions", group.getCallPermissions());
				groups.put(grpObj);
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Group ADD / EDIT JSONARRAY :: "+ JsonUtil.toJsonString(groups));
		    }
	    } catch (JSONException e) {
	    	LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
	    }
		return groups;
	}

    /**
     * Returns the ringing call object itself; ringingCallArray exists only for the log. The object
     * is created before any put, so even after a JSONException a non-null, possibly partial object
     * is returned.
     */
    public static JSONObject getRingingCallJson(long callId, String displayName, String telUri, int callType, short isFullDuplex){

    	JSONArray ringingCallArray = new JSONArray();
    	JSONObject ringingCallObject = null;

    	try {
			ringingCallObject = new JSONObject();
			ringingCallObject.put("displayName", displayName);
			ringingCallObject.put("telUri", telUri);
			ringingCallObject.put("callId", callId);
			ringingCallObject.put("callType", callType);
			ringingCallObject.put("isFullDuplexCall", isFullDuplex);
			ringingCallArray.put(ringingCallObject);
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "getRingingCallData JSON object :: "+ JsonUtil.toJsonString(ringingCallArray));
			return ringingCallObject;
		} catch (JSONException e) {
			LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
		}
    	return ringingCallObject;
    }

    /**
     * Copies order and id, converts the message type through CallStateManager and reads the long,
     * short and optional form texts from the native buffers.
     */
    public static JSONObject getStatusMessageJson(KN_StatusMessageValue smValue){

    	JSONObject smObject = new JSONObject();

    	try {
    		smObject.put("orderID", smValue.getOrderID());
    		smObject.put("statusMsgID", smValue.getStatusMsgID());
    		smObject.put("statusMsgType", CallStateManager.getInstance().statusMessageTypeToInt(smValue.getStatusMsgType()));

    		KN_StatusMessageText smText = smValue.getStatusMsgText();
    		// getBytes with a charset name declares UnsupportedEncodingException, which is why the
    		// handler below catches Exception.
    		String longDescText = new String(smText.getLongDescText().getPbuf().getBytes("UTF-8"),"UTF-8");
    		String shortDescText = new String(smText.getShortDescText().getPbuf().getBytes("UTF-8"),"UTF-8");
    		smObject.put("longDescText", longDescText);
    		smObject.put("shortDescText", shortDescText);

    		// formText is added only when the buffer length is positive; a zero length leaves the
    		// key out.
    		if(smText.getFormText().getBufLen() > 0){
    			String formText = new String(smText.getFormText().getPbuf().getBytes("UTF-8"),"UTF-8");
    			smObject.put("formText", formText);
    		}
		} catch (Exception e) {
			// Any failure is logged by message only and the partly filled object is returned.
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", e.getMessage());
		}
    	return smObject;
    }

    /**
     * Copies the user check report for uri; location fields go into a single-element array under
     * "location", the same shape putEmergencyOrgInfo builds.
     */
    public static JSONObject getUserCheckJson(String uri, KN_UserCheckInfo userCheckInfo){

    	JSONObject userCheckObject = new JSONObject();

    	try {
    		userCheckObject.put("uri", uri);
    		// reqInfoBits is the raw bit field as returned; no bit is decoded here.
    		userCheckObject.put("reqInfoBits", userCheckInfo.getReqInfoBit());
    		userCheckObject.put("cellSignal", userCheckInfo.getICellSignalStrength());
    		userCheckObject.put("wifiSignal", userCheckInfo.getIWifiSignalStrength());
    		userCheckObject.put("batteryLevel", userCheckInfo.getIBatteryAvailability());
    		userCheckObject.put("batteryStatus", userCheckInfo.getBBatteryCharging());
    		userCheckObject.put("emergencyStatus", userCheckInfo.getBEmergencyStatus());

    		JSONArray locationArray = new JSONArray();
    		JSONObject locationObject = new JSONObject();

            locationObject.put("lat", userCheckInfo.getStLocationInfo().getLatitude());
            locationObject.put("long", userCheckInfo.getStLocationInfo().getLongitude());
            locationObject.put("time", userCheckInfo.getStLocationInfo().getTimeStamp());
            locationObject.put("mcc", userCheckInfo.getStLocationInfo().getMcc());
            locationObject.put("mnc", userCheckInfo.getStLocationInfo().getMnc());
            locationObject.put("lac", userCheckInfo.getStLocationInfo().getLac());
            locationObject.put("cellId", userCheckInfo.getStLocationInfo().getCellId());
            locationObject.put("hAccuracy", userCheckInfo.getStLocationInfo().getHoriztlAccuracy());
            locationArray.put(locationObject);
    		userCheckObject.put("location", locationArray);

		} catch (JSONException e) {
			LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
		}
    	return userCheckObject;
    }

	/**
	 * The queued alerts, oldest first, each as getCallAlertJson builds it for the current lock
	 * state.
	 */
	public static JSONArray getAlertList(){
		JSONArray alertList = new JSONArray();
		// Lock state is read once, so every alert in the list carries the same deviceLockStatus.
		boolean isDeviceLocked = KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode();
		// Iteration runs while holding the PoCAlertQueue instance's monitor; a null vector yields
		// an empty array, and alerts for which getCallAlertJson returns null are dropped.
		Vector alerts = PoCAlertQueue.getInstance().alerts;
		synchronized (PoCAlertQueue.getInstance()) {
			for (int i = 0; alerts != null && i < alerts.size(); i++) {
				JSONObject alertObj = getCallAlertJson((AlertInfo) alerts.get(i), isDeviceLocked);
				if (alertObj != null) {
					alertList.put(alertObj);
				}
			}
		}
		return alertList;
	}

	/**
	 * The groups of one list, listIndex being the engine's group filter code (0 pre-arranged,
	 * 1 corporate pre-arranged, 2 all), one JSON object each.
	 */
	public static JSONArray getGroupMap(int listIndex){
		JSONArray groupMap = new JSONArray();
		// GroupsManager fills groupMap in place after listIndex is converted with
		// KN_GRP_FILTER_TYPE.swigToEnum.
		GroupsManager.getInstance().fetchAndFillGroupsVector(KN_GRP_FILTER_TYPE.swigToEnum(listIndex), groupMap);
		return groupMap;
	}

	/**
	 * Builds one alert's JSON: status-message alerts reuse their stored payload, others get a new
	 * object with sender, types, timestamp and queue size. Any exception is logged and the current
	 * alertObj returned, which is null if it failed before an object was assigned.
	 */
	public static JSONObject getCallAlertJson(AlertInfo alertInfo, boolean isDeviceLocked){
		JSONArray alertArray = new JSONArray();
		JSONObject alertObj = null;
		try{
			// For a status-message alert the object from getPayload gets deviceLockStatus and is
			// returned at once, skipping the log line.
			if(AlertType.ENUM_ALERT_TYPE_SM == alertInfo.getAlertType()){
				alertObj = alertInfo.getPayload();
				alertObj.put("deviceLockStatus", String.valueOf(isDeviceLocked));
				return alertObj;
			}else{
				alertObj = new JSONObject();
				alertObj.put("displayName", alertInfo.getDisplayName());
				alertObj.put("teluri", alertInfo.getId());
				alertObj.put("originatorName", alertInfo.getGroupId());
				// BidiFormatter.unicodeWrap wraps the sender so a right-to-left or mixed-direction
				// name displays in the right order inside surrounding text.
				alertObj.put("name", BidiFormatter.getInstance().unicodeWrap(alertInfo.getSender()));
				alertObj.put("alertType", alertInfo.getAlertType().getValue());
				alertObj.put("callType", alertInfo.getCallType().getValue());
				// Emergency alerts take their timestamp from EmergencyAlert.getTimestamp; other
				// alerts use getTimeMillis.
				if(alertInfo.getAlertType()==AlertType.ENUM_ALERT_TYPE_EMERGENCY){
					alertObj.put("timeStamp", ((EmergencyAlert)alertInfo).getTimestamp());
				}else{
					alertObj.put("timeStamp", alertInfo.getTimeMillis());
				}
				// deviceLockStatus is the string "true" or "false", not a JSON boolean.
				alertObj.put("deviceLockStatus", String.valueOf(isDeviceLocked));
				// The queue size is read while each alert is built, so all alerts from one
				// getAlertList call show the size at that moment.
				alertObj.put("alertQueueSize", PoCAlertQueue.getInstance().getQueueSize());
				if(alertInfo.getAlertType()==AlertType.ENUM_ALERT_TYPE_EMERGENCY){
					EmergencyAlert emergencyAlert = (EmergencyAlert) alertInfo;
					alertObj.put("emrgAlertType", emergencyAlert.getEmergencyAlertType());
					alertObj.put("emrgStartReason", emergencyAlert.getStartReason());
					alertObj.put("emrgCancelReason", emergencyAlert.getCancelReason());
					alertObj.put("targetType", emergencyAlert.getTargetType());
					alertObj.put("targetId", emergencyAlert.getTargetId());
				}

				// Video call types overwrite callType with the UI video number and alertType with
				// 5; e.g. a pre-arranged group video alert sends callType 13 and alertType 5,
				// while other types keep their alertType and rewrite callType with the same value
				// as before.
				if(alertInfo.getCallType() == CallType.ENUM_PRIVATE_VIDEO_CALL){
					alertObj.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
					alertObj.put("alertType", 5); //For Video
				}else if(alertInfo.getCallType() == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL){
					alertObj.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
					alertObj.put("alertType", 5); //For Video
				}else if(alertInfo.getCallType() == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL){
					alertObj.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
					alertObj.put("alertType", 5); //For Video
				}else if(alertInfo.getCallType() == CallType.ENUM__GROUP_VIDEO_CALL){
					alertObj.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
					alertObj.put("alertType", 5); //For Video
				}else{
					alertObj.put("callType", alertInfo.getCallType().getValue());
				}
			}
			// alertArray only wraps the object for the log.
			alertArray.put(alertObj);
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "getCallAlertJson = " + JsonUtil.toJsonString(alertArray));
		}catch(Exception e){
			LogHelper.logError("com.fenmezo.ui.util.JSONObjectData", "Error in getCallAlertJsonArray() :: "+e.getMessage());
		}
		return alertObj;
	}

	/**
	 * Writes talkerInfo into the first object of the primary and of the secondary video call
	 * arrays; each has its own try, so a failure on one still updates the other.
	 */
	public static void setVideoTalkerInfo(String talkerInfo){
		if(GlobalSettingsAgent.primaryVideoCallArray!=null){
			try {
				// An empty array makes getJSONObject(0) throw; the exception is logged and nothing
				// is written.
				GlobalSettingsAgent.primaryVideoCallArray.getJSONObject(0).put("talkerInfo", talkerInfo);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setVideoTalkerInfo:" + e.getMessage());
			}
    	}
		if(GlobalSettingsAgent.secondaryVideoCallArray!=null){
			try {
				GlobalSettingsAgent.secondaryVideoCallArray.getJSONObject(0).put("talkerInfo", talkerInfo);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setVideoTalkerInfo:" + e.getMessage());
			}
		}
	}

	/**
	 * Adds emrgOrgInfo to emrgAlert from the given location entry, or from the alert queue's entry
	 * for telUri when none is given.
	 */
	public static void putEmergencyOrgInfo(JSONObject emrgAlert, LocationEntry locationEntry, String telUri){
		try{

			JSONObject orgObject = null;
			if(locationEntry == null){
				locationEntry = PoCAlertQueue.getInstance().findLocationByTelUri(telUri);
			}

			// When no entry is found orgObject stays null, and put with null removes emrgOrgInfo
			// from emrgAlert instead of storing a null value.
			if (locationEntry != null) {
				orgObject = new JSONObject();
				orgObject.put("wifiSignal", locationEntry.getWifiSignal());
				orgObject.put("cellSignal", locationEntry.getCellSignal());
				orgObject.put("batteryLevel", locationEntry.getBatteryLevel());
				orgObject.put("batteryStatus", locationEntry.getBatteryStatus());
				// Location fields go into a one-element array; compared with getUserCheckJson this
				// adds vAccuracy and altitude.
				JSONObject locationObject = new JSONObject();
				JSONArray locationArray = new JSONArray();
				locationObject.put("cellId", locationEntry.getCellId());
				locationObject.put("hAccuracy", locationEntry.getHorizontalAccuracy());
			    locationObject.put("lac", locationEntry.getLac());
			    locationObject.put("lat", locationEntry.getLatitude());
			    locationObject.put("long", locationEntry.getLongitude());
			    locationObject.put("mcc", locationEntry.getMcc());
			    locationObject.put("mnc", locationEntry.getMnc());
			    locationObject.put("time", locationEntry.getTime());
			    locationObject.put("vAccuracy", locationEntry.getVerticalAccuracy());
			    locationObject.put("altitude", locationEntry.getAltitude());
				locationArray.put(locationObject);
				orgObject.put("location", locationArray);
			}

			emrgAlert.put("emrgOrgInfo", orgObject);
		}catch (Exception e) {
			// Failures are logged by message only; emrgAlert keeps whatever keys it already had.
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", e.getMessage());
		}
	}

	/**
	 * Only the secondary video call array receives ringingStatus; the primary array is left
	 * unchanged.
	 */
	public static void setVideoCallRingingStatus(boolean isRinging){
		if(GlobalSettingsAgent.secondaryVideoCallArray!=null){
			try {
				GlobalSettingsAgent.secondaryVideoCallArray.getJSONObject(0).put("ringingStatus", isRinging);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setVideoCallRingingStatus:" + e.getMessage());
			}
		}
	}
   /**
    * This is the first-load history export. It differs from getHistoryJson in deriving call type
    * from the details, and it also clears the service history on success.
    */
   public static JSONArray getHistoryRecordsJsonInitial(){
    	JSONArray historyInit = new JSONArray();
    	JSONArray grandTotalHistory = new JSONArray();
    	try{
    		LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "-----Entry getHistoryRecordsJsonArrayInitial ----");
    		// Without history support nothing is read or cleared and the empty array is returned.
    		if(AudioFocusPolicy.getInstance().supportsHistory()){
	        	final CallsService callsService = (CallsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
	        	// Records come from getCallRecordsByType with ENUM_ANY_CALL_TYPE rather than
	        	// getCallRecords.
	        	MemberList callRecords = callsService.getCallRecordsByType(CallType.ENUM_ANY_CALL_TYPE);
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "-----History records collection size() : " + callRecords.size());
				for (MemberIterator iterator = callRecords.iterator(); iterator.hasNext();) {
					CallRecord callRecord = (CallRecord) iterator.getNext();
					JSONObject callRecordObject = new JSONObject();
					if(callRecord != null){
						callRecordObject.put("timeStamp", Long.toString(callRecord.getTimestamp()));
					    CallType callType = callRecord.getCallType();
						// The colour database is looked up only when the flag is on; broadcast
						// records and other unlisted types get no color or avatar in this method.
						if(FeatureFlags3.colorAvatarEnabled)
						{
							final ColorDatabase colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
							if(colorDbHelper != null){
								switch(callType){
									case ENUM_INSTANT_PERSONAL_ALERT:
									case ENUM_ONE_TO_ONE_PRIVATE_CALL:
										callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
										break;
									case ENUM_ADHOC_GROUP_VIDOE_CALL:
									case ENUM_ADHOC_GROUP_CALL:
										callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
										break;
									case ENUM_PRIVATE_VIDEO_CALL:
										callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
										break;
									case ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL:
									case ENUM_PRE_ARRANGED_GROUP_CALL:
									case ENUM_STATUS_MESSAGE_ALERT:
										callRecordObject.put("color", Integer.toString(colorDbHelper.getColor(callRecord.getThreadId())));
										callRecordObject.put("avatar", Long.toString(colorDbHelper.getAvatar(callRecord.getThreadId())));
										break;
									default:
										break;
								}
							}

						}

						// Initial calltype: private video 12, pre-arranged group video 13, adhoc
						// group video 14 with no received special case, otherwise
						// CallType.getValue(); the detail loop below may overwrite it.
						if(callType == CallType.ENUM_PRIVATE_VIDEO_CALL){
							callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
						}else if(callType == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL){
							callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
						}else if(callType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL){
							callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
						}else{
							callRecordObject.put("calltype", callType.getValue());
						}

						callRecordObject.put("callDirection", callRecord.getDirection().getValue());
						callRecordObject.put("calledParty", callRecord.getCalledParty());
						callRecordObject.put("groupName", callRecord.getGroupName());
						callRecordObject.put("calledPartyId", callRecord.getCalledPartyId());
						callRecordObject.put("callId", callRecord.getCallId());
						// id is always the session id here, whatever the call type.
						callRecordObject.put("id", callRecord.getSessionId());
						callRecordObject.put("originator", callRecord.getOriginator());
						callRecordObject.put("originatorId", callRecord.getOriginatorId());
						callRecordObject.put("phoneNumber", callRecord.getPhoneNumber());
						callRecordObject.put("threadId", callRecord.getThreadId());
						String[] participantNames = callRecord.getParticipantNames();
						String[] participantIds = callRecord.getParticipantIds();

						// When either participant array is null no participants key is written,
						// unlike getHistoryJson, which writes an empty array; the arrays are
						// paired by index as there.
						if(participantNames != null && participantIds !=null){
							LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "History Participants Not NULL!!");
							int arrSize = participantIds.length;
							JSONArray participants = new JSONArray();
							for (int i = 0; i < arrSize; i++) {
								JSONObject participantObject = new JSONObject();
								participantObject.put("name", participantNames[i]);
								participantObject.put("id", participantIds[i]);
								participants.put(participantObject);
							}
							callRecordObject.put("participants", participants);
						}

						// This variant fetches details for the record's thread only.
						MemberList callDetails = callsService.getCallDetailsByThread(callRecord.getThreadId());
						JSONArray details = new JSONArray();
						MemberIterator recordDetails = callDetails.iterator();
						LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "History-detail records collection size() : " + callDetails.size());
						while (recordDetails.hasNext()) {
                            CallDetail callDetail = (CallDetail) recordDetails.getNext();
							JSONObject detailObject = new JSONObject();


							if (callDetail != null) {
								// delivery_report needs the global setting on, the detail's own
								// type to be broadcast, hasDeliveryReport true and a non-null
								// report.
								if(GlobalSettingsAgent.deliveryReportsEnabled
										&& callDetail.getCallType() == CallType.ENUM_BROADCAST_GROUP_CALL && callDetail.hasDeliveryReport()){
									JSONObject deliveryReportObj = new JSONObject();
    			                    DeliveryReport deliveryReport = callDetail.getDeliveryReport();
                                    if(deliveryReport!=null){
                                        deliveryReportObj.put("success",deliveryReport.getSuccess());
                                        deliveryReportObj.put("failure",deliveryReport.getFailure());
                                        deliveryReportObj.put("total",deliveryReport.getTotal());
                                        detailObject.put("delivery_report",deliveryReportObj);
                                    }
                                }
								detailObject.put("callDuration", Long.toString(callDetail.getDuration()));
								detailObject.put("timeStampOne", Long.toString(callDetail.getTimestamp()));
								detailObject.put("timeStampTwo", Long.toString(callDetail.getTimestamp()));
								detailObject.put("threadId", callDetail.getThreadId());
								detailObject.put("callDirection", callDetail.getDirection().getValue());
								detailObject.put("originator", callDetail.getOriginator());
								detailObject.put("timeStampOrig", callDetail.getTimestamp());

								// Every non-null detail rewrites the record's calltype from its
								// own type, so the last non-null detail decides it; e.g. a private
								// video detail followed by a pre-arranged group video detail
								// leaves calltype 13.
								CallType cType = callDetail.getCallType();
								if(cType == CallType.ENUM_PRIVATE_VIDEO_CALL){
									callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
									detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());
								}else if(cType == CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL){
									callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
									detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue());
								}else if(cType == CallType.ENUM_ADHOC_GROUP_VIDOE_CALL){
									callRecordObject.put("calltype", VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
									detailObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_ADHOC_GROUP_VIDEO.getValue());
								}
								else if(cType == CallType.ENUM_STATUS_MESSAGE_ALERT){
									// Only status-message details add smValue, taken from the
									// record, to both the record and the detail.
									LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Status Message History from cde smValue:"+callRecord.getSmValue());
									LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Status Message History from cde callType:"+cType.getValue());
									callRecordObject.put("smValue", callRecord.getSmValue());
									detailObject.put("smValue", callRecord.getSmValue());
									callRecordObject.put("calltype", cType.getValue());
									detailObject.put("callType", cType.getValue());
								}else{
									callRecordObject.put("calltype", cType.getValue());
									detailObject.put("callType", cType.getValue());
								}
							}
							// A null detail still adds an empty object, so details keeps one entry
							// per item returned.
							details.put(detailObject);
						}

						callRecordObject.put("details", details);
						historyInit.put(callRecordObject);
						grandTotalHistory.put(historyInit);
					}
				}

				CallsService mCallsService = (CallsService)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
				// Reached only when nothing threw, since the catch takes any Exception; a failure
				// returns the partial array and leaves history uncleared.
				mCallsService.clearHistory();
			}else{
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "-----No need to process History. Since this device not supports History ----");
			}

    	}catch (Exception e) {
    		// Any exception, runtime ones included, is logged by message and ends the export.
    		LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "From exception "+e.getMessage());
		}
    	return historyInit;
    }

	/**
	 * Replaces GlobalSettingsAgent.primaryVideoCallArray with a new one-element array and returns
	 * that shared array; setVideoTalkerInfo, setLocationWatcher and setVideoPrivilegeType edit its
	 * first object, so their changes reach this call only after it runs.
	 */
	public static JSONArray getVideoCallJsonStored(String videoDisplayName, String videoMdn, String videoOriginatorName,
			long videoCallId, CallType videoCallType, String videoGroupId, KN_MCVDEO_PRIV_ANSWER_MODE autoAnswerMode){
    	JSONArray incomingCallArray = new JSONArray();


    	try {
    		GlobalSettingsAgent.primaryVideoCallArray = new JSONArray();
    		JSONObject incomingCallObject = new JSONObject();
			incomingCallObject.put("displayName", videoDisplayName);
			incomingCallObject.put("mdn", videoMdn);
			incomingCallObject.put("originatorName", videoOriginatorName);
			incomingCallObject.put("videoCallId", videoCallId);
			// Stored under videoPullAnswerMode, whereas getIncomingVideoCallJson uses
			// videoAutoAnswerMode for the same test.
			if(autoAnswerMode == KN_MCVDEO_PRIV_ANSWER_MODE.KN_MC_VIDEO_PULL_ANSWER_MODE_AUTO){
				incomingCallObject.put("videoPullAnswerMode", true);
			}else{
				incomingCallObject.put("videoPullAnswerMode", false);
			}

			// callType is always 12 here whatever videoCallType is, so setVideoPrivilegeType
			// stores privilegeType as an int in this array.
			incomingCallObject.put("callType", VideoCallType.ENUM_VIDEO_CALL_TYPE_PRIVATE_VIDEO.getValue());

			incomingCallObject.put("groupId", videoGroupId);
			incomingCallObject.put("cameraId", 0);

			GlobalSettingsAgent.primaryVideoCallArray.put(incomingCallObject);
			// incomingCallArray only wraps the shared array for the log.
			incomingCallArray.put(GlobalSettingsAgent.primaryVideoCallArray);
			LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "getInComingCallData JSON array :: " + JsonUtil.toJsonString(incomingCallArray));
		} catch (JSONException e) {
			// On JSONException the shared array has already been replaced and is returned,
			// possibly still empty.
			LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
		}
    	return GlobalSettingsAgent.primaryVideoCallArray;
    }

	/**
	 * Same keys and mdn rules as getContactJsonArray but returns the object itself; after a
	 * JSONException the partly filled object is returned.
	 */
	public static JSONObject getContactJson(ContactEntry contact){
		   String tel_uri = contact.getTelUri();
	       JSONObject data = null;

	       try {
	           data = new JSONObject();
	           data.put("subsName", contact.getName());
	           if(tel_uri.startsWith("tel:")){
	        	   tel_uri = tel_uri.substring(5);
	           }
	           String id = contact.getId();
	           if((id != null && id.contains("*")) || contact.isPbxContact()){
	        	   data.put("mdn", id); // PBX Number
	           }else{
	        	   data.put("mdn", tel_uri);
	           }
	           data.put("presence", contact.getPresence().getValue());
	           data.put("subscriptionType", contact.getSubscriptionType().getValue());
	           data.put("favorite", contact.isFavorite());
	           data.put("privilegeType", contact.getPrivilegeType().getValue());
	           if(FeatureFlags3.colorAvatarEnabled){
	        	   data.put("color", Integer.toString(contact.getColor())); //Contact color
	        	   data.put("avatar", Long.toString(contact.getAvatar())); // Contact avatar
	           }
	           if(GlobalSettingsAgent.getInstance().isPbxEnabled()){
	        	   data.put("isPBXContact", contact.isPbxContact());
	        	   data.put("dtmf", contact.getDtmf()); // DTMF string
	           }
	           data.put("teluri",contact.getTelUri());
	           return data;

	      } catch (JSONException e) {
	    	  LogHelper.logStackTrace("com.fenmezo.ui.util.JSONObjectData", e);
	      }

		   return data;
	}
	/**
	 * Writes locationWatcher into the first object of each of the four shared arrays that is
	 * non-null; each array has its own try, so one failure does not stop the rest.
	 */
	public static void setLocationWatcher(int isLocationWatcher){
		if(GlobalSettingsAgent.primaryVideoCallArray!=null){
			try {
				GlobalSettingsAgent.primaryVideoCallArray.getJSONObject(0).put("locationWatcher", isLocationWatcher);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setLocationWatcher:" + e.getMessage());
			}
		}
		if(GlobalSettingsAgent.secondaryVideoCallArray!=null){
			try {
				GlobalSettingsAgent.secondaryVideoCallArray.getJSONObject(0).put("locationWatcher", isLocationWatcher);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setLocationWatcher:" + e.getMessage());
			}
		}
		if(GlobalSettingsAgent.ringingCallArray!=null){
			try {
				GlobalSettingsAgent.ringingCallArray.getJSONObject(0).put("locationWatcher", isLocationWatcher);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setLocationWatcher:" + e.getMessage());
			}
		}
		if(GlobalSettingsAgent.alertCallArray!=null){
			try {
				GlobalSettingsAgent.alertCallArray.getJSONObject(0).put("locationWatcher",  isLocationWatcher);
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setLocationWatcher:" + e.getMessage());
			}
		}
	}

	/**
	 * Builds talk group state from the groups service's camping state: ON gives enabled true with
	 * the id, OFF enabled false with the id, NOT_ALLOWED enabled false with an empty id. A state
	 * matching none of the three leaves the object empty, though it is still put in the array.
	 */
	public static JSONArray getTalkGroupJson(){

	    	JSONObject tgsObject;
	    	JSONArray tgsArray = null;

	    	try {
	    		tgsArray = new JSONArray();
	    		tgsObject = new JSONObject();
	    		final GroupsService groupsService = (GroupsService)ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
	    		CampingState campingState = groupsService.getCampingState();
	    		if(campingState == CampingState.ENUM_CAMPING_STATE_ON){
					tgsObject.put("tgs_enabled", true);
					tgsObject.put("talk_group_id", groupsService.getTalkGroupId());
				}else if(campingState == CampingState.ENUM_CAMPING_STATE_OFF){
					tgsObject.put("tgs_enabled", false);
					tgsObject.put("talk_group_id", groupsService.getTalkGroupId());
				}else if(campingState == CampingState.ENUM_CAMPING_STATE_NOT_ALLOWED){
					tgsObject.put("tgs_enabled", false);
					tgsObject.put("talk_group_id","");
				}

	    		tgsArray.put(tgsObject);
	    	}catch (JSONException e) {
	    		e.printStackTrace();
	         }
	    	return tgsArray;
	    }

	/**
	 * Writes privilegeType into the first object of the primary and secondary video arrays: as a
	 * string for a group video call (callType 13), otherwise as an int; e.g. 3 becomes "3" under
	 * callType 13 and 3 under 12. A missing or non-integer callType makes getInt throw, which is
	 * logged and skips that array.
	 */
	public static void setVideoPrivilegeType(int privilegeType){
		LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "setPrivilegeType "+privilegeType);
		if(GlobalSettingsAgent.primaryVideoCallArray!=null){
			try {
				if(GlobalSettingsAgent.primaryVideoCallArray.getJSONObject(0).getInt("callType")== VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue()){
					GlobalSettingsAgent.primaryVideoCallArray.getJSONObject(0).put("privilegeType", String.valueOf(privilegeType));
				}else{
					GlobalSettingsAgent.primaryVideoCallArray.getJSONObject(0).put("privilegeType", privilegeType);
				}
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setVideoSuperVisorStatus:" + e.getMessage());
			}
		}
		if(GlobalSettingsAgent.secondaryVideoCallArray!=null){
			try {
				if(GlobalSettingsAgent.secondaryVideoCallArray.getJSONObject(0).getInt("callType")== VideoCallType.ENUM_VIDEO_CALL_TYPE_GROUP_VIDEO.getValue()){
					GlobalSettingsAgent.secondaryVideoCallArray.getJSONObject(0).put("privilegeType", String.valueOf(privilegeType));
				}else{
					GlobalSettingsAgent.secondaryVideoCallArray.getJSONObject(0).put("privilegeType", privilegeType);
				}
			} catch (Exception e) {
				LogHelper.logMessage("com.fenmezo.ui.util.JSONObjectData", "Exception in setVideoSuperVisorStatus:" + e.getMessage());
			}
		}
	}
}
