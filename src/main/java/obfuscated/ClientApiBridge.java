/*
 * Exposes UI-facing calls that mostly hand one value or JSON payload to an application singleton:
 * the ENUM_CDE_INTERFACE service, APIAgent, UIController, DroidApiManager, AppInitManager, or
 * static flags on GlobalSettingsAgent. Toasts, a wake lock, a map intent and temp-directory
 * cleanup are done directly with Android APIs. The only state kept here is the two static toast
 * fields, each cancelled before it is replaced. Many methods catch their own exceptions and log or
 * print them, then return null, false or a partly filled object instead of throwing.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientApiBridge {

    /**
     * Toast last shown on releases before Android R. It is cancelled before a new one is made, so
     * only the newest toast stays on screen.
     */
    public static Toast shortToast = null;
    /**
     * Same role for the custom-view toast used on Android R and later.
     */
    public static Toast customToast = null;

	public static final ClientApiBridge instance = new ClientApiBridge() ;
	/**
	 * Holder creates its own instance, separate from the field above, so the two are different
	 * objects.
	 */
	public static abstract class Holder{
		public static final ClientApiBridge instance = new ClientApiBridge();

		public static ClientApiBridge getInstance() {
	        return instance;
		}
	}

	

    /**
     * No exception is caught here: ClassCastException is thrown if the registered service is not
     * an AppContext, and NullPointerException if no service is registered.
     */
    public void forwardCdeObject(JSONObject obj) {
    	AppContext cbl = (AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
    	cbl.forwardObject(obj);
    }
 

 

    /**
     * Copies the given text to the clipboard through APIAgent.
     */
    public void setStatusText(String statusText) {
    	APIAgent agent = APIAgent.getOrCreateInstance();
    	agent.copyToClipboard(statusText);
    }


    /**
     * Passes the flag to APIAgent as the device emergency mode.
     */
    public void setBoolSetting(boolean boolValue) {
		APIAgent.getOrCreateInstance().setDeviceEmergencyMode(boolValue);
	}


	public void notifyEvent(StateListener eventHandler) {
		UIController.getInstance().setCallbackHandler(eventHandler);
	}


	/**
	 * This method and the two below each store one value through a static JsonObjectData setter.
	 */
	public void applyIntSetting(int intValue) {
		JsonObjectData.setLocationWatcher(intValue);
		
	}
	
	public void applyStringSetting(String stringValue) {
		JsonObjectData.setVideoTalkerInfo(stringValue);
		
	}
	
	public void applyPrivilegeSetting(int intValue) {
		JsonObjectData.setVideoPrivilegeType(intValue);
		
	}
	
	public void showDisplayToast(JSONObject toastObj)
	{
		try {
			// Android R and later build a toast from the custom_toast layout; older releases use
			// Toast.makeText with the duration taken from the JSON.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				String displayStr = toastObj.getString("displayString");
				LogHelper.log("com.sylenor.apis.GenericAPIImpls", "displayStringTag-NAME:(" + displayStr + ")");
				toastObj.getLong("duration");
				String position = toastObj.getString("position");

				if (customToast != null) {
					customToast.cancel();
				}
				customToast = new Toast(DroidApiManager.getContext());

				LayoutInflater li = (LayoutInflater) DroidApiManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = View.inflate(li.getContext(), R.layout.custom_toast, null);
				TextView tv = (TextView) v.findViewById(R.id.tv);
				tv.setBackgroundResource(R.drawable.bg_rounded);
				tv.setText(displayStr);

				// Any position other than "top", compared case-insensitively, shows at the bottom.
				// Both cases use a vertical margin of 0.075 of the screen.
				if (position.equalsIgnoreCase("top")) {
					customToast.setView(v);
					customToast.setGravity(Gravity.TOP, 1, Gravity.TOP);
					customToast.setMargin(0, 0.075f);
					// This branch always shows the toast for LENGTH_SHORT, whatever duration the
					// JSON holds.
					customToast.setDuration(Toast.LENGTH_SHORT);
					customToast.show();
				} else {
					customToast.setView(v);
					customToast.setGravity(Gravity.BOTTOM, 1, Gravity.BOTTOM);
					customToast.setMargin(0, 0.075f);
					customToast.setDuration(Toast.LENGTH_SHORT);
					customToast.show();
				}
			} else {
				String displayStr = toastObj.getString("displayString");
				Log.d("com.sylenor.apis.GenericAPIImpls", "displayStringTag-NAME:(" + displayStr + ")");
				// The long duration is cast to int and passed as the Toast length.
				int duration = (int) toastObj.getLong("duration");
				String position = toastObj.getString("position");

				if (shortToast != null) {
					shortToast.cancel();
				}

				shortToast = Toast.makeText(DroidApiManager.getContext(), displayStr, duration);
				if (position.equalsIgnoreCase("top")) {
					shortToast.setGravity(Gravity.TOP, 1, Gravity.TOP);
					shortToast.setMargin(0, 0.075f);
				} else {
					shortToast.setGravity(Gravity.BOTTOM, 1, Gravity.BOTTOM);
					shortToast.setMargin(0, 0.075f);
				}

				shortToast.show();
			}

		} catch (JSONException e) {
			// A missing displayString, duration or position key ends up here, and no new toast is
			// shown.
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing while the UI is disabled. Otherwise the id goes to the UI callback first, even
	 * when it is empty; only a non-empty id sets wakeLockRequested and takes the wake lock.
	 */
	public void acquireWakeLock(String alertId)
	{
		if (UiFeatureFlags.uiDisabled)
			return;// Nothing to do if UI is disabled

		if (LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback() != null) {
			LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().handleText(alertId);
		}


		if (alertId.isEmpty()) {
			return;
		}

		GlobalSettingsAgent.wakeLockRequested = true;
		Context context = DroidApiManager.getContext();

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// A full wake lock that also turns the screen on when acquired.
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "pttApp:com.fenmezo.stub.AppNotificationMgr");

		if (!wakeLock.isHeld()) {
			// The timeout makes the lock release itself after 10000 ms.
			wakeLock.acquire(10000);
		}
	}

	/**
	 * Reads tabScreen from the first array element. A missing element or key is printed, and no
	 * tab is selected.
	 */
	public void selectTab(JSONArray args)
    {
        try {
            JSONObject data = args.getJSONObject(0);
            int tabscreen = data.getInt("tabScreen");
            UIController.getInstance().tabScreenTraversal(tabscreen);

        } catch (Exception jsonEx) {
			jsonEx.printStackTrace();
        }

    }



	/**
	 * Sends callable-screen traversal and then tab traversal; when no service is registered,
	 * nothing is sent.
	 */
	public void sendTraversalTabs() {
		try{
			IUIBridge service=(IUIBridge)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

			if(service!=null){
				service.sendTraversal(TraversalType.ENUM_CALLABLE_SCREEN_TRAVERSAL);
				service.sendTraversal(TraversalType.ENUM_TAB_TRAVERSAL);
				return;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}



	public void handleUiEvent(int param) {

		try{
			EventCode event = EventCode.ENUM_EVENT_APP_NTWK_WAIT;
			// The int is compared with the ordinal of ENUM_EVENT_APP_UI_READY. A match sets
			// uiReady and dispatches that event; any other value dispatches
			// ENUM_EVENT_APP_NTWK_WAIT.
			if(EventCode.ENUM_EVENT_APP_UI_READY.ordinal() == param) {
				GlobalSettingsAgent.uiReady = true;
				event = EventCode.ENUM_EVENT_APP_UI_READY;

			}
			UIController.getInstance().dispatchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void logHtml5Kpi(String message)
	{
        LogHelper.logCbl("[HTML5KPILOG]", message);
	}
	
	public void logHtml5(String message)
	{
		LogHelper.logCbl("[HTML5LOG]", message);
	}

	public void sendTabTraversal() {
		try{
			IUIBridge service=(IUIBridge)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

			if(service!=null){
				service.sendTraversal(TraversalType.ENUM_TAB_TRAVERSAL);
				return;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	public final void deleteRecursive(File fileOrDirectory) {
		// Depth-first, so children are deleted before the directory that holds them; a directory
		// must be empty before it can be deleted.
		if (fileOrDirectory.isDirectory())
		{
			for (File child : fileOrDirectory.listFiles())
			{
				deleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	public void logAuditEntry(JSONObject obj) {
		try {
			// Logged with an empty tag, and only when auditLogStr is present.
			if(obj.has("auditLogStr")) {
				LogHelper.logCbl("", obj.getString("auditLogStr"));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void sendCallableScreenTraversal() 
	{
			


		try{
			IUIBridge service=(IUIBridge)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

			if(service!=null){
				service.sendTraversal(TraversalType.ENUM_CALLABLE_SCREEN_TRAVERSAL);
				return;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return;


	}

	public void sendContactSelected(JSONArray data) 
	{
		try{
			IUIBridge service=(IUIBridge)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

			if(service!=null){
				service.sendTraversalWithData(TraversalType.ENUM_CALLABLE_CONTACT_SELECTED,data);
				return;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return;
	}

	public void clearIpaQueue(JSONArray args)
	{
		// Stays false when args is null or the call field cannot be read. parseBoolean returns
		// true only for "true", in any letter case.
		boolean isCall = false;
		if (args != null) {
			try {
				JSONObject data = args.getJSONObject(0);
				isCall = Boolean.parseBoolean(data.getString("call"));
				LogHelper.log("com.sylenor.apis.GenericAPIImpls", "----------CLEAR_IPA_QUEUE isCall---" + isCall);
			} catch (Exception jsonEx) {
				jsonEx.printStackTrace();
			}
		}
		try {
			// The queue is cleared even when parsing failed; AppInitManager is then told with
			// isCall and true.
			PoCAlertQueue.getInstance().clearIpaAlerts();
			AppInitManager.getInstance().onAlertDialogRemoved(isCall, true);
		} catch (Exception e) {
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "---" + e.getMessage());
		}
	}

	public void deregisterWebViewTouch() {
		LogHelper.log("com.sylenor.apis.GenericAPIImpls", "-----------------called DE_REGISTER_FOR_WEBVIEWTOUCH-------------");
		GlobalSettingsAgent.webViewTouchRegistered = false;
	}

	/**
	 * Both canHandle methods always return false.
	 */
	public boolean canHandleObject(JSONObject object) {
		return false;
	}

	public boolean canHandleArray(JSONArray args) {
		return false;
	}

	public void deleteTempDataOnAppKill()
	{
		Context context = APIAgent.getOrCreateInstance().getAppContext();
		LogHelper.log("com.sylenor.apis.GenericAPIImpls","deleteTempDataOnAppKill() Entry... "+context.getFilesDir().getAbsolutePath());
		File dir = new File(context.getFilesDir().getAbsolutePath());
		String appName =context.getString(StringResources.str_app_name);
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			File childFile = files[i];
			LogHelper.log("com.sylenor.apis.GenericAPIImpls","deleteTempDataOnAppKill :: childFile name is:===== " + childFile.getName());
			LogHelper.log("com.sylenor.apis.GenericAPIImpls","deleteTempDataOnAppKill :: appName + _temp is=== " + appName+"_temp");
			if (childFile.isDirectory())
			{
				// Only a directory at the top of the files dir named after the app plus _temp is
				// removed; for an app name of Demo that is Demo_temp. Plain files and other
				// directories are kept.
				if(childFile.getName().equals(appName+"_temp"))
				{
					childFile.listFiles();
					deleteRecursive(childFile);
					childFile.delete();
					LogHelper.log("com.sylenor.apis.GenericAPIImpls","deleteTempDataOnAppKill :: File got deleted... "+childFile.getName());
				}
			}

		}
	}

	public void notifyScreenChanged(int screenId)
	{
		// The screen id is passed on only when the lifecycle bridge has an event handler.
		if(LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()!=null)
			LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().dispatchEvent(screenId);

	}

	public void reconnectSession() {

		try {
			AppInitManager.getInstance().dismissSoftKeyboard();
		} catch (Exception e) {
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "---" + e.getMessage());
		}
	}

	/**
	 * Uses the same registered service as forwardCdeObject and returns its processObject result,
	 * with no exception handling.
	 */
	public JSONObject queryCdeInterface(JSONObject obj) {
		AppContext cbl = (AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
		return cbl.processObject(obj);
	}

	/**
	 * Fills platform, engine, version and cblversion. If a getter or put throws, the keys added up
	 * to that point are returned.
	 */
	public JSONObject getAppVersion()
	{
		JSONObject resObj = new JSONObject();
		try {
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getAppVersion()");
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "GET_APP_VERSION Plugin");
			APIAgent agent=APIAgent.getOrCreateInstance();
			LogHelper.log("com.sylenor.apis.GenericAPIImpls","platform :: "+agent.getPlatformVersionTag());
			LogHelper.log("com.sylenor.apis.GenericAPIImpls","engine :: "+agent.getCdeInterfaceValue());
			LogHelper.log("com.sylenor.apis.GenericAPIImpls","version :: "+agent.getAppVersion());
			LogHelper.log("com.sylenor.apis.GenericAPIImpls","cblversion :: "+agent.getCblTag());
			resObj.put("platform", agent.getPlatformVersionTag());
			resObj.put("engine", agent.getCdeInterfaceValue());
			resObj.put("version", agent.getAppVersion());
			resObj.put("cblversion", agent.getCblTag());
			return resObj;

		}catch(Exception e){
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getAppVersion() from exception"+e.getMessage());
			e.printStackTrace();

			return resObj;
		}

	}

	public String getSessionId()
	{
		return APIAgent.getOrCreateInstance().getSessionToken();

	}

	/**
	 * Returns the agent region from DroidApiManager, or null when the lookup throws.
	 */
	public String getMcc()
	{
		String agentRegion = null;
		try{
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getMcc()");
			DroidApiManager agent=DroidApiManager.getInstance();
			agentRegion = agent.getAgentRegion();
		}catch(Exception e){
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getMcc() from exception"+e.getMessage());
			e.printStackTrace();
		}

		return agentRegion;
	}

	/**
	 * Returns the agent device id from DroidApiManager, or null when the lookup throws.
	 */
	public String getMnc()
	{
		String agentDeviceId = null;
		try{
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getMnc()");
			DroidApiManager agent=DroidApiManager.getInstance();
			agentDeviceId = agent.getAgentDeviceId();
		}catch(Exception e){
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getMnc() from exception"+e.getMessage());
			e.printStackTrace();
		}

		return agentDeviceId;
	}

	/**
	 * False when DroidApiManager reports no valid network, or when the check throws.
	 */
	public boolean getNetworkState()
	{
		try{
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getNetworkState()");
			DroidApiManager agent=DroidApiManager.getInstance();
			return agent.hasValidNetwork();
		}catch(Exception e){
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "getNetworkState() from exception"+e.getMessage());
			e.printStackTrace();
		}

		return false;
	}

	public UUID toUuid(String in) {
		// A name-based (type 3, MD5) UUID of the string's bytes in the platform default charset,
		// so equal strings always give equal UUIDs.
		return UUID.nameUUIDFromBytes(in.getBytes());
	}

	public void onEulaChanged(boolean value)
	{
		try{
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "-----------------called EULA_CHANGE-------------");
			// The flag is stored before refreshSettings runs.
			GlobalSettingsAgent.eulaAccepted = value;
			UIController.getInstance().refreshSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reconnectIfNeeded(boolean value)
	{
		try{

			// Only true sends the app to the background; false does nothing.
			if(value) {
				AppInitManager.getInstance().sendToBackground();
			}

		} catch (Exception e) {
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "---" + e.getMessage());
			e.printStackTrace();
		}
	}

	public void launchMapApp(String geoAddressURI) {
		LogHelper.log("com.sylenor.apis.GenericAPIImpls", "GenericPlugin.launchThirdpartyMapApp() >> Launching thirdparty Map application.");

		// A null URI is logged and ignored. A URI that no activity can handle fails inside
		// startActivity and is logged as a warning.
		if(null == geoAddressURI) {
			LogHelper.log("com.sylenor.apis.GenericAPIImpls", "GenericPlugin.launchThirdpartyMapApp() >> Aborting! Geo address URI is null");
			return;
		}

		try {
			Uri geoIntentUri = Uri.parse(geoAddressURI);
			Intent intentGoogleMaps = new Intent(Intent.ACTION_VIEW, geoIntentUri);
			DroidApiManager.getInstance().getAgentContext().startActivity(intentGoogleMaps);
		} catch (Exception e) {
			LogHelper.logWarning("com.sylenor.apis.GenericAPIImpls", "GenericPlugin.launchThirdpartyMapApp() >> Exception" + e);
			e.printStackTrace();
		}
	}

	public void restartApplication()
	{
		// The app is sent to the background before DroidApiManager restarts it.
		AppInitManager.getInstance().sendToBackground();
		DroidApiManager.getInstance().restart();
		return;
	}

	public void openPttOnForeground()
	{
		try{
			// This check only logs; the branches below run whatever it finds.
			if(GlobalSettingsAgent.getInstance().isUserSwitchingToExplicit() || GlobalSettingsAgent.getInstance().getLoginState() ==14) {
				LogHelper.log("com.sylenor.apis.GenericAPIImpls", "Switch to explicit login is in progress.. So ignore: Open PTT");
			}
			// With PKA mode set, AmbientManager locked and no pending OPEN_PTT action, the camera
			// view gets action 1. Otherwise, with no agent available and not locked, it gets
			// action 21. Either call is skipped when there is no camera view.
			if (CallStateManager.getInstance().isPkaModeSet() && AmbientManager.getInstance().isLocked() && GlobalSettingsAgent.pendingAction != ActionMode.ENUM_ACTION_OPEN_PTT ) {
				if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null)
					LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().performAction(1);
			} else if (!DroidApiManager.getInstance().isAgentAvailable() && !AmbientManager.getInstance().isLocked()) {
				LogHelper.log("com.sylenor.apis.GenericAPIImpls", "-----------------Application in Backgroud and Not Locked Launching the app -------------");
				if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null)
					LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().performAction(21);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void registerForWebViewTouch() {
		LogHelper.log("com.sylenor.apis.GenericAPIImpls", "-----------------called REGISTER_FOR_WEBVIEWTOUCH-------------");
		GlobalSettingsAgent.webViewTouchRegistered = true;
	}

	public void handleMetricoEvent(int eventType) {

		try{
			LogHelper.logWarning("com.sylenor.apis.GenericAPIImpls","METRICO PTX EventType from UI:" + eventType);

			// 21 reports a PTX text send success and 22 a failure; any other value is only logged
			// as unsupported.
			if(21 == eventType) {
				DroidApiManager.getInstance().handlePtxTextSendSuccess();
			} else if(22 == eventType) {
				DroidApiManager.getInstance().handlePtxTextSendFailure();
			} else {
				LogHelper.logWarning("com.sylenor.apis.GenericAPIImpls","Received Unsupported METRICO PTX EventType from UI:" + eventType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
