package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards each group call to the backend unchanged, after logging the name of the call.
 */
public class GroupsApiDelegator {
	public static GroupsApiDelegator INSTANCE;
	public GroupsBackend delegate = null;

	public GroupsApiDelegator() {
		// Calling build on a null factory reference throws NullPointerException, so both
		// constructors fail and getInstance never returns an instance.
		this.delegate = ((GroupsBackend.GroupBackEndFactory) null).build();
	}

	/**
	 * The enableLogger flag is not used.
	 */
	public GroupsApiDelegator(boolean enableLogger) {
		this.delegate = ((GroupsBackend.GroupBackEndFactory) null).build();
	}

	/**
	 * Synchronized so at most one instance is created and stored in INSTANCE.
	 */
	public static synchronized GroupsApiDelegator getInstance() {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED CCFGroupsAPIDelegator getSingletonObject()");
		if (INSTANCE == null) {
			INSTANCE = new GroupsApiDelegator();
		}
		return INSTANCE;
	}

	public void createGroup(JSONObject groupJson) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED createGroup");
		this.delegate.createGroup(groupJson);
	}

	public void getGroupInfo(String grpContId, boolean needToSendIq) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getGroupInfo");
		this.delegate.getGroupInfo(grpContId, needToSendIq);
	}

	public JSONObject getGroupStatusMessageValues(String grpContId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getGroupStatusMessageValues");
		return this.delegate.getGroupStatusMessageValues(grpContId);
	}

	public JSONObject getRegroupInfo(String regroupId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getRegroupInfo");
		return this.delegate.getRegroupInfo(regroupId);
	}

	public JSONObject createRegroup(JSONObject json) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED createRegroup");
		return this.delegate.createRegroup(json);
	}

	public void setGroupCallbackListener(GroupCallbackListener groupCallbackListener) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED setGroupCallbackListener");
		this.delegate.setGroupCallbackListener(groupCallbackListener);
	}

	public void updateGroupInfo(JSONObject groupJson) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED updateGroupInfo");
		this.delegate.updateGroupInfo(groupJson);
	}

	public void deleteGroup(String grpContId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED deleteGroup");
		this.delegate.deleteGroup(grpContId);
	}

	public JSONArray getCallPermission(String groupId) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getCallPermission");
		return this.delegate.getCallPermission(groupId);
	}

	public CallResult setTgScMode(boolean enableEnumTgScModeTypes) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED setTGScMode");
		return this.delegate.setTgScMode(enableEnumTgScModeTypes);
	}

	/**
	 * The argument is passed to the backend unchanged.
	 */
	public void setStoreTgScModeState(String files) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED setStoreTGSCModeState");
		this.delegate.setStoreTgScModeState(files);
	}

	public String createTgScList(JSONArray tgScList) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED createTGScList");
		return this.delegate.createTgScList(tgScList);
	}

	public CallResult updateTgScList(JSONArray tgScList) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED updateTGScList");
		return this.delegate.updateTgScList(tgScList);
	}

	public CallResult updateTgScGroup(JSONObject groupObject) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED updateTGScGroup");
		return this.delegate.updateTgScGroup(groupObject);
	}

	public CallResult deleteTgScList(String tgScList) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED deleteTGScList");
		return this.delegate.deleteTgScList(tgScList);
	}

	public CallResult removeTgScGroup(JSONObject groupObject) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED removeTGScGroup");
		return this.delegate.removeTgScGroup(groupObject);
	}

	public CallResult addTgScGroup(JSONObject groupObject) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED addTGScGroup");
		return this.delegate.addTgScGroup(groupObject);
	}
}
