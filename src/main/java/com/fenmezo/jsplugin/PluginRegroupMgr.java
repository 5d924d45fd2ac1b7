/*
 * Serves three actions, each on Cordova's thread pool. Two of them pass element 0 of data straight
 * to GroupsApiDelegator. The third builds a request object around a URI string and hands it to
 * CcfGenericDerivedApiDelegator.processRequest. execute returns true whenever data is non-null.
 */
package com.fenmezo.jsplugin;

import obfuscated.CcfGenericDerivedApiDelegator;
import obfuscated.GroupsApiDelegator;
import obfuscated.AppLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This plugin handles regroup requests. The work runs on the Cordova thread pool, and results go
 * back through the callback, errors included.
 */
public class PluginRegroupMgr extends CordovaPlugin {

    private static final String TAG = "com.fenmezo.jsplugin.PluginRegroupMgr";

    public static final String GET_REGROUP_INFO_FROM_SERVER = "getReGroupInfoFromServer";
	/**
	 * The constant named CREATE_REGROUP carries the action string "getReGroupUri"; the JavaScript
	 * side must send that string to reach createRegroup.
	 */
	public static final String CREATE_REGROUP = "getReGroupUri";
	public static final String GET_REGROUP_INFO = "getReGroupInfo";
	/**
	 * Not an action name: it is put into the apiName field of the request object built for
	 * GET_REGROUP_INFO_FROM_SERVER.
	 */
	public static final String KN_FETCH_USER_REGROUP_INFO = "fetchUserRegroupInfo";

	GroupsApiDelegator groupsAPIDelegator = GroupsApiDelegator.getInstance();
	final CcfGenericDerivedApiDelegator ccfGenericDerivedAPIDelegator = CcfGenericDerivedApiDelegator.getInstance();

	@Override
	public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) {

		// A null data array sends no callback result and returns false, which Cordova reports as
		// an invalid action.
		if (data == null) return false;
		try {
			AppLogger.log(TAG,"action : "+action);
			if (action.equals(CREATE_REGROUP)) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject reGroupData = data.getJSONObject(0);
							JSONObject result = groupsAPIDelegator.createRegroup(reGroupData);
							if(result!=null){
								callbackContext.success(result);
							}
						} catch (Exception e) {
							AppLogger.log(TAG,"Exception in CREATE_REGROUP : "+e.getMessage());
							callbackContext.error("Exception in CREATE_REGROUP : "+e.getMessage());
						}
					}
				});
			}else if (action.equals(GET_REGROUP_INFO)){
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							// Here element 0 is read as a string id rather than as an object.
							String regroupId = data.getString(0);
							JSONObject result = groupsAPIDelegator.getRegroupInfo(regroupId);
							if(result!=null) {
								callbackContext.success(result);
							}
						}catch (Exception e){
							AppLogger.log(TAG,"Exception in CREATE_REGROUP : "+e.getMessage());
							callbackContext.error("Exception in GET_REGROUP_INFO : "+e.getMessage());
						}
					}
				});

			}else if (action.equals(GET_REGROUP_INFO_FROM_SERVER)) {

				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							String REGROUPURI = data.getString(0);
							// The request has two fields, for example
							// {"apiName":"fetchUserRegroupInfo","regroupURI":"<uri from
							// JavaScript>"}.
							JSONObject JSregrouInfoMsg = new JSONObject();
							AppLogger.log(TAG," GET_REGROUP_INFO_FROM_SERVER data from UI: "+REGROUPURI);
							try {
								JSregrouInfoMsg.put("apiName", KN_FETCH_USER_REGROUP_INFO);
								JSregrouInfoMsg.put("regroupURI", REGROUPURI);

								JSONObject result = ccfGenericDerivedAPIDelegator.processRequest(JSregrouInfoMsg);
								callbackContext.success(result);

							} catch (JSONException e) {
								AppLogger.log(TAG,"JSONException GET_REGROUP_INFO_FROM_SERVER: "+e.getMessage());
								callbackContext.error("JSONException GET_REGROUP_INFO_FROM_SERVER: "+e.getMessage());
							}

						} catch (Exception e) {
							AppLogger.log(TAG,"Exception in GET_REGROUP_INFO_FROM_SERVER : "+e.getMessage());
							callbackContext.error("Exception in GET_REGROUP_INFO_FROM_SERVER : "+e.getMessage());
						}
					}

				});
			}

		} catch (Exception e)
		{
			// Only exceptions on the calling thread land here; the result is an ERROR with no
			// message, and execute still returns true.
			AppLogger.logError(TAG,"Exception in PluginRegroupMgr execute() : "+e.getMessage());
			PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
			callbackContext.sendPluginResult(pluginResult);
		}
		return true;

	}

}
