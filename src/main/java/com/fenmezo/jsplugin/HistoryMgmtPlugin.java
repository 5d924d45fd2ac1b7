/*
 * Cordova plugin that turns JavaScript history requests into calls on the HistoryManager
 * singleton. execute compares the request string against the constants below. The three delete
 * requests run their work on Cordova's thread pool and answer the callback later, with OK or with
 * ERROR plus the ResultCode's code, while execute itself returns true at once. historyData runs on
 * the calling thread, and any exception or unmatched request ends in an ERROR result with false.
 */
package com.fenmezo.jsplugin;

import obfuscated.AppLogger;
import obfuscated.HistoryManager;
import obfuscated.ResultCode;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryMgmtPlugin extends CordovaPlugin {

	private static final String TAG = HistoryMgmtPlugin.class.getName();
	
	// History Mgmt RequestType
	private static final String GET_HISTORY_THREADS = "getHistoryThreads";
	private static final String GET_HISTORY_THREAD_DETAIL = "getHistoryThreadDetail";
	public static final String DELETE_HISTORY_THREAD = "deleteHistoryThread";
	public static final String DELETE_HISTORY_THREAD_RECORD = "deleteHistoryThreadRecord";
	public static final String DELETE_ALL_HISTORY_THREADS = "deleteAllThreads";
	public static final String HISTORY_DATA = "historyData";
	
	@Override
	public boolean execute(final String requestType, JSONArray data,
			final CallbackContext callbackContext) {
		// One instance is taken here and captured by every background task below, while the
		// delete-all task fetches it again to release it.
		final HistoryManager historyManager = HistoryManager.getInstance();
		
		try {
			// Only logs; each branch does its own null check on data.
			if(data!=null){
				AppLogger.info(TAG, "HistoryMgmtPlugin UI -> Platform JSON ");
			}
			
			if(requestType.equals(GET_HISTORY_THREADS)){
				//Log
				AppLogger.log(AppLogger.LEVEL_SUPPORT, AppLogger.CAT_GEN, AppLogger.SRC_JAVA, "CALLED " + GET_HISTORY_THREADS + " Plugin" );
				AppLogger.info(TAG, GET_HISTORY_THREADS + " Plugin");
				return true;
			}else if(requestType.equals(GET_HISTORY_THREAD_DETAIL)){
				
			}else if(requestType.equals(DELETE_HISTORY_THREAD)){
				
				//Log
				AppLogger.log(AppLogger.LEVEL_SUPPORT, AppLogger.OP, AppLogger.SRC_JAVA, "CALLED " + DELETE_HISTORY_THREAD + " Plugin" );
				AppLogger.info(TAG, DELETE_HISTORY_THREAD + " Plugin");
				
				if(data!=null){
					// If the first element is missing, getString throws before any task is queued,
					// so the outer catch sends ERROR and execute returns false.
					final String threadId = data.getString(0);
					
					// Deletion runs off the calling thread, so the JavaScript side gets its result
					// only when this task finishes.
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							
							// Delete Thread Id
							final ResultCode errorType = historyManager.deleteThread(threadId);
	
							if(errorType == ResultCode.ENUM_SUCCESS){
								callbackContext.sendPluginResult(new PluginResult(Status.OK, threadId));
							}else{
								callbackContext.sendPluginResult(new PluginResult(Status.ERROR, errorType.getCode()));
							}
						}
					});
				}
				return true;
			}else if(requestType.equals(DELETE_HISTORY_THREAD_RECORD)){
				//Log
				AppLogger.log(AppLogger.LEVEL_SUPPORT, AppLogger.CAT_GEN, AppLogger.SRC_JAVA, "CALLED " + DELETE_HISTORY_THREAD_RECORD + " Plugin" );
				AppLogger.info(TAG, DELETE_HISTORY_THREAD_RECORD + " Plugin");
				
				if(data!=null){
					// Expects data shaped like [[{"threadId":"t1","threadRecId":"r2"}]], with the
					// record fields in the first object of the nested array.
					final JSONArray jsonArray = data.getJSONArray(0);
					
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							// If the first element is not an object, an error result is sent and
							// the task stops.
							JSONObject jsonObject = null;
							try {
								jsonObject = jsonArray.getJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
								callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
								return;
							}
							
							// Get Thread Id
							String threadId = null;
							// A missing key leaves the id null, and the delete call below still
							// runs with that null.
							try {
								threadId = jsonObject.getString("threadId");
							} catch (JSONException e) { e.printStackTrace(); }
							
							// Get Thread Rec Id
							String threadRecId = null;
							try {
								threadRecId = jsonObject.getString("threadRecId");
							} catch (JSONException e) { e.printStackTrace(); }
							
							// Delete Thread Record
							final ResultCode errorType = historyManager.deleteThreadRecord(threadId,threadRecId);
	
							if(errorType == ResultCode.ENUM_SUCCESS){
								// Success sends the whole request object back so the caller can
								// tell which record was removed.
								callbackContext.sendPluginResult(new PluginResult(Status.OK,jsonObject));
							}else{
								callbackContext.sendPluginResult(new PluginResult(Status.ERROR,errorType.getCode()));
							}
						}
					});
				}
				return true;
			}else if(requestType.equals(DELETE_ALL_HISTORY_THREADS)){
				//Log
				AppLogger.log(AppLogger.LEVEL_SUPPORT, AppLogger.CAT_GEN, AppLogger.SRC_JAVA, "CALLED " + DELETE_ALL_HISTORY_THREADS + " Plugin" );
				AppLogger.info(TAG, DELETE_ALL_HISTORY_THREADS + " Plugin");
				
				// The contents of data are never read here; it only has to be non-null for the
				// task to be queued.
				if(data!=null){
					
					cordova.getThreadPool().execute(new Runnable() {
						@Override
						public void run() {
							
							// Delete All Threads
							final ResultCode errorType = historyManager.deleteAllThreads();
	
							if(errorType == ResultCode.ENUM_SUCCESS){
								callbackContext.sendPluginResult(new PluginResult(Status.OK));
								
								// Release History Manager
								HistoryManager.getInstance().release();
							}else{
								callbackContext.sendPluginResult(new PluginResult(Status.ERROR, errorType.getCode()));
							}
						}
					});
				}
				return true;
			}else if(requestType.equals(HISTORY_DATA)){
				// Passes the data on and reports success to the caller.
				historyManager.historyData(data.getJSONArray(0));
				callbackContext.sendPluginResult(new PluginResult(Status.OK));
				return true;
			}

		}catch(Exception e){
			// The exception is logged and swallowed, so control falls through to the ERROR result
			// below.
			AppLogger.error(TAG, "Exception in HistoryMgmtPlugin execute() : "+ e);
		}

		// Reached by any request that no branch returns from; in Cordova, returning false marks
		// the action as unhandled.
		callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
		return false;
	}

}
