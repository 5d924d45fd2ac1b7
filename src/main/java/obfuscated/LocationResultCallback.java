/*
 * Binder interface callback that receives a Status together with a Location result.
 */
package obfuscated;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LocationResultCallback extends IInterface {
    void onLocationResult(Status status, Location location);
}
