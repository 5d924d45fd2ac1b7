/*
 * Reaches device-specific system services only through reflection: a core-services manager that
 * hands out a physical-input service, an audio PTT service and a platform service for text
 * messages, plus the modem service used to read and change the idle DRX value. getInstance builds
 * the single shared instance and, on core-services devices, runs initCoreServices, then
 * setupRadioServices, then setPttControlType and registerRadioEvents; each step fills fields the
 * next one reads, so the order matters. The DRX path needs initDrx, which in turn creates the
 * DrxInfo object, before readDrx or applyDrx. applyDrx can schedule an alarm whose
 * DrxTimerReceiver later restores the default DRX through the same singleton.
 */
package com.fenmezo.platform;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import obfuscated.AppContext2;
import obfuscated.AudioUtils;
import obfuscated.CoreServicesHelper;
import obfuscated.LogHelper;
import obfuscated.PttControlListener;

public class MotoLexPTTDevices {
	public static final String logTag = "MotoLexPTTDevices";

	/**
	 * Filled with four fixed values on the first successful pass through initDrx; null before
	 * that.
	 */
	public int[] drxValues;
	/**
	 * Created lazily by getInstance; it stays null on devices that fail the device check, so
	 * getInstance returns null there on every call.
	 */
	public static MotoLexPTTDevices instance = null;

	/**
	 * Reflection handles filled by initCoreServices in the order they are declared; when a lookup
	 * fails, that handle and every later one stay null.
	 */
	public Class coreServicesManagerClass = null;
	public Class puiListenerClass = null;
	public Method getInstanceMethod = null;
	public Method getCoreServiceMethod = null;
	public Method startPuiListenerMethod = null;
	public Method stopPuiListenerMethod = null;
	public Object coreServicesManager = null;
	public Object puiService = null;


	// platform names
	public String drxInfoClassName = "com.msi.modemservice.service.DrxInfo";
	public String modemServiceName = "modemservice";
	public String platformName = "platform";
	public String getDrxMethodName = "getDrx";
	public String setDrxMethodName = "setDrx";
	public String setPersistMethodName = "setPersist";
	public String setIdleDrxMethodName = "setIdleDrx";
	/**
	 * Holds the last PendingIntent built by applyDrx; request code 0 and the same receiver class
	 * make each rebuild match the same alarm, and FLAG_UPDATE_CURRENT refreshes its PID extra.
	 */
	public PendingIntent drxAlarmIntent = null;

	public Object modemService = null; // obj = instance of modemService
	public Object drxInfoObject = null; // obj = instance of DrxInfo
	public Class  modemServiceClass = null; // class reference to modem service 
	public Class  drxInfoClass = null; // class reference to DrxInfo
	public Method setDrxMethod = null;
	public Method getDrxMethod = null;
	public Method setPersistMethod = null;
	public Method setIdleDrxMethod = null;

	public Context context = null;
	/**
	 * Guards the one-time firmware DRX read and the drxValues setup in initDrx; it is cleared even
	 * if that read returns -1, so the read is not repeated.
	 */
	public boolean firstInit = true;
	public boolean drxApplied = false;
	/**
	 * Stays -1 until initDrx reads the non-persistent value from the modem; getDefaultDrx only
	 * logs it.
	 */
	public short firmwareDrx = -1;


	public AlarmManager alarmManager = null;

	public  Object audioPttService = null;
	public  Method getAudioPttServiceMethod = null;
	public  Method stopAudioListenerMethod = null;
	/**
	 * These -1 values are placeholders until setupRadioServices copies the real constants. While
	 * they are all -1, a state read as -1 matches broadbandPttEnabled first in isRadioActive and
	 * yields false.
	 */
	public  int pttStateUnset = -1;
	public  int undefinedPttControlState = -1;
	public  int broadbandPttDisabled = -1;
	public  int broadbandPttEnabled = -1;
	public  int remotePttDisabled = -1;
	public  int remotePttEnabled = -1;
	public  Object audioListenerProxy = null;
	public  Class audioListenerClass = null;
	public  PttControlListener audioListenerHandler = null;
	public  Method getPttStateMethod = null;
	public  Method setPttAppTypeMethod = null;
	public  Method setPttStateMethod = null;
	public  Method startAudioListenerMethod = null;
	public  CoreServicesHelper coreServicesHelper = null;


	/**
	 * Set by registerPttKeyEvents before it starts the listener and cleared by
	 * deregisterPttKeyEvents only after the stop call succeeds; while it is non-null, further
	 * register calls do nothing.
	 */
	public  Object  puiListenerProxy = null;
	/**
	 * Static so that setupRadioServices can pass it to the audioptt service lookup.
	 */
	public static Context appContext = null;

	public static MotoLexPTTDevices getInstance() {

		String Model = android.os.Build.MODEL;

		// The model strings contain no regex metacharacters, so matches acts as an exact
		// comparison here. A device that passes only the model check gets an instance whose
		// core-services fields all stay null.
		if((instance == null) && (AudioUtils.isCoreServicesDevice() || ((Model.matches("LEX L10ig")) || (Model.matches("LEX L10i"))))) {
			instance = new MotoLexPTTDevices();

			if(AudioUtils.isCoreServicesDevice()) {
			    instance.initCoreServices();
			    // setPttControlType and registerRadioEvents need audioPttService and the methods
			    // that setupRadioServices looks up, so they run only after it returns true.
			    if(instance.setupRadioServices()) {
				    LogHelper.log(logTag, "Radio services Available");
				    instance.setPttControlType();
				    instance.registerRadioEvents();
			    } else {
				    LogHelper.log(logTag, "Radio services not Available");
			    }
		   }
		}

		return instance;
	}

	public MotoLexPTTDevices() {

	}
	//
	//get Default DRX
	//

	public final short readDrx(boolean persist) {
		// Returns -1 when getDrxMethod has not been found by initDrx or when the call throws. The
		// persist flag goes straight to the modem's getDrx; initDrx passes false to read the
		// firmware value.
		short retval = -1;
		short drx = -1;

		LogHelper.log(logTag,"getDrx Start isPersistance=" + persist);

		if (getDrxMethod != null) {
			try {
				// call getDrx API on modem service
				drx = (Short)getDrxMethod.invoke(modemService,persist);
				LogHelper.log(logTag,"getDrx defaultDrx=" + drx);
				retval = drx;

			} catch (IllegalAccessException e) {
				e.printStackTrace();
				LogHelper.log(logTag,"getDrx IllegalAccessException");
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				LogHelper.log(logTag,"getDrx InvocationTargetException");
			}
		}

		return    retval;
	}

	/**
	 * Looks up the two-argument getCoreService on every call instead of using a cached handle. It
	 * fetches the service named by platformName with a null Context and forwards all five
	 * arguments to sendTextMessageWithoutPersisting. It needs initCoreServices to have set
	 * coreServicesManager; otherwise a NullPointerException leaves this method, because only
	 * reflection exceptions are caught. It returns no status.
	 */
	public   void sendTextMessageViaCore(String smscAddress ,String destinationAddress, String text, PendingIntent sentIntent,PendingIntent deliveryIntent){


		Object platformMgr = null;

		try {
			Method methodGetCoreService  =  coreServicesManager.getClass().getDeclaredMethod("getCoreService", String.class,Context.class);

			if (methodGetCoreService != null) {

				platformMgr = methodGetCoreService.invoke(coreServicesManager, platformName, null);

				if(platformMgr == null ) {
					LogHelper.log(logTag, "sendTextMessage:PlatformMgr object null");
				}else{
					Method methodSendTextMethod  =  platformMgr.getClass().getDeclaredMethod("sendTextMessageWithoutPersisting", String.class, String.class, String.class,PendingIntent.class,PendingIntent.class);
					if (methodSendTextMethod != null) {
						methodSendTextMethod.invoke(platformMgr,smscAddress,destinationAddress,text,sentIntent,deliveryIntent );
						LogHelper.log(logTag, "sendTextMessage:Called API successfully");
					}else{
						LogHelper.log(logTag, "sendTextMessage:methodSendTextMethod not declared");
					}

				}
			} else {
				LogHelper.log(logTag, "sendTextMessage:GetCoreService method not declared");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}



	//deregister core service PTT key events
	public boolean deregisterPttKeyEvents() {

		// Returns false without doing anything when no listener is registered. The proxy is
		// cleared only after the stop call succeeds, so a stop that fails can be retried.
		boolean retval = false;
		if (puiListenerProxy != null) {
			try {
				stopPuiListenerMethod.invoke(puiService,puiListenerProxy);
				puiListenerProxy = null;
				retval = true;
			} catch (IllegalAccessException e) {
				LogHelper.log(logTag, "deRegisterPTTKeyEvents IllegalAccessException!!!");
				e.printStackTrace();
				retval = false;
			} catch (InvocationTargetException e) {
				LogHelper.log(logTag, "deRegisterPTTKeyEvents InvocationTargetException!!!");
				e.printStackTrace();
			} catch(Exception e) {
				LogHelper.log(logTag, "deRegisterPTTKeyEvents Exception!!!" + e.getMessage());
				e.printStackTrace();
			}

		}

		return  retval;
	}



	// set DRX time
	public boolean setDrx(int drxVal, int tHour) {
		boolean status = false;

		status = applyDrx(drxVal,tHour);

		return status;
	}

	/**
	 * Always returns 1280, whatever firmwareDrx holds. 1280 is also one of the entries that
	 * initDrx puts in drxValues.
	 */
	public int getDefaultDrx() {

		int defaultDrx = 1280;


		// Use default value instead of firmware DRX
		LogHelper.log(logTag,"Drx given by firmware="+ firmwareDrx);
		defaultDrx = 1280;
		LogHelper.log(logTag,"defaultDrxValue used ="+ defaultDrx);

		return  defaultDrx;
	}

	/**
	 * Requires initDrx to have set drxInfoObject and the three DRX methods. If any of them is
	 * null, the NullPointerException is caught by the general handler and the method returns
	 * false. Marks the DrxInfo as persistent, sets its idle DRX, then passes it to the modem's
	 * setDrx, whose boolean becomes the result.
	 */
	public final boolean applyDrx(int drx, int tHour) {

		boolean retval= false;

		int drxVal = drx;
		LogHelper.log(logTag,"setDrx Start");

		// set new DRX value
		try {
			// mark the DRX setting as persistent
			setPersistMethod.invoke(drxInfoObject, true);
			// The int is narrowed to short, the parameter type looked up in initDrxInfoObject. The
			// listed values 320 to 2560 fit unchanged; values above 32767 would wrap.
			setIdleDrxMethod.invoke(drxInfoObject, (short) drxVal);

			// call setDrx API on modem service
			retval = (boolean)setDrxMethod.invoke(modemService, drxInfoObject);

			if (tHour == -1) {
				LogHelper.log(logTag,"setDrx: No timer to start");
			} else {
				// Set alarm using AlarmManager, this will replace older alarm (setDrx call coming prior to timer expiry) 
				if ( alarmManager == null) {
					alarmManager = (AlarmManager) AppContext2.getContext().getSystemService(Context.ALARM_SERVICE);
				}

				// Elapsed realtime keeps counting during sleep and matches
				// ELAPSED_REALTIME_WAKEUP; for example, tHour 3600 gives now plus 3,600,000 ms.
				long calendarTime = SystemClock.elapsedRealtime() + (tHour * 1000);  // convert seconds to millisecond
				// Pass the current process id so that an alarm set by a previous session is ignored
				Intent drxResetIntent=null;
				drxResetIntent = new Intent(AppContext2.getContext(), DrxTimerReceiver.class);
				// DrxTimerReceiver compares this value with its own process id.
				drxResetIntent.putExtra("PID", android.os.Process.myPid());
				// From Android 12 on, a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE
				// explicitly; this code chooses mutable there.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
					drxAlarmIntent = PendingIntent.getBroadcast(AppContext2.getContext(), 0, drxResetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				}
				else {
					drxAlarmIntent = PendingIntent.getBroadcast(AppContext2.getContext(), 0, drxResetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}

				// Cancelling and then setting keeps at most one DRX reset alarm pending.
				// setExactAndAllowWhileIdle lets it fire on time even in idle mode.
				alarmManager.cancel(drxAlarmIntent);   // Cancel older alarm if needed 
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, calendarTime, drxAlarmIntent );

				LogHelper.log(logTag,"setDrx: Alarm set for given duration using DrxTimerReceiver");
			}
			// Set after any apply that did not throw, with or without a timer; nothing in this
			// class clears it.
			if (drxApplied == false) {
				drxApplied = true;
			}
		} catch (IllegalAccessException e) {
			LogHelper.log(logTag,"setDrx: IllegalAccessException");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			LogHelper.log(logTag,"setDrx: InvocationTargetException");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.log(logTag,"setDrx: Exception=" + e.getMessage());
		}

		LogHelper.log(logTag,"setDrx End" + retval);
		return retval;

	}

	/**
	 * Walks a chain of lookups: the manager class by name, its static getInstance, getCoreService
	 * for the input service, the listener interface, and that service's start and stop methods. It
	 * finally keeps the two-argument getCoreService for setupRadioServices. Each early return
	 * leaves every later handle null.
	 */
	public final boolean initCoreServices(){

		boolean retval = false;
		try {
			LogHelper.log(logTag, "init start");

			coreServicesHelper = CoreServicesHelper.getInstance();

			coreServicesManagerClass = Class.forName("com.motorolasolutions.coreservices.CoreServicesManager");

			getInstanceMethod =  coreServicesManagerClass.getDeclaredMethod("getInstance");
			if(getInstanceMethod == null) {
				LogHelper.log(logTag, "methodGetInstance is null");
				return  retval;
			}

			// Method.invoke ignores its target for static methods, so passing the class object
			// works as long as getInstance is static.
			coreServicesManager = getInstanceMethod.invoke(coreServicesManagerClass);
			if(coreServicesManager == null) {

				LogHelper.log(logTag, "ICoreServiceMgrObj is null");
				return  retval;
			}

			getCoreServiceMethod  =  coreServicesManager.getClass().getDeclaredMethod("getCoreService", String.class);
			if(getCoreServiceMethod == null) {
				LogHelper.log(logTag, "methodGetCoreService is null");
				return  retval;
			}
			puiService = getCoreServiceMethod.invoke(coreServicesManager, "pui");
			if(puiService == null ) {
				LogHelper.log(logTag, "PUIMgrObj is null");
				return retval;
			}

			puiListenerClass = Class.forName("com.motorolasolutions.coreservices.physicaluserinputservice.ICoreServicePUIEventListener");
			startPuiListenerMethod = puiService.getClass().getDeclaredMethod("startEventListener", puiListenerClass);

			if(startPuiListenerMethod == null) {
				return  retval;
			}
			stopPuiListenerMethod = puiService.getClass().getDeclaredMethod("stopEventListener", puiListenerClass);
			if(stopPuiListenerMethod == null) {
				LogHelper.log(logTag, "methodStopEventListener is null");
				return  retval;
			}


			// setupRadioServices uses this two-argument lookup to fetch the audioptt service with
			// a Context; if any step above fails, it stays null and setupRadioServices returns
			// false.
			getAudioPttServiceMethod  =  coreServicesManager.getClass().getDeclaredMethod("getCoreService", String.class,Context.class);
		} catch (  ClassNotFoundException e) {
			e.printStackTrace();
		} catch (  NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		retval = true;
		LogHelper.log(logTag, "init End");
		return  retval;

	}
	// init DRX access 
	public boolean initDrx() {
		LogHelper.log(logTag,"initDRX start");
		try {
			if (context == null) {
				context = AppContext2.getContext();
			}

			modemService = context.getSystemService(modemServiceName);

			if ( modemService == null) {
				LogHelper.log(logTag,"initDRX: mdmMgr is NULL");
				return false;
			}

			// Create methods reference for setDrx/getDrx
			modemServiceClass  = modemService.getClass();
			try {
				getDrxMethod = modemServiceClass.getDeclaredMethod(getDrxMethodName, new Class[]{boolean.class });

				// Create an instance of DrxInfo class
				if ( drxInfoObject == null) {
					initDrxInfoObject();
				}
				// If initDrxInfoObject failed, drxInfoObject is still null here; the
				// NullPointerException reaches the outer catch and the method returns false.
				Class drxInfoObjectClass = drxInfoObject.getClass();
				setDrxMethod = modemServiceClass.getDeclaredMethod(setDrxMethodName, new Class[]{drxInfoObjectClass });

				if ( getDrxMethod == null) {
					LogHelper.log(logTag,"initDRX: mGetDrx is NULL");
				}

				if ( setDrxMethod == null) {
					LogHelper.log(logTag,"initDRX: mSetDrx is NULL");
				}
			} catch (NoSuchMethodException e) {
				LogHelper.log(logTag,"initDRX: NoSuchMethodException");
				e.printStackTrace();
				return false;
			}

			if (firstInit) {
				firstInit = false;
				// get the DRX value from firmware

				firmwareDrx = readDrx(false);


				drxValues = new int[] {320, 640, 1280, 2560 };
			}

		} catch (Exception e) {
			LogHelper.log(logTag,"initDRX: Exception=" + e.getMessage());
			e.printStackTrace();
			return false;
		}
		LogHelper.log(logTag,"initDRX End");
		return true;
	}

	/**
	 * Loads DrxInfo by name, builds it with its no-argument constructor, and finds
	 * setPersist(boolean) and setIdleDrx(short), the calls applyDrx makes before passing the
	 * object to the modem. If a method lookup fails, drxInfoObject is already set while the method
	 * handles stay null.
	 */
	public final boolean initDrxInfoObject() {
		LogHelper.log(logTag,"initDrxInfoObject start");
		try {

			drxInfoClass = Class.forName(drxInfoClassName);
			drxInfoObject = drxInfoClass.newInstance();
			if (drxInfoObject == null) {
				LogHelper.log(logTag,"initDrxInfoObject: drxInfoObj is NULL");
				return false;
			}

			// find setPersist and setIdleDrx methods
			setPersistMethod = drxInfoClass.getDeclaredMethod(setPersistMethodName, new Class[] {boolean.class});
			setIdleDrxMethod = drxInfoClass.getDeclaredMethod(setIdleDrxMethodName, new Class[] {short.class});


		} catch (ClassNotFoundException e) {
			LogHelper.log(logTag,"initDrxInfoObject: ClassNotFoundException");
			e.printStackTrace();
			return false;
		} catch (IllegalAccessException e) {
			LogHelper.log(logTag,"initDrxInfoObject: IllegalAccessException");
			e.printStackTrace();
			return false;
		} catch (InstantiationException e) {
			LogHelper.log(logTag,"initDrxInfoObject: InstantiationException");
			e.printStackTrace();
			return false;
		} catch (NoSuchMethodException e) {
			LogHelper.log(logTag,"initDrxInfoObject: NoSuchMethodException");
			e.printStackTrace();
			return false;
		}
		LogHelper.log(logTag,"initDrxInfoObject End");
		return  true;
	}


	//
	//check whether the PTT control state marks the radio as active
	//
	public  boolean isRadioActive () {

		int state = -1;
		boolean retval = false;

		try {
			if (getPttStateMethod != null && audioPttService != null) {

				// The returned Object is unboxed to int, so getPttControlState must return an
				// int-compatible value; otherwise the exception is caught by the general handler
				// and false is returned.
				state = (int)getPttStateMethod.invoke(audioPttService);

				if ((state == broadbandPttEnabled) || (state == remotePttDisabled)) {
					retval = false;
				} else if ((state == broadbandPttDisabled) || (state == remotePttEnabled)) {
					retval = true;
				} else {
					retval = false;
				}
			} else {
				LogHelper.log(logTag, "isRadioActive() return as specific objects are null");
			}
		} catch (IllegalAccessException e) {
			LogHelper.log(logTag, "isRadioActive() IllegalAccessException!!!");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			LogHelper.log(logTag, "isRadioActive() InvocationTargetException!!!");
			e.printStackTrace();
		} catch(Exception e) {
			LogHelper.log(logTag, "isRadioActive() Exception!!!" + e.getMessage());
			e.printStackTrace();
		}

		return  retval;
	}


	//register core service PTT key events
	public boolean registerPttKeyEvents() {
		boolean retval = false;

		if (puiListenerProxy == null) {

			if (puiListenerClass == null) {
				LogHelper.log(logTag, "registerPTTKeyEvents return as mPUIEventListenerObj null");
				return retval;
			}

			// Each key event arriving on the proxy is routed to a fresh CoreServicesHelper
			// handler, not to the instance held in coreServicesHelper.
			puiListenerProxy = Proxy.newProxyInstance(
					puiListenerClass.getClassLoader(), new Class[] {puiListenerClass},
					new CoreServicesHelper());

			// A single Object[] passed to invoke is spread as its argument list, so the proxy
			// arrives as the one listener parameter.
			Object args[] = new Object[1];
			args[0] = puiListenerProxy;
			try {

				startPuiListenerMethod.invoke(puiService,args);
				retval = true;
			} catch (IllegalAccessException e) {
				LogHelper.log(logTag, "registerPTTKeyEvents IllegalAccessException!!!");
				e.printStackTrace();
				retval = false;
			} catch (InvocationTargetException e) {
				LogHelper.log(logTag, "registerPTTKeyEvents InvocationTargetException!!!");
				e.printStackTrace();
			} catch(Exception e) {
				LogHelper.log(logTag, "registerPTTKeyEvents Exception!!!" + e.getMessage());
				e.printStackTrace();
			}
		}

		return  retval;

	}

	//code to handle audio ptt call back events from core services
	public final boolean registerRadioEvents() {

		boolean retval = false;

		// Guarded by audioListenerHandler, so the audio listener is started at most once per
		// instance; any later call returns false.
		if(audioListenerHandler == null) {
			if (audioListenerClass == null) {

				LogHelper.log(logTag, "registerRadioEvents() return as specific objects are null");
				return retval;
			}

			// The handler comes from PttControlListener.getInstance, and the proxy implements the
			// listener interface that setupRadioServices found, so callbacks from the audio PTT
			// service reach that handler.
			audioListenerHandler = PttControlListener.getInstance();

			audioListenerProxy = Proxy.newProxyInstance(
					audioListenerClass.getClassLoader(), new Class[] {audioListenerClass},
					audioListenerHandler);

			Object args[] = new Object[1];
			args[0] = audioListenerProxy;

			try {
				startAudioListenerMethod.invoke(audioPttService,args);
			} catch (IllegalAccessException e) {
				LogHelper.log(logTag, "registerRadioEvents() IllegalAccessException!!!");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				LogHelper.log(logTag, "registerRadioEvents() InvocationTargetException!!!");
				e.printStackTrace();
			} catch(Exception e) {
				LogHelper.log(logTag, "registerRadioEvents() Exception!!!" + e.getMessage());
				e.printStackTrace();
			}

			retval = true;
		}

		return  retval;
	}

	/**
	 * Passes the fixed app type 1 to setMyPttControlAppType. When setupRadioServices did not
	 * finish, it only logs.
	 */
	public void setPttControlType() {
		try {

			if (setPttAppTypeMethod != null && audioPttService != null) {

				setPttAppTypeMethod.invoke(audioPttService,1);
			} else {
				LogHelper.log(logTag, "setPTTControlType() return as specific objects are null");
			}
		} catch (IllegalAccessException e) {
			LogHelper.log(logTag, "setPTTControlType() IllegalAccessException!!!");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			LogHelper.log(logTag, "setPTTControlType() InvocationTargetException!!!");
			e.printStackTrace();
		} catch(Exception e) {
			LogHelper.log(logTag, "setPTTControlType() Exception!!!" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Needs initCoreServices to have set coreServicesManager and getAudioPttServiceMethod. Fetches
	 * the audioptt service with appContext, copies the five control-state constants, and finds the
	 * state, app-type and listener start and stop methods. Returns true only when every step
	 * succeeds.
	 */
	public final boolean setupRadioServices() {
		boolean retval = false;

		appContext = AppContext2.getContext();


		try {

			if (getAudioPttServiceMethod == null) {
				LogHelper.log(logTag, "setupRadioServices return as core service context null");
				return retval;
			}

			audioPttService = getAudioPttServiceMethod.invoke(coreServicesManager, "audioptt", appContext);

			if(audioPttService == null ) {
				LogHelper.log(logTag, "setupRadioServices return as AudioPTTObj null");
				return retval;
			}


			Class audioPttControlStateClass = Class.forName("com.motorolasolutions.coreservices.audiopttservice.CoreServicePttControlState");

			// getInt on static fields ignores its argument. These values replace the -1
			// placeholders used by isRadioActive; if a field is missing, the ones read before it
			// stay set and the rest stay at -1.
			undefinedPttControlState = (audioPttControlStateClass.getField("UNDEFINED_PTT_CONTROL_STATE")).getInt(audioPttControlStateClass);
			broadbandPttDisabled = (audioPttControlStateClass.getField("BROADBAND_PTT_DISABLED")).getInt(audioPttControlStateClass);
			broadbandPttEnabled = (audioPttControlStateClass.getField("BROADBAND_PTT_ENABLED")).getInt(audioPttControlStateClass);
			remotePttDisabled = (audioPttControlStateClass.getField("REMOTE_PTT_DISABLED")).getInt(audioPttControlStateClass);
			remotePttEnabled = (audioPttControlStateClass.getField("REMOTE_PTT_ENABLED")).getInt(audioPttControlStateClass);

			getPttStateMethod = audioPttService.getClass().getDeclaredMethod("getPttControlState");
			setPttAppTypeMethod = audioPttService.getClass().getDeclaredMethod("setMyPttControlAppType", new Class[]{int.class});
			setPttStateMethod = audioPttService.getClass().getDeclaredMethod("setPttControlState", new Class[]{int.class});

			// This interface is used both to look up start and stopEventListener here and to build
			// the proxy in registerRadioEvents.
			audioListenerClass = Class.forName("com.motorolasolutions.coreservices.audiopttservice.ICoreServiceAudioPttListener");

			startAudioListenerMethod = audioPttService.getClass().getDeclaredMethod("startEventListener", new Class[]{audioListenerClass});
			stopAudioListenerMethod = audioPttService.getClass().getDeclaredMethod("stopEventListener", new Class[]{audioListenerClass});


			retval = true;
		} catch (IllegalAccessException e) {

			LogHelper.log(logTag, "setupRadioServices IllegalAccessException");
			e.printStackTrace();

		} catch (InvocationTargetException e) {
			LogHelper.log(logTag, "setupRadioServices InvocationTargetException");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			LogHelper.log(logTag, "setupRadioServices NoSuchMethodException");
			e.printStackTrace();
		} catch ( ClassNotFoundException e) {
			LogHelper.log(logTag, "setupRadioServices ClassNotFoundException");
			e.printStackTrace();
		}catch (NoSuchFieldException e) {
			LogHelper.log(logTag, "setupRadioServices NoSuchFieldException");
			e.printStackTrace();
		}catch(Exception e) {
			LogHelper.log(logTag, "setupRadioServices Exception !!!" + e.getMessage());
			e.printStackTrace();
		}

		return  retval;

	}

	// Class to receive DRX reset alarm
	public static class DrxTimerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int newDrxValue;
			LogHelper.log(logTag, "DrxTimerReceiver onReceive");
			// A missing extra yields 0, which does not match the running process, so the alarm is
			// ignored.
			int pid = intent.getIntExtra("PID", 0);
			int myPid = android.os.Process.myPid();
			// An alarm scheduled by an earlier process can still fire after a restart; the modem
			// handles it relied on lived in that process, so it is dropped.
			if(pid != myPid) {
				LogHelper.log(logTag, "Looks to be alarm set in the previous session, ignore: intentPid: " + pid + " Current PID: " + myPid);
				return;
			}
			// In the process that scheduled the alarm, the static instance still exists, so
			// getInstance returns it without running setup again, and applyDrx reuses the DrxInfo
			// object that initDrx prepared.
			newDrxValue = MotoLexPTTDevices.getInstance().getDefaultDrx();

			MotoLexPTTDevices.getInstance().setDrx(newDrxValue, -1); // -1: restore the default without starting a new timer
		}


	}




}
