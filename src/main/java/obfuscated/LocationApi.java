/*
 * Declares location calls that return a ResultTask: start or stop updates for a listener on a
 * looper, or get the last location.
 */
package obfuscated;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

public interface LocationApi {
  ResultTask removeLocationUpdates(LocationUpdateListener locationListener);

  ResultTask requestLocationUpdates(LocationRequest locationRequest, LocationUpdateListener locationListener, Looper looper);

  ResultTask getLastLocation();
}
