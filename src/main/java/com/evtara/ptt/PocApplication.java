/*
 * Sets up the app's shared state once per process. onCreate stores the application context and
 * class loader in static fields, then initializes the helper singletons in a fixed order and hands
 * the context to the lifecycle delegator. On API 30 and up, onCreate, onLowMemory and onTrimMemory
 * each first call isSecondaryProcess and return early when this PID runs as the secondary process.
 * The two memory callbacks release tracked memory only when the notification feature flag is on.
 * isDrxUnavailable reads the static context, so it needs onCreate to have finished full setup in
 * this process.
 */
package com.evtara.ptt;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import java.util.List;

import obfuscated.AppPreferences;
import obfuscated.ActivityTracker;
import obfuscated.CallManager;
import obfuscated.ConfigFlags;
import obfuscated.ConfigLoader;
import obfuscated.ChannelSender;
import obfuscated.ErrorReporter;
import obfuscated.FeatureFlags;
import obfuscated.GeneralUtilAccessor;
import obfuscated.LifeCycleDelegator;
import obfuscated.ModuleLoader;
import obfuscated.ResourceCleaner;
import obfuscated.SessionRecovery;
import obfuscated.TaskScheduler;
import obfuscated.UiRegistry;
import obfuscated.WebCallbackDispatcher;
import obfuscated.AppLogger;
import obfuscated.AppSettings;
import obfuscated.DebugLog;

/**
 * Application class created in every process of the app. On API 30 and up, a process named
 * "com.evtara.ptt:secondary" returns early from onCreate, so these statics are set only when full
 * initialization runs.
 */
public class PocApplication extends MultiDexApplication {
	public static Context context;
	/** The application context under the names its users read; set with context in onCreate. */
	public static Context appContext;
	public static Context applicationContext;
	public static ClassLoader sPlugInClassLader;
	private boolean drxSupported=false;

	public boolean isDrxSupported() {
		return drxSupported;
	}

	// This reports true when either the library check or the DRX feature bit is off.
	public static boolean isDrxUnavailable(){
		// The cast works because onCreate stores getApplicationContext(), which is this
		// Application object; until full setup runs, context is null.
		boolean driLibExists=((PocApplication)context).isDrxSupported();
		boolean drxFeatureEnabled=AppSettings.getInstance().isDrxFeatureEnabled();
		DebugLog.log("com.evtara.ptt.PocApplication", "---DRX device: Library Exists "+driLibExists+" DRX FeatureBit "+drxFeatureEnabled,new Object[0]);
		// Worked cases: library true and bit true gives false; library false or bit false gives
		// true.
		if(!driLibExists || !drxFeatureEnabled)
			return true;
		else
			return false;
	}

	/**
	 * Returns true only when one of the running-process entries has this process's PID and the
	 * name "com.evtara.ptt:secondary". A null or empty process list yields false, so this process is
	 * then treated as the main one.
	 */
	public final boolean isSecondaryProcess(Context applicationContext) {
		Context av_context = applicationContext.getApplicationContext();
		long av_pid = android.os.Process.myPid();
		ActivityManager av_manager = (ActivityManager) av_context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> av_procInfos = av_manager.getRunningAppProcesses();
		boolean av_isSecondaryProcess = false;

		if (av_procInfos != null && av_procInfos.size() != 0) {
			for (ActivityManager.RunningAppProcessInfo appProcess : av_procInfos) {
				Log.d("PocApplication", "Running process PID: " + appProcess.pid);
				Log.d("PocApplication", "Running process Name: " + appProcess.processName);
				// Both the PID and the name must match, so other processes of the same app in the
				// list never count as this one.
				if (appProcess.pid == av_pid && "com.evtara.ptt:secondary".equals(appProcess.processName)) {
					av_isSecondaryProcess = true;
					break;
				}
			}
		}
		return av_isSecondaryProcess;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		// The check runs only on API 30 (R) and up; on older releases every process does full
		// setup.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			boolean av_isSecondaryProcess = isSecondaryProcess(getApplicationContext());
			if (av_isSecondaryProcess) {
				Log.d("PocApplication", "Return the code because created from Secondary Process");
				return;
			}
			else
				Log.d("PocApplication", "Execution continue");
		}
		// All three context statics hold the same object, so code reading any of them sees one
		// application context.
		context = getApplicationContext();
		appContext = context;
		applicationContext = context;
		// This loader is passed to the UI registry further down.
		sPlugInClassLader = getClass().getClassLoader();
		// Only the tracker and preferences receive the context, and they are set up ahead of the
		// error reporter and the argument-free init calls below.
		ActivityTracker.getInstance().initialize(context);

		AppPreferences.getInstance().init(context);

		ErrorReporter.getInstance().init();

		TaskScheduler.init();
		CallManager.init();
		ChannelSender.init();
		WebCallbackDispatcher.init();
		ModuleLoader.init();
		ConfigLoader.init();
		SessionRecovery.init();
		ResourceCleaner.init();
		ConfigFlags.init();
		ConfigLoader.init();

		UiRegistry.InstanceHolder.getInstance().setPluginClassLoader(sPlugInClassLader);

		// Runs after every singleton above is initialized, and receives both the application
		// context and this Application object.
		LifeCycleDelegator.getInstance().initApplication(getApplicationContext(), this);

		GeneralUtilAccessor.showToast(this.getPackageName());
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		AppLogger.log("com.evtara.ptt.PocApplication", "onLowMemory() = ");
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			boolean av_isSecondaryProcess = isSecondaryProcess(getApplicationContext());
			if (av_isSecondaryProcess) {
				Log.d("PocApplication", "Return the code because created from Secondary Process");
				return;
			}
			else
				Log.d("PocApplication", "Execution continue");
		}
		// releaseMemory runs only when the notification flag is enabled; otherwise the callback
		// only logs.
		if(FeatureFlags.isNotificationEnabled())
			ActivityTracker.getInstance().releaseMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Every trim level is handled the same way here; the level is only logged.
		AppLogger.log("com.evtara.ptt.PocApplication", "onTrimMemory() = " + level);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			boolean av_isSecondaryProcess = isSecondaryProcess(getApplicationContext());
			if (av_isSecondaryProcess) {
				Log.d("PocApplication", "Return the code because created from Secondary Process");
				return;
			}
			else
				Log.d("PocApplication", "Execution continue");
		}
		if(FeatureFlags.isNotificationEnabled())
			ActivityTracker.getInstance().releaseMemory();
	}
}
