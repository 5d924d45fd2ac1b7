/*
 * Cordova plugin that maps JavaScript action names to location work on the Android side. execute
 * compares the action with each name field in turn and calls ActivityTracker to start, stop or
 * restart updates, and AppPreferences to record whether periodic updates are on and at what
 * interval. Permission and location-switch checks report failures through LocationStatusNotifier,
 * with the reporting muted in test mode and, on some paths, in legacy UI mode. Some actions send
 * the user to system settings screens or run their work on a new thread. The constructor sets up
 * the location client before any action arrives.
 */
package com.fenmezo.couchbase;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.FeatureFlags;
import obfuscated.LocationStatusNotifier;
import obfuscated.LocationSubscriptionHandler;
import obfuscated.PermissionChecker;
import obfuscated.StringResources;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoLocationPlugin extends CordovaPlugin {

	/**
	 * Action names as sent from JavaScript. The match is exact and case-sensitive, so
	 * enableLocationServices expects a leading capital E.
	 */
	private final String  startLocationUpdates            = "startLocationUpdates";
	private final String  stopLocationUpdates             = "stopLocationUpdates";
	private final String  getCurrentLocation              = "getCurrentLocation";
	private final String  initLocationApis                = "initLocationApis";
	private final String  createLocationRequest           = "createLocationRequest";
	private final String  locationServicesStatus          = "locationServicesStatus";
	private final String  enableLocationServices          = "EnableLocationServices";
	private final String  startPeriodicLocationUpdates    = "startPeriodicLocationUpdates";
	private final String  stopPeriodicLocationUpdates     = "stopPeriodicLocationUpdates";
	private final String  resetPeriodicLocationUpdates    = "resetPeriodicLocationUpdates";
	private final String  locationSubscribe               = "locationSubscribe";

	private final String  TAG                             = "GeoLocationPlugin";

	CallbackContext mCallbackContext = null;

	/**
	 * Initializes the location client when Cordova creates the plugin, before the first execute
	 * call.
	 */
	public GeoLocationPlugin() {
		super();
		
		AppLogger.log(TAG, "---------GeoLocationPlugin constructor-------");		
		
		ActivityTracker.getInstance().initLocationClient();
	}

	/**
	 * Shows the dialog only when a current activity exists and is not finishing. It is built on
	 * the UI thread because AlertDialog must be created there.
	 */
	private void promptEnableLocationServices() {
		Activity activity = ActivityTracker.getInstance().getCurrentActivity();

		if (null != activity) {
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(ActivityTracker.getInstance().getCurrentActivity())
								.setTitle(ActivityTracker.getContext().getString(StringResources.str_enable_gps_title))
								.setMessage(ActivityTracker.getContext().getString(StringResources.str_enable_gps_message))
								.setPositiveButton(ActivityTracker.getInstance().getAppContext().getString(StringResources.str_yes), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				                        // NEW_TASK lets startActivity work from a context that may
				                        // not be an Activity.
				                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				                        ActivityTracker.getContext().startActivity(intent);
				                        AppLogger.log(TAG, "---------startLocationUpdates called-------");
									}
								}).setNegativeButton(StringResources.str_no, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										AppLogger.log(TAG, "---------User not intrested in enabling GPS -------");
										LocationStatusNotifier.getInstance().onUserDeclinedLocationServices();
										
									}
								}).show();
					}
				});
			}
		}
	}

	@Override

	public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
		mCallbackContext =  callbackContext;
		AppLogger.log(TAG, "---------GeoLocationPlugin -------" + action);

		boolean ret = false;

		try {
			if (action.equals(initLocationApis)) {
				ret = true;
			}
			else if (action.equals(createLocationRequest)) {

				// This inner catch also catches JSON and number-format errors, so
				// createLocationRequest returns true even for bad arguments.
				try {
					long  locationUpdateInterval = 0;
					JSONObject jsonObj = args.getJSONObject(0);
					String  interval = jsonObj.getString("interval");
					// A non-numeric interval, such as "abc", throws here and ends the action in
					// the inner catch.
					locationUpdateInterval = Long.parseLong(interval);

					if(FeatureFlags.isPlatformSupported()){

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							// Because && binds tighter than ||, failure means both fine and coarse
							// location are denied, or location is switched off. Either permission
							// alone is enough while the location switch is on.
							if((PermissionChecker.checkSelfPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) &&
									(PermissionChecker.checkSelfPermission(ActivityTracker.getContext(),Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED)
									|| !ActivityTracker.getInstance().isLocationEnabled()){
								AppLogger.log(TAG, "As permission and gps disabled, calling onFailureLocationServices");
								// In test mode only the preference is cleared and no failure is
								// reported.
								if (FeatureFlags.isTestMode()){
									AppPreferences.getInstance().setLocationServicesEnabled(false);
								}else {
									AppPreferences.getInstance().setLocationServicesEnabled(false);
									LocationStatusNotifier.getInstance().onFailureLocationServices();
								}
							}else {
								AppLogger.log(TAG, "createLocationRequest, Permission and location both enabled.");
							}
						}else {
							// Before Android 12, only fine location is checked, so coarse
							// permission alone counts as denied.
							if(PermissionChecker.checkSelfPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
									|| !ActivityTracker.getInstance().isLocationEnabled()){
								AppLogger.log(TAG, "As permission and gps disabled, calling onFailureLocationServices");
								if (FeatureFlags.isTestMode() || FeatureFlags.isLegacyUi()){
									AppPreferences.getInstance().setLocationServicesEnabled(false);
								}else {
									AppPreferences.getInstance().setLocationServicesEnabled(false);
									LocationStatusNotifier.getInstance().onFailureLocationServices();
								}
							}else {
								AppLogger.log(TAG, "createLocationRequest, Permission and location both enabled.");
							}
						}
					}else {
						// When the platform is not supported, no permission is checked and the
						// preference is left unchanged; only the location switch is tested.
						if(!ActivityTracker.getInstance().isLocationEnabled()){
							if (!FeatureFlags.isTestMode() && !FeatureFlags.isLegacyUi()){
								LocationStatusNotifier.getInstance().onFailureLocationServices();
							}
						}else {
							AppLogger.log(TAG, "---------createLocationRequest called-------");
						}
					}
				} catch (Exception ex) {
					AppLogger.log(TAG, "---------error in createLocationRequest -------" + ex.getMessage());
				}

				ret = true;
			}
			else if (action.equals(startLocationUpdates)) {
				ret = true;
			}
			else if (action.equals(startPeriodicLocationUpdates)) {
				JSONObject jsonObj = args.getJSONObject(0);
				String interval = jsonObj.getString("interval");
				// A non-numeric interval throws NumberFormatException. The JSONException handler
				// at the end does not catch it, so it leaves execute.
				int updateInterval = Integer.parseInt(interval);

				// A second start while periodic updates are flagged on is ignored.
				if (AppPreferences.getInstance().isPeriodicLocationEnabled()) {
					AppLogger.log(TAG, "Duplicate location request event. Ignore");
					ret = true;
				} else {
					ActivityTracker.getInstance().prepareLocationRequest();
					ActivityTracker.getInstance().startPeriodicLocationUpdates(updateInterval);
					// The flag and interval are stored only after updates have started, so the
					// duplicate guard sees them on the next call.
					AppPreferences.getInstance().setPeriodicLocationEnabled(true);
					AppPreferences.getInstance().setLocationInterval(updateInterval);
					ret = true;
				}

			} else if (action.equals(stopPeriodicLocationUpdates)) {
				ActivityTracker.getInstance().stopLocationUpdates();
				ActivityTracker.getInstance().removeLocationCallbacks();
				AppPreferences.getInstance().setPeriodicLocationEnabled(false);
				// Stopping stores the interval back as 60.
				AppPreferences.getInstance().setLocationInterval(60);
				ret = true;

			} else if (action.equals(resetPeriodicLocationUpdates)) {
				JSONObject jsonObj = args.getJSONObject(0);
				String interval = jsonObj.getString("interval");
				int updateInterval = Integer.parseInt(interval);
				// Clears the flag first and restarts unconditionally, unlike
				// startPeriodicLocationUpdates, so this works whether or not updates were running.
				AppPreferences.getInstance().setPeriodicLocationEnabled(false);
				ActivityTracker.getInstance().stopLocationUpdates();
				ActivityTracker.getInstance().removeLocationCallbacks();
				ActivityTracker.getInstance().prepareLocationRequest();
				ActivityTracker.getInstance().startPeriodicLocationUpdates(updateInterval);
				AppPreferences.getInstance().setPeriodicLocationEnabled(true);
				AppPreferences.getInstance().setLocationInterval(updateInterval);
				ret = true;
			}
			else if (action.equals(stopLocationUpdates)) {
				ActivityTracker.getInstance().stopLocationUpdates();
				ActivityTracker.getInstance().removeLocationCallbacks();
				AppPreferences.getInstance().setPeriodicLocationEnabled(false);
				AppPreferences.getInstance().setLocationInterval(60);
				ret = true;
			}
			else if (action.equals(getCurrentLocation)) {
				// Done off the calling thread.
				new Thread() {
					public void run() {
						Thread.currentThread().setName("getLocationInfoThread");
						ActivityTracker.getInstance().requestCurrentLocation();
					}
				}.start();
				ret = true;
			}
			else if (action.equals(locationServicesStatus)) {
				// A failure is reported only outside test and legacy UI modes. Success is always
				// reported when location is on.
				if (!ActivityTracker.getInstance().isLocationEnabled()) {
					if (!FeatureFlags.isTestMode() && !FeatureFlags.isLegacyUi()){
						LocationStatusNotifier.getInstance().onFailureLocationServices();
					}
					AppLogger.log(TAG, "---------Location is not enabled-------");
				}else {
					LocationStatusNotifier.getInstance().onSuccessLocationServices();
					AppLogger.log(TAG, "---------Location is enabled-------");
				}
				ret = true;
			}
			else if(action.equals(enableLocationServices)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					boolean permGranted;
					// On Android 12 and later, the app's details page opens only when both
					// location permissions are denied, so the user can grant one. Otherwise the
					// location settings screen opens.
					if ((PermissionChecker.checkSelfPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) &&
							(PermissionChecker.checkSelfPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED)) {
						permGranted = false;
					} else {
						permGranted = true;
					}

					if (!permGranted) {
						try {
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Uri uri = Uri.fromParts("package", ActivityTracker.getContext().getPackageName(), null);
							intent.setData(uri);
							ActivityTracker.getContext().startActivity(intent);
						} catch (Exception ex) {
							Log.d(TAG, ex.getMessage());
						}
					} else {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ActivityTracker.getContext().startActivity(intent);
					}
				} else {
					// Before Android 12, fine location alone decides: location settings when it is
					// granted, the app's details page when it is denied.
					if ((PermissionChecker.checkSelfPermission(ActivityTracker.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)) {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ActivityTracker.getContext().startActivity(intent);
					} else {
						try {
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Uri uri = Uri.fromParts("package", ActivityTracker.getContext().getPackageName(), null);
							intent.setData(uri);
							ActivityTracker.getContext().startActivity(intent);
						} catch (Exception ex) {
							Log.d(TAG, ex.getMessage());
						}
					}
				}
				ret = true;
			} else if(action.equals(locationSubscribe)) {
				AppLogger.log(TAG,"locationSubscribe plugin action..." + FeatureFlags.isReadEnabled());
				// When the read feature is off, the action does nothing and still returns true.
				if (FeatureFlags.isReadEnabled()){
					// Read on the calling thread, so a missing first argument throws JSONException
					// and returns false before any thread starts.
					JSONObject params = args.getJSONObject(0);
					new Thread(new Runnable() {
						public void run() {
							//Process the element
							LocationSubscriptionHandler.getInstance().subscribe(params);
						}
					}).start();
				}
				ret = true;
			} else {
				ret = false;
			}

		} catch (JSONException e) {
			AppLogger.log(TAG, "Exception in GeoLocationPlugin: " + e.getMessage());
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}

}
