/*
 * A singleton facade over the groups backend. Every public method logs its call through
 * LogHelper.logAlaIfEnabled and passes its arguments unchanged to one GroupsBackend method,
 * returning that method's result. The backend comes from GroupsBackend.Builder.getInstance when
 * the delegator is built, and every call goes to that same backend object. Several method names
 * here differ from the backend methods they call, so each method's target is given below.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupsApiDelegator {
	public static GroupsApiDelegator INSTANCE;
	public GroupsBackend delegate = null;

	public GroupsApiDelegator() {
		this.delegate = GroupsBackend.Builder.getInstance();
	}

	public GroupsApiDelegator(boolean enableLogger) {
		this.delegate = GroupsBackend.Builder.getInstance();
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls get one instance; the call is logged
	 * every time.
	 */
	public static synchronized GroupsApiDelegator getInstance() {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED CCFGroupsAPIDelegator getSingletonObject()");
		if (INSTANCE == null) {
			INSTANCE = new GroupsApiDelegator();
		}
		return INSTANCE;
	}

	/**
	 * Calls the backend's forwardGroupRequest.
	 */
	public void createGroup(JSONObject groupJson) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED createGroup");
		this.delegate.forwardGroupRequest(groupJson);
	}

	/**
	 * Calls the backend's removeOemEventListener with both the id and the flag.
	 */
	public void getGroupInfo(String grpContId, boolean needToSendIq) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getGroupInfo");
		this.delegate.removeOemEventListener(grpContId, needToSendIq);
	}

	/**
	 * Calls the backend's getGroupStatusObj.
	 */
	public JSONObject getGroupStatusMessageValues(String grpContId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getGroupStatusMessageValues");
		return this.delegate.getGroupStatusObj(grpContId);
	}

	/**
	 * Calls the backend's sendGroupInfoRequest.
	 */
	public JSONObject getRegroupInfo(String regroupId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getRegroupInfo");
		return this.delegate.sendGroupInfoRequest(regroupId);
	}

	/**
	 * Calls the backend's performGroupAction.
	 */
	public JSONObject createRegroup(JSONObject json) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED createRegroup");
		return this.delegate.performGroupAction(json);
	}

	/**
	 * Calls the backend's registerOemEventListener.
	 */
	public void setGroupCallbackListener(GroupCallbackListener groupCallbackListener) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED setGroupCallbackListener");
		this.delegate.registerOemEventListener(groupCallbackListener);
	}

	/**
	 * Calls the backend's registerGroupListener.
	 */
	public void updateGroupInfo(JSONObject groupJson) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED updateGroupInfo");
		this.delegate.registerGroupListener(groupJson);
	}

	/**
	 * Calls the backend's sendGroupMessage.
	 */
	public void deleteGroup(String grpContId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED deleteGroup");
		this.delegate.sendGroupMessage(grpContId);
	}

	public JSONArray getCallPermission(String groupId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getCallPermission");
		return this.delegate.getUserPermissionsForGroup(groupId);
	}

	/**
	 * Calls the backend's setAlarmModeState.
	 */
	public ResultCode setTgScMode(boolean enableEnumTgScModeTypes) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED setTGScMode");
		return this.delegate.setAlarmModeState(enableEnumTgScModeTypes);
	}

	/**
	 * Calls the backend's storeAlarmModeState.
	 */
	public void setStoreTgScModeState(String files) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED setStoreTGSCModeState");
		this.delegate.storeAlarmModeState(files);
	}

	/**
	 * Calls the backend's updateGroupAck.
	 */
	public String createTgScList(JSONArray tgScList) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED createTGScList");
		return this.delegate.updateGroupAck(tgScList);
	}

	/**
	 * Calls the backend's addGroupToCache.
	 */
	public ResultCode updateTgScList(JSONArray tgScList) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED updateTGScList");
		return this.delegate.addGroupToCache(tgScList);
	}

	/**
	 * Calls the backend's updateGroupInCache.
	 */
	public ResultCode updateTgScGroup(JSONObject groupObject) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED updateTGScGroup");
		return this.delegate.updateGroupInCache(groupObject);
	}

	/**
	 * Calls the backend's removeGroupFromCache.
	 */
	public ResultCode deleteTgScList(String tgScList) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED deleteTGScList");
		return this.delegate.removeGroupFromCache(tgScList);
	}

	/**
	 * Calls the backend's removeGroupsForPermissionChange.
	 */
	public ResultCode removeTgScGroup(JSONObject groupObject) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED removeTGScGroup");
		return this.delegate.removeGroupsForPermissionChange(groupObject);
	}

	/**
	 * Calls the backend's addGroupsForPermissionChange.
	 */
	public ResultCode addTgScGroup(JSONObject groupObject) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED addTGScGroup");
		return this.delegate.addGroupsForPermissionChange(groupObject);
	}
}
