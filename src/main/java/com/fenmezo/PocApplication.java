/*
 * Sets up process-wide state when the app starts: feature flags, crash reporting, logging,
 * text-to-speech, native libraries and device-specific extension libraries. Afterwards it offers
 * helpers that drive those optional libraries through reflection. onCreate works in a fixed order:
 * capability flags first, then singletons and logging, native libraries, discovery of the DRX, IMS
 * and PTT-key classes, and finally the APN and traffic decisions. Discovery fills drxClass,
 * verizonDrxClass, imsClass, imsInstance and drxSupported, which bridgeChangeDrx, setDrxMode,
 * getDefaultDrxValue, removeRoutes, getImsLocalIp and requestRoutes read later. The static
 * context, mainHandler and DRX timing fields are shared with other classes and with the threads
 * started by checkGsmEndCallSupport and resetDrxToActualValue, so onCreate must have run before
 * any of these helpers is used.
 */
package com.fenmezo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.platform.MotoLexPTTDevices;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import obfuscated.AlertController;
import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.AppInitializer;
import obfuscated.AppSettings;
import obfuscated.AppStateManager;
import obfuscated.ApnConfigLoader;
import obfuscated.BluetoothHeadsetManager;
import obfuscated.CallStateMonitor;
import obfuscated.Capabilities;
import obfuscated.CblInterface;
import obfuscated.CdeInterface;
import obfuscated.ConfigProvider;
import obfuscated.CrashReportConfig;
import obfuscated.CrashReportSender;
import obfuscated.DebugLog;
import obfuscated.DrxManagerBuilder;
import obfuscated.FeatureFlags;
import obfuscated.InterfaceId;
import obfuscated.LanguageSettings;
import obfuscated.NativeLibLoader;
import obfuscated.NetworkBearer;
import obfuscated.ServiceLocator;
import obfuscated.StorageLocator;
import obfuscated.VoiceQualityManager;
import obfuscated.WakeupManager;
import obfuscated.WebViewBridge;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA reads this annotation when ACRA.init(this) runs in onCreate. The listed fields make up each
 * report, and onCreate installs a CrashReportSender to deliver them.
 */
@ReportsCrashes(formKey = "", formUri = "", customReportContent = {
		ReportField.APP_VERSION_CODE,
	    ReportField.ANDROID_VERSION,
	    ReportField.PHONE_MODEL,
        ReportField.CUSTOM_DATA,
        ReportField.STACK_TRACE,
        ReportField.LOGCAT,
        ReportField.FILE_PATH }, forceCloseDialogAfterToast = true)
public class PocApplication extends MultiDexApplication 
{
    // Created as a new empty set in onCreate, before the extension library scan. getFeatureIds
    // hands out this same set, so it returns null if called before onCreate.
    private Set<Integer> featureIds;

    public Set<Integer> getFeatureIds()
    {
        return featureIds;
    }

    // Bound to the main looper in onCreate, so anything posted to it from any thread runs on the
    // UI thread.
    public static Handler mainHandler;
    // Holds the version name of the installed screen reader package, or a fixed fallback when that
    // package is missing. It is written once, in onCreate.
    public static String talkbackVersion;
    // Nothing in this class changes it except setServiceBound, so it stays false until a caller
    // sets it.
    private boolean serviceBound;
    
	public boolean isServiceBound() {
		DebugLog.log("com.evtara.ptt.PocApplication","--------------Service Bound?"+serviceBound,new Object[0]);
		return serviceBound;
	}
	public void setServiceBound(boolean isServiceBound) {
		serviceBound=isServiceBound;
	}
	
	 // Last values applied by setDrxMode on a device where isSpecialDrxDevice is true. drxSetTime
	 // is in milliseconds from System.currentTimeMillis. All three go back to 0 after a failed
	 // attempt, and resetDrxToActualValue reads them from its own thread.
	 public static long drxSetTime;
	 // Counted in minutes: resetDrxToActualValue subtracts the whole minutes elapsed since
	 // drxSetTime from it.
	 public static int drxDuration;
	 public static int drxCycle;
	 
	 public static  Object unusedObject;	 
	 public static boolean unusedFlag;
	 
	// True when the carrier PTT API library is present but its DRX class has no getDefaultCycle
	// method. In that case only bridgeChangeDrx drives DRX, through verizonDrxClass.
	private boolean verizonLegacyDrx=false;
	// Stays non-null only on the legacy path. When the class also has getDefaultCycle it moves to
	// drxClass and this field is cleared, which makes bridgeChangeDrx a no-op.
	private Class<?> verizonDrxClass=null;//DRX lib old
	// setDrxMode and getDefaultDrxValue call changeDRX(int,int) and getDefaultCycle() on this
	// class. It is filled either from the carrier library or from a KNWakeup class in the
	// extension library.
	private Class<?> drxClass=null;//New DRX Lib (Old + PRSS)
	// The route and local-IP helpers need this class and imsInstance both non-null; otherwise they
	// only log.
	private Class<?> imsClass=null;

	// Created by initImsInstance with the application context. It stays null if construction fails
	// in any way.
	private Object imsInstance=null;

	// Its final value is known only at the end of onCreate. Library discovery sets it, a model
	// check can force it on, and a false Capabilities.isInstaDrxSupported() clears it as the last
	// step.
	private boolean drxSupported=false;
	// Set whenever the extension library name is listed, even when the package check keeps its
	// KNWakeup class from loading. onCreate then calls initPttExtensions.
	private boolean pttExtensionsFound=false;
	
	
	
	// True only for the legacy carrier DRX path described at verizonDrxClass.
	public boolean isVerizonLegacyDrx() {
		return verizonLegacyDrx;
	}
	// Returns null until onCreate finds the carrier library, and logs whenever that is the case.
	public Class<?> getImsClass() {
		if(imsClass == null)
			DebugLog.log("com.evtara.ptt.PocApplication","------- IMS Class is NULL ---------",new Object[0]);
		return imsClass;
	}
	
	// Reflects the combined result of onCreate's checks, so values read before onCreate finishes
	// can differ from the final one.
	public boolean isDrxSupported() {
		return drxSupported;
	}
	// Uses the same isPackageSupported(3) check that gates the carrier library scan and the IMS
	// helpers.
	public boolean isPttFeatureEnabled(){
		return  AlertController.getInstance().isPackageSupported(3);
	}
	
	// Loaded in array order when AppFlags.isCbClient is false; nativeLibs is used when it is true.
	public static final String[] defaultNativeLibs = {
	  		"wolfssl",
	  		"cdeAndroidPort",
	  };
	 
	 // The list used for CB clients. It loads the same base libraries plus the extra ones that
	 // client needs.
	 public static final String[] nativeLibs = {
		 		"wolfssl", 
		 		"wolfssljni", 
		 		"cdeAndroidPort",
		 		"sqlcipher",
		 		"cbljavakey",
		 		"cbljavasqlcipher",
		 		};
	 
	 // Assigned in onCreate. loadNativeLibraries, getStoragePath, endCellularCall and
	 // setPttPackageName all read it, so none of them may run before that assignment.
	 public static Context context;

	 // Tries System.loadLibrary on each name. If that throws UnsatisfiedLinkError, it falls back
	 // to NativeLibLoader.deepLoad with the static context. A library that fails both ways is only
	 // logged, and the loop goes on to the next name, so this method never throws for a missing
	 // library.
	 public static void loadNativeLibraries()
	 {
	      final String[] libs = AppFlags.isCbClient ? nativeLibs : defaultNativeLibs;
	      for (final String lib : libs) 
	      {
	    	  boolean loaded = false;
	    	  try {
	    		  System.loadLibrary(lib);
	    		  loaded= true;
	    	  } catch (UnsatisfiedLinkError uex) {
	    	      //DeepLoad: Do deep loading process if java-layer loading fails 
	    		  DebugLog.log("com.evtara.ptt.PocApplication", "Failed to load native library via System.loadLibrary: "+lib, new Object[0]);
	    		  DebugLog.log("com.evtara.ptt.PocApplication", " Starting deepLoading", new Object[0]);
	    		  // The deepLoad result only picks the log message below. The loop continues
	    		  // whether it succeeded or not.
	    		  loaded=NativeLibLoader.deepLoad(context, lib);
	    	  }
	    	  if (loaded) {
	    		  DebugLog.log("com.evtara.ptt.PocApplication", "Successfully load native library: "+lib, new Object[0]);
	    	  } else {
	    		  DebugLog.log("com.evtara.ptt.PocApplication", "Failed to load native library: "+lib, new Object[0]);
	    	  }
	      }
	 }
	 
	
	// AppInitializer.install runs as soon as the base context is attached, which is before
	// onCreate.
	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		AppInitializer.install(this);
	}
	

	// The steps depend on their order. Capability flags settle before the singletons read them,
	// context is set before getStoragePath and loadNativeLibraries use it, and the DRX checks end
	// with the isInstaDrxSupported test, which therefore has the last word.
	@Override
	public void onCreate()
	{
		super.onCreate();
	    // The application context is kept statically so that static helpers such as
	    // endCellularCall can build objects without an instance.
	    context=getApplicationContext();
	    	    
        // From API 29 the flag mirrors a missing overlay permission: granted gives false, missing
        // gives true. Below API 29 neither branch matches, and the flag keeps its initial value.
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q && Settings.canDrawOverlays(context)) {
            AppFlags.overlayPermissionRequired = false;
        }
        else if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q && ! Settings.canDrawOverlays(context)) {
            AppFlags.overlayPermissionRequired = true;
        }

        // Both audio flags are switched off together, and only when both were on and FeatureFlags
        // disables audio profiles. If either was already off, neither is changed.
        if (AppFlags.audioProfileSupported && AppFlags.accessoryCompatibilitySupported && FeatureFlags.isAudioProfileDisabled()) {
            AppFlags.audioProfileSupported = false;
            AppFlags.accessoryCompatibilitySupported = false;
        }
        // Call priority is only ever turned off here, never turned on. checkGsmEndCallSupport can
        // clear it later as well.
        if (!FeatureFlags.isCallPrioritySupported() && AppFlags.callPrioritySupported)
            AppFlags.callPrioritySupported = false;
        // Users may not reassign the PTT key when the product name is on the restricted list.
        if(AppFlags.pttKeyUserAssignSupported && Capabilities.isPttKeyAssignRestricted(Capabilities.getProductName())) {
            AppFlags.pttKeyUserAssignSupported = false;
        }
        // Sets emergencyKeyFallback only for an emergency-key device that has
        // emrCallAndAlertsSupported off.
        if(Capabilities.isEmergencyKeyDevice() && AppFlags.emrCallAndAlertsSupported == false) {
        	AppFlags.emergencyKeyFallback = true;
        }
        // The disable check comes after the enable check, so a device that matches both ends up
        // with sound-pool tones off.
        if(Capabilities.useSoundPoolTones()){
        	AppFlags.playInCallToneUsingSoundPool = true;
        }
        if(Capabilities.disableSoundPoolTones()){
        	AppFlags.playInCallToneUsingSoundPool = false;
        }
        
        // Creates the settings singleton before its static textToSpeech field is assigned and
        // before later code reads AppSettings.getInstance().
        AppSettings.getInstance();
        // The engine starts asynchronously. onInit only logs the status, and the engine object
        // stays assigned whether or not it started.
        AppSettings.textToSpeech = new TextToSpeech(context,new TextToSpeech.OnInitListener() {

        	@Override
        	public void onInit(int status) {
        		if(status == TextToSpeech.SUCCESS){
        			DebugLog.log("com.evtara.ptt.PocApplication","UPDATE_GROUP Plugin tts onInit",new Object[0]);
        		}else {
        			DebugLog.log("TAG", "Initilization Failed!",new Object[0]);
        		}
        	}
        	});
        // AlertController is given the application context before onCreate's later
        // isPackageSupported(3) calls.
        AlertController.getInstance().init(getApplicationContext());       
        // The headset manager is initialised here, ahead of the version, OEM tag and IMSI queries
        // made on it below.
        BluetoothHeadsetManager.getInstance().init(context);        
		// Built from context.getMainLooper(), so it needs the context assigned above.
		mainHandler=new Handler(context.getMainLooper());

        // ACRA is skipped on models whose name contains this string; every other model initialises
        // it.
        if (!android.os.Build.MODEL.contains("AXD10")) {
            ACRA.init(this);
        }   
		
        // Uses the same model test. This block also hands ErrorReporter a CrashReportSender built
        // on the application context, which sends all later reports.
        if (!android.os.Build.MODEL.contains("AXD10")) {
	        ACRA.init(this);
	        CrashReportSender sender=new CrashReportSender(getApplicationContext());
	        ErrorReporter.getInstance().setReportSender(sender);
        	Log.d("PocApplication", "------------------Crash Reporting tool activated---------------");


        }
		
        // A stored previous version of 0 marks AppSettings as not initialised. The version
        // comparison below then also holds, as long as the current version is above 0.
        if(BluetoothHeadsetManager.getInstance().getPreviousVersion()==0) {
        	AppSettings.getInstance().setInitialized(false);
        }


		// Runs only when the recorded previous version is lower than the current one. It rewrites
		// the logging preferences: the file logger is on only when the device carries one of the
		// listed OEM tags, and console output is off in both branches.
		if(BluetoothHeadsetManager.getInstance().getPreviousVersion()<BluetoothHeadsetManager.getInstance().getCurrentVersion())
		{
			if(BluetoothHeadsetManager.getInstance().hasOemTag(1)||
			BluetoothHeadsetManager.getInstance().hasOemTag(2)||
			BluetoothHeadsetManager.getInstance().hasOemTag(3)||
			BluetoothHeadsetManager.getInstance().hasOemTag(6)||
			BluetoothHeadsetManager.getInstance().hasOemTag(7)||
			BluetoothHeadsetManager.getInstance().hasOemTag(10)||
			BluetoothHeadsetManager.getInstance().hasOemTag(11)||
			BluetoothHeadsetManager.getInstance().hasOemTag(12)||
			BluetoothHeadsetManager.getInstance().hasOemTag(13)||
			BluetoothHeadsetManager.getInstance().hasOemTag(14)||
			BluetoothHeadsetManager.getInstance().hasOemTag(15)||
			BluetoothHeadsetManager.getInstance().hasOemTag(16)||
			BluetoothHeadsetManager.getInstance().hasOemTag(17)||
			BluetoothHeadsetManager.getInstance().hasOemTag(18)||
			BluetoothHeadsetManager.getInstance().hasOemTag(19)||
			BluetoothHeadsetManager.getInstance().hasOemTag(20)||
			BluetoothHeadsetManager.getInstance().hasOemTag(21)||
			BluetoothHeadsetManager.getInstance().hasOemTag(22)||
			BluetoothHeadsetManager.getInstance().hasOemTag(23)||
			BluetoothHeadsetManager.getInstance().hasOemTag(24)||
			BluetoothHeadsetManager.getInstance().hasOemTag(25)||
			BluetoothHeadsetManager.getInstance().hasOemTag(26)||
			BluetoothHeadsetManager.getInstance().hasOemTag(27)||
			BluetoothHeadsetManager.getInstance().hasOemTag(28)){
				//Enabling Logs only if one of the OEM tags is present
				getApplicationContext().getSharedPreferences("SECRET",
					Context.MODE_PRIVATE).edit().putBoolean("logger.enable", true)
					.commit();
				// Each flag goes through its own edit and a synchronous commit, so both values are
				// on disk before onCreate continues.
				getApplicationContext().getSharedPreferences("SECRET",
					Context.MODE_PRIVATE).edit().putBoolean("console.enable", false) 
					.commit();
						
			}
			else {
				getApplicationContext().getSharedPreferences("SECRET",
				Context.MODE_PRIVATE).edit().putBoolean("logger.enable", false)
					.commit();
				getApplicationContext().getSharedPreferences("SECRET",
				Context.MODE_PRIVATE).edit().putBoolean("console.enable", false) 
					.commit();
			}
			}

		// Both alert flags come from ConfigProvider, then one model forces both on. AlertManager
		// receives the final values near the end of onCreate.
		AppSettings.primaryAlertEnabled = ConfigProvider.getInstance().isPrimaryAlertEnabled(); 
		AppSettings.secondaryAlertEnabled = ConfigProvider.getInstance().isSecondaryAlertEnabled(); 

        if(Build.MODEL.contains("E4620")){
            AppSettings.primaryAlertEnabled = true;
            AppSettings.secondaryAlertEnabled = true;
        }
		
        // The package name is passed to CrashReportConfig before any native or extension library
        // is loaded.
        CrashReportConfig.setPackageName(getApplicationContext().getPackageName());


        // BCC devices get only their own feature set. Every other device gets the default
        // features, plus the extended set unless AppFlags.extendedFeaturesDisabled is true.
        if(Capabilities.isBccDevice())
        {
        	Capabilities.applyBccFeatures();	
        }
        else 
        {
        	Capabilities.applyDefaultFeatures();	
            if(!AppFlags.extendedFeaturesDisabled){
                Capabilities.applyExtendedFeatures();
            }
        }
        
        //for updating LEX specific features
        if(Capabilities.isLexDevice())
        {
        	// statusMessageEnabled follows isLexDevice exactly: true in this branch, false in the
        	// else branch.
        	AppFlags.statusMessageEnabled = true;
        }
        else
        	AppFlags.statusMessageEnabled = false;

        // The log location comes from getStoragePath, which needs the static context assigned
        // earlier. The session banner lines below are the first entries written through the new
        // setup.
        DebugLog.init(getStoragePath(), context);

        DebugLog.log("com.evtara.ptt.PocApplication","---------------------------- New Log Session ------------------------",new Object[0]);
        DebugLog.log("com.evtara.ptt.PocApplication","----------------onCreate--------------",new Object[0]);
		
        // The JNIBridge is built only for what its constructor does; no reference to it is kept.
        new JNIBridge();

        // The flag is cleared when the hardware has no sub-LCD, and initSubLcdManager later checks
        // both conditions again. The feature summary logged next is diagnostic text only: most
        // entries are fixed strings, and just the concatenated AppFlags values show the state
        // reached so far.
        if(AppFlags.subLcdSupported &&  !Capabilities.hasSubLcd()){
            AppFlags.subLcdSupported = false;
        }
        //Log which features are enabled
        DebugLog.log("com.evtara.ptt.PocApplication","----- Feature enabled details:"
            +"\nbleSupported:true"
            +"\nbtAccessorySupported:true"
            +"\ncrossCarrierSupported:true"
            +"\ndrxChangeSupported:false"
            +"\nforceDataSupported:"+ AppFlags.forceDataSupported
            +"\nipV6Supported:true"
            +"\nmobileApiSupported:true"
            +"\npagerModeSupported:true"
            +"\npdrTestClientSupported:false"
            +"\nsmsOnlyActivationSupported:false"
            +"\nuiStatsSupportedphase1:true"
            +"\nuiStatsSupportedphase2:true"
            +"\nvibrateCallSupported:true"
            +"\nwifiIpV6Supported:true"
            +"\nwiredAccessorySupported:true"
            +"\nfipsSupported:true"
            +"\nPocAppStateToCDE:true"
            +"\nsecurityFeatureSupported:true"
            +"\nlauncherConfigSupported:true"
            +"\nimmediateReconnectSupported:true"
            +"\nisCBClient:"+AppFlags.isCbClient
            +"\nsfBitSupported:true"
            +"\nPMODealSupported: false"
            +"\ncallPrioritySupported: "+AppFlags.callPrioritySupported
            +"\npttKeyUserAssignSupported: "+AppFlags.pttKeyUserAssignSupported
            +"\naudioProfileSupported: " +AppFlags.audioProfileSupported
            +"\naccessoryCompatibilitySupported: "+AppFlags.accessoryCompatibilitySupported
            +"\njavaTimersSupported: "+AppFlags.javaTimersSupported
            +"\nsubLCDSupported: "+AppFlags.subLcdSupported
            +"\ncellularIpv4Supported: true"
            +"\npttKeyAssignmentSupported: false"
            +"\nisWifiOnlyActivationSupported: false"
            +"\nisPOCAccountSyncEnabledtrue"
            +"\nisBackgroundModeSupportedtrue"
            +"\ncallPermissiontrue"
            +"\nisSimpleUI" + AppFlags.simpleUi
            +"\nisFetchConfigInfotrue"
            +"\nlMRSubscriberIndentification:true"
            +"\nisAppRestartFeatureSupported:true"
            +"\ncblFipsSupported:" + AppFlags.cblFipsSupported
            +"\nRESTbasedCGP:false"
            +"\nRESTbasedPTX:" + AppFlags.restBasedPtx
            +"\nisMovetoBackDelaySupported:\ntrue"
            +"\nclientCertChange:\nfalse"
            +"\nclientConfigChange:false"
            +"\nisPLTPlayToneEnabled:true"
            +"\nisTabletCCFeatureEnabled:true"
            +"\nisIDENSwGwSupported:false"
            +"\ntonePlayMode:true"
            +"\noneTouchPttKeyAction:" +AppFlags.oneTouchPttKeyAction
            +"\nandroid_N_Supported:true"
            +"\ndeeplinkingPhase2:false"
            +"\nnonTouchSpeedDial:" +AppFlags.nonTouchSpeedDial
            +"\nisCODP3FeatureEnabledPhase3:true"
            +"\nisCODFeatureEnabled:true"
            +"\ndownloadMgrSupported:false"
            +"\nvolumeSliderSupported:"+AppFlags.volumeSliderSupported
            +"\nptxSupported:"+AppFlags.ptxSupported
            +"\nisEulaUpdateSupported:true"
            +"\nisConvergedClient:true"
	        +"instaDrxSupported:true"
            +"\nInCallTones:"+AppFlags.inCallTones
            +"\nNetworkTones:true"
            +"\n"
            +"\nNativeDialerSpeedDialEnabled:"+AppFlags.nativeDialerSpeedDialEnabled
            +"\nenhanceLoudness:true"
            +"\nipV4FilterSupported:false"
            +"\nipV4FallbackSupported:false"
            +"\nisCBSRoamingSupported:false"
            +"\nisCBSAPNSupported:"+AppFlags.cbsApnSupported
            +"\nlanguageSupport:"+AppFlags.languageSupport
            +"\nisEXTJSEnabled:false"
            +"\nisPTXOverInet: false"
            +"\nisStealthModeEnabled :"+AppFlags.stealthModeEnabled
	        +"\nscanTalkBackSupport:true"
	        +"isprintMemoryInfo:true"
	        +"\nplayIncallToneUsingSoundPool:"+AppFlags.playInCallToneUsingSoundPool
	        +"\nisBulkContactAdditionSupported:false"
	        +"\nisOIDCLoginEnabled:true"
	        +"\nisUADFeatureEnabled" + AppFlags.uadFeatureEnabled
	        +"\nemrCallnAlertsSupported:" + AppFlags.emrCallAndAlertsSupported
	        +"\nisStatusMessageEnabled:" + AppFlags.statusMessageEnabled
	        +"\nisIntentBasedSMSSupported:" + AppFlags.intentBasedSmsSupported
	        +"\nisActivationViaCode:false"
			+"\nisAmbientAlertSupported:false"
	        +"\nisDefaultChannelSupported:false"
	        +"\nisMCToneSupported:false"
	        +"\nisRememberLastCallSupported:false\n",
            new Object[0]
        );
        
        // Any exception from the preferences or the IMSI lookup is swallowed, and startup goes on
        // with the stored entry unchanged.
        try
        {        	            
        		DebugLog.log("com.evtara.ptt.PocApplication","querying IMSI to get IMSI length",new Object[0]);
	            SharedPreferences prefs = getApplicationContext().getSharedPreferences("imsi", Context.MODE_PRIVATE);
	    		// A missing entry returns the default, which the non-empty test below rejects.
	    		// This block therefore only ever replaces an entry that already exists.
	    		String sOldIMSI = prefs.getString("imsi", "");    		
	    		String sCurrentIMSI = BluetoothHeadsetManager.getInstance().getImsi();
	    		            
	            DebugLog.log("com.evtara.ptt.PocApplication","Stored IMSI %s and Current IMSI %s",sOldIMSI,sCurrentIMSI);
	            //store the current IMSI when the saved one is at most 15 characters and the current one is at least 19
	            if( !sOldIMSI.equalsIgnoreCase("") && sOldIMSI.length() <= 15 )
	            {	
	            	// Example: a stored value of 15 characters and a current one of 19 is
	            	// overwritten, while a current value of 18 characters leaves the stored one as
	            	// it is. A null current IMSI is never written.
	            	if(sCurrentIMSI!= null && sCurrentIMSI.length()>= 19)
	            	{
	            		// commit writes synchronously, and its boolean result is only logged.
	            		SharedPreferences.Editor edit = prefs.edit();
		                edit.putString("imsi", sCurrentIMSI);
		                boolean isCommitSuccess = edit.commit();
		                DebugLog.log("com.evtara.ptt.PocApplication","commit success for updated IMSI?",isCommitSuccess);
	            	}
	              }
	         }
       catch(Exception ex){}
       	    
       

		// The build tag comes from a string resource, so it is logged from the application's
		// resources at startup.
		DebugLog.log("com.evtara.ptt.PocApplication","--------------- Build Version UI--- "+getString(com.evtara.ptt.R.string.app_platform_version_tag),new Object[0]);

		if(AppFlags.isCbClient)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","--------------- CBL Tag Version--- "+getString(com.evtara.ptt.R.string.app_android_cbl_tag),new Object[0]);
		}
		// Java's Locale uses the legacy code iw for Hebrew, so a stored he is rewritten before the
		// Locale is built. The resulting configuration is applied to the application's resources.
		if (AppFlags.languageSupport) {
			String currentLanguage = null;
			currentLanguage = LanguageSettings.getInstance().getCurrentLanguage();
			if (currentLanguage.equals("he")) {
				currentLanguage = "iw";
			}
			DebugLog.log("com.evtara.ptt.PocApplication",
					"PocAppliation currentLanguage = " + currentLanguage,
					new Object[0]);
			final Configuration config = new Configuration();
			if (!currentLanguage.equals("")) {
				config.locale = new Locale(currentLanguage);
			}
			// updateConfiguration gets a configuration that carries only the locale, and changes
			// the app's resources in this process.
			context.getResources().updateConfiguration(config, null);
		}

		// Libraries load after logging is set up, so any failure lands in the log file.
		loadNativeLibraries();
		
		// Loads the compressor class by name, builds it with its no-argument constructor and
		// invokes loadFFMpegBinary. setAccessible allows that method even when it is not public.
		// Every reflection failure only prints a stack trace, so startup continues without video
		// compression.
		if(Capabilities.isVideoCompressionSupported()) {
			try {
				final Class<?> _ffmpegvideocompress = (Class<?>) Class
					.forName("com.fenmezo.ptx.FfmpegVideoCompress");
				final Object _ffinstance = _ffmpegvideocompress.newInstance();
				final Method _ffloadmethod = _ffinstance.getClass()
					.getDeclaredMethod("loadFFMpegBinary");
				_ffloadmethod.setAccessible(true);
				_ffloadmethod.invoke(_ffinstance);
				DebugLog.log("com.evtara.ptt.PocApplication",
					"---Loaded FFMPEG lib---", new Object[0]);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();

			}
		}
		
		DebugLog.log("com.evtara.ptt.PocApplication", "---appinitState---"+AppStateManager.getInstance().getAppInitState(),new Object[0]);
		
		// Replaces any earlier set with a new empty one each time onCreate runs.
		featureIds = new HashSet<Integer>();
		// Scans the system shared library names for the carrier PTT API. If its DRX class offers
		// getDefaultCycle, it becomes drxClass; otherwise it stays in verizonDrxClass and
		// verizonLegacyDrx is set. In both cases the IMS class is loaded and instantiated, and the
		// scan stops.
		if (AlertController.getInstance().isPackageSupported(3)) {
			 
	            try {
	                String[] libraries = this.getPackageManager().getSystemSharedLibraryNames();
	                // getSystemSharedLibraryNames can return null, and then the scan is skipped.
	                if (libraries != null) {
	                for (String lib : libraries) {
	                    if(lib.equals("com.verizon.ptt.api")){
	                        DebugLog.log("com.evtara.ptt.PocApplication", "Verizon Library found",new Object[0]);
	                        verizonDrxClass=Class.forName("com.verizon.ptt.api.DRX");
	                        if(hasDefaultCycleMethod(verizonDrxClass)){
	                        	drxSupported=true;
	                            drxClass=verizonDrxClass;
	                            verizonDrxClass=null;
	                            DebugLog.log("com.evtara.ptt.PocApplication", "Verizon Library found with New DRX apis",new Object[0]);
	            	        }
	            	        else
	            	        	verizonLegacyDrx=true;
	                        // The IMS class loads after the DRX class. If loading the DRX class
	                        // throws ClassNotFoundException, the catch below ends the block and
	                        // imsClass stays null.
	                        imsClass=Class.forName("com.verizon.ptt.api.IMS");
	                        initImsInstance();
	                        break;
	                       
	                    }
	                }
	                }
	            } catch(ClassNotFoundException e)
	            {
			DebugLog.log("com.evtara.ptt.PocApplication", "ClassNotFoundException() = " + e.toString(),new Object[0]);
	            }

		}
		
		// The sub-LCD manager is built only when both the flag and the hardware check hold.
		// Otherwise its static fields stay null.
		if( AppFlags.subLcdSupported && Capabilities.hasSubLcd())
			initSubLcdManager();

		// Its boolean result is ignored. Devices without the extension library simply log the
		// ClassNotFoundException.
		setPttPackageName();
        // The isInitialized check keeps MotoLexPTTDevices from being initialised twice if onCreate
        // runs again in the same process.
        if (Capabilities.isLexDevice() && !MotoLexPTTDevices.getInstance().isInitialized())
		{
            MotoLexPTTDevices.getInstance().initialize();
		}
		
		// Passes on the alert flags decided earlier, including the per-model override.
		AlertManager.getInstance().setSecondaryAlertEnabled(AppSettings.secondaryAlertEnabled);
		AlertManager.getInstance().setPrimaryAlertEnabled(AppSettings.primaryAlertEnabled);

        // get talkback version
        PackageInfo pInfo = null;
        // A missing screen reader package is normal. The exception is printed, and the fallback
        // version below is used.
        try {
            pInfo = getPackageManager().getPackageInfo("com.google.android.marvin.talkback", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pInfo != null) {
            talkbackVersion = pInfo.versionName;
        } else {
            talkbackVersion = "3.5.0";
        }

		//establish connection to CBLite
		if(AppFlags.isCbClient){
			// The CBL interface is looked up only for CB clients. A null lookup is skipped without
			// logging.
			Object obj = ServiceLocator.getInstance().getInterface(InterfaceId.ENUM_CBLITE_INTERFACE);

			if (obj != null)
			{
				CblInterface cblIFace = (CblInterface) obj;
				cblIFace.connect();
			}
		}
		
		// The voice quality monitor starts only when the flag is on, and is never stopped in this
		// class.
		if(AppFlags.voiceQualityEnabled){
			VoiceQualityManager.Companion.getInstance().start();
		}

        	
        	//InstaDRX library exists
            if (!Build.MODEL.matches("LEX L10ig".toString()) && !Build.MODEL.matches("LEX L10i")) {
                // This branch covers every model except the two whose full name matches, and those
                // take DRX support from MotoLexPTTDevices instead. String.matches must match the
                // whole model name, so a name with a suffix still takes this branch. The first
                // matching library name ends the scan.
                try {
                    String[] libraries = this.getPackageManager().getSystemSharedLibraryNames();
                    if (libraries != null) {
                        for (String lib : libraries) {
                            // The two library names differ only in case, and each loads KNWakeup
                            // from its own package. Only the first spelling sets
                            // pttExtensionsFound. Neither spelling replaces a drxClass already set
                            // from the carrier library, because both load only when the package
                            // check fails.
                            if (lib.equals("com.fenmezo.pttExtensions")) {
                                pttExtensionsFound = true;
                                //only used when the supported package check is off
                                if (!AlertController.getInstance().isPackageSupported(3)) {
                                    DebugLog.log("com.evtara.ptt.PocApplication", "DRX Library found", new Object[0]);
                                    drxSupported = true;
                                    drxClass = Class.forName("com.fenmezo.pttExtensions.KNWakeup");
                                }
                                break;
                            } else if (lib.equals("com.fenmezo.pttextensions")) {
                                //only used when the supported package check is off
                                if (!AlertController.getInstance().isPackageSupported(3)) {
                                    //Required to support DRX on Lex L11
                                    DebugLog.log("com.evtara.ptt.PocApplication", "DRX LEX L11 Library found", new Object[0]);
                                    drxSupported = true;
                                    drxClass = Class.forName("com.fenmezo.pttextensions.KNWakeup");
                                }
                                break;
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                    DebugLog.log("com.evtara.ptt.PocApplication", "ClassNotFoundException() = " + e.toString(), new Object[0]);
                }
            } else {
                // On those two models drxSupported is replaced by MotoLexPTTDevices' answer, not
                // combined with earlier results.
                drxSupported = MotoLexPTTDevices.getInstance().isDrxSupported();
                DebugLog.log("com.evtara.ptt.PocApplication", "LEX device DRX support exist?" + drxSupported, new Object[0]);
            }
        // Forces DRX on for two models even when no library was found. The isInstaDrxSupported
        // check at the end of onCreate can still turn it off.
        if(!isDrxSupported()&&(Build.MODEL.contains("E4710") || Build.MODEL.contains("E4750"))){
            DebugLog.log("com.evtara.ptt.PocApplication", "------- DRX Library Not found. But returning as enabled for testing purpose -------",new Object[0]);
            drxSupported= true;
        }
        // registerPttKey runs after the extension scan, but it does not depend on the scan's
        // result: it tries to load PTTKeyMgr itself.
        registerPttKey();

        // initPttExtensions runs only when the extension library spelling with upper-case E was
        // listed.
        if (pttExtensionsFound) {
            DrxManagerBuilder.Companion.getInstance().initPttExtensions();
        }

        // Devices flagged by isLexDevice get the DRX manager's device setup first and then start
        // WakeupManager.
        if(Capabilities.isLexDevice())
        {
        	DrxManagerBuilder.Companion.getInstance().initLexDevice();
        	
        	WakeupManager.getInstance().start();
        }

        
        // Runs only while AppSettings.apnParsed is false. It sets that flag and AppStateManager's
        // copy together.
        if (!AppSettings.getInstance().apnParsed)
        {       	
        	DebugLog.log("com.evtara.ptt.PocApplication", "Entry: Parse the apn framework xml", new Object[0]);

        	//mark the APN framework as parsed and persist it
        	AppSettings.getInstance().apnParsed=true;
        	AppStateManager.getInstance().setApnParsed(true);

        	DebugLog.log("com.evtara.ptt.PocApplication", "Exit: Parse the apn framework xml", new Object[0]);
        }

        DebugLog.log("com.evtara.ptt.PocApplication", "-------------Calling decisionMakerForTraffic()--------------",new Object[0]);
        // The traffic decision uses the connection info from AppStateManager, and
        // ApnConfigLoader.load runs after it.
        AppSettings.getInstance().decisionMakerForTraffic(AppStateManager.getInstance().getConnectionInfo(), true);
        ApnConfigLoader.load();
        
		
		// This must stay the last DRX step, because it overrides every earlier setting, including
		// the per-model force-on above.
		if(!Capabilities.isInstaDrxSupported()) {
			drxSupported=false;
			DebugLog.log("com.evtara.ptt.PocApplication", "------- Disabling DRX support, even though DRX lib exists -------",new Object[0]);
		}
		// oneTouchPttKeyAction is cleared when the device does not support it. The feature summary
		// logged earlier shows the value from before this change.
		if(!Capabilities.isOneTouchPttKeySupported()){
			AppFlags.oneTouchPttKeyAction = false;
		}
	}






    // Loads PTTKeyMgr from the extension library and builds it with the application context. It
    // then calls registerPTTKeyIntent with this package name and the PTT button action, and logs
    // the boolean result. Every failure, including a missing class on devices without the library,
    // is caught and logged; the caller gets no result, and the manager object is not kept.
    public void registerPttKey() {
        try {
            Object objPTTKeyMgr = null;
            Class<?> mPTTKeyMgrCls=null;
            // Passed as the second argument to registerPTTKeyIntent, after the package name.
            String PTTKEY_INTENT = "com.fenmezo.intent.action.PTT_BUTTON";
            DebugLog.log("com.evtara.ptt.PocApplication", "---Entering in registerforPTTKeyIntent()---",new Object[0]);
            mPTTKeyMgrCls = (Class<?>) Class
                    .forName("com.fenmezo.pttExtensions.PTTKeyMgr");
            DebugLog.log("com.evtara.ptt.PocApplication", "---mPTTKeyMgrCls---"+mPTTKeyMgrCls,new Object[0]);
            if(mPTTKeyMgrCls != null){
                Object[] args = new Object[] {getApplicationContext()};
                objPTTKeyMgr = mPTTKeyMgrCls.getConstructor(Context.class).newInstance(args);
                DebugLog.log("com.evtara.ptt.PocApplication", "---objPTTKeyMgr()---"+objPTTKeyMgr,new Object[0]);
                if(objPTTKeyMgr != null){
                    final Method registerforPTTKeyIntent = objPTTKeyMgr
                            .getClass().getDeclaredMethod("registerPTTKeyIntent",
                                    String.class, String.class);
                    if(registerforPTTKeyIntent != null){
                        boolean isSuccess = (Boolean) registerforPTTKeyIntent
                                .invoke(objPTTKeyMgr, getPackageName(),PTTKEY_INTENT);
                        DebugLog.log("com.evtara.ptt.PocApplication", "-------API Success for registerPTTKeyIntent-----?"+isSuccess,new Object[0]);
                    }

                }

            }

            DebugLog.log("com.evtara.ptt.PocApplication", "---Exiting from registerforPTTKeyIntent()---",new Object[0]);

        } catch (ClassNotFoundException e) {
            DebugLog.log("com.evtara.ptt.PocApplication", "-------ClassNotFoundException in registerforPTTKeyIntent-----?"+e.getMessage(),new Object[0]);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            DebugLog.log("com.evtara.ptt.PocApplication", "------InvocationTargetException in registerforPTTKeyIntent-----?"+e.getMessage(),new Object[0]);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            DebugLog.log("com.evtara.ptt.PocApplication", "-------NoSuchMethodException registerforPTTKeyIntent-----?"+e.getMessage(),new Object[0]);
            e.printStackTrace();
        } catch (Exception e){
            DebugLog.log("com.evtara.ptt.PocApplication", "-------Exception in registerforPTTKeyIntent-----?"+e.getMessage(),new Object[0]);
            e.printStackTrace();
        }

    }


    // Returns the internal files directory with a trailing slash when checkStorage(3, context)
    // returns 0. Otherwise it returns StorageLocator's path for 4, or a fixed external path when
    // that is null. It reads the static context, so it only works after onCreate has assigned it.
    public String getStoragePath() {
    	  String sPath = null;
	      if(StorageLocator.getInstance().checkStorage(3, context) == 0)
	          sPath = context.getFilesDir().getAbsolutePath() + "/";
	      else
	          sPath = StorageLocator.getInstance().getStoragePath(4, context);
	      if (sPath != null)
	      {
	          return sPath;
	      } else {
	          return "/sdcard/ptt/";
	      }
    }

    //Creating the IMS Instance, required for IMS API
    private void initImsInstance()
    {
    	// Needs a public or accessible constructor that takes a Context. Every reflection failure
    	// is logged and leaves imsInstance null, and removeRoutes, getImsLocalIp and requestRoutes
    	// then only log.
    	if(imsClass != null)
    	{
    		try {
    			Class[] classes=new Class[1];
    			classes[0]=Context.class;
				imsInstance =imsClass.getDeclaredConstructor(classes).newInstance(getApplicationContext());
    			DebugLog.log("com.evtara.ptt.PocApplication","Success",new Object[0]);
    		} catch (NoSuchMethodException e) {
    			DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);
    		}
    		catch (InstantiationException e) 
    		{
    				DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException = " + e.toString(),new Object[0]);
    				}
    			catch (IllegalAccessException e) {DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException = " + e.toString(),new Object[0]);}
    			catch(IllegalArgumentException e){DebugLog.log("com.evtara.ptt.PocApplication","IllegalArgumentException = " + e.toString(),new Object[0]);}
    			catch(InvocationTargetException e){DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException = " + e.toString(),new Object[0]);}
    	}
    }
    
    
    // Drives DRX only through the legacy carrier class. It returns false when package check 3
    // fails, when BluetoothHeadsetManager disallows DRX changes, or when the newer DRX path is
    // active. Otherwise it builds a new instance, calls changeDRX(int) and returns that result;
    // with no legacy class, or after a reflection failure, the initial false comes back.
    public boolean bridgeChangeDrx (int iMode) {
		DebugLog.log("com.evtara.ptt.PocApplication","Entering changeDRX() Mode is : "+iMode,new Object[0]);
		if( !AlertController.getInstance().isPackageSupported(3) || !BluetoothHeadsetManager.getInstance().isDrxChangeAllowed())
		{
			return false;
		}

		//in case of instaDRX library, changeDRX is not required
		if(isDrxSupported() && AppSettings.getInstance().isDrxFeatureEnabled())
		{
			DebugLog.log("com.evtara.ptt.PocApplication","--------- Not required to changeDRX using this api as InstaDRX library exist",new Object[0]);
			return false;
			
		}
		
		
		// Starts as a boxed false, so the cast at the end yields false on every path that skips
		// the invoke.
		Object valObject = false;
		try
		{
		     // When the carrier class supports the newer API, this field was cleared in onCreate,
		     // so only the log below runs.
		     if(verizonDrxClass!=null)
			{
				Object drxObj = verizonDrxClass.newInstance();
				final Method changeDRX = verizonDrxClass.getDeclaredMethod("changeDRX",Integer.TYPE);
				if(changeDRX != null)
				{
					DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called ChangeDRX(mode) "+iMode);
					valObject = changeDRX.invoke(drxObj,iMode);
					DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned ChangeDRX() with Result = "+valObject);
				}
				else
					DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find changeDRX() method",new Object[0]);
			}
			else
				DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find DRX class",new Object[0]);
			
		} catch (NoSuchMethodException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);
		}
		catch (IllegalAccessException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException() = " + e.toString(),new Object[0]);
		}
		catch (InstantiationException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() = " + e.toString(),new Object[0]);
		}
		catch (InvocationTargetException e) 
		{
			DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException() = " + e.getTargetException().getMessage(),new Object[0]);
		}
		
		DebugLog.log("com.evtara.ptt.PocApplication","Exiting changeDRX() method",new Object[0]);
		return (Boolean) valObject;
    }
    
    // Removes routes through the IMS instance. It does nothing beyond logging when package check 3
    // fails or the IMS class or instance is missing.
    public void removeRoutes()
	{
		DebugLog.log("com.evtara.ptt.PocApplication","Entering removeRoutes() : ",new Object[0]);
		
		if(!(AlertController.getInstance().isPackageSupported(3)))
		{
			DebugLog.log("com.evtara.ptt.PocApplication","Non Supported Package trying  to use IMS API, Not Supported: ",new Object[0]);
			return;
		}
		try
		{
	 		  if(imsClass != null && imsInstance != null)
	 		  {
	 			 final Method removeRouteToHostAddress = imsClass.getDeclaredMethod("removeRouteToHostAddress",InetAddress.class);
	 			 if(removeRouteToHostAddress != null)
	 			 {	 				 
	 				 DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called removeRouteToHostAddress()");
	 				 // The single null element is wrapped in an array so that reflection passes
	 				 // one null InetAddress argument. A bare null would be taken as the whole
	 				 // argument list.
	 				 Object valObject = removeRouteToHostAddress.invoke(imsInstance,new Object[] { null });
                                         DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned removeRouteToHostAddress() with Result = "+valObject);
                                }
                                else
			   	    DebugLog.log("com.evtara.ptt.PocApplication","Couldn't find removeRouteToHostAddress() method",new Object[0]);
                          }
			  else
				DebugLog.log("com.evtara.ptt.PocApplication","Couldn't find IMS class",new Object[0]);
		  	} catch(NoSuchMethodException e)
				{DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);}
                        catch (IllegalAccessException e)
                                {DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException() = " + e.toString(),new Object[0]);}
                        catch (InvocationTargetException e)
                                {DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException() = " + e.getTargetException().getMessage(),new Object[0]);}
                      }


	// Returns the IMS local address as text. It returns null when package check 3 fails, the IMS
	// class or instance is missing, the call yields null, or reflection throws.
	public String getImsLocalIp()
	{
		if(!(AlertController.getInstance().isPackageSupported(3)))
		{
			DebugLog.log("com.evtara.ptt.PocApplication","Non Supported Package trying  to use IMS API, Not Supported: ",new Object[0]);
			return null;
		}
		try
		{
			  if(imsClass != null && imsInstance != null)
			  {
				 final Method getIMSLocalIP = imsClass.getDeclaredMethod("getIMSLocalIP");
				 if(getIMSLocalIP != null)
				 {
					DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called getIMSLocalIP()");
					Object valObject =  getIMSLocalIP.invoke(imsInstance);

					if(valObject == null)
					{
						DebugLog.log("com.evtara.ptt.PocApplication","Invoke getIMSLocalIP Function Returned Null",new Object[0]);
						return null;
					}
					InetAddress inetaddress = (InetAddress) valObject;

					if(inetaddress!= null && inetaddress.getHostAddress() != null)
					{
						StringBuffer current = new StringBuffer(inetaddress.getHostAddress());
                                                if (current.charAt(0)=='/'){
                                                    current.deleteCharAt(0);
                                                }
											    DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned getIMSLocalIP() with Result = "+current.toString());
					return current.toString();
					}
				  }
				 else
					  DebugLog.log("com.evtara.ptt.PocApplication","Couldn't find getIMSLocalIP() method",new Object[0]);
			  }
			  else
				  DebugLog.log("com.evtara.ptt.PocApplication","Couldn't find IMS class",new Object[0]);
		  	} catch(NoSuchMethodException e)
				{DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);}
                        catch (IllegalAccessException e)
                                {DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException() = " + e.toString(),new Object[0]);}
                        catch (InvocationTargetException e)
                                {DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException() = " + e.getTargetException().getMessage(),new Object[0]);}
		return null;
	}

	// Resolves each entry with InetAddress.getByName and asks the IMS instance for a route to each
	// resolved address. Unresolved entries are logged and skipped, and the loop continues. Only a
	// failed package check or a null array returns false; every other path returns true, even when
	// the IMS class is missing or a call throws.
	public boolean requestRoutes(String[] requestUrls)
	{
		if(!(AlertController.getInstance().isPackageSupported(3)) || requestUrls == null)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","Non Supported Package trying  to use IMS API, Not Supported Or Address may be Null",new Object[0]);
			return false;
		}
		try
		{
		  if(imsClass != null && imsInstance != null)
		  {
			 final Method requestRouteToHostAddress = imsClass.getDeclaredMethod("requestRouteToHostAddress",InetAddress.class);
	 		 if(requestRouteToHostAddress != null)
	 		 {
			     // An empty array makes no calls and still returns true.
			     int iLen =  requestUrls.length;
			     
			     InetAddress[] inetAddresses = new InetAddress[iLen];

			     for(int i = 0; i < iLen; i++)
			     {
			        
                             try
                             {
					inetAddresses[i] = InetAddress.getByName(requestUrls[i]);
			     		DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called requestRouteToHostAddress()--"+inetAddresses[i].toString());
                                        Object valObject =  requestRouteToHostAddress.invoke(imsInstance,inetAddresses[i]);
			     		DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned requestRouteToHostAddress() with Result = "+valObject);
                             }
                             catch(UnknownHostException e)
                             {
			    	 	 DebugLog.log("com.evtara.ptt.PocApplication","UnknownHostException = " + e.toString(),new Object[0]);
                             }
			     }
		  	 }
		  	 else
			    DebugLog.log("com.evtara.ptt.PocApplication","Couldn't find removeRouteToHostAddress() method",new Object[0]);
		  }
		  else
		      DebugLog.log("com.evtara.ptt.PocApplication","Couldn't find IMS class",new Object[0]);
	        } catch(Exception e)
	                {DebugLog.log("com.evtara.ptt.PocApplication","Exception = " + e.toString(),new Object[0]);}
	        return true;
	}
	
	// Memory is released the same way here as in onTrimMemory.
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		DebugLog.log("com.evtara.ptt.PocApplication","onLowMemory() = ",new Object[0]);
		AlertController.getInstance().releaseMemory();
	}
	
	// Every trim level gets the same response, a full releaseMemory, whatever level value is
	// passed.
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		DebugLog.log("com.evtara.ptt.PocApplication","onTrimMemory() = "+level,new Object[0]);
		AlertController.getInstance().releaseMemory();
	}
	
	
	// Static, so other classes reach the sub-LCD manager without a PocApplication instance. Both
	// stay null until initSubLcdManager succeeds, and the class can be set while the manager stays
	// null if construction fails.
	public static Object subLcdManager = null;
	public static Class<?> subLcdManagerClass = null;
	
	// Loads the sub-LCD manager class through the system class loader; OEM tag 2 picks the other
	// package name. It then builds the manager with the application context. Every failure is
	// logged as an error and startup continues.
	private void initSubLcdManager() 
	{
		try {
			DebugLog.log("com.evtara.ptt.PocApplication","... Entering in to SubLcdManager class to load and instantion....",new Object[0]);
			final ClassLoader classLoader = ClassLoader.getSystemClassLoader();
                    //att lex device
                    if(BluetoothHeadsetManager.getInstance().hasOemTag(2)){
                        subLcdManagerClass = classLoader.loadClass("com.att.sublcd.api.SubLcdManager");
                    }else{
                        subLcdManagerClass = classLoader.loadClass("com.fenmezo.sublcd.api.SubLcdManager");
                    }
			Class[] classes=new Class[1];
			classes[0]=Context.class;
			subLcdManager =subLcdManagerClass.getDeclaredConstructor(classes).newInstance(getApplicationContext());
			DebugLog.log("com.evtara.ptt.PocApplication","... Exiting SubLcdManager class loaded and instantiated success....",new Object[0]);
		}
		catch (ClassNotFoundException e) {
            DebugLog.error("PocApplication","class not found.");
		}
		catch (InstantiationException e) 
		{
				DebugLog.error("com.evtara.ptt.PocApplication","InstantiationException = " + e.toString());
				}
			catch (NoSuchMethodException e) {DebugLog.error("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString());}
			catch (IllegalAccessException e) {DebugLog.error("com.evtara.ptt.PocApplication","IllegalAccessException = " + e.toString());}
			catch(IllegalArgumentException e){DebugLog.error("com.evtara.ptt.PocApplication","IllegalArgumentException = " + e.toString());}
			catch(InvocationTargetException e){DebugLog.error("com.evtara.ptt.PocApplication","InvocationTargetException = " + e.toString());}
	}

	// Returns false without any call when drxSupported or the DRX feature setting is off. With
	// drxClass it builds an instance and calls changeDRX(int,int). Without drxClass, the two full
	// model names delegate to MotoLexPTTDevices.changeDrx, and any other model returns false.
	public boolean setDrxMode(int value,int duration)
	{
		boolean valObject=false;
		DebugLog.log("com.evtara.ptt.PocApplication","Entering setDrxMode() value="+value+" duration="+duration,new Object[0]);
		DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called setDRXMode value="+value+" Duration="+duration);
		if(!isDrxSupported()||!AppSettings.getInstance().isDrxFeatureEnabled()){
			DebugLog.log("com.evtara.ptt.PocApplication", "setDrxMode: instaDrxSupported macro is disabled || DRX library does not exist || DRXFeatureBit disabled",new Object[0]);
			return valObject;
		}
		try
		{
			if(drxClass != null)
			{
				Object drxObj=null;
				try{
					// Only an InstantiationException leads to the second attempt with
					// getBaseContext(). Other reflection exceptions go to the outer handlers and
					// leave the result false.
					drxObj = drxClass.newInstance();//some library doesn't have parameterized constructor
				}catch (InstantiationException e) {
					DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() for default Constructor ="+e.toString(),new Object[0]);
					try{
						drxObj =drxClass.getDeclaredConstructor(Context.class).newInstance(getBaseContext());//some library have parameterized constructor
					}catch (InstantiationException contextConstructorException) {
						DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() for Constructor with AppContext as ARGS ="+e.toString(),new Object[0]);
					}
				}
				final Method changeDRX;
				changeDRX = drxClass.getDeclaredMethod("changeDRX",Integer.TYPE,Integer.TYPE);
				if(changeDRX != null)
					{
						DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called changeDRX value="+value+" Duration="+duration);
						// A non-positive cycle means "use the library default". If the library
						// also reports none (0 or less, which includes every failure path of
						// getDefaultDrxValue), -1 is passed on instead.
						if(value <= 0){
							value=getDefaultDrxValue();
							if(value<=0){
								value=-1;
							}
						}
						// A negative duration is clamped to 0, so the library never receives a
						// value below 0.
						if(duration <= 0)
							duration=0;
						// Example: setDrxMode(0, -1) with a library default of 8 invokes
						// changeDRX(8, 0). With no default it invokes changeDRX(-1, 0).
						valObject = (Boolean) changeDRX.invoke(drxObj,value,duration);
						DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned changeDRX with Result = "+valObject);
					}
					else
					{
						DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find setDRXMode() method",new Object[0]);
						valObject = false;
					}
			}
           	else if(Build.MODEL.matches("LEX L10ig") || Build.MODEL.matches("LEX L10i")){
           		// On this path value and duration reach MotoLexPTTDevices unadjusted, with no
           		// default substitution or clamping.
           		valObject = MotoLexPTTDevices.getInstance().changeDrx(value, duration);
           		DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned changeDRX for LEX L10ig/L10i with Result = "+valObject);
           	}
			else
			{
				DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find mDrxLibCls class",new Object[0]);
				valObject = false;
			}
		}
		catch (NoSuchMethodException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);
		}
		catch (IllegalAccessException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException() = " + e.toString(),new Object[0]);
		}
		catch (InvocationTargetException e) 
		{
			DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException() = " + e.getTargetException().getMessage(),new Object[0]);
		}
		// Records the values actually passed on, after any default substitution and clamping, so
		// resetDrxToActualValue reapplies what was set. A false result zeroes all three, which
		// makes the next reset skip the restore.
		if(isSpecialDrxDevice())
		{
			if(valObject)
			{			
				//store the last set value of drx
				drxCycle=value;
				drxDuration=duration;
				drxSetTime=System.currentTimeMillis();
			}
			else
			{
				//reset value setting variables as they were not able to configure drx successfully
				drxCycle=0;
				drxDuration=0;
				drxSetTime=0;
			}
			DebugLog.log("com.evtara.ptt.PocApplication","setDrxMode() CURRENT_DRX_CYCLE_SET="+drxCycle,new Object[0]);
			DebugLog.log("com.evtara.ptt.PocApplication","setDrxMode() CURRENT_DRX_DURATION="+drxDuration,new Object[0]);
			DebugLog.log("com.evtara.ptt.PocApplication","setDrxMode() DRX_SET_TIME="+drxSetTime,new Object[0]);
		}
			
		
		DebugLog.log("com.evtara.ptt.PocApplication","Exiting setDrxMode() method",new Object[0]);
		return valObject;
	}

	// Returns the library's getDefaultCycle value through drxClass, or MotoLexPTTDevices' default
	// on the two matched models. It returns 0 when DRX is off, no source is available, or
	// reflection throws.
	public int getDefaultDrxValue(){
		int valObject=0;
		DebugLog.log("com.evtara.ptt.PocApplication","Entering getDefaultDrxValue()",new Object[0]);
		DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called getDefaultDRXValue ");
		// 0 is returned whenever DRX is unavailable or disabled. setDrxMode treats that as "no
		// default".
		if(!isDrxSupported()||!AppSettings.getInstance().isDrxFeatureEnabled()){
			DebugLog.log("com.evtara.ptt.PocApplication", "getDefaultDrxValue: instaDrxSupported macro is disabled || DRX library does not exist || DRXFeatureBit disabled",new Object[0]);
			return valObject;
		}
		try
		{
			if(drxClass != null) {
				Object drxObj=null;
				try{
					// Uses the same two-step construction as setDrxMode: no-argument first, then a
					// Context constructor.
					drxObj = drxClass.newInstance();//some library doesn't have parameterized constructor
				}catch (InstantiationException e) {
					DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() for default Constructor ="+e.toString(),new Object[0]);
					try{
						drxObj =drxClass.getDeclaredConstructor(Context.class).newInstance(getBaseContext());//some library have parameterized constructor
					}catch (InstantiationException contextConstructorException) {
						DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() for Constructor with AppContext as ARGS ="+e.toString(),new Object[0]);
					}
				}
				final Method getDefaultDRXValue = drxClass.getDeclaredMethod("getDefaultCycle");
				if(getDefaultDRXValue != null) {
					DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_CALLED,"Called getDefaultCycle");
					// The reflective result is unboxed from Integer into the int returned to
					// setDrxMode.
					valObject = (Integer) getDefaultDRXValue.invoke(drxObj);
					DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned getDefaultCycle defaultDrxValue = "+valObject);
				}
				else {
					DebugLog.log("com.evtara.ptt.PocApplication", "couldn't able to find getDefaultDRXValue() method", new Object[0]);
					valObject = 0;
				}
			}

        	else if(Build.MODEL.matches("LEX L10ig") || Build.MODEL.matches("LEX L10i")){
        		valObject = MotoLexPTTDevices.getInstance().getDefaultDrxCycle();
        		DebugLog.trace(DebugLog.TRACE_MODULE,DebugLog.TRACE_COMPONENT,DebugLog.TRACE_RETURNED,"Returned getDefaultCycle for LEX L10ig/L10i defaultDrxValue = "+valObject);
        	}
			else
		 	{
				DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find mDrxLibCls class",new Object[0]);
				valObject = 0;
		 	}
		}
		catch (NoSuchMethodException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);
		}
		catch (IllegalAccessException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException() = " + e.toString(),new Object[0]);
		}
		catch (InvocationTargetException e)
		{
			DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException() = " + e.getTargetException().getMessage(),new Object[0]);
	 	}
		DebugLog.log("com.evtara.ptt.PocApplication","Exiting getDefaultDrxValue() method",new Object[0]);
		return valObject;
	}
	// Decides between the newer and the legacy carrier DRX API during onCreate. It builds the
	// class the same way setDrxMode does, then looks up getDefaultCycle. Any reflection failure
	// during construction or lookup gives false, which selects the legacy path.
	private boolean hasDefaultCycleMethod(Class<?> mDrxLibCls) {
		boolean hasMethod=false;
		try {
		  if(mDrxLibCls != null)
		  {
		  	Object drxObj=null;
		  	try{
		  	drxObj = mDrxLibCls.newInstance();//some library doesn't have parameterized constructor
		  	}catch (InstantiationException e) {
                 		DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() for default Constructor ="+e.toString(),new Object[0]);
                 		try{
                 		drxObj =mDrxLibCls.getDeclaredConstructor(Context.class).newInstance(getBaseContext());//some library have parameterized constructor
                 		}catch (InstantiationException contextConstructorException) {
                 		DebugLog.log("com.evtara.ptt.PocApplication","InstantiationException() for Constructor with AppContext as ARGS ="+e.toString(),new Object[0]);
                 		}
		      }
		  	final Method getDefaultDRXValue = mDrxLibCls.getDeclaredMethod("getDefaultCycle");
	 		if(getDefaultDRXValue != null)
	 		{
                            hasMethod=true;
	 		}
	  		else
	  		{
	 			DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find getDefaultCycle() method",new Object[0]);
                          hasMethod=false;
	  		  }
                }
		  else
		  {
		  	DebugLog.log("com.evtara.ptt.PocApplication","couldn't able to find mDrxLibCls class",new Object[0]);
                    hasMethod=false;
		  }
		}
		catch (NoSuchMethodException e)
		{
		  	DebugLog.log("com.evtara.ptt.PocApplication","NoSuchMethodException = " + e.toString(),new Object[0]);
                    hasMethod=false;
		}
		catch (IllegalAccessException e) 
		{
		  	DebugLog.log("com.evtara.ptt.PocApplication","IllegalAccessException() = " + e.toString(),new Object[0]);
                    hasMethod=false;
		}
		catch (InvocationTargetException e)
		{
                     DebugLog.log("com.evtara.ptt.PocApplication","InvocationTargetException() = " + e.toString(),new Object[0]);
                     hasMethod=false;
		}
		return hasMethod;
	}
	
	
	// Static entry point for other classes. It reaches the instance through AlertManager's
	// application and returns true when either DRX support or the DRX feature setting is off, the
	// same guard setDrxMode uses.
	public static boolean isDrxUnavailable(){
		boolean driLibExists=((PocApplication)AlertManager.getInstance().getApplication()).isDrxSupported();
		boolean drxFeatureEnabled=AppSettings.getInstance().isDrxFeatureEnabled();
		DebugLog.log("com.evtara.ptt.PocApplication", "---DRX device: Library Exists "+driLibExists+" DRX FeatureBit "+drxFeatureEnabled,new Object[0]);
		if(!driLibExists || !drxFeatureEnabled)
			return true;
		else
			return false;
	}

	// On API 28 and above it returns at once, without starting the thread or pushing feature
	// accessibility to the web view. Below that level, a background thread probes whether the
	// hidden telephony endCall can be invoked.
	public void checkGsmEndCallSupport(){
		DebugLog.log("com.evtara.ptt.PocApplication","isGsmEndCallSupported start",new Object[0]);
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.P){
            DebugLog.log("com.evtara.ptt.PocApplication","Androd Version 28 or above. So no EndCall api validation",new Object[0]);
            return;
        }
	    Thread endcallthread=new Thread(){
			 @Override
			 public void run(){
             Thread.currentThread().setName("GSM EndCall Support Thread");
			try{DebugLog.log("PocApplication","isGsmEndCallSupported Start",new Object[0]);
			// Get the boring old TelephonyManager
			TelephonyManager telephonyManager =
	    		    (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	    	// Get the getITelephony() method
	    	Class tm = null;
	    	// The private getITelephony method is looked up on the runtime class of the telephony
	    	// manager.
	    	tm = Class.forName(telephonyManager.getClass().getName());
	    	Method methodTelephony =
	    		    tm.getDeclaredMethod("getITelephony");
	    	// Ignore that the method is supposed to be private
	    	methodTelephony.setAccessible(true);
	    	// Invoke getITelephony() to get the ITelephony interface
	    	ITelephony telephonyService;
	    	telephonyService = (ITelephony)methodTelephony.invoke(telephonyManager);
	    	DebugLog.log("PocApplication","isGsmEndCallSupported endCall calling",new Object[0]);
	    	// An exception whose message mentions the MODIFY_PHONE_STATE permission clears
	    	// callPrioritySupported. Any other failure is only logged, and the flag keeps its
	    	// value.
	    	ITelephony.class.getMethod("endCall").invoke(telephonyService);  
	    	DebugLog.log("PocApplication","isGsmEndCallSupported endCall called",new Object[0]);
			} catch(Exception ex){
				String message = ex.getMessage();
				if( message != null)
				{
					if(message.contains("MODIFY_PHONE_STATE permission"))
					  AppFlags.callPrioritySupported = false; 
				}
				ex.printStackTrace();
				DebugLog.log("PocApplication","isGsmEndCallSupported Exception ="+ex.getMessage(),new Object[0]);
				DebugLog.log("PocApplication","isGsmEndCallSupported callPrioritySupported ="+AppFlags.callPrioritySupported,new Object[0]);
			}
			
			// Runs after the probe whether it succeeded or not, so the web view gets the
			// accessibility value computed after any change to callPrioritySupported.
			String pocJsCode = "javascript: CdeLifeCycleCB.setFeaturesAccessibility("+Capabilities.getFeaturesAccessibility()+")";
	        WebViewBridge.getInstance().executeJavascript(pocJsCode);			
			DebugLog.log("PocApplication","isGsmEndCallSupported End",new Object[0]);
			}
			};
		endcallthread.start();
	}
	
	// Static, so it reads the static context and builds a new PTTMgr on every call. It calls
	// endCellularCall(0) and returns that result; a missing extension library or any reflection
	// failure returns false.
	public static boolean endCellularCall() {
		Object objPTTMgr = null;
		Class<?> mPTTMgrCls = null;
		try {
			DebugLog.log("com.evtara.ptt.PocApplication",
					"---Entering in pttMgr_EndCellularCall()---", new Object[0]);
			mPTTMgrCls = (Class<?>) Class
					.forName("com.fenmezo.pttExtensions.PTTMgr");
			DebugLog.log("com.evtara.ptt.PocApplication", "---mPTTMgrCls---"
					+ mPTTMgrCls, new Object[0]);
			if (mPTTMgrCls != null) {
				Object[] args = new Object[] { context };
				objPTTMgr = mPTTMgrCls.getConstructor(Context.class)
						.newInstance(args);
				DebugLog.log("com.evtara.ptt.PocApplication",
						"---objPTTKeyMgr()---" + objPTTMgr, new Object[0]);
				if (objPTTMgr != null) {
					final Method endCellularCall = objPTTMgr.getClass()
							.getDeclaredMethod("endCellularCall", int.class);
					if (endCellularCall != null) {
						boolean result = (Boolean) endCellularCall.invoke(
								objPTTMgr, 0);
						DebugLog.log("com.evtara.ptt.PocApplication",
								"-------API Success for endCellularCall-----?"
										+ result, new Object[0]);
						return result;
					}
				}
			}
			DebugLog.log("com.evtara.ptt.PocApplication",
					"---Exiting from pttMgr_EndCellularCall()---", new Object[0]);
		} catch (ClassNotFoundException e) {
			DebugLog.log("com.evtara.ptt.PocApplication",
					"---pttMgr_EndCellularCall:ClassNotFoundException---?"
							+ e.getMessage(), new Object[0]);
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			DebugLog.log("com.evtara.ptt.PocApplication",
					"---pttMgr_EndCellularCall:InvocationTargetException---?"
							+ e.getMessage(), new Object[0]);
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			DebugLog.log("com.evtara.ptt.PocApplication",
					"---pttMgr_EndCellularCall:NoSuchMethodException"
							+ e.getMessage(), new Object[0]);
			e.printStackTrace();
		} catch (Exception e) {
			DebugLog.log("com.evtara.ptt.PocApplication",
					"---pttMgr_EndCellularCall:Exception---"
							+ e.getMessage(), new Object[0]);
			e.printStackTrace();
		}
		return false;
	}

	// Uses contains, so any model name that includes either string counts.
	public boolean isSpecialDrxDevice(){
		return Build.MODEL.contains("E6810")||Build.MODEL.contains("E6910"); 
	}
	// Starts a new thread on each call. It restores the last recorded DRX setting for the time
	// left in its window, but only when the call type is 2 or 5 and the CDE bearer is 3G.
	public void resetDrxToActualValue(){
		DebugLog.log("com.evtara.ptt.PocApplication","resetDrxToActualValue called",new Object[0]);
		Thread resetDrxThread=new Thread(){
			@Override
			public void run(){
                Thread.currentThread().setName("resetDrx Thread");
				// The three values are all non-zero only after a successful setDrxMode on a
				// device where isSpecialDrxDevice() is true. Every failure writes them back to 0,
				// so this check skips the restore when nothing was ever applied.
				if(drxSetTime!=0 && drxDuration!=0 && drxCycle!=0){
					int callType = CallStateMonitor.getInstance().getCallType();
					NetworkBearer bearerType=null;
					// When the CDE interface is missing, bearerType stays null, the bearer test
					// fails and nothing is restored.
					CdeInterface cdeIFace=(CdeInterface) ServiceLocator.getInstance().getInterface(InterfaceId.ENUM_CDE_INTERFACE);
					if(cdeIFace!=null)
						bearerType =cdeIFace.getBearerType();
					DebugLog.log("com.evtara.ptt.PocApplication","------bearerType is -----" +bearerType,new Object[0]);
					if(( (callType == 2) ||(callType == 5) ) && bearerType==NetworkBearer.ENUM_NETWORK_BEARER_3G){
						long timeSpent=System.currentTimeMillis();
					// The millisecond gap is cast to int and then divided, giving whole minutes.
					// Example: a duration of 10 set 210000 ms ago gives 210000/60000 = 3, so 7
					// minutes are requested.
					int drxDurationDiff=drxDuration - (int)(timeSpent-drxSetTime)/60000;


					DebugLog.log("com.evtara.ptt.PocApplication","resetDrxToActualValue DRX_SET_TIME ="+drxSetTime,new Object[0]);
					DebugLog.log("com.evtara.ptt.PocApplication","resetDrxToActualValue CURRENT_DRX_DURATION ="+drxDuration,new Object[0]);
					DebugLog.log("com.evtara.ptt.PocApplication","resetDrxToActualValue drxDurationDiff ="+drxDurationDiff,new Object[0]);
					DebugLog.log("com.evtara.ptt.PocApplication","resetDrxToActualValue CURRENT_DRX_CYCLE_SET ="+drxCycle,new Object[0]);

					// A window that has already expired gives a zero or negative difference. In
					// that case no call is made, so setDrxMode never receives a non-positive
					// duration from here.
					if(drxCycle>0 &&drxDurationDiff>0)
						setDrxMode(drxCycle, drxDurationDiff);
					}
					DebugLog.log("com.evtara.ptt.PocApplication","resetDrxToActualValue setDrxMode called with new Duration",new Object[0]);
				}
		}
		};
		resetDrxThread.start();
	}
    // Follows the same reflective pattern as endCellularCall, but calls setPackageName with this
    // package's name. It returns the library's boolean, or false on any failure; onCreate ignores
    // the result.
    private boolean setPttPackageName() {
        Object objPTTMgr = null;
        Class<?> mPTTMgrCls = null;
        try {
            DebugLog.log("com.evtara.ptt.PocApplication",
                    "---Entering in pttMgr_setPackageName()---", new Object[0]);
            mPTTMgrCls = (Class<?>) Class
                    .forName("com.fenmezo.pttExtensions.PTTMgr");
            DebugLog.log("com.evtara.ptt.PocApplication", "---mPTTMgrCls---"
                    + mPTTMgrCls, new Object[0]);
            if (mPTTMgrCls != null) {
                Object[] args = new Object[] { context };
                objPTTMgr = mPTTMgrCls.getConstructor(Context.class)
                        .newInstance(args);
                DebugLog.log("com.evtara.ptt.PocApplication",
                        "---objPTTKeyMgr()---" + objPTTMgr, new Object[0]);
                if (objPTTMgr != null) {
                    final Method setPackageName = objPTTMgr.getClass()
                            .getDeclaredMethod("setPackageName", String.class);
                    if (setPackageName != null) {
                        boolean result = (Boolean) setPackageName.invoke(
                                objPTTMgr, getPackageName());
                        DebugLog.log("com.evtara.ptt.PocApplication",
                                "-------API Success for pttMgr_setPackageName() for package : "+getPackageName()+"isAPISuccess? " + result, new Object[0]);
                        return result;
                    }
                }
            }
            DebugLog.log("com.evtara.ptt.PocApplication",
                    "---Exiting from pttMgr_setPackageName()---", new Object[0]);
        } catch (ClassNotFoundException e) {
            DebugLog.log("com.evtara.ptt.PocApplication",
                    "---pttMgr_setPackageName:ClassNotFoundException---?"
                            + e.getMessage(), new Object[0]);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            DebugLog.log("com.evtara.ptt.PocApplication",
                    "---pttMgr_setPackageName:InvocationTargetException---?"
                            + e.getMessage(), new Object[0]);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            DebugLog.log("com.evtara.ptt.PocApplication",
                    "---pttMgr_setPackageName:NoSuchMethodException"
                            + e.getMessage(), new Object[0]);
            e.printStackTrace();
        } catch (Exception e) {
            DebugLog.log("com.evtara.ptt.PocApplication",
                    "---pttMgr_setPackageName:Exception---"
                            + e.getMessage(), new Object[0]);
            e.printStackTrace();
        }
        return false;
    }

}
