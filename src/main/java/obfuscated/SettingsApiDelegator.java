/*
 * Exposes device and user settings to callers as one object, forwarding each call to one of two
 * backing stores: the static PolicyManager in prefs, or the SettingsManager held in deviceConfig.
 * Most methods first log a "CALLED <method>" line through LogHelper.logAlaIfEnabled with the same
 * three tags, then make a single delegated call and return its result unchanged. A lazily created
 * shared instance comes from getInstance, and building any instance sets prefs, so the
 * prefs-backed methods depend on a constructor having run. The loan-worker and person-down mode
 * setters also notify DroidApiManager after storing the mode.
 */
package obfuscated;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsApiDelegator extends LanguageManager {
	/**
	 * Shared instance handed out by getInstance; created on the first call and reused after that,
	 * though the public constructor still lets other instances be built.
	 */
	public static SettingsApiDelegator instance = null; 
	/**
	 * Static, so one value is shared by every instance; it starts null and is set by each
	 * constructor call, so every method that reads prefs needs some SettingsApiDelegator to have
	 * been constructed first.
	 */
	public static PolicyManager prefs = null;
	/**
	 * Per-instance handle on the SettingsManager singleton; the loan-worker, person-down,
	 * vibration, user-default, reset, wireless-accessory and clear calls go through it rather than
	 * prefs.
	 */
	public SettingsManager deviceConfig = null;
	
	/**
	 * Instantiates a new settings API delegator.
	 */
	public SettingsApiDelegator(boolean cwt){
		// cwt is passed to LanguageManager unchanged; nothing else in this class reads it.
		super(cwt);
		// Overwrites the static prefs on every construction, so building a second instance rebinds
		// the PolicyManager seen by all instances, the singleton included.
		prefs = PolicyManager.InstanceHolder.getInstance();
		deviceConfig = SettingsManager.getInstance();
	}
	
	/**
	 * Gets the single instance of SettingsApiDelegator.
	 * 
	 * @return single instance of SettingsApiDelegator
	 */
	public static synchronized SettingsApiDelegator getInstance(){
		// The synchronized check-then-create makes concurrent first callers receive the same
		// object; the singleton is always built with cwt set to true.
		if(instance == null) {
			instance = new SettingsApiDelegator(true);
		}
		return instance;
	}
	/**
	 * Reads SettingsManager's singleton directly rather than deviceConfig, so it works even before
	 * any SettingsApiDelegator has been built.
	 */
	public static boolean isConfigured() {
		return SettingsManager.getInstance().isConfigured();
	}

	public int getContactSortType() {
		// The same three tags and a "CALLED <name>" text precede the delegated call in most
		// methods below; getDiscreteMDN, isConnected and clearSettings skip this log.
		LogHelper.logAlaIfEnabled(		    
			LogHelper.CEXTLIB_TAG,			
			LogHelper.PLUGIN_EXTLIB_TAG,	
			LogHelper.EXTLIB_PLT_TAG,		
			"CALLED getContactSortType"				
		);
		// Returns the sort type as the int PolicyManager gives, while setContactSortType takes it
		// as a String.
		return prefs.getContactSortingType();
	}

	public void setDefaultSpeedial(String speedial) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setDefaultSpeedial"				
			);
		// The speed-dial string is handed on as given; no null or empty check happens here.
		prefs.setDefaultSpeedDial(speedial);
	}
	
	public int getDiscreteMDN() {
		// Does not log, unlike its neighbours; the int comes straight from prefs while
		// setDiscreteMDN takes a String.
		return prefs.getDiscreteMDN();
	}
	
	public void setDiscreteMDN(String mdn) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setDiscreteMDN"				
			);
		// PolicyManager.setDiscreteMdn receives the raw string; this method does no conversion to
		// the int that getDiscreteMDN returns.
		prefs.setDiscreteMdn(mdn);
	}

	public boolean getGCMInfo() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getGCMInfo"				
			);
		// Answers with prefs.isAppAvailable, so the boolean reflects that check rather than any
		// data held in this class.
		return prefs.isAppAvailable();
	}

	public void setDualAudioModeForSameTalker(int gmlMode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setDualAudioModeForSameTalker"				
			);
		// The int mode goes unchanged to PolicyManager.setDualAudioModeAsync; no range check is
		// made here.
		prefs.setDualAudioModeAsync(gmlMode);
	}

	public int getInCalToneVolume() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getInCalToneVolume"				
			);
		// Returns PolicyManager's in-call tone volume as an int with no scaling applied here.
		return prefs.getInCallToneVolume();
	}

	public void setEmergencyAlert(JSONArray emergencyAlert) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setEmergencyAlert"				
			);
		// Passes the caller's JSONArray reference itself; no copy is made in this method.
		prefs.setEmergencyAlertData(emergencyAlert);
	}

	public int getIpaTonePlayMode() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getIpaTonePlayMode"				
			);
		return prefs.getIpaTonePlayMode();
	}

	public void setGsmCallAsPriority(String gsmCallAsPriority) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setGsmCallAsPriority"				
			);
		// The priority string is stored through PolicyManager.setCallPriority, a differently named
		// setter.
		prefs.setCallPriority(gsmCallAsPriority);
	}

	public boolean getLoanWorkerMode() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getLoanWorkerMode"				
			);
		// Read from deviceConfig, the same store that setLoanWorkerMode and setLoanWorkerConfig
		// write to.
		return deviceConfig.isLoanWorkerModeEnabled();
	}

	public void setHideOfflineContactEnabled(boolean b) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setHideOfflineContactEnabled"				
			);
		// Pairs with isHideOfflineContactEnabled; both are backed by prefs.
		prefs.setHideOfflineContactEnabled(b);
	}
	
	public void getModifiedSettingsData() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getModifiedSettingsData"				
			);
		// Returns nothing; prefs.getModifiedSettingsData is called and no value is passed back to
		// the caller.
		prefs.getModifiedSettingsData();
	}

	public void setInCallTonesSettings(String value,boolean save) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setInCallTonesSettings"				
			);
		// The save flag passes through unchanged; how it is used is decided inside
		// PolicyManager.setInCallToneSetting.
		prefs.setInCallToneSetting(value,save);
	}

	public void getNativeContactAvatar(String fileName) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getNativeContactAvatar"				
			);
		// Hands fileName to prefs.sendToCallBuffer and returns nothing to the caller.
		prefs.sendToCallBuffer(fileName);
	}
	
	public void setIpaTonePlayMode(String ipaTonePlayMode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setIpaTonePlayMode"				
			);
		// Takes a String, while getIpaTonePlayMode returns an int from prefs.
		prefs.setIpaTonePlayMode(ipaTonePlayMode);
	}

	public JSONArray getNetworkTimeStamp() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getNetworkTimeStamp"				
			);
		// The array from prefs.getCbSyncGatewayTimeArray is returned as is.
		return prefs.getCbSyncGatewayTimeArray();
	}

	public void setLoanWorkerConfig(JSONObject config)
	{
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setLoanWorkerConfig"				
			);
		// Stored in deviceConfig, not prefs, next to the loan-worker mode flag.
		deviceConfig.setLoanWorkerConfig(config);
	}

	public int getOSMDisplayType(String mapName) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getOSMDisplayType"				
			);
		// mapName is used as the key of a generic int-setting lookup in prefs, so whatever name is
		// passed, its int setting is what comes back.
		return prefs.getIntSetting(mapName);
	}
	
	public void setLoanWorkerMode(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setLoanWorkerMode"				
			);
		// The mode is stored in deviceConfig before the event is sent.
		deviceConfig.setLoanWorkerMode(mode);
		DroidApiManager agent = DroidApiManager.getInstance();
		// Sends event 81L when mode is true and 82L when it is false; setPersonDownMode sends the
		// same two codes.
		if(mode)
			agent.sendEvent(81L);
		else
			agent.sendEvent(82L);
	}


	public boolean getPersonDownMode() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getPersonDownMode"				
			);
		// Backed by deviceConfig, the store written by setPersonDownMode and setPersonDownConfig.
		return deviceConfig.isPersonDownModeEnabled();
	}

	public void setLockScreenOption(boolean b) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setLockScreenOption"				
			);
		// Writes the option flag; setLockScreenState writes a separate state flag, also through
		// prefs.
		prefs.setLockScreenOption(b);
	}

	public int getPrivacyMode() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getPrivacyMode"				
			);
		// Returns an int, while setPrivacyMode takes a String.
		return prefs.getPrivacyMode();
	}

	public void setLockScreenState(boolean state) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setLockScreenState"				
			);
		prefs.setLockScreenState(state);
	}

	public boolean setUserLevelDefaultSettings() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setUserLevelDefaultSettings"				
			);
		// Returns deviceConfig's boolean for applying user-level defaults unchanged.
		return deviceConfig.setUserLevelDefaultSettings();
	}

	public void setMcaTonePlayMode(String mcaTonePlayMode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setMcaTonePlayMode"				
			);
		prefs.setMcaTonePlayMode(mcaTonePlayMode);
	}

	public JSONArray getSettingsData() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getSettingsData"				
			);
		// Returns the full settings JSONArray from prefs, whereas getModifiedSettingsData returns
		// nothing.
		return prefs.getSettingsData();
	}

	public void setNetworkLossTimer(String networkLossTimer,boolean save) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setNetworkLossTimer"				
			);
		// The timer stays a String here; the save flag passes through to PolicyManager.
		prefs.setNetworkLossTimer(networkLossTimer,save);
	}

	public void setNetworkTones(String tone,boolean save) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setNetworkTones"				
			);
		// Forwarded to prefs.setNetworkInfo, a differently named method, together with the save
		// flag.
		prefs.setNetworkInfo(tone,save);
	}

	public void getSpeedDialData() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getSpeedDialData"				
			);
		// Returns nothing; prefs.sendSpeedDialData is called and the caller receives no data.
		prefs.sendSpeedDialData();
	}

	public void setPTTKey(String key) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPTTKey"				
			);
		// Stored through setPttKeySelection; setPTTKeyCurrentAction takes the same kind of key
		// plus a manager state.
		prefs.setPttKeySelection(key);
	}

	public JSONArray getUsageInfo() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getUsageInfo"				
			);
		return prefs.getUsageInfo();
	}

	public boolean setPTTKeyCurrentAction(String key,String managerState) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPTTKeyCurrentAction"				
			);
		// Both strings pass through as given and PolicyManager's boolean is returned unchanged.
		return prefs.setPttKeyCurrentAction(key,managerState);
	}

	public void hideEngMenu() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED hideEngMenu"				
			);
		prefs.hideEngMenu();
	}

	public void setPersonDownConfig(JSONObject args)
	{
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPersonDownConfig"				
			);
		// Stored in deviceConfig only; unlike setPersonDownMode, no DroidApiManager event is sent.
		deviceConfig.setPersonDownConfig(args);

	}

	public boolean isAudioAlertEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isAudioAlertEnabled"				
			);
		// Reports prefs.shouldPlayAlertAudio, so the answer comes from that call rather than a
		// flag in this class.
		return prefs.shouldPlayAlertAudio();
	}	

	public void setPersonDownMode(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPersonDownMode"				
			);
		// Same order as setLoanWorkerMode: the mode is stored in deviceConfig first, then the
		// event goes out.
		deviceConfig.setPersonDownMode(mode);
		DroidApiManager agent = DroidApiManager.getInstance();
		// True sends 81L and false sends 82L, the same pair of codes used by setLoanWorkerMode.
		if(mode)
			agent.sendEvent(81L);
		else
			agent.sendEvent(82L);
	}

	public boolean isAvatarEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isAvatarEnabled"				
			);
		// The avatar flag is read from prefs.isGroupIconEnabled.
		return prefs.isGroupIconEnabled();
	}

	public void setPreferredAudioInfo() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPreferredAudioInfo"				
			);
		// Takes no argument; it only triggers prefs.sendPreferredAudioInfo.
		prefs.sendPreferredAudioInfo();
	}

	public boolean isBTEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isBTEnabled"				
			);
		// Backed by prefs.isBluetoothControlEnabled.
		return prefs.isBluetoothControlEnabled();
	}

	public void setPrivacyMode(String mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPrivacyMode"				
			);
		prefs.setPrivacyMode(mode);
	}

	public void setPtxAutoAnswerVideoEnabled(boolean ptxAutomaticallyAnswerVideoEnabled)
	{
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setPtxAutoAnswerVideoEnabled"				
			);
		prefs.setAutoAnswerVideoEnabled(ptxAutomaticallyAnswerVideoEnabled);
	}

	public boolean isColorEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isColorEnabled"				
			);
		// Reads prefs.isGroupColorEnabled.
		return prefs.isGroupColorEnabled();
	}

	public void setScanTalkBackMode(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setScanTalkBackMode"				
			);
		prefs.setScanTalkBackMode(mode);
	}

	public boolean isHideOfflineContactEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isHideOfflineContactEnabled"				
			);
		return prefs.isHideOfflineContactEnabled();
	}	

	public boolean isConnected() {
		// No logging, and like isConfigured it asks the SettingsManager singleton directly instead
		// of going through deviceConfig.
		return SettingsManager.getInstance().isSessionActive();
	}

	public boolean setSearchBy(String str_opt) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setSearchBy"				
			);
		// Returns PolicyManager's boolean for the given search option string.
		return prefs.setSearchBy(str_opt);
	}

	public boolean isIPANotificationEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isIPANotificationEnabled"				
			);
		// Reads prefs.isIpaEnabled.
		return prefs.isIpaEnabled();
	}	

	public void setSpeakerEnabled(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setSpeakerEnabled"				
			);
		prefs.setSpeakerEnabled(mode);
	}

	public boolean isMissedCallNotificationEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isMissedCallNotificationEnabled"	
			);
		// Reads prefs.isMissCallAlertEnabled.
		return prefs.isMissCallAlertEnabled();
	}	

	public void setSpeedDailCode(JSONArray jsonObj) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setSpeedDailCode"				
			);
		// The same JSONArray reference goes to prefs.setSpeedDialKeyCodes.
		prefs.setSpeedDialKeyCodes(jsonObj);
	}

	public boolean isSpeakerEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isSpeakerEnabled"				
			);
		return prefs.isSpeakerEnabled();
	}	

	public void setUnconfirmedVideoPull(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setUnconfirmedVideoPull"				
			);
		// Forwards to PolicyManager.setUnconfirmedVideoPullAsync.
		prefs.setUnconfirmedVideoPullAsync(mode);
	}

	public void setUseWifiFromDialog(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setUseWifiFromDialog"				
			);
		// Separate from setUseWifiPref, which writes through prefs.setUseWifi instead.
		prefs.setUseWifiFromDialog(mode);
	}

	public boolean isUseWiFiEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isUseWiFiEnabled"				
			);
		return prefs.isUseWiFiEnabled();
	}	

	public void setUseWifiPref(boolean prefer) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setUseWifiPref"				
			);
		prefs.setUseWifi(prefer);
	}

	public boolean isVibrateEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isVibrateEnabled"				
			);
		// Vibration state comes from deviceConfig.isAlertVibrationEnabled, while setVibrateCallOn
		// writes through prefs.
		return deviceConfig.isAlertVibrationEnabled();
	}

	public void setVMFTonePlayMode(boolean enabled) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setVMFTonePlayMode"				
			);
		prefs.setVmfTonePlayMode(enabled);
	}

	public boolean isVolKeyAsPttKeyEnabled() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED isVolKeyAsPttKeyEnabled"				
			);
		return prefs.isVolKeyAsPttKeyEnabled();
	}

	public boolean setVibrateCallOn(boolean mode) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setVibrateCallOn"				
			);
		// Returns the boolean given by prefs.setVibrateCall.
		return prefs.setVibrateCall(mode);
	}

	/**
	 * Passes on the reflection exceptions declared by PolicyManager.resetLedDisplayForDevice, so callers
	 * must handle them.
	 */
	public void navigateBackOnLED() throws IllegalAccessException,
		NoSuchMethodException, InvocationTargetException {
			LogHelper.logAlaIfEnabled(		    
					LogHelper.CEXTLIB_TAG,			
					LogHelper.PLUGIN_EXTLIB_TAG,	
					LogHelper.EXTLIB_PLT_TAG,		
					"CALLED navigateBackOnLED "				
				);
			prefs.resetLedDisplayForDevice();
	}

	public boolean setVMFConfirmPopup(boolean enabled) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setVMFConfirmPopup"				
			);
		// Reaches the settingsManager field of prefs directly instead of using deviceConfig; the
		// next line returns true whenever this call completes without throwing.
		prefs.settingsManager.setVmfSupportEnabled(enabled);
		return true;
	}

	public boolean resetClientSpecificSettings() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED resetClientSpecificSettings"				
			);
		// Returns deviceConfig's result for resetting client settings.
		return deviceConfig.resetClientSettings();
	}

	public void setVolKeyAsPttKeyEnabled(boolean enabled) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setVolKeyAsPttKeyEnabled"				
			);
		prefs.setVolKeyAsPttKey(enabled);
	}

	public boolean restoreSettings() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED restoreSettings"				
			);
		// Returns the result of prefs.applyCampingSettings.
		return prefs.applyCampingSettings();
	}

	public void setWirelessAccNotificationStatus(boolean state) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setWirelessAccNotificationStatus"				
			);
		// Written to deviceConfig rather than prefs.
		deviceConfig.setWirelessAccessoryNotificationStatus(state);
	}

	public void saveSettings(JSONObject settings) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED saveSettings"				
			);
		// The whole settings object goes to prefs.saveSettings in a single call.
		prefs.saveSettings(settings);
	}

	public void showTutorialScreen(String type) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED showTutorialScreen"				
			);
		prefs.showTutorialScreen(type);
	}

	public void selectAvatarImageFrom(int selectedOption) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED selectAvatarImageFrom"				
			);
		// selectedOption is passed unchanged to prefs.handleCameraOrGallery; this class does not
		// check its range.
		prefs.handleCameraOrGallery(selectedOption);
	}

	public void updateTalkGroup(JSONObject talkGroup) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED updateTalkGroup"				
			);
		// Forwards the talk-group object to prefs.onTalkGroupUpdate.
		prefs.onTalkGroupUpdate(talkGroup);
	}

	public void sendPublicSafetyConfigMode() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED sendPublicSafetyConfigMode"				
			);
		// Calls prefs.refreshCallSettings; no mode value is passed in or returned.
		prefs.refreshCallSettings();
	}

	public void upgradeRequest(String type) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED upgradeRequest"				
			);
		prefs.upgradeRequest(type);
	}

	public void sendSettingsInfo(JSONArray object) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED sendSettingsInfo"				
			);
		prefs.sendSettingsInfo(object);
	}

	public void setAccessoryCompatibilityMode(String type) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setAccessoryCompatibilityMode"				
			);
		prefs.setAccessoryCompatibilityMode(type);
	}

	public void setAnnouncementType(String type) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setAnnouncementType"				
			);
		// Stored through prefs.setChannelAnnouncementMode.
		prefs.setChannelAnnouncementMode(type);
	}

	public void setAudioEnhanceMode(int selectedOption, int frequency) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setAudioEnhanceMode"				
			);
		// Both ints are forwarded as given, with no range check here.
		prefs.setAudioEnhanceMode(selectedOption,frequency);
	}

	public void setAudioProfile(String selectedOption) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setAudioProfile"				
			);
		prefs.setAudioProfile(selectedOption);
	}

	public void setBackgroundCallMode(boolean bgcflag) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setBackgroundCallMode"				
			);
		prefs.setBackgroundCallMode(bgcflag);
	}

	public boolean setBatterySaverOn(boolean bgcflag) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setBatterySaverOn"				
			);
		// Returns the boolean given by prefs.setBatterySaverOn.
		return prefs.setBatterySaverOn(bgcflag);
	}

	public boolean setBGCConfirmPopup(boolean enabled) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setBGCConfirmPopup"				
			);
		// Works like setVMFConfirmPopup: it writes through prefs.settingsManager, then returns
		// true.
		prefs.settingsManager.setBgcDialogEnabled(enabled);
		return true;
	}

	public void setBleTonePlayState(boolean state) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setBleTonePlayState"				
			);
		// The state is handed to prefs.logBlinkDealNotSupported.
		prefs.logBlinkDealNotSupported(state);
	}

	public void setCallAudioBand(String filter) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setCallAudioBand"				
			);
		prefs.setCallAudioBand(filter);
	}

	public void setCallAudioChannel(String filter) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setCallAudioChannel"				
			);
		prefs.setCallAudioChannel(filter);
	}

	public void clearSettings() {	
		// No logging; only deviceConfig is called here, and prefs is not touched by this method.
		deviceConfig.clearSettings();
	}

	public boolean setCallReconnectToneEnable(boolean state) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setCallReconnectToneEnable"				
			);
		// Returns the boolean given by prefs.setCallReconnectTone.
		return prefs.setCallReconnectTone(state);
	}

	public void clearTempAvatar(String avatarFile) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED clearTempAvatar"				
			);
		// The file name goes to prefs.clearTempImage.
		prefs.clearTempImage(avatarFile);
	}

	public void setCallWidget(boolean state) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setCallWidget"				
			);
		// Pairs with getCallWidget, which reads prefs.isCallWidgetEnabled.
		prefs.setCallWidget(state);
	}

	public int getAlertRepeatMode() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getAlertRepeatMode"				
			);
		// Reads prefs.getAlertRepeatType.
		return prefs.getAlertRepeatType();
	}

	public void setContactSortType(String sortType) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setContactSortType"				
			);
		// Takes a String, while getContactSortType returns an int.
		prefs.setContactSortingType(sortType);
	}

	public boolean getCallWidget() {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED getCallWidget"				
			);
		return prefs.isCallWidgetEnabled();
	}

	public void setCurrentLanguage(String lang) {
		LogHelper.logAlaIfEnabled(		    
				LogHelper.CEXTLIB_TAG,			
				LogHelper.PLUGIN_EXTLIB_TAG,	
				LogHelper.EXTLIB_PLT_TAG,		
				"CALLED setCurrentLanguage"				
			);
		prefs.setCurrentLanguage(lang);
	}

	public void cancelRepeatingAlarm() {
		LogHelper.logAlaIfEnabled(
			LogHelper.CEXTLIB_TAG,
			LogHelper.PLUGIN_EXTLIB_TAG,
			LogHelper.EXTLIB_PLT_TAG,
			"CALLED cancelRepeatingAlarm"
		);
		// Calls prefs.cancelRepeatAlarm.
		prefs.cancelRepeatAlarm();
	}
}
