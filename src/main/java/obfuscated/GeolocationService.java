package obfuscated;

import org.json.JSONArray;

/**
 * The device location service as the client registers it (ServiceType.ENUM_GEOLOCATION_INTERFACE):
 * Play services checks, location requests and updates, and the current location.
 */
public interface GeolocationService {
   boolean createLocationRequest(long interval, long fastestInterval, long displacement, int priority);

   boolean createLocationRequest();

   boolean checkPlayServices();

   boolean initLocationApis();

   boolean deInitLocationApis();

   boolean isLocationEnabled();

   String getCurrentLocation();

   JSONArray getLocation();

   boolean saveCurrentLocation();

   boolean startLocationUpdates();

   boolean stopLocationUpdates();

   /** Sends the last known location on (an on-demand location request). */
   void publishCurrentLocationToUI();
}
