/*
 * Routes Cordova calls from the JavaScript layer to two messaging delegators: one for sending
 * messages and file distributions, and one for message history and document storage. execute
 * matches the action string against the constants and logs an event. For most actions it then
 * hands the work to Cordova's thread pool, so that execute can return at once. Each background
 * task reads its arguments from the first element of the data array, calls one delegator method,
 * and reports the returned JSON through the captured callback context. START_FILE_DISTRIBUTION2
 * differs: it does its work on the calling thread and stops audio playback first.
 */
package com.fenmezo.jsplugin;

import obfuscated.AudioPlayer;
import obfuscated.MessagingApiDelegator;
import obfuscated.CcfMessagingDerivedApiDelegator;
import obfuscated.RecipientType;
import obfuscated.EDataMsgGroupIndicatorType;
import obfuscated.ReceiptType;
import obfuscated.AppLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McdataMessagingPlugin extends CordovaPlugin {

    /**
     * Passed to every AppLogger.log call in this class so that the plugin's entries can be told
     * apart.
     */
    private static final String TAG = "McdataMessagingPlugin";
    
    /**
     * Action names are matched with String.equals, so the JavaScript side must send them exactly,
     * including case; for example STOP_INBOX_SYNC matches only "stopInboxsync", not
     * "stopInboxSync".
     */
    public static final String SEND_SHORT_DATAMESSAGE = "sendShortDataMessage";
    public static final String SEND_SHORT_DRRM = "sendShortDataReceiptRespMessage";
    public static final String START_FILE_DISTRIBUTION = "startFileDistribution";
    public static final String START_FILE_DISTRIBUTION2 = "startFileDistribution2";
    public static final String FDS_CONFIG = "getFdsConfigInfo";
    public static final String SDS_CONFIG = "getSdsMessageConfigInfo";
    public static final String SEND_FDS_DRRM = "sendFDSDataReceiptRespMessage";
    public static final String START_INBOX_SYNC = "startInboxSync";
    public static final String STOP_INBOX_SYNC = "stopInboxsync";
    public static final String GET_HISTORY_THREADS = "getHistoryThreads";
    public static final String GET_HISTORY_DOCUMENTS_IN_THREADS = "getHistoryDocumentsInThread";
    public static final String GET_DOCUMENT_BY_ID = "getDocumentsById";
    public static final String FETCH_CLIENT_SPECIFIC_DOCUMENT = "fetchClientSpecificDocument";
    public static final String UPDATE_CLIENT_SPECIFIC_DOCUMENT = "updateClientSpecificDocument";
    public static final String DOWNLOAD_ATTACHMENT = "downloadAttachment";
    public static final String INSERT_DOCUMENTS_BY_ID = "insertDocumentsById";
    public static final String UPDATE_DOCUMENT_BY_ID = "updateDocumentsById";
    public static final String START_FILE_BULK_DOWNLOAD = "startFileBulkDownload";
    public static final String FETCH_DOCUMENT_ATTACHMENT = "fetchMCDAttachment";

	/**
	 * Both delegators are fetched once per plugin instance and shared by every background task
	 * started from execute; tasks from separate calls can overlap on the pool's threads and reach
	 * the same delegator together.
	 */
	MessagingApiDelegator messagingAPIDelegator = MessagingApiDelegator.getInstance();
	CcfMessagingDerivedApiDelegator ccfMessagingDerivedAPIDelegator = CcfMessagingDerivedApiDelegator.getInstance();

	/**
	 * Returns true once an action has been dispatched, and the callback is answered later from the
	 * background task, so the return value says nothing about whether the delegator call
	 * succeeded. A null data array returns false before any logging. An exception thrown on this
	 * thread, such as a NullPointerException from a null action or a bad enum index in
	 * START_FILE_DISTRIBUTION2, lands in the outer catch and also returns false, which Cordova
	 * reports back as an invalid action.
	 */
	@Override
	public boolean execute(String action, JSONArray data,final CallbackContext callbackContext) {
		if (data == null) return false;

        try {
			AppLogger.log(TAG,"action : "+action);
			if (action.equals(SEND_SHORT_DATAMESSAGE)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED SEND_SHORT_DATAMESSAGE plugin" );
				// Work is moved off the thread that called execute; data and callbackContext are
				// captured by the anonymous Runnable, which is why they must stay unchanged after
				// capture.
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							// Only element 0 of the array is read, and it must be an object
							// holding msgInfo as an object and payload as an array; otherwise
							// getJSONObject or getJSONArray throws and the task ends in the catch.
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject output = messagingAPIDelegator.sendShortDataMessage(dataFromPG.getJSONObject("msgInfo"), dataFromPG.getJSONArray("payload"));

							// Success is decided by the content of the reply, not by an exception:
							// {"uiDataMessageID": 7} goes to the success callback, while {} is
							// passed unchanged to the error callback.
							if(output.has("uiDataMessageID"))
							{
								callbackContext.success(output);
							}else
								callbackContext.error(output);

						} catch (Exception e) {
							// The catch here takes any Exception, so a failure inside the
							// delegator call, not only a JSON parsing error, is logged under this
							// action's name.
							AppLogger.log(TAG,"Exception SEND_SHORT_DATAMESSAGE : "+e.getMessage());
						}
					}
				});
			} else if (action.equals(SEND_SHORT_DRRM)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED SEND_SHORT_DRRM plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							// The whole first element is forwarded as it is; this plugin does not
							// look inside it.
							JSONObject output = messagingAPIDelegator.sendShortDataReceiptRespMessage(dataFromPG);
							callbackContext.success(output);

						} catch (JSONException e) {
							e.printStackTrace();
							AppLogger.log(TAG,"Exception SEND_SHORT_DRRM : "+e.getMessage());
						}
					}
				});
			} else if (action.equals(SEND_FDS_DRRM)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED SEND_FDS_DRRM plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try{
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject output = messagingAPIDelegator.sendFdsDataReceiptRespMessage(dataFromPG);
							callbackContext.success(output);
						} catch (JSONException e) {
							e.printStackTrace();
							AppLogger.log(TAG,"Exception SEND_FDS_DRRM : "+e.getMessage());
						}
					}
				});
			} else if (action.equals(START_FILE_DISTRIBUTION)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED START_FILE_DISTRIBUTION plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try{
							JSONObject dataFromPG = data.getJSONObject(0);
							// values() returns the constants in declaration order, so each integer
							// field from JavaScript is used directly as an index: recipientType 0
							// picks the first declared RecipientType, and 2 picks the third.
							RecipientType[] recipient = RecipientType.values();
							ReceiptType[] receipt = ReceiptType.values();
							EDataMsgGroupIndicatorType[] msgType = EDataMsgGroupIndicatorType.values();

							// An ordinal outside the enum's range throws
							// ArrayIndexOutOfBoundsException. That is not a JSONException, so the
							// catch below handles it alongside JSONException.
							JSONObject result = messagingAPIDelegator.startFileDistribution(dataFromPG.getJSONObject("msgInfo"),
									dataFromPG.getJSONObject("contentInfo"),recipient[dataFromPG.getInt("recipientType")],
									receipt[dataFromPG.getInt("receiptType")],dataFromPG.getJSONArray("payload"),
									msgType[dataFromPG.getInt("eDataMsgGrpIndType")]);

							callbackContext.success(result);
						} catch (JSONException | ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
							AppLogger.log(TAG,"Exception START_FILE_DISTRIBUTION: "+e.getMessage());
						}
					}
				});
			} else if (action.equals(START_FILE_DISTRIBUTION2)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED START_FILE_DISTRIBUTION2 plugin" );

				// This branch runs on the thread that called execute, so the audio check and the
				// delegator call both finish before execute returns.
				try{
					// Playback is stopped before the file distribution starts; the flag is read
					// straight from the AudioPlayer instance.
					if (AudioPlayer.getInstance().playerStarted) {
						AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "On START_FILE_DISTRIBUTION2 calling stopPlaying since AudioPlaying" );
						AudioPlayer.getInstance().stopPlaying();
					}
					JSONObject dataFromPG = data.getJSONObject(0);
					RecipientType[] recipient = RecipientType.values();
					ReceiptType[] receipt = ReceiptType.values();
					EDataMsgGroupIndicatorType[] msgType = EDataMsgGroupIndicatorType.values();

					JSONObject thumbnailInfo;
					// The thumbnail is read from the key "thumnailInfo". A missing key or an
					// explicit JSON null both pass null to the delegator, while any other
					// non-object value makes getJSONObject throw a JSONException.
					if(dataFromPG.has("thumnailInfo") && !dataFromPG.isNull("thumnailInfo"))
						thumbnailInfo = dataFromPG.getJSONObject("thumnailInfo");
					else
						thumbnailInfo = null;

					// The enum lookups follow the same index rule as START_FILE_DISTRIBUTION, but
					// an out-of-range index here is not caught by the local handler; it reaches
					// the outer catch in execute, which then returns false.
					JSONObject result = messagingAPIDelegator.startFileDistributionWithThumbnail(dataFromPG.getJSONObject("msgInfo"),
							dataFromPG.getJSONObject("contentInfo"),thumbnailInfo,recipient[dataFromPG.getInt("recipientType")],
							receipt[dataFromPG.getInt("receiptType")],dataFromPG.getJSONArray("payload"),
							msgType[dataFromPG.getInt("eDataMsgGrpIndType")]);

					callbackContext.success(result);
				} catch (JSONException e) {
					AppLogger.log(TAG,"Exception START_FILE_DISTRIBUTION2: "+e.getMessage());
				}
			} else if (action.equals(SDS_CONFIG)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED SDS_CONFIG plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						// These configuration getters take no arguments, so data is not read and
						// there is no try block; whatever the delegator returns goes to the
						// success callback.
						JSONObject result = messagingAPIDelegator.getSdsMessageConfigInfo();
                        callbackContext.success(result);
					}
				});
			} else if (action.equals(FDS_CONFIG)) {
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED FDS_CONFIG plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						JSONObject result = messagingAPIDelegator.getFdsConfigInfo();
						callbackContext.success(result);
					}
				});
			} else if(action.equals(START_INBOX_SYNC)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED START_INBOX_SYNC plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = messagingAPIDelegator.startInboxSync(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception START_INBOX_SYNC: "+e.getMessage());
						}
					}
				});

			}else if(action.equals(GET_HISTORY_THREADS)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED GET_HISTORY_THREADS plugin" );
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							try {
								JSONObject dataFromPG = data.getJSONObject(0);
								// From here on, each delegator call except the one for
								// DOWNLOAD_ATTACHMENT goes to ccfMessagingDerivedAPIDelegator,
								// passing element 0 of data through unchanged.
								JSONObject result = ccfMessagingDerivedAPIDelegator.getHistoryThreads(dataFromPG);
								callbackContext.success(result);
							}catch (JSONException e){
								AppLogger.log(TAG,"Exception GET_HISTORY_THREADS: "+e.getMessage());
							}
						}
					});
			}else if(action.equals(GET_HISTORY_DOCUMENTS_IN_THREADS)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED GET_HISTORY_DOCUMENTS_IN_THREADS plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.getHistoryDocumentsInThread(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception GET_HISTORY_DOCUMENTS_IN_THREADS: "+e.getMessage());
						}
					}
				});
			}else if(action.equals(GET_DOCUMENT_BY_ID)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED GET_DOCUMENT_BY_ID plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.getDocumentsById(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception GET_DOCUMENT_BY_ID: "+e.getMessage());
						}
					}
				});
			}else if(action.equals(FETCH_CLIENT_SPECIFIC_DOCUMENT)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED FETCH_CLIENT_SPECIFIC_DOCUMENT plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.fetchClientSpecificDocument(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception FETCH_CLIENT_SPECIFIC_DOCUMENT: "+e.getMessage());
						}
					}
				});
			}else if(action.equals(UPDATE_CLIENT_SPECIFIC_DOCUMENT)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED UPDATE_CLIENT_SPECIFIC_DOCUMENT plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.updateClientSpecificDocument(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception UPDATE_CLIENT_SPECIFIC_DOCUMENT: "+e.getMessage());
						}
					}
				});
			}else if (action.equals(STOP_INBOX_SYNC)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED STOP_INBOX_SYNC plugin" );

			}else if (action.equals(DOWNLOAD_ATTACHMENT)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED DOWNLOAD_ATTACHMENT plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							// Attachment download goes to messagingAPIDelegator, while
							// FETCH_DOCUMENT_ATTACHMENT below uses the other delegator's
							// fetchMcdAttachment.
							JSONObject result = messagingAPIDelegator.downloadAttachment(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception DOWNLOAD_ATTACHMENT: "+e.getMessage());
						}
					}
				});
			}else if (action.equals(INSERT_DOCUMENTS_BY_ID)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED INSERT_DOCUMENTS_BY_ID plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.insertDocumentsById( dataFromPG );
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception INSERT_DOCUMENTS_BY_ID: "+e.getMessage());
						}
					}
				});
			}else if (action.equals(UPDATE_DOCUMENT_BY_ID)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED UPDATE_DOCUMENT_BY_ID plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.updateDocumentsById( dataFromPG );
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception UPDATE_DOCUMENT_BY_ID: "+e.getMessage());
						}
					}
				});
			}else if (action.equals(FETCH_DOCUMENT_ATTACHMENT)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED FETCH_DOCUMENT_ATTACHMENT plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							// The action string is "fetchMCDAttachment" while the delegator method
							// is fetchMcdAttachment; the JavaScript side sends the former.
							JSONObject result = ccfMessagingDerivedAPIDelegator.fetchMcdAttachment(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception FETCH_DOCUMENT_ATTACHMENT: "+e.getMessage());
						}
					}
				});
			}else if (action.equals(START_FILE_BULK_DOWNLOAD)){
				AppLogger.logEvent( AppLogger.CATEGORY, AppLogger.SOURCE, AppLogger.TYPE, "CALLED START_FILE_BULK_DOWNLOAD plugin" );
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject dataFromPG = data.getJSONObject(0);
							JSONObject result = ccfMessagingDerivedAPIDelegator.startFileBulkDownload(dataFromPG);
							callbackContext.success(result);
						}catch (JSONException e){
							AppLogger.log(TAG,"Exception START_FILE_BULK_DOWNLOAD: "+e.getMessage());
						}
					}
				});
			}
            return true;
        } catch (Exception e) {
            // Only exceptions raised on the calling thread get here; failures inside a pool task
            // are handled within that task.
            AppLogger.log(TAG,"execute Exception: "+e.getMessage());
            return false;
        }
    }
}
