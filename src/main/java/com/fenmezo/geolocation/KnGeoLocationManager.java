/*
 * Wraps a GoogleApiClient bound to LocationServices as a process-wide singleton, for reading fused
 * location and subscribing to it. The expected order is: initLocationApis builds and connects the
 * client; a LocationRequest is created by one of the create methods or startLocationRequestForMap;
 * startLocationUpdates registers this object as the listener. mRequestingLocationUpdates links
 * these steps to the connection callbacks: a start requested before the client connects is carried
 * out in onConnected. mLastLocation is shared by the on-demand readers (getCurrentLocation,
 * getLocation, publishCurrentLocationToUI) and by onLocationChanged. onLocationChanged sends each
 * fix either to the registry's location store or to the UI, depending on GlobalSettingsAgent's UI
 * location mode. Starting and stopping updates also adds or removes ENUM_GEOLOCATION_INTERFACE in
 * the shared fused provider list.
 */
package com.fenmezo.geolocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import obfuscated.APIAgent;
import com.google.android.gms.common.api.GoogleApiClient;
import obfuscated.DroidApiManager;
import obfuscated.FeatureFlags3;
import com.google.android.gms.location.LocationServices;
import obfuscated.GeolocationService;
import obfuscated.GlobalSettingsAgent;
import com.google.android.gms.location.LocationListener;
import obfuscated.LocationFixRequest;
import obfuscated.LogHelper;
import obfuscated.ManagerInterface;
import obfuscated.PermissionChecker;
import com.google.android.gms.common.GoogleApiAvailability;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.UIController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives the client's connection callbacks, its failure callback and location
 * fixes, because buildGoogleApiClient and startLocationUpdates register this object for all of
 * them.
 */
public class KnGeoLocationManager implements GeolocationService,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,LocationListener
{
   /**
    * This is created on the first getInstance call and then reused.
    */
   private static KnGeoLocationManager instance;

   private final String TAG = KnGeoLocationManager.class.getSimpleName();
   /**
    * This holds the most recent fix. It is overwritten by each getLastLocation read and each
    * onLocationChanged call, and it stays null until a fix arrives. If a read throws, the previous
    * value is kept and the readers return it.
    */
   private Location mLastLocation;

   // Google client to interact with Google API
   private GoogleApiClient mGoogleApiClient;

   // boolean flag to toggle periodic location updates
   private boolean mRequestingLocationUpdates = false;

   /**
    * This is null until a create method or startLocationRequestForMap runs. stopLocationUpdates
    * sets it back to null, so a later start does nothing until a request is built again.
    */
   private com.google.android.gms.location.LocationRequest mLocationRequest;


   private final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

   private KnGeoLocationManager(){
   }

   /**
    * Builds a request from the arguments but does not start updates. The displacement is set only
    * when it is positive, so 0 or a negative value leaves the library default. The method returns
    * false in every case.
    */
   @Override
	public boolean createLocationRequest(long interval, long FASTEST_INTERVAL,
			long DISPLACEMENT, int PRIORITY) {

		LogHelper.logFormatted(TAG,"--------createLocationRequest Called ------");
		mLocationRequest = new com.google.android.gms.location.LocationRequest();
		mLocationRequest.setInterval(interval);
		mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
		mLocationRequest.setPriority(PRIORITY);
		if (DISPLACEMENT > 0)
			mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
		return false;
	}

   @Override
   public boolean createLocationRequest() {
      LogHelper.logFormatted(TAG,"--------createLocationRequest Called ------");
      startLocationRequestForMap();
      startLocationUpdates();
      return false;
   }

   /**
    * Lazy singleton: the first call constructs the instance and later calls return that same
    * object.
    */
   public static KnGeoLocationManager getInstance(){

      if ( instance == null ){
         instance = new KnGeoLocationManager();
      }
      return instance;
   }

   /**
    * Creating google api client object
    * */
   public synchronized void buildGoogleApiClient() {
   	
       // The client is built with the DroidApiManager context, and this instance is registered for
       // both callback kinds. It is not connected here; initLocationApis does that.
       mGoogleApiClient = new GoogleApiClient.Builder(DroidApiManager.getContext())
               .addConnectionCallbacks(this)
               .addOnConnectionFailedListener(this)
               .addApi(LocationServices.API)
               .build();			
   }
   
 
   @Override
   public boolean checkPlayServices()
   {
      LogHelper.logFormatted(TAG,"--------checkPlayServices------");

      try
      {
         // Any status other than SUCCESS returns false. If the check itself throws, the exception
         // is logged and the method falls through to true.
         if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(DroidApiManager.getContext()) != ConnectionResult.SUCCESS)
            return false;

      }
      catch ( Exception e )
      {
         LogHelper.logFormatted(TAG,"--------Exception handled------" + e.getMessage());
         e.printStackTrace();
      }

      return true;
   }

   @Override
	public boolean deInitLocationApis() {

		// The client is disconnected only when it is connected; the method returns false either
		// way.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
			mGoogleApiClient.disconnect();
		return false;		
	}

   @SuppressLint("MissingPermission")
   @Override
	public String getCurrentLocation() {

		// The last location is read only while the client is connected; otherwise the method
		// returns null.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

			try {

				// When both location permissions are missing, this is only logged. The read below
				// still runs, and any exception it throws is caught, leaving mLastLocation
				// unchanged.
				if (PermissionChecker.checkPermission(  APIAgent.getOrCreateInstance().getContext(),
						Manifest.permission.ACCESS_FINE_LOCATION) != 0 &&
						PermissionChecker.checkPermission(  APIAgent.getOrCreateInstance().getContext(),
								Manifest.permission.ACCESS_COARSE_LOCATION) != 0 ) {

						LogHelper.logFormatted(TAG, "getCurrentLocation(): Location permission disabled");

					}

				mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			} catch (Exception e) {
				LogHelper.logFormatted(TAG,"Exception : " + e.getMessage());
			}

			String latlong = null;

			if (mLastLocation != null) {
				double latitude = mLastLocation.getLatitude();
				double longitude = mLastLocation.getLongitude();
				// Doubles are joined with a comma and a space, for example 12.5 and 77.25 give
				// "12.5, 77.25".
				latlong = latitude + ", " + longitude;
			}

			else
				LogHelper.logFormatted(TAG,"--------Couldn't get the location. Make sure location is enabled on the device)");

			return latlong;
		}

		LogHelper.logFormatted(TAG,"--------Google play services not initialized ------");
		return null;
   }// getCurrentLocation


	
   /**
    * Get the location in JSON format for attachment
    * */

   @SuppressLint("MissingPermission")
	@Override
   public JSONArray getLocation() {
		// Returns a JSON array holding one location attachment object. It returns null when the
		// client is not connected, when no location is known, or when building the JSON fails.
		final String METHOD = "getLocation";
		LogHelper.logFormatted(TAG, "Entering " + METHOD);

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

			try {

				if (PermissionChecker.checkPermission(  APIAgent.getOrCreateInstance().getContext(),
						Manifest.permission.ACCESS_FINE_LOCATION) != 0
						&& PermissionChecker.checkPermission(  APIAgent.getOrCreateInstance().getContext(),
							Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {

						LogHelper.logFormatted(TAG, "getLocation(): Location permission disabled");
					}

				mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			} catch (Exception e) {
				LogHelper.logFormatted(TAG,"Exception : " + e.getMessage());
			}

			JSONArray bodyMsg = new JSONArray();

			if (mLastLocation != null) {

				try {

					float accuracy = mLastLocation.getAccuracy();
					String locProvider = mLastLocation.getProvider();

					JSONObject obj = new JSONObject();
					String latDD = String.valueOf(mLastLocation.getLatitude());
					String longDD = String.valueOf(mLastLocation.getLongitude());
					String loc = null;
					String lat = null;

					// Under an Arabic default locale, the converted strings are also passed
					// through APIAgent.toWesternDigits. Absolute values are used in both branches,
					// so the sign is dropped here and shown later as a hemisphere letter.
					if ( Locale.getDefault().getLanguage().equals("ar")) {
						loc = APIAgent.getOrCreateInstance().toWesternDigits( Location.
								convert(Math.abs(mLastLocation.getLongitude()), Location.FORMAT_SECONDS) );

						lat = APIAgent.getOrCreateInstance().toWesternDigits(Location.
								convert(Math.abs(mLastLocation.getLatitude()), Location.FORMAT_SECONDS) );
					} else {

						loc = Location.convert(Math.abs(mLastLocation.getLongitude()), Location.FORMAT_SECONDS);
						lat = Location.convert(Math.abs(mLastLocation.getLatitude()), Location.FORMAT_SECONDS);
					}
					double longitudeVal = mLastLocation.getLongitude();
					double latVal = mLastLocation.getLatitude();
					LogHelper.logFormatted(TAG,"Location After conversion: "+loc+" "+lat);

					DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
					char decimalSeparator = decimalFormatSymbols.getDecimalSeparator();

					// The seconds part is cut to two fractional digits. For example, with
					// separator '.' the string "12:30:15.12345" has index 8 and length 14, so diff
					// is 6, which is at least 3, and substring(0, 11) gives "12:30:15.12". A diff
					// below 3 (zero or one fractional digit) leaves the string unchanged, and a
					// missing separator (-1) does too.
					int index = lat.indexOf(decimalSeparator);

					if(index !=-1) {
						int diff =lat.length()-index;

						if(diff >=3) {
							lat = lat.substring(0, index+3);
						}
					}

					int locSeparatorIndex = loc.indexOf(decimalSeparator);

					if(locSeparatorIndex !=-1) {
						int locTailLength =loc.length()-locSeparatorIndex;

						if(locTailLength >=3) {
							loc = loc.substring(0, locSeparatorIndex+3);
						}
					}

					LogHelper.logFormatted(TAG,"Location after conversion: "+lat+" "+loc);

					// Zero counts as east or north; for example -73.98 gets "W" and 0.0 gets "E".
					if (longitudeVal < 0.0)
						loc += "W";
					else
						loc += "E";
					if (latVal < 0.0)
						lat += "S";
					else
						lat += "N";


					// locLatdd and locLongdd hold the raw signed decimal degrees as strings, while
					// locLat and locLong hold the truncated unsigned seconds form with its
					// hemisphere letter. The timestamp is stored as a number, and the remaining
					// measurements are stored as strings.
					obj.put("attachmentType", "location");
					obj.put("locLatdd", latDD);
                    obj.put("locLongdd", longDD);
                    obj.put("locLat", lat);
					obj.put("locLong", loc);
					obj.put("accuracy", String.valueOf(mLastLocation.getAccuracy()));
					obj.put("timestamp", mLastLocation.getTime());

					// Vertical accuracy is taken from the LocationFixRequest helper rather than
					// read directly from the Location.
					float vertical = LocationFixRequest.getVerticalAccuracy(mLastLocation);
                    obj.put("vAccuracy", String.valueOf(vertical));
                    obj.put("altitude", String.valueOf(mLastLocation.getAltitude()));
                    obj.put("velocity", String.valueOf(mLastLocation.getSpeed()));
                    obj.put("dirHor", String.valueOf(mLastLocation.getBearing()));

					obj.put("description", "");
					bodyMsg.put(obj);

					LogHelper.logFormatted(TAG,"--------Location data ------" + bodyMsg.toString() + "provider is: " + locProvider);
					return bodyMsg;

				} catch (JSONException e) {
					e.printStackTrace();
					LogHelper.logFormatted(TAG,  "Exception :" + e.getMessage());
					// A JSON failure returns null, the same result as having no location or no
					// connection, so callers cannot tell these cases apart.
					return null;
				}

			} else {
				LogHelper.logFormatted(TAG,"--------Couldn't get the location. Make sure location is enabled on the device)");
				return null;
			}

		} else {
			LogHelper.logFormatted(TAG,"--------Google play services not initialized ------");
			return null;
		}
	}

   /**
    * Builds the google api client if needed and connects it
    * */

   @Override
   public boolean initLocationApis(){

      String METHOD = "initLocationApis";
      LogHelper.logFormatted(TAG, "Entering " + METHOD);
      // The client is built only once; later calls reuse it and call connect again. The method
      // returns false in every case.
      if ( mGoogleApiClient == null)
         buildGoogleApiClient();

      if ( mGoogleApiClient != null )
          mGoogleApiClient.connect();

      return false;
   }

   /**
    * check if location option is enabled
    */
   @Override
   public boolean isLocationEnabled() {

      // As a side effect, both provider states are written to GlobalSettingsAgent. The result is
      // true if either provider is on; for example, GPS off and network on gives true.
      LocationManager locationManager = (LocationManager) DroidApiManager.getContext().getSystemService(Context.LOCATION_SERVICE);
      boolean isGPSProviderEnabled =
              locationManager
                      .isProviderEnabled(LocationManager.GPS_PROVIDER);
      boolean isNetworkProviderEnabled = locationManager
              .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

      GlobalSettingsAgent.getInstance().setGpsProviderEnabled ( isGPSProviderEnabled );
      GlobalSettingsAgent.getInstance().setNetworkProviderEnabled ( isNetworkProviderEnabled );

      LogHelper.logFormatted(TAG,"isLocationEnabled :isGPSProviderEnabled: " + isGPSProviderEnabled
              + "isNetworkProviderEnabled: " + isNetworkProviderEnabled);

      return isGPSProviderEnabled || isNetworkProviderEnabled;

   }

   @Override
   public void onConnected(Bundle bundle) {
      // Updates resume only if startLocationUpdates has been called since the last stop. That call
      // raises the flag even when it could not register because the client was not yet connected.
      if (mRequestingLocationUpdates)
         startLocationUpdates();
   }

   /**
    * on suspend reconnect right away
    */
   @Override
   public void onConnectionSuspended(int cause) {
      // Reconnects as soon as the connection is suspended, whatever the cause.
      mGoogleApiClient.connect();
   }

   @Override
   public void onConnectionFailed(ConnectionResult result) {
      LogHelper.logFormatted(TAG,"--------Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
   }

   
   @Override
	public void onLocationChanged(Location location) {
	   String METHOD = "onLocationChanged:";
	   double lat=0;
	   double longi=0;
	    
		LogHelper.logFormatted(TAG, "Entering " + METHOD);
     	
     	// The fix is stored before any checks. latlong is "lat,long" without a space, unlike
     	// getCurrentLocation, and stays null when the location is null.
     	mLastLocation = location;
        String latlong = null;
        if (mLastLocation != null) {
        	 double latitude = mLastLocation.getLatitude();
             lat=latitude;
             double longitude = mLastLocation.getLongitude();
             longi = longitude;
             latlong = latitude + "," + longitude;
             LogHelper.logFormatted(TAG, "--------latlong is :" + latlong);
        } else {
            LogHelper.logFormatted(TAG, "--------Couldn't get the location. Make sure location is enabled on the device)");
        }
     
    	// The two branches exclude each other through isUiLocationMode: outside UI mode the string
    	// is saved through the registry's location store, and in UI mode the fix is published as
    	// JSON. Both branches are skipped when geolocationEnabled is off.
    	if (FeatureFlags3.geolocationEnabled && !GlobalSettingsAgent.getInstance().isUiLocationMode()) {
            ManagerInterface cbliteManager = (ManagerInterface) ServiceRegistry.getRegistry().getService(ServiceType.ENUM_CBLITE_INTERFACE);
            cbliteManager.saveLocationDocument(latlong);
        }

        // In UI location mode, hand the location over to the UI
        if (FeatureFlags3.geolocationEnabled && GlobalSettingsAgent.getInstance().isUiLocationMode()) {

            float accuracy = mLastLocation.getAccuracy();

            long timestamp = mLastLocation.getTime();
            JSONArray bodyMsg = new JSONArray();
            JSONObject obj = new JSONObject();
            
            
            try
			{
				// Longitude and latitude come from the locals captured above and are written as
				// JSON numbers, unlike the strings used in getLocation.
				obj.put("Longitude", longi);
				obj.put("Latitude",lat);
				obj.put("Accuracy", accuracy);
				obj.put("clientReportTime", timestamp);

				obj.put("description", "");
				bodyMsg.put(obj);
				LogHelper.logFormatted(TAG,"Location data given to UI:" + bodyMsg.toString());

				UIController.getInstance().getContactLocationManager().publishLocation(bodyMsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}


		}
	}
   
   /**
    * Reads the last location the same way as getCurrentLocation and publishes a one-object array
    * in the onLocationChanged UI format. Nothing is published when the client is not connected or
    * no location is known.
    */
   @SuppressLint("MissingPermission")
   public void publishCurrentLocationToUI() {
       if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

           try{
           	if (PermissionChecker.checkPermission(  APIAgent.getOrCreateInstance().getContext(),
					Manifest.permission.ACCESS_FINE_LOCATION) != 0
					&& PermissionChecker.checkPermission(  APIAgent.getOrCreateInstance().getContext(),
							Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {

					LogHelper.logFormatted(TAG,"publishCurrentLocationToUI(): Location permission disabled");
				}
           	mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
           }catch(Exception e){
           	LogHelper.logFormatted(TAG,  "Exception : " + e.getMessage());
   		}

           JSONArray bodyMsg = new JSONArray();
           if (mLastLocation != null) {
               JSONObject obj = new JSONObject();
               try
               {
            	   LogHelper.logFormatted(TAG, "--------Send location. to UI Entered---------------)");
				obj.put("Longitude", mLastLocation.getLongitude());
				obj.put("Latitude", mLastLocation.getLatitude());
				obj.put("Accuracy", mLastLocation.getAccuracy());
				obj.put("clientReportTime", mLastLocation.getTime());

				obj.put("description", "");
				bodyMsg.put(obj);

				UIController.getInstance().getContactLocationManager().publishLocation(bodyMsg);
				LogHelper.logFormatted(TAG,"--------Send location. to UI ---------------)" + bodyMsg.toString());
			} catch (JSONException e) {
				 e.printStackTrace();
			}

           } else {
            LogHelper.logFormatted(TAG, "--------Couldn't get the location. Make sure location is enabled on the device)");
        	}
        }else{
        	LogHelper.logFormatted(TAG,"--------Google play services not initialized ------");
        }

     }


   @Override
   public boolean saveCurrentLocation(){

      // Saves the "lat, long" string form. The method returns true even when no location was
      // available and nothing was saved.
      String currentLocation = getCurrentLocation();
      if ( currentLocation != null ){
         ManagerInterface cbliteManager = (ManagerInterface) ServiceRegistry.getRegistry().getService(ServiceType.ENUM_CBLITE_INTERFACE);
         cbliteManager.saveLocationDocument(currentLocation);
      }

      return true;
   }


	// Fixed request settings used for the map
	public void startLocationRequestForMap(){
        // Fixed map settings: a 2000 ms interval and fastest interval, high accuracy, and a 20 m
        // minimum displacement. This method only replaces the request; startLocationUpdates must
        // still be called.
        mLocationRequest = new com.google.android.gms.location.LocationRequest();
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(2000);
        mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setSmallestDisplacement(20);

    }

   /**
    * Starting the location updates
    * */
   @SuppressLint("MissingPermission")
   @Override
   public boolean startLocationUpdates() {
      LogHelper.logFormatted(TAG,"--------startLocationUpdates------");

      // Registration needs both a connected client and a request; otherwise it is skipped, but the
      // flag below is still raised.
      if (mGoogleApiClient != null && mGoogleApiClient.isConnected()
    		  && mLocationRequest!=null) {

         try {

            if (PermissionChecker.checkPermission(APIAgent.getOrCreateInstance().getContext(),
					Manifest.permission.ACCESS_FINE_LOCATION) != 0
					&& PermissionChecker.checkPermission(APIAgent.getOrCreateInstance().getContext(),
							Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {

				LogHelper.logFormatted(TAG, "startLocationUpdates(): Location permission disabled");
			}

			ArrayList<ServiceType> FUSED_LIST;


			LogHelper.logFormatted(TAG,"Before FUSED_PROVIDER_LIST size : " + GlobalSettingsAgent.getInstance().getFusedProviderList().size());
			LogHelper.logFormatted(TAG,"Before FUSED_PROVIDER_LIST data :" + GlobalSettingsAgent.getInstance().getFusedProviderList());


            // Fixes are delivered to onLocationChanged on this object.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

			FUSED_LIST= GlobalSettingsAgent.getInstance().getFusedProviderList();

			// The contains check keeps this method from adding ENUM_GEOLOCATION_INTERFACE twice.
			// The addition is made in place on the list returned by getFusedProviderList.
			if(FUSED_LIST.contains(ServiceType.ENUM_GEOLOCATION_INTERFACE)){

				LogHelper.logFormatted(TAG,"startLocationUpdates GEOLOCATION exist in GPS_LIST");
			}else{
				GlobalSettingsAgent.getInstance().getFusedProviderList().add(ServiceType.ENUM_GEOLOCATION_INTERFACE);
				LogHelper.logFormatted(TAG,"startLocationUpdates GEOLOCATION added in GPS_LIST");
			}

			LogHelper.logFormatted(TAG,"After FUSED_PROVIDER_LIST size : " + GlobalSettingsAgent.getInstance().getFusedProviderList().size());
			LogHelper.logFormatted(TAG,"After FUSED_PROVIDER_LIST data :" + GlobalSettingsAgent.getInstance().getFusedProviderList());

		 } catch(Exception e){

            LogHelper.logFormatted(TAG, "Exception : " + e.getMessage());
         }
      }
      // The flag is set whether or not registration happened, so onConnected can start updates
      // after a later connect.
      mRequestingLocationUpdates = true;
      return false;
   }


   /**
    * Stopping location updates
    */
   
   @Override
   public boolean stopLocationUpdates() {
	   
      // Listener removal and the provider-list update happen only while the client is connected.
      if (mGoogleApiClient != null && mGoogleApiClient.isConnected() ) {

         LogHelper.logFormatted(TAG, "--------stopLocationUpdates------");

         ArrayList<ServiceType> FUSED_LIST;

         LogHelper.logFormatted(TAG, "Before FUSED_PROVIDER_LIST size : " + GlobalSettingsAgent.getInstance().getFusedProviderList().size());
         LogHelper.logFormatted(TAG, "Before FUSED_PROVIDER_LIST data :" + GlobalSettingsAgent.getInstance().getFusedProviderList());

         LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);

         FUSED_LIST = GlobalSettingsAgent.getInstance().getFusedProviderList();
         if (FUSED_LIST.contains(ServiceType.ENUM_GEOLOCATION_INTERFACE)) {
            // remove(Object) deletes one occurrence of the entry.
            GlobalSettingsAgent.getInstance().getFusedProviderList().remove(ServiceType.ENUM_GEOLOCATION_INTERFACE);
            LogHelper.logFormatted(TAG, "stopLocationUpdates Instance remove in NET_LIST");
         } else
            LogHelper.logFormatted(TAG, "stopLocationUpdates Instance not exist in NET_LIST");

         LogHelper.logFormatted(TAG, "After FUSED_PROVIDER_LIST size : " + GlobalSettingsAgent.getInstance().getFusedProviderList().size());
         LogHelper.logFormatted(TAG, "After FUSED_PROVIDER_LIST data :" + GlobalSettingsAgent.getInstance().getFusedProviderList());
         // The request is cleared, so startLocationUpdates has no effect until a create method or
         // startLocationRequestForMap runs again.
         mLocationRequest = null;
      }

      // The flag is cleared even without a connection, so a later onConnected will not restart
      // updates.
      mRequestingLocationUpdates = false;
      return false;
   }

}
