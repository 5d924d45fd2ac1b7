/*
 * Holds application-wide settings as a lazily created singleton, combining values persisted in
 * Android SharedPreferences with in-memory and public static flags. Callers first obtain the
 * instance through getSingletonObject and then supply a Context with setAppContext. Most reads and
 * writes, and every audio or telephony query, go through that Context. Three preference stores are
 * used: the default preferences for user settings, a private "LAUNCHED" file for client and
 * subscription type, and separate private files for fake roaming and the power-on auto-start flag.
 * Alert decisions combine these preferences with the device ringer mode and the calls interface
 * from AppInterfaceFactory.
 */
package com.evtara.ptt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.evtara.ptt.R;
import com.evtara.ptt.interfaces.IMainTabActivity;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.util.accessory.transport.TransportManager;

/**
 * This class retrieves and stores the details pertaining to
 * shared preferences of the setting menu in the Android Platform.
 * 
 * This class is a singleton class.
 */
public class GlobalSettingsAgent {
	
	/**
	 * Log tag passed to Logger; the fake-roaming and tab-index methods log under a literal
	 * "GlobalSettingsAgent" instead.
	 */
	private static final String TAG="com.evtara.ptt.util.GlobalSettingsAgent";
	
	/**
	 * Created on the first getSingletonObject call and kept for the life of the process.
	 */
	private static GlobalSettingsAgent mSelf = null;
	
	/**
	 * Integer codes persisted under "application.client.type"; setClientType and getClientType
	 * translate between these and EnumClientType, so renumbering them changes how already stored
	 * values read back.
	 */
	public static final int ID_INVALID_CLIENT_TYPE		   = 0;
	public static final int ID_DESKTOP_CLIENT              = 1;	
	public static final int ID_DISPATCH_CLIENT             = 2;
	public static final int ID_HANDSET_CLIENT              = 3;
	public static final int ID_INTER_OP_DONOR_RADIO        = 4;
	
	
	public static boolean IS_ACTV_SUCCESS=false;

	private static IMainTabActivity mMainTabActivity = null;
	
	/**
	 * Tab indices; getDefaultStartPage returns one of these parsed from the "defaultpage"
	 * preference, with HOMETAB as the fallback.
	 */
	public static final int HOMETAB = 0;
	public static final int CONTACTSTAB = 1;
	public static final int GROUPSTAB = 2;
	public static final int FAVORITESTAB = 3;
	
	public static final int NOT_A_TAB = 4;
	/**
	 * Starts at HOMETAB (0); setCurrentTabIndex stores any int without a range check.
	 */
	private int mCurrentTabIndex = 0;
	
	/**
	 * Public static flags that other code reads and writes directly; the getters near the end of
	 * the class only return the logging flags.
	 */
	public static boolean IS_PTT_CALL_ACTIVE                  = false;
	public static boolean IS_CALL_ACTIVITY_LAUNCHED           = false;
	public static boolean IS_CALL_ACTIVITY_LAUNCHED_HEADSET_CHECK           = false;
	public static boolean IS_PRINT_LOG_TO_LOGFILE_ENABLED     = true;
	public static boolean IS_PRINT_LOG_TO_CONSOLE_ENABLED     = false;
	public static boolean IS_LOGGER_ENABLED     			  = true;	
	public static boolean IS_DEBUG_ENABLED     				  = true;	
	public static boolean IS_VERBOSE_ENABLED     			  = true;	
	public static boolean IS_WARNINGS_ENABLED     			  = true;	
	public static boolean IS_ERROR_ENABLED     			  	  = true;	
	public static boolean IS_INFO_ENABLED     			      = true;
	public static int	  CURRENT_LOG_LEVEL     			  = 0;
	public static boolean IS_HARD_PTT_KEY_PRESSED			  = false;
	/**
	 * Fallback values for getEMAIL_ID and getEMAIL_PASSWD when the preference key is absent; the
	 * matching setters overwrite them as well as the stored preference.
	 */
	public static String  EMAIL_ID                            = "autolog@mail.example";
	public static String  EMAIL_PASSWD                        = "YOUR_EMAIL_PASSWORD";
	public static boolean IS_setAudioInCall_CALLED                      = false;

	/**
	 * Feature flags held as 0 or 1; each setter stores 1 only when passed exactly 1, and any other
	 * value stores 0.
	 */
	private static int IS_METRICO_TEST_SUPPORT_ENABLED               = 0;
	private static int IS_FENMEZO_ACCESSORY_SUPPORT_ENABLED           = 0;
	private static int IS_FENMEZO_KAP_TOOL_ACCESSORY_SUPPORT_ENABLED           = 0;
	/**
	 * Uses the same 0/1 rule as the static flags above, but lives on the instance, which behaves
	 * the same because only one instance exists.
	 */
	private int IS_FENMEZO_WIRED_ACCESSORY_SUPPORT_ENABLED = 0;

    public static boolean IS_MANUAL_LOGOUT_TRIGGERED = false;

	private static EnumClientType mPocClientType = EnumClientType.ENUM_HANDSET_CLIENT;
	/**
	 * Cached subscription; getSelfSubscription overwrites it from preferences whenever a Context
	 * is set, and setSelfSubscriptionType writes it directly.
	 */
	private EnumEntrySubscription mSelfSubscriptionType = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
	/**
	 * Reassigned to the default preferences by most getters and setters on every call, so nothing
	 * from one call carries over to the next.
	 */
	private SharedPreferences  mSharedPrefs = null;
	/**
	 * Holds -1 until setPagerMode is called; no value passed in is validated.
	 */
	private int IsPagerModeEnabled=-1;
	/**
	 * Held in memory only; setMenuPassword replaces it, and nothing here persists it.
	 */
	private String mMenuPassword="*#56792#*";


	/**
	 * Null until setAppContext runs. Methods without a null check or try block throw
	 * NullPointerException before then.
	 */
	private Context   mContext = null;
	
	/**
	 * Holds -1 until setPresenceRobustness stores a value.
	 */
	private int mPresenceRobustnessDisabled = -1;
		/**
		 * MCC and MNC are kept in memory only and read as empty strings until storeMCC or storeMNC
		 * is called.
		 */
		private String mccValue="";
	private String mncValue="";

	/**
	 * Starts true; only setIsLaunchCallActivityAllowed changes it.
	 */
	private boolean mIsLaunchCallActivityAllowed = true;
	
	/**
	 * Private so that the only instance comes from getSingletonObject; fields start at their
	 * initializers, and the Context is supplied later.
	 */
	private GlobalSettingsAgent() {
	}
	/**
	 * Stores the argument as is. isLaunchCallActivityAllowed returns it, and both methods log the
	 * value.
	 */
	public void setIsLaunchCallActivityAllowed(boolean isFromBackground){
		Logger.d(TAG, "--------------setIsLaunchCallActivityAllowed Setting to---------"+ isFromBackground);
		mIsLaunchCallActivityAllowed=isFromBackground;
	}
	public boolean  isLaunchCallActivityAllowed(){
		Logger.d(TAG, "--------------isLaunchCallActivityAllowed is ---"+ mIsLaunchCallActivityAllowed);
		return mIsLaunchCallActivityAllowed;
	}

	/**
	 * Synchronized on the class, so two threads making the first call together still get a single
	 * instance.
	 */
	public static synchronized GlobalSettingsAgent getSingletonObject() {
		if (mSelf == null) {
			mSelf = new GlobalSettingsAgent();
		}
		return mSelf;
	}
	
	public String getStoreMCC(){
		return mccValue;
	}
	public void storeMCC(String value){
		mccValue=value;
	}
	public String getStoreMNC(){
		return mncValue;
	}
	public void storeMNC(String value){
		mncValue=value;
	}
	/**
	 * This method sets a client type, whether it is dispatch, desktop
	 *  or handset.
	 * @param clientTypeEnum
	 */
	public void  setClientType(EnumClientType clientTypeEnum){
		
		// Integer code for the enum; it is written to preferences so that getClientType can
		// rebuild the enum later.
		int clientType = 0;
		
		switch(clientTypeEnum){
		
		case ENUM_DESKTOP_CLIENT:
			clientType = ID_DESKTOP_CLIENT;
			break;		
		case ENUM_DISPATCH_CLIENT:
			clientType = ID_DISPATCH_CLIENT;
			break;		
		case ENUM_HANDSET_CLIENT:
			clientType = ID_HANDSET_CLIENT;
			break;	
		case ENUM_INTER_OP_DONOR_RADIO:
			clientType = ID_INTER_OP_DONOR_RADIO;
			break;		
		// ENUM_INVALID_CLIENT_TYPE and any other constant without a case map to 0.
		case ENUM_INVALID_CLIENT_TYPE:
		default:
			clientType = ID_INVALID_CLIENT_TYPE;
			break;		
		}
			
		// Without a Context nothing is stored, and getClientType will report an invalid type. For
		// example, ENUM_DISPATCH_CLIENT is stored as 2 and read back as ENUM_DISPATCH_CLIENT.
		if (mContext != null) {
			SharedPreferences sharedPreferencesVN = mContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			// commit writes synchronously; its boolean result is not checked.
			sharedPreferencesVN.edit().putInt("application.client.type", clientType).commit();		
		}

		Logger.d(TAG, "----------setClientType()---Client Type: "+ clientType);
	}




	/**
	 * Reads the state as a string preference under a resource key and parses it. The default is
	 * "2" when the key is absent. Any exception, such as a null Context or a non-numeric stored
	 * string, yields 1. Stored "3" returns 3, absent returns 2, and "x" returns 1.
	 */
	public int getAutoLogPublishState() {
		int autoLogPublishState;
		try {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
			autoLogPublishState = Integer.parseInt(sharedPref.getString(mContext.getString(R.string.key_auto_log_publisher), "2"));
			Logger.d(TAG, "--------------getAutoLogPublishState():autoLogPublishState:" + autoLogPublishState + "---------------");
			
		} catch(Exception e) {
			Logger.e(TAG, "----------Error! Context is null---------", e);
			autoLogPublishState = 1;
		}
		return autoLogPublishState;
	}


	/**
	 * Stores the state as a string; getAutoLogPublishState parses it, so a non-numeric value later
	 * reads back as 1.
	 */
	public void setAutoLogPublisherState(String state){
		try {
			mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor prefEditor=mSharedPrefs.edit();
			prefEditor.putString(mContext.getString(R.string.key_auto_log_publisher), state);
			if(prefEditor.commit()){
				Logger.d(TAG,"------------Auto log publisher state successfully added to Shared preference------------");
				}
			else
				Logger.d(TAG,"------------Shared preference failed to add Auto log publisher state-----------");

		}
		catch (Exception e) {
			// Failures, including a null Context, are only logged and nothing is written.
			Logger.d(TAG, e);
		}
	}



	
	/**
	 * This method returns one of the client types where 
	 * the current client is set to.
	 * @return current client type
	 */
	public EnumClientType getClientType(){
		// Both the enum and the code start as invalid, so a missing Context or a missing key gives
		// ENUM_INVALID_CLIENT_TYPE.
		EnumClientType type = EnumClientType.ENUM_INVALID_CLIENT_TYPE;
		int clientType = ID_INVALID_CLIENT_TYPE;
		if (mContext != null) {
			SharedPreferences sharedPreferencesVN = mContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			clientType = sharedPreferencesVN.getInt("application.client.type", ID_INVALID_CLIENT_TYPE); 
		}
		
		// Reverses the mapping in setClientType; a stored 4 becomes ENUM_INTER_OP_DONOR_RADIO, and
		// an unknown code such as 9 becomes invalid.
		switch(clientType){
		
		case ID_DESKTOP_CLIENT:
			type = EnumClientType.ENUM_DESKTOP_CLIENT;
			break;
		case ID_DISPATCH_CLIENT:
			type = EnumClientType.ENUM_DISPATCH_CLIENT;
			break;
		case ID_INTER_OP_DONOR_RADIO:
			type = EnumClientType.ENUM_INTER_OP_DONOR_RADIO;
			break;
		case ID_HANDSET_CLIENT:
			type = EnumClientType.ENUM_HANDSET_CLIENT;
			break;
		case ID_INVALID_CLIENT_TYPE:	
		default:
			type = EnumClientType.ENUM_INVALID_CLIENT_TYPE;
			break;
		}
		
		Logger.d(TAG, "----------getClientType()---Client Type: "+ type);
		return type;
	}
	
	/**
	 * This method returns the self subscription type
	 * @return the self subscription type
	 */
	public synchronized EnumEntrySubscription getSelfSubscription() {

		if (mContext != null) {
			SharedPreferences sharedPrefs = mContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			// The stored text is compared with each constant's toString; an absent key defaults to
			// the public subscription's text.
			String subType = sharedPrefs.getString("subsciber.type",EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION.toString());

			if (subType.equals(EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION.toString())) {
				mSelfSubscriptionType = EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
			} else if (subType.equals(EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION.toString())) {
				mSelfSubscriptionType = EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION;
			} else if (subType.equals(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION.toString())) {
				mSelfSubscriptionType = EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION;
			} else {
				// Any stored text that matches none of the three known constants yields
				// ENUM_INVALID and overwrites the cache.
				mSelfSubscriptionType = EnumEntrySubscription.ENUM_INVALID;
			}

		}
		// With no Context this returns the cached value: the public subscription at first, or
		// whatever setSelfSubscriptionType last stored.
		return mSelfSubscriptionType;
	}

	/**
	 * This method sets metrico test support state
	 * @param value
	 */
	synchronized public void  setMetricoTestSupportState(int value)
	{
		// Only exactly 1 enables the flag; 2 or -1 disable it just as 0 does.
		if(value==1){
			IS_METRICO_TEST_SUPPORT_ENABLED= 1;
			Logger.d(TAG, "--------Metrico support enabled");
		}
		else{
			IS_METRICO_TEST_SUPPORT_ENABLED=0;
			Logger.d(TAG, "--------Metrico support disabled");
		}
	}
	public int IsMetricoTestSupportEnabled(){
		return IS_METRICO_TEST_SUPPORT_ENABLED;
	}

	synchronized public void  setFenmezoAccessorySupportState(int value)
	{
		if(value==1){
			// The transport gets the current Context only when enabling, so setAppContext should
			// come first or a null is passed. Disabling does not clear the transport's context.
			TransportManager.getSingletonObject().setApplicationContext(mContext);
			IS_FENMEZO_ACCESSORY_SUPPORT_ENABLED = 1;
			Logger.d(TAG, "--------Fenmezo Accessory support enabled");
		}
		else {
			IS_FENMEZO_ACCESSORY_SUPPORT_ENABLED = 0;
			Logger.d(TAG, "--------Fenmezo Accessory support disabled");
		}
	}

	synchronized public void  setFenmezoKAPToolAccessorySupportState(int value) {
		if (value == 1) {
			// Same enabling rule as the accessory setter above, but for its own flag.
			TransportManager.getSingletonObject().setApplicationContext(mContext);
			IS_FENMEZO_KAP_TOOL_ACCESSORY_SUPPORT_ENABLED = 1;
			Logger.d(TAG, "--------Fenmezo KAP Tool Accessory support enabled");
		} else {
			IS_FENMEZO_KAP_TOOL_ACCESSORY_SUPPORT_ENABLED = 0;
			Logger.d(TAG, "--------Fenmezo KAP Tool Accessory support disabled");
		}
	}

	/**
	 * Unlike the other accessory flags, this one is an instance field, not a static, although it
	 * uses the same log text as setFenmezoAccessorySupportState().
	 */
	synchronized public void  setFenmezoWiredAccessorySupportState(int value)
	{
		if(value==1){
			// Shares the transport set-up of the other accessory setters, but the enable state is
			// kept on the instance field.
			TransportManager.getSingletonObject().setApplicationContext(mContext);
			IS_FENMEZO_WIRED_ACCESSORY_SUPPORT_ENABLED = 1;
			Logger.d(TAG, "--------Fenmezo Accessory support enabled");
		}
		else{
			IS_FENMEZO_WIRED_ACCESSORY_SUPPORT_ENABLED = 0;
			Logger.d(TAG, "--------Fenmezo Accessory support disabled");
		}
	}

	public int IsFenmezoAccessorySupportEnabled(){
		return IS_FENMEZO_ACCESSORY_SUPPORT_ENABLED;
	}


	public int IsFenmezoKAPToolAccessorySupportEnabled() {
		return IS_FENMEZO_KAP_TOOL_ACCESSORY_SUPPORT_ENABLED;
	}


	public int IsFenmezoWiredAccessorySupportEnabled(){
		return IS_FENMEZO_WIRED_ACCESSORY_SUPPORT_ENABLED;
	}

	/**
	 * The cache is updated before the Context check, so getSelfSubscription returns this value
	 * even without a Context. When a Context exists, the toString text is persisted for
	 * getSelfSubscription to match.
	 */
	public synchronized void  setSelfSubscriptionType(EnumEntrySubscription type) {
		Logger.d(TAG, "------------ setSelfSubscriptionType " + type);

		mSelfSubscriptionType = type;

		if (mContext != null) {
			SharedPreferences sharedPrefs = mContext.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			sharedPrefs.edit().putString("subsciber.type",mSelfSubscriptionType.toString()).commit();	
		}
	}
	

	/**
	 * Must be called before most other methods; the same Context is reused for preferences, system
	 * services and the transport manager.
	 */
	public synchronized void setAppContext(Context ctx){
		mContext = ctx;
	}
	

	/**
	 * An absent "autostart" key reads as true, while any exception (for example a null Context)
	 * reads as false. setAutoStart writes this key.
	 */
	public synchronized boolean isAutoStartEnabled(){
		boolean isAutostartEnabled=true;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			isAutostartEnabled=mSharedPrefs.getBoolean("autostart",true);

		}
		catch (Exception e) {
			isAutostartEnabled=false;
			e.printStackTrace();
		}
		return isAutostartEnabled;
	}
	
	/**
	 * An absent "groupicon" key and any exception both read as false.
	 */
	public synchronized boolean isGroupIconEnabled(){
		boolean isGroupIconEnabled=false;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			isGroupIconEnabled=mSharedPrefs.getBoolean("groupicon",false);
		}
		catch (Exception e) {
			isGroupIconEnabled=false;
			e.printStackTrace();
		}
		return isGroupIconEnabled;
	}
	
	/**
	 * An absent "groupcolor" key reads as true, and an exception reads as false.
	 */
	public synchronized boolean isGroupColorEnabled(){
		boolean isGroupColorEnabled=true;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			isGroupColorEnabled=mSharedPrefs.getBoolean("groupcolor",true);
		}
		catch (Exception e) {
			isGroupColorEnabled=false;
			e.printStackTrace();
		}
		return isGroupColorEnabled;
	}
	
	/**
	 * Unlike the readers above, an exception leaves the initial true, so audible alerts stay
	 * enabled if preferences cannot be read.
	 */
	public synchronized boolean isAudibleAlertEnabled(){
		boolean isAudibleAlertEnabled=true;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			isAudibleAlertEnabled=mSharedPrefs.getBoolean("audiblealert",true);
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		Logger.d(TAG, "-----------Is alert audio enabled: "+ isAudibleAlertEnabled + "-----------");
		return isAudibleAlertEnabled;
	}
	
	/**
	 * An absent "bluetoothcontrolkey" reads as true, but an exception leaves the initial false.
	 */
	public synchronized boolean isBTEnabled(){
		boolean isBTEnabled=false;		
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			isBTEnabled=mSharedPrefs.getBoolean("bluetoothcontrolkey",true);
		}
		catch (Exception e) 
		{			
			Logger.e(TAG, "-----------isBTEnabled(): Error in reading shared preference", e);
		}
		return isBTEnabled; 
	}

	/**
	 * Like isAudibleAlertEnabled, a failed read keeps the initial true.
	 */
	public synchronized boolean isVibrateModeEnabled(){
		boolean isVibrateModeEnabled=true;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			isVibrateModeEnabled=mSharedPrefs.getBoolean("vibrate",true);
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		Logger.d(TAG, "-----------Is alert vibration enabled: "+ isVibrateModeEnabled + "-----------");
		return isVibrateModeEnabled;
	}

	/**
	 * Because this returns true, the silent-mode term drops out of the conditions in
	 * shouldPocCallVolumeMute and shouldInCallToneVibrate, and they depend only on ringer mode and
	 * call direction.
	 */
	public boolean isSilentModeEnabled() {
		// Silent mode is always treated as enabled.
		return true;
	}
	
	/**
	 * Combines the device ringer mode with the vibrate and audible-alert preferences. Silent never
	 * vibrates, normal follows the vibrate preference, and any other ringer value vibrates.
	 */
	public boolean shouldAlertVibrate() {
		
		boolean shouldVibrate = false;
		

		// There is no null check or try here, so a missing Context throws.
		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		int nativeRingerMode = audioManager.getRingerMode();
				
		
		switch (nativeRingerMode)
		{
		case AudioManager.RINGER_MODE_SILENT:
			break;
			
		case AudioManager.RINGER_MODE_VIBRATE:
			// In vibrate ringer mode either preference is enough: the break skips the audible
			// check once vibrate is enabled. With vibrate off and audible on, the device still
			// vibrates.
			if (isVibrateModeEnabled()) {
				shouldVibrate = true;
				break;
			}
			if (isAudibleAlertEnabled()) {
				shouldVibrate = true;
			}
			break;
			
		case AudioManager.RINGER_MODE_NORMAL:
			shouldVibrate = isVibrateModeEnabled();
			break;
		default:
			shouldVibrate = true;
		}

		return shouldVibrate;
	}

	/**
	 * Plays only when the audible-alert preference is on and the ringer is normal; vibrate and
	 * silent ringer modes suppress audio.
	 */
	public boolean shouldAlertAudioPlay() {
		boolean shouldPlayAudio = false;

		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		int nativeRingerMode = audioManager.getRingerMode();

		if(isAudibleAlertEnabled() && nativeRingerMode == AudioManager.RINGER_MODE_NORMAL) {
			shouldPlayAudio = true;
			Logger.d(TAG, "---------Play alert audio---------");
		} else {
			Logger.d(TAG, "---------Do not play alert audio---------");
		}

		return shouldPlayAudio;
	}
	
	public boolean shouldPocCallVolumeMute() {
		//Silent mode is always enabled,hence Controlling the poc in-call tone volume depending on ringer
		// silent /vibrate mode.

		boolean shouldMute = true;

		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		int nativeRingerMode = audioManager.getRingerMode();

		// Obtained from the interface factory and cast; isOutgoingCall decides whether
		// ringer-based muting applies.
		ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);

		// Outgoing calls are never muted. Otherwise muting happens only when the ringer is silent
		// or vibrate, so a normal ringer returns false.
		if (isSilentModeEnabled() && !callsMgr.isOutgoingCall())
		{
			if(AudioManager.RINGER_MODE_SILENT==nativeRingerMode ||AudioManager.RINGER_MODE_VIBRATE==nativeRingerMode) {
				Logger.d(TAG, "---------Silent mode applicable: POC call volume should be 0---------");
			} else {
				Logger.d(TAG, "---------Silent mode not applicable---------");
				shouldMute = false;
			}
		}
		else {
			Logger.d(TAG, "---------Silent mode not applicable---------");
			shouldMute = false;
		}

		return shouldMute;
	}

	/**
	 * This Method checks whether Vibrate Mode is selected.
	 */
	public boolean shouldInCallToneVibrate(){

		// Starts true and is cleared unless the ringer is silent or vibrate and the call is not
		// outgoing; this is the same condition under which shouldPocCallVolumeMute returns true.
		boolean shouldVibrate = true;
		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		int nativeRingerMode = audioManager.getRingerMode();
		ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);

		if (isSilentModeEnabled() && (AudioManager.RINGER_MODE_SILENT == nativeRingerMode
				|| AudioManager.RINGER_MODE_VIBRATE == nativeRingerMode)
				&& !callsMgr.isOutgoingCall())
		{
			Logger.d(TAG, "--------- In-Call tone Vibrations allowed---------");
		}
		else
		{
			Logger.d(TAG, "--------- In-Call tone Vibrations not allowed---------");
			shouldVibrate = false;
		}
		return shouldVibrate;
	}

	/**
	 * Reads through the Context passed in rather than mContext. An absent key reads as true, and
	 * an exception reads as false.
	 */
	public synchronized boolean isIPANotificationEnabled(Context ctx){
		boolean isIPANotificationEnabled=false;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(ctx);
			isIPANotificationEnabled=mSharedPrefs.getBoolean("notificationipa",true);
		}
		catch (Exception e) {
			isIPANotificationEnabled=false;
			e.printStackTrace();
		}
		return isIPANotificationEnabled;

	}
	
	/**
	 * Same pattern as isIPANotificationEnabled, using the "notifmissedcall" key and the supplied
	 * Context.
	 */
	public synchronized boolean isMissedCallNotificationEnabled(Context ctx){
		boolean isMissedCallNotificationEnabled=false;
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(ctx);
			isMissedCallNotificationEnabled=mSharedPrefs.getBoolean("notifmissedcall",true);
		}
		catch (Exception e) {
			isMissedCallNotificationEnabled=false;
			e.printStackTrace();
		}
		return isMissedCallNotificationEnabled;

	}
	
	/**
	 * The page is stored as a string and parsed. A non-numeric value or an exception gives
	 * HOMETAB, and no range check is applied, so a stored "7" returns 7.
	 */
	public synchronized int  getDefaultStartPage(){
		int defaultStartPage = GlobalSettingsAgent.HOMETAB;		
		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			String defaultPage = mSharedPrefs.getString("defaultpage","0");
			defaultStartPage = Integer.parseInt(defaultPage);
		}
		catch (Exception e) {
			defaultStartPage = GlobalSettingsAgent.HOMETAB;
			e.printStackTrace();
		}		
		return defaultStartPage;
	}
	
	/**
	 * The repeat mode is stored as a string. An absent key reads as "0", and a parse failure or
	 * missing Context returns 0.
	 */
	public synchronized int  getAlertRepeatMode(){
		int defaultRepeatMode = 0;

		try
		{
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			String defaultPage = mSharedPrefs.getString("alertrepeat","0");
			defaultRepeatMode = Integer.parseInt(defaultPage);
		}
		catch (Exception e) {
			defaultRepeatMode = 0;
			e.printStackTrace();
		}
		return defaultRepeatMode;
	}
	
	/**
	 * The name comes from the engine interface, not from preferences; any exception returns the
	 * empty string.
	 */
	public synchronized String getNickName(){
		String selfName = "";		
		try
		{
			IPocEngineManager engineMgr = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory()
					.getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
			selfName = engineMgr.getSelfName();
		}
		catch (Exception e) 
		{			
			e.printStackTrace();
		}		
		return selfName;
	}

	/**
	 * The device's maximum voice-call volume serves as the default, and a stored "volumecntrl" int
	 * overrides it. If the maximum is 5 and nothing is stored, this returns 5. A null Context
	 * throws before the try block is reached.
	 */
	public int getVolumeLevel() {
		// Get Maximum Volume Level supported by Native Hardware
		AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		int defaultVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

		// Read App Default SharedPreference value, set it as application default.
		try {
			mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			defaultVolume = mSharedPrefs.getInt("volumecntrl", defaultVolume);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return defaultVolume;
	}


	/**
	 * Returns the current system ring-stream volume; a Context is required.
	 */
	public synchronized int getSysRingerVolumeLevel(){		
		int currentRingerVolume =0;
		AudioManager aMgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		currentRingerVolume = aMgr.getStreamVolume(AudioManager.STREAM_RING);
		return currentRingerVolume;
	}	
	/**
	 * Returns the current notification-stream volume; the same Context requirement applies.
	 */
	public synchronized int getSysNotificationVolumeLevel(){		
		int currentNotifVolume =0;
		AudioManager aMgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		currentNotifVolume = aMgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		return currentNotifVolume;
	}	
	/**
	 * Writes the "autostart" key that isAutoStartEnabled reads; the logged flag is the commit
	 * result.
	 */
	public void setAutoStart(boolean value){
		try{
			SharedPreferences autoSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor autoEditor = autoSharedPreferences.edit();
			autoEditor.putBoolean("autostart", value);
			boolean isAutoFlagSet =autoEditor.commit();
			Logger.d(TAG, "---- setAutoStart : -------- set Value is---------- "+ value + "Comment is " +isAutoFlagSet);

		} catch(Exception e){
			Logger.d(TAG,"-------- setAutoStart failed ------");
			e.printStackTrace();
		}
	}

	/**
	 * Uses its own private "FAKE_ROAMING" file; without a Context, or on an exception, this
	 * returns false.
	 */
	public synchronized boolean isFakeRoamingSettingsEnabled(){
		boolean isFakeRoamingSettingsEnabled=false;
		try
		{
			if (mContext != null) {
				SharedPreferences sharedPreferencesVN = mContext.getSharedPreferences("FAKE_ROAMING", Context.MODE_PRIVATE);
				isFakeRoamingSettingsEnabled=sharedPreferencesVN.getBoolean("fake.roaming", false);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Logger.d("GlobalSettingsAgent","--------------GlobalSettingsAgent-----------"+ isFakeRoamingSettingsEnabled);
		return isFakeRoamingSettingsEnabled;
	}


	/**
	 * No range check is applied; NOT_A_TAB or any other int is stored as given.
	 */
	public synchronized void setCurrentTabIndex(int tabIndex) {
		Logger.d("GlobalSettingsAgent", "----------------------- setCurrentTabIndex to "+  tabIndex);
		mCurrentTabIndex = tabIndex;
	}
	public synchronized int getCurrentTabIndex() {
		return mCurrentTabIndex;
	}

	/**
	 * Kept in a static field, so the reference is shared through the class regardless of instance.
	 */
	public synchronized void setTabActivityReference(IMainTabActivity ref){
		mMainTabActivity=ref;
	}
	public synchronized IMainTabActivity getTabActivityRef(){
		return mMainTabActivity;
	}

	/**
	 * These getters return the public static logging flags, so a direct assignment to a flag takes
	 * effect on the next call.
	 */
	public boolean isPrintLogToConsoleEnabled() {
		return IS_PRINT_LOG_TO_CONSOLE_ENABLED;
	}

	public boolean isIS_LOGGER_ENABLED() {
		return IS_LOGGER_ENABLED;
	}

	public boolean isPrintLogToLogfileEnabled() {
		return IS_PRINT_LOG_TO_LOGFILE_ENABLED;
	}

	public boolean isIS_DEBUG_ENABLED() {
		return IS_DEBUG_ENABLED;
	}

	public boolean isIS_VERBOSE_ENABLED() {
		return IS_VERBOSE_ENABLED;
	}

	public boolean isIS_WARNINGS_ENABLED() {
		return IS_WARNINGS_ENABLED;
	}

	public boolean isIS_ERROR_ENABLED() {
		return IS_ERROR_ENABLED;
	}

	public boolean isIS_INFO_ENABLED() {
		return IS_INFO_ENABLED;
	}

	public synchronized int getCURRENT_LOG_LEVEL() {
		return CURRENT_LOG_LEVEL;
	}

	/**
	 * Falls back to the EMAIL_ID static when the key is absent, and returns null if reading fails,
	 * for example without a Context.
	 */
	public String getEMAIL_ID() {
		String emailId = null;
		try
		{
			mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			emailId = mSharedPrefs.getString("com.evtara.ptt.autolog.publisher.email.address", EMAIL_ID);
		}
		catch (Exception e)
		{
			Logger.d(TAG, e);
		}
		return emailId;
	}

	public void setEMAIL_ID(String eMAIL_ID) {
		try {
			// The static is updated before the preference write, so it changes even if the commit
			// fails or throws; getEMAIL_ID then uses it as the fallback.
			EMAIL_ID = eMAIL_ID;
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor prefEditor=mSharedPrefs.edit();
			prefEditor.putString("com.evtara.ptt.autolog.publisher.email.address", eMAIL_ID);
			if(prefEditor.commit()){
				Logger.d(TAG,"------------Email Id successfully added to Shared preference------------");
			}
			else
				Logger.d(TAG,"------------Shared preference failed to add Email Id------------");
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Same lookup as getEMAIL_ID: the EMAIL_PASSWD static when absent, and null on an exception.
	 */
	public String getEMAIL_PASSWD() {
		String emailPasswd = null;
		try
		{
			mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			emailPasswd = mSharedPrefs.getString("com.evtara.ptt.autolog.publisher.email.password", EMAIL_PASSWD);
		}
		catch (Exception e)
		{
			Logger.d(TAG, e);
		}
		return emailPasswd;
	}

	public void setEMAIL_PASSWD(String eMAIL_PASSWD) {
		try
		{
			// Same order as setEMAIL_ID: the static first, then the default preferences.
			EMAIL_PASSWD = eMAIL_PASSWD;
			mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor prefEditor=mSharedPrefs.edit();
			prefEditor.putString("com.evtara.ptt.autolog.publisher.email.password", eMAIL_PASSWD);
			if(prefEditor.commit()){
				Logger.d(TAG,"------------Email password successfully added to Shared preference------------");
			}
			else
				Logger.d(TAG,"------------Shared preference failed to add Email password-----------");
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}


	/**
	 * This method sets the client_deactivated flag to true in the
	 * auto start on power on preferences.
	 */
	synchronized public void handleAutoStart(){

		// Writes true to "client_deactivated" in the "auto_start_on_power_on" file; nothing in
		// this class sets it back to false.
		if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences("auto_start_on_power_on", Context.MODE_PRIVATE);

			if (prefs != null) {
				prefs.edit().putBoolean("client_deactivated", true).commit();				
			}
		}
	}

	/**
	 * Returns -1 until setPresenceRobustness is called; values are stored unchecked.
	 */
	public int isPresenceRobustnessDisabled() {
		return mPresenceRobustnessDisabled;
	}
	
	public void setPresenceRobustness(int newValue){
		Logger.d(TAG, "---setPresenceRobustness----"+newValue);
		mPresenceRobustnessDisabled = newValue;
	}
	
	/**
	 * Returns false when no Context is set; otherwise it is true only for a CDMA phone type.
	 */
	public boolean isPhoneTypeCDMA(){
		boolean isCdma=false;
		if(mContext!=null ){
			TelephonyManager teleMngr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if(teleMngr.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA){
				Logger.d(TAG, "----PHONE_TYPE_CDMA-----");
				isCdma=true;
				}
		}
		return isCdma;
	}

    /**
     * Returns -1 until setPagerMode is called.
     */
    public int isPagerModeEnabled(){
        return IsPagerModeEnabled;
    }

    public void setPagerMode(int i){
       IsPagerModeEnabled=i;
   }

	/**
	 * Returns the in-memory value, which is not read from preferences.
	 */
	public String getMenuPassword(){
		return mMenuPassword;
	}

	public void setMenuPassword(String Value){
		mMenuPassword=Value;
	}

}
